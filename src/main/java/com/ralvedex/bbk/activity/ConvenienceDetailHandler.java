/*
 * Calls ConvenienceDetailActivity.loadData for every message it handles, whatever the message
 * holds.
 */
package com.ralvedex.bbk.activity;

import android.os.Handler;
import android.os.Message;

class ConvenienceDetailHandler extends Handler {

    final ConvenienceDetailActivity activity;

    ConvenienceDetailHandler(ConvenienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.loadData();
    }

}
