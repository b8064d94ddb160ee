package com.lanrilor.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * MD5工具类: digests and request signatures
 *
 */
public class ZDevMD5Utils {

	/** 签名参数名, left out of the signature itself */
	public static final String SIGN_KEY = "sign";

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	private ZDevMD5Utils() {
	}

	/**
	 * 计算字符串(UTF-8)的MD5, as 32 lower-case hex digits.
	 */
	public static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes("UTF-8"));
			char[] hex = new char[bytes.length * 2];
			for (int i = 0; i < bytes.length; i++) {
				hex[2 * i] = HEX[(bytes[i] >> 4) & 0x0f];
				hex[2 * i + 1] = HEX[bytes[i] & 0x0f];
			}
			return new String(hex);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 请求参数签名: md5 of the parameters sorted by name as "k1=v1&k2=v2..." followed directly by
	 * the secret. A "sign" parameter is left out and a null value counts as "", so the server
	 * recomputes the same value from the parameters it receives.
	 */
	public static String signParams(String secret, Map<String, String> params) {
		StringBuilder builder = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
				if (SIGN_KEY.equals(entry.getKey())) {
					continue;
				}
				if (builder.length() > 0) {
					builder.append("&");
				}
				builder.append(entry.getKey()).append("=")
						.append(entry.getValue() == null ? "" : entry.getValue());
			}
		}
		builder.append(secret == null ? "" : secret);
		return md5(builder.toString());
	}
}
