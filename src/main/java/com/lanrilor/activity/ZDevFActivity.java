/*
 * Same lifecycle as the plain base activity but on a support FragmentActivity: layout,
 * registration in the app context, reflective @BindID binding, then initView and initData, with
 * removal from the list in onDestroy.
 */
package com.lanrilor.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevAppContext;

import java.lang.reflect.Field;

/**
 * 自定义FragementActivity基类 用Android开发快速框架中
 *
 */
public abstract class ZDevFActivity extends FragmentActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Content must exist before bindViews so findViewById can resolve the annotated ids.
		setContentView(getLayoutId());
		ZDevAppContext.getInstance().addActivity(this);
		bindViews();
		initView();
		initData();
	}

	//布局控件绑定,通过java注解方式进行绑定
	private void bindViews(){
		Field[] fileds = getClass().getDeclaredFields();
		for (Field f : fileds) {
			f.setAccessible(true);
			if (f.isAnnotationPresent(BindID.class)) {
				BindID bindID = f.getAnnotation(BindID.class);
				int viewID = bindID.viewId();
				try {
					// A failed assignment is only printed, so the field keeps its previous value
					// and onCreate carries on.
					f.set(this, findViewById(viewID));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * 获得页面主布局标识
	 * @return 布局标识
	 */
	public abstract int getLayoutId();
	
	//初始化widget
	public abstract void initView();
	
	//初始化数据
	public abstract void initData();
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ZDevAppContext.getInstance().removeActivity(this);
	}
}
