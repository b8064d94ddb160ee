/*
 * Loads the newest private letters for the logged-in user in the background and shows them on the
 * list screen. doInBackground stores the response in activity.letterData, or null on a network
 * error. onResult reads that field after dismissing the progress dialog. An empty result opens a
 * hint dialog and a null or non-"0000" response shows a failure toast; otherwise the adapter is
 * created on first use, or given the new list and notified.
 */
package com.ralvedex.bbk.activity;

import android.os.Message;

import com.ralvedex.bbk.adapter.PrivateLetterAdapter;
import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;
import com.lanrilor.util.DialogBuildUtils;

/**
 * PrivateLetterActivity 数据加载
 */
class PrivateLetterLoadTask extends AsyncExecutor {
	final PrivateLetterActivity activity;

	PrivateLetterLoadTask(PrivateLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Message msg) {
		activity.progressDialog.dismiss();
		if (activity.letterData != null
				&& activity.letterData.header.state.equals("0000")) {

			// A total page count of "0" and an empty list both count as having no letters.
			if ("0".equals(activity.letterData.data.totalPage)
					|| activity.letterData.data.resultsList.size() <= 0) {
				new DialogBuildUtils(activity,
						DialogBuildUtils.DialogStyle.HintBtnDialog)
						.setTitle("提示:")
						.setMessage("当前没有私信内容,赶快和你亲密的人发送消息把。")
						.setYesButton("确定", null).getDialog().show();
			} else {

				if (null == activity.letterAdapter) {

					activity.letterAdapter = new PrivateLetterAdapter(
							activity, activity.letterData.data.resultsList);

					activity.listView.setAdapter(activity.letterAdapter);

					// Fewer than 20 items is treated as the last page, so loading more ends; with
					// 20 or more items it stays open.
					if (activity.letterData.data.resultsList.size() < 20)
						activity.listView.finishedLoad("已显示全部");
				} else {

					activity.letterAdapter.items  =  activity.letterData.data.resultsList;
					activity.letterAdapter.notifyDataSetChanged();
					if (activity.letterData.data.resultsList.size() < 20)
						activity.listView.finishedLoad("已显示全部");
				}
			}
		} else {
			NewDataToast.makeText(activity, "加载失败").show();
		}
	}

	@Override
	public Message doInBackground() {

		try {
			AppContext appContext = (AppContext) AppContext.getInstance();
			MessageApi messageApi = new MessageApi();
			// 加载私信内容
			activity.letterData  = messageApi.loadNewestMessages(              
					activity.pageSize, activity.pageNumber,
					appContext.loginUser.regUserId);                     //请求参数
			
			System.out.println("私信内容"+activity.letterData.toString());
		} catch (NetConnectErrorException e) {
			activity.letterData = null;
			e.handleException();
		}

		return new Message();
	}

}
