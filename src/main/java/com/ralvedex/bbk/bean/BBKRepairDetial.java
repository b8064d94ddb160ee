/*
 * Reply for one repair order: a header, then data with start time, type name, content, state sort,
 * mobile number, repairman, cost (a string) and userRecontent, plus lists of image URLs,
 * repairRunList entries (text with a time) and result scores.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKRepairDetial {
	public BBKHeader header;
	public Data data;

	public class Data {
		/** Milliseconds. */
		public long starttime;
		public String typeName;
		public String repairContent;
		/** A number as a string. */
		public String stateSort;
		public String mobileNo;
		public String repairmanName;
		public String cost;
		public String userRecontent;
		public List<ImgList> imgList;
		public List<RepairRunList> repairRunList;
		public List<RepairResult> repairResult;
	}

	public class ImgList {
		public String imgUrlFull;
	}

	public class RepairRunList {
		public String runContent;
		/** Milliseconds. */
		public long starttime;
	}

	public class RepairResult {
		/** A number as a string. */
		public String score;
	}
}
