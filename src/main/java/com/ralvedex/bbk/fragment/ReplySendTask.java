/*
 * Posts the reply text to the topic at replyTargetId and settles the entry that ReplyClickListener
 * added ahead of time. doInBackground stores the server reply in response and marks network errors
 * in arg1. On state "0000", onResult keeps the entry and clears and hides the input. Otherwise it
 * removes the last reply of the topic at replyPosition and shows a toast.
 */
package com.ralvedex.bbk.fragment;

import android.os.Message;
import android.view.View;

import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKPaketannahme;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.exception.NetConnectErrorException;
import com.lanrilor.util.AsyncExecutor;

class ReplySendTask extends AsyncExecutor {

	private final AppContext context;
	BBKPaketannahme response;
	final ReplyClickListener replyClickListener;

	ReplySendTask(ReplyClickListener replyClickListener, AppContext context) {
		this.replyClickListener = replyClickListener;
		this.context = context;
	}

	@Override
	public void onResult(Message msg) {
		if (msg.arg1 == 1) {
			// Removing the last item assumes replyPosition still points at the same topic and no
			// other reply was added since the click.
			replyClickListener.fragment.adapter.friends.get(replyClickListener.fragment.replyPosition).replyList
					.remove(replyClickListener.fragment.adapter.friends.get(replyClickListener.fragment.replyPosition).replyList
							.size() - 1);
			replyClickListener.fragment.adapter.notifyDataSetChanged();

			NewDataToast.makeText(replyClickListener.fragment.getActivity(), "发送失败").show();
		} else if (response != null && response.header.state.equals("0000")) {
			replyClickListener.fragment.replyEditText.setText("");

			replyClickListener.fragment.replyInputLayout.setVisibility(View.GONE);
		} else {
			// A null response with arg1 0 also lands here and shows the generic text; otherwise
			// the server's header message is shown.
			NewDataToast.makeText(replyClickListener.fragment.getActivity(), response != null ? response.header.msg : "发送失败").show();
			replyClickListener.fragment.adapter.friends.get(replyClickListener.fragment.replyPosition).replyList
					.remove(replyClickListener.fragment.adapter.friends.get(replyClickListener.fragment.replyPosition).replyList
							.size() - 1);
			replyClickListener.fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public Message doInBackground() {
		Message msg = new Message();

		try {
			TopicApi api = new TopicApi();
			response = api.addTopicReply(replyClickListener.fragment.replyTargetId, context.loginUser.regUserId, replyClickListener.fragment.replyEditText
					.getText().toString());
		} catch (NetConnectErrorException e) {
			e.handleException();
			msg.arg1 = 1;
		}
		return msg;
	}

}
