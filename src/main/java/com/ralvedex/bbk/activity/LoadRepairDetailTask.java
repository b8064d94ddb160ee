/*
 * Loads one repair order by the activity's workId and fills the detail screen with it. doWork
 * stores the reply in repairDetail. On a "0000" reply, onResult shows the time, type, text and
 * pictures, then uses stateSort to choose which stages appear. Stage 4 shows the stored rating and
 * locks the same inputs that RateRepairTask locks after a rating is sent.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.adapter.RepairImageUrlAdapter;
import com.ralvedex.bbk.api.BbkApi;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.ZDevStringUtils;

import java.text.DateFormat;
import java.util.Date;

class LoadRepairDetailTask extends ZDevAsyncExecutor {

	final RepairsDetailActivity activity;
	
	LoadRepairDetailTask(RepairsDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(int code) {
		activity.progressLayout.setVisibility(View.GONE);
		
		if (activity.repairDetail != null && activity.repairDetail.header.state.equals("0000")) {
			// starttime is taken as milliseconds since the epoch and formatted in the device's
			// default locale.
			Date date = new Date(activity.repairDetail.data.starttime);
			DateFormat format = DateFormat.getDateTimeInstance();
			activity.timeText.setText(format.format(date));
			
			activity.typeText.setText(activity.repairDetail.data.typeName);
			
			activity.detailText.setText(activity.repairDetail.data.repairContent);
			
			// With no pictures, the grid keeps whatever adapter it had.
			if (activity.repairDetail.data.imgList.size() > 0) {
				RepairImageUrlAdapter adapter = new RepairImageUrlAdapter(activity, activity.repairDetail.data.imgList);
				activity.photoGrid.setAdapter(adapter);
			}
			
			// A non-numeric stateSort throws NumberFormatException; a number outside 1 to 4
			// matches no case and leaves the layouts untouched.
			switch (Integer.parseInt(activity.repairDetail.data.stateSort)) {
				case 1:
					activity.twoLayout.setVisibility(View.GONE);
					activity.threeLayout.setVisibility(View.GONE);
					activity.fourLayout.setVisibility(View.GONE);
					break;
				// Stage 2 reads entry 0 of repairRunList, so that list must hold at least one
				// entry here.
				case 2:
					activity.threeLayout.setVisibility(View.GONE);
					activity.fourLayout.setVisibility(View.GONE);
					//维修师傅姓名
					if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.mobileNo)) {
						activity.repairerName.setText(activity.repairDetail.data.repairmanName+"("+activity.repairDetail.data.mobileNo+")");
					}
					else {
						// With a mobile number the name reads as name(number); without one, the
						// compound drawables are removed and only the name is shown.
						activity.repairerName.setCompoundDrawables(null, null, null, null);
						activity.repairerName.setText(activity.repairDetail.data.repairmanName);
					}
					
					//客服回复
					if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.repairRunList.get(0).runContent)) {
						activity.replyText.setText("客服回复：" + activity.repairDetail.data.repairRunList.get(0).runContent);
					}
					else {
						activity.replyText.setVisibility(View.GONE);
					}
					
					activity.repairTime.setText(format.format(new Date(activity.repairDetail.data.repairRunList.get(0).starttime)));
					break;
				// Stage 3 also reads entry 1 of repairRunList for the completion note, so that
				// list needs two entries; fourLayout is not hidden here.
				case 3:
					//客服回复
					if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.repairRunList.get(0).runContent)) {
						activity.replyText.setText("客服回复：" + activity.repairDetail.data.repairRunList.get(0).runContent);
					}
					else {
						activity.replyText.setVisibility(View.GONE);
					}
					
					if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.mobileNo)) {
						activity.repairerName.setText(activity.repairDetail.data.repairmanName+"("+activity.repairDetail.data.mobileNo+")");
					} 
					else {
						activity.repairerName.setCompoundDrawables(null, null, null, null);
						activity.repairerName.setText(activity.repairDetail.data.repairmanName);
					}
					
					activity.repairTime.setText(format.format(new Date(activity.repairDetail.data.repairRunList.get(0).starttime)));
					activity.completeText.setText(activity.repairDetail.data.repairRunList.get(1).runContent);
					// append adds to the label's existing text, so a label "Cost" with cost 50
					// becomes "Cost:50".
					activity.costText.append(":"+activity.repairDetail.data.cost);
					break;
				case 4:
					//客服回复
					if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.repairRunList.get(0).runContent)) {
						activity.replyText.setText("客服回复：" + activity.repairDetail.data.repairRunList.get(0).runContent);
					}
					else {
						activity.replyText.setVisibility(View.GONE);
					}
					
					if (!ZDevStringUtils.isEmpty(activity.repairDetail.data.mobileNo)) {
						activity.repairerName.setText(activity.repairDetail.data.repairmanName+"("+activity.repairDetail.data.mobileNo+")");
					}
					else {
						activity.repairerName.setCompoundDrawables(null, null, null, null);
						activity.repairerName.setText(activity.repairDetail.data.repairmanName);
					}
					
					activity.repairTime.setText(format.format(new Date(activity.repairDetail.data.repairRunList.get(0).starttime)));
					
					activity.completeText.setText(activity.repairDetail.data.repairRunList.get(1).runContent);
					activity.costText.append(":"+activity.repairDetail.data.cost);
					
					// Shows the user's earlier comment and removes the submit button, so the
					// rating cannot be sent again.
					activity.contentEdit.setText(activity.repairDetail.data.userRecontent);
					activity.contentEdit.setEnabled(false);
					activity.commitButton.setVisibility(View.GONE);
					
					// repairResult entries 0 to 3 are read as quality, attitude, skill and price,
					// the same order RateRepairTask numbers them in; each score must parse as a
					// float.
					activity.qualityBar.setRating(Float.parseFloat(activity.repairDetail.data.repairResult.get(0).score));
					activity.qualityBar.setIsIndicator(true);
					
					activity.attitudeBar.setRating(Float.parseFloat(activity.repairDetail.data.repairResult.get(1).score));
					activity.attitudeBar.setIsIndicator(true);
					
					activity.skillBar.setRating(Float.parseFloat(activity.repairDetail.data.repairResult.get(2).score));
					activity.skillBar.setIsIndicator(true);
					
					activity.priceBar.setRating(Float.parseFloat(activity.repairDetail.data.repairResult.get(3).score));
					activity.priceBar.setIsIndicator(true);
					break;
			}
		}
	}

	@Override
	public int doWork() {
		try {
			BbkApi api = new BbkApi();
			activity.repairDetail = api.getRepairDetail(activity.workId);
		} catch (NetConnectErrorException e) {
			// On a network error repairDetail keeps its previous value, which is null if it was
			// never loaded.
			e.handleException();
		}
		
		return 0;
	}

}
