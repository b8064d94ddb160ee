/*
 * Robolectric tests for the life tab and its screens: ads, community activities, favoured
 * policies, shop comments, monthly articles, shops near the user, volunteers and celebration
 * bookings. Each test logs in, builds an activity or hosts a fragment, and waits for its
 * asynchronous loads. It then clicks views and checks the intents started, the toasts shown and
 * the rows of the backend's store, which the tests also edit directly to set up a case. The store,
 * the app's slide cache and the location system properties are shared between steps. The helpers
 * at the end read that cache, take started intents, confirm dialogs and fetch list rows.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.ViewFlow;
import com.ralvedex.bbk.activity.ActiveDetailActivity;
import com.ralvedex.bbk.activity.ActiveDetailActivity2;
import com.ralvedex.bbk.activity.AllianceBusinessActivity;
import com.ralvedex.bbk.activity.BoutiqueGoodsActivity1;
import com.ralvedex.bbk.activity.CircleOfFriendsActivity;
import com.ralvedex.bbk.activity.ClassificationActivity;
import com.ralvedex.bbk.activity.CommActiveFlowActivity;
import com.ralvedex.bbk.activity.CommentActivity;
import com.ralvedex.bbk.activity.ConvenienceDetailActivity;
import com.ralvedex.bbk.activity.FavouredPolicyActivity;
import com.ralvedex.bbk.activity.HappyLifeActivtiy;
import com.ralvedex.bbk.activity.HappyLifeDetailActivity;
import com.ralvedex.bbk.activity.HousingTransactionsActivity;
import com.ralvedex.bbk.activity.LifeQueryActivity;
import com.ralvedex.bbk.activity.LifeSeviceDetailActivity;
import com.ralvedex.bbk.activity.MapActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.OrderServiceActivity;
import com.ralvedex.bbk.activity.OrderServiceMyActivity;
import com.ralvedex.bbk.activity.SecondHandActivity;
import com.ralvedex.bbk.activity.SelectCateActivity;
import com.ralvedex.bbk.activity.SelectCateActivity1;
import com.ralvedex.bbk.activity.VolunteerActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.bean.BBKConvenience;
import com.ralvedex.bbk.bean.BBKHappyLife;
import com.ralvedex.bbk.fragment.BBKLifeFragment;
import com.ralvedex.bbk.fragment.LifeFragment;
import com.squareup.timessquare.CalendarPickerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The life tab: activities, policies, comments, monthly articles, shops near me on a map, volunteers, celebrations. */
public class LifeTest extends AppTestBase {

	/**
	 * Runs after every test so that the location set with System.setProperty in the shops-near-me
	 * test cannot carry into later tests in the same JVM.
	 */
	@After
	public void locationAsDefault() {
		System.clearProperty("baidu.location.latitude");
		System.clearProperty("baidu.location.longitude");
	}

	// ---- 1. the life tab (LifeServiceFragment in MainActivity); the life pages no activity hosts

	@Test
	public void lifeTabShowsItsAdsAndEachTileOpensItsScreen() {
		// Logs in as the user whose regUserId is "1": linked() and the volunteer checks look up
		// rows under that id.
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waiting for the home tab's ad first means the later wait for "便民服务" can only pass once
		// the life tab's own load has overwritten the "main" cache entry.
		waitFor(() -> "社区活动".equals(cachedAd(main, "main")));
		// This click on navig_btn_shoppingcar is what brings up the life tab; idling the main
		// looper lets the fragment attach before its views are looked up.
		main.findViewById(R.id.navig_btn_shoppingcar).performClick();
		ShadowLooper.idleMainLooper();
		// Lookups below are scoped to the tile's parent, so they cannot reach a same-id view
		// elsewhere in MainActivity, such as another main_viewflow.
		View tab = (View) main.findViewById(R.id.life_yiliao).getParent();
		// the life tab's ad replaces the home tab's in the cache they share, and shows
		waitFor(() -> "便民服务".equals(cachedAd(main, "main")));
		assertTrue(((ViewFlow) tab.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		// tiles and screens are parallel arrays: entry i of one pairs with entry i of the other,
		// so both must keep the same length and order.
		int[] tiles = { R.id.life_yiliao, R.id.life_tuangou, R.id.life_zushou, R.id.life_ershou, R.id.life_bianming };
		Class<?>[] screens = { ConvenienceDetailActivity.class, ClassificationActivity.class,
				HousingTransactionsActivity.class, SecondHandActivity.class, SelectCateActivity1.class };
		for (int i = 0; i < tiles.length; i++) {
			tab.findViewById(tiles[i]).performClick();
			// started() yields the intent of this round's click, so each tile must start exactly
			// one activity or the pairing shifts.
			assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
		}
	}

	@Test
	public void lifeTabOpensForACommunityWithoutAds() {
		// The store is locked while the row is removed so the change cannot interleave with
		// requests the backend serves from the same store.
		synchronized (backend.store()) {
			// Removes the one ad row the life tab would show; the home tab's "社区活动" ad is left in
			// place.
			backend.store().table("ads").remove(backend.store().find("ads", "typeId", "1144236881600500"));
		}
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> "社区活动".equals(cachedAd(main, "main")));
		main.findViewById(R.id.navig_btn_shoppingcar).performClick();
		// the life tab's empty list replaces the home tab's ads, and the tab shows none
		waitFor(() -> cachedAd(main, "main") == null);
		idle();
		View tab = (View) main.findViewById(R.id.life_yiliao).getParent();
		// With no ads the flow has no children, yet the tiles below still work.
		assertEquals(0, ((ViewFlow) tab.findViewById(R.id.main_viewflow)).getChildCount());
		tab.findViewById(R.id.life_yiliao).performClick();
		assertEquals(ConvenienceDetailActivity.class.getName(), started(main).getComponent().getClassName());
	}

	@Test
	public void lifePagesNobodyHostsShowTheirAdsAndOpenTheirScreens() {
		logIn("13800000001", "123456");
		// No activity in the app hosts these fragments, so each is attached to a bare
		// FragmentActivity through host().
		FragmentActivity life = host(new BBKLifeFragment());
		// BBKLifeFragment caches its ads under "life", while LifeFragment (below) uses "main", the
		// same key as the life tab.
		waitFor(() -> "物业服务".equals(cachedAd(life, "life")));
		assertTrue(((ViewFlow) life.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		int[] buttons = { R.id.life_query_btn, R.id.friend_btn, R.id.convenience_btn, R.id.businesses_btn,
				R.id.comm_active_btn, R.id.wuye_inform };
		Class<?>[] screens = { LifeQueryActivity.class, CircleOfFriendsActivity.class, SelectCateActivity.class,
				AllianceBusinessActivity.class, CommActiveFlowActivity.class, OrderServiceActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			life.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), started(life).getComponent().getClassName());
		}

		FragmentActivity grid = host(new LifeFragment());
		waitFor(() -> "便民服务".equals(cachedAd(grid, "main")));
		assertTrue(((ViewFlow) grid.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		GridView tiles = grid.findViewById(R.id.gv_live);
		// The service grid shows eight tiles.
		assertEquals(8, tiles.getAdapter().getCount());
	}

	// ---- 2. community activities: list, like, join, call; the detail page

	@Test
	public void activitiesOfMyCommunityLikedJoinedAndCalledFromTheList() {
		logIn("13800000001", "123456");
		CommActiveFlowActivity flow = Robolectric.buildActivity(CommActiveFlowActivity.class).setup().get();
		ViewFlow activities = flow.findViewById(R.id.show_viewflow);
		// Exactly two activities belong to the user's community; the third stored one, "绿地家园读书会",
		// belongs to another community and must not appear.
		waitFor(() -> activities.getChildCount() == 2);
		View first = activities.getChildAt(0);
		assertTrue(texts(first).contains("社区亲子运动会"));
		assertTrue(texts(activities.getChildAt(1)).contains("重阳节敬老茶话会"));
		assertFalse(texts(activities).contains("绿地家园读书会"));

		Button praise = first.findViewById(R.id.active_praise);
		// The label holds the like count. A like adds one and switches the prefix to "已赞", so 2
		// becomes "已赞 (3)". The store gains a row linking activity 1311 to user 1.
		assertEquals("赞 (2)", praise.getText().toString());
		praise.performClick();
		waitForToast("点赞成功");
		assertEquals("已赞 (3)", praise.getText().toString());
		assertTrue(linked("activityHearts", "1311", "1"));

		// Joining writes an activityMembers row, and the button flips to the leave label.
		first.findViewById(R.id.active_join).performClick();
		waitForToast("已加入活动");
		assertEquals("退出活动", ((TextView) first.findViewById(R.id.active_join)).getText().toString());
		assertTrue(linked("activityMembers", "1311", "1"));

		// The phone button asks first. Only after the dialog's yes does the dial intent for the
		// activity's number start.
		first.findViewById(R.id.active_phone).performClick();
		yes();
		assertCalls("01088881311", started(flow));

		first.findViewById(R.id.show_detail).performClick();
		Intent detail = started(flow);
		assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
	}

	@Test
	public void activityDetailShowsItsPageUnlikesLeavesAndDialsItsTelLinks() {
		logIn("13800000001", "123456");
		// Row 1 is activity 1312, which user 1 has already liked and joined, so this page starts
		// in the liked and joined state and every click undoes one.
		ActiveDetailActivity detail = Robolectric.buildActivity(ActiveDetailActivity.class, fromFlow(1)).setup().get();
		WebView page = detail.findViewById(R.id.detail_web_view);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("app/estateActivityDetail.htm?activityId=1312"));
		Button praise = detail.findViewById(R.id.activedetail_praise);
		assertEquals("已赞 (1)", praise.getText().toString());
		praise.performClick();
		waitForToast("已取消点赞");
		// Unliking drops the count from 1 to 0 and removes the activityHearts row.
		assertEquals("赞 (0)", praise.getText().toString());
		assertFalse(linked("activityHearts", "1312", "1"));

		Button join = detail.findViewById(R.id.activedetail_join);
		assertEquals("退出活动", join.getText().toString());
		join.performClick();
		waitForToast("已退出活动");
		assertFalse(linked("activityMembers", "1312", "1"));

		// The page's client returns true for a tel: link, so the WebView does not load it. The
		// link goes through the same confirm dialog and then to the dialer.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:01088881312"));
		yes();
		assertEquals("tel:01088881312", started(detail).getDataString());
	}

	@Test
	public void communityWithoutActivitiesSaysSo() {
		logIn("13800000001", "123456");
		synchronized (backend.store()) {
			// Removing both 1311 and 1312 leaves the community with no activities.
			backend.store().table("activities").remove(backend.store().find("activities", "activityId", "1311"));
			backend.store().table("activities").remove(backend.store().find("activities", "activityId", "1312"));
		}
		CommActiveFlowActivity flow = Robolectric.buildActivity(CommActiveFlowActivity.class).setup().get();
		waitForToast("该小区暂时没有活动");
		// An empty answer gives its own message, not the load-failure toast.
		assertFalse(ShadowToast.showedToast("加载失败"));
		assertEquals(0, ((ViewFlow) flow.findViewById(R.id.show_viewflow)).getChildCount());
	}

	/** The intent the activity list hands its detail page for the row at that position. */
	private Intent fromFlow(int position) {
		// Builds a fresh list screen and waits for both rows, so the detail page gets exactly the
		// extras the app itself passes for that row.
		CommActiveFlowActivity flow = Robolectric.buildActivity(CommActiveFlowActivity.class).setup().get();
		ViewFlow activities = flow.findViewById(R.id.show_viewflow);
		waitFor(() -> activities.getChildCount() == 2);
		activities.getChildAt(position).findViewById(R.id.show_detail).performClick();
		return started(flow);
	}

	// ---- 3. favoured policies: the same on the policy endpoints

	@Test
	public void policiesLikedFromTheListJoinedFromTheirDetailAndDialled() {
		logIn("13800000001", "123456");
		FavouredPolicyActivity policies = Robolectric.buildActivity(FavouredPolicyActivity.class).setup().get();
		ViewFlow flow = policies.findViewById(R.id.show_viewflow);
		waitFor(() -> flow.getChildCount() == 2);
		View first = flow.getChildAt(0);
		assertTrue(texts(first).contains("新年物业费九折"));
		first.findViewById(R.id.active_praise).performClick();
		waitForToast("点赞成功");
		assertEquals("已赞 (2)", ((TextView) first.findViewById(R.id.active_praise)).getText().toString());
		// Policies use their own tables: liking policy 1321 writes to policyHearts. An activity
		// with the same id would be unaffected, hence the check on activityHearts.
		assertTrue(linked("policyHearts", "1321", "1"));
		assertFalse(linked("activityHearts", "1321", "1"));

		first.findViewById(R.id.active_phone).performClick();
		yes();
		Intent dial = started(policies);
		// Calling from the policy list starts ACTION_DIAL with the policy's tel: number.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01088881321", dial.getDataString());

		first.findViewById(R.id.show_detail).performClick();
		Intent open = started(policies);
		assertEquals(ActiveDetailActivity2.class.getName(), open.getComponent().getClassName());
		ActiveDetailActivity2 detail = Robolectric.buildActivity(ActiveDetailActivity2.class, open).setup().get();
		WebView page = detail.findViewById(R.id.detail_web_view);
		// The policy detail loads the preferential-policy page for that id, not the activity
		// detail page.
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("app/preferentialPolicyDetail.htm?activityId=1321"));
		detail.findViewById(R.id.activedetail_join).performClick();
		waitForToast("已加入活动");
		assertTrue(linked("policyMembers", "1321", "1"));
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:01088881321");
		yes();
		assertEquals("tel:01088881321", started(detail).getDataString());
	}

	@Test
	public void likeOfAPolicyWithdrawnMeanwhileFails() {
		logIn("13800000001", "123456");
		FavouredPolicyActivity policies = Robolectric.buildActivity(FavouredPolicyActivity.class).setup().get();
		ViewFlow flow = policies.findViewById(R.id.show_viewflow);
		waitFor(() -> flow.getChildCount() == 2);
		// The policy is removed after the list has shown it, so the row and its like button remain
		// but the server-side like has nothing to attach to.
		synchronized (backend.store()) {
			backend.store().table("policies").remove(backend.store().find("policies", "activityId", "1321"));
		}
		Button praise = flow.getChildAt(0).findViewById(R.id.active_praise);
		praise.performClick();
		waitForToast("点赞失败");
		// On failure the label keeps the count and the unliked prefix it had.
		assertEquals("赞 (1)", praise.getText().toString());
	}

	// ---- 4. comment on a shop (CommentActivity, from the shop's life-service page)

	@Test
	public void commentSentIsShownOnTheShopsPage() throws Exception {
		logIn("13800000001", "123456");
		// shopPage() builds the intent the service list would give; 8 is the like count the page
		// starts from.
		LifeSeviceDetailActivity shop = Robolectric.buildActivity(LifeSeviceDetailActivity.class, shopPage("921", 8)).setup().get();
		// On a shop's page the activedetail_join button opens the comment screen.
		shop.findViewById(R.id.activedetail_join).performClick();
		Intent open = started(shop);
		assertEquals(CommentActivity.class.getName(), open.getComponent().getClassName());
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
		((RatingBar) comment.findViewById(R.id.rb_service_zl)).setRating(4);
		((EditText) comment.findViewById(R.id.userRecontent)).setText("阿姨很细心, 准时上门");
		comment.findViewById(R.id.commit_btn).performClick();
		waitForToast("评价成功...");
		// After sending, the comment screen sets RESULT_OK and finishes itself.
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
		assertTrue(comment.isFinishing());

		// The two activities were built separately, so the result is handed to the shop page by
		// hand. In reply the page must reload exactly once.
		shadowOf(shop).receiveResult(open, Activity.RESULT_OK, null);
		WebView page = shop.findViewById(R.id.detail_web_view);
		assertEquals(1, shadowOf(page).getReloadInvocations());
		// Fetches the page's last URL over HTTP and checks the new comment is rendered as name,
		// stars and text.
		assertTrue(fetch(shadowOf(page).getLastLoadedUrl()).contains("老张 4星: 阿姨很细心, 准时上门"));
	}

	@Test
	public void emptyCommentIsRefused() {
		logIn("13800000001", "123456");
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class,
				new Intent().putExtra("shopId", "921")).setup().get();
		// With no text typed, the screen refuses with a toast, stays open and stores nothing.
		comment.findViewById(R.id.commit_btn).performClick();
		assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
		assertFalse(comment.isFinishing());
		assertEquals(0, backend.store().table("shopComments").size());
	}

	/** The intent the service list (ConvenienceDetailActivity) gives a shop's life-service page. */
	private Intent shopPage(String shopId, int hearts) {
		// Reads the shop's row in the store; the like count comes from the caller rather than the
		// row, and the coordinates travel as strings.
		JsonObject shop = backend.store().find("shops", "shopId", shopId);
		return new Intent().putExtra("head_name", shop.get("shopName").getAsString())
				.putExtra("url", "http://www.community-app.example/app_api/app/shopDetail.htm?shopId=" + shopId)
				.putExtra("shopId", shopId).putExtra("heartCount", hearts)
				.putExtra("latitude", shop.get("latitude").getAsString())
				.putExtra("longitude", shop.get("longitude").getAsString());
	}

	private static String fetch(String url) throws Exception {
		// Reads the whole body and decodes it as UTF-8; try-with-resources closes the stream even
		// if reading fails.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// ---- 5. monthly articles (悦生活) and a life service's page: list, more, detail, like, links

	@Test
	public void monthlyArticlesListMoreAndOpenOne() {
		logIn("13800000001", "123456");
		// Adds 20 copies of article 1332 with ids 1400 to 1419 and starttimes falling by one per
		// copy. With the two seeded articles that makes 22, one more page than the 20 rows the
		// first load shows.
		for (int i = 0; i < 20; i++) {
			JsonObject monthly = backend.store().find("monthlies", "publicationId", "1332").deepCopy();
			monthly.addProperty("publicationId", String.valueOf(1400 + i));
			monthly.addProperty("publicationTitle", "往期" + i);
			monthly.addProperty("starttime", 1700000000000L - i);
			add("monthlies", monthly);
		}
		HappyLifeActivtiy happy = Robolectric.buildActivity(HappyLifeActivtiy.class).setup().get();
		ListView list = happy.findViewById(R.id.list_life);
		waitForToast("获取成功");
		// The list's positions are offset by one, so its 22 rows sit at positions 1 to 22.
		// Position 1 is article 1331 and position 22 is "往期19", the copy with the smallest
		// starttime.
		waitFor(() -> rows(list) == 20);
		waitFor(() -> "悦报刊".equals(cachedAd(happy, "happy")));
		assertTrue(((ViewFlow) happy.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		// Scrolling to the last row loads the next page, which brings the remaining two articles.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 22);
		assertEquals("往期19", ((BBKHappyLife.HappyLife) list.getItemAtPosition(22)).publicationTitle);
		// The list is first scrolled back to the top so the pull can start. The refresh must reset
		// to the first 20 rows, and paging must then work again from there.
		list.setSelection(0);
		idle();
		pullToRefresh(happy.findViewById(R.id.pullRefreshView));
		waitFor(() -> rows(list) == 20);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 22);

		// A click on the first article opens its detail screen with the article id in the "id"
		// extra.
		list.performItemClick(row(list, 1), 1, 0);
		Intent open = started(happy);
		assertEquals(HappyLifeDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("1331", open.getStringExtra("id"));
		HappyLifeDetailActivity article = Robolectric.buildActivity(HappyLifeDetailActivity.class, open).setup().get();
		WebView page = article.findViewById(R.id.webView);
		// The article body arrives through loadDataWithBaseURL after its own request, hence the
		// wait before checking its text.
		waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("冬季养生"));
	}

	@Test
	public void monthlyArticlesWithoutConnectionFailToLoadThenArePulled() throws Exception {
		logIn("13800000001", "123456");
		// The backend is stopped before the screen is built, so its first load is the one that
		// fails.
		backend.stop();
		HappyLifeActivtiy happy = Robolectric.buildActivity(HappyLifeActivtiy.class).setup().get();
		pullAfterAFailedFirstLoad(happy, "加载失败");
		assertFalse(ShadowToast.showedToast("获取成功"));
		ListView list = happy.findViewById(R.id.list_life);
		// The screen ends by showing the two stored articles, which only a successful pull can
		// deliver.
		waitFor(() -> list.getAdapter() != null && rows(list) == 2);
	}

	@Test
	public void serviceLikedUnlikedAndItsPageLinksDialAndMap() {
		logIn("13800000001", "123456");
		LifeSeviceDetailActivity shop = Robolectric.buildActivity(LifeSeviceDetailActivity.class, shopPage("921", 8)).setup().get();
		WebView page = shop.findViewById(R.id.detail_web_view);
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("app/shopDetail.htm?shopId=921"));
		Button praise = shop.findViewById(R.id.activedetail_praise);
		// The like count starts from the intent's 8. A like raises it and the shop's stored
		// heartNum to 9, and an unlike brings it back to 8 with no shopHearts row left.
		assertEquals("赞 (8)", praise.getText().toString());
		praise.performClick();
		waitForToast("点赞成功");
		assertEquals("赞 (9)", praise.getText().toString());
		assertEquals(9, backend.store().find("shops", "shopId", "921").get("heartNum").getAsInt());
		praise.performClick();
		waitForToast("已取消点赞");
		assertEquals("赞 (8)", praise.getText().toString());
		assertEquals(0, backend.store().table("shopHearts").size());

		// A tel: link dials the number it carries.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:01066660021");
		yes();
		assertEquals("tel:01066660021", started(shop).getDataString());
		// The page's telphone link also goes through the dialog, but it dials 01088880001, the
		// number the celebration screen's phone button also dials.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.community-app.example/app_api/app/telphone");
		yes();
		assertEquals("tel:01088880001", started(shop).getDataString());
		// The shopMap link opens MapActivity with the shop coordinates from the page's intent,
		// with no dialog in between.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.community-app.example/app_api/app/shopMap");
		Intent map = started(shop);
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("39.925", map.getStringExtra("latitude"));
	}

	// ---- 6. shops near me (AllianceBusinessActivity), on the map, and a shop's goods

	@Test
	public void shopsNearMyLocationByTypeOnTheMapAndToTheirGoods() {
		// These properties put the user's location at 39.918, 116.401; the check on currentLatLng
		// shows the app picked them up.
		System.setProperty("baidu.location.latitude", "39.918");
		System.setProperty("baidu.location.longitude", "116.401");
		AppContext app = logIn("13800000001", "123456");
		AllianceBusinessActivity shops = Robolectric.buildActivity(AllianceBusinessActivity.class).setup().get();
		ListView list = shops.findViewById(R.id.alliance_list);
		waitFor(() -> rows(list) == 2);
		assertEquals(39.918, app.currentLatLng.latitude, 1e-9);
		GridView types = grid(shops, "超市便利");
		// texts() joins the grid's labels line by line, so the first two type names appear in this
		// order.
		assertTrue(texts(types).contains("超市便利\n餐饮美食"));
		// nearest first: 好邻居便利店 is where I am, 阳光超市 a few hundred metres away
		assertTrue(texts(row(list, 0)).contains("好邻居便利店"));
		assertTrue(texts(row(list, 0)).contains("距离：0.00千米"));
		// 阳光超市 sits at 39.916, 116.405. That is 0.002° of latitude and 0.004° of longitude from
		// the user, about 0.4 km at this latitude, so it sorts after the shop at distance 0.
		assertTrue(texts(row(list, 1)).contains("阳光超市"));

		// Tapping the distance opens the map with the shop's coordinates.
		row(list, 1).findViewById(R.id.shop_distance).performClick();
		Intent open = started(shops);
		assertEquals("39.916", open.getStringExtra("latitude"));
		MapActivity map = Robolectric.buildActivity(MapActivity.class, open).setup().get();
		// The map view is the container's first child. It must carry one marker at the shop's
		// position and be zoomed to 18.
		MapView mapView = (MapView) ((ViewGroup) map.findViewById(R.id.map_view_Container)).getChildAt(0);
		MarkerOptions marker = (MarkerOptions) mapView.getMap().getOverlays().get(0);
		assertEquals(39.916, marker.getPosition().latitude, 1e-9);
		assertEquals(116.405, marker.getPosition().longitude, 1e-9);
		assertEquals(18f, mapView.getMap().getMapStatus().zoom, 0f);

		list.performItemClick(row(list, 1), 1, 1);
		Intent goods = started(shops);
		assertEquals(BoutiqueGoodsActivity1.class.getName(), goods.getComponent().getClassName());
		// The classId extra carries the shop's id (901 for 阳光超市), together with its name and
		// isShop set to true.
		assertEquals("901", goods.getStringExtra("classId"));
		assertEquals("阳光超市", goods.getStringExtra("title"));
		assertTrue(goods.getBooleanExtra("isShop", false));
	}

	@Test
	public void typeOnTheSecondGridPageListsItsOwnShops() {
		logIn("13800000001", "123456");
		// Adds eight types copied from 802, with ids 1380 to 1387 and names 分类0 to 分类7. With the
		// two seeded types that makes ten, and the first grid page fills with eight. The second
		// page holds only 分类6 and 分类7.
		for (int i = 0; i < 8; i++) {
			JsonObject type = backend.store().find("shopTypes", "shopTypeId", "802").deepCopy();
			type.addProperty("shopTypeId", String.valueOf(1380 + i));
			type.addProperty("shopTypeName", "分类" + i);
			add("shopTypes", type);
		}
		// A shop under type 1387 (分类7), so picking that type must list it alone.
		JsonObject shop = backend.store().find("shops", "shopId", "923").deepCopy();
		shop.addProperty("shopId", "1390");
		shop.addProperty("shopTypeId", "1387");
		shop.addProperty("shopName", "第九类小店");
		add("shops", shop);
		AllianceBusinessActivity shops = Robolectric.buildActivity(AllianceBusinessActivity.class).setup().get();
		ListView list = shops.findViewById(R.id.alliance_list);
		waitFor(() -> rows(list) == 2);
		((ViewPager) shops.findViewById(R.id.myviewpager)).setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		GridView second = grid(shops, "分类6");
		assertEquals("分类7", texts(second.getChildAt(1)).trim());
		second.performItemClick(second.getChildAt(1), 1, 1);
		waitFor(() -> rows(list) == 1);
		assertTrue(texts(row(list, 0)).contains("第九类小店"));
	}

	@Test
	public void shopsOfATypeLoadMoreOnScroll() {
		logIn("13800000001", "123456");
		// Adds 20 copies of shop 901 with ids 1370 to 1389 and latitudes rising by 0.01 per copy,
		// from 40.00 to 40.19. With the two seeded shops that makes 22, and the first page shows
		// 20 rows.
		for (int i = 0; i < 20; i++) {
			JsonObject shop = backend.store().find("shops", "shopId", "901").deepCopy();
			shop.addProperty("shopId", String.valueOf(1370 + i));
			shop.addProperty("shopName", "连锁店" + i);
			shop.addProperty("latitude", String.valueOf(40 + i / 100.0));
			add("shops", shop);
		}
		AllianceBusinessActivity shops = Robolectric.buildActivity(AllianceBusinessActivity.class).setup().get();
		ListView list = shops.findViewById(R.id.alliance_list);
		waitFor(() -> rows(list) == 20);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 22);
		// The last copy ends up in the last row, and its click passes its shop id, 1389, as
		// classId.
		assertTrue(texts(row(list, 21)).contains("连锁店19"));
		list.performItemClick(row(list, 21), 21, 21);
		assertEquals("1389", started(shops).getStringExtra("classId"));
	}

	@Test
	public void typeWithoutShopsSaysSo() {
		logIn("13800000001", "123456");
		AllianceBusinessActivity shops = Robolectric.buildActivity(AllianceBusinessActivity.class).setup().get();
		ListView list = shops.findViewById(R.id.alliance_list);
		waitFor(() -> rows(list) == 2);
		GridView types = grid(shops, "餐饮美食");
		// 餐饮美食 has no shops, so picking it ends in the no-data toast.
		types.performItemClick(types.getChildAt(1), 1, 1);
		waitForToast("暂时还没有数据");
	}

	/** The grid page of shop types that holds the named type. */
	private static GridView grid(Activity activity, String typeName) {
		// Only pages the pager currently holds as children are searched, and each child must be a
		// GridView of BBKConvenience.Data items. A type on a page not yet created fails with the
		// AssertionError below.
		ViewPager pager = activity.findViewById(R.id.myviewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			GridView grid = (GridView) pager.getChildAt(i);
			for (int j = 0; j < grid.getAdapter().getCount(); j++) {
				if (typeName.equals(((BBKConvenience.Data) grid.getAdapter().getItem(j)).shopTypeName)) {
					return grid;
				}
			}
		}
		throw new AssertionError("no grid page with " + typeName);
	}

	// ---- 7. volunteers: news, help requests, joining and leaving

	@Test
	public void volunteerNewsHelpRequestsAndJoiningThenLeaving() {
		logIn("13800000001", "123456");
		VolunteerActivity volunteer = Robolectric.buildActivity(VolunteerActivity.class).setup().get();
		// The content holds one page per tab: child 0 is the news list, child 1 the help list and
		// child 2 the sign-up page.
		ViewGroup tabs = volunteer.findViewById(R.id.volunteer_content);
		ListView news = tabs.getChildAt(0).findViewById(R.id.volunteer_list);
		waitFor(() -> rows(news) == 2);
		assertTrue(texts(row(news, 1)).contains("志愿者清扫小区积雪"));
		news.performItemClick(row(news, 1), 1, 0);
		Intent open = started(volunteer);
		assertEquals(OnlineBuyActivity.class.getName(), open.getComponent().getClassName());
		// A news item opens OnlineBuyActivity with the news detail URL for that item's id.
		assertTrue(open.getStringExtra("url").endsWith("app/volunteerNewsDetail.htm?newsId=1341"));

		volunteer.findViewById(R.id.volunteer_help).performClick();
		ShadowLooper.idleMainLooper();
		ListView help = tabs.getChildAt(1).findViewById(R.id.volunteer_list);
		// The help list has one request, shown at position 1 because positions are offset by one
		// as in the article list. Switching tabs must hide the news list.
		waitFor(() -> rows(help) == 1);
		assertTrue(help.isShown());
		assertFalse(news.isShown());
		assertTrue(texts(row(help, 1)).contains("3号楼王奶奶需要代买药品"));

		// This click on navig_btn_house shows the sign-up page. Its button label and the volunteer
		// grid fill in from their own loads, hence the two waits.
		volunteer.findViewById(R.id.navig_btn_house).performClick();
		ShadowLooper.idleMainLooper();
		View register = tabs.getChildAt(2);
		TextView button = register.findViewById(R.id.volunteer_btn);
		waitFor(() -> "参加志愿者".equals(button.getText().toString()));
		GridView volunteers = register.findViewById(R.id.volunteer_gridView);
		waitFor(() -> volunteers.getAdapter() != null && volunteers.getAdapter().getCount() == 1);
		assertTrue(texts(register).contains("阳光花园 1号楼 101室 老张"));

		// Signing up sets the user's isVolunteer flag to 1; leaving sets it back to 0, and the
		// label follows each step.
		button.performClick();
		waitForToast("报名成功");
		assertEquals("退出志愿者", button.getText().toString());
		assertEquals(1, backend.store().find("users", "regUserId", "1").get("isVolunteer").getAsInt());
		button.performClick();
		waitForToast("已退出");
		assertEquals("参加志愿者", button.getText().toString());
		assertEquals(0, backend.store().find("users", "regUserId", "1").get("isVolunteer").getAsInt());
	}

	@Test
	public void volunteerSignUpWithoutConnectionSaysCheckTheNetwork() {
		logIn("13800000001", "123456");
		VolunteerActivity volunteer = Robolectric.buildActivity(VolunteerActivity.class).setup().get();
		// The backend is stopped only after the screen is built. The failure therefore comes from
		// the sign-up page's load, and the toast asks the user to check the network.
		backend.stop();
		volunteer.findViewById(R.id.navig_btn_house).performClick();
		waitForToast("请检查网络连接...");
	}

	// ---- 8. celebrations booking (家有喜事): date and message, confirmation, fees, my bookings

	@Test
	public void celebrationBookedForTomorrowThenListedWithTheFeesAndTheOfficesPhone() {
		logIn("13800000001", "123456");
		OrderServiceActivity order = Robolectric.buildActivity(OrderServiceActivity.class).setup().get();
		// The booking form shows the logged-in user's name, phone and address from the start.
		assertTrue(texts(order.getWindow().getDecorView()).contains("张三(13800000001)\n阳光花园 1号楼 101室"));
		String tomorrow = pickDay(order, 1);
		assertEquals(tomorrow, ((TextView) order.findViewById(R.id.time_tv)).getText().toString());
		((EditText) order.findViewById(R.id.wuye_message_edt)).setText("女儿婚礼, 想借用小区广场");
		order.findViewById(R.id.commit_btn).performClick();
		waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已经预约成功"));
		// Index 1 is the new booking: the store already holds one seeded booking at index 0, the
		// one listed later as "已查阅".
		JsonObject booking = backend.store().table("celebrations").get(1).getAsJsonObject();
		assertEquals(tomorrow, booking.get("starttime").getAsString());
		assertEquals("101", booking.get("cellId").getAsString());
		// Pressing yes in the confirmation dialog finishes the booking screen.
		yes();
		assertTrue(order.isFinishing());

		// The fee button opens a web page listing celebration items, and the phone button dials
		// the office after the dialog.
		order.findViewById(R.id.shoufei_btn).performClick();
		assertTrue(started(order).getStringExtra("url").contains("app/celebrationItemsList.htm"));
		order.findViewById(R.id.phone_btn).performClick();
		yes();
		assertEquals("tel:01088880001", started(order).getDataString());
		order.findViewById(R.id.head_service).performClick();
		Intent mine = started(order);
		assertEquals(OrderServiceMyActivity.class.getName(), mine.getComponent().getClassName());
		OrderServiceMyActivity my = Robolectric.buildActivity(OrderServiceMyActivity.class, mine).setup().get();
		ListView list = my.findViewById(R.id.listView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		// The new booking is listed first and still unread, followed by the seeded booking, which
		// has been read.
		assertTrue(texts(row(list, 0)).contains("女儿婚礼, 想借用小区广场\n未查阅"));
		assertTrue(texts(row(list, 1)).contains("孩子满月酒, 需要布置会场\n已查阅"));
	}

	@Test
	public void celebrationOnADayBeforeTodayIsRefused() {
		logIn("13800000001", "123456");
		OrderServiceActivity order = Robolectric.buildActivity(OrderServiceActivity.class).setup().get();
		pickDay(order, -1);
		((EditText) order.findViewById(R.id.wuye_message_edt)).setText("寿宴");
		order.findViewById(R.id.commit_btn).performClick();
		// A day before today is refused with a toast, and the store keeps only its seeded booking.
		assertEquals("请选择正确的预约时间", ShadowToast.getTextOfLatestToast());
		assertEquals(1, backend.store().table("celebrations").size());
	}

	/** Picks the day so many days from today in the booking's calendar dialog; returns it as yyyy-MM-dd. */
	private static String pickDay(OrderServiceActivity order, int days) {
		// Tapping the time field opens the calendar dialog, and the first CalendarPickerView
		// inside it is used.
		order.findViewById(R.id.time_tv).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		CalendarPickerView calendar = find(dialog.getWindow().getDecorView(), CalendarPickerView.class).get(0);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		// selectDate returns false for a day the picker does not allow. The assertion therefore
		// also shows that yesterday is selectable, so the refusal comes from the commit check.
		assertTrue(calendar.selectDate(day.getTime()));
		yes();
		// The date is formatted from the same Calendar instance that was selected, so it matches
		// the text the screen puts in time_tv.
		return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
	}

	// ---- helpers

	/** The name of the first ad the app keeps under that key of its slide cache, or null. */
	private static String cachedAd(android.content.Context context, String key) {
		// The cache is the app's "slideCache", read under the given key. Several screens share the
		// "main" key, so each load overwrites the one before.
		Advertisement ads = (Advertisement) ZDevCaches.getInstance(context, "slideCache").getAsObject(key);
		// Gives null both when nothing is cached and when the cached list is empty.
		return ads == null || ads.data.isEmpty() ? null : ads.data.get(0).adName;
	}

	/** The activity the given one started last; fails when it started none. */
	private static Intent started(Activity activity) {
		Intent intent = nextStarted(activity);
		if (intent == null) {
			throw new AssertionError("nothing started");
		}
		return intent;
	}

	/** Presses the latest dialog's yes button. */
	private static void yes() {
		// Presses dialog_yes_btn in the most recently shown dialog, so it must run after the click
		// that opens the dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
	}

	/**
	 * Tells whether the table links that activity or policy id to that user: it scans the rows
	 * carrying the activityId and compares each regUserId.
	 */
	private boolean linked(String table, String activityId, String regUserId) {
		for (JsonElement row : backend.store().filter(table, "activityId", activityId)) {
			if (row.getAsJsonObject().get("regUserId").getAsString().equals(regUserId)) {
				return true;
			}
		}
		return false;
	}

	/** The row the list shows at that position (scrolled to), or the adapter's view for it. */
	private static View row(AdapterView<?> list, int position) {
		// Scrolls to the position and idles so the list lays the row out. The child index is the
		// position minus the first visible position.
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// When no child is laid out there, it falls back to a fresh view from the adapter, which
		// is not attached to the list.
		return row != null ? row : list.getAdapter().getView(position, null, list);
	}
}
