/*
 * A header whose data holds the shop list; ResultsList sits beside Data, not inside it.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKConvenienceDetail {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<ResultsList> resultsList;
	}

	public class ResultsList {
		public String shopId;
		public String shopName;
		public String shopAddress;
		public String phone;
		public String distance;
		public String imgUrlFull;
		/**
		 * An int, unlike the other fields here, which are all strings.
		 */
		public int heartNum;
		/** Coordinates as strings, passed on as they are. */
		public String latitude;
		public String longitude;
	}
}
