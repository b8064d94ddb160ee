/*
 * Shows a read-only profile for one user from six string extras in the launching Intent. initData
 * copies each extra into a field and then into its matching TextView, and builds the header title
 * from the name. initView gives the return and confirm buttons listeners that receive this
 * activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

public class PersonalDataActivity extends ZDevActivity {

	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;
	@BindID(viewId = R.id.tx_user)
	private TextView userNameView;
	@BindID(viewId = R.id.tx_shouji)
	private TextView mobileView;
	@BindID(viewId = R.id.tx_shequ)
	private TextView cellNameView;
	@BindID(viewId = R.id.tx_loudong)
	private TextView buildingNameView;
	@BindID(viewId = R.id.tx_danyuan)
	private TextView unitNameView;
	@BindID(viewId = R.id.tx_menpai)
	private TextView numberNameView;
	@BindID(viewId = R.id.bu_yes)
	private Button confirmButton;
	
	/**
	 * These six fields are filled only from Intent extras in initData, so an absent extra leaves
	 * its field null.
	 */
	private String userName;
	String mobile;
	String cellName;
	String buildingName;
	String unitName;
	String numberName;
	@Override
	public int getLayoutId() {
		return R.layout.activity_personaldata;
	}

	@Override
	public void initData() {	
		// The name is read under the key "ruserName". A caller using any other key leaves it null,
		// and the title concatenation then shows the text "null" before the suffix.
		userName = getIntent().getStringExtra("ruserName");
		mobile = getIntent().getStringExtra("mobile");
		cellName = getIntent().getStringExtra("cellName");
		buildingName = getIntent().getStringExtra("buildingName");
		unitName = getIntent().getStringExtra("unitName");
		numberName = getIntent().getStringExtra("numberName");
		
		// The header's service entry is hidden and its return button shown, because this screen
		// only displays data.
		serviceView.setVisibility(View.GONE);
		titleView.setText(userName + "的个人资料");
		returnButton.setVisibility(View.VISIBLE);
	
		userNameView.setText(userName);
		mobileView.setText(mobile);
		cellNameView.setText(cellName);
		buildingNameView.setText(buildingName);
		unitNameView.setText(unitName);
		numberNameView.setText(numberName);
	}

	@Override
	public void initView() {
		returnButton.setOnClickListener(new PersonalDataBackListener(this));	
		confirmButton.setOnClickListener(new PersonalDataCloseListener(this));
	}
	
}
