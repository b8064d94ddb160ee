/*
 * Reply with a header and a list of suit orders: id, content, state id and name as strings, and
 * start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKSuit {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<ResultsList> resultsList;
	}

	public class ResultsList {
		public String suitWorkId;
		public String suitContent;
		public String suitStateId;
		public String suitStateName;
		/** Milliseconds. */
		public long starttime;
	}
}
