/*
 * Turns the goods-detail JSON into the points-exchange screen of BoutiqueGoodsDetailActivity2,
 * following the same steps as GoodsDetailResponseListener with a few changes. It shows the
 * exchange button, hides the buy layout and market price, labels the price in points and puts the
 * user's current points from the given AppContext into the button text. Each property group gets a
 * label and a four-column grid wired to IntegralPropertyItemClickListener, which fills the freshly
 * reset selectedProperties. onFinish dismisses the progress dialog and asks the user to retry.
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
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsDetail;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;

import java.util.HashMap;

/**
 * 获取积分商品详细信息
 */
class IntegralDetailResponseListener implements ResponseListener {
    final BoutiqueGoodsDetailActivity2 activity;

    IntegralDetailResponseListener(BoutiqueGoodsDetailActivity2 activity,
                                   AppContext appContext) {
        this.activity = activity;
        this.appContext = appContext;
    }

    /**
     * Supplied by the caller and read only for loginUser.integral in the exchange button text.
     */
    private final AppContext appContext;

    @Override
    public void onResponse(String result) {
        //显示View
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.progressDialog.dismiss();
        activity.goodsDetail = ZDevBeanUtils.jsonToBean(result, GoodsDetail.class);
        activity.goodsNameText.setText(activity.goodsDetail.data.commodityName);

        // Money purchase is replaced here: exchangeButton is shown, while buyLayout and
        // marketPriceLayout are hidden.
        activity.exchangeButton.setVisibility(View.VISIBLE);
        activity.buyLayout.setVisibility(View.GONE);
        activity.priceText.setText("积分:" + activity.goodsDetail.data.integral);
        activity.marketPriceLayout.setVisibility(View.GONE);
        // Shows the cost and the user's balance together; for example, integral "300" with a
        // balance of 1200 reads "积分兑换300(当前积分:1200)".
        activity.exchangeButton.setText("积分兑换" + activity.goodsDetail.data.integral + "(当前积分:" + appContext.loginUser.integral + ")");

        //轮播图
        activity.submitDetailImgView(activity.goodsDetail.data.imgList);
        activity.shopNameText.setText(activity.goodsDetail.data.shopName);
        // Reset for each response, so a newly loaded item starts with no picks.
        activity.selectedProperties = new HashMap<String, String>();

        //加载数据
        activity.submitContent(activity.goodsDetail.data.details);

        // Each label is added before its grid, so propertyLayout alternates label, grid, label,
        // grid.
        for (int position = 0; position < activity.goodsDetail.data.properyList.size(); position++) {
            GoodsDetail.ProperyList item = activity.goodsDetail.data.properyList.get(position);
            TextView tv = new TextView(activity);
            tv.setText(item.properyName + ":");
            tv.setTextColor(Color.parseColor("#000000"));
            tv.setTextSize(18f);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 15;
            tv.setLayoutParams(params);
            activity.propertyLayout.addView(tv);

            ScrollGridView gridView = new ScrollGridView(activity);
            gridView.setGravity(Gravity.CENTER);
            gridView.setPadding(10, 15, 0, 0);
            gridView.setClickable(true);
            gridView.setFocusable(true);
            gridView.setNumColumns(4);
            // A transparent selector means only the listener's background change marks a chosen
            // option.
            gridView.setSelector(new ColorDrawable(0));
            gridView.setVerticalSpacing(20);
            gridView.setHorizontalSpacing(10);
            gridView.setAdapter(new GoodsPropertyAdapter(activity, item));
            activity.propertyLayout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //属性选择
            gridView.setOnItemClickListener(new IntegralPropertyItemClickListener(this, gridView));
        }
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        NewDataToast.makeText(activity, "加载失败，请重试...").show();
    }
}
