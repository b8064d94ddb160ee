/*
 * Guest-browsing screen: initData sets the title and initView hands this activity to three
 * listeners for the back button, the life-query image and the about image.
 */
package com.ralvedex.bbk.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;

public class TouristActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	@BindID(viewId = R.id.life_query_btn)
	private ImageView lifeQueryButton;

	@BindID(viewId = R.id.guanyu_btn)
	private ImageView aboutButton;

	@Override
	public int getLayoutId() {
		return R.layout.activity_tourist;
	}

	@Override
	public void initData() {
		titleView.setText("游客浏览");
	}

	@Override
	public void initView() {
		// No other state exists here; the screen's behaviour lies in these three listeners, each
		// built with this activity.
		backButton.setOnClickListener(new TouristBackListener(this));
		lifeQueryButton.setOnClickListener(new TouristLifeQueryListener(this));
		aboutButton.setOnClickListener(new TouristAboutListener(this));
	}
}
