/*
 * Click handler that opens BillActivity from the property fragment, with no extras.
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.property.BillActivity;

/**
 * 查看账单
 *
 */
class OpenBillListener implements View.OnClickListener {

    final PropertyFragment2 fragment;

    OpenBillListener(PropertyFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() supplies the Context here, so this only works while the fragment is
        // attached.
        Intent intent = new Intent(fragment.getActivity(), BillActivity.class);
        fragment.startActivity(intent);
    }
}
