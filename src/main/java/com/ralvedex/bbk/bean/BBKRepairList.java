/*
 * Reply with a header and a list of repair orders: id, content, state name, state sort as a
 * string, and start time.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKRepairList {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<ResultsList> resultsList;
	}

	public class ResultsList {
		public String repairWorkId;
		public String repairContent;
		public String stateName;
		public String stateSort;
		/** Milliseconds. */
		public long starttime;
	}
}
