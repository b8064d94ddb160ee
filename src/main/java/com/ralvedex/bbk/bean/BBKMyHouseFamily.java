/*
 * Reply with a header and a flat list of users: id, name and type name.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKMyHouseFamily {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String regUserId;
		public String regUserName;
		public String userTypeName;
	}
}
