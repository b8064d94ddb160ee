/*
 * Holds one page of commodity results: a header, then paging counts in Data, and a list of Result
 * items, each with its own list of ImgL image records. All classes implement Serializable, and
 * because the nested classes are non-static inner classes, serializing any of them also writes its
 * enclosing instance.
 */
package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

public class BoutiqueGoods implements Serializable{
	public Data data;
	private static final long serialVersionUID = 1L;
	public BBKHeader header;
	public class Data implements Serializable{
		public int pageSize;
		public int totalPage;
		public int curPageNO;
		public int totalRecord;
		public List<Result> resultsList;
	}
	public class Result implements Serializable{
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
		public String price;
		public String sorce;
		public String details;
		public String commodityName;
		public String classId;
		/**
		 * Each ImgL entry repeats the commodityId next to its image paths, so an image can be
		 * matched to its commodity on its own.
		 */
		public List<ImgL> imgList;
		public String className;
		
		public class ImgL implements Serializable{
			private static final long serialVersionUID = 1L;
			public String commodityId;
			public String imgId;
			public String imgUrlFull;
			public String imgUrl;
		}
	}
}
