/*
 * Reply with a header and a list of BBKRegisterCity entries.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKRegisterTotal {
	public BBKHeader header;
	public List<BBKRegisterCity> data;
}
