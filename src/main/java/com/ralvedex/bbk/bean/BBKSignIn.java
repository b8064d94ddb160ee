package com.ralvedex.bbk.bean;

public class BBKSignIn {
	public BBKHeader header;
	public Data data;

	public class Data {
		/** Points given for this sign-in and the new total, as numbers in strings. */
		public String award;
		public String total;
	}
}
