/*
 * Reply with a header and the list of topic types, each an id and name.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKTopicType {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String typeId;
		public String typeName;
	}
}
