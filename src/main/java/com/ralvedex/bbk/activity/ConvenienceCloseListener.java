/*
 * Click handler that closes the convenience detail screen it holds by finishing that activity.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class ConvenienceCloseListener implements View.OnClickListener {

    final ConvenienceDetailActivity activity;

    ConvenienceCloseListener(ConvenienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
