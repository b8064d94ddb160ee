/*
 * Deprecated registration screen for picking an address. initData starts a city load task and
 * builds a non-cancelable search dialog. initView gives each spinner in the city, community,
 * building, unit and house chain its own listener, all holding this activity and able to reach its
 * package-visible lists and beans. queryByCode shows the search dialog and starts a cell load task
 * for a given code.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.util.Log;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKRegisterCom;
import com.ralvedex.bbk.bean.BBKRegisterHouse;
import com.ralvedex.bbk.bean.BBKRegisterSqTotal;
import com.ralvedex.bbk.bean.BBKRegisterTotal;
import com.ralvedex.bbk.bean.BBKRegisterUnit;
import com.ralvedex.bbk.bean.BBKRegisterUnit.BBKRegisterBuildUnit;
import com.ralvedex.bbk.bean.BBKRegisterUnitTotal;
import com.ralvedex.bbk.bean.Person;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RegisterActivity extends ZDevActivity {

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

	/**
	 * Name lists are package-visible and start empty, so the listener and task classes in this
	 * package, which hold this activity, can fill and read them.
	 */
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

	private List<BBKRegisterBuildUnit> buildUnitList = null;

	private BBKRegisterCom comBean = null;
	// 单元-总
	BBKRegisterUnitTotal unitTotal = null;
	private BBKRegisterBuildUnit selectedBuildUnit = null;
	List<BBKRegisterBuildUnit> unitsList = null;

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
		returnButton.setOnClickListener(new RegisterBackListener(this));
		nextButton.setOnClickListener(new RegisterNextListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		Person person=new Person();
		// A new Person is created here and passed only to the community spinner's listener.
		communitySpinner.setOnItemSelectedListener(new BuildingSelectListener(this, person));
		buildingSpinner.setOnItemSelectedListener(new UnitSelectListener(this));
		unitSpinner.setOnItemSelectedListener(new FloorSelectListener(this));
		houseSpinner.setOnItemSelectedListener(new HouseSelectListener(this));
	}

	private void loadCities() {
		new RegisterCityLoadTask(
				this).execute();
	}

	final void queryByCode(String code) {
		// searching is private and only ever set to true, so the dialog is shown on the first
		// query alone, while a new load task still starts on every call.
		if (!searching) {
			Log.i("TAG", "进来了。。");
			searchDialog.show();
			searching = true;
		}
		new RegisterCellLoadTask(
				this, code).execute();
	}

}
