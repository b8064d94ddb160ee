package com.lanrilor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrilor.util.ZDevInjectUtils;

/**
 * 自定义Fragment基类 用Android开发快速框架中
 * onCreateView inflates getLayoutId(), binds the @BindID fields on the inflated view, then calls
 * the hooks in this order: initViews, initData, initView, setListeners, initListener. A subclass
 * overrides the ones it needs; the others do nothing.
 */
public abstract class ZDevFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		// Bound before the hooks, which use the fields.
		ZDevInjectUtils.injectView(this, view);
		initViews();
		initData();
		initView();
		setListeners();
		initListener();
		return view;
	}

	/**
	 * 获得页面主布局标识
	 * @return 布局标识
	 */
	public abstract int getLayoutId();

	//初始化widget
	public void initViews() {
	}

	//初始化数据
	public void initData() {
	}

	//初始化widget, after initData
	public void initView() {
	}

	//设置监听
	public void setListeners() {
	}

	//设置监听, after setListeners
	public void initListener() {
	}
}
