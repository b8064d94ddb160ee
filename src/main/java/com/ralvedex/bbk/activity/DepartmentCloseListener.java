/*
 * Click handler that closes the department screen it holds by finishing that activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class DepartmentCloseListener implements View.OnClickListener {

    final DepartmentActivity activity;

    DepartmentCloseListener(DepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
