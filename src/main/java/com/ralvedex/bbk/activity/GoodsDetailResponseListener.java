/*
 * Turns the goods-detail JSON into the BoutiqueGoodsDetailActivity screen. It reveals the content,
 * fills in the name, prices, images, shop and details, then builds a label and a four-column grid
 * for each property group. It resets selectedProperties to an empty map, which the grids'
 * PropertyItemClickListener instances fill and the buy listeners check against properyList.
 * onFinish dismisses the progress dialog and asks the user to retry.
 */
package com.ralvedex.bbk.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvedex.bbk.adapter.GoodsPropertyAdapter;
import com.ralvedex.bbk.bean.GoodsDetail;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

import java.util.HashMap;

/**
 * 获取商品详细信息监听事件
 */
class GoodsDetailResponseListener implements ResponseListener {

    final BoutiqueGoodsDetailActivity activity;

    GoodsDetailResponseListener(BoutiqueGoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String result) {
        //显示View
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        // goodsDetail is stored on the activity because the click listeners read it later to build
        // the GoodsSQL item.
        activity.goodsDetail = ZDevBeanUtils.jsonToBean(result, GoodsDetail.class);

        activity.goodsNameText.setText(activity.goodsDetail.data.commodityName);

        activity.marketPriceText.setText("市场价:￥" + activity.goodsDetail.data.marketPrice);

        activity.buyLayout.setVisibility(View.VISIBLE);
        activity.priceText.setText("现价:￥" + activity.goodsDetail.data.price);
        //轮播图
        activity.submitDetailImgView(activity.goodsDetail.data.imgList);

        activity.shopNameText.setText(activity.goodsDetail.data.shopName);
        // Each response gets a fresh map, so picks start empty; its size is later compared with
        // properyList.size().
        activity.selectedProperties = new HashMap<String, String>();

        //加载数据
        activity.submitContent(activity.goodsDetail.data.details);

        // Each group adds two children to propertyLayout in order: its name label, then its option
        // grid.
        for (int position = 0; position < activity.goodsDetail.data.properyList.size(); position++) {
            GoodsDetail.ProperyList item = activity.goodsDetail.data.properyList.get(position);
            TextView tv = new TextView(activity);
            tv.setText(item.properyName + ":");
            tv.setTextColor(Color.parseColor("#000000"));
            tv.setTextSize(18f);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin, padding and spacing values below are raw pixels and are not scaled by
            // screen density.
            params.topMargin = 15;
            tv.setLayoutParams(params);
            activity.propertyLayout.addView(tv);

            ScrollGridView gridView = new ScrollGridView(activity);
            gridView.setGravity(Gravity.CENTER);
            gridView.setPadding(10, 15, 0, 0);
            gridView.setClickable(true);
            gridView.setFocusable(true);
            gridView.setNumColumns(4);
            // A transparent selector hides the grid's default press highlight;
            // PropertyItemClickListener draws the selection instead.
            gridView.setSelector(new ColorDrawable(0));
            gridView.setVerticalSpacing(20);
            gridView.setHorizontalSpacing(10);
            gridView.setAdapter(new GoodsPropertyAdapter(activity, item));
            // Each grid gets its own listener bound to that grid, because a grid's tag holds the
            // highlighted option of that group only.
            activity.propertyLayout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //属性选择
            gridView.setOnItemClickListener(new PropertyItemClickListener(this, gridView));
        }
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        NewDataToast.makeText(activity, "加载失败，请重试...").show();
    }
}
