/*
 * Loads one page of the user's circle-of-friends topics and shows it in CircleOfFriendsFragment.
 * doWork calls TopicApi with the fragment's pageSize and pageIndex, plus the current house cell id
 * and the logged-in user id, and stores the reply in fragment.friends. onResult then reads that
 * shared field, so it depends on doWork having run first. A non-empty result sets the count text
 * and either creates the adapter or swaps its list in place; an empty one shows a hint dialog.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.adapter.CircleFriendsAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.DialogBuildUtils;

/**
 * 朋友圈加载任务
 */
class CircleLoadTask extends ZDevAsyncExecutor {

    final CircleOfFriendsFragment fragment;

    CircleLoadTask(CircleOfFriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code) {

        // Each nested check falls through silently: a null reply, a state other than "0000", or a
        // null list leaves the view untouched and shows no dialog.
        if (fragment.friends != null) {
            if (fragment.friends.header.state.equals("0000")) {
                if (fragment.friends.data.resultsList != null) {

                    // Content needs both totalPage not "0" and a non-empty list. For example,
                    // totalPage "0" with 3 items still goes to the empty hint.
                    if (!"0".equals(fragment.friends.data.totalPage) && fragment.friends.data.resultsList.size()>0) {
                        fragment.countText.setText("共" + fragment.friends.data.totalRecord
                                + "条朋友圈动态");

                        // The first load builds the adapter and binds it to the list; later loads
                        // reuse that adapter.
                        if (fragment.adapter == null) {
                            fragment.adapter = new CircleFriendsAdapter(
                                    fragment, fragment.friends.data.resultsList);
                            fragment.activityList.setAdapter(fragment.adapter);

                            // A page of fewer than 50 rows closes load-more with a done message.
                            // For example, 12 rows closes it, while exactly 50 leaves it open.
                            if (fragment.friends.data.resultsList.size() < 50) {
                                fragment.activityList.finishedLoad("已显示全部");
                            }

                        } else {
                            // Replacing the adapter's list field and then notifying redraws the
                            // new page; finishedOpen ends the pull-to-refresh state.
                            fragment.adapter.friends = fragment.friends.data.resultsList;
                            fragment.adapter.notifyDataSetChanged();
                            // page one again: load-more starts over from it
                            fragment.refreshPage = 1;
                            fragment.activityList.finishedOpen();

                            if (fragment.friends.data.resultsList.size() < 50) {
                                fragment.activityList.finishedLoad("已显示全部");
                            }

                        }
                    } else {
                        new DialogBuildUtils(fragment.getActivity(),
                                DialogBuildUtils.DialogStyle.HintBtnDialog).setTitle("提示:")
                                .setMessage("当前没有朋友圈内容,赶快成为第一个发帖的人吧。")
                                .setYesButton("确定", null).getDialog().show();
                    }

                }
            }

        }
    }

    @Override
    public int doWork() {
        try {
            AppContext appContext = (AppContext) AppContext.getInstance();

            TopicApi topicApi = new TopicApi();
            fragment.friends = topicApi.loadUserTopicPage(fragment.pageSize,
                    fragment.pageIndex, appContext.currentHouse.cellId,
                    appContext.loginUser.regUserId);
        } catch (NetConnectErrorException e) {
            // On a network failure friends is not reassigned and keeps its earlier value. onResult
            // may then show the previous page again, or do nothing if the value was null.
            e.handleException();
        }

        // The code is always 0, and onResult does not read it.
        return 0;
    }
}
