/*
 * Handles each extra page of commodities for BoutiqueGoodsActivity1, reached through the load-more
 * listener. Each failure path undoes the page increment, re-arms load-more with continueListener
 * and shows a toast; a good page is appended to the adapter's goods list.
 */
package com.ralvedex.bbk.activity;

import com.ralvedex.bbk.adapter.BoutiqueGoodsPriceAdapter;
import com.ralvedex.bbk.bean.BoutiqueGoods;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.net.util.ResponseListener;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

class BoutiqueGoodsMoreLoadListener implements ResponseListener {
	final BoutiqueGoodsLoadMoreListener parent;

	BoutiqueGoodsMoreLoadListener(BoutiqueGoodsLoadMoreListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onFinish() {
		// Undoing the increment makes the next load-more ask for the same page again.
		parent.activity.pageNumber--;
		parent.activity.goodsGroupView.continueListener();
		NewDataToast.makeText(parent.activity, "加载失败").show();
	}

	@Override
	public void onResponse(String responseContent) {
		if (!ZDevStringUtils.isJson(responseContent)) {
			parent.activity.pageNumber--;
			parent.activity.goodsGroupView.continueListener();
			NewDataToast.makeText(parent.activity, "加载失败").show();
			return;
		}

		BoutiqueGoods boutiqueGoods = ZDevBeanUtils.jsonToBean(responseContent,
				BoutiqueGoods.class);

		// A parsed reply without a resultsList counts as a failure too, since the append below
		// needs the list.
		if (boutiqueGoods == null || boutiqueGoods.data.resultsList == null) {
			parent.activity.pageNumber--;
			parent.activity.goodsGroupView.continueListener();
			NewDataToast.makeText(parent.activity, "加载失败").show();
			return;
		}
		if (!"0000".equals(boutiqueGoods.header.state)) {
			parent.activity.pageNumber--;
			parent.activity.goodsGroupView.continueListener();
			NewDataToast.makeText(parent.activity,
					boutiqueGoods.header.msg).show();
			return;
		}

		System.out.println("分批：" + responseContent);

		// This reads totalRecord from the activity's first-page result, not from the new page, and
		// stops paging when that was zero.
		if (parent.activity.boutiqueGoods.data.totalRecord == 0) {
			parent.activity.goodsGroupView
					.finishedLoad("已显示全部");
			NewDataToast.makeText(parent.activity, "当前还没有记录").show();
			return;
		}

		if (parent.activity.goodsAdapter == null) {
			parent.activity.goodsAdapter = new BoutiqueGoodsPriceAdapter(
					parent.activity, boutiqueGoods.data.resultsList);
			parent.activity.goodsGridView
					.setAdapter(parent.activity.goodsAdapter);
		} else {
			// Later pages are appended rather than swapped; continueListener re-arms load-more,
			// which the first-adapter branch does not call.
			parent.activity.goodsAdapter.goods
					.addAll(boutiqueGoods.data.resultsList);
			parent.activity.goodsAdapter.notifyDataSetChanged();
			parent.activity.goodsGroupView
					.continueListener();
		}

		// Fewer than 20 new items, an empty page included, ends paging with "已显示全部".
		if (boutiqueGoods.data.resultsList.size() < 20) {
			parent.activity.goodsGroupView
					.finishedLoad("已显示全部");
		}
	}
}
