/*
 * Shows MyFragment's cancel dialog when tapped, leaving all the dialog work to showCancelDialog.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

/**
     * 点击弹出对话框
     */
    class MyFragmentActionClick implements View.OnClickListener{
        final MyFragment fragment;
        MyFragmentActionClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showCancelDialog();
        }
    }
