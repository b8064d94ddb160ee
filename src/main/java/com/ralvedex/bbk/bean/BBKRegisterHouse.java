/*
 * A house in a unit's sub list: its id and its name.
 */
package com.ralvedex.bbk.bean;

public class BBKRegisterHouse {
	public String numberId;
	public String numberName;
}
