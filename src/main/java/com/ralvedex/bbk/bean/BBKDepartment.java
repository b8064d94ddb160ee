/*
 * A header and a list of departments, each with name, phone and image.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKDepartment {
	public BBKHeader header;
	public List<Data> data;

	public class Data {
		public String departmentName;
		public String departmentPhone;
		public String departmentImgFull;
	}
}
