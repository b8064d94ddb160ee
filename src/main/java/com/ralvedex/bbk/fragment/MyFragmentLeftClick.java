package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SignInActivity;

/**
 * Left action bar icon of the "我" tab: opens SignInActivity, as the same icon does on the main
 * tab. No extras are passed.
 */
class MyFragmentLeftClick implements View.OnClickListener {
	final MyFragment fragment;

	MyFragmentLeftClick(MyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(fragment.getActivity(), SignInActivity.class));
	}
}
