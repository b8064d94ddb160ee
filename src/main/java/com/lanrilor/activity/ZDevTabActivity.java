/*
 * Tab base activity whose layout must hold a ScrollTabHost with the framework tabhost id. onCreate
 * sets the layout and sets up the host, then hands it to the subclass through onTabHostReady so
 * tabs can be added. It then sizes the switch animation to the screen width and routes touches on
 * both the host and the activity through one GestureDetector, so horizontal flings change tabs.
 * Field binding and the init hooks follow, and the activity registers with the app context last.
 */
package com.lanrilor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevAppContext;
import com.lanrilor.custom.view.ScrollTabHost;

import java.lang.reflect.Field;

/**
 * 自定义TabActivity基类 用Android开发快速框架中
 */
@SuppressWarnings("deprecation")
public abstract class ZDevTabActivity extends Activity implements
		OnGestureListener {

	private ScrollTabHost tabHost;
	GestureDetector gestureDetector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// The host must be found and set up before onTabHostReady and initTabAnimation, which both
		// use it.
		initTabHost();
		onTabHostReady(tabHost);
		initTabAnimation();
		bindViews();
		initView();
		initData();
		ZDevAppContext.getInstance().addActivity(this);
	}

	private void initTabHost() {
		tabHost = (ScrollTabHost) findViewById(android.R.id.tabhost);
		// TabHost needs setup() before the subclass adds tabs.
		tabHost.setup();
	}

	private void initTabAnimation() {
		// 获取屏幕高宽
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The display width in pixels is passed to the host's switch animation.
		tabHost.initSwitchAnimation(metrics.widthPixels);
		// This activity is the listener, so flings reach onFling below.
		gestureDetector = new GestureDetector(this, this); 
		tabHost.setOnTouchListener(touchListener); 
	}
	
	// 布局控件绑定,通过java注解方式进行绑定
	protected void bindViews() {
		Field[] fileds = getClass().getDeclaredFields();
		for (Field f : fileds) {
			f.setAccessible(true);
			if (f.isAnnotationPresent(BindID.class)) {
				BindID bindID = f.getAnnotation(BindID.class);
				int viewID = bindID.viewId();
				try {
					f.set(this, findViewById(viewID));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private OnTouchListener touchListener =   new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) { 
            return  gestureDetector.onTouchEvent(event); 
        } 
    }; 
    
    @Override 
    public boolean onTouchEvent(MotionEvent event) {          
        return  gestureDetector.onTouchEvent(event); 
    }

	/**
	 * 获得页面主布局标识
	 * 
	 * @return 布局标识
	 */
	public abstract int getLayoutId();

	// 初始化widget
	public abstract void initView();

	// 初始化数据
	public abstract void initData();

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A rightward fling faster than 10 px/s selects the previous tab; any other fling,
		// leftward or slow, selects the next. Example: velocityX 500 on tab 2 selects tab 1.
		if (velocityX > 10) {
			tabHost.setCurrentTab(-1 + tabHost.getCurrentTab());
		} else {
			tabHost.setCurrentTab(1 + tabHost.getCurrentTab());
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZDevAppContext.getInstance().removeActivity(this);
	}

	/**
	 * 当ScrollTabHost初始化完成后
	 * 
	 * @param tabHost
	 *            ScrollTabHost
	 */

	public abstract void onTabHostReady(ScrollTabHost tabHost);
}
