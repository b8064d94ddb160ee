/*
 * Checks that ZDevMD5Utils.md5 returns lowercase hex, using the standard MD5 digests of "abc" and
 * the empty string. It also checks that signParams gives the same signature whatever the order of
 * the parameters, ignores an existing sign entry, and changes when the secret changes.
 */
package com.lanrilor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ZDevMD5UtilsTest {

	@Test
	public void md5IsLowerCaseHex() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", ZDevMD5Utils.md5("abc"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", ZDevMD5Utils.md5(""));
	}

	@Test
	public void signIsMd5OfSortedParamsAndSecret() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("pageNumbers", "1");
		params.put("accessId", "id");
		String sign = ZDevMD5Utils.signParams("secret", params);

		// The expected input lists the keys in sorted order (accessId before pageNumbers) as
		// key=value pairs joined by &, with the secret appended directly after them.
		assertEquals(ZDevMD5Utils.md5("accessId=id&pageNumbers=1secret"), sign);
		// same parameters in another order, plus an earlier sign value: same signature
		Map<String, String> again = new HashMap<String, String>();
		again.put("accessId", "id");
		again.put("pageNumbers", "1");
		again.put("sign", sign);
		// The map includes the earlier signature under "sign", and that key is left out of the
		// signed text, so signing an already signed map again gives the same value.
		assertEquals(sign, ZDevMD5Utils.signParams("secret", again));
		assertNotEquals(sign, ZDevMD5Utils.signParams("other", params));
	}
}
