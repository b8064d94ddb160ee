/*
 * Opens BorrowGoodsActivity from the owning BBKMainFragment on each click, using the fragment's
 * activity as the intent context and ignoring which view fired.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.BorrowGoodsActivity;

/**
 * <p>Title:BorrowGoodsClickListener</p>
 *
 */

class BorrowGoodsClickListener implements View.OnClickListener {

	final BBKMainFragment fragment;
	
	BorrowGoodsClickListener(final BBKMainFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.startActivity(new Intent(fragment.getActivity() , 
				BorrowGoodsActivity.class));
	}
}
