/*
 * Opens FangXingActivity on tap, with the MyFragment given at construction providing the context
 * and starting the activity; no data is passed along.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.FangXingActivity;

/**
     * 跳转到房型页面
     */
    class FangXingClick implements View.OnClickListener{
        final MyFragment fragment;
        FangXingClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), FangXingActivity.class));
        }
    }
