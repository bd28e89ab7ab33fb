/*
 * Simulates and draws a water surface as 50 columns spread evenly across the view. Each column's
 * height is a y coordinate measured from the top, so a smaller height means more water. init, run
 * from onSizeChanged, rebuilds the columns and starts a Handler loop that invalidates every 16 ms.
 * Each onDraw first calls update, which steps every column and spreads height differences to
 * neighbours, then fills a four-point polygon between each pair of neighbouring surface points and
 * the bottom edge. splash(speed, percent) animates the level from waterPercent to the target and,
 * when that ends, sets a speed on the middle column.
 */
package com.tortevio.waterbalance.ui.waterview;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.tortevio.waterbalance.R;

public class WaterView extends View {
    /**
     * Holds fifty entries after init and is null before the first size change, which the splash
     * methods check for.
     */
    private WaterColumn[] columns;
    /**
     * Scratch points for one polygon, reused each time; onDraw overwrites all four for each pair
     * of columns.
     */
    private Point[] pointsPoly = new Point[4];
    private Path polyPath;

    private int screenWidth, screenHeight;

    /**
     * Horizontal distance in pixels between neighbouring columns.
     */
    float scale;

    private Paint waterPaint;

    /**
     * tension and dampening are passed to each WaterColumn.update every step; spread is the
     * fraction of a neighbour's height difference passed on in each propagation pass.
     */
    private final float tension = 0.025f;
    private final float dampening = 0.025f;
    private final float spread = 0.25f;
    private Handler updateHandler;
    private int INTERVAL = 16;
    /**
     * Per-column deltas from the current pass, kept so that heights change only after all speeds
     * are updated.
     */
    float[] lDeltas;
    float[] rDeltas;
    int polyLenght;
    int polyIterator;

    /**
     * The last level set, as a fraction of the view height; it is the start value of the next
     * level animation.
     */
    private float waterPercent;

    public WaterView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public WaterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public WaterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init(w, h);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the redraw loop, so a closed screen is not kept alive; the next init starts it again.
        if (updateHandler != null) {
            updateHandler.removeCallbacksAndMessages(null);
            updateHandler = null;
        }
    }

    private float getScale() {
        // Example: 490px wide with 50 columns gives 10px, placing the first column at x=0 and the
        // last at x=490.
        return (float) screenWidth / (columns.length - 1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The simulation advances one step per draw, so each invalidate, whether from the loop or
        // the level animation, moves it forward.
        update();

        // рисуем поверхность
        for (int i = 1; i < columns.length; i++) {
            // Points 0 and 1 are neighbouring surface points and points 2 and 3 are the bottom
            // corners below them, which gives a filled quad under that stretch.
            pointsPoly[0].set((int) (scale * (i - 1)), (int) columns[i - 1].height);
            pointsPoly[1].set((int) (scale * i), (int) columns[i].height);
            pointsPoly[2].set((int) (scale * i), screenHeight);
            pointsPoly[3].set((int) (scale * (i - 1)), screenHeight);
            drawPoly(canvas, pointsPoly, waterPaint);
        }
    }

    public void init(int screenWidth, int screenHeight) {
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        polyPath = new Path();

        //Initialize all the columns
        columns = new WaterColumn[50];

        waterPaint = new Paint();

        waterPaint.setColor(getResources().getColor(R.color.water_color));
        waterPaint.setStyle(Paint.Style.FILL);
        // Must come after the columns array is assigned, because getScale reads its length.
        scale = getScale();

        for (int i = 0; i < columns.length; i++) {
            // Columns are recreated on every size change, and the level in waterPercent is not
            // reapplied here.
            columns[i] = new WaterColumn(screenHeight, screenHeight, 0);
        }

        for (int i = 0; i < pointsPoly.length; i++) {
            pointsPoly[i] = new Point();
        }

        // The runnable reposts itself, so redraws continue every 16 ms until the view is detached.
        // The null check keeps a later resize from starting a second loop.
        if (updateHandler == null) {
            updateHandler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    invalidate();
                    updateHandler.postDelayed(this, INTERVAL);
                }
            };
            updateHandler.postDelayed(runnable, INTERVAL);
        }

        // Sized to match columns; update reads them on each draw.
        lDeltas = new float[columns.length];
        rDeltas = new float[columns.length];
    }

    public void splash(float speed, float targetPercent) {
        // Not sized yet, so there are no columns to move.
        if (columns == null) {
            return;
        }

        startWaterUpdateAnimation(speed, targetPercent);
    }

    public void splash(float speed, float waterPercent, int index) {
        // Stored before the null check, so a level given before sizing is still kept.
        this.waterPercent = waterPercent;
        if (columns == null) {
            return;
        }

        // Snaps every column flat to the level before the kick.
        updateWaterHeight(waterPercent);
        // Runs once when 0 ≤ index < 49 and sets the speed of the column at index; for the middle
        // index 25 only i = 25 runs, while 49 or a negative index sets nothing.
        for (int i = Math.max(0, index); i < Math.min(columns.length - 1, index + 1); i++) {
            columns[index].speed = speed;
        }
    }

    public void update() {
        // Steps every column first, then spreads the result sideways.
        for (WaterColumn each : columns) {
            each.update(dampening, tension);
        }

        // Eight passes per step, so a change can spread up to eight columns each frame.
        for (int j = 0; j < 8; j++) {

            for (int i = 0; i < columns.length; i++) {
                if (i > 0) {
                    // Example: with spread 0.25, a column at 600 next to one at 640 gives a delta
                    // of −10, which lowers the neighbour's speed and, in the loop below, its
                    // height to 630.
                    lDeltas[i] = spread * (columns[i].height - columns[i - 1].height);
                    columns[i - 1].speed += lDeltas[i];
                }
                if (i < columns.length - 1) {
                    rDeltas[i] = spread * (columns[i].height - columns[i + 1].height);
                    columns[i + 1].speed += rDeltas[i];
                }
            }

            // Heights change only after all deltas of the pass are computed, so every delta uses
            // the same heights.
            for (int i = 0; i < columns.length; i++) {
                if (i > 0)
                    columns[i - 1].height += lDeltas[i];
                if (i < columns.length - 1)
                    columns[i + 1].height += rDeltas[i];
            }
        }
    }

    private void drawPoly(Canvas canvas, Point[] points, Paint paint) {
        if (points.length < 2) {
            return;
        }
        polyPath.reset();
        // Because the loop starts at points[0], that point is repeated once, and the final lineTo
        // returns to it to close the shape.
        polyPath.moveTo(points[0].x, points[0].y);

        polyLenght = points.length;
        for (polyIterator = 0; polyIterator < polyLenght; polyIterator++) {
            polyPath.lineTo(points[polyIterator].x, points[polyIterator].y);
        }

        polyPath.lineTo(points[0].x, points[0].y);
        canvas.drawPath(polyPath, paint);
    }


    private void startWaterUpdateAnimation(final float speed, float targetPercent) {
        ValueAnimator va = new ValueAnimator();
        // Starts from the current level, so each splash continues from where the last one ended.
        va.setObjectValues(waterPercent, targetPercent);

        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                waterPercent = (float) animation.getAnimatedValue();
                updateWaterHeight(waterPercent);
                invalidate();
            }
        });

        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After the level settles, gives the middle column (index 25 of 50) the given
                // speed.
                splash(speed, waterPercent, columns.length / 2);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        va.start();
    }

    private void updateWaterHeight(float targetPercent) {
        // Example: a height of 1000 and a percent of 0.3 put the surface at y=700; above 1 the
        // value goes negative and is held at 0, the top edge.
        int targetHeight = (int) (screenHeight - screenHeight * targetPercent);
        if (targetHeight < 0) {
            targetHeight = 0;
        }

        for (WaterColumn each : columns) {
            // Setting height and targetHeight together makes the surface flat at the new level.
            each.targetHeight = each.height = targetHeight;
        }
    }
}
