/*
 * Deprecated registration screen on the shared activity_register layout that wires only part of
 * the spinner chain. initData builds a non-cancelable search dialog and attaches a single listener
 * to the city spinner. initView hands the back and next buttons to listener classes. It starts no
 * load task and has no listeners on the community, building, unit or house spinners.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKRegisterHouse;
import com.ralvedex.bbk.bean.BBKRegisterSqTotal;
import com.ralvedex.bbk.bean.BBKRegisterTotal;
import com.ralvedex.bbk.bean.BBKRegisterUnit;
import com.ralvedex.bbk.bean.BBKRegisterUnitTotal;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RegisterActivity3 extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private Button returnButton;

	@BindID(viewId = R.id.head_title)
	private TextView titleView;

	@BindID(viewId = R.id.next_btn)
	private Button nextButton;

	@BindID(viewId = R.id.city_spinner)
	Spinner citySpinner;

	@BindID(viewId = R.id.comm_spinner)
	Spinner communitySpinner;

	@BindID(viewId = R.id.build_spinner)
	Spinner buildingSpinner;

	/**
	 * Most state here is private, so code outside this class cannot reach it; numberId and the
	 * four package-visible spinners are the exceptions.
	 */
	@BindID(viewId = R.id.unit_spinner)
	private Spinner unitSpinner;

	@BindID(viewId = R.id.house_spinner)
	Spinner houseSpinner;

	private Dialog searchDialog;

	String numberId;

	@BindID(viewId = R.id.code_btn)
	private Button codeButton;

	private List<String> cityList = new ArrayList<String>();

	private List<String> communityList = new ArrayList<String>();

	private List<String> buildingList = new ArrayList<String>();

	private List<String> unitList = new ArrayList<String>();

	private List<String> houseNameList = new ArrayList<String>();

	// 单元
	private List<BBKRegisterUnit> units = null;
	// 总
	private BBKRegisterTotal total = null;

	private BBKRegisterSqTotal sqTotal = null;

	// 单元下的门
	private List<BBKRegisterHouse> houses = null;

	private List<BBKRegisterUnitTotal.Data> dataList = null;

	// 是否搜索
	private boolean searching = false;

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void initData() {
		titleView.setText("注册");
		searchDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
				.setMessage("正在搜索...").getDialog();
		searchDialog.setCanceledOnTouchOutside(false);
		// The city listener is attached here in initData, while the back and next handlers are
		// attached in initView.
		citySpinner
				.setOnItemSelectedListener(new RegisterActivity3ItemSelectedListener(
						this));
	}

	@Override
	public void initView() {
		returnButton
				.setOnClickListener(new RegisterActivity3BackListener(this));
		nextButton.setOnClickListener(new RegisterActivity3NextListener(this));
	}

}
