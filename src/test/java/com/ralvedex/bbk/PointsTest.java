/*
 * Tests under Robolectric the points features: daily sign-in, the points log, the points shop and
 * exchange orders, prize tabs, invitations by phone, and the lottery web page. Each test logs in,
 * builds a screen, and waits on the backend's replies. It checks what is shown, the toasts and
 * started intents, and the records in the backend's store. Sign-in also checks the logged-in user
 * held by AppContext and the copy kept by PreferenceStore. rowTexts reads every adapter position,
 * so header and footer texts appear in the strings that are checked.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.BoutiqueGoodsDetailActivity2;
import com.ralvedex.bbk.activity.IntegralActivity2;
import com.ralvedex.bbk.activity.IntegralOrderActivity;
import com.ralvedex.bbk.activity.OrderListActivity;
import com.ralvedex.bbk.activity.IntegralGoodsActivity;
import com.ralvedex.bbk.activity.InviteActivity;
import com.ralvedex.bbk.activity.InviteOwnerActivity;
import com.ralvedex.bbk.activity.MyIntegralActivity;
import com.ralvedex.bbk.activity.MyWinningActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.SignInActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.bean.GoodsSQL;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Points, prizes, daily sign-in and invitations. */
public class PointsTest extends AppTestBase {

	@Test
	public void signInAddsTheDaysPointsOnceADay() {
		// logIn returns the AppContext, whose loginUser is checked alongside the stored preference
		// and the backend record.
		AppContext app = logIn("13800000001", "123456");
		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		TextView points = signIn.findViewById(R.id.signin_tv);
		waitFor(() -> "您目前有120积分".contentEquals(points.getText()));

		signIn.findViewById(R.id.qiandao_btn).performClick();
		// One sign-in adds 5 points: 120 becomes 125 on screen, in memory, in preferences and in
		// the store.
		waitForToast("签到成功,恭喜你获得5积分");
		assertEquals("您目前有125积分", points.getText().toString());
		assertEquals(125, app.loginUser.remainingIntegral);
		assertTrue(PreferenceStore.getString(app, "loginUser").contains("\"remainingIntegral\":125"));
		assertEquals(125, backend.store().find("users", "regUserId", "1").get("remainingIntegral").getAsInt());

		// A second sign-in on the same day is refused and the points stay at 125.
		signIn.findViewById(R.id.qiandao_btn).performClick();
		waitForToast("今天已经签到过了");
		assertEquals(125, app.loginUser.remainingIntegral);
	}

	@Test
	public void pointsLogListsAndRefreshes() {
		logIn("13800000001", "123456");
		// The "integral" extra becomes the header text, which is why the joined text starts with
		// "120".
		IntegralActivity2 log = Robolectric.buildActivity(IntegralActivity2.class,
				new Intent().putExtra("integral", "120")).setup().get();
		ListView list = log.findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null);
		String shown = rowTexts(list);
		assertTrue(shown.startsWith("120\n"));
		// The exchange entry must sit after the header and before the older invitation entry.
		int exchange = shown.indexOf("积分兑换\n2025-11-20\n-10\n");
		assertTrue(exchange > 0 && exchange < shown.indexOf("邀请业主\n2025-11-02\n+30\n"));

		// This signs in through the API rather than the screen, so only the refresh can bring the
		// new +5 entry into the list.
		new com.ralvedex.bbk.api.BbkApi().signIn("1");
		pullToRefresh(log.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		shown = rowTexts(list);
		int signIn = shown.indexOf("每日签到\n刚刚\n+5\n");
		// The new sign-in entry is expected above the exchange entry.
		assertTrue(signIn > 0 && signIn < shown.indexOf("积分兑换"));

		MyIntegralActivity mine = Robolectric.buildActivity(MyIntegralActivity.class,
				new Intent().putExtra("integral", "125")).setup().get();
		ListView mineList = mine.findViewById(R.id.infor_list);
		waitFor(() -> mineList.getAdapter() != null);
		assertTrue(rowTexts(mineList).startsWith("125\n"));
		assertTrue(rowTexts(mineList).contains("每日签到\n刚刚\n+5\n"));
	}

	@Test
	public void withoutTheServerPointsAndPrizesSayLoadingFailed() {
		logIn("13800000001", "123456");
		// With the backend stopped, each screen shows its own failure toast.
		backend.stop();
		Robolectric.buildActivity(IntegralActivity2.class).setup();
		waitForToast("加载失败,请重试...");
		Robolectric.buildActivity(MyWinningActivity.class).setup();
		waitForToast("加载失败");
	}

	@Test
	public void pointsShopGoodsDetailAndExchange() {
		logIn("13800000001", "123456");
		IntegralGoodsActivity shop = Robolectric.buildActivity(IntegralGoodsActivity.class).setup().get();
		GridView grid = shop.findViewById(R.id.alliance_gridView);
		waitFor(() -> grid.getAdapter() != null);
		// The two goods are listed with their point prices, in store order.
		assertEquals("不锈钢保温杯\n积分100\n抽纸一提\n积分30\n", rowTexts(grid));

		BoutiqueGoodsDetailActivity2 detail = Robolectric.buildActivity(BoutiqueGoodsDetailActivity2.class,
				new Intent().putExtra("commodityId", "1101")).setup().get();
		TextView exchange = detail.findViewById(R.id.goods_exchange);
		waitFor(exchange::isShown);
		assertEquals("积分兑换100(当前积分:120)", exchange.getText().toString());
		exchange.performClick();
		// Exchanging before a spec is chosen only shows a toast and starts nothing.
		assertEquals("请选择商品相关规格", ShadowToast.getTextOfLatestToast());
		// The colour grid is the second child of the property layout. Idling the main looper lays
		// out its cells so that getChildAt(1) returns a view.
		GridView colours = (GridView) ((ViewGroup) detail.findViewById(R.id.goods_property_layout)).getChildAt(1);
		ShadowLooper.idleMainLooper();
		colours.performItemClick(colours.getChildAt(1), 1, 1);
		exchange.performClick();
		Intent order = nextStarted(detail);
		assertEquals(IntegralOrderActivity.class.getName(), order.getComponent().getClassName());

		// Each of the three buttons is tried on a fresh screen built from the same intent. The
		// order made with button i is found by its remark and has payType i + 1.
		int[] buttons = { R.id.ok_buy_btn, R.id.offline_buy_btn, R.id.integral_btn };
		for (int i = 0; i < buttons.length; i++) {
			IntegralOrderActivity confirm = Robolectric.buildActivity(IntegralOrderActivity.class, order).setup().get();
			assertEquals("阳光花园1号楼101室", ((TextView) confirm.findViewById(R.id.user_address)).getText().toString());
			((EditText) confirm.findViewById(R.id.remark_edit)).setText("放门卫室 " + i);
			confirm.findViewById(buttons[i]).performClick();
			startedLater(confirm, OrderListActivity.class);
			JsonObject made = backend.store().find("orders", "remark", "放门卫室 " + i);
			assertEquals("颜色:黑色", made.getAsJsonArray("commodityList").get(0).getAsJsonObject().get("skuName").getAsString());
			assertEquals(i + 1, made.get("payType").getAsInt());
		}
		// Only the points button, the third, completes an exchange. Its order's stateId becomes
		// "1", and the 100-point item takes the balance from 120 to 20.
		assertTrue(ShadowToast.showedToast("兑换成功"));
		assertEquals("1", backend.store().find("orders", "remark", "放门卫室 2").get("stateId").getAsString());
		assertEquals(20, backend.store().find("users", "regUserId", "1").get("remainingIntegral").getAsInt());
	}

	@Test
	public void exchangeWithoutEnoughPointsIsRefused() {
		// The confirm screen is built straight from a list of one GoodsSQL item, with no detail
		// screen.
		AppContext app = logIn("13800000002", "654321");
		GoodsSQL goods = new GoodsSQL();
		goods.commodityid = "1102";
		goods.shopid = "931";
		goods.number = 1;
		goods.ischeck = 1;
		ArrayList<GoodsSQL> list = new ArrayList<GoodsSQL>();
		list.add(goods);
		IntegralOrderActivity confirm = Robolectric.buildActivity(IntegralOrderActivity.class,
				new Intent().putExtra("goods", list)).setup().get();
		confirm.findViewById(R.id.integral_btn).performClick();
		waitForToast("积分不足");
		// The order is still stored, but its stateId stays "0" because the points are too few.
		assertEquals("0", backend.store().find("orders", "regUserId", app.loginUser.regUserId).get("stateId").getAsString());
	}

	@Test
	public void myPrizesByTabWithRefreshAndMore() throws Exception {
		logIn("13800000001", "123456");
		MyWinningActivity prizes = Robolectric.buildActivity(MyWinningActivity.class).setup().get();
		ListView list = prizes.findViewById(R.id.bill_list);
		// The first tab shows a page of 10 prizes.
		waitFor(() -> list.getAdapter() != null && rows(list) == 10);
		assertTrue(rowTexts(list).contains("大米一袋"));
		View banner = prizes.findViewById(R.id.main_viewflow);
		waitFor(() -> ((android.view.ViewGroup) banner).getChildCount() > 0);

		// After a failed try the next page brings the list to 12, and the footer then reports that
		// everything is shown.
		failedPageThenMore(() -> list.setSelection(list.getCount() - 1), "加载失败", () -> rows(list) == 12);
		assertTrue(rowTexts(list).contains("已显示全部"));

		prizes.findViewById(R.id.alreadyget).performClick();
		waitFor(() -> rows(list) == 1);
		assertTrue(rowTexts(list).contains("电饭煲"));

		// The list is scrolled to the top and the main looper idled before the pull. The refresh
		// is expected to show the 10-row page with the first tab's prize again.
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		pullToRefresh(prizes.findViewById(R.id.pullRefreshView));
		waitFor(() -> rows(list) == 10);
		assertTrue(rowTexts(list).contains("大米一袋"));
	}

	@Test
	public void inviteFamilyAndOwnerByPhone() {
		logIn("13800000001", "123456");
		InviteActivity family = Robolectric.buildActivity(InviteActivity.class).setup().get();
		EditText phone = family.findViewById(R.id.tell_phone);
		// A 10-digit number is refused on its length.
		phone.setText("1390000000");
		family.findViewById(R.id.head_service).performClick();
		waitForToast("手机号码位数不正确");

		phone.setText("13900000009");
		family.findViewById(R.id.head_service).performClick();
		// A valid number is stored as an invitation for numberId 301, an SMS record is made, and
		// the field is cleared.
		waitForToast("成功");
		assertEquals("", phone.getText().toString());
		JsonObject invitation = backend.store().find("invitations", "mobileNo", "13900000009");
		assertEquals("301", invitation.get("numberId").getAsString());
		assertEquals("13900000009", backend.store().table("sms").get(0).getAsJsonObject().get("mobileNo").getAsString());

		InviteOwnerActivity owner = Robolectric.buildActivity(InviteOwnerActivity.class).setup().get();
		EditText ownerPhone = owner.findViewById(R.id.tell_phone);
		ownerPhone.setText("13800000002");
		owner.findViewById(R.id.head_service).performClick();
		// An already registered number is refused.
		waitForToast("该手机号已注册");
		ownerPhone.setText("13900000008");
		owner.findViewById(R.id.head_service).performClick();
		// Success here is seen only through the field being cleared, since no toast is awaited.
		waitFor(() -> ownerPhone.getText().length() == 0);
		assertEquals("1", backend.store().find("ownerInvitations", "mobileNo", "13900000008").get("regUserId").getAsString());
	}

	@Test
	public void lotteryPageOpensForMeFromHomeAndSignIn() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		android.widget.ImageView notices = main.findViewById(R.id.actionbar_right);
		// no picture until the notices are read
		waitFor(() -> notices.getDrawable() != null
				&& shadowOf(notices.getDrawable()).getCreatedFromResId() == R.drawable.frag_main_notice_point);
		main.findViewById(R.id.rl_main_luckdraw).performClick();
		Intent lottery = nextStarted(main);
		// The lottery URL carries the accessId and this user's id, 1.
		assertTrue(lottery.getStringExtra("url").endsWith("/community_api/app/lottery.htm?accessId=10000001&userId=1"));

		OnlineBuyActivity page = Robolectric.buildActivity(OnlineBuyActivity.class, lottery).setup().get();
		assertEquals("幸运抽奖", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
		assertEquals(lottery.getStringExtra("url"),
				shadowOf((android.webkit.WebView) page.findViewById(R.id.detail_web_view)).getLastLoadedUrl());

		SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
		signIn.findViewById(R.id.signin_btn).performClick();
		// The sign-in screen opens the same lottery page with its own accessId.
		assertTrue(nextStarted(signIn).getStringExtra("url").endsWith("lottery.htm?accessId=YOUR_ACCESS_ID&userId=1"));
	}

	/** The texts of the list's rows, its header and footer too. */
	private static String rowTexts(AbsListView list) {
		// getView is called with no recycled view for every adapter position, so rows off screen
		// are read too. On a list with headers or footers the adapter covers them as well.
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.append(texts(list.getAdapter().getView(i, null, list)));
		}
		return out.toString();
	}
}
