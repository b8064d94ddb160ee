package com.ralvedex.bbk.bean;

import java.util.List;

/**
 * The inner classes are non-static, so each instance holds a reference to its enclosing BillList.
 */
public class BillList {
	public Data data;
	public BBKHeader header;
	public class Data{
		public TotalMap  totalMap;
		public List<ResultsList> resultsList;
	}
	public class TotalMap{
		public String nopaycount;
		public String totalnopay;
	}
	public class ResultsList{
		public String remark;
		public String stateId;
		public String billId;
		/**
		 * Money values are strings, so parse them before doing any arithmetic.
		 */
		public String price;
		public String unitId;
		public String totalFee;
		public String buildingId;
		public String unitName;
		public String totalMoney;
		public String numberName;
		public String billName;
		public String numberId;
		public String mobileNo;
		public String stateName;
		public String starttimeStamp;
		public String buildingName;
		public String num;
		public String regUserName;
		public String regionName;
		public String regionId;
		public String detailsId;
		
	}
}
