/*
 * Holds two handler message codes, one for connection changes and one for connection errors.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

public class BluetoothMessageCodes {
	public static final int MSG_CONNECTION_CHANGED = 1008;

	public static final int MSG_CONNECTION_ERROR = 1009;
}
