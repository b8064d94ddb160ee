/*
 * Opens GuiTiServiceActivity on tap from MainFragment, building a plain Intent from the fragment's
 * host activity and launching it through the fragment.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.GuiTiServiceActivity;

/**
 * 跳转到柜体服务页面
 */
class GuiTiServiceClick implements View.OnClickListener {
    final MainFragment fragment;

    GuiTiServiceClick(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), GuiTiServiceActivity.class));
    }
}
