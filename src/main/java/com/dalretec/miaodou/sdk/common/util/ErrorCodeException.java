package com.dalretec.miaodou.sdk.common.util;

/** An answer from a lock that carries an error code. */
public class ErrorCodeException extends Exception {
}
