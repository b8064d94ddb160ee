/*
 * Remembers an adapter position and, when clicked, fetches that express record from the owner's
 * items list and opens the call confirmation for its courier phone.
 */
package com.ralvedex.bbk.adapter;

import android.view.View;

import com.ralvedex.bbk.bean.ExpressApp;

class ExpressPhoneClickListener implements View.OnClickListener {

	final ExpressAppAdapter owner;
	private final int position;



	ExpressPhoneClickListener(ExpressAppAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ExpressApp express = owner.items.get(position);
		owner.showCallDialog(express.getCourierPhone());

	}

}
