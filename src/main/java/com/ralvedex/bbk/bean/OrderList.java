/*
 * Holds one page of orders under a header: Data has int paging counts and a list of ResultsList
 * orders, each carrying shop, buyer, delivery, payment and state fields plus a commodityList of
 * Commodity lines. Unlike several sibling responses, paging, stateId and payType are ints, and
 * Commodity price is a double.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class OrderList {
	public BBKHeader header;
	public Data data;
	public class Data{
		public List<ResultsList> resultsList;
		public int totalRecord;
		public int totalPage;
		public int pageSize;
		public int curPageNO;
	}
	public class ResultsList{
		public String accessId;
		public String payTypeName;
		public String totalPrice;
		public String orderId;
		public String shopName;
		public String payTimeStamp;
		public String shopId;
		public String receivingUserName;
		public String sendTimeStamp;
		public int stateId;
		public String stateName;
		public String phone;
		public String receivingAddress;
		public String regUserName;
		public int payType;
		public String regUserId;
		public String starttimeStamp;
		public String starttime;
		public List<Commodity> commodityList;
	}
	public class Commodity{
		public String imgUrlFull;
		public double price;
		public String commodityId;
		public String orderId;
		public String commodityName;
		public int num;
	}
}
