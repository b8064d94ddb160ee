/*
 * Mirrors a check-all toggle onto every cart row: each GoodsSQL in the fragment's goods list gets
 * its ischeck flag set in memory and stored through DatabaseService.setChecked by its _ID, then
 * the cart adapter redraws.
 */
package com.ralvedex.bbk.fragment;

import android.widget.CompoundButton;

import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;

/**
 * 全选或全不选购物车
 *
 */
class CartCheckAllListener implements CompoundButton.OnCheckedChangeListener {

    final ShoppingCarFragment fragment;

    CartCheckAllListener(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A new DatabaseService is made on each toggle, bound to the fragment's activity.
        DatabaseService service = new DatabaseService(fragment.getActivity());
        if (isChecked) {// 全选
            for (int i = 0; i < fragment.goods.size(); i++) {
                GoodsSQL cg = fragment.goods.get(i);
                cg.ischeck = 1;
                service.setChecked(1, cg._ID);
            }
            // Called once after the loop, so the list redraws once rather than once per row.
            fragment.cartAdapter.notifyDataSetChanged();
        } else {// 全不选
            for (int i = 0; i < fragment.goods.size(); i++) {
                GoodsSQL cg = fragment.goods.get(i);
                cg.ischeck = 0;
                service.setChecked(0, cg._ID);
            }
            fragment.cartAdapter.notifyDataSetChanged();
        }
    }
}
