package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Active is passed between screens as a Serializable extra; as a non-static inner class it also
 * writes its enclosing BBKActiveList, so both are Serializable.
 */
public class BBKActiveList implements Serializable {
	private static final long serialVersionUID = 1L;
	public BBKHeader header;
	public List<Active> data;

	public class Active implements Serializable {
		private static final long serialVersionUID = 1L;
		public String activityId;
		public String activityName;
		public String imgUrlFull;
		public String qualifications;
		public String phone;
		public String qq;
		/** Start and end, in milliseconds. */
		public long starttime;
		public long endtime;
		/** 1 when the user has liked / joined the activity, 0 otherwise. */
		public int isHeart;
		public int heartCountNew;
		public int isJoin;
	}
}
