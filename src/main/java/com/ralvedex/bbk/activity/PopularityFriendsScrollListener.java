package com.ralvedex.bbk.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class PopularityFriendsScrollListener implements AbsListView.OnScrollListener {
    final PopularityFriendsActivity popularityFriendsActivity;

    PopularityFriendsScrollListener(PopularityFriendsActivity popularityFriendsActivity) {
        this.popularityFriendsActivity = popularityFriendsActivity;
    }

    /**
     * Runs on every scroll state change, return to idle included; setVisibility(8) is View.GONE,
     * so the input's space is freed too.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hide the reply input and the soft keyboard while scrolling
        this.popularityFriendsActivity.replyInputLayout.setVisibility(8);
        ((InputMethodManager) this.popularityFriendsActivity.getSystemService("input_method")).hideSoftInputFromWindow(this.popularityFriendsActivity.replyEdit.getWindowToken(), 0);
    }

    /**
     * Nothing is needed per position; only state changes hide the input.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
