/*
 * Handles the goods list reply for BoutiqueGoodsActivity: it closes the progress dialog, checks
 * the reply step by step, and either shows a toast or puts the goods into the grid.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BoutiqueGoodsAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class BoutiqueGoodsLoadListener implements ResponseListener {

	final BoutiqueGoodsActivity activity;

	BoutiqueGoodsLoadListener(BoutiqueGoodsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.progressDialog.dismiss();
		NewDataToast.makeText(activity, "加载失败").show();
	}

	@Override
	public void onResponse(String responseContent) {
		// The progress dialog is dismissed before this check, so it closes on every path.
		activity.progressDialog.dismiss();
		if (!ZDevStringUtils.isJson(responseContent)) {
			NewDataToast.makeText(activity, "加载失败").show();
			return;
		}

		activity.boutiqueGoods = ZDevBeanUtils.jsonToBean(
				responseContent, BoutiqueGoods.class);
		if (activity.boutiqueGoods == null) {
			NewDataToast.makeText(activity, "加载失败").show();
			return;
		}

		// A parsed reply whose state is not "0000" shows the server's header.msg instead of the
		// fixed failure text.
		if (!"0000".equals(activity.boutiqueGoods.header.state)) {
			NewDataToast.makeText(activity,
					activity.boutiqueGoods.header.msg).show();
			return;
		}

		// A totalRecord of zero stops here, so the grid keeps its earlier adapter and data.
		if (activity.boutiqueGoods.data.totalRecord == 0) {
			NewDataToast.makeText(activity, "当前还没有记录").show();
			return;
		}

		// The first good load creates and attaches the adapter; later loads replace its goods
		// list, so results are swapped, not appended.
		if (activity.goodsAdapter == null) {
			activity.goodsAdapter = new BoutiqueGoodsAdapter(activity,
					activity.boutiqueGoods.data.resultsList);
			activity.goodsGridView
					.setAdapter(activity.goodsAdapter);
		} else {
			activity.goodsAdapter.goods = activity.boutiqueGoods.data.resultsList;
			activity.goodsAdapter.notifyDataSetChanged();
		}
	}
}
