/*
 * Draws a ring-shaped progress gauge with a percentage and a count-of-target line of text in its
 * centre. The constructors read attributes and build paints once. onMeasure then picks the radius.
 * recalculateAll turns mProgress, mMax and the start and end angles into the degree sweeps, the
 * arc paths and the pointer point that onDraw paints. setDrinkedWater feeds in a new amount and
 * target, picks the arc colour from the resulting percentage, and pushes that percentage through
 * setProgress, which rebuilds the geometry and asks for a redraw. Max, progress and the track and
 * progress colours are kept across instance-state saving.
 */
package com.tortevio.waterbalance.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tortevio.waterbalance.R;
import com.tortevio.waterbalance.utils.MetricsUtil;

public class CircularView extends View {

	/**
	 * Pixels per dp for this display, read when the instance is created; the default stroke widths
	 * in dp are multiplied by it.
	 */
	protected final float DPTOPX_SCALE = getResources().getDisplayMetrics().density;
	protected final static float DEFAULT_CIRCLE_X_RADIUS = 30f;
	protected final static float DEFAULT_CIRCLE_Y_RADIUS = 30f;
	protected final static float DEFAULT_START_ANGLE = 270;
	protected final static float DEFAULT_END_ANGLE = 270;
	protected final static int DEFAULT_PROGRESS = 0;
	protected final static int DEFAULT_CIRCLE_FILL_COLOR = 0;
	protected final static int DEFAULT_MAX = 100;
	protected final static boolean DEFAULT_MAINTAIN_EQUAL_CIRCLE = true;
	protected final static boolean DEFAULT_MOVE_OUTSIDE_CIRCLE = false;
	protected final static float DEFAULT_CIRCLE_STROKE_WIDTH = 6;

	protected final static float DEFAULT_CIRCLE_PROGRESS_STROKE_WIDTH = 6;

	protected float mCircleStrokeWidth;
	protected float mCircleProgresStrokeWidth;
	protected int mCircleColor;
	protected int mCircleProgressColor;
	/**
	 * Ring radius along x; onMeasure sets it and mCircleHeight to the same value, and initRects
	 * builds the origin-centred arc bounds from both.
	 */
	protected float mCircleWidth;
	protected float mCircleHeight;
	protected float mStartAngle;
	protected float mEndAngle;
	/**
	 * Sweep from start angle to end angle in degrees, in (0, 360]; the progress fraction is scaled
	 * against it.
	 */
	protected float mTotalCircleDegrees;
	protected float ccwDistanceFromEnd;
	/**
	 * Sweep of the progress arc measured from mStartAngle, derived from mPointerPosition.
	 */
	protected float mProgressDegrees;
	/**
	 * Absolute angle in degrees, in [0, 360), where the progress arc ends.
	 */
	protected float mPointerPosition;

	protected int mProgress;
	protected int mMax;
	protected boolean mMaintainEqualCircle;
	protected boolean mMoveOutsideCircle;

	protected Paint mCirclePaint;
	protected Paint mCircleFillPaint;
	protected Paint mCircleProgressPaint;
	protected Paint mCircleProgressGlowPaint;
	protected RectF mCircleRectF = new RectF();
	protected Path mCirclePath;
	protected Path mCircleProgressPath;

	/**
	 * x and y of the progress arc's end, relative to the ring centre, written by
	 * calculatePointerXYPosition.
	 */
	protected float[] mPointerPositionXY = new float[2];

	private Paint countTextPaint;
	private Paint percentTextPaint;

	protected int mCircleFillColor = DEFAULT_CIRCLE_FILL_COLOR;

	// Public constructors

	public CircularView(Context context) {
		super(context);
		init(context, null, 0);
	}

	public CircularView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, 0);
	}

	public CircularView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs, defStyle);
	}

	/**
	 * Reads the styled attributes into fields and must run before initPaints, which copies the
	 * stroke widths and fill colour into the paints. Angles are folded into [0, 360): a start of
	 * -90 gives (-90 % 360 + 360) % 360 = 270.
	 */
	protected void initAttributes(TypedArray a) {
		mCircleStrokeWidth = a.getDimension(R.styleable.CircularView_circleStrokeWidth,
				DEFAULT_CIRCLE_STROKE_WIDTH * DPTOPX_SCALE);

		mCircleProgresStrokeWidth = DEFAULT_CIRCLE_PROGRESS_STROKE_WIDTH * DPTOPX_SCALE;

		mCircleColor = getResources().getColor(R.color.circle_fill_color);
		mCircleProgressColor = getResources().getColor(R.color.circle_progress_color);
		mCircleFillColor = a.getColor(R.styleable.CircularView_circleFillColor, getResources().getColor(R.color.widget_color_bg));
		mMax = a.getInt(R.styleable.CircularView_max, DEFAULT_MAX);
		mProgress = a.getInt(R.styleable.CircularView_progress, DEFAULT_PROGRESS);
		mMaintainEqualCircle = a.getBoolean(R.styleable.CircularView_maintainEqualCircle,
				DEFAULT_MAINTAIN_EQUAL_CIRCLE);
		mMoveOutsideCircle = a.getBoolean(R.styleable.CircularView_moveOutsideCircle, DEFAULT_MOVE_OUTSIDE_CIRCLE);

		mStartAngle = (a.getFloat(R.styleable.CircularView_startAngle, DEFAULT_START_ANGLE) % 360 + 360) % 360;

		mEndAngle = (a.getFloat(R.styleable.CircularView_endAngle, DEFAULT_END_ANGLE) % 360 + 360) % 360;

		// Equal start and end would give a zero sweep; nudging the end turns the default 270 and
		// 270 into an end of 269.9 and a sweep of 359.9, an almost closed ring.
		if (mStartAngle == mEndAngle) {
			mEndAngle -= 0.1f;
		}
	}

	/**
	 * Creates new Paint objects every time, so colours set earlier through the setters or
	 * setDrinkedWater are lost unless put back afterwards, as onRestoreInstanceState does.
	 */
	protected void initPaints() {
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		mCirclePaint.setDither(true);
		mCirclePaint.setColor(getResources().getColor(R.color.widget_color_unfilled));
		mCirclePaint.setStrokeWidth(mCircleStrokeWidth);
		mCirclePaint.setStyle(Paint.Style.STROKE);
		mCirclePaint.setStrokeJoin(Paint.Join.ROUND);
		mCirclePaint.setStrokeCap(Paint.Cap.ROUND);

		mCircleFillPaint = new Paint();
		mCircleFillPaint.setAntiAlias(true);
		mCircleFillPaint.setDither(true);
		mCircleFillPaint.setColor(mCircleFillColor);
		mCircleFillPaint.setStyle(Paint.Style.FILL);

		mCircleProgressPaint = new Paint();
		mCircleProgressPaint.setAntiAlias(true);
		mCircleProgressPaint.setDither(true);
		mCircleProgressPaint.setColor(getResources().getColor(R.color.widget_color_percent));
		mCircleProgressPaint.setStrokeWidth(mCircleProgresStrokeWidth);
		mCircleProgressPaint.setStyle(Paint.Style.STROKE);
		mCircleProgressPaint.setStrokeJoin(Paint.Join.ROUND);
		mCircleProgressPaint.setStrokeCap(Paint.Cap.ROUND);

		mCircleProgressGlowPaint = new Paint();
		// The glow paint copies the progress stroke width, caps and joins, then takes the track
		// colour; onDraw strokes it on the progress path just before the progress paint.
		mCircleProgressGlowPaint.set(mCircleProgressPaint);
		mCircleProgressGlowPaint.setColor(getResources().getColor(R.color.widget_color_unfilled));

		percentTextPaint = new Paint();
		percentTextPaint.setAntiAlias(true);
		percentTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
		percentTextPaint.setTextSize(getResources().getDimension(R.dimen.widget_percent_text_size));
		percentTextPaint.setColor(getResources().getColor(R.color.widget_color_percent));

		countTextPaint = new Paint();
		countTextPaint.setAntiAlias(true);
		countTextPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
		countTextPaint.setTextSize(getResources().getDimension(R.dimen.widget_count_text));
		countTextPaint.setColor(getResources().getColor(R.color.widget_color_text));

		percentSymbolPaint = new Paint();
		percentSymbolPaint.setAntiAlias(true);
		percentSymbolPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		percentSymbolPaint.setTextSize(getResources().getDimension(R.dimen.widget_percent_symbol_size));
		percentSymbolPaint.setColor(getResources().getColor(R.color.widget_color_percent));
	}

	/**
	 * Example: start 270 and end 90 give (360 - 180) % 360 = 180; start 90 and end 270 give 540 %
	 * 360 = 180. A zero remainder is read as a full turn.
	 */
	protected void calculateTotalDegrees() {
		mTotalCircleDegrees = (360 - (mStartAngle - mEndAngle)) % 360;
		if (mTotalCircleDegrees <= 0) {
			mTotalCircleDegrees = 360;
		}
	}

	/**
	 * Unwraps the pointer angle into a sweep from the start: pointer 89.95 with start 270 gives
	 * -180.05, plus 360 makes 179.95.
	 */
	protected void calculateProgressDegrees() {
		mProgressDegrees = mPointerPosition - mStartAngle;
		mProgressDegrees = (mProgressDegrees < 0) ? mProgressDegrees + 360 : mProgressDegrees;
	}

	/**
	 * Both operands are cast to float so 50 of 100 gives 0.5 rather than integer 0. Fractions
	 * above 1 are capped, so progress past mMax draws a full sweep. Example: 0.5 of 359.9 plus
	 * start 270 is 449.95, which wraps to 89.95.
	 */
	protected void calculatePointerAngle() {
		float progressPercent = ((float) mProgress / (float) mMax);
		progressPercent = (progressPercent > 1f) ? 1f : progressPercent;
		mPointerPosition = (progressPercent * mTotalCircleDegrees) + mStartAngle;
		mPointerPosition = mPointerPosition % 360;
	}

	/**
	 * Takes the end of the progress path as the pointer point; if getPosTan reports no position,
	 * e.g. for an empty path, the start of the full ring is used instead.
	 */
	protected void calculatePointerXYPosition() {
		PathMeasure pm = new PathMeasure(mCircleProgressPath, false);
		float length = pm.getLength();

		// Coordinates will be stored in mPointerPositionXY
		if (!pm.getPosTan(length, mPointerPositionXY, null)) {
			pm = new PathMeasure(mCirclePath, false);
			pm.getPosTan(0.f, mPointerPositionXY, null);
		}
	}

	/**
	 * Both arcs begin at mStartAngle on the same bounds, in Canvas degrees clockwise from 3
	 * o'clock, so 270 is the top and the progress arc overlays the start of the track.
	 */
	protected void initPaths() {
		mCirclePath = new Path();
		mCirclePath.addArc(mCircleRectF, mStartAngle, mTotalCircleDegrees);

		mCircleProgressPath = new Path();
		mCircleProgressPath.addArc(mCircleRectF, mStartAngle, mProgressDegrees);
	}

	/**
	 * Bounds are centred on the origin because onDraw translates the canvas to the view centre
	 * before drawing the paths.
	 */
	protected void initRects() {
		mCircleRectF.set(-mCircleWidth, -mCircleHeight, mCircleWidth, mCircleHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Fills the format string with the stored amount, the target and the unit short name, in
		// that order.
		String countText = String.format(drinkedWaterText, drinkedWaterValue, targetDrunkWater, metric);

		progressText = "" + mProgress;
		// The background disc uses a paint made on each draw with the widget background colour,
		// not mCircleFillPaint.
		Paint circleFillPaint = new Paint();
		circleFillPaint.setColor(getResources().getColor(R.color.widget_color_bg));

		canvas.save();
		// Moves the origin to the view centre so the origin-centred disc and paths line up;
		// restore undoes it before the text is drawn in view coordinates.
		canvas.translate(getWidth() / 2, getHeight() / 2);

		// Later draws cover earlier ones: disc, track, glow, progress, then the ring path filled
		// with mCircleFillPaint.
		canvas.drawCircle(0, 0, mCircleWidth, circleFillPaint);
		canvas.drawPath(mCirclePath, mCirclePaint);
		canvas.drawPath(mCircleProgressPath, mCircleProgressGlowPaint);
		canvas.drawPath(mCircleProgressPath, mCircleProgressPaint);
		canvas.drawPath(mCirclePath, mCircleFillPaint);
		canvas.restore();

		// bounds is shared by three measurements, so each width and height is copied out before
		// the next call overwrites it.
		percentTextPaint.getTextBounds(progressText, 0, progressText.length(), bounds);
		int textHeight = bounds.height();
		int textWidth = bounds.width();

		countTextPaint.getTextBounds(countText, 0, countText.length(), bounds);
		int countTextHeight = bounds.height();
		int countTextWidth = bounds.width();

		percentSymbolPaint.getTextBounds("%", 0, 1, bounds);
		int percentWidth = bounds.width();

		// The percent block is the number's width plus the sign's width plus a 20 px gap; the text
		// column is the number's height plus twice the count line's height. Example: view height
		// 400, number height 60 and count height 20 give a column of 100, a number baseline at 150
		// + 60 = 210 and a count baseline at 250.
		int percentTextLength = textWidth + percentWidth + 20;
		int countTextOffset = countTextHeight * 2;
		int totalTextLength = textHeight + countTextOffset;

		// draw text
		canvas.drawText(progressText, (getWidth() - percentTextLength) / 2, (getHeight() - totalTextLength) / 2
				+ textHeight, percentTextPaint);

		canvas.drawText(countText, (getWidth() - countTextWidth) / 2, (getHeight() - totalTextLength) / 2 + textHeight
				+ countTextOffset, countTextPaint);

		// The sign sits flush with the right end of the percent block, keeping the 20 px gap after
		// the number, on the number's baseline.
		canvas.drawText("%", (getWidth() - percentTextLength) / 2 + percentTextLength - percentWidth,
				(getHeight() - totalTextLength) / 2 + textHeight, percentSymbolPaint);

	}

	/**
	 * Derived from the drawn sweep rather than mProgress, so it never exceeds mMax: 100 * 179.95 /
	 * 359.9 rounds to 50, and a progress of 150 of 100 reads back as 100.
	 */
	public int getProgress() {
		return Math.round(mMax * mProgressDegrees / mTotalCircleDegrees);
	}

	/**
	 * Values above 999 are cut to 999 before the comparison, so passing 1200 while at 999 returns
	 * early without recomputing or redrawing.
	 */
	public void setProgress(int progress) {

		if (progress > 999) {
			progress = 999;
		}
		if (mProgress == progress) {
			return;
		}
		mProgress = progress;

		recalculateAll();
		invalidate();
	}

	/**
	 * Scratch rectangle reused for text measurement in onDraw.
	 */
	private Rect bounds = new Rect();
	private String progressText = "";
	private String drinkedWaterText = "";
	private int drinkedWaterValue;
	private Paint percentSymbolPaint;
	private String metric = "";
	private int targetDrunkWater;

	/**
	 * Percent is water over target times 100, truncated: 1800 of 1500 gives 120, which picks
	 * yellow. The colour is set on every call, but the stored amount and progress change only in
	 * the two branches below.
	 */
	public void setDrinkedWater(int water, int target) {
		this.targetDrunkWater = target;
		int percent = (int)((float)water / target * 100);
		// From 110 to 149 the arc is yellow and from 150 up it is red. Below 110 it has its first
		// colour again.
		if (percent >= 110 && percent < 150) {
			mCircleProgressPaint.setColor(getResources().getColor(R.color.yellow));
		} else if (percent >= 150) {
			mCircleProgressPaint.setColor(getResources().getColor(R.color.red));
		} else {
			mCircleProgressPaint.setColor(getResources().getColor(R.color.widget_color_percent));
		}

		// An amount below the stored one, other than 0, leaves the count text and the arc sweep as
		// they were.
		if (water >= drinkedWaterValue) {
			drinkedWaterValue = water;
			setProgress(percent);
			// invalidate runs even when setProgress returns early on an unchanged percentage, so a
			// colour change alone still gets drawn.
			invalidate();
		}

		// Zero resets the stored amount and progress; with a stored 0, both branches run and the
		// result is the same.
		if (water == 0) {
			drinkedWaterValue = 0;
			setProgress(0);
			invalidate();
		}


	}

	/**
	 * Sets the unit short name and replaces the stored amount with what
	 * MetricsUtil.getConvertedValue returns for it; the target is left as it is.
	 */
	public void updateMetrics(Context context) {

		metric = MetricsUtil.getMetricsShortName(context);
		drinkedWaterValue =  MetricsUtil.getConvertedValue(context, drinkedWaterValue);

		invalidate();
	}

	/**
	 * Order matters: the pointer angle needs the total sweep, the progress sweep needs the pointer
	 * angle, the paths need the rect and both sweeps, and the pointer point needs the progress
	 * path.
	 */
	protected void recalculateAll() {
		calculateTotalDegrees();
		calculatePointerAngle();
		calculateProgressDegrees();
		initRects();
		initPaths();
		calculatePointerXYPosition();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Width follows the usual spec rules; height is computed below.
		int chosenWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

		int specWidth = MeasureSpec.getSize(widthMeasureSpec);
		int specHeight = MeasureSpec.getSize(heightMeasureSpec);

		Rect r = new Rect();
		// percentTextPaint exists here because init, run by every constructor, builds the paints
		// before any measure pass.
		percentTextPaint.getTextBounds("100%", 0, 4, r);

		int textPadding = 20 * 2;
		int textSize = r.width() + textPadding;

		// Room for the progress stroke on both sides: 6 dp at density 2 is 12 px, so 24.
		int strokeSize = (int) (mCircleProgresStrokeWidth * 2);
		int radiusByHeight = (specHeight - strokeSize) / 2;
		int radiusByWidth = (specWidth - strokeSize) / 2;

		// Example: a 300 by 400 spec with 24 px for strokes gives radii 138 by width and 188 by
		// height, so the ring radius is 138 on both axes and the measured height is max(textSize,
		// 276) + 24.
		mCircleHeight = Math.min(radiusByHeight, radiusByWidth);
		mCircleWidth = Math.min(radiusByHeight, radiusByWidth);

		// The measured height holds the ring, and at least the width of "100%" plus 40px padding,
		// plus two stroke widths.
		setMeasuredDimension(chosenWidth, (int) Math.max(textSize, mCircleHeight * 2) + strokeSize);

		// The geometry depends on the radius just chosen, so it is rebuilt on every measure pass.
		recalculateAll();
	}

	/**
	 * Runs from each constructor: attributes first, then the paints that read them, then the count
	 * format string and the unit name.
	 */
	protected void init(Context context, AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularView, defStyle, 0);

		initAttributes(a);

		// The TypedArray is recycled once initAttributes has read it and must not be used after
		// this.
		a.recycle();

		// Set up the paints
		initPaints();

		drinkedWaterText = context.getString(R.string.drunked_water_count);
		metric = MetricsUtil.getMetricsShortName(context);
	}

	/**
	 * Wraps the parent state in a Bundle under "PARENT"; the colours are read from the paints, so
	 * a yellow or red arc set by setDrinkedWater is what gets saved.
	 */
	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		Bundle state = new Bundle();
		state.putParcelable("PARENT", superState);

		state.putInt("MAX", mMax);
		state.putInt("PROGRESS", mProgress);
		state.putInt("mCircleColor", mCirclePaint.getColor());
		state.putInt("mCircleProgressColor", mCircleProgressPaint.getColor());

		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Expects the Bundle built by onSaveInstanceState; the stored amount, target and unit are
		// not part of it.
		Bundle savedState = (Bundle) state;

		Parcelable superState = savedState.getParcelable("PARENT");
		super.onRestoreInstanceState(superState);

		mMax = savedState.getInt("MAX");
		mProgress = savedState.getInt("PROGRESS");

		mCircleColor = savedState.getInt("mCircleColor");
		mCircleProgressColor = savedState.getInt("mCircleProgressColor");

		// Paints are rebuilt, the drawn track and progress colours are put back on them, then the
		// geometry is recomputed from the restored max and progress.
		initPaints();
		mCirclePaint.setColor(mCircleColor);
		mCircleProgressPaint.setColor(mCircleProgressColor);
		recalculateAll();
	}

	/**
	 * Changes only the track paint; a later initPaints call resets it.
	 */
	public void setCircleColor(int circleColor) {
		mCircleColor = circleColor;
		mCirclePaint.setColor(mCircleColor);
		invalidate();

	}

	public int getCircleColor() {
		return mCircleColor;
	}

	/**
	 * The next setDrinkedWater call replaces this with a colour chosen from the percentage.
	 */
	public void setCircleProgressColor(int circleProgressColor) {
		mCircleProgressColor = circleProgressColor;
		mCircleProgressPaint.setColor(mCircleProgressColor);
		invalidate();
	}

	public int getCircleProgressColor() {
		return mCircleProgressColor;
	}

	/**
	 * mCircleFillPaint is the last layer onDraw paints, not the background disc.
	 */
	public void setCircleFillColor(int circleFillColor) {
		mCircleFillColor = circleFillColor;
		mCircleFillPaint.setColor(mCircleFillColor);
		invalidate();
	}

	public int getCircleFillColor() {
		return mCircleFillColor;
	}

	/**
	 * Non-positive values are ignored. When the new max is not above the current progress,
	 * progress is set straight to 0, bypassing setProgress: progress 80 with a max of 50 restarts
	 * at 0.
	 */
	public void setMax(int max) {
		if (max > 0) {
			if (max <= mProgress) {
				mProgress = 0;
			}
			mMax = max;
			recalculateAll();
			invalidate();
		}
	}

	public synchronized int getMax() {
		return mMax;
	}
}
