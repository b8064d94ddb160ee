/*
 * A header and a flat list of entries, each three text fields.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKBillPushDetail {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String dbildate;
		public String vname;
		public String srnrevmny;
	}
}
