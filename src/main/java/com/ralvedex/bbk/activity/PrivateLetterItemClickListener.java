/*
 * Opens the conversation for a tapped row of the private-letter list. It takes the row's
 * BBKPrivateLetter.ResultsList from letterAdapter and starts PrivateLetter_DetailedActivity with
 * that row's ruserName and mobile as extras.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ralvedex.bbk.bean.BBKPrivateLetter;

class PrivateLetterItemClickListener implements AdapterView.OnItemClickListener {

    final PrivateLetterActivity activity;

    PrivateLetterItemClickListener(PrivateLetterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        BBKPrivateLetter.ResultsList item = (BBKPrivateLetter.ResultsList) activity.letterAdapter.getItem(position);

        Intent intent = new Intent(activity, PrivateLetter_DetailedActivity.class);
        // The receiving screen must read these extras under the same keys, "ruserName" and
        // "mobile".
        intent.putExtra("ruserName", item.ruserName);
        System.out.println("传过去的手机号码"+item.mobile);
        intent.putExtra("mobile",item.mobile);
        activity.startActivity(intent);
    }


}
