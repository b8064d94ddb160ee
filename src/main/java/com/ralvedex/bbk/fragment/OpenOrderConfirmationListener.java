/*
 * Click handler that opens OrderConfirmationActivity, passing the cart adapter's checked goods
 * under the key "goods".
 */
package com.ralvedex.bbk.fragment;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.activity.OrderConfirmationActivity;

class OpenOrderConfirmationListener implements View.OnClickListener {
    final ShoppingCarFragment fragment;

    OpenOrderConfirmationListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), OrderConfirmationActivity.class);
        // checkedGoods is read from the current cartAdapter at click time; ShoppingCarLoadTask
        // replaces that adapter on each successful load.
        intent.putExtra("goods", fragment.cartAdapter.checkedGoods);
        fragment.startActivity(intent);
    }
}
