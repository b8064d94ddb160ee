/*
 * Opens PersonalDataActivity for one private letter when its avatar is tapped. It copies the
 * letter's ruserName, mobile, cellName, buildingName, unitName and numberName into intent extras.
 * The letter object is captured when the row is bound.
 */
package com.ralvedex.bbk.adapter;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PersonalDataActivity;
import com.ralvedex.bbk.bean.BBKPrivateLetter.ResultsList;

class LetterDetailClickListener implements View.OnClickListener 
{
	final PrivateLetterAdapter adapter;
	private final ResultsList letter;

	LetterDetailClickListener(PrivateLetterAdapter adapter, ResultsList letter) 
	{
		this.adapter = adapter;
		this.letter = letter;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity, PersonalDataActivity.class);
		intent.putExtra("ruserName", letter.ruserName);
		intent.putExtra("mobile", letter.mobile);
		intent.putExtra("cellName", letter.cellName);
		intent.putExtra("buildingName", letter.buildingName);
		intent.putExtra("unitName", letter.unitName);
		intent.putExtra("numberName", letter.numberName);
		adapter.activity.startActivity(intent);
	}

}
