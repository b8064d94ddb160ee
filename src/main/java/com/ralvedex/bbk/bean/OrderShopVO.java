/*
 * Groups the commodity lines of an order submission by shop id.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class OrderShopVO {
	public String shopId;
	public List<OrderCommodityVO> commodityList;
}
