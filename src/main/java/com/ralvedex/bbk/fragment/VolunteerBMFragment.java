/*
 * Shows the volunteer sign-up screen. initData builds the loading and submit progress dialogs,
 * then calls loadData. loadData shows the loading dialog and sends two signed GET requests: one
 * for the logged-in user's profile and one for the first page of nine volunteers. Their replies go
 * to VolunteerProfileResponseListener and VolunteerParticipationResponseListener, and the join
 * button goes to VolunteerJoinClickListener. Each of these receives this fragment.
 */
package com.ralvedex.bbk.fragment;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.ParticipationFlowAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 志愿者报名
 * 
 *
 */
public class VolunteerBMFragment extends ZDevFragment {

	@BindID(viewId = R.id.head_img)
	RoundImageView headImageView;
	@BindID(viewId = R.id.user_name)
	TextView userNameView;
	@BindID(viewId = R.id.user_add)
	TextView userAddressView;
	@BindID(viewId = R.id.volunteer_btn)
	Button volunteerButton;
	@BindID(viewId = R.id.volunteer_gridView)
	ScrollGridView volunteerGridView;

	ParticipationFlowAdapter adapter = null;
	Dialog loadDialog;
	Dialog submitDialog;
	AppContext appContext;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_volunteerbm;
	}

	@Override
	public void initData() {
		loadDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载...").getDialog();
		// A touch outside either dialog does not cancel it.
		loadDialog.setCanceledOnTouchOutside(false);

		submitDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在提交...").getDialog();
		submitDialog.setCanceledOnTouchOutside(false);

		// Both dialogs must exist before loadData runs, because loadData shows loadDialog straight
		// away.
		loadData();
	}

	public void loadData() {
		loadDialog.show();

		// loadData needs a logged-in user, because loginUser is read for the userId parameter
		// without a null check.
		appContext = (AppContext) AppContext.getInstance();
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						getActivity(),
						"http://www.community-app.example/community_api/regUser/findRegUserInfoByUserId.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("userId",appContext.loginUser.regUserId);
		request.addSign("YOUR_SIGN_KEY");
		request.send(new VolunteerProfileResponseListener(this));

		ZHttpGetRequest volunteerRequest = ZRequestCreator
				.createGetRequest(
						getActivity(),
						"http://www.community-app.example/community_api/regUser/findVolunteerByPage.htm");
		volunteerRequest.addParam("accessId", "YOUR_ACCESS_ID");
		// countPerPages 9 and pageNumbers 1 ask for only the first nine volunteers; no later page
		// is requested in this class.
		volunteerRequest.addParam("countPerPages", "9");
		volunteerRequest.addParam("pageNumbers", "1");
		volunteerRequest.addSign("YOUR_SIGN_KEY");
		volunteerRequest.send(new VolunteerParticipationResponseListener(this));
	}

	@Override
	public void initView() {
		// initView only wires the join button; loading starts from initData.
		volunteerButton.setOnClickListener(new VolunteerJoinClickListener(this));
	}
}
