/*
 * Handles the add-to-cart tap on the goods detail screen. It first checks that each property group
 * has a pick, then joins the picks into goodsDetail.data.propertys. It builds a GoodsSQL row with
 * quantity 1 and the logged-in user's id, saves it with DatabaseService.addToCart and shows a
 * toast.
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.sqlite.DatabaseService;
import com.lanrilor.custom.view.NewDataToast;

import java.util.Map;

class AddToCartClickListener implements View.OnClickListener {

    final BoutiqueGoodsDetailActivity activity;

    AddToCartClickListener(BoutiqueGoodsDetailActivity activity) {
        this.activity = activity;
    }

    //添加到购物车
    @Override
    public void onClick(View v) {
        // The map holds one entry per picked tag, so a size below properyList.size() means some
        // group has no pick yet; for example, 1 pick for 2 groups shows the prompt.
        if (activity.selectedProperties != null && activity.selectedProperties.size() < activity.goodsDetail.data.properyList.size()) {
            //属性未选择完全
            NewDataToast.makeText(activity, "请选择商品相关规格").show();
        } else {
            StringBuilder sb = new StringBuilder();
            if (activity.selectedProperties.size() > 0) {
                for (Map.Entry<String, String> item : activity.selectedProperties.entrySet()) {
                    sb.append(item.getKey()).append(":").append(item.getValue()).append(",");
                }

                // Drops the trailing comma, so {Color=Red, Size=L} becomes "Color:Red,Size:L"; the
                // order follows HashMap iteration.
                sb.replace(sb.lastIndexOf(","), sb.length(), "");
            }

            // With no picks, the existing propertys value is kept as it is.
            if (sb.length() > 0)
                activity.goodsDetail.data.propertys = sb.toString();

            //加入到购物车
            AppContext appContext = (AppContext) AppContext.getInstance();
            GoodsSQL goods = new GoodsSQL();
            goods.commodityid = activity.goodsDetail.data.commodityId;
            // imgList needs at least one image, and price must be a numeric string or parseDouble
            // throws.
            goods.imagefull = activity.goodsDetail.data.imgList.get(0).imgUrlFull;
            // ischeck is 0 here, while the buy-now and exchange paths set it to 1.
            goods.ischeck = 0;
            goods.name = activity.goodsDetail.data.commodityName;
            //购买数量默认为1份
            goods.number = 1;
            goods.price = Double.parseDouble(activity.goodsDetail.data.price);
            goods.properyStr = activity.goodsDetail.data.propertys;
            goods.shopid = activity.goodsDetail.data.shopId;
            goods.shopname = activity.goodsDetail.data.shopName;
            goods.userid = appContext.loginUser.regUserId;

            DatabaseService service = new DatabaseService(activity);
            service.addToCart(goods);
            NewDataToast.makeText(activity, "已加入购物车").show();
        }
    }
}
