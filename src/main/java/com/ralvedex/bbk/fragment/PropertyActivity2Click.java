/*
 * Opens PropertyActivity2 on tap from MainFragment, taking the Intent's context from the
 * fragment's host activity and starting it through the fragment.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.PropertyActivity2;

/**
     * 跳转到物业页面
     */
    class PropertyActivity2Click implements View.OnClickListener {
        final MainFragment fragment;
        PropertyActivity2Click(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), PropertyActivity2.class));
        }
    }
