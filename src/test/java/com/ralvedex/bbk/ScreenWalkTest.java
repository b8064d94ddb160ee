/*
 * Walks the program under Robolectric from its launcher activity through the guide and login to
 * every tab of the main screen, on a 360 by 740 dp layout drawn with native graphics, and touches
 * each control the way a finger would. The test method sets the path, and the helpers do the work:
 * show builds the activity an intent names, shown picks the visible view of an id, and opens and
 * opensLater tap a control and expect an activity to be started. tap scrolls the view into place,
 * checks its size and position, sends a down and an up event to the root, and detects the click
 * through an accessibility delegate. A tab's controls can only be found once its navigation button
 * has been tapped, because shown accepts only views that are shown.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.CircleOfFriendsActivity;
import com.ralvedex.bbk.activity.ClassificationActivity;
import com.ralvedex.bbk.activity.ComplaintActivity;
import com.ralvedex.bbk.activity.ConvenienceDetailActivity;
import com.ralvedex.bbk.activity.BorrowGoodsActivity;
import com.ralvedex.bbk.activity.DepartmentActivity;
import com.ralvedex.bbk.activity.EMSActivity;
import com.ralvedex.bbk.activity.FangXingActivity;
import com.ralvedex.bbk.activity.HousingTransactionsActivity;
import com.ralvedex.bbk.activity.IntegralActivity2;
import com.ralvedex.bbk.activity.IntegralGoodsActivity;
import com.ralvedex.bbk.activity.InviteOwnerActivity;
import com.ralvedex.bbk.activity.MyInforActivity;
import com.ralvedex.bbk.activity.MyWinningActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.PostActivity;
import com.ralvedex.bbk.activity.PrivateLetterActivity;
import com.ralvedex.bbk.activity.RepairsActivity;
import com.ralvedex.bbk.activity.SecondHandActivity;
import com.ralvedex.bbk.activity.SelectCateActivity1;
import com.ralvedex.bbk.activity.SettingActivity;
import com.ralvedex.bbk.activity.SignInActivity;
import com.ralvedex.bbk.activity.SwitchHouseActivity;
import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.main.RegisterActivity2;
import com.ralvedex.bbk.activity.property.BillActivity;
import com.ralvedex.bbk.activity.property.GuiTiServiceActivity;
import com.ralvedex.bbk.activity.property.InformActivity;
import com.ralvedex.bbk.activity.property.PoliceWorkActivity;
import com.ralvedex.bbk.activity.property.PropertyActivity2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The way in from the program's start on a phone of 360 by 740 dp, by touch: each control a screen's code listens to
 * is tapped at its centre (scrolled to first, as a finger would); it must be more than 0 px, on the screen, and the
 * tap must reach it (the screen it opens is started, the dialog it shows opens).
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

	@Test
	public void fromTheStartEveryControlIsShownAndTakesATouch() throws Exception {
		Activity welcome = show(launcher());
		Activity guide = show(startedLater(welcome, com.ralvedex.bbk.activity.GuideActivity.class));
		View dots = guide.findViewById(R.id.point);
		// The third child of the dot strip stands for page index 2, the last guide page, where the
		// R.id.ok button becomes tappable.
		tap(((android.view.ViewGroup) dots).getChildAt(2));
		Activity login = show(opens(guide, R.id.ok, LoginActivity.class));

		// A started intent is only recorded, so login stays the activity under test, and the next
		// taps still go to its views.
		opens(login, R.id.user_register_btn, RegisterActivity2.class);
		opens(login, R.id.tourist_btn, OnlineBuyActivity.class);
		// The field is tapped before its text is set so that it passes the same touch checks; tap
		// counts an EditText as reached when it has taken focus.
		tap(login.findViewById(R.id.user_phone));
		((EditText) login.findViewById(R.id.user_phone)).setText("13800000001");
		tap(login.findViewById(R.id.user_psw));
		((EditText) login.findViewById(R.id.user_psw)).setText("123456");
		// The main screen starts only after the backend has answered the login request, hence
		// opensLater rather than opens.
		Activity main = show(opensLater(login, R.id.login_btn, MainActivity.class));

		// home
		opens(main, R.id.rl_main_wuyeguanli, PropertyActivity2.class);
		// The home tab is the one shown first, so its ids resolve without a tab tap.
		opens(main, R.id.rl_main_express, GuiTiServiceActivity.class);
		opens(main, R.id.rl_main_luckdraw, OnlineBuyActivity.class);
		opens(main, R.id.rl_main_myprize, MyWinningActivity.class);
		opens(main, R.id.rl_main_integral, IntegralGoodsActivity.class);
		opens(main, R.id.earn_points, InviteOwnerActivity.class);
		opens(main, R.id.actionbar_left, SignInActivity.class);
		opens(main, R.id.actionbar_right, InformActivity.class);
		opens(main, R.id.ll_actionbar_title, SwitchHouseActivity.class);
		// life
		tap(main.findViewById(R.id.navig_btn_shoppingcar));
		opens(main, R.id.life_yiliao, ConvenienceDetailActivity.class);
		opens(main, R.id.life_tuangou, ClassificationActivity.class);
		opens(main, R.id.life_zushou, HousingTransactionsActivity.class);
		opens(main, R.id.life_ershou, SecondHandActivity.class);
		opens(main, R.id.life_bianming, SelectCateActivity1.class);
		// property
		tap(main.findViewById(R.id.btn_wuye));
		// On the property tab the opens calls resolve through shown to this tab's views, even
		// though other tabs may hold the same ids.
		opens(main, R.id.main_wuyetongzhi, InformActivity.class);
		opens(main, R.id.main_wuyebaoxiu, RepairsActivity.class);
		opens(main, R.id.main_zhangdantuisong, BillActivity.class);
		opens(main, R.id.main_wuyehujiao, DepartmentActivity.class);
		opens(main, R.id.main_wupinzupin, BorrowGoodsActivity.class);
		opens(main, R.id.main_kuaidishoufa, EMSActivity.class);
		opens(main, R.id.main_tousujianyi, ComplaintActivity.class);
		opens(main, R.id.main_jingwugongshi, PoliceWorkActivity.class);
		// neighbours: a post's reply box, then a new post
		tap(main.findViewById(R.id.navig_btn_house));
		// The list fills only once the posts arrive; more than one child means a post row follows
		// the header, so getChildAt(getHeaderViewsCount()) below is the first post.
		waitFor(() -> ((ListView) shown(main, R.id.activity_list)).getChildCount() > 1);
		ListView posts = (ListView) shown(main, R.id.activity_list);
		tap(posts.getChildAt(posts.getHeaderViewsCount()).findViewById(R.id.hf_btn));
		tap(shown(main, R.id.huf_etext));
		// The commit button must have become visible through the taps on the reply button and the
		// reply field; otherwise the tap on it would fail as 0 px or not shown.
		assertEquals(View.VISIBLE, shown(main, R.id.commit_btn).getVisibility());
		tap(shown(main, R.id.commit_btn));
		opens(main, R.id.post_btn, PostActivity.class);
		// my
		tap(main.findViewById(R.id.navig_btn_my));
		// The same actionbar_left id opened SignInActivity on the home tab; here shown returns the
		// my tab's view, which opens the settings.
		opens(main, R.id.actionbar_left, SettingActivity.class);
		opens(main, R.id.reply, CircleOfFriendsActivity.class);
		opens(main, R.id.fangxing_btn, FangXingActivity.class);
		opens(main, R.id.jifen, IntegralActivity2.class);
		opens(main, R.id.call, DepartmentActivity.class);
		opens(main, R.id.re_cipher, MyInforActivity.class);
		opens(main, R.id.bill_btn, PrivateLetterActivity.class);
		opens(main, R.id.houseqie_button, SwitchHouseActivity.class);
		// The head dialog is reopened for each of the three buttons, because each button is
		// asserted to close it.
		for (int id : new int[] { R.id.pic_btn_pz, R.id.pic_btn_xc, R.id.chooseOK_btn }) {
			tap(shown(main, R.id.re_head));
			tap(ShadowDialog.getLatestDialog().findViewById(id));
			assertTrue(!ShadowDialog.getLatestDialog().isShowing());
		}
		// the way out: back asks first
		main.onBackPressed();
		// The first back press only asks; the no button keeps main running, so a second back press
		// is needed to reach the yes button, which finishes it.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_btn));
		main.onBackPressed();
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn));
		assertTrue(main.isFinishing());
	}

	private static Activity show(Intent intent) throws Exception {
		// The activity class comes from the intent's component, so any launcher or started intent
		// can be shown.
		return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** The view of that id that the screen shows (the one of the tab shown, where hidden tabs hold the same id). */
	private static View shown(Activity activity, int id) {
		// The first match in find's order wins; a hidden copy of the id from another tab is passed
		// over by isShown.
		for (View view : find(activity.getWindow().getDecorView(), View.class)) {
			if (view.getId() == id && view.isShown()) {
				return view;
			}
		}
		// The failure names the id by its resource entry, not by its number.
		throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
	}

	/** Taps the control and expects that screen to be started. */
	private static Intent opens(Activity from, int id, Class<?> screen) {
		tap(shown(from, id));
		return started(from, screen);
	}

	/** The same, the screen started when the stand-in answers. */
	private static Intent opensLater(Activity from, int id, Class<?> screen) {
		tap(shown(from, id));
		return startedLater(from, screen);
	}

	/**
	 * Brought on the screen as a finger would scroll it, the view must be more than 0 px and its centre seen; a tap
	 * there, given to its window, must reach it.
	 */
	private static void tap(View view) {
		// View.NO_ID is -1, so views without an id are named by toString in the messages.
		String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
		// With immediate set to true, scrolling parents bring the whole view on screen at once
		// instead of animating.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		idle();
		assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
		Rect seen = new Rect();
		// The tap point is the view's centre in window coordinates; a view 200 px wide at x 80 is
		// tapped at x 180.
		int x = view.getWidth() / 2;
		int y = view.getHeight() / 2;
		int[] at = new int[2];
		view.getLocationInWindow(at);
		View root = view.getRootView();
		// The point must lie within the view's visible part and within the root, so a control
		// clipped by a parent or pushed below the 740 dp screen fails.
		assertTrue(name + " is off the screen", view.getGlobalVisibleRect(seen) && seen.contains(at[0] + x, at[1] + y)
				&& at[1] + y < root.getHeight() && at[0] + x < root.getWidth());
		boolean[] reached = { false };
		View.AccessibilityDelegate delegate = new View.AccessibilityDelegate() {
			@Override
			public void sendAccessibilityEvent(View host, int eventType) {
				// View.performClick sends TYPE_VIEW_CLICKED through the delegate, so this flag
				// turns true only if the touch made the view click.
				reached[0] |= eventType == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
				super.sendAccessibilityEvent(host, eventType);
			}
		};
		view.setAccessibilityDelegate(delegate);
		// Both events share one down time; the up event comes 50 ms after it, which keeps the
		// gesture a tap and not a long press.
		long time = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(time, time + 50, action, at[0] + x, at[1] + y, 0);
			// Giving the events to the root rather than to the view lets the normal hit testing
			// decide which view gets them; a covering view would take the tap.
			root.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
		// The delegate is removed so that later clicks on this view are not counted for this tap.
		view.setAccessibilityDelegate(null);
		// A text field may only take focus on a touch without sending a click, so focus also
		// counts as reached.
		assertTrue(name + " is not reached by a touch", reached[0] || view instanceof EditText && view.hasFocus());
		// what the tap set moving (a page turning) comes to rest
		drawFrames(root);
	}
}
