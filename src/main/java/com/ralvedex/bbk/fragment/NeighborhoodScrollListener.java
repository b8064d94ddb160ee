/*
 * Hides NeighborhoodFragment's reply input whenever the list's scroll state changes: the reply box
 * is set to GONE and the soft keyboard is closed using hufEditText's window token. onScroll does
 * nothing.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class NeighborhoodScrollListener implements AbsListView.OnScrollListener {
        final NeighborhoodFragment fragment;
        NeighborhoodScrollListener(NeighborhoodFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            fragment.hfEt.setVisibility(View.GONE);
            // INPUT_METHOD_SERVICE is a static Context constant, here reached through the activity
            // instance.
            InputMethodManager imm = (InputMethodManager) fragment.getActivity()
                    .getSystemService(fragment.getActivity().INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(fragment.hufEditText.getWindowToken(), 0);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
        }
    }
