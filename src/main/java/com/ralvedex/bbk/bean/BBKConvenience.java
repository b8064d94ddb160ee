/*
 * A header and a list of shop types, each with id, name and image.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKConvenience {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String shopTypeId;
		public String shopTypeName;
		public String imgUrlFull;
	}
}
