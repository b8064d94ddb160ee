/*
 * Opens MyWinningActivity on tap from MainFragment, using the fragment's host activity for the
 * Intent and the fragment to start it, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.MyWinningActivity;

/**
     * 跳转到我的中奖
     */
    class MyWinningClick implements View.OnClickListener{
        final MainFragment fragment;
        MyWinningClick(MainFragment fragment){
            this.fragment=fragment;
        }
        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(),MyWinningActivity.class));
        }
    }
