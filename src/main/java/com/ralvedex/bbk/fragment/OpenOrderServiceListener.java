/*
 * Click handler that opens OrderServiceActivity from the BBK life fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OrderServiceActivity;

class OpenOrderServiceListener implements View.OnClickListener {


    final BBKLifeFragment fragment;

    OpenOrderServiceListener(BBKLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // Relies on getActivity() for the Context, so the fragment must be attached.
        fragment.startActivity(new Intent(fragment.getActivity(),
                OrderServiceActivity.class));
    }
}
