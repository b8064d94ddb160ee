/*
 * Opens SelectCateActivity1 from LifeServiceFragment with a Bundle holding the string "1" under
 * the "cate" key, copied into the Intent's extras. The value is the same on every tap.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvedex.bbk.activity.SelectCateActivity1;

class SelectCateClickListener implements View.OnClickListener {

	final LifeServiceFragment fragment;

	SelectCateClickListener(LifeServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), SelectCateActivity1.class);
		Bundle bundle = new Bundle();
		bundle.putString("cate", "1");
		intent.putExtras(bundle);
		fragment.startActivity(intent);
	}

}
