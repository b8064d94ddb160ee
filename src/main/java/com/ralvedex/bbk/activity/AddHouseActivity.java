/*
 * Collects a new residence through chained spinners for city, community, building, unit and house,
 * plus a spinner for the user's relation to the house, and submits it through
 * AddHouseSubmitListener. initData fills the relation spinner, builds the submit progress dialog
 * and starts the city load. initView attaches one listener per spinner, each given this activity
 * so it can reach the package-visible name lists, result beans and loadCommunities. The name lists
 * start empty and the result beans start null, so code reading them must allow for a load that has
 * not finished.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKDoorplate;
import com.ralvedex.bbk.bean.BBKRegisterHouse;
import com.ralvedex.bbk.bean.BBKRegisterSqTotal;
import com.ralvedex.bbk.bean.BBKRegisterTotal;
import com.ralvedex.bbk.bean.BBKRegisterUnit;
import com.ralvedex.bbk.bean.BBKRegisterUnitTotal;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

import java.util.ArrayList;
import java.util.List;

public class AddHouseActivity extends ZDevActivity {

	@BindID(viewId = R.id.actionbar_title)
	private TextView titleText;

	@BindID(viewId = R.id.actionbar_left)
	private ImageView backButton;

	@BindID(viewId = R.id.next_btn)
	private Button nextButton;

	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressBar;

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

	@BindID(viewId = R.id.selects_pinner)
	Spinner userTypeSpinner;
	
	Dialog progressDialog;

	/**
	 * One display-name list per cascade level, created empty so they are never null.
	 */
	List<String> cityNames = new ArrayList<String>();
	List<String> communityNames = new ArrayList<String>();
	List<String> buildingNames = new ArrayList<String>();
	List<String> unitNames = new ArrayList<String>();
	List<String> houseNames = new ArrayList<String>();
	/**
	 * Results of each level's load; null until something stores a result.
	 */
	List<BBKRegisterUnit> units = null;
	BBKRegisterTotal registerTotal = null;
	BBKRegisterSqTotal sqTotal = null;
	List<BBKRegisterHouse> houses = null;
	List<BBKRegisterUnitTotal.Data> unitTotalData = null;
	
	private boolean isUploading = false;
	private List<String> userTypeNames = new ArrayList<String>();

	String selectedValue;

	BBKRegisterUnitTotal unitTotal = null;
	BBKRegisterUnit.BBKRegisterBuildUnit buildUnit = null;
	BBKDoorplate doorplate = null;
	boolean isFirstLoad = true;

	@Override
	public int getLayoutId() {
		return R.layout.activity_addhouse;
	}

	@Override
	public void initData() {
		// Entry order fixes the spinner positions: 0 is the owner, 1 is an owner's family member.
		userTypeNames.add("业主");
		userTypeNames.add("业主家属");
		titleText.setText("添加住所");
		// loadCities itself never touches progressDialog, which is created on the next line.
		loadCities();
		progressDialog = new DialogBuildUtils(AddHouseActivity.this, DialogBuildUtils.DialogStyle.ProgressDialog)
		.setMessage("正在提交...").getDialog();
		// Touches outside the dialog do not dismiss it.
		progressDialog.setCanceledOnTouchOutside(false);
		// simple_spinner_item draws the closed spinner; the dropdown resource set below draws the
		// open list.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				AddHouseActivity.this, android.R.layout.simple_spinner_item,
				userTypeNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		userTypeSpinner.setAdapter(adapter);
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new AddHouseBackListener(AddHouseActivity.this));
		nextButton.setOnClickListener(new AddHouseSubmitListener(AddHouseActivity.this));
		// Listener names do not match their spinners one to one: the community spinner gets
		// BuildingSelectedListener and the building spinner gets UnitSelectedListener.
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(AddHouseActivity.this));
		communitySpinner.setOnItemSelectedListener(new BuildingSelectedListener(AddHouseActivity.this));
		buildingSpinner.setOnItemSelectedListener(new UnitSelectedListener(AddHouseActivity.this));
		unitSpinner.setOnItemSelectedListener(new UnitSpinnerListener(AddHouseActivity.this));
		houseSpinner.setOnItemSelectedListener(new HouseSpinnerListener(AddHouseActivity.this));
	}

	private void loadCities() {
		new CityLoadTask(AddHouseActivity.this).execute();
	}

	/**
	 * Package-visible so same-package listeners can call it. The dialog branch runs only when
	 * isUploading is already true, and it leaves the flag true. A new CommunityLoadTask starts on
	 * every call, whatever the flag.
	 */
	final void loadCommunities(String cityId) {
		if(isUploading){
			Log.i("TAG", "进来了。。");
			progressDialog.show();
			isUploading = true;
		}
		new CommunityLoadTask(AddHouseActivity.this, cityId).execute();
	}

	/**
	 * Private, unlike loadCommunities, so only this class can start a unit load; it uses the same
	 * isUploading guard.
	 */
	private void loadUnits(String buildingId) {
		if(isUploading){
			Log.i("TAG", "进来了。。");
			progressDialog.show();
			isUploading = true;
		}
		// Takes a building id. Like loadCommunities, it starts a fresh task on every call.
		new AddHouseLoadTask(AddHouseActivity.this, buildingId).execute();
	}

}
