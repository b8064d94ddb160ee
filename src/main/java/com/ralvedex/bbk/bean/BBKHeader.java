package com.ralvedex.bbk.bean;

import java.io.Serializable;

/**
 * Reply header. state "0000" means success; msg is the server's text for any other state.
 * Serializable because it is part of beans that are cached or passed in intents.
 */
public class BBKHeader implements Serializable {
	private static final long serialVersionUID = 1L;
	public String state;
	public String msg;
}
