/*
 * Opens ConvenienceDetailActivity for one fixed shop type. The id and display name passed as
 * extras are constants, so every tap shows the same category whichever view was clicked.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.ConvenienceDetailActivity;

class ConvenienceClickListener implements View.OnClickListener {

	final LifeServiceFragment fragment;

	ConvenienceClickListener(LifeServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ConvenienceDetailActivity.class);
		intent.putExtra("shopTypeId", "1141776142300300");
		intent.putExtra("shopTypeName", "社区医疗");
		fragment.startActivity(intent);
	}

}
