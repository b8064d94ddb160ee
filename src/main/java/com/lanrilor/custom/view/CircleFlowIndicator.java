/*
 * Draws a centered row of dots: setCircleCount sets how many there are and the minimum width, and
 * setCurrent picks the highlighted one. Sizes follow screen density, with a radius of 4dp and a
 * gap of 8dp.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewFlow 的圆点指示器: 一排圆点, 当前页的圆点为白色
 */
public class CircleFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float spacing;
	private int screenWidth;
	private int count;
	private int current;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		spacing = 8 * density;
	}

	/**
	 * @param screenWidth 屏幕宽度(像素), 未指定宽度时作为指示器宽度
	 * @param count 圆点个数(实际图片张数)
	 */
	public void setCircleCount(int screenWidth, int count) {
		this.screenWidth = screenWidth;
		this.count = count;
		requestLayout();
		invalidate();
	}

	/** 由 ViewFlow 在切换页面时调用 */
	void setCurrent(int current) {
		this.current = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// At density 2, radius 8 and spacing 16: three dots give 3*16+2*16 = 80 px, and zero dots
		// give 0.
		int dotsWidth = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing);
		// The width is at least screenWidth, so with wrap_content the row centers across the
		// screen; resolveSize still caps it to the parent's limit.
		int width = Math.max(screenWidth, dotsWidth) + getPaddingLeft() + getPaddingRight();
		int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (count <= 0) {
			return;
		}
		// 圆点整体水平居中
		float dotsWidth = count * 2 * radius + (count - 1) * spacing;
		// Center of the first dot: the left edge of the centered row plus one radius. getWidth
		// includes padding, so the row centers on the whole view.
		float x = (getWidth() - dotsWidth) / 2f + radius;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// A current outside 0..count-1 leaves every dot dim; the others are white at alpha
			// 0x88.
			paint.setColor(i == current ? Color.WHITE : Color.argb(0x88, 0xFF, 0xFF, 0xFF));
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + spacing;
		}
	}
}
