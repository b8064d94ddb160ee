/*
 * Reply with a header and a page of letters, the page count coming as a string rather than an int;
 * each row has the sender's name, mobile, photo, content, a send time already formatted as text,
 * and the cell, building, unit and number names.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKPrivateLetter {
	public BBKHeader header;
	public Data data;

	public class Data {
		/** "0" when there are no letters. */
		public String totalPage;
		public List<ResultsList> resultsList;
	}

	public class ResultsList {
		public String ruserName;
		public String mobile;
		public String photo;
		public String content;
		public String sendTimeStr;
		public String cellName;
		public String buildingName;
		public String unitName;
		public String numberName;
	}
}
