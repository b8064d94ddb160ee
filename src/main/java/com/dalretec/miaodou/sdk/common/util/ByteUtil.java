package com.dalretec.miaodou.sdk.common.util;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

/**
 * Keys for the lock protocol.
 */
public class ByteUtil {
    private static final String ZEROS = "0000000000000000";

    /** The 16-character AES key a lock's frames are sealed with: its ssid, cut or filled with zeros. */
    public static String toAesKey(String ssid) {
        String key = (ssid == null ? "" : ssid) + ZEROS;
        return key.substring(0, 16);
    }

    /** A key that can't open: missing, lacking what its command is built from, or expired. */
    public static boolean isKeyInvalid(MDVirtualKey key) {
        return key == null || AppUtil.isEmpty(key.serialNum) || AppUtil.isEmpty(key.lockValidity)
                || AppUtil.isEmpty(key.privateKey) || MDNativeKeyUtil.isKeyExpired(key);
    }
}
