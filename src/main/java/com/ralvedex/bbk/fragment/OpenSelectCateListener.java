/*
 * Click handler that opens SelectCateActivity from the BBK life fragment with a single "cate"
 * extra.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SelectCateActivity;

/**
 * 本地便利
 *
 */
class OpenSelectCateListener implements View.OnClickListener {

    final BBKLifeFragment fragment;

    OpenSelectCateListener(BBKLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), SelectCateActivity.class);
        // The value goes in as the String "1", not an int, under the key "cate".
        intent.putExtra("cate", "1");
        fragment.startActivity(intent);
    }
}
