/*
 * One line of an order submission: commodity id, chosen sku name and quantity.
 */
package com.ralvedex.bbk.bean;

public class OrderCommodityVO {
	public String commodityId;
    public String skuName;
    public int num;
}
