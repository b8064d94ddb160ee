/*
 * Click handler that opens EMSActivity from the property fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.EMSActivity;

/**
 * 快递信息
 *
 */
class OpenEmsListener implements View.OnClickListener {

    final PropertyFragment2 fragment;

    OpenEmsListener(PropertyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's activity serves as the Context, so a detached fragment cannot start it.
        Intent intent = new Intent(fragment.getActivity(), EMSActivity.class);
        fragment.startActivity(intent);
    }
}
