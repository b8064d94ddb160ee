/*
 * Flat Serializable row for one commodity: int id, user, shop, name, image and property text, plus
 * quantity, price, integral and int check flag.
 */
package com.ralvedex.bbk.bean;

import java.io.Serializable;

public class GoodsSQL implements Serializable{
	private static final long serialVersionUID = 1L;
	public int _ID;
	public String userid;
	public String shopname;
	public String shopid;
	public String commodityid;
	public String name;
	public String imagefull;
	public String properyStr;
	public int number;
	public double price;
	public int integral;
	public int ischeck;
}
