package com.ralvedex.bbk.bean;

import java.io.Serializable;

/**
 * One of the user's houses; AppContext keeps the current one.
 */
public class BBKLoginUserHouse implements Serializable {
	private static final long serialVersionUID = 1L;
	public String cellId;
	public String cellName;
	public String buildingName;
	public String unitName;
	public String numberName;
	public String numberId;
	/** The cell's contact phone. */
	public String phone;
	public String userTypeName;
	public String userStateName;
	/** 1 once the house is verified. */
	public int userStateId;

	@Override
	public String toString() {
		return cellName + " " + buildingName + " " + unitName + " " + numberName + " (" + userStateName + ")";
	}
}
