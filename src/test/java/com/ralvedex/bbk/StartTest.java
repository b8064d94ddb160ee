package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.GuideActivity;
import com.ralvedex.bbk.activity.IntegralGoodsActivity;
import com.ralvedex.bbk.activity.InviteOwnerActivity;
import com.ralvedex.bbk.activity.MyWinningActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.SignInActivity;
import com.ralvedex.bbk.activity.SwitchHouseActivity;
import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.main.WelcomeActivity;
import com.ralvedex.bbk.activity.property.GuiTiServiceActivity;
import com.ralvedex.bbk.activity.property.InformActivity;
import com.ralvedex.bbk.activity.property.PropertyActivity2;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start: welcome, guide, login, the main screen and its tabs. */
public class StartTest extends AppTestBase {

	/**
	 * Idles three seconds of the main looper's virtual time, so that work the welcome screen posts
	 * with a delay in that span runs before the caller checks what it started.
	 */
	private static WelcomeActivity welcome() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return welcome;
	}

	@Test
	public void welcomeLeadsToGuideOnceThenLoginOrMain() {
		started(welcome(), GuideActivity.class);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		((android.support.v4.view.ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
		// Item 2 is the pager's third page; idling lets the page change settle before that page's
		// ok button is clicked.
		ShadowLooper.idleMainLooper();
		guide.findViewById(R.id.ok).performClick();
		started(guide, LoginActivity.class);
		// With the guide already passed, a second welcome is expected to lead to login instead of
		// the guide, and after logIn a third leads to main.
		started(welcome(), LoginActivity.class);
		logIn("13800000001", "123456");
		started(welcome(), MainActivity.class);
	}

	@Test
	public void logInOpensMainWithTheCommunityAdsAndNoticeDot() {
		LoginActivity login = logInOnScreen("13800000001", "123456");
		waitForToast("登陆成功");
		started(login, MainActivity.class);
		assertTrue(login.isFinishing());

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View decor = main.getWindow().getDecorView();
		// The community name comes from the backend, so the test polls the decor view's texts
		// until it shows up rather than checking once.
		waitFor(() -> texts(decor).contains("阳光花园"));
		waitFor(() -> shadowOf(((android.widget.ImageView) main.findViewById(R.id.actionbar_right)).getDrawable())
				.getCreatedFromResId() == R.drawable.frag_main_notice_point);
		com.lanrilor.custom.view.ViewFlow ads = main.findViewById(R.id.main_viewflow);
		// The ad flow fills in after loading, so the test waits until it has at least one child.
		waitFor(() -> ads.getChildCount() > 0);
	}

	@Test
	public void logInMistakes() {
		logInOnScreen("13800000001", "");
		// Checked without waiting, so this toast must appear at once, before any request is made.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

		LoginActivity wrong = logInOnScreen("13800000001", "000000");
		waitForToast("密码错误");
		// After a wrong password the password field is expected to be emptied.
		assertEquals("", ((EditText) wrong.findViewById(R.id.user_psw)).getText().toString());

		LoginActivity unverified = logInOnScreen("13800000002", "654321");
		waitForToast("该账号还没认证，请联系物业...");
		// An unverified account starts no screen and the login stays open.
		assertNull(nextStarted(unverified));
		assertFalse(unverified.isFinishing());
	}

	@Test
	public void forgotPasswordSendsItToThePhone() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_phone)).setText("13800000001");
		login.findViewById(R.id.passworld).performClick();
		waitForToast("密码已发至手机");
		// The first row of the backend's sms table must carry the typed phone number.
		assertEquals("13800000001", backend.store().table("sms").get(0).getAsJsonObject().get("mobileNo").getAsString());
	}

	@Test
	public void tabsSwitchAndBackAsksToExit() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = { R.id.navig_btn_shoppingcar, R.id.btn_wuye, R.id.navig_btn_house, R.id.navig_btn_my, R.id.navig_btn_main };
		// a view of each tab's fragment: life, property, neighbours, my, home
		int[] tabViews = { R.id.life_yiliao, R.id.main_wuyetongzhi, R.id.post_btn, R.id.re_cipher, R.id.rl_main_express };
		// Clicking tabs[i] must show only tabViews[i], and a missing view counts as hidden; for i
		// = 1, btn_wuye shows main_wuyetongzhi alone. The two arrays must stay the same length and
		// in the same order.
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			ShadowLooper.idleMainLooper();
			for (int j = 0; j < tabViews.length; j++) {
				View view = main.findViewById(tabViews[j]);
				assertEquals(i == j, view != null && view.isShown());
			}
		}
		// Back on the main screen is expected to open an exit confirmation dialog rather than
		// close the activity.
		main.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertTrue(texts(exit.getWindow().getDecorView()).contains("确认是否退出?"));
	}

	@Test
	public void homeButtonsOpenTheirScreens() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = { R.id.ll_actionbar_title, R.id.actionbar_left, R.id.rl_main_express, R.id.actionbar_right,
				R.id.rl_main_wuyeguanli, R.id.rl_main_integral, R.id.rl_main_myprize, R.id.rl_main_luckdraw, R.id.earn_points };
		Class<?>[] screens = { SwitchHouseActivity.class, SignInActivity.class, GuiTiServiceActivity.class,
				InformActivity.class, PropertyActivity2.class, IntegralGoodsActivity.class, MyWinningActivity.class,
				OnlineBuyActivity.class, InviteOwnerActivity.class };
		// buttons[i] pairs with screens[i]; for example rl_main_express must start
		// GuiTiServiceActivity, so both arrays must keep matching order.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			started(main, screens[i]);
		}
	}
}
