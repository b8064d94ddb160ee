/*
 * Handles the exit click on the order list screen. It finishes just that screen or, when fishFlag
 * is non-zero, every activity held in the application's activityList.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.view.View;

import com.ralvedex.bbk.app.AppContext;

import java.util.Iterator;

class OrderListExitListener implements View.OnClickListener {
    final OrderListActivity orderListActivity;

    OrderListExitListener(OrderListActivity orderListActivity) {
        this.orderListActivity = orderListActivity;
    }

    @Override
    public void onClick(View v) {
        // A non-zero flag closes every tracked activity as well
        if (this.orderListActivity.fishFlag != 0) {
            AppContext appContext = (AppContext) AppContext.getInstance();
            Iterator iterator = appContext.activityList.iterator();
            while (iterator.hasNext()) {
                ((Activity) iterator.next()).finish();
            }
            // The shared list is cleared only after the loop has finished each activity, so it no
            // longer holds references to closed screens.
            this.orderListActivity.finish();
            appContext.activityList.clear();
            return;
        }
        this.orderListActivity.finish();
    }
}
