/*
 * Same flow as the offline submit but with payType 2. It collects the user, address and optional
 * remark, groups selectedGoods into one OrderShopVO per shopid, and passes the JSON to
 * submitOrder.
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

class OrderSubmitOnlineClickListener implements View.OnClickListener {

	final OrderConfirmationActivity activity;

	OrderSubmitOnlineClickListener(OrderConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AppContext context = (AppContext) AppContext.getInstance();
		OderSubmitVO vo = new OderSubmitVO();
		vo.phone = context.loginUser.mobileNo;
		vo.payType = 2;
		// Cell, building and number names are concatenated directly into one address string.
		vo.receivingAddress = context.currentHouse.cellName + context.currentHouse.buildingName + context.currentHouse.numberName;
		vo.receivingUserName = context.loginUser.regUserName;
		vo.regUserId = context.loginUser.regUserId;
		String remark = activity.remarkEdit.getText().toString();
		// The remark is sent only when the text box is not empty; otherwise the field keeps its
		// default.
		if (!ZDevStringUtils.isEmpty(remark)) {
			vo.remark = remark;
		}
		vo.shopList = new ArrayList<>();
		// 商家
		Map<String, OrderShopVO> map = new HashMap<>();
		for (int i = 0; i < activity.selectedGoods.size(); i++) {
			GoodsSQL goodsSQL = activity.selectedGoods.get(i);
			OrderShopVO typeVO;
			// Grouping example: items from shops a, a, b give shop a with two commodities and shop
			// b with one.
			if (map.containsKey(goodsSQL.shopid)) {
				typeVO = map.get(goodsSQL.shopid);
			} else {
				typeVO = new OrderShopVO();
				typeVO.shopId = goodsSQL.shopid;
				typeVO.commodityList = new ArrayList<>();
				map.put(goodsSQL.shopid, typeVO);
			}
			// 商品
			OrderCommodityVO commodityVO = new OrderCommodityVO();
			commodityVO.commodityId = goodsSQL.commodityid;
			commodityVO.num = goodsSQL.number;
			commodityVO.skuName = goodsSQL.properyStr;

			map.put(goodsSQL.shopid, typeVO);
			typeVO.commodityList.add(commodityVO);
		}

		// Shops come out in HashMap order, which need not match the order of selection.
		for (Map.Entry<String, OrderShopVO> entry : map.entrySet()) {
			vo.shopList.add(entry.getValue());
		}
		String json = ZDevBeanUtils.toJson(vo);
		activity.submitOrder(json);
	}

};
