package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ResultsList is passed as a Serializable extra, and its replies may be made with
 * friends.new ReplyList(); the inner classes write their enclosing instances, so every class here
 * is Serializable.
 */
public class BBKFriends implements Serializable {
	private static final long serialVersionUID = 1L;
	public BBKHeader header;
	public Data data;

	public class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		/** "0" when there is nothing to show. */
		public String totalPage;
		public String totalRecord;
		public List<ResultsList> resultsList;
	}

	public class ResultsList implements Serializable {
		private static final long serialVersionUID = 1L;
		public String topicId;
		public String regUserId;
		public String nickName;
		public String photoFull;
		public String mobile;
		public String content;
		public String typeName;
		public String starttimeStamp;
		/** A number as a string. */
		public String heartCount;
		/** "1" when the user has liked the topic, "0" otherwise. */
		public String isHeart;
		public List<ImgList> imgList;
		public List<ReplyList> replyList;
	}

	public class ImgList implements Serializable {
		private static final long serialVersionUID = 1L;
		public String imgUrlFull;
	}

	public class ReplyList implements Serializable {
		private static final long serialVersionUID = 1L;
		public String nickName;
		public String replyContent;
	}
}
