/*
 * Base activity that, on creation, sets the subclass layout, registers itself in the
 * application-wide activity list, fills @BindID fields with their views, then runs the subclass's
 * view and data setup; on destruction it unregisters itself.
 */
package com.lanrilor.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lanrilor.annotation.BindID;
import com.lanrilor.app.ZDevAppContext;

import java.lang.reflect.Field;

/**
 * 自定义Activity基类 用Android开发快速框架中
 *
 */
public abstract class ZDevActivity extends Activity {
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before bindViews, because findViewById only finds views once
		// content exists.
		setContentView(getLayoutId());
		ZDevAppContext.getInstance().addActivity(this);
		bindViews();
		initView();
		initData();
	}
	
	//布局控件绑定,通过java注解方式进行绑定
	protected void bindViews(){
		// Only fields declared on the concrete subclass are scanned, so inherited annotated fields
		// stay unbound.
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
