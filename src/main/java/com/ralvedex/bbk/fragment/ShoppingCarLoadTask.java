/*
 * Builds the cart view for the logged-in user: doInBackground reads that user's cart rows from
 * SQLite into fragment.goods and sums the checked rows into fragment.total, then onResult installs
 * a new ShoppingCartFragmentAdapter and shows the total. The two methods share only the what code
 * on the Message and the fragment fields, which CartCheckAllListener and
 * OpenOrderConfirmationListener also read.
 */
package com.ralvedex.bbk.fragment;

import android.database.Cursor;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.ralvedex.bbk.adapter.ShoppingCartFragmentAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.AsyncExecutor;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 添加购物车列表信息
 *
 */
class ShoppingCarLoadTask extends AsyncExecutor {
    final ShoppingCarFragment fragment;

    ShoppingCarLoadTask(ShoppingCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Message message) {
        // On failure the old adapter and total stay in place and a toast says the cart has no
        // goods yet.
        if (message.what == successCode) {
            fragment.cartAdapter = new ShoppingCartFragmentAdapter(fragment, fragment.goods);
            fragment.listView.setAdapter(fragment.cartAdapter);
            fragment.shopcarCount.setText("合计:" + this.fragment.total);
        } else {
            NewDataToast.makeText(fragment.getActivity(), "购物车还没有商品..").show();
        }
    }

    @Override
    public Message doInBackground() {
        AppContext appContext = (AppContext) AppContext.getInstance();
        Message message = new Message();
        // Starts as errorCode so any early exit, a null cursor, a null bean list or a caught
        // exception, reports failure.
        message.what = errorCode;
        DatabaseService service = new DatabaseService(fragment.getActivity());
        Cursor cursor = service.queryCart(appContext.loginUser.regUserId);
        if (cursor != null) {
            try {
                fragment.goods = ZDevBeanUtils.cursorToBeans(cursor, GoodsSQL.class);
                cursor.close();
                if (fragment.goods != null) {
                    // Reset before summing so a reload does not add onto the previous total.
                    fragment.total = 0;
                    for (int i = 0; i < fragment.goods.size(); i++) {
                        GoodsSQL item = fragment.goods.get(i);
                        if (item.ischeck == 1) {
                            // Only rows with ischeck 1 count: a checked row at 2.5 x 3 and another
                            // at 1.2 x 1 give 8.7, while an unchecked row adds nothing.
                            fragment.total += item.price * item.number;
                        }
                    }
                    // Rounded to two decimals before display.
                    fragment.total = ZDevStringUtils.round(fragment.total, 2);
                    message.what = successCode;
                    return message;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        return message;
    }
}
