/*
 * Loads one page of the conversation with the activity's mobile number in the background and shows
 * it on the detail screen. doInBackground stores the response in activity.privateLetter, or null
 * on a network error. onResult reads that same field, so the two steps share state through the
 * activity rather than through the returned Message. An empty result opens a hint dialog and a
 * failure shows a toast; otherwise the list adapter is created or refilled.
 */
package com.ralvedex.bbk.activity;

import android.os.Message;

import com.ralvedex.bbk.adapter.LetterListAdapter;
import com.ralvedex.bbk.api.MessageApi;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;
import com.lanrilor.util.DialogBuildUtils;

/**
 * PrivateLetter_DetailedActivity 数据加载
 */
class PrivateLetterDetailLoadTask extends AsyncExecutor {
	final PrivateLetter_DetailedActivity activity;

	PrivateLetterDetailLoadTask(PrivateLetter_DetailedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Message msg) {
		activity.loadingDialog.dismiss();
		if (activity.privateLetter != null
				&& activity.privateLetter.header.state.equals("0000")) {
			
			// A total page count of "0" and an empty results list both count as having no
			// messages.
			if ("0".equals(activity.privateLetter.data.totalPage)
					|| activity.privateLetter.data.resultsList.size() <= 0) {
				new DialogBuildUtils(activity,
						DialogBuildUtils.DialogStyle.HintBtnDialog)
						.setTitle("提示:")
						.setMessage("当前没有私信内容,赶快和你亲密的人发送消息把。")
						.setYesButton("确定", null).getDialog().show();
			} else {

				if (null == activity.letterAdapter) {

					activity.letterAdapter = new LetterListAdapter(
							activity, activity.privateLetter.data.resultsList);

					activity.activity_list.setAdapter(activity.letterAdapter);

					// Fewer than 20 rows is taken as the last page, so the list stops offering to
					// load more; for example 12 rows ends loading, while 20 rows leaves it open.
					if (activity.privateLetter.data.resultsList.size() < 20)
						activity.activity_list.finishedLoad("已显示全部");
				} else {

					activity.letterAdapter.letters  =  activity.privateLetter.data.resultsList;
					activity.letterAdapter.notifyDataSetChanged();
					if (activity.privateLetter.data.resultsList.size() < 20)
						activity.activity_list.finishedLoad("已显示全部");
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
			activity.privateLetter  = messageApi.loadMessagePage(              
					activity.pageSize, activity.pageNumber,
					appContext.loginUser.regUserId, activity.mobile);                     //请求参数
			
		} catch (NetConnectErrorException e) {
			activity.privateLetter = null;
			e.handleException();
		}

		return new Message();
	}

}
