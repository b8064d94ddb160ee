/*
 * Opens the shop detail screen for a tapped row of the convenience shop list, passing the shop's
 * name, detail page address, id, heart count and coordinates as intent extras.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BBKConvenienceDetail;

class ConvenienceItemClickListener implements AdapterView.OnItemClickListener {

    final ConvenienceDetailActivity activity;

    ConvenienceItemClickListener(ConvenienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the size of the results list are ignored, so the get below stays in
        // range.
        if (position < this.activity.detail.data.resultsList.size()) {
            BBKConvenienceDetail.ResultsList data = this.activity.detail.data.resultsList.get(position);
            Intent intent = new Intent(this.activity,
                    LifeSeviceDetailActivity.class);
            intent.putExtra("head_name", data.shopName);
            // The shop id is appended to a fixed detail address to form the page the next screen
            // loads.
            intent.putExtra("url", "http://www.community-app.example/app_api/app/shopDetail.htm?shopId=" + data.shopId);
            intent.putExtra("shopId", data.shopId);
            intent.putExtra("heartCount", data.heartNum);
            intent.putExtra("latitude", data.latitude);
            intent.putExtra("longitude", data.longitude);
            this.activity.startActivity(intent);
        }
    }

}
