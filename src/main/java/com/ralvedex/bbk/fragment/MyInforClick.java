/*
 * Opens MyInforActivity on tap from MyFragment, using the fragment's host activity as context and
 * starting it through the fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.MyInforActivity;

/**
     * 跳转到我的信息
     */
    class MyInforClick implements View.OnClickListener {
        final MyFragment fragment;

        MyInforClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), MyInforActivity.class));
        }
    }
