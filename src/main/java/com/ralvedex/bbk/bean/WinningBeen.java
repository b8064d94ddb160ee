/*
 * Serializable holder of nine strings for one winning record, such as win number, times, status,
 * expiry flag and address.
 */
package com.ralvedex.bbk.bean;

import java.io.Serializable;

public class WinningBeen implements Serializable{
	public String ifexpired;
	public String status;
	public String tag;
	public String winNumber;
	public String winTime;
	public String order;
	public String adress;
	public String awardTime;
	public String name;
}
