package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.IntegralActivity2;
import com.ralvedex.bbk.activity.IntegralGoodsActivity;
import com.ralvedex.bbk.activity.InviteActivity;
import com.ralvedex.bbk.activity.InviteOwnerActivity;
import com.ralvedex.bbk.activity.MyIntegralActivity;
import com.ralvedex.bbk.activity.MyWinningActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.SignInActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.app.AppContext;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** Points, prizes, daily sign-in and invitations. */
public class PointsTest extends AppTestBase {

	@Test
	public void signInAddsTheDaysPointsOnceADay() {
		AppContext app = logIn("13800000001", "123456");
		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		TextView points = signIn.findViewById(R.id.signin_tv);
		waitFor(() -> "您目前有120积分".contentEquals(points.getText()));

		signIn.findViewById(R.id.qiandao_btn).performClick();
		waitForToast("签到成功,恭喜你获得5积分");
		assertEquals("您目前有125积分", points.getText().toString());
		assertEquals(125, app.loginUser.remainingIntegral);
		assertEquals(125, backend.store().find("users", "regUserId", "1").get("remainingIntegral").getAsInt());

		signIn.findViewById(R.id.qiandao_btn).performClick();
		waitForToast("今天已经签到过了");
		assertEquals(125, app.loginUser.remainingIntegral);
	}

	@Test
	public void pointsLogListsAndRefreshes() {
		logIn("13800000001", "123456");
		IntegralActivity2 log = Robolectric.buildActivity(IntegralActivity2.class,
				new Intent().putExtra("integral", "120")).setup().get();
		ListView list = log.findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals("120\n积分兑换\n-10\n邀请业主\n+30\n注册奖励\n+100\n", rows(list));

		new com.ralvedex.bbk.api.BbkApi().signIn("1");
		pullToRefresh(log.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		assertTrue(rows(list).startsWith("120\n每日签到\n+5\n积分兑换\n"));

		MyIntegralActivity mine = Robolectric.buildActivity(MyIntegralActivity.class,
				new Intent().putExtra("integral", "125")).setup().get();
		ListView mineList = mine.findViewById(R.id.infor_list);
		waitFor(() -> mineList.getAdapter() != null);
		assertTrue(rows(mineList).startsWith("125\n每日签到\n+5\n"));
	}

	@Test
	public void withoutTheServerPointsAndPrizesSayLoadingFailed() {
		logIn("13800000001", "123456");
		backend.stop();
		Robolectric.buildActivity(IntegralActivity2.class).setup();
		waitForToast("加载失败,请重试...");
		Robolectric.buildActivity(MyWinningActivity.class).setup();
		waitForToast("加载失败");
	}

	@Test
	public void myPrizesByTabWithRefreshAndMore() {
		logIn("13800000001", "123456");
		MyWinningActivity prizes = Robolectric.buildActivity(MyWinningActivity.class).setup().get();
		ListView list = prizes.findViewById(R.id.bill_list);
		waitFor(() -> list.getAdapter() != null && prizeCount(list) == 10);
		assertTrue(rows(list).contains("大米一袋"));
		View banner = prizes.findViewById(R.id.main_viewflow);
		waitFor(() -> ((android.view.ViewGroup) banner).getChildCount() > 0);

		list.setSelection(list.getCount() - 1);
		waitFor(() -> prizeCount(list) == 12);
		assertTrue(rows(list).contains("已显示全部"));

		prizes.findViewById(R.id.alreadyget).performClick();
		waitFor(() -> prizeCount(list) == 1);
		assertTrue(rows(list).contains("电饭煲"));

		pullToRefresh(prizes.findViewById(R.id.pullRefreshView));
		waitFor(() -> prizeCount(list) == 10);
		assertTrue(rows(list).contains("大米一袋"));
	}

	@Test
	public void inviteFamilyAndOwnerByPhone() {
		logIn("13800000001", "123456");
		InviteActivity family = Robolectric.buildActivity(InviteActivity.class).setup().get();
		EditText phone = family.findViewById(R.id.tell_phone);
		phone.setText("1390000000");
		family.findViewById(R.id.head_service).performClick();
		waitForToast("手机号码位数不正确");

		phone.setText("13900000009");
		family.findViewById(R.id.head_service).performClick();
		waitForToast("成功");
		assertEquals("", phone.getText().toString());
		JsonObject invitation = backend.store().find("invitations", "mobileNo", "13900000009");
		assertEquals("301", invitation.get("numberId").getAsString());
		assertEquals("13900000009", backend.store().table("sms").get(0).getAsJsonObject().get("mobileNo").getAsString());

		InviteOwnerActivity owner = Robolectric.buildActivity(InviteOwnerActivity.class).setup().get();
		EditText ownerPhone = owner.findViewById(R.id.tell_phone);
		ownerPhone.setText("13800000002");
		owner.findViewById(R.id.head_service).performClick();
		waitForToast("该手机号已注册");
		ownerPhone.setText("13900000008");
		owner.findViewById(R.id.head_service).performClick();
		waitFor(() -> ownerPhone.getText().length() == 0);
		assertEquals("1", backend.store().find("ownerInvitations", "mobileNo", "13900000008").get("regUserId").getAsString());
	}

	@Test
	public void lotteryPageOpensForMeFromHomeAndSignIn() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shadowOf(((android.widget.ImageView) main.findViewById(R.id.actionbar_right)).getDrawable())
				.getCreatedFromResId() == R.drawable.frag_main_notice_point);
		main.findViewById(R.id.rl_main_luckdraw).performClick();
		Intent lottery = nextStarted(main);
		assertTrue(lottery.getStringExtra("url").endsWith("/community_api/app/lottery.htm?accessId=10000001&userId=1"));

		OnlineBuyActivity page = Robolectric.buildActivity(OnlineBuyActivity.class, lottery).setup().get();
		assertEquals("幸运抽奖", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
		assertEquals(lottery.getStringExtra("url"),
				shadowOf((android.webkit.WebView) page.findViewById(R.id.detail_web_view)).getLastLoadedUrl());

		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		signIn.findViewById(R.id.signin_btn).performClick();
		assertTrue(nextStarted(signIn).getStringExtra("url").endsWith("lottery.htm?accessId=YOUR_ACCESS_ID&userId=1"));
	}

	/** The texts of the list's rows, its header and footer too. */
	private static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}

	private static int prizeCount(ListView list) {
		return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** Pulls the view down with a finger and lets go, as a person refreshes. */
	private static void pullToRefresh(View view) {
		long time = SystemClock.uptimeMillis();
		float[] ys = { 10, 200, 600, 600 };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], 100, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		ShadowLooper.idleMainLooper();
	}
}
