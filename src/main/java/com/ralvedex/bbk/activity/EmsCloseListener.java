/*
 * Click handler that closes the EMSActivity screen it holds by finishing that activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class EmsCloseListener implements View.OnClickListener {

    final EMSActivity activity;

    EmsCloseListener(EMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
