/*
 * Shows the line items of one bill. It reads the month from the launching intent, shows a loading
 * dialog and runs BillpushDetailLoadTask. That task receives this activity and can use month,
 * billDetail, adapter, detailList and loadingDialog.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BillPushDetailAdapter;
import com.ralvedex.bbk.bean.BBKBillPushDetail;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 账单详情界面
 */
public class BillpushDetailActivity extends ZDevActivity {
	
	BillPushDetailAdapter adapter;
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.billdetail_list)
	ZDevListView detailList;
	Dialog loadingDialog;
	String month;
	BBKBillPushDetail billDetail = null;

	@Override
	public int getLayoutId() {
		return R.layout.activity_billoushdetail;
	}

	@Override
	public void initData() {
		// 接收上个页面传来的数据
		Bundle bundl = getIntent().getExtras();
		// The launching intent must carry extras: getExtras returns null when there are none, and
		// this line would then throw. A missing "month" key just leaves month null.
		month = bundl.getString("month");
		Log.i("TAG", "month " + month);
		loadingDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载...").getDialog();
		loadingDialog.setCanceledOnTouchOutside(false);
		titleText.setText("账单详情");
		loadDetail();
	}

	private void loadDetail() {
		// The dialog is shown before the task starts; closing it is left to the task side.
		loadingDialog.show();
		new BillpushDetailLoadTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new BillpushDetailCloseListener(this));//物业账单详情->返回
	}

}
