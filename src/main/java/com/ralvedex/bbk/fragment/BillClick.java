/*
 * Opens BillActivity on tap, using the PropertyFragment passed at construction both as the source
 * of the Intent's context and as the caller of startActivity.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.BillActivity;

/**
     * 跳转到我的帐单
     */
    class BillClick implements View.OnClickListener{
        final PropertyFragment fragment;
        BillClick(PropertyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), BillActivity.class));
        }
    }
