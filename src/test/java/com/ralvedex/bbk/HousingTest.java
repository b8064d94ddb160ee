/*
 * Exercises the housing and goods screens under Robolectric against the backend's store: paged
 * lists that load more on scrolling and refresh on pull, detail pages and their links, forms that
 * publish listings with photos, the image loader's handling of late failures, borrowing goods and
 * issuing passes. addNewerCopies seeds extra rows newer than the seeds, so that lists get further
 * pages. fill and choose drive the forms, and row builds a fresh row view for checking texts.
 * assertUploaded ties the stored image URL to a file in ZImgLoaders' cache. Each test checks both
 * the screen and the rows the backend stored.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.greenorange.snbc.R;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.img.ZImgLoaders;
import com.ralvedex.bbk.activity.AllSoldActivity;
import com.ralvedex.bbk.activity.BorrowDetailActivity;
import com.ralvedex.bbk.activity.BorrowGoodsActivity;
import com.ralvedex.bbk.activity.ErshoufabuActivity;
import com.ralvedex.bbk.activity.FangXingActivity;
import com.ralvedex.bbk.activity.HousingTransactionsActivity;
import com.ralvedex.bbk.activity.MapActivity;
import com.ralvedex.bbk.activity.NewHouseActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity1;
import com.ralvedex.bbk.activity.PassActivity;
import com.ralvedex.bbk.activity.PostTransactionActivity;
import com.ralvedex.bbk.activity.SecondHandActivity;
import com.ralvedex.bbk.activity.SecondaryReleaseActivity;
import com.ralvedex.bbk.fragment.HouseFragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Housing market, second-hand goods, new estates, borrowing goods and passes, against the stand-in. */
public class HousingTest extends AppTestBase {

	/**
	 * The prefix both for requesting pictures and for turning a stored image URL back into a cache
	 * file name.
	 */
	private static final String IMG_URL = "http://www.service.example/img/";

	// 1. 房屋交易: list by type, more, refresh, open, call the poster

	@Test
	public void housesAreListedByTypeLoadMoreRefreshAndPosterIsCalled() throws Exception {
		logIn("13800000001", "123456");
		// The 40 copies are newer than every seed, so they fill the first pages and the seed
		// listings only show on the last one.
		addNewerCopies("businesses", "1401", 40);
		HousingTransactionsActivity housing = Robolectric.buildActivity(HousingTransactionsActivity.class).setup().get();
		ListView list = housing.findViewById(R.id.activity_list);
		// header (the type's top listings and the types) + 20 rows + footer; scrolled to the end, 20 more, then the last 2
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 22);
		View header = list.getAdapter().getView(0, null, list);
		waitFor(() -> texts(header).contains("120㎡  评估价格360万元"));
		// a failed page is asked for again on the next scroll
		failedPageThenMore(() -> list.setSelection(21), "网络连接失败...", () -> list.getAdapter().getCount() == 42);
		list.setSelection(41);
		waitFor(() -> list.getAdapter().getCount() == 44);
		// Position 42 is the last row, a seed listing, because all copies sort before the seeds.
		assertTrue(texts(row(list, 42)).startsWith("绿地家园两室一厅\n"));
		refreshes(housing, list, 22);
		// One scroll asks for only one page, so each poll scrolls to the end again: the count goes
		// from 22 to 42 to 44.
		waitFor(() -> {
			list.setSelection(list.getCount() - 1);
			return list.getAdapter().getCount() == 44;
		});

		header.findViewById(R.id.radio_btn_three).performClick();
		// Four counts the header and footer, so the third type has two listings, and position 2 is
		// business 1405.
		waitFor(() -> list.getAdapter().getCount() == 4);
		assertTrue(texts(row(list, 1)).startsWith("阳光花园一室整租\n45平方  评估价格3500元/月\n"));
		list.performItemClick(null, 2, 0);
		Intent detail = nextStarted(housing);
		assertEquals(OnlineBuyActivity1.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("url").endsWith("businessId=1405"));

		row(list, 2).findViewById(R.id.phone_tv).performClick();
		// The dialog's yes button carries the framework library's id, not the app's.
		ShadowDialog.getLatestDialog().findViewById(com.lanrilor.framework.R.id.dialog_yes_btn).performClick();
		assertCalls("13900001405", nextStarted(housing));
	}

	@Test
	public void housesPulledAfterAFailedFirstLoadAreListed() throws Exception {
		logIn("13800000001", "123456");
		backend.stop();
		HousingTransactionsActivity housing = Robolectric.buildActivity(HousingTransactionsActivity.class).setup().get();
		ListView list = housing.findViewById(R.id.activity_list);
		pullAfterAFailedFirstLoad(housing, "网络连接失败...");
		waitForToast("刷新成功");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertTrue(texts(row(list, 1)).startsWith("阳光花园三室两厅\n"));
	}

	@Test
	public void secondHandGoodsPulledAfterAnEmptyFirstLoadAreListed() {
		logIn("13800000001", "123456");
		// goods is the live table the backend serves, kept a copy; emptying the live array makes
		// the first load empty, and addAll restores it before the pull.
		JsonArray goods = backend.store().table("secondBusinesses"), kept = goods.deepCopy();
		while (goods.size() > 0) {
			goods.remove(0);
		}
		SecondHandActivity second = Robolectric.buildActivity(SecondHandActivity.class).setup().get();
		ListView list = second.findViewById(R.id.activity_list);
		waitForToast("暂无数据");
		goods.addAll(kept);
		pullToRefresh(second.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(2, rows(list));
	}

	@Test
	public void housingTypeWithoutListingsSaysSo() {
		logIn("13800000001", "123456");
		HousingTransactionsActivity housing = Robolectric.buildActivity(HousingTransactionsActivity.class).setup().get();
		ListView list = housing.findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null);
		list.getAdapter().getView(0, null, list).findViewById(R.id.radio_btn_one).performClick();
		waitForToast("暂无数据");
		// An empty type hides the whole list rather than showing an empty one.
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void aFailedPictureDoesNotReplaceTheNewerPictureOfTheSameView() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// first only fills the loader's memory cache with house1401.jpg; row then gets a failing
		// request followed by the cached one.
		ImageView first = new ImageView(app), row = new ImageView(app);
		ZImgLoaders.getInstance(app).createRequest().setUrl(IMG_URL + "house1401.jpg").setTarget(first).into();
		waitFor(() -> first.getDrawable() != null); // now in memory
		ZImgLoaders.getInstance(app).createRequest().setErrorRes(R.drawable.loadingpicz)
				.setUrl(IMG_URL + "gone.jpg").setTarget(row).into(); // the stand-in answers 404
		ZImgLoaders.getInstance(app).createRequest().setErrorRes(R.drawable.loadingpicz)
				.setUrl(IMG_URL + "house1401.jpg").setTarget(row).into(); // shown at once, from memory
		Drawable shown = row.getDrawable();
		assertTrue(shown instanceof BitmapDrawable);
		// The sleep lets the 404 of the older request come back; assertSame then shows it did not
		// replace the newer cached picture with the error drawable.
		Thread.sleep(1000);
		idle(); // the older request's failure arrives
		assertSame(shown, row.getDrawable());
	}

	// 2. 发布房屋交易 (PostTransactionActivity), and the trades list NewHouseActivity, which leaves publishing to the estate

	@Test
	public void houseWithPhotoIsPublishedAndListed() throws Exception {
		logIn("13800000001", "123456");
		HousingTransactionsActivity housing = Robolectric.buildActivity(HousingTransactionsActivity.class).setup().get();
		housing.findViewById(R.id.head_service).performClick();
		// The post screen is built from the intent the button started, so it gets whatever extras
		// the button passed.
		PostTransactionActivity post = Robolectric.buildActivity(PostTransactionActivity.class, nextStarted(housing)).setup().get();
		// The phone field is prefilled with the logged-in user's number.
		assertEquals("13800000001", ((EditText) post.findViewById(R.id.post_phone)).getText().toString());
		fill(post, R.id.post_title, "阳光花园两居室出租", R.id.post_pic, "3000", R.id.post_mian, "75", R.id.post_miaos, "家电齐全");
		choose(post, R.id.spinner_ershou, 1);
		post.findViewById(R.id.add_pone).performClick();
		takePhoto(post);
		post.findViewById(R.id.head_service).performClick();
		waitFor(post::isFinishing);
		assertTrue(ShadowToast.showedToast("发布成功"));

		JsonObject listing = backend.store().find("businesses", "title", "阳光花园两居室出租");
		assertEquals("出租", listing.get("typeName").getAsString());
		// typeName comes from spinner item 1, and numberName is the user's house number, 101室.
		assertEquals("101室", listing.get("numberName").getAsString());
		assertUploaded(post, listing);
		HousingTransactionsActivity again = Robolectric.buildActivity(HousingTransactionsActivity.class).setup().get();
		ListView list = again.findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null);
		list.getAdapter().getView(0, null, list).findViewById(R.id.radio_btn_three).performClick();
		// Five counts header and footer, so the third type now has three listings, with the new
		// one first at row 1.
		waitFor(() -> list.getAdapter().getCount() == 5);
		assertTrue(texts(row(list, 1)).startsWith("阳光花园两居室出租\n75平方  评估价格3000元/月\n家电齐全\n电话：13800000001"));
	}

	@Test
	public void houseWithoutPhotoIsRefused() {
		logIn("13800000001", "123456");
		PostTransactionActivity post = Robolectric.buildActivity(PostTransactionActivity.class).setup().get();
		fill(post, R.id.post_title, "阳光花园两居室出租", R.id.post_pic, "3000", R.id.post_mian, "75", R.id.post_miaos, "家电齐全");
		post.findViewById(R.id.head_service).performClick();
		waitForToast("请选择照片");
		// businesses still holds only its 5 seed rows, and the screen stays open.
		assertEquals(5, backend.store().table("businesses").size());
		assertFalse(post.isFinishing());
	}

	@Test
	public void tradesListLoadsMoreOpensOneAndLeavesPublishingToTheEstate() throws Exception {
		logIn("13800000001", "123456");
		addNewerCopies("secondBusinesses", "1501", 40);
		NewHouseActivity trades = Robolectric.buildActivity(NewHouseActivity.class).setup().get();
		ListView list = trades.findViewById(R.id.newhouse_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		// a failed page is asked for again on the next scroll
		AtomicBoolean failed = new AtomicBoolean();
		// The handler answers the page request with an empty body and records that it was asked,
		// so failed::get tells when the failure has happened.
		backend.register("business/findSecondBusinessInfoByPage.htm", (p, s) -> {
			failed.set(true);
			return "";
		});
		failedPageThenMore(() -> list.setSelection(20), failed::get, () -> list.getAdapter().getCount() == 41);
		list.setSelection(40);
		waitFor(() -> list.getAdapter().getCount() == 43);
		assertTrue(texts(row(list, 41)).endsWith("\n儿童自行车\n"));
		list.performItemClick(null, 41, 0);
		Intent detail = nextStarted(trades);
		assertEquals(OnlineBuyActivity.class.getName(), detail.getComponent().getClassName());
		// Row 41 opens business 1502, a seed row after the 40 newer copies.
		assertTrue(detail.getStringExtra("url").endsWith("businessId=1502"));
		// the page's map link opens the map
		OnlineBuyActivity page = start(OnlineBuyActivity.class, detail);
		WebView web = page.findViewById(R.id.detail_web_view);
		// true means the page's client handles the shopMap link itself, by starting MapActivity.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.portal.example/app/shopMap"));
		assertEquals(MapActivity.class.getName(), nextStarted(page).getComponent().getClassName());

		trades.findViewById(R.id.head_service).performClick();
		waitForToast("请联系物业发布!");
		// Publishing here only shows the toast and starts no screen.
		assertNull(nextStarted(trades));
	}

	// 3. 二手交易: list, more, refresh, open; publish one with a photo (SecondaryReleaseActivity); categories (ErshoufabuActivity)

	@Test
	public void secondHandGoodsAreListedLoadMoreRefreshAndOpen() {
		logIn("13800000001", "123456");
		addNewerCopies("secondBusinesses", "1501", 40);
		SecondHandActivity second = Robolectric.buildActivity(SecondHandActivity.class).setup().get();
		ListView list = second.findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		list.setSelection(20);
		waitFor(() -> list.getAdapter().getCount() == 41);
		list.setSelection(40);
		waitFor(() -> list.getAdapter().getCount() == 43);
		assertTrue(texts(row(list, 41)).startsWith("儿童自行车\n150元\n"));
		list.performItemClick(row(list, 41), 41, 0);
		Intent detail = nextStarted(second);
		assertEquals(OnlineBuyActivity1.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getStringExtra("url").endsWith("businessId=1502"));
		// The poster's phone travels as an extra, next to the page URL.
		assertEquals("13900001502", detail.getStringExtra("phone"));
		// the page's phone link asks to call that number
		WebView web = start(OnlineBuyActivity1.class, detail).findViewById(R.id.detail_web_view);
		// The tel: link is taken over by the page's client, which asks before calling that number.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13900001502"));
		assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否拨打: 13900001502"));
		// After the refresh the list is back to 21, and scrolling loads the next page again.
		refreshes(second, list, 21);
		list.setSelection(20);
		waitFor(() -> list.getAdapter().getCount() == 41);
	}

	@Test
	public void secondHandItemWithPhotoIsPublishedAndListed() throws Exception {
		logIn("13800000001", "123456");
		SecondHandActivity second = Robolectric.buildActivity(SecondHandActivity.class).setup().get();
		second.findViewById(R.id.head_service).performClick();
		SecondaryReleaseActivity release = Robolectric.buildActivity(SecondaryReleaseActivity.class, nextStarted(second)).setup().get();
		fill(release, R.id.post_title, "闲置平板电脑", R.id.post_miaos, "屏幕无划痕", R.id.post_pic, "900");
		choose(release, R.id.spinner_ershou, 1);
		release.findViewById(R.id.add_pone).performClick();
		pickPhoto(release);
		release.findViewById(R.id.head_service).performClick();
		waitForToast("发布成功");
		// After success the form is cleared rather than the screen finished.
		assertEquals("", ((EditText) release.findViewById(R.id.post_title)).getText().toString());

		JsonObject item = backend.store().find("secondBusinesses", "title", "闲置平板电脑");
		// Spinner item 1 is stored as typeName 数码产品.
		assertEquals("数码产品", item.get("typeName").getAsString());
		assertUploaded(release, item);
		ListView list = Robolectric.buildActivity(SecondHandActivity.class).setup().get().findViewById(R.id.activity_list);
		waitFor(() -> list.getAdapter() != null);
		// The new item is the newest, so it shows at row 0.
		assertTrue(texts(row(list, 0)).startsWith("闲置平板电脑\n900元\n屏幕无划痕\n电话：13800000001"));
	}

	@Test
	public void secondHandItemWithoutPriceIsRefused() {
		logIn("13800000001", "123456");
		SecondaryReleaseActivity release = Robolectric.buildActivity(SecondaryReleaseActivity.class).setup().get();
		fill(release, R.id.post_title, "闲置平板电脑", R.id.post_miaos, "屏幕无划痕");
		release.findViewById(R.id.head_service).performClick();
		waitForToast("请填写价格");
		// secondBusinesses still holds its 3 seed rows.
		assertEquals(3, backend.store().table("secondBusinesses").size());
	}

	@Test
	public void secondHandCategoryChosenIsShown() {
		logIn("13800000001", "123456");
		ErshoufabuActivity publish = Robolectric.buildActivity(ErshoufabuActivity.class).setup().get();
		Spinner categories = publish.findViewById(R.id.leixing);
		// The category spinner has 8 items, and choosing one shows a toast with the chosen name
		// and a number.
		assertEquals(8, categories.getCount());
		choose(publish, R.id.leixing, 2);
		waitForToast("家具家居,3");
	}

	// 4. 新楼盘 (HouseFragment): estates and news; 全民营销 (AllSoldActivity): refer a buyer

	@Test
	public void estatesAndNewsAreShownAndBuyerIsReferred() {
		logIn("13800000001", "123456");
		FragmentActivity host = host(new HouseFragment());
		ListView news = host.findViewById(R.id.newinfo_list);
		// Three counts the header and two news items, so position 2 is news 1702.
		waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 3);
		assertTrue(texts(row(news, 1)).startsWith("滨江壹号今日开盘\n首批房源九五折\n"));
		news.performItemClick(null, 2, 0);
		assertTrue(nextStarted(host).getStringExtra("url").endsWith("recentDetail.htm?newsId=1702"));
		View header = news.getAdapter().getView(0, null, news);
		ViewFlow estates = header.findViewById(R.id.main_viewflow);
		// The estate flow gets its children only once the estates have loaded.
		waitFor(() -> estates.getChildCount() > 0);
		estates.getChildAt(0).performClick();
		assertTrue(nextStarted(host).getStringExtra("url").endsWith("estateInfoDetail.htm?estateId=1601"));

		header.findViewById(R.id.allsold_btn).performClick();
		Intent open = nextStarted(host);
		assertEquals(AllSoldActivity.class.getName(), open.getComponent().getClassName());
		AllSoldActivity referral = Robolectric.buildActivity(AllSoldActivity.class, open).setup().get();
		Spinner estateChoice = referral.findViewById(R.id.spinner_btn);
		// Two estates are offered, and item 1 is estate 1602, as the stored referral shows.
		waitFor(() -> estateChoice.getAdapter() != null && estateChoice.getCount() == 2);
		choose(referral, R.id.spinner_btn, 1);
		fill(referral, R.id.number, "3号楼1201", R.id.name, "张三", R.id.tel, "13800000001", R.id.to_name, "王五",
				R.id.to_tel, "13900000005");
		referral.findViewById(R.id.submit).performClick();
		waitForToast("提交成功...");
		// The referee's phone field is cleared after a successful submit.
		assertEquals("", ((EditText) referral.findViewById(R.id.to_tel)).getText().toString());
		JsonObject stored = backend.store().find("marketings", "marketedMobile", "13900000005");
		assertEquals("1602", stored.get("estateId").getAsString());
		assertEquals("3号楼1201", stored.get("houseNumber").getAsString());
		assertEquals("1", stored.get("regUserId").getAsString());
	}

	@Test
	public void referralWithoutRefereePhoneIsRefused() {
		logIn("13800000001", "123456");
		AllSoldActivity referral = Robolectric.buildActivity(AllSoldActivity.class).setup().get();
		Spinner estateChoice = referral.findViewById(R.id.spinner_btn);
		waitFor(() -> estateChoice.getAdapter() != null);
		choose(referral, R.id.spinner_btn, 0);
		fill(referral, R.id.number, "3号楼1201", R.id.name, "张三", R.id.tel, "13800000001", R.id.to_name, "王五");
		referral.findViewById(R.id.submit).performClick();
		waitForToast("被介绍人电话不合法");
		assertEquals(0, backend.store().table("marketings").size());
	}

	@Test
	public void referralScreenWhoseEstatesAnswerIsNotJsonStaysUp() {
		logIn("13800000001", "123456");
		// The estates answer is "busy", which is not JSON, and the screen must neither fill the
		// spinner nor finish.
		backend.register("estate/findEstateInfoByPage.htm", (p, store) -> "busy");
		AllSoldActivity referral = Robolectric.buildActivity(AllSoldActivity.class).setup().get();
		// Waits for the loading dialog to close, then idles so the answer has been handled before
		// the checks.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		idle();
		assertNull(((Spinner) referral.findViewById(R.id.spinner_btn)).getAdapter());
		assertFalse(referral.isFinishing());
	}

	// 5. 物品借用: goods and my borrowings; borrow at a day and hour, delivered, two of them

	@Test
	public void goodsAreBorrowedWithCalendarTimeMethodAndQuantity() {
		logIn("13800000001", "123456");
		BorrowGoodsActivity goods = Robolectric.buildActivity(BorrowGoodsActivity.class).setup().get();
		AbsListView grid = goods.findViewById(R.id.content_view);
		ListView history = goods.findViewById(R.id.borrow_listView);
		waitFor(() -> grid.getAdapter() != null && history.getAdapter() != null);
		assertEquals(2, grid.getAdapter().getCount());
		assertTrue(texts(row(history, 0)).contains("已归还\n折叠梯\n"));
		grid.performItemClick(null, 1, 0);
		BorrowDetailActivity detail = Robolectric.buildActivity(BorrowDetailActivity.class, nextStarted(goods)).setup().get();
		// Goods 1802 has 5 left; borrowing 2 leaves 3, as the grid shows afterwards.
		assertEquals("剩余5件", ((TextView) detail.findViewById(R.id.count)).getText().toString());
		choose(detail, R.id.type_spinner, 1);
		choose(detail, R.id.count_spinner, 1);

		detail.findViewById(R.id.time_tv).performClick();
		Dialog dateDialog = ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		// Day 15, or 16 when today is the 15th, so a different day of the current month is always
		// picked; both days exist in every month.
		day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15);
		dayCell(dateDialog, day.get(Calendar.DAY_OF_MONTH)).performClick();
		dateDialog.findViewById(com.lanrilor.framework.R.id.dialog_yes_btn).performClick();
		Dialog timeDialog = ShadowDialog.getLatestDialog();
		// Two turns of the hour picker give 03:00 in the time field.
		turn(timeDialog.findViewById(R.id.hour_picker), 2);
		timeDialog.findViewById(com.lanrilor.framework.R.id.dialog_yes_btn).performClick();
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		assertEquals(date + " 03:00", ((EditText) detail.findViewById(R.id.time_tv)).getText().toString());

		detail.findViewById(R.id.head_service).performClick();
		waitFor(detail::isFinishing);
		assertTrue(ShadowToast.showedToast("提交成功"));
		JsonArray records = backend.store().filter("borrowRecords", "goodsId", "1802");
		JsonObject record = records.get(0).getAsJsonObject();
		assertEquals("1", record.get("borrowType").getAsString());
		assertEquals("2", record.get("borrowNum").getAsString());
		// The stored start time uses slashes in place of dashes, with the same hour.
		assertEquals(date.replace('-', '/') + " 03:00", record.get("starttime").getAsString());
		BorrowGoodsActivity again = Robolectric.buildActivity(BorrowGoodsActivity.class).setup().get();
		ListView mine = again.findViewById(R.id.borrow_listView);
		AbsListView left = again.findViewById(R.id.content_view);
		waitFor(() -> mine.getAdapter() != null && left.getAdapter() != null);
		assertTrue(texts(row(mine, 0)).contains("发起申请\n手推车\n"));
		assertTrue(texts(left.getAdapter().getView(1, null, left)).contains("剩余3件"));
	}

	@Test
	public void borrowWithoutTimeIsRefused() {
		logIn("13800000001", "123456");
		BorrowGoodsActivity goods = Robolectric.buildActivity(BorrowGoodsActivity.class).setup().get();
		AbsListView grid = goods.findViewById(R.id.content_view);
		waitFor(() -> grid.getAdapter() != null);
		grid.performItemClick(null, 0, 0);
		BorrowDetailActivity detail = Robolectric.buildActivity(BorrowDetailActivity.class, nextStarted(goods)).setup().get();
		detail.findViewById(R.id.head_service).performClick();
		waitForToast("请选择时间");
		// borrowRecords still holds only its 1 seed row.
		assertEquals(1, backend.store().table("borrowRecords").size());
		assertFalse(detail.isFinishing());
	}

	// 6. 访客通行证 (PassActivity) and 放行单 (FangXingActivity): mine listed, a new one issued

	@Test
	public void visitorAndReleasePassesAreListedAndIssued() {
		logIn("13800000001", "123456");
		PassActivity visitor = Robolectric.buildActivity(PassActivity.class).setup().get();
		ListView passes = visitor.findViewById(R.id.pass_listView);
		waitForToast("加载完成");
		assertEquals(1, passes.getAdapter().getCount());
		assertTrue(texts(row(passes, 0)).contains("验证码：482913\n13700000001\n"));
		fill(visitor, R.id.tell_phone, "13700000009");
		visitor.findViewById(R.id.head_service).performClick();
		waitForToast("成功");
		assertEquals("", ((EditText) visitor.findViewById(R.id.tell_phone)).getText().toString());
		JsonObject pass = backend.store().find("passes", "passMobile", "13700000009");
		assertEquals("0", pass.get("passType").getAsString());
		assertEquals("301", pass.get("numberId").getAsString());
		// The visitor gets an SMS with the pass code that was generated and stored.
		assertEquals("您的通行证验证码:" + pass.get("code").getAsString(),
				backend.store().find("sms", "mobileNo", "13700000009").get("text").getAsString());

		FangXingActivity release = Robolectric.buildActivity(FangXingActivity.class).setup().get();
		ListView releases = release.findViewById(R.id.pass_listView);
		waitFor(() -> releases.getAdapter() != null);
		assertEquals(1, releases.getAdapter().getCount());
		assertTrue(texts(row(releases, 0)).contains("13700000002\n车牌号：京A12345\n"));
		fill(release, R.id.tell_phone, "13700000008", R.id.car_code, "京B54321", R.id.introduction_btn, "送装修材料");
		release.findViewById(R.id.head_service).performClick();
		waitFor(release::isFinishing);
		JsonObject releasePass = backend.store().find("passes", "passMobile", "13700000008");
		// Release passes are stored with passType "1", visitor passes with "0", along with the car
		// and the remark.
		assertEquals("1", releasePass.get("passType").getAsString());
		assertEquals("京B54321", releasePass.get("carLicense").getAsString());
		assertEquals("送装修材料", releasePass.get("remark").getAsString());
	}

	@Test
	public void passesWithoutProperPhoneAreRefused() {
		logIn("13800000001", "123456");
		PassActivity visitor = Robolectric.buildActivity(PassActivity.class).setup().get();
		waitForToast("加载完成");
		visitor.findViewById(R.id.head_service).performClick();
		waitForToast("手机号码不能为空");
		FangXingActivity release = Robolectric.buildActivity(FangXingActivity.class).setup().get();
		fill(release, R.id.tell_phone, "1370000", R.id.car_code, "京B54321", R.id.introduction_btn, "送装修材料");
		release.findViewById(R.id.head_service).performClick();
		waitForToast("手机号码位数不正确");
		// passes still holds only its 3 seed rows, and the release screen stays open.
		assertEquals(3, backend.store().table("passes").size());
		assertFalse(release.isFinishing());
	}

	// helpers

	/** Copies of a seed row, newer than every seed row, so that the list has a second page. */
	private void addNewerCopies(String table, String id, int count) {
		// The seed is found by businessId, so the table must use that key.
		JsonObject seed = backend.store().find(table, "businessId", id);
		for (int i = 0; i < count; i++) {
			JsonObject copy = seed.deepCopy();
			copy.addProperty("businessId", backend.store().newId());
			copy.addProperty("title", "复制" + i);
			// starttime is 1766000000000 plus i, newer than every seed and each copy newer than
			// the one before, which orders the copies before the seeds.
			copy.addProperty("starttime", 1766000000000L + i);
			backend.store().table(table).add(copy);
		}
	}

	/** Fills the screen's fields: id, text, id, text... (the pass screens' rows have views of the same ids) */
	private static void fill(Activity activity, Object... idsAndTexts) {
		// The whole window is searched rather than using findViewById, which returns only the
		// first view with an id; every field with a matching id gets the text, and the arguments
		// must alternate Integer id and String text.
		List<EditText> fields = find(activity.getWindow().getDecorView(), EditText.class);
		for (int i = 0; i < idsAndTexts.length; i += 2) {
			for (EditText field : fields) {
				if (field.getId() == (Integer) idsAndTexts[i]) {
					field.setText((String) idsAndTexts[i + 1]);
				}
			}
		}
	}

	/** Picks the spinner's item and lets its listener hear of it. */
	private static void choose(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// idle runs posted work, so the spinner's selection listener has fired before the caller
		// checks.
		idle();
	}

	/** The texts a row of the list shows. */
	private static View row(AbsListView list, int position) {
		// A null convertView builds a fresh row view, and the position counts any header row.
		return list.getAdapter().getView(position, null, list);
	}

	/** The listing's photo is the file the screen saved in its image cache from the chosen picture. */
	private static void assertUploaded(Activity activity, JsonObject listing) {
		String url = listing.get("imgUrlFull").getAsString();
		assertTrue(url, url.startsWith(IMG_URL) && url.endsWith(".jpg"));
		// The part of the URL after IMG_URL is the file name, which must exist under the loader's
		// cache path.
		assertTrue(new File(ZImgLoaders.getInstance(activity).getCachePath() + url.substring(IMG_URL.length())).exists());
	}
}
