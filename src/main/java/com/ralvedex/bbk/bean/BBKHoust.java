/*
 * Reply with a header and a list of house rows: id, title, content, area, price as a string with a
 * separate unit name, phone, two full image URLs, and the cell, building and number names.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKHoust {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<ResultsList> resultsList;
	}

	public class ResultsList {
		public String businessId;
		public String title;
		public String content;
		public String area;
		public String price;
		public String priceUnitName;
		public String phone;
		public String imgUrlFull;
		public String photoUrlFull;
		public String cellName;
		public String buildingName;
		public String numberName;
	}
}
