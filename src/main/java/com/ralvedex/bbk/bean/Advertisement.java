package com.ralvedex.bbk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Slide advertisements. Serializable because replies are cached whole in ZDevCaches.
 */
public class Advertisement implements Serializable {
	private static final long serialVersionUID = 1L;
	public BBKHeader header;
	public ArrayList<Data> data;

	public class Data implements Serializable {
		private static final long serialVersionUID = 1L;
		public String imgUrlFull;
		public String adName;
		public String synopsis;
		public String url;
	}
}
