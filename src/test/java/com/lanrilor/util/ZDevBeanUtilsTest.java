/*
 * Checks that ZDevBeanUtils.toJson and jsonToBean round-trip a bean that holds a nested header and
 * a list of items, keeping non-ASCII text and a double. It also checks that jsonToBean gives null
 * instead of throwing, both for truncated JSON and for a value of the wrong type.
 */
package com.lanrilor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// Robolectric for the Log call on malformed JSON.
@RunWith(RobolectricTestRunner.class)
public class ZDevBeanUtilsTest {

	static class Reply {
		Header header;
		List<Item> data;
	}

	static class Header {
		String state;
	}

	static class Item {
		String title;
		double price;
	}

	@Test
	public void jsonRoundTripKeepsNestedValues() {
		Reply reply = new Reply();
		reply.header = new Header();
		reply.header.state = "0000";
		reply.data = new ArrayList<Item>();
		Item item = new Item();
		item.title = "标题";
		item.price = 9.5;
		reply.data.add(item);

		Reply back = ZDevBeanUtils.jsonToBean(ZDevBeanUtils.toJson(reply), Reply.class);

		assertEquals("0000", back.header.state);
		assertEquals("标题", back.data.get(0).title);
		// 9.5 can be represented exactly as a double, so a delta of 0 can be used safely here.
		assertEquals(9.5, back.data.get(0).price, 0);
	}

	@Test
	public void malformedJsonGivesNull() {
		assertNull(ZDevBeanUtils.jsonToBean("{\"header\":", Reply.class));
		// Here the JSON is well formed, but "data" holds a string where Reply expects a list, and
		// that type mismatch also gives null.
		assertNull(ZDevBeanUtils.jsonToBean("{\"data\":\"text\"}", Reply.class));
	}
}
