package com.ralvedex.bbk.bean;

import java.util.List;

/**
 * A building.
 */
public class BBKRegisterUnit {
	public String buildingId;
	public String buildingName;

	/**
	 * A unit of a building and its houses.
	 */
	public class BBKRegisterBuildUnit {
		public List<BBKRegisterHouse> subList;
	}
}
