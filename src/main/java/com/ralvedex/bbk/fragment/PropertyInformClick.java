/*
 * Opens InformActivity from PropertyFragment with "isCommittee" set to the string "0", matching
 * InformClick and Property2InformClick, and starts it through the fragment.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.InformActivity;

    /**
     * 跳转到通知
     */
    class PropertyInformClick implements View.OnClickListener{
        final PropertyFragment fragment;
        PropertyInformClick(PropertyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(fragment.getActivity(), InformActivity.class);
            intent.putExtra("isCommittee", "0");
            fragment.startActivity(intent);
        }
    }
