/*
 * Holds a header and an unpaged list of participants with user id, name, nickname and photo path.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class Participation {
	public Data data;
	public BBKHeader header;
	
	public class Data{
		public List<ResultsList> resultsList;
	}
	public class ResultsList{
		public String regUserName;
		public String photoFull;
		public String regUserId;
		public String nickName;
	}

}
