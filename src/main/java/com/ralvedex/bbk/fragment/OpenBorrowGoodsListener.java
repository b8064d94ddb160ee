/*
 * Click handler that opens BorrowGoodsActivity from the property fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.BorrowGoodsActivity;

/**
 * 物件借用
 *
 */
class OpenBorrowGoodsListener implements View.OnClickListener {

    final PropertyFragment2 fragment;

    OpenBorrowGoodsListener(PropertyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The Context comes from the fragment's activity, so the fragment must still be attached
        // at click time.
        Intent intent = new Intent(fragment.getActivity(), BorrowGoodsActivity.class);
        fragment.startActivity(intent);
    }
}
