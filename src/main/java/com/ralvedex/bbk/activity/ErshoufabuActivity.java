/*
 * Sets up a form for posting a second-hand item. It extends ZDevFActivity rather than
 * ZDevActivity. initData builds a progress dialog that cannot be dismissed by an outside touch,
 * labels the header's service view and title, and fills the type spinner from the
 * R.array.spinner_ershou string array. Selections go to ErshoufabuSpinnerListener and the return
 * view to ErshoufabuCloseListener, and each receives this activity.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevFActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

/**
 * 二手发布
 */
public class ErshoufabuActivity extends ZDevFActivity {

	@BindID(viewId = R.id.head_return)
	private TextView returnView;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;
	@BindID(viewId = R.id.leixing)
	private Spinner typeSpinner;
	private Dialog progressDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_ershoufabu;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage(
			"\u6b63\u5728\u53d1\u5e03...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		serviceView.setText("\u53d1\u5e03");
		titleView.setText("\u4e8c\u624b\u4e70\u5356");
		// The closed spinner uses select_dialog_item rows, and the open drop-down uses
		// simple_spinner_dropdown_item rows.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
			R.array.spinner_ershou, android.R.layout.select_dialog_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		ErshoufabuSpinnerListener typeSelect = new ErshoufabuSpinnerListener(this);
		typeSpinner.setOnItemSelectedListener(typeSelect);
	}

	@Override
	public void initView() {
		returnView.setOnClickListener(new ErshoufabuCloseListener(this));

	}

}
