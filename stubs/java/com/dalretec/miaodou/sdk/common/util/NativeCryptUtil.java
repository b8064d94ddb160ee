package com.dalretec.miaodou.sdk.common.util;

/**
 * Stand-in for the SDK's native cipher (library miaodou_key_1, which can't be had): values pass
 * through unchanged, so keys and stored data are taken as given.
 */
public class NativeCryptUtil {

    public static String encrypt(String key, String data) {
        return data;
    }

    public static String decrypt(String key, String data) {
        return data;
    }

    public static String decode(String data) {
        return data;
    }
}
