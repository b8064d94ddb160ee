/*
 * Opens a tapped volunteer-help item's detail page in OnlineBuyActivity, titled "详情", with a URL
 * built from that item's newsId.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

/**
 * 互助流信息点击事件
 *
 */
class VolunteerHelpItemClickListener implements AdapterView.OnItemClickListener {

    final VolunteerHelpFragment fragment;

    VolunteerHelpItemClickListener(VolunteerHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Taps on the list's footer view or the fragment's header view are ignored.
        if (view != fragment.volunteerList.footerView
                && view != fragment.headerView) {
            Intent intent = new Intent(fragment.getActivity(),
                    OnlineBuyActivity.class);
            intent.putExtra("head_name", "详情");
            // The index is position - 1 to skip the header row: position 1, the first item, reads
            // resultsList entry 0.
            intent.putExtra(
                    "url",
                    "http://www.community.example/"
                            + "service_api/"
                            + "app/volunteerNewsDetail.htm?newsId="
                            + fragment.news.data.resultsList.get(position - 1).newsId);
            fragment.startActivity(intent);
        }
    }
}
