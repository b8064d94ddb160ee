/*
 * Opens ComplaintActivity on tap, taking the context from the PropertyFragment's host activity and
 * starting it through the fragment, with no extras attached.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.ComplaintActivity;

/**
     * 跳转到投诉
     */
    class ComplaintClick implements View.OnClickListener{
        final PropertyFragment fragment;
        ComplaintClick(PropertyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), ComplaintActivity.class));
        }
    }
