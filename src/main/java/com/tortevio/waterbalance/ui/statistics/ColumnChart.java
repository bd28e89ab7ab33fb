/*
 * Draws a bar chart of StatisticsItem entries, with one equal-width column per item, each drawn as
 * a thick vertical stroke that rises from the bottom edge in alternating colors. Above each bar go
 * a percentage, colored by how full the bar is, and a date label laid out by an off-screen
 * LinearLayout. Near the bottom go the converted amount and its unit. setData supplies the list,
 * and startAnimation drives animationCoefficient from 0 to 1 so that heights, percentages and
 * amounts grow together over the redraws. onDraw shifts the canvas by one column per item, so
 * every helper draws relative to the current column's center.
 */
package com.tortevio.waterbalance.ui.statistics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.db.model.StatisticsItem;
import com.tortevio.waterbalance.utils.MetricsUtil;

import java.util.List;

public class ColumnChart extends View {

    /**
     * Bars alternate between these two colors; because onDraw resets the toggle to false, the
     * first bar takes columnColorSecond.
     */
    private int columnColorFirst;
    private int columnColorSecond;
    private boolean isFirstColumnColor = true;

    /**
     * Vertical gap in pixels between stacked labels and below the unit label; init replaces the 12
     * with 10dp.
     */
    private int BOTTOM_OFFSET = 12;
    /**
     * A 20dp margin above the percentage text, whose baseline sits at TOP_OFFSET +
     * numericTextHeight.
     */
    private int TOP_OFFSET;
    /**
     * Space kept free above a full bar: BOTTOM_OFFSET plus twice the date layout's top padding.
     */
    private int topContainerHeight;

    private Paint columnPaint;

    private Paint numericPaint;
    /**
     * Row heights are measured once in init from fixed sample strings, not from the text actually
     * drawn.
     */
    private int numericTextHeight;

    private Paint metricPaint;
    private int metricTextHeight;
    /**
     * Short unit name from MetricsUtil, drawn under every column.
     */
    private String metric;

    private Paint dayPaint;
    private int dayTextHeight;

    private int colorRed;
    private int colorYellow;
    private int colorWhite;

    private List<StatisticsItem> data;

    /**
     * Scale from 0 to 1 set by startAnimation; it stays 0 until then, so bars, percentages and
     * amounts all draw as zero.
     */
    private float animationCoefficient;

    // текстовые лейблы дней
    private LinearLayout layout;
    /**
     * One TextView is shared by every column, and drawDayText overwrites its text before each
     * draw.
     */
    private TextView textView;

    private Context context;

    public ColumnChart(Context context) {
        super(context);
        init(context);
    }

    public ColumnChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        TOP_OFFSET = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20,
                context.getResources().getDisplayMetrics());
        BOTTOM_OFFSET = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());

        columnColorFirst = getResources().getColor(R.color.statistics_column_first);
        columnColorSecond = getResources().getColor(R.color.statistics_column_second);
        columnPaint = new Paint();
        columnPaint.setColor(columnColorFirst);
        columnPaint.setDither(true);
        columnPaint.setStyle(Paint.Style.STROKE);
        columnPaint.setStrokeJoin(Paint.Join.ROUND);
        columnPaint.setStrokeCap(Paint.Cap.ROUND);
        columnPaint.setPathEffect(new CornerPathEffect(10));
        columnPaint.setAntiAlias(true);
        columnPaint.setShadowLayer(3, -3, 3, getResources().getColor(R.color.statistics_shadow));

        numericPaint = new Paint();
        float numericTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        numericPaint.setTextSize(numericTextSize);
        numericPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        numericPaint.setColor(Color.WHITE);
        numericPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        dayPaint = new Paint();
        dayPaint.setTextSize(numericTextSize);
        dayPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        dayPaint.setColor(Color.WHITE);
        dayPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        metricPaint = new Paint();
        float metricTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        metricPaint.setTextSize(metricTextSize);
        metricPaint.setColor(Color.WHITE);
        metricPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        numericTextHeight = getTextHeight(numericPaint, "40%");
        dayTextHeight = getTextHeight(dayPaint, "Sun");
        metricTextHeight = getTextHeight(metricPaint, "ml");

        metric = MetricsUtil.getMetricsShortName(context);

        // Software rendering, under which the shadow layer set on columnPaint is applied to the
        // drawn lines.
        setLayerType(LAYER_TYPE_SOFTWARE, columnPaint);
        colorRed = getResources().getColor(R.color.red);
        colorYellow = getResources().getColor(R.color.yellow);
        colorWhite = Color.WHITE;

        // top text
        layout = new LinearLayout(context);
        textView = new TextView(context);
        textView.setVisibility(VISIBLE);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Placeholder; drawDayText sets the real date before every draw.
        textView.setText("Test");
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        // The top padding spans the percentage row, one gap and one date-text height, so the label
        // starts below the percentage.
        layout.setPadding(0, TOP_OFFSET + numericTextHeight + BOTTOM_OFFSET + dayTextHeight, 0, 0);

        if (data != null && !data.isEmpty()) {
            int width = getWidth() / data.size();
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Example: with a 30px gap and 150px padding, 330px above the bars stays free for labels.
        topContainerHeight = BOTTOM_OFFSET + layout.getPaddingTop() * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.data == null || this.data.size() == 0) {
            return;
        }

        // Height of a bar at 100%; e.g. a 900px view with topContainerHeight 330 leaves 570px.
        int rectHeight = getHeight() - topContainerHeight;

        // Integer division: 700px over 7 items gives 100px each, and the stroke is as wide as the
        // column, so neighbouring bars touch.
        int rectWidth = getWidth() / this.data.size();
        columnPaint.setStrokeWidth(rectWidth);

        // сдвигаем на половину столбика, чтобы рисовать от его центра
        canvas.translate(rectWidth / 2, 0);

        // Every frame starts on the same color, as startAnimation's redraws do.
        isFirstColumnColor = false;
        // Each bar runs from the bottom edge up by rectHeight × min(percent, 1) ×
        // animationCoefficient, so 1.5 draws the same full bar as 1.0; with 570px, percent 0.5 and
        // coefficient 0.5, the bar is 142.5px tall.
        for (StatisticsItem item : this.data) {
            columnPaint.setColor(isFirstColumnColor ? columnColorFirst : columnColorSecond);
            isFirstColumnColor = !isFirstColumnColor;

            // ограничиваем максимальную высоту столбика
            canvas.drawLine(0, getHeight(), 0, getHeight() - ((rectHeight * Math.min(item.getPercent(), 1)) * animationCoefficient), columnPaint);

            // процент в столбике, не более 999
            int percentage = (int) (item.getPercent() * 100 * animationCoefficient);
            // Example: getPercent 12.5 at full animation gives 1250, shown as 999%; 0.734 gives
            // 73%.
            if (percentage > 999) {
                percentage = 999;
            }

            // The color is chosen from the raw fraction, not the animated number, so the text
            // keeps its final color while it counts up.
            drawPercentText(rectWidth, canvas, percentage + "%", item.getPercent());

            // метки по дням недели
            drawDayText(rectWidth, canvas, item.getFormattedDate());

            // метки метрик
            drawMetricText(rectWidth, canvas);

            // значение в метриках
            int value = (int) (MetricsUtil.getConvertedValue(context, item.getDrunkValue()) * animationCoefficient);

            // The amount is converted to the user's unit, scaled by the animation, then truncated
            // to an int before display.
            drawMetricValueText(rectWidth, canvas, "" + value);

            // Moves to the next column's center; the translations add up across the loop within
            // this frame.
            canvas.translate(rectWidth, 0);
        }
    }

    private void drawPercentText(int rectWidth, Canvas canvas, String text, float p) {
        // Example thresholds: 0.3 draws red, 0.7 yellow, and 0.95 or anything above 1 white.
        if (p < 0.5f) {
            numericPaint.setColor(colorRed);
        } else if (p < 0.9f) {
            numericPaint.setColor(colorYellow);
        } else {
            numericPaint.setColor(colorWhite);
        }

        drawCenterHorizontalText(rectWidth, TOP_OFFSET + numericTextHeight, canvas, numericPaint, text);

        // Reset to white because drawMetricValueText draws the amount with this same paint.
        numericPaint.setColor(colorWhite);
    }

    private void drawDayText(int rectWidth, Canvas canvas, String text) {
        canvas.save();
        // Moves back to the column's left edge so the layout spans exactly this column.
        canvas.translate(-rectWidth / 2, 0);

        textView.setText(text);
        layout.measure(rectWidth, 0);

        // Laid out over the full canvas height; the top padding set in init places the text below
        // the percentage row.
        layout.layout(0, 0, rectWidth, canvas.getHeight());

        layout.draw(canvas);

        canvas.restore();
    }

    private void drawMetricText(int rectWidth, Canvas canvas) {
        // The unit label's baseline sits one gap plus one label height above the bottom edge.
        drawCenterHorizontalText(rectWidth, getHeight() - BOTTOM_OFFSET - metricTextHeight, canvas, metricPaint, metric);
    }

    private void drawMetricValueText(int rectWidth, Canvas canvas, String text) {
        // The amount's baseline sits a further gap and one numeric row above the unit label.
        drawCenterHorizontalText(rectWidth, getHeight() - BOTTOM_OFFSET - metricTextHeight - BOTTOM_OFFSET - numericTextHeight, canvas, numericPaint, text);
    }

    private void drawCenterHorizontalText(int rectWidth, int y, Canvas canvas, Paint paint, String text) {
        canvas.save();
        canvas.translate(-rectWidth / 2, 0);

        // Example: a 100px column and 40px text give x = 30; y is the text baseline.
        canvas.drawText(text, (rectWidth - paint.measureText(text, 0, text.length())) / 2, y, paint);

        canvas.restore();
    }

    private int getTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        // Height of the glyph bounds of the sample, not the font's full line height.
        return rect.height();
    }

    /**
     * Only stores the list and does not redraw, so the chart shows it on the next invalidate, such
     * as from startAnimation. The label width uses getWidth() at call time, which is 0 before the
     * view is laid out.
     */
    public void setData(List<StatisticsItem> data) {
        this.data = data;
        if (data != null && !data.isEmpty() && textView != null) {
            int width = getWidth() / data.size();
            textView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void startAnimation() {
        // Over 500ms the coefficient goes from 0 to 1, and each update stores it and redraws so
        // that all bars grow together.
        ValueAnimator va = new ValueAnimator();
        va.setObjectValues(0.0f, 1.f);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animationCoefficient = (float) animation.getAnimatedValue();
                isFirstColumnColor = false;
                invalidate();
            }
        });

        va.start();
    }
}
