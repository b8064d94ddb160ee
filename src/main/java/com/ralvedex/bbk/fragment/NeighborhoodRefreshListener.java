/*
 * Pull-to-refresh listener for NeighborhoodFragment: each refresh gesture starts a new
 * NeighborhoodRefreshTask, which reaches the fragment through this listener's fragment field.
 */
package com.ralvedex.bbk.fragment;

import com.lanrilor.custom.view.PullRefreshView;

class NeighborhoodRefreshListener implements PullRefreshView.OnPullRefreshListener{
        final NeighborhoodFragment fragment;
        NeighborhoodRefreshListener(NeighborhoodFragment fragment) {
            this.fragment = fragment;
        }
        @Override
        public void onRefresh() {
           new NeighborhoodRefreshTask(this).execute();
        }
    }
