/*
 * Reply for one suit order: a header, then data with start time, type name, content, state id,
 * userRecontent and image URLs, one suitReply with its own time and text, and a list of result
 * scores.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKSuitDetial {
	public BBKHeader header;
	public Data data;

	public class Data {
		/** Milliseconds. */
		public long starttime;
		public String suitTypeName;
		public String suitContent;
		/** A number as a string. */
		public String suitStateId;
		public String userRecontent;
		public List<ImgList> imgList;
		public SuitReply suitReply;
		public List<SuitResult> suitResult;
	}

	public class ImgList {
		public String imgUrlFull;
	}

	public class SuitReply {
		/** Milliseconds. */
		public long replyTime;
		public String replyContent;
	}

	public class SuitResult {
		/** A number as a string. */
		public String score;
	}
}
