/*
 * Opens RepairsActivity on tap from PropertyFragment, building the Intent from the fragment's host
 * activity; Property2RepairsClick opens the same screen from PropertyFragment2.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.RepairsActivity;

/**
     * 跳转到报修
     */
    class RepairsClick implements View.OnClickListener{
        final PropertyFragment fragment;
        RepairsClick(PropertyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), RepairsActivity.class));
        }
    }
