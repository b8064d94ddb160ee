/*
 * Registration screen where the user walks a city, community, building, unit and house chain of
 * spinners on the activity_register layout. initData starts a city load task and prepares a
 * non-cancelable search dialog. initView attaches one listener per spinner plus back and next
 * handlers, all holding this activity, and hides the code button. queryByCode shows the search
 * dialog and starts a cell load task for a given code.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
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

public class RegisterActivity2 extends ZDevActivity {
	
	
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

	@BindID(viewId = R.id.unit_spinner)
	Spinner unitSpinner;

	@BindID(viewId = R.id.house_spinner)
	Spinner houseSpinner;

	Dialog searchDialog;

	String numberId;

	@BindID(viewId = R.id.code_btn)
	private Button codeButton;

	List<String> cityList = new ArrayList<String>();

	List<String> communityList = new ArrayList<String>();

	List<String> buildingList = new ArrayList<String>();

	List<String> unitList = new ArrayList<String>();

	List<String> houseNameList = new ArrayList<String>();

	// 单元
	List<BBKRegisterUnit> units = null;
	// 总
	BBKRegisterTotal total = null;
	
	BBKRegisterSqTotal sqTotal=null;

	List<BBKRegisterHouse> houses = null;

	
	/**
	 * dataList is typed as BBKRegisterUnitTotal.Data entries and stays null until another class in
	 * this package sets it.
	 */
	List<BBKRegisterUnitTotal.Data> dataList=null;

	// 是否搜索
	private boolean searching = false;
	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void initData() {
		titleView.setText("注册");
		loadCities();
		searchDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
				.setMessage("正在搜索...").getDialog();
		searchDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new RegisterActivity2BackListener(this));
		nextButton.setOnClickListener(new RegisterActivity2NextListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		communitySpinner.setOnItemSelectedListener(new CellSelectedListener(this));
		buildingSpinner.setOnItemSelectedListener(new BuildingSelectedListener(this));
		unitSpinner.setOnItemSelectedListener(new UnitSelectedListener(this));
		houseSpinner.setOnItemSelectedListener(new HouseSelectedListener(this));
		// Hidden after the listeners are attached, so this screen shows no code button even though
		// it uses the same layout as the other register screens.
		codeButton.setVisibility(View.GONE);
	}

	private void loadCities() {
		new RegisterActivity2CityLoadTask(
				this).execute();
	}

	final void queryByCode(String code) {
		// searching is private and only set to true here, so the dialog appears for the first
		// query alone, while every call still starts a new cell load task.
		if (!searching) {
			Log.i("TAG", "进来了。。");
			searchDialog.show();
			searching = true;
		}
	    new RegisterActivity2CellLoadTask(
				this, code).execute();
	}
}
