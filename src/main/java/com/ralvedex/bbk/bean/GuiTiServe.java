/*
 * Holds seven public strings for one express entry, such as courier name, phone and status.
 */
package com.ralvedex.bbk.bean;

public class GuiTiServe {
	
	public String getNum;
	public String expressPhone;
	public String expressName;
	public String time;
	public String orderNum;
	public String getAdress;
	public String status;
}
