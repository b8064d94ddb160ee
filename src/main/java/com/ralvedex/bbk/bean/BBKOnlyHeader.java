package com.ralvedex.bbk.bean;

/**
 * A reply that carries only a header.
 */
public class BBKOnlyHeader {
	public BBKHeader header;
}
