/*
 * Opens CircleOfFriendsActivity on tap from MyFragment, the same screen BBKLifeCircleClick opens
 * from BBKLifeFragment, with the fragment supplying both the context and startActivity.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.CircleOfFriendsActivity;

/**
     * 跳转到朋友圈
     */
    class CircleOfFriendsClick implements View.OnClickListener{
        final MyFragment fragment;
        CircleOfFriendsClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), CircleOfFriendsActivity.class));
        }
    }
