/*
 * Handles taps on a police row's phone view. It takes the ViewHolder from the tag, checks that the
 * tapped view is that holder's phoneView, and passes the phone at holder.position to callPhone.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

class PoliceCallClickListener implements View.OnClickListener {
    final PoliceAdapter adapter;

    PoliceCallClickListener(PoliceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final PoliceAdapter.ViewHolder holder = (PoliceAdapter.ViewHolder)view.getTag();
        if(holder.phoneView == view){
            // The number is read from the adapter's list at the stored position, not from the text
            // shown in the view.
            adapter.callPhone(adapter.polices.get(holder.position).phone);
        }
    }
}
