/*
 * Holds a single public int constant, the protocol code 1028.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

public class ProtocolConstants {
    /**
     * 协议编码
     */
    public static final int PROTOCOL_CODE = 1028;
}
