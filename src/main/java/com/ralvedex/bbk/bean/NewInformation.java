/*
 * Holds a header and an unpaged list of news entries with ids, author, title, description, image
 * path and start timestamp.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class NewInformation {
	
	public BBKHeader header;
	public Data data;
	public class Data{
		public List<ResultsList> resultsList;

	}
    public class ResultsList{
    	public String newsId;
    	public String imgFull;
    	public String userName;
    	public String starttimeStamp;
    	public String desc;
    	public String title;
    	public String userId;
    }
	
	
}
