/*
 * Opens a web page screen from the settings fragment. On click it starts OnlineBuyActivity and
 * passes a title string in the head_name extra and a page address in the url extra.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OnlineBuyActivity;

/**
 * 关于点击监听
 *
 */
class AboutClickListener implements View.OnClickListener {
    final BBKSettringFragment fragment;

    AboutClickListener(BBKSettringFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),
                OnlineBuyActivity.class);
        intent.putExtra("head_name", "关于左邻优社");
        intent.putExtra(
                "url",
                "http://www.community-app.example/community_api/app/about.htm");
        fragment.startActivity(intent);
    }
}
