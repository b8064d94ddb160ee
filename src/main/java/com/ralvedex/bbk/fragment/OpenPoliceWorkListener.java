/*
 * Click handler that opens PoliceWorkActivity from the property fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.PoliceWorkActivity;

class OpenPoliceWorkListener implements View.OnClickListener {

    final PropertyFragment2 fragment;

    OpenPoliceWorkListener(PropertyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Intent is built on the fragment's activity, which must be present when the click
        // arrives.
        Intent intent = new Intent(fragment.getActivity(), PoliceWorkActivity.class);
        fragment.startActivity(intent);
    }
}
