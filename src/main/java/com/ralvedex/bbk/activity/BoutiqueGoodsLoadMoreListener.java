/*
 * Fetches the next page of a shop's commodities when the grid asks for more, then hands the reply
 * to BoutiqueGoodsMoreLoadListener.
 */
package com.ralvedex.bbk.activity;

import android.widget.GridView;

import com.lanrilor.custom.view.ZDevGridViewGroup;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;

class BoutiqueGoodsLoadMoreListener implements ZDevGridViewGroup.onLoadMoreListener {
	final BoutiqueGoodsActivity1 activity;

	BoutiqueGoodsLoadMoreListener(BoutiqueGoodsActivity1 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void doLoadMoreData(GridView listView) {
		// pageNumber is advanced before the request is built; the response listener steps it back
		// on each failure path, so a failed page is asked for again.
		activity.pageNumber++;

		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						activity,
						"http://api.example/community_api/commodity/findCommodityByPage.htm");
		request.addParam("pageNumbers", activity.pageNumber + "");
		request.addParam("stateId", "0");
		request.addParam("shopId", activity.shopId);
		request.addParam("countPerPages", activity.pageSize);
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addSign("YOUR_SIGN_KEY");

		request.send(new BoutiqueGoodsMoreLoadListener(this));
	}

}
