package com.ralvedex.bbk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class PopularityFriendsScrollListener implements AbsListView.OnScrollListener {
    final PopularityFriendsActivity popularityFriendsActivity;

    PopularityFriendsScrollListener(PopularityFriendsActivity popularityFriendsActivity) {
        this.popularityFriendsActivity = popularityFriendsActivity;
    }

    /**
     * Runs on every scroll state change, return to idle included; View.GONE frees the
     * input's space too.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hide the reply input and the soft keyboard while scrolling
        this.popularityFriendsActivity.replyInputLayout.setVisibility(View.GONE);
        ((InputMethodManager) this.popularityFriendsActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.popularityFriendsActivity.replyEdit.getWindowToken(), 0);
    }

    /**
     * Nothing is needed per position; only state changes hide the input.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
