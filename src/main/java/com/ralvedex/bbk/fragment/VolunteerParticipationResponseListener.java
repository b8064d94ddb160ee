/*
 * Shows the help items the user took part in: a parsed Participation reply with state "0000" and
 * at least one entry puts a new ParticipationFlowAdapter into fragment.adapter and onto the grid.
 */
package com.ralvedex.bbk.fragment;

import android.util.Log;

import com.ralvedex.bbk.adapter.ParticipationFlowAdapter;
import com.ralvedex.bbk.bean.Participation;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

/**
 * 添加参加的互助信息
 *
 */
class VolunteerParticipationResponseListener implements ResponseListener {

    final VolunteerBMFragment fragment;

    VolunteerParticipationResponseListener(VolunteerBMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first so an unparsed reply, which returns early, still closes the dialog.
        fragment.loadDialog.dismiss();
        Log.i("TAG", response);
        Participation participations = ZDevBeanUtils.jsonToBean(response,
                Participation.class);
        if (participations == null) {
            return;
        }
        // An empty list or another state leaves the grid and fragment.adapter unchanged.
        if (participations.header.state.equals("0000")
                && participations.data.resultsList.size() > 0) {
            fragment.adapter = new ParticipationFlowAdapter(fragment.getActivity(),
                    participations.data.resultsList);
            fragment.volunteerGridView.setAdapter(fragment.adapter);
        }
    }

    @Override
    public void onFinish() {
        // Closes the dialog and shows the "请检查网络连接..." toast asking the user to check the network.
        fragment.loadDialog.dismiss();
        NewDataToast.makeText(fragment.getActivity(), "请检查网络连接...")
                .show();
    }
}
