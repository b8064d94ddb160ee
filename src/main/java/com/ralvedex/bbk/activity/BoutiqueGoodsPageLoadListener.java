/*
 * Handles the first page of commodities for BoutiqueGoodsActivity1: it closes the progress dialog,
 * validates the reply, fills the price grid and then decides whether load-more stays on.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BoutiqueGoodsPriceAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class BoutiqueGoodsPageLoadListener implements ResponseListener {

	final BoutiqueGoodsActivity1 activity;

	BoutiqueGoodsPageLoadListener(BoutiqueGoodsActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "加载失败").show();
	}

	@Override
	public void onResponse(String responseContent) {
		// The progress dialog is dismissed whether or not this check passes.
		if (!ZDevStringUtils.isJson(responseContent)) {
			activity.progressDialog.dismiss();
			NewDataToast.makeText(activity, "加载失败").show();
			return;
		}

		activity.progressDialog.dismiss();

		activity.boutiqueGoods = ZDevBeanUtils.jsonToBean(
				responseContent, BoutiqueGoods.class);
		System.out.println(responseContent);
		if (activity.boutiqueGoods == null) {
			NewDataToast.makeText(activity, "加载失败").show();
			return;
		}

		// A state other than "0000" shows the server's header.msg instead of the fixed failure
		// text.
		if (!"0000".equals(activity.boutiqueGoods.header.state)) {
			NewDataToast.makeText(activity,
					activity.boutiqueGoods.header.msg).show();
			return;
		}

		// Zero records ends paging with "暂时还没有商品" before any adapter work, so the grid keeps what
		// it had.
		if (activity.boutiqueGoods.data.totalRecord == 0) {
			activity.goodsGroupView
					.finishedLoad("暂时还没有商品");
			NewDataToast.makeText(activity, "当前还没有记录").show();
			return;
		}

		if (activity.goodsAdapter == null) {
			activity.goodsAdapter = new BoutiqueGoodsPriceAdapter(activity,
					activity.boutiqueGoods.data.resultsList);
			activity.goodsGridView
					.setAdapter(activity.goodsAdapter);
		} else {
			// A repeat first-page load replaces the adapter's goods list rather than appending to
			// it.
			activity.goodsAdapter.goods = activity.boutiqueGoods.data.resultsList;
			activity.goodsAdapter.notifyDataSetChanged();
		}

		// Paging stops only for 1 to 19 items: 12 items ends with "已显示全部", while exactly 20, or an
		// empty list, leaves load-more on.
		if (activity.boutiqueGoods.data.resultsList.size() > 0
				&& activity.boutiqueGoods.data.resultsList.size() < 20) {
			activity.goodsGroupView
					.finishedLoad("已显示全部");
		}
	}
}
