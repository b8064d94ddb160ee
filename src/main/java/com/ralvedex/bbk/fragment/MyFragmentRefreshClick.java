/*
 * Calls MyFragment.showPhotoPopup on tap, the same action MyFragmentReloadClick performs, holding
 * only the fragment it needs.
 */
package com.ralvedex.bbk.fragment;

import android.view.View;

/**
     * 点击弹出对话框
     */
    class MyFragmentRefreshClick implements View.OnClickListener {
        final MyFragment fragment;

        MyFragmentRefreshClick(MyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.showPhotoPopup();
        }
    }
