/*
 * Holds one page of shipment history under a header, with sender and receiver details, express
 * company id, creation text, pickup time and image path per record.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class EMShistory {
	
	public BBKHeader header;
	public Data data;
	
	/**
	 * Paging values are strings here, so they must be parsed before any arithmetic.
	 */
	public class Data{
		public String totalPage;
		public String totalRecord;
		public String curPageNO;
		public String pageSize;
		public List<ResultsList> resultsList;
	}
	
	public class ResultsList{
		public String pickUpTime;
		public String creTimeStr;
		public String senderAddress;
		public String senderName;
		public String senderMobile;
		public String expressCompanyId;
		public String receiverAddress;
		public String receiverMobile;
		public String receiverName;
		public String desc;
		public String imgUrl;
	}

}
