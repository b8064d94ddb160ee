/*
 * Holds one page of category entries under a header: integer paging counts and Result items with
 * parent and class ids, sort value and image paths.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BoutiqueGroup {
	public BBKHeader header;
	public Data data;
	
	public class Data{
		public int pageSize;
		public int totalPage;
		public int curPageNO;
		public int totalRecord;
		public List<Result> resultsList;
	}
	public class Result{
		public String parentId;
		public String classId;
		public String imgUrlFull;
		public String sort;
		public String imgUrl;
		public String className;
		public String accessId;
	}
}
