/*
 * Reloads NeighborhoodFragment's topic list on pull-to-refresh, reaching the fragment through the
 * parent listener. doWork fetches with the same API and arguments as NeighborhoodLoadTask and
 * overwrites fragment.friends; onResult updates the count and list when the result is usable, then
 * ends the refresh.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;

/**
     * 刷新
     *
     */
    class NeighborhoodRefreshTask extends ZDevAsyncExecutor {
        final NeighborhoodRefreshListener parent;
        NeighborhoodRefreshTask(NeighborhoodRefreshListener parent) {
            this.parent = parent;
        }

        @Override
        public void onResult(int ret) {
            // Needs a non-null result, state "0000" and a non-empty list; totalPage is not
            // checked, and no failure message is shown.
            if (null != parent.fragment.friends && parent.fragment.friends.header.state.equals("0000") && parent.fragment.friends.data.resultsList.size() > 0) {
                parent.fragment.countText.setText("共" + parent.fragment.friends.data.totalRecord + "条朋友圈动态");
                if (null == parent.fragment.friendAdapter) {
                    parent.fragment.activityList.setAdapter(parent.fragment.friendAdapter);
                    if (!(parent.fragment.friends.data.resultsList.size() < 50)) {
                    	
                    } else {
                        parent.fragment.activityList.finishedLoad("已显示全部");
                    }
                } else {
                    // Only this branch, where an adapter already exists, replaces the items and
                    // shows the refresh-success toast.
                    parent.fragment.friendAdapter.items = parent.fragment.friends.data.resultsList;
                    parent.fragment.friendAdapter.notifyDataSetChanged();
                    NewDataToast.makeText(parent.fragment.getActivity(), "刷新成功")
                            .show();
                }
            }
            // Runs in every case, so finishRefresh is reached even after a failed or empty load.
            parent.fragment.pullRefreshView.finishRefresh();
        }

        @Override
        public int doWork() {
            try {
                AppContext appContext = (AppContext) AppContext.getInstance();
                TopicApi topicApi=new TopicApi();
                // pageIndex is passed as it stands, so the refresh fetches the fragment's current
                // page rather than a first page.
                parent.fragment.friends = topicApi.loadUserTopicPage(parent.fragment.pageSize, parent.fragment.pageIndex, appContext.currentHouse.cellId, appContext.loginUser.regUserId);
            } catch (NetConnectErrorException e) {
                e.handleException();
            }
            return 0;
        }
    }
