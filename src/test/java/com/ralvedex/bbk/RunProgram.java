package com.ralvedex.bbk;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;


import com.greenorange.snbc.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the program in its host, Robolectric, against the backend stand-in: the launcher activity that the manifest
 * names, then each screen it leads to (guide, login with the account given by -Drun.phone / -Drun.password, main),
 * printing the texts each screen shows. Started by the README's command: mvn -B test -Dtest=RunProgram
 */
public class RunProgram extends AppTestBase {

	@Test
	public void run() throws Exception {
		Intent launch = launcher();
		Activity screen = show(Class.forName(launch.getComponent().getClassName()), launch);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		for (int step = 0; step < 5; step++) {
			Intent next = nextStarted(screen);
			if (next == null) {
				break;
			}
			screen = show(Class.forName(next.getComponent().getClassName()), next);
			if (screen.findViewById(R.id.viewpager) != null) {
				// the guide: to its last page, then its button
				((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(2);
				ShadowLooper.idleMainLooper();
				screen.findViewById(R.id.ok).performClick();
			} else if (screen.findViewById(R.id.login_btn) != null) {
				((EditText) screen.findViewById(R.id.user_phone)).setText(System.getProperty("run.phone", "13800000001"));
				((EditText) screen.findViewById(R.id.user_psw)).setText(System.getProperty("run.password", "123456"));
				screen.findViewById(R.id.login_btn).performClick();
				Activity login = screen;
				waitFor(() -> org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity() != null
						|| org.robolectric.shadows.ShadowToast.getLatestToast() != null);
				System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		}
		// let the last screen load what it asks the stand-in for
		Activity last = screen;
		long end = System.currentTimeMillis() + 3000;
		waitFor(() -> System.currentTimeMillis() > end);
		System.out.println("=== " + last.getClass().getSimpleName() + " now ===\n" + texts(last.getWindow().getDecorView()));
	}

	private static Activity show(Class<?> type, Intent intent) {
		@SuppressWarnings("unchecked")
		Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
		System.out.println("=== " + type.getSimpleName() + " ===\n" + texts(activity.getWindow().getDecorView()));
		return activity;
	}
}
