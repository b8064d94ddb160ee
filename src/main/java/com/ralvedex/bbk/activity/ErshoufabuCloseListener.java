/*
 * Click handler that closes the ErshoufabuActivity screen it holds by finishing that activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ErshoufabuCloseListener implements View.OnClickListener {

    final ErshoufabuActivity activity;

    ErshoufabuCloseListener(ErshoufabuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
