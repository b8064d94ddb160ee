/*
 * Reply with a header and a list of life types: name, full image URL and link URL.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKfindLifeTypeAll {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String lifeTypeName;
		public String imgUrlFull;
		public String url;
	}
}
