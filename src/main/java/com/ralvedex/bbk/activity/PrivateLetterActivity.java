/*
 * Lists private letters with pull-to-refresh and a header action for writing one. initData sets
 * the header and the item click listener. onStart rebuilds the progress dialog and reloads through
 * PrivateLetterLoadTask each time the activity starts. initView wires the back, write and refresh
 * listeners, each given this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PrivateLetterAdapter;
import com.ralvedex.bbk.bean.BBKPrivateLetter;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.PullRefreshView;
import com.lanrilor.custom.view.ZDevListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.ArrayList;
import java.util.List;

public class PrivateLetterActivity extends ZDevActivity{
	
	@BindID(viewId = R.id.pullRefreshView)
	PullRefreshView refreshView;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;
	@BindID(viewId = R.id.activity_list)
	ZDevListView listView;
	Dialog progressDialog ;
	/**
	 * Paging starts at page 1 with 20 items per page. letterData stays null and letterList empty
	 * until a load fills them.
	 */
	int pageSize = 20;
	int pageNumber = 1;
	
	BBKPrivateLetter letterData = null;
	PrivateLetterAdapter letterAdapter = null;
	List<BBKPrivateLetter.ResultsList> letterList = new ArrayList<BBKPrivateLetter.ResultsList>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_privateletter;
	}

	@Override
	public void initData() {
		serviceView.setVisibility(android.view.View.VISIBLE);
		titleView.setText("私信列表");
		returnButton.setVisibility(android.view.View.VISIBLE);
		listView.setOnItemClickListener(new PrivateLetterItemClickListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs on every return to this screen. A dialog still showing is dismissed before
		// the field is replaced, because afterwards nothing could dismiss it through this field.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = new DialogBuildUtils (this, DialogStyle.ProgressDialog).setMessage("正在加载").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		loadLetters();
	}
	
	/**
	 * The dialog is shown before the asynchronous task starts. Because onStart calls this method,
	 * coming back from another screen reloads the list.
	 */
	private void loadLetters(){
		progressDialog.show();
		new PrivateLetterLoadTask(this).execute();
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new PrivateLetterBackListener(this));
		serviceView.setOnClickListener(new PrivateLetterWriteListener(this));
		refreshView.setOnPullRefreshListener(new PrivateLetterRefreshListener(this));
	}

}
