/*
 * Click handler that opens DepartmentActivity from the property fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.DepartmentActivity;

class OpenDepartmentListener implements View.OnClickListener {

    final PropertyFragment2 fragment;

    OpenDepartmentListener(PropertyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is the Context, so this depends on the fragment being attached when
        // tapped.
        Intent intent = new Intent(fragment.getActivity(), DepartmentActivity.class);
        fragment.startActivity(intent);
    }
}
