/*
 * Finishes the popular posts screen when its back view is clicked; no loading or reply state is
 * saved.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

class PopularityFriendsBackListener implements View.OnClickListener {
    final PopularityFriendsActivity popularityFriendsActivity;

    PopularityFriendsBackListener(PopularityFriendsActivity popularityFriendsActivity) {
        this.popularityFriendsActivity = popularityFriendsActivity;
    }

    @Override
    public void onClick(View v) {
        this.popularityFriendsActivity.finish();
    }
}
