/*
 * Handles a like tap on an activity-list row. It shows a progress dialog with the message "正在点赞"
 * (liking in progress) and keeps it in the adapter's dialog field. It then starts an
 * ActiveLikeTask with this listener, the row's Active and the row's view holder.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.BBKActiveList;
import com.lanrilor.util.DialogBuildUtils;

class LikeClickListener implements View.OnClickListener {
    final ActiveListAdapter adapter;
    private final BBKActiveList.Active active;

    LikeClickListener(ActiveListAdapter adapter, BBKActiveList.Active active) {
        this.adapter = adapter;
        this.active = active;
    }

    @Override
    public void onClick(View view) {

        /**
         * 点赞
         */
        adapter.dialog = new DialogBuildUtils(adapter.context,
                DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在点赞").getDialog();
        adapter.dialog.show();

        // The tapped view's tag has to be the row's ActiveListAdapter.ActiveViewHolder, or this
        // cast throws ClassCastException after the dialog is already showing.
        ActiveListAdapter.ActiveViewHolder vh = (ActiveListAdapter.ActiveViewHolder) view.getTag();
        new ActiveLikeTask(this, active, vh).execute();
    }
}
