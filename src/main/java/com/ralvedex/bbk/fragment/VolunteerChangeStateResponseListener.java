/*
 * Handles the reply to a volunteer join or leave request: it dismisses the fragment's submit
 * dialog, and on state "0000" flips loginUser.isVolunteer and the button label; any other state
 * shows the server's msg in a toast.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.bean.Success;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 处理志愿者状态切换结果
 *
 */
class VolunteerChangeStateResponseListener implements ResponseListener {

    final VolunteerJoinClickListener owner;

    VolunteerChangeStateResponseListener(VolunteerJoinClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Log.i("TAG", response);
        // Dismissed before parsing so the dialog closes even when the reply cannot be parsed and
        // the method returns early.
        owner.fragment.submitDialog.dismiss();
        Success success = ZDevBeanUtils.jsonToBean(response,
                Success.class);
        if (success == null) {
            return;
        }
        if (success.header.state.equals("0000")) {
            // Read before it is changed, so the branch follows the state the request was sent
            // from: 0 becomes 1 with the label "退出志愿者", anything else becomes 0 with "参加志愿者".
            if (owner.fragment.appContext.loginUser.isVolunteer == 0) {
                NewDataToast
                        .makeText(owner.fragment.getActivity(), "报名成功")
                        .show();
                owner.fragment.volunteerButton.setText("退出志愿者");
                owner.fragment.appContext.loginUser.isVolunteer = 1;
            } else {
                owner.fragment.volunteerButton.setText("参加志愿者");
                owner.fragment.appContext.loginUser.isVolunteer = 0;
                NewDataToast.makeText(owner.fragment.getActivity(), "已退出").show();
            }

        } else {
            NewDataToast.makeText(owner.fragment.getActivity(),
                    success.header.msg).show();
        }
    }

    @Override
    public void onFinish() {
        // Also dismisses the dialog, so it closes whichever callback runs.
        owner.fragment.submitDialog.dismiss();
    }
}
