/*
 * Draws an on/off switch as a rounded track with a round knob. A click flips the state, redraws
 * and tells the listener, while setSwitchState changes the state silently. The default size is
 * 52x30 dp, limited by the parent.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关: 点击切换开/关, 并通知 OnSwitchListener
 */
public class MySlipSwitch extends View {

	/** 开关状态改变的监听 */
	public interface OnSwitchListener {
		void onSwitched(boolean isSwitchOn);
	}

	private boolean switchOn;
	private OnSwitchListener onSwitchListener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF track = new RectF();

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Clickable, so a tap reaches performClick even with no OnClickListener set.
		setClickable(true);
	}

	/** 设置开关状态(不通知监听) */
	public void setSwitchState(boolean switchOn) {
		this.switchOn = switchOn;
		invalidate();
	}

	public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
		this.onSwitchListener = onSwitchListener;
	}

	@Override
	public boolean performClick() {
		// 点击(可点击 View 抬起手指时)切换状态并通知监听
		switchOn = !switchOn;
		invalidate();
		if (onSwitchListener != null) {
			onSwitchListener.onSwitched(switchOn);
		}
		// super then runs any OnClickListener and sends the accessibility click event.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float height = getHeight();
		// A radius of half the height makes the track's ends semicircles; the knob centers one
		// radius in from the chosen end.
		float radius = height / 2f;
		// 底色: 开为绿色, 关为灰色
		track.set(0, 0, getWidth(), height);
		paint.setColor(switchOn ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
		canvas.drawRoundRect(track, radius, radius, paint);
		// 滑块: 开在右边, 关在左边
		float knobX = switchOn ? getWidth() - radius : radius;
		paint.setColor(Color.WHITE);
		// The knob is 2 px smaller than that radius, which leaves a ring of track colour: a height
		// of 60 gives radius 30 and a knob of 28.
		canvas.drawCircle(knobX, radius, radius - 2, paint);
	}
}
