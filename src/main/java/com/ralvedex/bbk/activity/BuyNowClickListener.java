/*
 * Handles the buy-now tap on the goods detail screen. It runs the same property check and builds
 * the same property string as the add-to-cart path. It then wraps one GoodsSQL item (quantity 1,
 * ischeck 1) in a list and passes it as the "goods" extra to OrderConfirmationActivity instead of
 * saving it.
 */
package com.ralvedex.bbk.activity;

import android.content.Intent;
import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.lanrilor.custom.view.NewDataToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 立即购买
 */
class BuyNowClickListener implements View.OnClickListener {

    final BoutiqueGoodsDetailActivity activity;

    BuyNowClickListener(BoutiqueGoodsDetailActivity activity) {
        this.activity = activity;
    }

    //立即购买
    @Override
    public void onClick(View v) {
        // Blocks checkout until each property group has an entry in selectedProperties; for
        // example, 2 groups with only 1 pick show the prompt.
        if (activity.selectedProperties != null && activity.selectedProperties.size() < activity.goodsDetail.data.properyList.size()) {
            //属性未选择完全
            NewDataToast.makeText(activity, "请选择商品相关规格").show();
        } else {
            StringBuilder sb = new StringBuilder();

            if (activity.selectedProperties.size() > 0) {
                for (Map.Entry<String, String> item : activity.selectedProperties.entrySet()) {
                    sb.append(item.getKey()).append(":").append(item.getValue()).append(",");
                }

                // Removes the final comma left by the loop, so "Color:Red,Size:L," becomes
                // "Color:Red,Size:L".
                sb.replace(sb.lastIndexOf(","), sb.length(), "");
            }

            if (sb.length() > 0)
                activity.goodsDetail.data.propertys = sb.toString();

            //组装待确认的订单商品
            List<GoodsSQL> goodList = new ArrayList<GoodsSQL>();
            AppContext appContext = (AppContext) AppContext.getInstance();
            GoodsSQL goods = new GoodsSQL();
            goods.commodityid = activity.goodsDetail.data.commodityId;
            // imgList must hold at least one image, and price must be a numeric string for
            // parseDouble.
            goods.imagefull = activity.goodsDetail.data.imgList.get(0).imgUrlFull;
            goods.ischeck = 1;
            goods.name = activity.goodsDetail.data.commodityName;
            //购买数量默认为1份
            goods.number = 1;
            goods.price = Double.parseDouble(activity.goodsDetail.data.price);
            goods.properyStr = activity.goodsDetail.data.propertys;
            goods.shopid = activity.goodsDetail.data.shopId;
            goods.shopname = activity.goodsDetail.data.shopName;
            goods.userid = appContext.loginUser.regUserId;

            goodList.add(goods);

            Intent intent = new Intent(activity,
                    OrderConfirmationActivity.class);
            // The cast selects the Serializable overload of putExtra; ArrayList is Serializable,
            // and GoodsSQL must be too for the extra to be written.
            intent.putExtra("goods", (Serializable) goodList);
            activity.startActivity(intent);
        }
    }
}
