/*
 * TabHost that slides the newly shown tab content in horizontally after each real tab change.
 * initSwitchAnimation() must be called with a positive width first, otherwise no animation runs.
 */
package com.lanrilor.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TabHost;

/**
 * 切换时带左右滑动动画的 TabHost: 切到后面的页从右边滑入, 切到前面的页从左边滑入.
 * 超出范围的 setCurrentTab 与 TabHost 一样被忽略.
 */
@SuppressWarnings("deprecation")
public class ScrollTabHost extends TabHost {

	private static final long DURATION = 300;
	private int screenWidth;

	public ScrollTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** @param screenWidth 屏幕宽度(像素), 即滑动距离 */
	public void initSwitchAnimation(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	@Override
	public void setCurrentTab(int index) {
		// Reading the tab before and after the super call detects ignored indexes, which leave
		// newTab equal to oldTab.
		int oldTab = getCurrentTab();
		super.setCurrentTab(index);
		int newTab = getCurrentTab();
		View newView = getCurrentView();
		// 首次显示或没有切换时不做动画
		if (oldTab < 0 || newTab == oldTab || newView == null || screenWidth <= 0) {
			return;
		}
		// Moving forward starts the view one width to the right; for example, going from tab 0 to
		// tab 2 with width 1080 slides the view from x=1080 to 0.
		float fromX = newTab > oldTab ? screenWidth : -screenWidth;
		Animation slideIn = new TranslateAnimation(fromX, 0, 0, 0);
		slideIn.setDuration(DURATION);
		newView.startAnimation(slideIn);
	}
}
