/*
 * Holds a header and a list of express companies, each an id and a name.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class Express {
	public BBKHeader header;
	public List<Data> data;
	
	public class Data{
		public String expressCompanyId;
		public String expressCompanyName;
	}

}
