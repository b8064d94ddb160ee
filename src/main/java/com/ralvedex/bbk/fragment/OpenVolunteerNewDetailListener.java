/*
 * Opens the first announcement's detail page in OnlineBuyActivity under the title "详情", with a URL
 * ending in that item's newsId.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

class OpenVolunteerNewDetailListener implements View.OnClickListener {

    final VolunteerNewResponseListener owner;

    OpenVolunteerNewDetailListener(VolunteerNewResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The owner's fragment.news is looked up when tapped, so the newest reply decides the
        // target; an empty results list makes the tap do nothing.
        if (owner.fragment.news.data.resultsList.size() > 0) {
            Intent intent = new Intent(owner.fragment.getActivity(), OnlineBuyActivity.class);
            intent.putExtra("head_name", "详情");
            intent.putExtra("url", "http://www.community.example/"
                    + "service_api/" + "app/volunteerNewsDetail.htm?newsId="
                    + owner.fragment.news.data.resultsList.get(0).newsId);
            owner.fragment.startActivity(intent);
        }
    }
}
