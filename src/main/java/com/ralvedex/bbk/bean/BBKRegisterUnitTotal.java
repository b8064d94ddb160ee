package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKRegisterUnitTotal {
	public BBKHeader header;
	public List<Data> data;

	/**
	 * A unit and its houses.
	 */
	public class Data {
		public String unitName;
		public List<BBKRegisterHouse> subList;
	}
}
