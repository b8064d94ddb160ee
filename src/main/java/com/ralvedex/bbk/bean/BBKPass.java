/*
 * Reply with a header and a list of pass rows: start time, code, pass mobile number and car
 * licence.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKPass {
	public BBKHeader header;
	public Data data;

	public class Data {
		public List<ResultsList> resultsList;
	}

	public class ResultsList {
		/** Milliseconds. */
		public long starttime;
		public String code;
		public String passMobile;
		public String carLicense;
	}
}
