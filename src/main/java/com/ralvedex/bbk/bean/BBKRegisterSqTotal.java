/*
 * Reply with a header and the list of communities, each with its buildings.
 */
package com.ralvedex.bbk.bean;

import java.util.List;

public class BBKRegisterSqTotal {
	public BBKHeader header;
	public List<BBKRegisterCom> data;
}
