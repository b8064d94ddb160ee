/*
 * Opens CircleOfFriendsActivity when the bound view is tapped, building the Intent from the host
 * activity of the BBKLifeFragment and starting it through that fragment.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.CircleOfFriendsActivity;

/**
     * 跳转到朋友圈
     */
    class BBKLifeCircleClick implements View.OnClickListener{
        final BBKLifeFragment fragment;
        BBKLifeCircleClick(BBKLifeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), CircleOfFriendsActivity.class));
        }
    }
