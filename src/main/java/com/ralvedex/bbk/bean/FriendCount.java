/*
 * Holds a header and a single int count, which stays 0 when unset.
 */
package com.ralvedex.bbk.bean;

public class FriendCount {
	public BBKHeader header;
	public int data;
}
