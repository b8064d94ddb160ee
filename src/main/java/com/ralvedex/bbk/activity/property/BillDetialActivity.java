/*
 * Shows one bill passed in through the "resultsList" intent extra, with the back and commit
 * buttons wired to listener classes that receive this activity. startPayment sends that bill's
 * detailsId in a GET for payment parameters and hands the reply to BillPayResponseListener. A
 * BillDetailPayResultHandler is created with the activity as its handler.
 */
package com.ralvedex.bbk.activity.property;

import android.app.Dialog;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BillList;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

@Deprecated
public class BillDetialActivity extends ZDevActivity {
	BillList.ResultsList result ;
	@BindID(viewId = R.id.title_tv)
	private TextView titleView;
	@BindID(viewId = R.id.name_tv)
	private TextView nameView;
	@BindID(viewId = R.id.qian_tv)
	private TextView amountView;
	@BindID(viewId = R.id.count_tv)
	private TextView countView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	private TextView headerTitle;
	@BindID(viewId = R.id.commit_btn)
	private Button commitButton;
	Dialog progressDialog;
	Handler handler = new BillDetailPayResultHandler(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_billdetial;
	}

	@Override
	public void initData() {
		headerTitle.setText("缴费清单");
		// The extra must be present, because startPayment reads result.detailsId without a null
		// check.
		result = (BillList.ResultsList) getIntent().getSerializableExtra("resultsList");

	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new BillDetailBackListener(this));
		commitButton.setOnClickListener(new BillDetailClickListener(this));
	}
	
	final void startPayment() {
		// A new progress dialog is built on every call and kept in progressDialog, replacing any
		// earlier one.
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("请稍后").getDialog();
		progressDialog.show();
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://api.community.example/xbyzhxq_api/payment/createAlipayParams.htm");
		request.addParam("billDetailsId", result.detailsId);
		request.send(new BillPayResponseListener(this));
	}

}
