/*
 * Holds a header and a flat list of shop-type entries with id, name, sort value, class type and
 * image paths; data is a list, not paged.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class Classification {
	
        public BBKHeader header;
        public List<Data> data;
        public class Data{
        	public String imgUrl;
        	public String accessId;
        	public String imgUrlFull;
        	public String shopTypeId;
        	public String shopTypeName;
        	public String sort;
        	public String classType;
        }
       
}
