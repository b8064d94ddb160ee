/*
 * No header here, only a list of BBKRegisterHouse entries.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKDoorplate {
	public List<BBKRegisterHouse> data;
}
