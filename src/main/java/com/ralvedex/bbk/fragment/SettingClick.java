/*
 * Opens SettingActivity on tap from MyFragment; the Intent is built from the fragment's host
 * activity, carries no extras and is started through the fragment itself.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.SettingActivity;

/**
     * 跳转到设置
     */
    class SettingClick implements View.OnClickListener {
        final MyFragment fragment;

        SettingClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(fragment.getActivity(), SettingActivity.class);
            fragment.startActivity(intent);
        }
    }
