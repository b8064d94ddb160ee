/*
 * Handles the points-exchange tap. Once each property group has a pick, it joins the picks into
 * goodsDetail.data.propertys and sends a one-item GoodsSQL list as the "goods" extra to
 * IntegralOrderActivity. The item's price and integral both come from the goods' integral value,
 * the quantity is 1 and the user id comes from the logged-in user.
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
 * 积分兑换
 */
class IntegralExchangeClickListener implements View.OnClickListener {

    final BoutiqueGoodsDetailActivity activity;

    IntegralExchangeClickListener(BoutiqueGoodsDetailActivity activity) {
        this.activity = activity;
    }

    //进行兑换
    @Override
    public void onClick(View v) {
        // There is one map entry per picked group; fewer entries than properyList groups shows the
        // prompt instead.
        if (activity.selectedProperties != null && activity.selectedProperties.size() < activity.goodsDetail.data.properyList.size()) {
            //属性未选择完全
            NewDataToast.makeText(activity, "请选择商品相关规格").show();
        } else {
            StringBuilder sb = new StringBuilder();
            if (activity.selectedProperties.size() > 0) {
                for (Map.Entry<String, String> item : activity.selectedProperties.entrySet()) {
                    sb.append(item.getKey()).append(":").append(item.getValue()).append(",");
                }

                // Strips the trailing separator, so "Size:L," becomes "Size:L".
                sb.replace(sb.lastIndexOf(","), sb.length(), "");
            }

            if (sb.length() > 0)
                activity.goodsDetail.data.propertys = sb.toString();

            //组装待兑换的商品
            List<GoodsSQL> goodList = new ArrayList<GoodsSQL>();
            AppContext appContext = (AppContext) AppContext.getInstance();
            GoodsSQL goods = new GoodsSQL();
            goods.commodityid = activity.goodsDetail.data.commodityId;
            goods.imagefull = activity.goodsDetail.data.imgList.get(0).imgUrlFull;
            goods.ischeck = 1;
            goods.name = activity.goodsDetail.data.commodityName;
            //购买数量默认为1份
            goods.number = 1;
            // integral must be an integer string: "300" gives a price of 300.0 and an integral of
            // 300, while "300.5" makes parseInt throw.
            goods.price = Double.parseDouble(activity.goodsDetail.data.integral);
            //添加积分
            goods.integral = Integer.parseInt(activity.goodsDetail.data.integral);
            goods.properyStr = activity.goodsDetail.data.propertys;
            goods.shopid = activity.goodsDetail.data.shopId;
            goods.shopname = activity.goodsDetail.data.shopName;
            goods.userid = appContext.loginUser.regUserId;
            goodList.add(goods);

            Intent intent = new Intent(activity,
                    IntegralOrderActivity.class);
            // The list is passed in its Serializable form, so its GoodsSQL items must be
            // serializable as well.
            intent.putExtra("goods", (Serializable) goodList);
            activity.startActivity(intent);
        }
    }
}
