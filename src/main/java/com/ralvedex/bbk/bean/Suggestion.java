/*
 * Holds one page of suggestions under a header; paging values are strings and each entry carries
 * only content text.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class Suggestion {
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
		public String content;

	}

}
