/*
 * Reply holding a header and data with a total page count (an int) and a list of HappyLife rows:
 * id, title, synopsis, full image URL and start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKHappyLife {
	public BBKHeader header;
	public Data data;

	public class Data {
		public int totalPage;
		public List<HappyLife> resultsList;
	}

	public class HappyLife {
		public String publicationId;
		public String publicationTitle;
		public String synopsis;
		public String titleImgFull;
		/** Milliseconds. */
		public long starttime;
	}
}
