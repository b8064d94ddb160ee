/*
 * Pairs a display name with an Integer resource id; the only constructor requires both.
 */
package com.ralvedex.bbk.bean;

public class MainOpration {
	public String name;
	public Integer resID;
	public MainOpration(String name,Integer resID){
		this.name = name;
		this.resID = resID;
	}
}
