/*
 * TosGallery subclass that draws two fixed grey lines over its children, marking the top and
 * bottom of the centred row.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 滚轮选择器(如时、分): TosGallery 加上标出中间选中行的两条横线
 */
public class WheelView extends TosGallery {

	private final Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.parseColor("#CCCCCC"));
		linePaint.setStrokeWidth(2);
		setWillNotDraw(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (getChildCount() == 0) {
			return;
		}
		// 横线位置固定在可见区域中间一行的上下边
		int rowHeight = getChildAt(0).getHeight();
		// Adding scrollY keeps the lines at the same screen position while the content scrolls;
		// for example, a height of 300 and a row of 100 put them at 100 and 200 on screen.
		float top = getScrollY() + (getHeight() - rowHeight) / 2f;
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
	}
}
