/*
 * Holds one page of station entries under a header; each has station and officer names, job,
 * address, phone, image path, and longitude and latitude as strings.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class Police {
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
		public String stationId;
		public String stationName;
		public String policeName;
		public String job;
		public String address;
		public String phone;
		public String longitude;
		public String latitude;
		public String imgUrlFull;
	}

}
