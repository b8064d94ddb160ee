/*
 * Closes SuggestionActivity when the attached back view is clicked, by calling finish on the
 * activity passed to the constructor.
 */
package com.ralvedex.bbk.activity.property;

import android.view.View;

/**
 * <p>
 * 意见反馈页面返回事件处理
 */
class SuggestionBackListener implements View.OnClickListener {

	/**
	 * SuggestionActivity
	 */
	private final SuggestionActivity activity;

	/**
	 * 
	 * @param activity
	 *            SuggestionActivity
	 */
	SuggestionBackListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
