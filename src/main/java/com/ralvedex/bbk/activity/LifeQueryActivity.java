/*
 * Shows the life-query categories in a grid. initData sets the title and starts a LifeQueryTask
 * with this activity. initView wires the back button and the grid item listener.
 */
package com.ralvedex.bbk.activity;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKfindLifeTypeAll;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

public class LifeQueryActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return) private Button returnButton;
	@BindID(viewId = R.id.head_title) private TextView titleView;
	//生活查询里的GridView
	@BindID(viewId =  R.id.gridView) GridView gridView;
	
	//加载时的进度条
	@BindID(viewId =  R.id.show_progressBar) LinearLayout progressLayout;
	/*
	 * 生活查询类型数据
	 * */
	BBKfindLifeTypeAll lifeTypes;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_lifequery;
	}

	@Override
	public void initData() {
		
		titleView.setText("\u751f\u6d3b\u67e5\u8be2");
		 //加载生活查询类型
		 loadLifeTypes();
		
		
	}
	
	/**
	 * 加载生活查询类型
	 */
	private void loadLifeTypes() {
		// A new task object is made for each load.
		new LifeQueryTask(LifeQueryActivity.this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new LifeQueryBackListener(this));
		
		//点击条目的监听事件
		gridView.setOnItemClickListener(new LifeQueryItemClickListener(this));
	}
}
