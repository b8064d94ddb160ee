/*
 * Calls MyFragment.showPhotoPopup on tap, exactly as MyFragmentRefreshClick does, holding only the
 * fragment it was built with.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

/**
     * 点击弹出对话框
     */
    class MyFragmentReloadClick implements View.OnClickListener {
        final MyFragment fragment;

        MyFragmentReloadClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showPhotoPopup();
        }
    }
