package com.ralvedex.bbk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the backend stand-in, started for each test on port 80 (the hosts file
 * stubs/hosts points the app's host names at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected BackendServer backend;

	@Before
	public void startBackend() throws Exception {
		backend = new BackendServer(BackendServer.Store.seeded()).start(80);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Runs the main looper until the condition holds: the app's work runs on threads that post back to it. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast with that text. */
	protected static void waitForToast(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
	}

	/** The next activity the given one started, or null. */
	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Logs the seed's user in, as the login screen's job leaves it: the user and the current house kept. */
	protected static AppContext logIn(String mobileNo, String password) {
		BBKLoginTotal total = new com.ralvedex.bbk.api.UserApi().login(mobileNo, password);
		AppContext app = (AppContext) AppContext.getInstance();
		app.saveLoginData(total.data);
		return app;
	}

	/** Every text the view shows, for looking at a screen. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
