/*
 * Fetches a topic page for the current house's cell into BBKLifeFragment.friends and shows it in
 * the fragment's newListView. doWork handles network errors itself and still returns 0, so
 * onResult decides by checking the field: it acts only when the result is non-null, its state is
 * "0000" and its list is non-empty. On the first such result the adapter is created and the list
 * made visible; later results swap the adapter's items and notify it.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

import com.ralvedex.bbk.adapter.ForumListAdapter;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.app.ZDevAsyncExecutor;
import com.lanrilor.exception.NetConnectErrorException;

/**
 * <p>Title:LifeNewsLoader</p>
 *
 */

class LifeNewsLoader extends ZDevAsyncExecutor {

	final BBKLifeFragment fragment;
	
	LifeNewsLoader(final BBKLifeFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code) {
		// 加载最新热门话题
		if(fragment.friends!=null&&fragment.friends.header.state.equals("0000")&&fragment
				.friends.data.resultsList.size()>0)
		{
			// 创建并显示数据
			if(fragment.friendsAdapter==null)
			{
				fragment.friendsAdapter = new ForumListAdapter(fragment.getActivity() , 
						fragment.friends.data.resultsList);
				fragment.newListView.setAdapter(fragment.friendsAdapter);
				fragment.newListView.setVisibility(View.VISIBLE);
			}
			else
			{
				fragment.friendsAdapter.items = fragment.friends.data.resultsList;
				fragment.friendsAdapter.notifyDataSetChanged();
			}
			// Reached only on the success path, so a failed or empty load does not call
			// finishedLoad.
			fragment.newListView.finishedLoad("2条最新记录");
		}
	}

	@Override
	public int doWork() {
		try {
			// 声明应用程序上下文
			final AppContext context = (AppContext) AppContext.getInstance();
			
			final TopicApi api = new TopicApi();
			fragment.friends = api.loadTopicPage(2, 
					1, context.currentHouse.cellId);
		} catch (NetConnectErrorException e) {
			e.handleException();
		}
		return 0;
	}
}
