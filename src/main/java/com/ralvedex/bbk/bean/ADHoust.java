/*
 * A header and a list of entries with area, price, unit and image.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class ADHoust {
	public BBKHeader header;
	public List<ResultsList> data;

	public class ResultsList {
		public String area;
		public String price;
		public String priceUnitName;
		public String imgUrlFull;
	}
}
