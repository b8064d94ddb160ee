/*
 * Screen with a house list view: initData shows a progress dialog straight away and starts
 * SwitchHouseLoadTask, and initView only wires the back image.
 */
package com.ralvedex.bbk.activity;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.util.DialogBuildUtils;

public class SwitchHouseActivity extends ZDevActivity {
	@BindID(viewId = R.id.actionbar_title)
	private TextView titleView;
	@BindID(viewId = R.id.actionbar_left)
	private ImageView backImage;
	@BindID(viewId = R.id.house_listView)
	ListView houseListView;
	Dialog progressDialog;
	BBKLoginTotal loginTotal;

	@Override
	public int getLayoutId() {
		return R.layout.activity_switchhouse;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在登录...").getDialog();
		// Outside touches cannot close the dialog, so it stays until other code dismisses it.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		titleView.setText("切换住所");
		loadHouses();
	}

	private void loadHouses() {
		new SwitchHouseLoadTask(this).execute();
	}

	@Override
	public void initView() {

		backImage.setOnClickListener(new SwitchHouseBackListener(this));
	}
}
