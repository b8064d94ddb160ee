/*
 * Opens SwitchHouseActivity on tap from MyFragment, with the fragment's host activity as the
 * Intent context and the fragment launching it.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SwitchHouseActivity;

/**
     * 跳转到房产切换页面
     */
    class SwitchHouseClick implements View.OnClickListener{
        final MyFragment fragment;
        SwitchHouseClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), SwitchHouseActivity.class));
        }
    }
