package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ComplaintListItemClickListener implements AdapterView.OnItemClickListener {

    final ComplaintListActivity activity;

    ComplaintListItemClickListener(ComplaintListActivity activity) {
        this.activity = activity;
    }

    /**
     * Positions at or beyond the size of the suits list fall on the footer row, so clicks
     * there open nothing. A row click passes its suitWorkId under the key "repairWorkId".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        if (position < activity.suits.data.resultsList.size()) { // 判断是点击了加载更多【已显示全部】
            Intent intent = new Intent(activity, SuitDetailActivity.class);
            intent.putExtra("repairWorkId",
                    activity.suits.data.resultsList.get(position).suitWorkId);
            activity.startActivity(intent);
        }
    }

}
