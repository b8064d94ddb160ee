/*
 * A header, then data that wraps the result list.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKBillPush {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<ResultsList> resultsList;
	}

	/**
	 * Declared beside Data rather than inside it; every field is text.
	 */
	public class ResultsList {
		public String dbildateStr;
		public String unitname;
		public String vbuildingname;
		public String vhnum;
	}
}
