/*
 * Shows the feedback form. initData makes the back icon visible, sets the title, and builds a
 * progress dialog that touching outside cannot cancel. initView attaches the back icon and the
 * submit button to their listeners, each of which receives this activity.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevFActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

public class SuggestionActivity extends ZDevFActivity {

	@BindID(viewId=R.id.actionbar_left)
	private ImageView backIcon;
	@BindID(viewId=R.id.actionbar_title)
	private TextView titleView;
	@BindID(viewId=R.id.efficacy)
	private Button submitButton;
	/**
	 * contentEdit and progressDialog are package-private, unlike the other bound views, so other
	 * classes in this package can reach them.
	 */
	@BindID(viewId=R.id.content)
	EditText contentEdit;
	
	/**加载数据对话框**/
	Dialog progressDialog;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_suggestion;
	}

	@Override
	public void initData() {
		backIcon.setVisibility(View.VISIBLE);
		titleView.setText("意见反馈");
		
		// The dialog is only built here; it is neither shown nor dismissed in this class.
		progressDialog = new DialogBuildUtils(this,DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在提交...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		backIcon.setOnClickListener(new SuggestionBackListener(this));
		
		submitButton.setOnClickListener(new SuggestionSubmitListener(this));
		
	}

}
