/*
 * Pins the edge cases of ZDevStringUtils: what counts as empty, which text counts as JSON, half-up
 * rounding and fixed-scale formatting, the 11-digit mobile-number check, and cutting text down to
 * its leading lines, including null input where each method accepts it.
 */
package com.lanrilor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ZDevStringUtilsTest {

	@Test
	public void emptyMeansNullOrNoCharacters() {
		assertTrue(ZDevStringUtils.isEmpty(null));
		assertTrue(ZDevStringUtils.isEmpty(""));
		// A single space is not empty, so isEmpty does not trim its input.
		assertFalse(ZDevStringUtils.isEmpty(" "));
		assertTrue(ZDevStringUtils.isNotEmpty("a"));
		assertFalse(ZDevStringUtils.isNotEmpty(null));
	}

	@Test
	public void jsonCheckAcceptsOnlyObjectsAndArrays() {
		assertTrue(ZDevStringUtils.isJson("{\"a\":1}"));
		assertTrue(ZDevStringUtils.isJson("[1]"));
		assertFalse(ZDevStringUtils.isJson(null));
		// The literal "null" is valid JSON, but it is rejected because only text that is an object
		// or an array passes.
		assertFalse(ZDevStringUtils.isJson("null"));
		assertFalse(ZDevStringUtils.isJson("<html>error</html>"));
	}

	@Test
	public void roundsHalfUpToScale() {
		// The double nearest 2.675 is slightly below it, so rounding the raw binary value would
		// give 2.67; expecting 2.68 shows round works from the decimal digits, half up.
		assertEquals(2.68, ZDevStringUtils.round(2.675, 2), 0);
		// 0.1 + 0.2 is 0.30000000000000004 as a double, and rounding to two places gives exactly
		// 0.3.
		assertEquals(0.3, ZDevStringUtils.round(0.1 + 0.2, 2), 0);
		// formatDouble pads to the scale, so 3.5 with scale 2 becomes "3.50".
		assertEquals("3.50", ZDevStringUtils.formatDouble(3.5, 2));
	}

	@Test
	public void mobileNumberIsElevenDigitsStartingWithOne() {
		assertTrue(ZDevStringUtils.isMobileNumber("13812345678"));
		// Ten digits is too short, and the next case starts with 2, so both fail the check.
		assertFalse(ZDevStringUtils.isMobileNumber("1381234567"));
		assertFalse(ZDevStringUtils.isMobileNumber("23812345678"));
		assertFalse(ZDevStringUtils.isMobileNumber(null));
	}

	@Test
	public void firstLinesKeepsTheLeadingLines() {
		// The line break "\r\n" is treated as one break and the "\r" is dropped, leaving just
		// "one".
		assertEquals("one", ZDevStringUtils.firstLines("one\r\ntwo\nthree", 1));
		assertEquals("one\ntwo", ZDevStringUtils.firstLines("one\ntwo\nthree", 2));
		assertEquals("single", ZDevStringUtils.firstLines("single", 1));
		// A null input gives an empty string rather than null.
		assertEquals("", ZDevStringUtils.firstLines(null, 1));
	}
}
