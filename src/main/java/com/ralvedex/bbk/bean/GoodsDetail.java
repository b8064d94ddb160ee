/*
 * Describes one commodity in full under a header: Data carries shop, price, state, rating and text
 * fields plus properyList for selectable properties and imgList for images. Each ProperyList holds
 * a valueList of ValueList names, so options form a two-level tree of property then values. Every
 * class is Serializable with a fixed serialVersionUID.
 */
package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetail implements Serializable{
	private static final long serialVersionUID = 1L;
	public BBKHeader header;
    public Data data;
    public class Data implements Serializable{
    	private static final long serialVersionUID = 1L;
		public String shopId;
		public String commodityId;
		public String isCollection;
		public String marketPrice;
		public String stateId;
		public String shopName;
		public String stateName;
		public String integral;
		public String commentCount;
		/**
		 * propertys is a single string, while properyList is the structured form; nothing here
		 * ties the two together.
		 */
		public String propertys;
		public String price;
		public String sorce;
		public String details;
		public String commodityName;
		public String classId;
		public String className;
		public List<ProperyList> properyList;
		public List<ImgList> imgList;
    }
    public class ProperyList implements Serializable{
    	private static final long serialVersionUID = 1L;
		public String properyId;
		public String commodityId;
		public String properyName;
		public List<ValueList> valueList;
    }
    public class ImgList implements Serializable{
    	private static final long serialVersionUID = 1L;
    	public String commodityId;
    	public String imgUrlFull;
    }
    public class ValueList implements Serializable{
    	private static final long serialVersionUID = 1L;
		public String properyValueName;
    }
}
