/*
 * Holds integral records under a header: TotalMap carries the summed total_integral, beside
 * entries with amount, remark, ids, hide flag and start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class IntegralList {
	public BBKHeader header;
	public Data data;
	public class Data{
		public TotalMap  totalMap;
		public List<ResultsList> resultsList;
	}
	public class TotalMap{
		public String total_integral;
	}
	public class ResultsList{
		public String integral;
		public String remark;
		public String integralId;
		public String isHide;
		public String regUserId;
		public String starttime;
		public String starttimeStamp;
	}
}
