/*
 * Opens PrivateLetterActivity on tap from MyFragment; the Intent carries no extras and is started
 * through the fragment, whose host activity serves as its context.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.PrivateLetterActivity;

/**
     * 跳转到私信
     */
    class PrivateLetterClick implements View.OnClickListener{
        final MyFragment fragment;
        PrivateLetterClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.startActivity(new Intent(fragment.getActivity(), PrivateLetterActivity.class));
        }
    }
