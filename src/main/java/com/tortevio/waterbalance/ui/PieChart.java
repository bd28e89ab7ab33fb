/*
 * Draws a pie of three wedges coloured red, yellow and green from resources, with each wedge's
 * sweep held in value_degree and each starting where the previous one ended. init sets the colours
 * and a default split of 180, 90 and 90 degrees, and setValues replaces sweeps from fractions of a
 * whole. onMeasure sizes the bounds from the view height, and onDraw centres the pie horizontally
 * and paints the wedges in order.
 */
package com.tortevio.waterbalance.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tortevio.waterbalance.R;

public class PieChart extends View {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG );
	/**
	 * Replaced in init by three resource colours, one per wedge; onDraw indexes it with the wedge
	 * index.
	 */
	private int[] COLORS = { Color.BLUE, Color.GREEN, Color.GRAY, Color.CYAN, Color.RED , };
	RectF rectf = new RectF(10, 10, 200, 200);
	private float value_degree[];
	private int width;
	private int height;
	private Context context;

	public PieChart(Context context) {
		super(context);
		init(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PieChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		this.width = MeasureSpec.getSize(widthMeasureSpec);
		this.height = MeasureSpec.getSize(heightMeasureSpec);

		// Square bounds from (10, 10) to (height, height), so the diameter is height minus 10.
		rectf = new RectF(10, 10, height, height);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void init(Context context) {
		this.context = context;
		value_degree = new float[3];
		value_degree[0] = 180;
		value_degree[1] = 90;
		value_degree[2] = 90;

		Resources res = context.getResources();
		COLORS = new int[] { res.getColor(R.color.red),
				res.getColor(R.color.yellow),
				res.getColor(R.color.green), };
	}

	/**
	 * Each entry is a fraction of the whole: {0.5, 0.25, 0.25} becomes 180, 90 and 90 degrees.
	 * Entries are written into the existing three slots, and slots beyond values.length keep their
	 * old sweeps.
	 */
	public void setValues(float[] values) {
		for (int i = 0; i < values.length; i++) {
			this.value_degree[i] = values[i] * 360;
		}
		invalidate();
	}

	int startAngle = 0;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shifts right by half the spare width so the pie, sized from the height, sits near the
		// horizontal centre.
		canvas.translate((width - height) / 2, 0);
		// start angles accumulate within one draw only
		startAngle = 0;
		for (int i = 0; i < value_degree.length; i++) {
			if (i == 0) {
				paint.setColor(COLORS[i]);
				canvas.drawArc(rectf, 0, value_degree[i], true, paint);
			} else {
				// Each start is the running sum of the earlier sweeps, truncated to int: sweeps
				// 180, 90 and 90 start at 0, 180 and 270.
				startAngle += (int)value_degree[i-1];
				paint.setColor(COLORS[i]);
				canvas.drawArc(rectf, startAngle, value_degree[i], true, paint);
			}
		}
	}
}
