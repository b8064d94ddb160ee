/*
 * Reply with a header and a list of pushed notices: id, title and start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKInform {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<InfoResults> resultsList;
	}

	public class InfoResults {
		public String pushId;
		public String title;
		/** Milliseconds. */
		public long starttime;
	}
}
