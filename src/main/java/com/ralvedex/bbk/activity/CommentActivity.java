/*
 * Lets the user write a review with a service rating for one shop. initData sets the title,
 * prepares a "submitting" progress dialog and reads the shop id from the launching intent.
 * initView wires the back and submit buttons to their listener classes.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 我要点评
 * 
 * @ClassName: CommentActivity
 */
@SuppressWarnings("deprecation")
public class CommentActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button returnBtn;
	@BindID(viewId = R.id.commit_btn)
	private Button commitBtn;
	@BindID(viewId = R.id.userRecontent)
	EditText contentEdit;
	@BindID(viewId = R.id.rb_service_zl)
	RatingBar serviceRatingBar;
	String shopId;
	Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_comment;
	}

	@Override
	public void initData() {
		titleView.setText("我要点评");
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在提交...").getDialog();
		// Taken from the "shopId" intent extra; it is null when the launching intent carries no
		// such extra.
		shopId = this.getIntent().getStringExtra("shopId");
	}

	@Override
	public void initView() {
		returnBtn.setOnClickListener(new CommentCloseListener(this));
		commitBtn.setOnClickListener(new CommentSubmitListener(this));
	}
}
