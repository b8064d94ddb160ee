/*
 * Holds one page of service requests under a header with int paging counts; each Result names the
 * cell, building, unit and number, the requesting and handling users, content, times and an int
 * stateId.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class OrderServiceMy {
	public BBKHeader header;
	public Data data;
	
	public class Data{
		public int curPageNO;
		public int pageSize;
		public int totalPage;
		public int totalRecord;
		public List<Result> resultsList;
	}
	public class Result{
		public String celebrationId;
		public String cellId;
		public String cellName;
		public String buildingName;
		public String unitName;
		public String numberName;
		public String mobileNo;
		public String starttime;
		public String starttimeStamp;
		public String content;
		public String regUserId;
		public String regUserName;
		public String userId;
		public String userName;
		public String operateTime;
		public int stateId;
	}
}
