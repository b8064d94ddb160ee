/*
 * Holds one page of listings under a header with string paging values; each item has title,
 * content, type, price with unit code and name, phone, location names, images and start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class Secondhand {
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
		public String imgUrlFull;
		public String buildingName;
		public String photoUrlFull;
		public String info_from;
		public String price;
		public String businessId;
		public String numberName;
		public String typeName;
		public String phone;
		public String content;
		public String priceUnit;
		public String cellName;
		public String priceUnitName;
		public String starttime;
		public String title;
	}

}
