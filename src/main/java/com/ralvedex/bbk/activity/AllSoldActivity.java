/*
 * Shows a referral form whose views are bound by annotation and loads the first page of estate
 * information with a signed GET request. The response goes to a listener object that receives this
 * activity. The spinner, back button and submit button are wired to listener objects in the same
 * way, so they can reach the package-visible inputs, spinnerItems, selectedValue, newInfor and
 * both progress dialogs.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.NewInfor;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全民营销界面
 */
public class AllSoldActivity extends ZDevActivity{

	@BindID(viewId=R.id.head_title)
	private TextView titleText;
	@BindID(viewId=R.id.head_return)
	private Button returnButton;
	Dialog loadingDialog;
	@BindID(viewId=R.id.spinner_btn)
	Spinner spinnerBtn;
	@BindID(viewId=R.id.number)
	EditText numberInput;
	@BindID(viewId=R.id.name)
	EditText nameInput;
	@BindID(viewId=R.id.tel)
	EditText telInput;
	@BindID(viewId=R.id.to_name)
	EditText toNameInput;
	@BindID(viewId=R.id.to_tel)
	EditText toTelInput;
	@BindID(viewId=R.id.submit)
	private Button submitButton;
	NewInfor newInfor;
	Dialog submitDialog;
	/**
	 * Starts empty; this class never adds entries, so the spinner has no items until some other
	 * code fills this list.
	 */
	List<String> spinnerItems = new ArrayList<>();
	/**
	 * Starts null, and nothing in this class assigns it, so code that reads it must allow for no
	 * selection yet.
	 */
	String selectedValue = null;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_allsold;
	}

	@Override
	public void initData() {
		titleText.setText("全民营销");

		// Both dialogs are built before loadData runs, because loadData shows loadingDialog
		// straight away.
		loadingDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在加载").getDialog();
		loadingDialog.setCanceledOnTouchOutside(false);
		submitDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog)
				.setMessage("正在提交...").getDialog();
		submitDialog.setCanceledOnTouchOutside(false);
		loadData();
	}

	private void loadData() {
		loadingDialog.show();
		String url = "http://www.community.example/xbyzhxq_api/estate/findEstateInfoByPage.htm";
		ZHttpGetRequest request = ZRequestCreator.createGetRequest(this, url);
		request.addParam("accessId", "YOUR_ACCESS_ID");
		// Asks only for page 1 with 20 records per page; this class makes no request for later
		// pages.
		request.addParam("countPerPages", "20");
		request.addParam("pageNumbers", "1");
		// The sign is added after all three parameters have been added.
		request.addSign("YOUR_SECRET_KEY");
		// Nothing in this class dismisses loadingDialog after the request is sent.
		request.send(new AllSoldDataListener(this));
	}

	@Override
	public void initView() {
		spinnerBtn.setOnItemSelectedListener(new AllSoldItemSelectedListener(this));
		returnButton.setOnClickListener(new AllSoldCloseListener(this));
		submitButton.setOnClickListener(new AllSoldSubmitListener(this));
	}

}
