package com.lanrilor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZDevCachesTest {

	public static class Slides {
		String state;
		List<String> images = new ArrayList<String>();
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void flushedValueIsReadByTheNextProcess() {
		Slides slides = new Slides();
		slides.state = "0000";
		slides.images.add("a.jpg");
		// not getInstance: its instance may hold the files dir of an earlier test's application
		ZDevCaches caches = new ZDevCaches(context, "slideCache");
		caches.put("main", slides);
		caches.flush();

		// a new instance has no memory entries, like the cache after a restart
		Slides read = (Slides) new ZDevCaches(context, "slideCache").getAsObject("main");

		assertEquals("0000", read.state);
		assertEquals("a.jpg", read.images.get(0));
	}

	@Test
	public void flushedRemovalIsPersisted() {
		ZDevCaches caches = new ZDevCaches(context, "slideCache");
		caches.put("infor", new Slides());
		caches.flush();
		caches.remove("infor");
		caches.flush();

		assertNull(new ZDevCaches(context, "slideCache").getAsObject("infor"));
	}
}
