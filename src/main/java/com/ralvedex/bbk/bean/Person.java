package com.ralvedex.bbk.bean;

/**
 * Holds the building chosen while registering.
 */
public class Person {
	private String buildingId;

	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}
}
