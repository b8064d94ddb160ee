/*
 * Reply with a header and the list of suit types, each an id and name.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKSuitType {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String suitTypeId;
		public String suitTypeName;
	}
}
