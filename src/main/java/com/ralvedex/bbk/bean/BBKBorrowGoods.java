package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ResultsList is passed to the detail screen as a Serializable extra; as a non-static inner class
 * it also writes its enclosing BBKBorrowGoods, so the whole bean is Serializable.
 */
public class BBKBorrowGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	public BBKHeader header;
	public Data data;

	public class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public List<ResultsList> resultsList;
	}

	public class ResultsList implements Serializable {
		private static final long serialVersionUID = 1L;
		public String goodsId;
		public String goodsName;
		/** Stock and how many are lent out; the difference is what is left. */
		public int goodsNum;
		public int borrowCount;
		public String imgUrlFull;
	}
}
