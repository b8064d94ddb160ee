/*
 * Serializable bundle of GoodsSQL rows; size and countPrice are separate fields that must be set
 * along with goods.
 */
package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public ArrayList<GoodsSQL> goods;
	public int size;
	public double countPrice;
	
}
