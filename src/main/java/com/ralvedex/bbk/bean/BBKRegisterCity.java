/*
 * One entry of BBKRegisterTotal's city list: its id and name.
 */
package com.ralvedex.bbk.bean;

public class BBKRegisterCity {
	public String cityId;
	public String cityName;
}
