/*
 * Loads one page of topics into NeighborhoodFragment and shows it. doWork calls
 * TopicApi.loadUserTopicPage with the fragment's pageSize and pageIndex, the current house's
 * cellId and the login user's regUserId, writing the result to fragment.friends, the field
 * onResult then reads. A NetConnectErrorException is handled by the exception itself, and doWork
 * returns 0 either way.
 */
package com.ralvedex.bbk.fragment;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.DialogBuildUtils;

/**
     * 加载
     *
     */
    class NeighborhoodLoadTask extends ZDevAsyncExecutor {
       final NeighborhoodFragment fragment;
       NeighborhoodLoadTask(NeighborhoodFragment fragment) {
           this.fragment=fragment;
        }

        @Override
		public void onResult(int ret) {
        	  fragment.progressDialog.dismiss();
				if (null != fragment.friends&&fragment.friends.header.state.equals("0000")) {
					// Content is shown only when totalPage is not "0" and the list is non-empty;
					// otherwise a hint dialog with one button and no listener appears.
					if (!("0".equals(fragment.friends.data.totalPage))&&fragment.friends.data.resultsList.size() > 0) {
						    fragment.countText.setText("共" + fragment.friends.data.totalRecord + "条朋友圈动态");
						    if (null == fragment.friendAdapter) {
						     fragment.activityList
						     .setAdapter(fragment.friendAdapter);
						     // Fewer than 50 results marks the list as fully loaded; 50 or more
						     // leaves it open. For example, 30 items finish the list, while 50 do
						     // not.
						     if (!(fragment.friends.data.resultsList.size() < 50)) {
						     
						     } else {
						    	 fragment.activityList.finishedLoad("已显示全部");
						     }
						    }else{
						     
						     // The adapter's items are replaced by the fetched page, not appended
						     // to.
						     fragment.friendAdapter.items = fragment.friends.data.resultsList;
						     fragment.friendAdapter.notifyDataSetChanged();
						     if (!(fragment.friends.data.resultsList.size() < 50)) {
						     
						     } else {
						    	 fragment.activityList.finishedLoad("已显示全部");
						     }
						    }
						   } else {

					        new DialogBuildUtils(fragment.getActivity(),
					          DialogBuildUtils.DialogStyle.HintBtnDialog)
					          .setTitle("提示:")
					          .setMessage("当前没有朋友圈内容,赶快成为第一个发帖的人吧。")
					          .setYesButton("确定", null).getDialog().show();
					   }
				} else {
					NewDataToast.makeText(fragment.getActivity(), "加载失败")
							.show();
				}

		}

		@Override
		public int doWork() {
			try {
				AppContext appContext = (AppContext) AppContext.getInstance();
				TopicApi topicApi=new TopicApi();
				fragment.friends = topicApi.loadUserTopicPage(fragment.pageSize, fragment.pageIndex,
						appContext.currentHouse.cellId,
						appContext.loginUser.regUserId);
			} catch (NetConnectErrorException e) {
				e.handleException();
			}
			return 0;
		}
	}
