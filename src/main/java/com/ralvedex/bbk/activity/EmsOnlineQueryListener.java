/*
 * Opens the OnlineBuyActivity web screen, passing a parcel-query title and a fixed external
 * address as the head_name and url extras.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

class EmsOnlineQueryListener implements View.OnClickListener {

    final EMSActivity activity;

    EmsOnlineQueryListener(EMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, OnlineBuyActivity.class);
        intent.putExtra("head_name", "快递查询").putExtra("url", "http://m.kuaidi100.com");
        this.activity.startActivity(intent);
    }

}
