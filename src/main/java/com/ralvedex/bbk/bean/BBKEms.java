/*
 * A header and a list of records, plus totalRecord kept as a string.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKEms {
	public BBKHeader header;
	public Data data;

	public class Data {
		public String totalRecord;
		public List<ResultsList> resultsList;
	}

	/**
	 * Declared beside Data, not inside it.
	 */
	public class ResultsList {
		public String expressId;
		/** Milliseconds. */
		public long starttime;
		/** Seconds, as a string. */
		public String starttimeStamp;
	}
}
