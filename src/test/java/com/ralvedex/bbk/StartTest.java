package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ralvedex.bbk.activity.GuideActivity;
import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.main.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The start: welcome, guide, login, main. */
public class StartTest extends AppTestBase {

	@Test
	public void welcomeLeadsToGuideThenLogin() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(GuideActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
		WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals(LoginActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void mainScreenOpens() {
		logIn("13800000001", "123456");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> texts(controller.get().getWindow().getDecorView()).contains("阳光花园"));
		System.out.println(texts(controller.get().getWindow().getDecorView()));
	}
}
