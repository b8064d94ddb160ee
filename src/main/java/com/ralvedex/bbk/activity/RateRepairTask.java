/*
 * Sends the user's comment and four star ratings for the current repair order and stores the reply
 * in packageReceipt. On a "0000" reply it reports success and locks the inputs.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

class RateRepairTask extends ZDevAsyncExecutor {

	final RateRepairListener owner;
	
	RateRepairTask(RateRepairListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(int resultCode) {
		// The dialog closes whatever the reply; only success locks the inputs, so the rating cannot
		// be sent twice from this screen.
		owner.activity.progressDialog.dismiss();
		if (owner.activity.packageReceipt != null && owner.activity.packageReceipt.header.state.equals("0000")) {
			NewDataToast.makeText(owner.activity, "评价成功").show();
			owner.activity.qualityBar.setIsIndicator(true);
			owner.activity.skillBar.setIsIndicator(true);
			owner.activity.attitudeBar.setIsIndicator(true);
			owner.activity.priceBar.setIsIndicator(true);
			owner.activity.contentEdit.setEnabled(false);
			owner.activity.commitButton.setVisibility(View.GONE);
		}
	}

	@Override
	public int doWork() {
		try {
			
			BbkApi api = new BbkApi();
			
			// Scores are sent as "index,stars" pairs joined by semicolons, in the order quality,
			// attitude, skill, price. Ratings are cut to whole numbers, so 4.5, 3, 5, 2 give
			// "0,4;1,3;2,5;3,2".
			owner.activity.packageReceipt = api.finishRepairWork(owner.activity.contentEdit.getText().toString(), owner.activity.workId, "0,"+(int)owner.activity.qualityBar.getRating()+";1,"+(int)owner.activity.attitudeBar.getRating()+";2,"+(int)owner.activity.skillBar.getRating()+";3,"+(int)owner.activity.priceBar.getRating());
			
		} catch (NetConnectErrorException e) {
			// On a network error packageReceipt keeps its old value, which is null if it was never
			// set.
			e.handleException();
		}
		
		return 0;
	}

}
