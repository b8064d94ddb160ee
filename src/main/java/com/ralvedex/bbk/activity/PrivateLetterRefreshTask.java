/*
 * Refreshes the newest private letters when the list is pulled down. doInBackground writes the
 * result into activity.letterData and sets msg.arg1 to 1 on a network error. onResult updates the
 * list only for arg1 0, a non-null response and header state "0000", and it always stops the
 * refresh indicator.
 */
package com.ralvedex.bbk.activity;

import android.os.Message;

import com.ralvedex.bbk.adapter.PrivateLetterAdapter;
import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

/**
 * 下拉刷新私信列表
 */
class PrivateLetterRefreshTask extends AsyncExecutor{
     final PrivateLetterRefreshListener listener;
     
 	PrivateLetterRefreshTask(PrivateLetterRefreshListener listener) {
		super();
		this.listener = listener;
	}

 	@Override
 	public void onResult(Message msg) {
 		// A failed request leaves letterData as the earlier load stored it, so arg1 rather than
 		// the field marks the failure.
 		if (msg.arg1 == 0 && listener.activity.letterData != null
 				&& listener.activity.letterData.header.state.equals("0000")) {
 			
 			// An empty refreshed list leaves the items already shown in place.
 			if (listener.activity.letterData.data.resultsList.size() > 0) {
 			
 				if (null == listener.activity.letterAdapter) {

 					listener.activity.letterAdapter = new PrivateLetterAdapter(
 							 listener.activity, listener.activity.letterData.data.resultsList);

 					listener.activity.listView.setAdapter(listener.activity.letterAdapter);

 					// The under-20 check runs only when the adapter is first made here; refilling
 					// an existing adapter leaves the load-more state as it was.
 					if (listener.activity.letterData.data.resultsList.size() < 20)
 						listener.activity.listView.finishedLoad("已显示全部");
 				} else {

 					listener.activity.letterAdapter.items  =  listener.activity.letterData.data.resultsList;
 					listener.activity.letterAdapter.notifyDataSetChanged();
 					NewDataToast.makeText(listener.activity, "刷新成功").show();
 				}
 			}
 		}
 		
 		listener.activity.refreshView.finishRefresh();
 	}

 	@Override
 	public Message doInBackground() {

 		// arg1 1 tells onResult the request failed on the network.
 		Message msg = new Message();
 		try {
 			AppContext appContext = (AppContext) AppContext.getInstance();
 			MessageApi messageApi = new MessageApi();
 			// 加载私信内容
 			listener.activity.letterData  = messageApi.loadNewestMessages(              
 					listener.activity.pageSize, listener.activity.pageNumber,
 					appContext.loginUser.regUserId);                     //请求参数
 			
 		} catch (NetConnectErrorException e) {
 			e.handleException();
 			msg.arg1 = 1;
 		}

 		return msg;
 	}

}
