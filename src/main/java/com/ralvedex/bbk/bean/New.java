/*
 * Holds one page of news items under a header with string paging values; each item has ids, type,
 * author, title, description, images and start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class New {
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
		public String imgFull;
		public String description;
		public String title;
		public String userName;
		public String img;
		public String typeId;
		public String newsId;
		public String typeName;
		public String userId;
		public String starttimeStamp;
		public String starttime;
		public String accessId;
	}

}
