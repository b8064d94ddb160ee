package com.ralvedex.bbk.bean;

/**
 * A reply whose data is a single string (for an avatar upload, the new photo URL).
 */
public class BBKPaketannahme {
	public BBKHeader header;
	public String data;
}
