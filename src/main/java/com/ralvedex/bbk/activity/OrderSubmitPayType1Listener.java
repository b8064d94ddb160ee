/*
 * Builds and submits a pay-type-1 order from IntegralOrderActivity's goods list. The logged-in
 * user and the current house supply phone, receiver name, user id and address, and the remark is
 * added only when not empty. Goods are grouped into one OrderShopVO per shopid, and the order is
 * turned into JSON and passed to activity.submitOrder with "1".
 */
package com.ralvedex.bbk.activity;

import android.view.View;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.bean.OderSubmitVO;
import com.ralvedex.bbk.bean.OrderCommodityVO;
import com.ralvedex.bbk.bean.OrderShopVO;
import com.lanrilor.util.ZDevBeanUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/***
 * 确认支付点击
 */
class OrderSubmitPayType1Listener implements View.OnClickListener {

	final IntegralOrderActivity activity;

	OrderSubmitPayType1Listener(IntegralOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AppContext appContext = (AppContext) AppContext.getInstance();

		OderSubmitVO order = new OderSubmitVO();
		order.phone = appContext.loginUser.mobileNo;		
		order.payType = 1;
		// The address joins cellName, buildingName and numberName with no separator between them.
		order.receivingAddress = appContext.currentHouse.cellName
				+ appContext.currentHouse.buildingName
				+ appContext.currentHouse.numberName;
		order.receivingUserName = appContext.loginUser.regUserName;
		order.regUserId = appContext.loginUser.regUserId;
		
		String remark = activity.remarkEdit.getText().toString();
		
		if (!ZDevStringUtils.isEmpty(remark)) {
			order.remark = remark;
		}
		
		order.shopList = new ArrayList<OrderShopVO>();	

		// Keyed by shopid so that goods from one shop share a single OrderShopVO. For example,
		// goods from shops A, B, A give two shops, with A holding two commodities.
		Map<String, OrderShopVO> map = new HashMap<String, OrderShopVO>();
		
		for (int i = 0; i < activity.goodsList.size(); i++) {
			GoodsSQL goods = activity.goodsList.get(i);	
			
			OrderShopVO shop = null;
			if (map.containsKey(goods.shopid)) {
				shop = map.get(goods.shopid);
			} else {
				shop = new OrderShopVO();
				shop.shopId = goods.shopid;
				shop.commodityList = new ArrayList<OrderCommodityVO>();
				map.put(goods.shopid, shop);
			}
			
			OrderCommodityVO commodity = new OrderCommodityVO();
			commodity.commodityId = goods.commodityid;
			commodity.num = goods.number;
			commodity.skuName = goods.properyStr;
			map.put(goods.shopid, shop);
			shop.commodityList.add(commodity);
		}

		// Shops are added in HashMap iteration order, which need not follow the order of
		// goodsList.
		for (Map.Entry<String, OrderShopVO> entry : map.entrySet()){			
			order.shopList.add(entry.getValue());			
		}

		//预下单
		String json = ZDevBeanUtils.toJson(order);	
		activity.submitOrder(json,  "1");
	}
}
