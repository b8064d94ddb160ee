/*
 * Pages through a list of picture strings passed in the Intent, starting at a chosen index.
 * initData reads the serializable "picList" and the int "position". Only for a non-empty list does
 * it build the PhotoAdapter and size the ViewFlow buffer and the CircleFlowIndicator to the list
 * length. initView attaches the page-switch and back listeners, each given this activity.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PhotoAdapter;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.CircleFlowIndicator;
import com.lanrilor.custom.view.ViewFlow;

import java.util.List;

public class PicHuaDongActivity extends ZDevActivity{
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.head_title)
	TextView titleView;
	@BindID(viewId = R.id.main_viewflow)
	private ViewFlow viewFlow;
	@BindID(viewId = R.id.main_viewflowindic)
	private CircleFlowIndicator flowIndicator;
	List<String> picList;
	private PhotoAdapter picAdapter = null;
	int position;
	@Override
	public int getLayoutId() {
		return R.layout.activity_pichd;
	}
	@Override
	public void initData() {
		Intent intent = getIntent();
		// This is an unchecked cast, so the extra must have been stored as a serializable List of
		// String. A missing extra gives null and skips setupViewFlow; a missing "position" key
		// reads as 0.
		picList = (List<String>) intent.getSerializableExtra("picList");
		position = intent.getExtras().getInt("position");
		if(null != picList && picList.size() > 0){
			setupViewFlow();
		}
	}
	@Override
	public void initView() {
		viewFlow.setOnViewSwitchListener(new PicViewSwitchListener(this));
		returnButton.setOnClickListener(new PicBackListener(this));	
	}
	/**
	 * The side buffer equals the list size, and the indicator receives the screen width in pixels
	 * plus the picture count. setSelection comes last, after the adapter and indicator are
	 * attached to the ViewFlow.
	 */
	private void setupViewFlow() {
		picAdapter = new PhotoAdapter(this, picList);
		viewFlow.setAdapter(picAdapter);
		viewFlow.setmSideBuffer(picList.size()); 
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		flowIndicator.setCircleCount(dm.widthPixels, picList.size());
		viewFlow.setFlowIndicator(flowIndicator);
		viewFlow.setTimeSpan(5000L);
		System.out.println("fifidkiii:"+position);
        viewFlow.setSelection(position);
	}
	
}
