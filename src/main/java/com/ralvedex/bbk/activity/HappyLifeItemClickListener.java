/*
 * Opens HappyLifeDetailActivity for the tapped article, passing its publicationId under the "id"
 * extra.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BBKHappyLife;

class HappyLifeItemClickListener implements AdapterView.OnItemClickListener {

	final HappyLifeActivtiy activity;

	HappyLifeItemClickListener(HappyLifeActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View v, int position,
			long id) {
		// Taps on the footer or header view are ignored. Other rows read the adapter at position -
		// 1, e.g. position 1 reads item 0.
		if (v == activity.listView.footerView || v == activity.headerView) {
		} else {
			BBKHappyLife.HappyLife hl = activity.adapter.items
					.get(position - 1);
			Intent intent = new Intent(activity, HappyLifeDetailActivity.class);
			intent.putExtra("id", hl.publicationId);
			activity.startActivity(intent);
		}
	}
}
