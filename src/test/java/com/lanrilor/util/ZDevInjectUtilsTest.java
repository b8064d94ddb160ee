/*
 * Checks that ZDevInjectUtils.injectView assigns each @BindID field of a plain holder object to
 * the view with that id found under the given root. A field whose id has no matching view in the
 * tree is left null, and no exception is thrown.
 */
package com.lanrilor.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilor.annotation.BindID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZDevInjectUtilsTest {
	static final int TITLE_ID = 1001;
	static final int MISSING_ID = 1002;

	static class Holder {
		@BindID(viewId = TITLE_ID)
		TextView title;
		@BindID(viewId = MISSING_ID)
		TextView missing;
	}

	@Test
	public void bindsAnnotatedFieldsFromTheRootView() {
		Context context = RuntimeEnvironment.getApplication();
		LinearLayout root = new LinearLayout(context);
		TextView title = new TextView(context);
		title.setId(TITLE_ID);
		root.addView(title);
		Holder holder = new Holder();

		ZDevInjectUtils.injectView(holder, root);

		// assertSame requires the exact instance added to root, not an equal or newly made view.
		assertSame(title, holder.title);
		assertNull(holder.missing);
	}
}
