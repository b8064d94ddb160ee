/*
 * Reads the current user's cart from the local database and shows it with its total.
 * doInBackground turns the cart cursor into GoodsSQL beans on the activity, sums the checked items
 * and returns a Message whose what is successCode or errorCode. onResult builds the list adapter
 * on success or shows the empty-cart toast otherwise.
 */
package com.ralvedex.bbk.activity;

import android.database.Cursor;
import android.os.Message;

import com.ralvedex.bbk.adapter.ShoppingCartActivityAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.util.AsyncExecutor;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

/**
 * 加载数据任务<br>
 * ShopingCarActivity相关类
 */
class  ShopingCarLoadTask extends AsyncExecutor
{
    final ShopingCarActivity activity;
    /**
     * 唯一构造器
     * @param activity 宿主
     */
    ShopingCarLoadTask(ShopingCarActivity activity)
    {
        super();
        this.activity = activity;

    }

    @Override
    public void onResult(Message message)
    {
        if (message.what == successCode)
        {
            activity.adapter = new ShoppingCartActivityAdapter(activity,
                    activity.goods);
            activity.cartList.setAdapter(activity.adapter);
            activity.totalText.setText("合计:" + activity.total);
        }
        else
        {
            NewDataToast.makeText(activity, "购物车还没有商品..").show();
        }
    }

    @Override
    public Message doInBackground()
    {
        AppContext appContext = (AppContext) AppContext.getInstance();
        Message message = new Message();
        // errorCode is the default, so a null cursor, a null bean list or a bean conversion
        // exception all end in the empty-cart toast.
        message.what = errorCode;
        DatabaseService dbService = new DatabaseService(activity);
        Cursor cursor = dbService.queryCart(appContext.loginUser.regUserId);

        try
        {

            if (cursor != null)
            {
                activity.goods = ZDevBeanUtils.cursorToBeans(cursor,GoodsSQL.class);
                cursor.close();

                if (activity.goods != null)
                {
                    for (int i = 0; i < activity.goods.size(); i++)
                    {
                        GoodsSQL goods = activity.goods.get(i);
                        // Only items with ischeck equal to 1 count; each adds price times number
                        // to activity.total, so price 2.5 and number 3 add 7.5.
                        if (goods.ischeck == 1)
                        {
                            activity.total = activity.total + goods.price
                                    * goods.number;
                        }
                    }
                    // The sum goes through ZDevStringUtils.round with 2 before success is flagged;
                    // an empty but non-null list still counts as success.
                    activity.total = ZDevStringUtils.round(activity.total, 2);
                    message.what = successCode;
                }
            }
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        return message;
    }

}
