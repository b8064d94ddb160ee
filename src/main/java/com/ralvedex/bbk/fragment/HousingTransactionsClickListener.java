/*
 * Starts HousingTransactionsActivity when its view in LifeServiceFragment is tapped; the Intent
 * uses the fragment's host activity as context and carries no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.HousingTransactionsActivity;

class HousingTransactionsClickListener implements View.OnClickListener {

	final LifeServiceFragment fragment;

	HousingTransactionsClickListener(LifeServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), HousingTransactionsActivity.class);
		fragment.startActivity(intent);
	}

}
