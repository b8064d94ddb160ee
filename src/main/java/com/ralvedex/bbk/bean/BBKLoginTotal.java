package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Login / user-info reply. Its data is the signed-in user that AppContext keeps, so Data is a
 * static nested, Serializable type that can be held and saved on its own.
 */
public class BBKLoginTotal {
	public BBKHeader header;
	public Data data;

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public String regUserId;
		public String regUserName;
		public String nickName;
		public String mobileNo;
		public String photoFull;
		public String integral;
		public int remainingIntegral;
		/** 1 for a volunteer, 0 otherwise. */
		public int isVolunteer;
		public List<BBKLoginUserHouse> rhUserHouseList;
	}
}
