/*
 * Holds one page of shops under a header with string paging values; each carries shop and
 * shop-type ids and names, state, phone, address, heart count and images.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class ShopInfo {
	public BBKHeader header;
	public Data data;
	
	public class Data{
		public String totalPage;
		public String totalRecord;
		public String curPageNO;
		public String pageSize;
		public List<ResultsList> resultsList;
	}
	public class ResultsList{
		public String shopId;
		public String shopName;
		public String stateId;
		public String stateName;
		public String phone;
		public String shopAddress;
		public String shopTypeId;
		public String shopTypeName;
		public String imgUrl;
		public String heartCount;
		public String imgUrlFull;
		public String accessId;
	}
	
	
	

}
