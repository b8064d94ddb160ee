package com.dalretec.miaodou.sdk.common.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the lock protocol: the key is the text's bytes (16 characters for AES-128).
 */
public class AesHexUtil {

    /** Hex of the text's bytes, so an eight-character time becomes a sixteen-character key. */
    public static String toHex(String text) {
        return AppUtil.toHex(text.getBytes(StandardCharsets.US_ASCII));
    }

    public static byte[] encryptBytes(String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
        return cipher.doFinal(data);
    }
}
