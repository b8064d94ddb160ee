/*
 * Starts IntegralGoodsActivity from the adapter's context when IntegralAdapter's header button is
 * tapped. The tapped view itself is not used.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralvedex.bbk.activity.IntegralGoodsActivity;

class IntegralGoodsClickListener implements OnClickListener {

    final IntegralAdapter adapter;

    IntegralGoodsClickListener(IntegralAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, IntegralGoodsActivity.class);
        adapter.context.startActivity(intent);
    }

}
