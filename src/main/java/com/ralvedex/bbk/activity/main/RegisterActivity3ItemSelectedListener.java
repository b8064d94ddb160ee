/*
 * Responds to spinner selections in RegisterActivity3 by showing a short 分享 toast, whatever the
 * position. When the selection is cleared, it writes an info log instead.
 */
package com.ralvedex.bbk.activity.main;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class RegisterActivity3ItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {

    final RegisterActivity3 activity;

    RegisterActivity3ItemSelectedListener(RegisterActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        Toast.makeText(activity, "分享", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        Log.i("TAG", "ccc...");
    }
}
