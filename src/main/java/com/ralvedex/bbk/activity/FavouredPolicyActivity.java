/*
 * Shows a list of offers as a swipeable carousel. initData shows a progress dialog and starts
 * FavouredPolicyLoadTask. bindFlow then builds the carousel from activeList.data, so activeList
 * must be set before it is called. activeList and progressDialog are package-private for use by
 * that task.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ActiveListAdapter2;
import com.ralvedex.bbk.bean.BBKActiveList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 优惠政策
 */
public class FavouredPolicyActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.show_viewflow)
	private ViewFlow flowView;
	@BindID(viewId = R.id.show_viewflowindic)
	private CircleFlowIndicator flowIndicator;

	BBKActiveList activeList;

	private ActiveListAdapter2 adapter;

	Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_houses_show;
	}

	@Override
	public void initData() {
		this.titleView.setText("\u4f18\u60e0\u653f\u7b56");
		this.progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage(
			"\u6b63\u5728\u52a0\u8f7d").getDialog();
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.loadActiveList();
	}

	private void loadActiveList() {
		this.progressDialog.show();
		new FavouredPolicyLoadTask(this).execute();
	}

	/**
	 * Needs activeList.data to be non-null. The ViewFlow side buffer equals the item count, and
	 * the indicator gets the screen width in pixels and the same count. For example, 4 items give
	 * a buffer of 4 and 4 circles. The time span is 5000, and the view starts at item 0. Unlike
	 * HappyLifeActivtiy.bindFlow, this method never calls startAutoFlowTimer.
	 */
	final void bindFlow() {
		adapter = new ActiveListAdapter2(this, activeList.data);
		flowView.setAdapter(adapter);
		flowView.setmSideBuffer(activeList.data.size());
		// The display metrics supply the screen width that the indicator uses to lay out its
		// circles.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		flowIndicator.setCircleCount(dm.widthPixels, activeList.data.size());
		flowView.setFlowIndicator(flowIndicator);

		flowView.setTimeSpan(5000);
		flowView.setSelection(0);

	}

	@Override
	public void initView() {
		this.returnButton.setOnClickListener(new FavouredPolicyCloseListener(this));
	}
}
