/*
 * Click handler that starts AllianceBusinessActivity from the BBK life fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.AllianceBusinessActivity;

class OpenAllianceBusinessListener implements View.OnClickListener {

    final BBKLifeFragment fragment;

    OpenAllianceBusinessListener(BBKLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity is the Intent's Context, so the fragment must be attached when
        // clicked.
        Intent intent = new Intent(fragment.getActivity(), AllianceBusinessActivity.class);
        fragment.startActivity(intent);
    }
}
