/*
 * Drives the parcel screens under Robolectric against the backend's record store from AppTestBase.
 * Each test logs in, builds an activity, waits for its list to fill from the backend, then clicks,
 * scrolls or pulls down. It then checks the rows, toasts, started intents and stored records.
 * Tests that page seed extra records by deep-copying a stored one and changing its key or time, so
 * the page boundaries are crossed: 20 rows a page on the history screens and 10 on the locker
 * screen. The private helpers reach views and a field that the screens expose no other way.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.EMSActivity;
import com.ralvedex.bbk.activity.EMShistoryActivity;
import com.ralvedex.bbk.activity.EMShistoryActivity1;
import com.ralvedex.bbk.activity.HistoryEmsActivity;
import com.ralvedex.bbk.activity.property.AddEMSActivity;
import com.ralvedex.bbk.activity.property.GuiTiServiceActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Parcels: waiting at the estate office, their history, booking a pickup to send one, and the lockers. */
public class ParcelTest extends AppTestBase {

	// ---- 1. parcels waiting (EMSActivity)

	@Test
	public void waitingParcelsListedOneReceivedThenHistoryOpens() {
		// The account chosen here decides which stored records belong to the user; the counts
		// awaited below are this account's records.
		logIn("13800000001", "123456");
		EMSActivity ems = Robolectric.buildActivity(EMSActivity.class).setup().get();
		ListView list = ems.findViewById(R.id.listView);
		// Rows arrive only after the backend replies, so the count is awaited rather than read
		// right after setup().
		waitFor(() -> rows(list) == 2);
		assertEquals("您有2个快递", ((TextView) ems.findViewById(R.id.ems_num)).getText().toString());

		// row() first scrolls the position into view, because a ListView has child views only for
		// positions that are laid out.
		Button receive = row(list, 0).findViewById(R.id.ems_shoujian);
		receive.performClick();
		waitForToast("已成功收取邮件");
		// A successful receive is expected to leave the button unclickable, so the same parcel
		// cannot be received twice from this row.
		assertFalse(receive.isClickable());
		// Row 0 is expected to hold parcel 602, and its stateId in the store flips to "1".
		assertEquals("1", backend.store().find("expresses", "expressId", "602").get("stateId").getAsString());

		// Each intent is read right after its click, so each check sees the screen that this click
		// started.
		ems.findViewById(R.id.history_btn).performClick();
		assertEquals(HistoryEmsActivity.class.getName(), nextStarted(ems).getComponent().getClassName());
		ems.findViewById(R.id.fajian_btn).performClick();
		assertEquals(EMShistoryActivity.class.getName(), nextStarted(ems).getComponent().getClassName());
	}

	@Test
	public void parcelTakenMeanwhileIsRefusedAndItsButtonStays() {
		logIn("13800000001", "123456");
		EMSActivity ems = Robolectric.buildActivity(EMSActivity.class).setup().get();
		ListView list = ems.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 2);
		// The store's monitor is held while the parcel is marked taken, so the change does not
		// interleave with other code that locks the store. Marking it before the click makes the
		// backend refuse the receive.
		synchronized (backend.store()) {
			backend.store().find("expresses", "expressId", "602").addProperty("stateId", "1");
		}
		Button receive = row(list, 0).findViewById(R.id.ems_shoujian);
		receive.performClick();
		waitForToast("该快递已被领取");
		// Unlike the successful path in the first test, a refused receive leaves the button
		// clickable.
		assertTrue(receive.isClickable());
	}

	@Test
	public void receiveFailingAfterAnotherSucceededIsNotReportedReceived() {
		logIn("13800000001", "123456");
		EMSActivity ems = Robolectric.buildActivity(EMSActivity.class).setup().get();
		ListView list = ems.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 2);
		row(list, 0).findViewById(R.id.ems_shoujian).performClick();
		waitForToast("已成功收取邮件");

		// Stopping the backend after one success makes the second receive fail at the network
		// level.
		backend.stop();
		Button second = row(list, 1).findViewById(R.id.ems_shoujian);
		second.performClick();
		waitForToast("网络连接失败...");
		// The test waits for the progress dialog to close and then reads the latest toast again,
		// which checks that no success toast followed the failure.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("网络连接失败...", ShadowToast.getTextOfLatestToast());
		assertTrue(second.isClickable());
	}

	// ---- 2. parcel history (HistoryEmsActivity; EMShistoryActivity → EMShistoryActivity1)

	@Test
	public void receivedParcelsTwentyAPageThenMore() {
		logIn("13800000001", "123456");
		// 41 copies of parcel 603, with expressIds 900 to 940, plus the account's own record give
		// 42 rows, which load as pages of 20, 20 and 2.
		for (int i = 0; i < 41; i++) {
			JsonObject parcel = backend.store().find("expresses", "expressId", "603").deepCopy();
			parcel.addProperty("expressId", String.valueOf(900 + i));
			add("expresses", parcel);
		}
		HistoryEmsActivity history = Robolectric.buildActivity(HistoryEmsActivity.class).setup().get();
		ListView list = history.findViewById(R.id.history_list);
		waitFor(() -> rows(list) == 20);
		// Selecting the last position scrolls to the end of the list, and that is what asks for
		// the next page.
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 40);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 42);
	}

	@Test
	public void sentHistoryListsTheBookingsAndOpensOne() {
		logIn("13800000001", "123456");
		EMShistoryActivity history = Robolectric.buildActivity(EMShistoryActivity.class).setup().get();
		ListView list = history.findViewById(R.id.activity_list);
		waitFor(() -> rows(list) == 1);
		// texts() joins a row's texts with newlines, so this checks three fields in order.
		assertTrue(texts(row(list, 0)).contains("2025-12-11 09:30:00\n王五\n一箱书"));

		row(list, 0).findViewById(R.id.xiangxi).performClick();
		Intent detail = nextStarted(history);
		assertEquals(EMShistoryActivity1.class.getName(), detail.getComponent().getClassName());
		// The detail screen is built from the very intent the list started, so it shows exactly
		// the extras the row passed.
		Activity record = Robolectric.buildActivity(EMShistoryActivity1.class, detail).setup().get();
		assertTrue(texts(record.getWindow().getDecorView()).contains(
				"张三\n13800000001\n阳光花园1号楼1单元101室\n王五\n13900000003\n上海市浦东新区世纪大道1号\n一箱书\n2025-12-11 09:30:00"));
	}

	@Test
	public void sentHistoryMoreOnScrollThenRefreshGivesTheFirstPageAgain() throws Exception {
		logIn("13800000001", "123456");
		// 40 copies of booking 701 with minutes 08:10 to 08:49, plus the original, make 41
		// bookings: pages of 20, 20 and 1.
		for (int i = 0; i < 40; i++) {
			JsonObject booking = backend.store().find("expressOuts", "expressOutId", "701").deepCopy();
			booking.addProperty("creTimeStr", "2025-12-10 08:" + (10 + i) + ":00");
			add("expressOuts", booking);
		}
		EMShistoryActivity history = Robolectric.buildActivity(EMShistoryActivity.class).setup().get();
		ListView list = history.findViewById(R.id.activity_list);
		waitFor(() -> rows(list) == 20);
		// a failed page is asked for again on the next scroll
		failedPageThenMore(() -> list.setSelection(list.getCount() - 1), "网络连接失败...", () -> rows(list) == 40);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 41);

		// A 42nd booking with a later creTimeStr; the refresh is expected to put it at row 0.
		JsonObject booking = backend.store().find("expressOuts", "expressOutId", "701").deepCopy();
		booking.addProperty("desc", "两双鞋");
		booking.addProperty("creTimeStr", "2025-12-19 18:00:00");
		add("expressOuts", booking);
		// Called only for its scroll back to the first row before the pull.
		row(list, 0);
		pullToRefresh(history.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		// A refresh replaces the list with the first page only, so it shows 20 rows rather than
		// the 41 loaded before.
		assertEquals(20, rows(list));
		assertTrue(texts(row(list, 0)).contains("两双鞋"));
		// Paging on from the refreshed page gives 20 + 20 + 2 = 42. The selection is repeated on
		// every poll, so a scroll made before the screen can ask for more is not lost.
		waitFor(() -> {
			list.setSelection(list.getCount() - 1);
			return rows(list) == 42;
		});
	}

	@Test
	public void noSentParcelsSaysSo() {
		// This account has no bookings, so the screen hides its list and shows the no-data toast.
		logIn("13800000002", "654321");
		EMShistoryActivity history = Robolectric.buildActivity(EMShistoryActivity.class).setup().get();
		waitForToast("暂无数据");
		assertEquals(View.GONE, history.findViewById(R.id.activity_list).getVisibility());
	}

	// ---- 3. booking a pickup to send a parcel (AddEMSActivity)

	@Test
	public void bookingWithCalendarAndHourWheelIsStoredAndListed() {
		logIn("13800000001", "123456");
		AddEMSActivity add = Robolectric.buildActivity(AddEMSActivity.class).setup().get();
		Spinner companies = add.findViewById(R.id.ems_spinner);
		// The adapter is set only once the companies load, and three are expected.
		waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 3);
		// Position 1 is stored below as expressCompanyId "2".
		companies.setSelection(1);
		// The seven texts fill the form's fields in the order of fill()'s id array.
		fill(add, "两本书", "张三", "13800000001", "阳光花园1号楼1单元101室", "王五", "13900000003", "上海市浦东新区世纪大道1号");

		add.findViewById(R.id.time_ll).performClick();
		Dialog dateDialog = ShadowDialog.getLatestDialog();
		Calendar day = Calendar.getInstance();
		// Day 15 of the current month is chosen, or 16 when today is the 15th, so the chosen day
		// always differs from today.
		day.set(Calendar.DAY_OF_MONTH, day.get(Calendar.DAY_OF_MONTH) == 15 ? 16 : 15);
		dayCell(dateDialog, day.get(Calendar.DAY_OF_MONTH)).performClick();
		button(dateDialog, "确定").performClick();
		Dialog timeDialog = ShadowDialog.getLatestDialog();
		// Two steps on the hour wheel are expected to give hour 03.
		turn(timeDialog.findViewById(R.id.hour_picker), 2);
		button(timeDialog, "确定").performClick();
		// The expected text is the chosen day as yyyy-MM-dd, then a space and the two-digit hour.
		String time = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 03";
		assertEquals(time, ((TextView) add.findViewById(R.id.time_edit)).getText().toString());

		add.findViewById(R.id.ems_btn_ok).performClick();
		waitForToast("预约成功");
		// The new booking is taken to be the last of the records whose ruserId is "1".
		JsonArray bookings = backend.store().filter("expressOuts", "ruserId", "1");
		JsonObject booking = bookings.get(bookings.size() - 1).getAsJsonObject();
		assertEquals("2", booking.get("expressCompanyId").getAsString());
		assertEquals(time, booking.get("pickUpTime").getAsString());
		assertEquals("阳光花园1号楼1单元101室", booking.get("senderAddress").getAsString());
		assertEquals("上海市浦东新区世纪大道1号", booking.get("receiverAddress").getAsString());
		// After a successful booking the summary field is cleared.
		assertEquals("", ((EditText) add.findViewById(R.id.summary_edit)).getText().toString());
		EMShistoryActivity history = Robolectric.buildActivity(EMShistoryActivity.class).setup().get();
		ListView list = history.findViewById(R.id.activity_list);
		// The sent history now lists two bookings, the seeded one and this one, with the new one
		// at row 0.
		waitFor(() -> rows(list) == 2);
		assertTrue(texts(row(list, 0)).contains("王五\n两本书"));
	}

	@Test
	public void bookingWithoutSenderPhoneIsRefused() {
		logIn("13800000001", "123456");
		AddEMSActivity add = Robolectric.buildActivity(AddEMSActivity.class).setup().get();
		Spinner companies = add.findViewById(R.id.ems_spinner);
		waitFor(() -> companies.getAdapter() != null);
		fill(add, "两本书", "张三", "", "阳光花园1号楼1单元101室", "王五", "13900000003", "上海市浦东新区世纪大道1号");
		((TextView) add.findViewById(R.id.time_edit)).setText("2025-12-20 10");
		// The time is set directly, skipping the dialogs, so the missing sender phone is the only
		// gap in the form.
		add.findViewById(R.id.ems_btn_ok).performClick();
		waitForToast("请输入寄件人电话");
		// Only the seeded booking remains, so the form was refused before anything was stored.
		assertEquals(1, backend.store().table("expressOuts").size());
	}

	// ---- 4. locker service (GuiTiServiceActivity)

	@Test
	public void lockerOpensOnItsFirstPageLoadsMoreAndSwitchesTabs() throws Exception {
		logIn("13800000001", "123456");
		// 10 copies of SF1001, each with its own expressNo and deliveryTime, plus this account's 2
		// locker parcels give 12 rows: a page of 10, then 2.
		for (int i = 0; i < 10; i++) {
			JsonObject parcel = backend.store().find("lockerExpresses", "expressNo", "SF1001").deepCopy();
			parcel.addProperty("expressNo", "JD" + i);
			parcel.addProperty("deliveryTime", 1765000000000L + i);
			add("lockerExpresses", parcel);
		}
		GuiTiServiceActivity locker = Robolectric.buildActivity(GuiTiServiceActivity.class).setup().get();
		ListView list = locker.findViewById(R.id.bill_list);
		waitFor(() -> rows(list) == 10);
		assertTrue(texts(row(list, 0)).contains("运单编号：YT2002\n提取码：551203\n取件地址：阳光花园东门快递柜B-03"));
		// a page refused is asked for again
		AtomicBoolean refused = new AtomicBoolean();
		// This handler answers the list path with resultCode 1 and records that it was asked. The
		// recorded flag is the sign that the refused page was tried.
		backend.register("demo/app/express/expressList", (p, s) -> {
			refused.set(true);
			return "{\"resultCode\":1}";
		});
		failedPageThenMore(() -> list.setSelection(list.getCount() - 1), refused::get, () -> rows(list) == 12);
		// pulled down: the first page, and paging on from it
		list.setSelection(0);
		// idle() runs the pending main-looper work from the scroll to the top before the pull
		// gesture.
		idle();
		pullToRefresh(locker.findViewById(R.id.pullRefreshView));
		// A pull brings back the first page of 10, and scrolling then pages on to 12 again.
		waitFor(() -> rows(list) == 10);
		list.setSelection(list.getCount() - 1);
		waitFor(() -> rows(list) == 12);

		// Each tab loads its own rows: one parcel, two consignment tabs with one row each, then
		// back to the first tab's page of 10.
		locker.findViewById(R.id.bt_guiti_enexpress).performClick();
		waitFor(() -> rows(list) == 1);
		assertTrue(texts(row(list, 0)).contains("运单编号：ZT3003"));
		locker.findViewById(R.id.bt_guiti_unconsign).performClick();
		waitFor(() -> rows(list) == 1 && texts(row(list, 0)).contains("赵六"));
		locker.findViewById(R.id.bt_guiti_enconsign).performClick();
		waitFor(() -> rows(list) == 1 && texts(row(list, 0)).contains("孙七"));
		locker.findViewById(R.id.bt_guiti_unexpress).performClick();
		waitFor(() -> rows(list) == 10);
	}

	@Test
	public void lockerTabSwitchedBeforeTheFirstReplyIsShownShowsOnlyTheNewTabsRows() throws Exception {
		logIn("13800000001", "123456");
		// Only create() runs here, so the screen is not yet started or resumed when the tab is
		// switched.
		ActivityController<GuiTiServiceActivity> screen = Robolectric.buildActivity(GuiTiServiceActivity.class).create();
		GuiTiServiceActivity locker = screen.get();
		ListView list = locker.findViewById(R.id.bill_list);
		Thread.sleep(1000); // the first tab's reply comes in, but the screen has not handled it yet
		locker.findViewById(R.id.bt_guiti_enexpress).performClick();
		// Starting and resuming lets the main looper deliver both replies; the first tab's reply
		// is expected to be dropped.
		screen.start().resume().visible();
		waitFor(() -> rows(list) > 0);
		// The test waits one more second after rows appear, so any late rows from the first tab
		// would have shown by now.
		long settled = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > settled);
		assertEquals(1, rows(list));
		assertTrue(texts(row(list, 0)).contains("运单编号：ZT3003"));
	}

	@Test
	public void lockerRefreshesAndCallsTheCourier() {
		logIn("13800000001", "123456");
		GuiTiServiceActivity locker = Robolectric.buildActivity(GuiTiServiceActivity.class).setup().get();
		ListView list = locker.findViewById(R.id.bill_list);
		// Two locker parcels belong to this account at first.
		waitFor(() -> rows(list) == 2);
		// Giving SF1004 this account's phone makes it a third parcel after the refresh, and it is
		// expected at row 0.
		synchronized (backend.store()) {
			backend.store().find("lockerExpresses", "expressNo", "SF1004").addProperty("addresseePhone", "13800000001");
		}
		pullToRefresh(locker.findViewById(R.id.pullRefreshView));
		waitFor(() -> rows(list) == 3);
		assertTrue(texts(row(list, 0)).contains("运单编号：SF1004"));

		row(list, 0).findViewById(R.id.phone_callphone_ll).performClick();
		AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
		// The dialog offers the number from the parcel's row, not the account's own phone.
		assertEquals("是否拨号：13700000013", shadowOf(call).getMessage().toString());
		call.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle() lets the click's work run before the started intent is read.
		idle();
		assertCalls("13700000013", nextStarted(locker));
	}

	@Test
	public void lockerRefusingTheAccountShowsNothingAndStepsThePageBack() {
		logIn("13800000001", "123456");
		synchronized (backend.store()) {
			// A changed password for the locker account makes the backend refuse it.
			backend.store().find("lockerAccounts", "username", "YOUR_USERNAME").addProperty("password", "changed");
		}
		GuiTiServiceActivity locker = Robolectric.buildActivity(GuiTiServiceActivity.class).create().get();
		// After create() alone the counter already reads 1 for the first page; the refusal steps
		// it back to 0 and leaves no rows.
		assertEquals(1, pageIndex(locker));
		waitFor(() -> pageIndex(locker) == 0);
		assertEquals(0, rows(locker.findViewById(R.id.bill_list)));
	}

	// ---- helpers

	/** The locker screen's page counter (the screen shows nothing of it). */
	private static int pageIndex(GuiTiServiceActivity locker) {
		// The field is private and is read by reflection. A missing field, or one of the wrong
		// type, fails the test as an AssertionError.
		try {
			java.lang.reflect.Field page = GuiTiServiceActivity.class.getDeclaredField("pageIndex");
			page.setAccessible(true);
			return page.getInt(locker);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The view showing the data row, once the list has laid it out. */
	private static View row(ListView list, int position) {
		// Header rows shift adapter positions, so the data position is offset by the header count.
		// The test waits until that position has a laid-out child, because getChildAt counts from
		// the first visible position.
		int index = list.getHeaderViewsCount() + position;
		list.setSelection(index);
		waitFor(() -> index >= list.getFirstVisiblePosition() && index - list.getFirstVisiblePosition() < list.getChildCount());
		return list.getChildAt(index - list.getFirstVisiblePosition());
	}

	/**
	 * texts needs at least seven entries, one per id in this order; fewer throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void fill(AddEMSActivity add, String... texts) {
		int[] ids = { R.id.summary_edit, R.id.jijian_name_edit, R.id.jijian_phone_edit, R.id.shouaddress_edit,
				R.id.targetname_edit, R.id.targetphone_edit, R.id.targetaddress_edit };
		for (int i = 0; i < ids.length; i++) {
			((EditText) add.findViewById(ids[i])).setText(texts[i]);
		}
	}

	/** The dialog's button with that text. */
	private static Button button(Dialog dialog, String text) {
		// The whole decor view is searched and the first button with matching text wins. A dialog
		// without such a button fails the test.
		for (Button button : find(dialog.getWindow().getDecorView(), Button.class)) {
			if (text.equals(button.getText().toString())) {
				return button;
			}
		}
		throw new AssertionError("no button " + text);
	}
}
