/*
 * Drives BillActivity and BillDetialActivity under Robolectric against the backend's store,
 * checking the header figures, the unpaid filter, refreshing and paying a bill. Each test logs in,
 * builds a screen, waits with waitFor for its asynchronous load, acts on a list row or button,
 * then checks the toast and the rows of the store's billDetails and billPayments tables.
 * PaymentAnswer.setPaid is static state that decides whether a payment comes back paid. Tests that
 * set it to true rely on the @After hook to reset it, so every other test sees the unpaid answer.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.alipay.a.b.PaymentAnswer;
import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.custom.view.ZDevListView;
import com.ralvedex.bbk.activity.property.BillActivity;
import com.ralvedex.bbk.activity.property.BillDetialActivity;
import com.ralvedex.bbk.adapter.BillAdapter;
import com.ralvedex.bbk.bean.BillList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Property bills of the current house, and paying them from the list and from the bill's own screen. */
public class BillTest extends AppTestBase {

	/**
	 * Runs after every test, so a true answer set by one payment test cannot make a later test
	 * that expects an unpaid answer pass or fail by accident.
	 */
	@After
	public void paymentsUnpaidAgain() {
		PaymentAnswer.setPaid(false);
	}

	@Test
	public void billsOfTheCurrentHouseAllThenUnpaid() {
		logIn("13800000001", "123456");
		BillActivity activity = openBills();
		assertEquals("阳光花园1号楼1单元101室", text(activity, R.id.house_tv));
		assertEquals("2", text(activity, R.id.cunt));
		assertEquals("155.50", text(activity, R.id.price));
		// The avatar arrives through a separate image request, so the test waits for a drawable
		// rather than asserting right after the texts are filled.
		waitFor(() -> ((ImageView) activity.findViewById(R.id.avatar)).getDrawable() != null);

		// The filter answers asynchronously: the adapter holds three bills before the tap and two
		// after, so the size is polled rather than read at once.
		activity.findViewById(R.id.unpaid_bill).performClick();
		waitFor(() -> bills(activity).bills.size() == 2);
		assertEquals("2025年11月物业费", bills(activity).bills.get(0).billName);
		assertEquals("2025年11月水费", bills(activity).bills.get(1).billName);
	}

	@Test
	public void houseWithoutBillsSaysSo() {
		logIn("13800000002", "654321");
		// Built directly because openBills waits for three bills, and this user has none, so it
		// would never return.
		BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
		ZDevListView list = activity.findViewById(R.id.bill_list);
		// bills returns null until the list has an adapter, so a non-null result marks the point
		// where the empty answer has been applied.
		waitFor(() -> bills(activity) != null);
		assertEquals(0, bills(activity).bills.size());
		// The empty message is shown in the list's footer view, not as a row, which is why the
		// adapter still reports zero bills.
		assertTrue(texts(list.footerView).contains("暂无账单记录"));
	}

	@Test
	public void billsPulledAfterAFailedFirstLoadAreListed() throws Exception {
		logIn("13800000001", "123456");
		// Stopping the backend before the screen is built makes the first load fail, so the three
		// bills can only come from the pull afterwards.
		backend.stop();
		BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
		pullAfterAFailedFirstLoad(activity, "加载失败，请重试...");
		waitForToast("刷新成功");
		assertEquals(3, bills(activity).bills.size());
	}

	@Test
	public void pullToRefreshListsTheNewBill() {
		logIn("13800000001", "123456");
		BillActivity activity = openBills();
		// deepCopy keeps the stored bill 702 unchanged while the copy gets its own detailsId and
		// name and is added as a fourth bill.
		JsonObject bill = backend.store().find("billDetails", "detailsId", "702").deepCopy();
		bill.addProperty("detailsId", "705");
		bill.addProperty("billName", "2025年12月水费");
		add("billDetails", bill);
		pullToRefresh(activity.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		assertEquals(4, bills(activity).bills.size());
		// The new bill is expected last, at index 3, after the three seeded bills.
		assertEquals("2025年12月水费", bills(activity).bills.get(3).billName);
	}

	@Test
	public void paymentAnsweredUnpaidLeavesTheBillUnpaid() {
		logIn("13800000001", "123456");
		BillActivity activity = openBills();
		// Position 1 is the first bill because position 0 is the list header, and the store checks
		// below show it is bill 701.
		payRow(activity, 1);
		waitForToast("支付出错,请重试.");
		// A payment record for 701 is still created, but with the unpaid answer both its state and
		// the bill's stateId stay "0".
		assertEquals("0", backend.store().find("billDetails", "detailsId", "701").get("stateId").getAsString());
		assertEquals("0", backend.store().find("billPayments", "billDetailsId", "701").get("state").getAsString());
	}

	@Test
	public void paidBillIsMarkedPaid() {
		PaymentAnswer.setPaid(true);
		logIn("13800000001", "123456");
		BillActivity activity = openBills();
		payRow(activity, 1);
		waitForToast("支付成功");
		assertEquals("1", backend.store().find("billDetails", "detailsId", "701").get("stateId").getAsString());
		// Paying bill 701 takes the unpaid count from 2 to 1 and the total from 155.50 to 35.50,
		// so bill 701 accounts for 120.00 of it.
		waitFor(() -> "1".equals(text(activity, R.id.cunt)));
		assertEquals("35.50", text(activity, R.id.price));
		// The paid bill stays at index 0 with stateId "1" rather than being dropped from the list.
		assertEquals("1", bills(activity).bills.get(0).stateId);
	}

	@Test
	public void orderRefusedForABillPaidMeanwhile() {
		logIn("13800000001", "123456");
		BillActivity activity = openBills();
		// The store is locked because the backend reads it on its own thread, and marking 701 paid
		// after the list has loaded makes the order request fail.
		synchronized (backend.store()) {
			backend.store().find("billDetails", "detailsId", "701").addProperty("stateId", "1");
		}
		payRow(activity, 1);
		waitForToast("获取订单失败,请重试...");
		// A refused order leaves no payment record at all, unlike the unpaid answer above, where
		// one stays with state "0".
		assertEquals(0, backend.store().table("billPayments").size());
	}

	@Test
	public void detailPaysThePassedBillAndSetsTheResult() {
		PaymentAnswer.setPaid(true);
		BillDetialActivity activity = openDetail("702");
		activity.findViewById(R.id.commit_btn).performClick();
		waitForToast("支付成功");
		// On a paid answer the detail screen sets result code 21 for its caller and the bill
		// passed in, 702, is stored as paid.
		assertEquals(21, shadowOf(activity).getResultCode());
		assertEquals("1", backend.store().find("billDetails", "detailsId", "702").get("stateId").getAsString());
	}

	@Test
	public void detailAnsweredUnpaidShowsFailure() {
		BillDetialActivity activity = openDetail("702");
		activity.findViewById(R.id.commit_btn).performClick();
		waitForToast("支付失败");
		// On the unpaid answer no result is set, so the code stays RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals("0", backend.store().find("billDetails", "detailsId", "702").get("stateId").getAsString());
	}

	/** The bill screen, once its three bills are listed. */
	private BillActivity openBills() {
		BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().get();
		// The null check must come first, because bills returns null until the first answer
		// attaches the adapter.
		waitFor(() -> bills(activity) != null && bills(activity).bills.size() == 3);
		return activity;
	}

	/** Taps the list row (row 0 is the header) and answers the dialog's 缴费. */
	private static void payRow(BillActivity activity, int position) {
		ListView list = activity.findViewById(R.id.bill_list);
		// The row's view has to be laid out before it can be clicked; the header also counts as a
		// child.
		waitFor(() -> list.getChildCount() > position);
		// getChildAt takes an index among the visible children, so the first visible position is
		// subtracted; unscrolled, position 1 is child 1.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
				list.getItemIdAtPosition(position));
		// The dialog's button with id dialog_no_btn is the one labelled 缴费, and the assertion
		// guards against pressing the other one.
		Button no = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_btn);
		assertEquals("缴费", no.getText().toString());
		no.performClick();
	}

	private static BillAdapter bills(BillActivity activity) {
		ListView list = activity.findViewById(R.id.bill_list);
		// With a header and footer the ListView wraps the BillAdapter in a HeaderViewListAdapter,
		// so it has to be unwrapped to reach the bills list.
		return list.getAdapter() == null ? null
				: (BillAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** The detail screen, handed the bill as the list's row. */
	private BillDetialActivity openDetail(String detailsId) {
		// ResultsList is an inner class of BillList, so it needs an enclosing instance; stateId
		// "0" marks the bill unpaid, as in the store.
		BillList.ResultsList bill = new BillList().new ResultsList();
		bill.detailsId = detailsId;
		bill.stateId = "0";
		// Only detailsId and stateId are set, so the detail screen works with just these two
		// fields of the row.
		Intent intent = new Intent().putExtra("resultsList", bill);
		return Robolectric.buildActivity(BillDetialActivity.class, intent).setup().get();
	}
}
