/*
 * Opens the detail page for one carousel item. It starts OnlineBuyActivity with the header title
 * "详情" (details) and a detail-page URL that carries the item's estateId.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.bean.NewInfor;

class EstateDetailClickListener implements View.OnClickListener {
    final FlowImageAdapter adapter;
    private final NewInfor.ResultsList item;

    EstateDetailClickListener(FlowImageAdapter adapter, NewInfor.ResultsList item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
		// Starts the activity from the adapter's stored context; the item is fixed when getView
		// creates this listener.
		Intent intent = new Intent(adapter.context,OnlineBuyActivity.class);
		intent.putExtra("head_name", "详情");
		// estateId is appended unchanged as the query value, so an item with estateId 42 ends the
		// URL with estateId=42.
		intent.putExtra("url", "http://www.estate-portal.example/xbyzhxq_api/app/estateInfoDetail.htm?estateId="+item.estateId);
		adapter.context.startActivity(intent);
    }
}
