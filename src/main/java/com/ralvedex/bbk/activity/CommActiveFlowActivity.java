/*
 * Shows property events as an image carousel. initData sets the title, builds a progress dialog
 * that touches outside it do not dismiss, shows it and starts CommActiveFlowLoader. setupFlowView
 * later turns activeList.data into carousel pages with a matching circle indicator. The back
 * button is handled by CommActiveFlowCloseListener.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ActiveListAdapter;
import com.ralvedex.bbk.bean.BBKActiveList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 楼盘活动
 * @ClassName: CommActiveFlowActivity 
 */
@SuppressWarnings("deprecation")
public class CommActiveFlowActivity extends ZDevActivity {
	@BindID(viewId=R.id.head_return)
	private Button returnBtn;
	@BindID(viewId=R.id.head_title)
	private TextView titleView;
	/**
	 * Holds the loaded event list; setupFlowView reads its data, so this must be set before that
	 * method runs.
	 */
	BBKActiveList activeList;
	@BindID(viewId=R.id.show_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId=R.id.show_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	private ActiveListAdapter adapter;
	Dialog progressDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_houses_show;
	}

	@Override
	public void initData() {
		titleView.setText("楼盘活动");
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		loadData();
	}
	private void loadData() {
		progressDialog.show();
		new CommActiveFlowLoader(this).execute();
	}
	/**
	 * 填充活动列表的图片轮播
	 */
	final void setupFlowView(){
		// The adapter, the side buffer and the indicator all take the size of the same list, so
		// three events give three pages and three circles.
		adapter = new ActiveListAdapter(this, activeList.data);
		viewFlow.setAdapter(adapter);
		viewFlow.setmSideBuffer(activeList.data.size());
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		flowIndicator.setCircleCount(metrics.widthPixels,activeList.data.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000);
		viewFlow.setSelection(0);
	}
	@Override
	public void initView() {
		returnBtn.setOnClickListener(new CommActiveFlowCloseListener(this));
	}

}
