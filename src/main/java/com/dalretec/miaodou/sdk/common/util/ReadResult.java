package com.dalretec.miaodou.sdk.common.util;

/** One read from a socket: the buffer and how many bytes of it were filled. */
public class ReadResult {
    public int length;
    public byte[] buffer = new byte[1024];
}
