/*
 * Lists who lives in the user's house: initData sets the title and builds a progress dialog that
 * an outside tap cannot close, then loadData shows it and starts a MyHouseFamilyLoader task that
 * holds this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollListView;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 我的住所<br/>
 * 你的住所都有谁
 */
public class MyHouseActivity extends ZDevActivity{
	@BindID(viewId = R.id.myhouse_listView)
	ScrollListView houseListView;//listView
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleText;
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	Dialog progressDialog;
	@Override
	public int getLayoutId() {
		return R.layout.activity_myhouse;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载...").getDialog();
		titleText.setText("我的住所都有谁");
		progressDialog.setCanceledOnTouchOutside(false);
		loadData();

	}
	
	/**
	 * The dialog is visible before the task starts; the task receives this activity, and
	 * progressDialog and houseListView are package-private fields of it.
	 */
	private void loadData() {
		progressDialog.show();
		new MyHouseFamilyLoader(this).execute();
	}

	
	@Override
	public void initView() {
		backImage.setOnClickListener(new MyHouseCloseListener(this));
	}
	
}
