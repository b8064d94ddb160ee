/*
 * Attached to the circle list, it reacts to every scroll-state change, including the return to
 * idle, by collapsing the reply row and closing the keyboard. onScroll has an empty body.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.ralvedex.bbk.activity.main.MainActivity;

/**
 * 滚动时隐藏回复输入框和软键盘
 * 
 * 
 */
class CircleScrollListener implements AbsListView.OnScrollListener {

	final CircleOfFriendsFragment fragment;

	CircleScrollListener(CircleOfFriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		fragment.replyInputLayout.setVisibility(View.GONE);
		MainActivity mainActivity = (MainActivity) fragment.getActivity();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity()
				.getSystemService(
						fragment.getActivity().INPUT_METHOD_SERVICE);
		// The window token comes from the reply EditText, so the keyboard shown for that field's
		// window is the one hidden.
		imm.hideSoftInputFromWindow(fragment.replyEditText.getWindowToken(), 0);

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						 int visibleItemCount, int totalItemCount) {
	}

}
