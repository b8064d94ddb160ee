/*
 * Click handler that opens ComplaintActivity from the property fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.ComplaintActivity;

class OpenComplaintListener implements View.OnClickListener {

    final PropertyFragment2 fragment;

    OpenComplaintListener(PropertyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Intent's Context is the fragment's activity, so the fragment must be attached.
        Intent intent = new Intent(fragment.getActivity(), ComplaintActivity.class);
        fragment.startActivity(intent);
    }
}
