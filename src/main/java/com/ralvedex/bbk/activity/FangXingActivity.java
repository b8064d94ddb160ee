/*
 * Shows a form to issue an electronic pass, with a list of passes loaded at start. initData sets
 * the header, builds two progress dialogs that cannot be dismissed by an outside touch, and starts
 * FangXingLoadTask with the loading dialog showing. The header's service view sends taps to
 * SubmitClickListener, and the return button to CloseClickListener. The edit fields, pass,
 * passAdapter, passList and both dialogs are package-private, so the task and listeners can reach
 * them.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PassAdapter;
import com.ralvedex.bbk.bean.BBKPass;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollListView;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 开具电子放行单
 */
public class FangXingActivity extends ZDevActivity {
	@BindID(viewId = R.id.textView_title)
	TextView passListTitle;
	@BindID(viewId = R.id.pass_listView)
	ScrollListView passList;

	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;

	@BindID(viewId = R.id.tell_phone)
	EditText phoneEdit;
	@BindID(viewId = R.id.introduction_btn)
	EditText introductionEdit;
	@BindID(viewId = R.id.car_code)
	EditText carCodeEdit;

	BBKPass pass;
	Dialog loadingDialog;
	/**
	 * Loading and submitting use separate dialogs so that each shows its own message.
	 */
	Dialog submitDialog;
	PassAdapter passAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_fang;
	}

	@Override
	public void initData() {
		this.serviceView.setText("\u53d1\u5e03");
		this.titleView.setText("\u5f00\u5177\u7535\u5b50\u653e\u884c\u5355");
		loadingDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage(
			"\u6b63\u5728\u52a0\u8f7d...").getDialog();
		loadingDialog.setCanceledOnTouchOutside(false);

		submitDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage(
			"\u6b63\u5728\u63d0\u4ea4...").getDialog();
		submitDialog.setCanceledOnTouchOutside(false);

		this.loadPassList();

	}

	private void loadPassList() {
		// loadingDialog is built in initData just before this call, so it exists here.
		loadingDialog.show();
		new FangXingLoadTask(this).execute();
	}

	@Override
	public void initView() {
		this.serviceView.setOnClickListener(new SubmitClickListener(this));
		this.returnButton.setOnClickListener(new CloseClickListener(this));
	}
}
