/*
 * Opens PoliceActivity for one station, passing its stationName and stationId as extras. The
 * station is the one captured when the row was bound.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.PoliceActivity;
import com.ralvedex.bbk.bean.Police.ResultsList;

/**
 * 查看派出所详情按钮事件
 *
 */
class PoliceDetailClickListener implements View.OnClickListener 
{
	final PoliceAdapter2 adapter;
	//派出所信息
	private final ResultsList station;

	PoliceDetailClickListener(PoliceAdapter2 adapter, ResultsList station) 
	{
		this.adapter = adapter;
		this.station = station;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.context, PoliceActivity.class);
		intent.putExtra("stationName", station.stationName);
		intent.putExtra("stationId", station.stationId);
		adapter.context.startActivity(intent);
	}

}
