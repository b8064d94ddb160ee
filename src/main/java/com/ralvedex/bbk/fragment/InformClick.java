/*
 * Opens InformActivity from MainFragment with the "isCommittee" extra set, after first refreshing
 * the fragment's appContext field from the AppContext singleton.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.InformActivity;
import com.ralvedex.bbk.app.AppContext;

/**
     * 跳转到通知信息
     */
    class InformClick implements View.OnClickListener{
        final MainFragment fragment;
        InformClick(MainFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.appContext =(AppContext)AppContext.getInstance();
            Intent intent=new Intent(fragment.getActivity(), InformActivity.class);
            // The extra is the string "0", not a boolean; PropertyInformClick and
            // Property2InformClick pass the same value.
            intent.putExtra("isCommittee", "0");
            fragment.startActivity(intent);
        }
    }
