/*
 * Opens a tapped news item from HouseFragment's list in OnlineBuyActivity, passing a title and a
 * detail-page URL built from the item's newsId.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

class HouseItemClickListener implements AdapterView.OnItemClickListener {

	final HouseFragment fragment;

	HouseItemClickListener(HouseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// the list has a header row, so data positions are shifted by one
		if (view != fragment.headerView) {
			Intent intent = new Intent(fragment.getActivity(), OnlineBuyActivity.class);
			intent.putExtra("head_name", "详情");
			// Position 1, the first row under the header, maps to resultsList index 0.
			// newInformation must already have been set by HouseNewsResponseListener.
			intent.putExtra("url", "http://www.community-portal.example/community_api/app/recentDetail.htm?newsId=" + fragment.newInformation.data.resultsList.get(position-1).newsId);
			fragment.startActivity(intent);
		}

	}

}
