/*
 * Holds one page of estate posts under a header with string paging values, each post carrying
 * estate id and name, content, image and timestamp.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class NewInfor {
	public BBKHeader header;
	public Data data;
	
	public class Data{
		public String curPageNO;
		public String totalPage;
		public String totalRecord;
		public String pageSize;
		public List<ResultsList> resultsList;
	}
	
	public class ResultsList{
		public String imgUrlFull;
		public String estateId;
		public String estateName;
		public String starttimeStamp;
		public String content;
	}

}
