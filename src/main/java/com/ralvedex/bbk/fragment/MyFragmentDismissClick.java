/*
 * Dismisses MyFragment's popupDialog on tap; the field is read at click time, so it must be set
 * before this can fire.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

/**
     * 关闭弹出的对话框
     */
    class MyFragmentDismissClick implements View.OnClickListener {
        final MyFragment fragment;

        MyFragmentDismissClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.popupDialog.dismiss();
        }
    }
