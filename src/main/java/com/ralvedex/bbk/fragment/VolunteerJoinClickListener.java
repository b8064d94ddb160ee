/*
 * Sends the volunteer-state toggle: shows the submit dialog, then posts the access id, the
 * logged-in user's regUserId and a signature, and hands the reply to
 * VolunteerChangeStateResponseListener.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;

/**
 * 参加或退出志愿者
 *
 */
class VolunteerJoinClickListener implements View.OnClickListener {

    final VolunteerBMFragment fragment;

    VolunteerJoinClickListener(VolunteerBMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Shown before sending; both callbacks of the response listener dismiss it.
        fragment.submitDialog.show();
        ZHttpPostRequest request = ZRequestCreator
                .createPostRequest(
                        fragment.getActivity(),
                        "http://www.community.example/service_api/regUser/changeVolunteerState.htm");
        request.addParam("accessId",
                "YOUR_ACCESS_ID");
        // No target state is sent; the response listener works out the new state from
        // loginUser.isVolunteer.
        request.addParam("userId", fragment.appContext.loginUser.regUserId);
        request.addSign("YOUR_SIGN_KEY");
        request.send(new VolunteerChangeStateResponseListener(VolunteerJoinClickListener.this));
    }

}
