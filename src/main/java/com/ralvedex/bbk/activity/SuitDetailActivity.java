/*
 * Detail screen for a complaint or suggestion entry: initData builds a comment-submitting dialog
 * that outside touches cannot close, reads repairWorkId from the launching Intent and starts
 * SuitDetailLoadTask, while initView wires the back and commit buttons.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.ralvedex.bbk.bean.BBKSuitDetial;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

public class SuitDetailActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	/**
	 * These views and the fields below are package-private, so the load task and listeners, each
	 * built with this activity, can fill and read them.
	 */
	@BindID(viewId = R.id.weixiu_time)
	TextView repairTimeView;
	@BindID(viewId = R.id.weixiu_name)
	TextView repairNameView;
	@BindID(viewId = R.id.repairs_time)
	TextView repairsTimeView;
	@BindID(viewId = R.id.repairs_type)
	TextView repairsTypeView;
	@BindID(viewId = R.id.repairs_mx)
	TextView repairsDetailView;
	@BindID(viewId = R.id.repairs_two)
	LinearLayout repairsTwoLayout;
	@BindID(viewId = R.id.repairs_fo)
	LinearLayout repairsFourLayout;
	@BindID(viewId = R.id.pingjia_btn)
	private LinearLayout evaluateLayout;
	@BindID(viewId = R.id.repairs_zp)
	GridView repairsPhotoGrid;
	@BindID(viewId = R.id.rb_service_zl)
	RatingBar serviceQualityBar;
	@BindID(viewId=R.id.rb_service_td)
	RatingBar serviceAttitudeBar;
	@BindID(viewId = R.id.userRecontent_et)
	EditText contentEdit;
	@BindID(viewId = R.id.commit_btn)
	Button commitButton;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressLayout;

	Dialog progressDialog;
	/**
	 * Nothing in this class assigns packageReceipt or suitDetail; they are left for same-package
	 * helpers.
	 */
	BBKPaketannahme packageReceipt;
	String repairWorkId;
	BBKSuitDetial suitDetail;

	@Override
	public int getLayoutId() {
		return R.layout.activity_detailsuit;
	}

	@Override
	public void initData() {
		// The dialog is only built here; nothing in this class shows it.
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在提交评论...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		Intent it = getIntent();
		// getStringExtra returns null when the caller set no such extra, and the load starts with
		// whatever value is here.
		repairWorkId = it.getStringExtra("repairWorkId");
		titleView.setText("投诉建议");
		loadRepairDetail();
	}

	private void loadRepairDetail() {
		new SuitDetailLoadTask(this).execute();
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new SuitDetailBackListener(this));

		commitButton.setOnClickListener(new SuitReviewClickListener(this));
	}

}
