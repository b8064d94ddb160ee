package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The inner classes are non-static, so each instance holds a reference to its enclosing BillList;
 * ResultsList is passed as a Serializable extra, so every class here is Serializable.
 */
public class BillList implements Serializable {
	private static final long serialVersionUID = 1L;
	public Data data;
	public BBKHeader header;
	public class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public TotalMap  totalMap;
		public List<ResultsList> resultsList;
	}
	public class TotalMap implements Serializable {
		private static final long serialVersionUID = 1L;
		public String nopaycount;
		public String totalnopay;
	}
	public class ResultsList implements Serializable {
		private static final long serialVersionUID = 1L;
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
