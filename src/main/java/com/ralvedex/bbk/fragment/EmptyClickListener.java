/*
 * A click handler with an empty body: clicks on the view it is set on are taken and nothing
 * happens.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final BBKSettringFragment fragment;

	EmptyClickListener(BBKSettringFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
	}

}
