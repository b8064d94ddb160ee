package com.ralvedex.bbk.bean;

import java.util.List;

/**
 * A community and its buildings.
 */
public class BBKRegisterCom {
	public String cellName;
	public List<BBKRegisterUnit> subList;
}
