/*
 * Tests under Robolectric the property screens and the lists they open: tiles and ads, notices,
 * news, police stations and officers, emergency contacts, bill notices, life queries, and web and
 * tourist screens. Most list tests seed extra rows with row(), let the screen load its first page
 * of 20, and page on by scrolling to the end. Some cross a failed page first, then pull to refresh
 * and check that paging starts over. The helpers click rows through fresh adapter views, read a
 * list's footer, find the ads view above a tile, and answer the call dialog.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.custom.view.ZDevListView;
import com.ralvedex.bbk.activity.AddPrivateLetterActivity1;
import com.ralvedex.bbk.activity.BillpushActivity;
import com.ralvedex.bbk.activity.BillpushDetailActivity;
import com.ralvedex.bbk.activity.BorrowGoodsActivity;
import com.ralvedex.bbk.activity.ComplaintActivity;
import com.ralvedex.bbk.activity.DepartmentActivity;
import com.ralvedex.bbk.activity.EMSActivity;
import com.ralvedex.bbk.activity.LifeQueryActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity1;
import com.ralvedex.bbk.activity.RepairsActivity;
import com.ralvedex.bbk.activity.TouristActivity;
import com.ralvedex.bbk.activity.UserAgreeActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.property.BillActivity;
import com.ralvedex.bbk.activity.property.InformActivity;
import com.ralvedex.bbk.activity.property.PoliceActivity;
import com.ralvedex.bbk.activity.property.PoliceWorkActivity;
import com.ralvedex.bbk.activity.property.PropertyActivity;
import com.ralvedex.bbk.activity.property.PropertyActivity2;
import com.ralvedex.bbk.activity.property.PropertyInformationActivity;
import com.ralvedex.bbk.fragment.PropertyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The property tab: ads and tiles, notices, news, police, emergency contacts, bill notices, web pages. */
public class PropertyTest extends AppTestBase {

	private static void clickRow(AdapterView<?> list, int position) {
		// The item click gets a freshly built view for the position instead of a laid-out child,
		// so any position can be clicked, headers and footers included.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
	}

	private static String footer(ZDevListView list) {
		// footerView is read directly because the footer text is not a data row.
		return texts(list.footerView);
	}

	/** Answers "拨打" in the call dialog showing that text; returns the intent it started. */
	private static Intent confirmCall(Activity activity, String message) {
		// The latest dialog must show the expected text before its yes button is pressed; the
		// started intent is then returned for checking.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains(message));
		dialog.findViewById(R.id.dialog_yes_btn).performClick();
		return nextStarted(activity);
	}

	private static ViewFlow adsAround(View view) {
		// Climbs parents from the tile until an ancestor contains the ads view; it assumes that
		// such an ancestor exists.
		while (view.findViewById(R.id.main_viewflow) == null) {
			view = (View) view.getParent();
		}
		return view.findViewById(R.id.main_viewflow);
	}

	private static JsonObject row(String... fields) {
		JsonObject row = new JsonObject();
		// fields alternates keys and values; an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			row.addProperty(fields[i], fields[i + 1]);
		}
		return row;
	}

	@Test
	public void propertyScreensShowTheirAdsAndTilesOpenTheirScreens() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.btn_wuye).performClick();
		// Idling the main looper lets the tab switch finish before its views are looked up.
		ShadowLooper.idleMainLooper();
		ViewFlow tabAds = adsAround(main.findViewById(R.id.main_wuyetongzhi));
		waitFor(() -> tabAds.getChildCount() > 0);
		int[] tabTiles = { R.id.main_wuyetongzhi, R.id.main_wuyebaoxiu, R.id.main_zhangdantuisong, R.id.main_wuyehujiao,
				R.id.main_wupinzupin, R.id.main_kuaidishoufa, R.id.main_tousujianyi, R.id.main_jingwugongshi };
		Class<?>[] tabScreens = { InformActivity.class, RepairsActivity.class, BillActivity.class, DepartmentActivity.class,
				BorrowGoodsActivity.class, EMSActivity.class, ComplaintActivity.class, PoliceWorkActivity.class };
		// Tile i must open screen i, so the two arrays are kept in the same order.
		for (int i = 0; i < tabTiles.length; i++) {
			main.findViewById(tabTiles[i]).performClick();
			started(main, tabScreens[i]);
		}

		PropertyActivity2 property2 = start(PropertyActivity2.class);
		assertEquals("物业管理", ((TextView) property2.findViewById(R.id.actionbar_title)).getText().toString());
		waitFor(() -> ((ViewFlow) property2.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		int[] tiles2 = { R.id.main_wuyetongzhi, R.id.main_wuyebaoxiu, R.id.main_zhangdantuisong, R.id.main_wuyehujiao, R.id.main_tousujianyi };
		Class<?>[] screens2 = { InformActivity.class, RepairsActivity.class, BillActivity.class, DepartmentActivity.class, ComplaintActivity.class };
		for (int i = 0; i < tiles2.length; i++) {
			property2.findViewById(tiles2[i]).performClick();
			started(property2, screens2[i]);
		}

		PropertyActivity property = start(PropertyActivity.class);
		waitFor(() -> ((ViewFlow) property.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		// The fragment is hosted in its own activity, and it must show the same four tiles with
		// the same targets as PropertyActivity.
		FragmentActivity host = host(new PropertyFragment());
		waitFor(() -> ((ViewFlow) host.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		int[] tiles = { R.id.baoxiu, R.id.jiaofei, R.id.zixun, R.id.gonggao };
		Class<?>[] screens = { RepairsActivity.class, BillActivity.class, ComplaintActivity.class, InformActivity.class };
		for (Activity screen : new Activity[] { property, host }) {
			for (int i = 0; i < tiles.length; i++) {
				screen.findViewById(tiles[i]).performClick();
				started(screen, screens[i]);
			}
		}
	}

	@Test
	public void adsAreKeptAndShownFromTheCacheFirst() {
		logIn("13800000001", "123456");
		InformActivity first = start(InformActivity.class, "isCommittee", "1");
		assertEquals("居委会通知", ((TextView) first.findViewById(R.id.actionbar_title)).getText().toString());
		waitFor(() -> ((ViewFlow) first.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		// After one load, the store's ads table is emptied in place. The second screen is checked
		// without waiting, so its ads must come from what the first load kept.
		JsonArray ads = backend.store().table("ads");
		while (ads.size() > 0) {
			ads.remove(0);
		}
		InformActivity again = start(InformActivity.class, "isCommittee", "1");
		assertTrue(((ViewFlow) again.findViewById(R.id.main_viewflow)).getChildCount() > 0);
	}

	@Test
	public void noticesListRefreshLoadMoreOpenAndCallTheOffice() {
		// 40 property notices plus this account's one give 41 rows: pages of 20, 20 and 1.
		JsonArray notices = backend.store().table("notices");
		for (int i = 1; i <= 40; i++) {
			notices.add(row("pushId", String.valueOf(5100 + i), "cellId", "101", "isCommittee", "0", "title", "通知" + i));
		}
		logIn("13800000001", "123456");
		ActivityController<InformActivity> screen = Robolectric.buildActivity(InformActivity.class, new Intent().putExtra("isCommittee", "0")).setup();
		InformActivity inform = screen.get();
		assertEquals("物业通知", ((TextView) inform.findViewById(R.id.actionbar_title)).getText().toString());
		ZDevListView list = inform.findViewById(R.id.activity_list);
		waitFor(() -> rows(list) == 20);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 40);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 41);
		list.setSelection(0);
		idle();

		// a new notice comes first: pulling down shows it
		JsonArray older = notices.deepCopy();
		while (notices.size() > 0) {
			notices.remove(0);
		}
		notices.add(row("pushId", "5200", "cellId", "101", "isCommittee", "0", "title", "燃气检修通知"));
		notices.addAll(older);
		pullToRefresh(inform.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		waitFor(() -> texts(list).contains("燃气检修通知"));

		// paging starts over from the page shown
		scrollToEnd(list);
		// Counting the new notice there are 42 rows: 20, then 40, then 42.
		waitFor(() -> rows(list) == 40);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 42);
		assertEquals("已显示全部", footer(list).trim());

		// Position 0 is a header row, so position 1 is the first notice, pushId 5200.
		clickRow(list, 1);
		Intent page = nextStarted(inform);
		assertEquals(OnlineBuyActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.community.example/xbyzhxq_api/app/pushDetail.htm?pushId=5200", page.getStringExtra("url"));

		// The action bar button calls the office after the dialog is confirmed.
		inform.findViewById(R.id.actionbar_right).performClick();
		assertCalls("01088880001", confirmCall(inform, "是否拨打: 01088880001"));

		// back on the screen: page 1 again, and paging on from it
		screen.pause().resume();
		// Pausing and resuming reloads page 1, and paging then goes on from it.
		waitFor(() -> rows(list) == 20);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 40);
	}

	@Test
	public void noticesHeaderAndFooterRowsOpenNothing() {
		logIn("13800000001", "123456");
		InformActivity inform = start(InformActivity.class, "isCommittee", "0");
		ZDevListView list = inform.findViewById(R.id.activity_list);
		// Only one notice is listed, so count - 1 is the footer; neither header nor footer starts
		// anything.
		waitFor(() -> rows(list) == 1);
		assertEquals("已显示全部", footer(list).trim());
		clickRow(list, 0);
		clickRow(list, list.getCount() - 1);
		assertNull(nextStarted(inform));
	}

	@Test
	public void noticesPulledAfterAFailedFirstLoadAreListed() throws Exception {
		logIn("13800000001", "123456");
		backend.stop();
		InformActivity inform = start(InformActivity.class, "isCommittee", "0");
		ZDevListView list = inform.findViewById(R.id.activity_list);
		// The first load fails with the backend stopped, and the pull after it is expected to list
		// the single notice.
		pullAfterAFailedFirstLoad(inform, "没有找到通知");
		waitForToast("刷新成功");
		assertEquals(1, rows(list));
	}

	@Test
	public void newsOfATypeLoadMoreAndOpenOne() throws Exception {
		// No login is needed for news. 40 added rows of type 0 plus the 2 seeded ones give 42.
		for (int i = 1; i <= 40; i++) {
			backend.store().table("news").add(row("newsId", String.valueOf(8100 + i), "typeId", "0", "title", "动态" + i));
		}
		PropertyInformationActivity news = start(PropertyInformationActivity.class, "typeId", "0");
		assertEquals("行业动态", ((TextView) news.findViewById(R.id.head_title)).getText().toString());
		ZDevListView list = news.findViewById(R.id.activity_list);
		waitFor(() -> texts(list).contains("物业服务标准发布"));
		assertEquals(20, rows(list));
		failedPageThenMore(() -> scrollToEnd(list), "网络连接失败，请检查网络状况...", () -> rows(list) == 40);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 42);
		assertEquals("已显示全部", footer(list).trim());
		// Position 1, the first data row, is the seeded newsId 801 rather than one of the added
		// 8101 and later rows.
		clickRow(list, 1);
		Intent page = nextStarted(news);
		assertEquals("详情", page.getStringExtra("head_name"));
		assertEquals("http://www.community.example/xbyzhxq_api/app/newsDetail.htm?newsId=801", page.getStringExtra("url"));
	}

	@Test
	public void policeStationsThenItsOfficersMoreRefreshAndCall() throws Exception {
		for (int i = 1; i <= 40; i++) {
			// 40 officers for station 701 plus its 2 seeded officers give 42.
			backend.store().table("polices").add(row("stationId", "701", "policeName", "警员" + i, "job", "民警", "phone", "1390000" + (1000 + i)));
		}
		PoliceWorkActivity work = start(PoliceWorkActivity.class);
		ZDevListView stations = work.findViewById(R.id.activity_list);
		waitFor(() -> texts(stations).contains("阳光派出所"));
		assertEquals(2, rows(stations));
		// The station opens its officers from a view inside the row, and passes stationId 701.
		stations.getAdapter().getView(0, null, stations).findViewById(R.id.police_tx).performClick();
		Intent officersOf = nextStarted(work);
		assertEquals("701", officersOf.getStringExtra("stationId"));

		PoliceActivity police = start(PoliceActivity.class, officersOf);
		assertEquals("阳光派出所警员", ((TextView) police.findViewById(R.id.head_title)).getText().toString());
		ZDevListView officers = police.findViewById(R.id.activity_list);
		waitFor(() -> rows(officers) == 20);
		failedPageThenMore(() -> scrollToEnd(officers), "网络连接失败...", () -> rows(officers) == 40);
		scrollToEnd(officers);
		waitFor(() -> rows(officers) == 42);
		assertEquals("已显示全部", footer(officers).trim());
		officers.setSelection(0);
		// The test waits until the list cannot scroll up, at its top, before pulling.
		waitFor(() -> !officers.canScrollVertically(-1));
		pullToRefresh(police.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		assertEquals(20, rows(officers));
		scrollToEnd(officers);
		waitFor(() -> rows(officers) == 40);

		// The phone view of the first officer starts the call dialog.
		officers.getAdapter().getView(0, null, officers).findViewById(R.id.phone_tv).performClick();
		assertCalls("13900000711", confirmCall(police, "是否拨打:13900000711"));
	}

	@Test
	public void policeStationsPageOnAfterAFailedPageAndARefresh() throws Exception {
		for (int i = 1; i <= 39; i++) {
			// 39 added stations plus the 2 seeded ones give 41: 20, then 40 after a failed try,
			// then 41.
			backend.store().table("policeStations").add(row("stationId", "79" + i, "stationName", "派出所" + i));
		}
		PoliceWorkActivity work = start(PoliceWorkActivity.class);
		ZDevListView stations = work.findViewById(R.id.activity_list);
		waitFor(() -> rows(stations) == 20);
		failedPageThenMore(() -> scrollToEnd(stations), "网络连接失败...", () -> rows(stations) == 40);
		scrollToEnd(stations);
		waitFor(() -> rows(stations) == 41);
		refreshes(work, stations, 21);
		// After the refresh, paging goes on from the first page to 40.
		scrollToEnd(stations);
		waitFor(() -> rows(stations) == 40);
	}

	@Test
	public void emergencyContactsListAndCallOne() {
		logIn("13800000001", "123456");
		DepartmentActivity departments = start(DepartmentActivity.class);
		AdapterView<?> grid = departments.findViewById(R.id.content_view);
		waitFor(() -> texts(grid).contains("工程维修"));
		assertEquals(3, rows(grid));
		clickRow(grid, 1);
		assertCalls("01088880012", confirmCall(departments, "是否拨打: 01088880012"));
	}

	@Test
	public void billNoticesRefreshMoreAndAMonthsLines() {
		for (int i = 1; i <= 40; i++) {
			// The month counts up from 2000-01; for example i = 13 gives "2001-01" and i = 40
			// gives "2003-04". With the seeded lines, 42 rows result.
			backend.store().table("paymentLines").add(row("regUserName", "张三", "buildName", "1号楼", "unitName", "1单元",
					"numberName", "101室", "month", String.format("%d-%02d", 2000 + (i - 1) / 12, (i - 1) % 12 + 1), "dbildate", "2024/01/05", "vname", "物业费", "srnrevmny", "180.0"));
		}
		logIn("13800000001", "123456");
		BillpushActivity bills = start(BillpushActivity.class);
		ZDevListView list = bills.findViewById(R.id.bill_list);
		waitForToast("加载成功");
		assertEquals(20, rows(list));
		assertEquals("老张(13800000001)", ((TextView) bills.findViewById(R.id.user_name)).getText().toString());
		scrollToEnd(list);
		waitFor(() -> rows(list) == 40);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 42);
		assertEquals("已显示全部", footer(list).trim());
		refreshes(bills, list, 21);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 40);

		clickRow(list, 0);
		Intent month = nextStarted(bills);
		// Row 0 is a seeded month, ahead of the added ones.
		assertEquals("2026-11", month.getStringExtra("month"));
		BillpushDetailActivity detail = start(BillpushDetailActivity.class, month);
		ZDevListView lines = detail.findViewById(R.id.billdetail_list);
		waitFor(() -> texts(lines).contains("32.5元"));
		// The month's detail lists two lines.
		assertEquals(2, rows(lines));
	}

	@Test
	public void lifeQueryRowOpensItsPage() {
		LifeQueryActivity life = start(LifeQueryActivity.class);
		AdapterView<?> grid = life.findViewById(R.id.gridView);
		// The life query grid needs no login and shows three entries.
		waitFor(() -> rows(grid) == 3);
		clickRow(grid, 1);
		Intent page = nextStarted(life);
		assertEquals(OnlineBuyActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("电费查询", page.getStringExtra("head_name"));
		assertEquals("http://www.service.example/life/power.htm", page.getStringExtra("url"));
	}

	@Test
	public void webPagesLoadTheirUrlAndAgreementAndTouristScreens() {
		// start() takes extras as key and value pairs.
		OnlineBuyActivity page = start(OnlineBuyActivity.class, "head_name", "物业通知", "url", "http://www.service.example/p/1");
		assertEquals("物业通知", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
		assertEquals("http://www.service.example/p/1", shadowOf((android.webkit.WebView) page.findViewById(R.id.detail_web_view)).getLastLoadedUrl());

		OnlineBuyActivity1 offer = start(OnlineBuyActivity1.class, "head_name", "交易详情", "url", "http://www.service.example/b/2",
				"phone", "13800000002", "cellName", "阳光花园", "buildingName", "2号楼", "numberName", "201室");
		assertEquals("http://www.service.example/b/2", shadowOf((android.webkit.WebView) offer.findViewById(R.id.detail_web_view)).getLastLoadedUrl());
		// The service button passes the offer's contact fields on to the letter screen.
		offer.findViewById(R.id.head_service).performClick();
		Intent letter = nextStarted(offer);
		assertEquals(AddPrivateLetterActivity1.class.getName(), letter.getComponent().getClassName());
		assertEquals("13800000002", letter.getStringExtra("mobile"));
		assertEquals("2号楼", letter.getStringExtra("buildingName"));

		UserAgreeActivity agree = start(UserAgreeActivity.class);
		assertEquals("用户协议", ((TextView) agree.findViewById(R.id.actionbar_title)).getText().toString());
		agree.findViewById(R.id.actionbar_left).performClick();
		// The back button in the action bar finishes the screen.
		assertTrue(agree.isFinishing());

		TouristActivity tourist = start(TouristActivity.class);
		tourist.findViewById(R.id.life_query_btn).performClick();
		started(tourist, LifeQueryActivity.class);
		tourist.findViewById(R.id.guanyu_btn).performClick();
		Intent about = nextStarted(tourist);
		assertEquals("关于", about.getStringExtra("head_name"));
		assertEquals("http://www.community-service.example/community_api/app/about.htm", about.getStringExtra("url"));
	}

	@Test
	public void missingExtraAndEmptyListsAreHandled() {
		// This account has one notice, no bills, and no officers at station 702.
		logIn("13800000002", "654321");
		// opened with no isCommittee (the home page's notice button): the property notices
		InformActivity inform = start(InformActivity.class);
		assertEquals("物业通知", ((TextView) inform.findViewById(R.id.actionbar_title)).getText().toString());
		ZDevListView notices = inform.findViewById(R.id.activity_list);
		waitFor(() -> texts(notices).contains("小区停水通知"));
		assertEquals(1, rows(notices));
		BillpushActivity bills = start(BillpushActivity.class);
		waitForToast("还没有你的物业账单");
		assertEquals(0, rows(bills.findViewById(R.id.bill_list)));

		PoliceActivity police = start(PoliceActivity.class, "stationId", "702", "stationName", "绿地派出所");
		waitForToast("暂无数据");
		assertEquals(View.GONE, police.findViewById(R.id.activity_list).getVisibility());
	}
}
