/*
 * A header and a list of records; start and end times arrive as strings, not numbers.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKBorrowHistory {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String starttime;
		public String endtime;
		public String userId;
		public String regUserId;
		public String goodsName;
	}
}
