/*
 * Tests the shop against the test backend's tables and the local cart database: browsing paged
 * lists of shops and goods, the goods detail page, the cart, confirming orders and the order list.
 * Each test logs in first, seeds or changes rows through backend.store() or DatabaseService,
 * starts a screen or hosts a fragment, waits for the answer, and checks the texts shown, the
 * intents started and the stored rows. Rows are found by the text they show rather than by
 * position, and addCopies clones a stored row to push a list past its first page of 20. The
 * payment flag set by PaymentAnswer is cleared after every test, so no test inherits a paid
 * answer.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alipay.a.b.PaymentAnswer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.util.ZDevBeanUtils;
import com.ralvedex.bbk.activity.BoutiqueActivity;
import com.ralvedex.bbk.activity.BoutiqueActivity2;
import com.ralvedex.bbk.activity.BoutiqueGoodsActivity;
import com.ralvedex.bbk.activity.BoutiqueGoodsActivity1;
import com.ralvedex.bbk.activity.BoutiqueGoodsActivity2;
import com.ralvedex.bbk.activity.BoutiqueGoodsDetailActivity;
import com.ralvedex.bbk.activity.ClassGoodsActivity;
import com.ralvedex.bbk.activity.ClassificationActivity;
import com.ralvedex.bbk.activity.ConvenienceDetailActivity;
import com.ralvedex.bbk.activity.LifeSeviceDetailActivity;
import com.ralvedex.bbk.activity.OrderConfirmationActivity;
import com.ralvedex.bbk.activity.OrderListActivity;
import com.ralvedex.bbk.activity.SelectCateActivity;
import com.ralvedex.bbk.activity.SelectCateActivity1;
import com.ralvedex.bbk.activity.ShopingCarActivity;
import com.ralvedex.bbk.bean.GoodsSQL;
import com.ralvedex.bbk.fragment.ClassificationFragment;
import com.ralvedex.bbk.fragment.SelectCateFragment;
import com.ralvedex.bbk.fragment.ShoppingCarFragment;
import com.ralvedex.bbk.sqlite.DatabaseService;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop: browsing goods, a goods' detail, the cart, confirming an order and the order list. */
public class ShopTest extends AppTestBase {

	@After
	public void unpaid() {
		// The paid answer is set through a static call, so without this reset a test that sets it
		// to true would make later tests pay successfully.
		PaymentAnswer.setPaid(false);
	}

	/** The row the list shows at that position, scrolled to. */
	private static View row(AbsListView list, int position) {
		// Only rows scrolled into view have child views; setSelection plus an idle looper lays
		// them out, and the child index is the position minus the first visible one, so position
		// 25 with 20 first visible gives child 5.
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertTrue("row " + position + " not shown", row != null);
		return row;
	}

	private static void clickItem(AbsListView list, int position) {
		// This passes the row view, position and adapter id the way a real item click does, so the
		// screen's item listener gets the same arguments.
		list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
	}

	/** The position of the first row showing that text (other parts' seeds may add rows to shared lists). */
	private static int positionShowing(AbsListView list, String text) {
		// The loop is bounded by the adapter count, not the child count, and each row is scrolled
		// to so that rows beyond the first screenful are checked too.
		for (int i = 0; i < count(list); i++) {
			if (texts(row(list, i)).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row shows " + text + " in " + texts(list));
	}

	private static View rowShowing(AbsListView list, String text) {
		return row(list, positionShowing(list, text));
	}

	private static void clickShowing(AbsListView list, String text) {
		clickItem(list, positionShowing(list, text));
	}

	private static View adShowing(ViewFlow ads, String text) {
		// The ad flow's children are searched directly, without any scrolling.
		for (int i = 0; i < ads.getChildCount(); i++) {
			if (texts(ads.getChildAt(i)).contains(text)) {
				return ads.getChildAt(i);
			}
		}
		throw new AssertionError("no ad shows " + text);
	}

	/** The screen's own check-all box (each cart row has one too, in the shop's header). */
	private static View checkAll(Activity screen) {
		// findViewById could return a row's all_checked_btn first, so the box is taken from among
		// the siblings of the total text.
		ViewGroup bar = (ViewGroup) screen.findViewById(R.id.shopcar_count).getParent();
		for (int i = 0; i < bar.getChildCount(); i++) {
			if (bar.getChildAt(i).getId() == R.id.all_checked_btn) {
				return bar.getChildAt(i);
			}
		}
		throw new AssertionError("no check-all box");
	}

	/** Waits until the view shows that text. */
	private static void waitForText(View view, String text) {
		try {
			waitFor(() -> texts(view).contains(text));
		} catch (AssertionError e) {
			// The error is rethrown with what the view shows at the time of failure, which the
			// plain timeout would not report.
			throw new AssertionError("[" + text + "] not in [" + texts(view) + "]");
		}
	}

	private static int count(AdapterView<?> list) {
		// A list without an adapter yet counts as 0, so the waits can poll before the first answer
		// arrives.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** n copies of a row of the table with new ids in the field, each changed by the given setter; their ids. */
	private List<String> addCopies(String table, String idField, String id, int n, BiConsumer<JsonObject, Integer> change) {
		JsonObject source = backend.store().find(table, idField, id);
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// Each copy is a deep copy, so the source row and the other copies stay unchanged when
			// change edits it.
			JsonObject copy = source.deepCopy();
			// The new ids carry a t prefix on the store's next id, so they cannot equal the
			// numeric fixture ids; ids are returned in the order added, so get(19) is the
			// twentieth copy.
			copy.addProperty(idField, "t" + backend.store().newId());
			change.accept(copy, i);
			backend.store().table(table).add(copy);
			ids.add(copy.get(idField).getAsString());
		}
		return ids;
	}

	private static List<GoodsSQL> cart(String userId) throws Exception {
		Cursor cursor = new DatabaseService(RuntimeEnvironment.getApplication()).queryCart(userId);
		// The rows become GoodsSQL beans before the cursor is closed; the order is whatever
		// queryCart returns, which the cart tests index into.
		List<GoodsSQL> goods = ZDevBeanUtils.cursorToBeans(cursor, GoodsSQL.class);
		cursor.close();
		return goods;
	}

	private static GoodsSQL goods(String commodityId, String name, String shopId, double price, String userId) {
		GoodsSQL goods = new GoodsSQL();
		goods.commodityid = commodityId;
		goods.name = name;
		goods.shopid = shopId;
		// The shop name follows the id, so rows built for shops 901 and 902 group under the names
		// those shops show.
		goods.shopname = "901".equals(shopId) ? "阳光超市" : "好邻居便利店";
		goods.price = price;
		// A new cart row holds one item, an empty property string and no check mark unless
		// checked() sets one.
		goods.number = 1;
		goods.properyStr = "";
		goods.userid = userId;
		return goods;
	}

	// ---- 1. Browse

	/** The ids of a table's rows whose field has the value, in the store's order. */
	private List<String> ids(String table, String field, String value, String idField) {
		List<String> ids = new ArrayList<String>();
		// The filter keeps the store's order, so the size counts every matching row, including
		// rows other seeds have added.
		for (JsonElement row : backend.store().filter(table, field, value)) {
			ids.add(row.getAsJsonObject().get(idField).getAsString());
		}
		return ids;
	}

	@Test
	public void shopTypesListTheirShopsAndEachShopsGoodsPageByPage() throws Exception {
		logIn("13800000001", "123456");
		ClassificationActivity types = start(ClassificationActivity.class, new Intent());
		FragmentActivity host = host(new ClassificationFragment());
		// The activity and the fragment hosted in a FragmentActivity go through the same steps;
		// each must list the types, load its ads and open the shops of type 801.
		for (Activity screen : new Activity[] { types, host }) {
			AbsListView grid = screen.findViewById(R.id.alliance_gridView);
			waitForText(grid, "超市便利\n餐饮美食");
			ViewFlow ads = screen.findViewById(R.id.main_viewflow);
			waitFor(() -> ads.getChildCount() > 0);
			clickShowing(grid, "超市便利");
		}
		Intent toShops = started(types, ClassGoodsActivity.class);
		assertEquals("801", toShops.getStringExtra("classId"));
		assertEquals("801", started(host, ClassGoodsActivity.class).getStringExtra("classId"));

		// more than a page of shops of the type: 20 on the first page, the rest when scrolled to the end
		List<String> addedShops = addCopies("shops", "shopId", "902", 20, (copy, i) -> copy.addProperty("shopName", "好邻居" + i));
		ClassGoodsActivity shops = start(ClassGoodsActivity.class, toShops);
		AbsListView shopGrid = scrolledToTheEnd(shops, ids("shops", "shopTypeId", "801", "shopId").size());
		assertTrue(texts(shopGrid).contains("阳光超市\n阳光花园1号楼底商"));
		// The last added shop shows only after the second page has loaded, so opening it with its
		// own id shows that the later rows map to the right shops.
		clickShowing(shopGrid, "好邻居19");
		assertEquals(addedShops.get(19), started(shops, BoutiqueGoodsActivity1.class).getStringExtra("classId"));
		clickShowing(shopGrid, "阳光超市");
		Intent toGoods = started(shops, BoutiqueGoodsActivity1.class);
		assertEquals("901", toGoods.getStringExtra("classId"));

		// the same for a shop's goods
		List<String> addedGoods = addCopies("commodities", "commodityId", "1002", 20, (copy, i) -> copy.addProperty("commodityName", "鲜牛奶" + i));
		// Both goods screens get the same intent, with classId 901, and both must page through
		// that shop's 20 extra goods.
		for (Class<? extends Activity> screen : new Class[] { BoutiqueGoodsActivity1.class, BoutiqueGoodsActivity2.class }) {
			Activity goods = start(screen, toGoods);
			AbsListView goodsGrid = scrolledToTheEnd(goods, ids("commodities", "shopId", "901", "commodityId").size());
			clickShowing(goodsGrid, "鲜牛奶19");
			assertEquals(addedGoods.get(19), started(goods, BoutiqueGoodsDetailActivity.class).getStringExtra("commodityId"));
		}
	}

	/**
	 * The screen's paged grid, after its first page of 20 and, scrolled to the end, the rest of all rows (the first
	 * request for them failing).
	 */
	private AbsListView scrolledToTheEnd(Activity screen, int all) throws Exception {
		AbsListView grid = screen.findViewById(R.id.alliance_gridView);
		// The first page must be exactly 20 rows before scrolling starts.
		waitFor(() -> count(grid) == 20);
		ScrollView group = screen.findViewById(R.id.gridView_group);
		// The toasts are reset so that the failure toast waited for inside failedPageThenMore can
		// only come from this scrolling.
		ShadowToast.reset();
		failedPageThenMore(() -> {
			// Scrolling to the top and then far past the bottom makes every attempt reach the end
			// again, which is what asks for the next page.
			group.scrollTo(0, 0);
			group.scrollTo(0, 1000000);
		}, "加载失败", () -> count(grid) == all);
		assertTrue(texts(group).contains("已显示全部"));
		return grid;
	}

	@Test
	public void aShopWithExactlyAPageOfGoodsEndsPagingAfterIt() {
		logIn("13800000001", "123456");
		// With the 18 copies shop 901 holds exactly one full page, as the waits for 20 show;
		// paging must then stop instead of asking again.
		addCopies("commodities", "commodityId", "1002", 18, (copy, i) -> copy.addProperty("commodityName", "鲜牛奶" + i));
		BoutiqueGoodsActivity1 goods = start(BoutiqueGoodsActivity1.class, "classId", "901", "title", "阳光超市");
		AbsListView grid = goods.findViewById(R.id.alliance_gridView);
		waitFor(() -> count(grid) == 20);
		ScrollView group = goods.findViewById(R.id.gridView_group);
		// The scroll is repeated until the end text appears, and the count asserted after it shows
		// that no extra rows were added.
		waitFor(() -> {
			group.scrollTo(0, 1000000);
			return texts(group).contains("已显示全部");
		});
		assertEquals(20, count(grid));
	}

	@Test
	public void boutiqueClassesListTheirGoodsAndAdsLeadToGoods() {
		logIn("13800000001", "123456");
		for (Class<? extends Activity> screen : new Class[] { BoutiqueActivity.class, BoutiqueActivity2.class }) {
			Activity classes = start(screen, new Intent());
			AbsListView grid = classes.findViewById(R.id.alliance_gridView);
			waitForText(grid, "生鲜果蔬\n粮油乳品");
			ViewFlow ads = classes.findViewById(R.id.main_viewflow);
			waitFor(() -> ads.getChildCount() > 0);
			clickShowing(grid, "粮油乳品");
			Intent toGoods = started(classes, BoutiqueGoodsActivity.class);
			assertEquals("602", toGoods.getStringExtra("classId"));
			// The ad and the goods grid are checked only for BoutiqueActivity; BoutiqueActivity2
			// is checked only as far as its grid.
			if (screen == BoutiqueActivity.class) {
				// the boutique ad leads to the goods it names
				waitForText(ads, "精品推荐\n红富士苹果上市");
				adShowing(ads, "红富士苹果上市").performClick();
				assertEquals("1001", started(classes, BoutiqueGoodsDetailActivity.class).getStringExtra("commodityId"));

				BoutiqueGoodsActivity goods = start(BoutiqueGoodsActivity.class, toGoods);
				AbsListView goodsGrid = goods.findViewById(R.id.alliance_gridView);
				waitForText(goodsGrid, "矿泉水\n￥2.00");
				clickShowing(goodsGrid, "矿泉水");
				assertEquals("1003", started(goods, BoutiqueGoodsDetailActivity.class).getStringExtra("commodityId"));
			}
		}
	}

	@Test
	public void serviceTypesListTheShopsNearMePageByPage() {
		logIn("13800000001", "123456");
		Bundle cate = new Bundle();
		cate.putString("cate", "1");
		SelectCateFragment fragment = new SelectCateFragment();
		fragment.setArguments(cate);
		// The same cate value 1 reaches the three screens in three ways: as a string extra, as a
		// bundle of extras and as fragment arguments.
		Activity[] screens = { start(SelectCateActivity.class, "cate", "1"),
				start(SelectCateActivity1.class, new Intent().putExtras(cate)), host(fragment) };
		for (Activity screen : screens) {
			AbsListView types = screen.findViewById(R.id.gridView);
			waitForText(types, "家政保洁\n开锁换锁");
			clickShowing(types, "家政保洁");
			assertEquals("811", started(screen, ConvenienceDetailActivity.class).getStringExtra("shopTypeId"));
		}
		ListView adList = screens[0].findViewById(R.id.listView);
		// More than one row means that at least one ad follows the header row of the types.
		waitFor(() -> count(adList) > 1); // the types' header and the ad

		// more than a page of shops of the type, nearest first: 20, then the rest at the end of the list
		List<String> added = addCopies("shops", "shopId", "921", 20, (copy, i) -> copy.addProperty("latitude", String.valueOf(40.0 + i * 0.01)));
		int all = ids("shops", "shopTypeId", "811", "shopId").size();
		ConvenienceDetailActivity shops = start(ConvenienceDetailActivity.class, "shopTypeId", "811", "shopTypeName", "家政保洁");
		ListView list = shops.findViewById(R.id.convenien_list);
		// The first page of 20 plus the footer makes 21 rows, which is more than 20.
		waitFor(() -> count(list) > 20);
		assertTrue(texts(row(list, 0)).contains("好帮手保洁\n地址：阳光花园东门\n电话：01066660022\n0.07千米"));
		waitFor(() -> {
			list.setSelection(count(list) - 1);
			return texts(list).contains("已显示全部");
		});
		// Once everything has loaded, the list holds each shop of the type plus one footer row, so
		// position all - 1 is the last shop.
		assertEquals(all + 1, count(list)); // and the footer
		clickItem(list, all - 1);
		assertEquals(added.get(19), started(shops, LifeSeviceDetailActivity.class).getStringExtra("shopId"));
		list.setSelection(0); // pulled down, the first row still opens the first shop
		idle();
		pullToRefresh(shops.findViewById(R.id.pullRefreshView));
		// The loading dialog closes once the refreshed page has arrived.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		clickItem(list, 0);
		assertEquals("922", started(shops, LifeSeviceDetailActivity.class).getStringExtra("shopId"));
		// the list starts over from page 1, and its last row opens the last shop again
		assertEquals(20 + 1, count(list));
		waitFor(() -> {
			list.setSelection(count(list) - 1);
			return count(list) == all + 1;
		});
		clickItem(list, all - 1);
		assertEquals(added.get(19), started(shops, LifeSeviceDetailActivity.class).getStringExtra("shopId"));
	}

	@Test
	public void aTypeOrClassWithNothingInItSaysSo() {
		logIn("13800000001", "123456");
		start(ClassGoodsActivity.class, "classId", "802", "title", "餐饮美食");
		// Each wait needs a fresh toast with that text; the reset keeps the first screen's toast
		// from satisfying the second wait, while the third wait looks for a different text.
		waitForToast("当前还没有记录");
		ShadowToast.reset();
		start(BoutiqueGoodsActivity.class, "classId", "603", "title", "日用百货");
		waitForToast("当前还没有记录");
		start(ConvenienceDetailActivity.class, "shopTypeId", "813", "shopTypeName", "管道疏通");
		waitForToast("暂时还没有数据");
	}

	// ---- 2. Goods detail

	private BoutiqueGoodsDetailActivity detail(String commodityId) {
		BoutiqueGoodsDetailActivity detail = start(BoutiqueGoodsDetailActivity.class, "commodityId", commodityId);
		// The name is filled only after the backend answers, so a non-empty name marks a loaded
		// detail screen.
		waitFor(() -> ((TextView) detail.findViewById(R.id.goods_name)).getText().length() > 0);
		return detail;
	}

	@Test
	public void goodsDetailShowsTheGoodsAndAddsItToTheUsersCartOrBuysItNow() throws Exception {
		logIn("13800000001", "123456");
		BoutiqueGoodsDetailActivity detail = detail("1001");
		String shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("红富士苹果\n现价:￥12.50\n市场价:￥15.00\n阳光超市\n规格:\n1斤装\n5斤装"));
		ViewFlow images = detail.findViewById(R.id.goods_viewflow);
		waitFor(() -> images.getChildCount() > 0);

		// The size choices are the second child of the property layout, the first being its label.
		AbsListView sizes = (AbsListView) ((ViewGroup) detail.findViewById(R.id.goods_property_layout)).getChildAt(1);
		clickShowing(sizes, "5斤装");
		detail.findViewById(R.id.goods_add_cart).performClick();
		waitForToast("已加入购物车");
		// The logged-in account's goods are stored under user id 1; an empty cart for user 2 shows
		// the row was not stored under another user.
		List<GoodsSQL> cart = cart("1");
		assertEquals(1, cart.size());
		assertEquals("1001", cart.get(0).commodityid);
		assertEquals("规格:5斤装", cart.get(0).properyStr);
		assertEquals(12.5, cart.get(0).price, 0);
		assertEquals("901", cart.get(0).shopid);
		assertTrue(cart("2").isEmpty());

		// Buy now passes the chosen goods, already checked, straight to the order confirmation,
		// and leaves the cart at its single row.
		detail.findViewById(R.id.goods_buy_now).performClick();
		@SuppressWarnings("unchecked")
		ArrayList<GoodsSQL> bought = (ArrayList<GoodsSQL>) started(detail, OrderConfirmationActivity.class).getSerializableExtra("goods");
		assertEquals(1, bought.size());
		assertEquals("规格:5斤装", bought.get(0).properyStr);
		assertEquals(1, bought.get(0).ischeck);
		assertEquals(1, cart("1").size());
	}

	@Test
	public void goodsWithAPropertyUnchosenIsNeitherAddedNorBought() throws Exception {
		logIn("13800000001", "123456");
		BoutiqueGoodsDetailActivity detail = detail("1001");
		// With no size chosen, both buttons must stop at the same toast, add nothing to the cart
		// and start no screen.
		detail.findViewById(R.id.goods_add_cart).performClick();
		assertEquals("请选择商品相关规格", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		detail.findViewById(R.id.goods_buy_now).performClick();
		assertEquals("请选择商品相关规格", ShadowToast.getTextOfLatestToast());
		assertTrue(cart("1").isEmpty());
		assertNull(nextStarted(detail));
	}

	@Test
	public void goodsPicturesOpenInTheViewerOnceEachTimeTheyAreTapped() {
		logIn("13800000001", "123456");
		BoutiqueGoodsDetailActivity detail = detail("1001");
		ViewFlow images = detail.findViewById(R.id.goods_viewflow);
		waitFor(() -> images.getChildCount() > 0);
		// Each tap must start the viewer exactly once with both pictures; nextStarted takes one
		// started intent off the queue, so the second call sees only the second tap.
		images.getChildAt(0).performClick();
		assertEquals(2, nextStarted(detail).getStringArrayListExtra("picList").size());
		images.getChildAt(0).performClick();
		assertEquals(2, nextStarted(detail).getStringArrayListExtra("picList").size());
	}

	// ---- 3. Cart

	private static void fillCart() {
		// User 1 gets three goods from two shops and user 2 gets one, so the cart screens are
		// expected to list only the logged-in user's rows.
		DatabaseService db = new DatabaseService(RuntimeEnvironment.getApplication());
		db.addToCart(goods("1001", "红富士苹果", "901", 12.5, "1"));
		db.addToCart(goods("1002", "鲜牛奶", "901", 6.8, "1"));
		db.addToCart(goods("1003", "矿泉水", "902", 2.0, "1"));
		db.addToCart(goods("1003", "矿泉水", "902", 2.0, "2"));
	}

	@Test
	public void cartListsTheUsersGoodsChecksCountsRemovesAndChecksOut() throws Exception {
		logIn("13800000001", "123456");
		fillCart();
		ShopingCarActivity car = start(ShopingCarActivity.class, new Intent());
		ListView list = car.findViewById(R.id.listView);
		TextView total = car.findViewById(R.id.shopcar_count);
		waitFor(() -> count(list) == 3);
		// Nothing is checked yet, so the total is 0.0.
		assertEquals("合计:0.0", total.getText().toString());

		// Totals traced: checking the apples gives 12.5; adding one more gives 2 × 12.5 = 25.0;
		// checking all adds 6.8 and 2.0 for 33.8; deleting the milk row leaves 27.0.
		row(list, 0).findViewById(R.id.checked_btn).performClick();
		assertEquals("合计:12.5", total.getText().toString());
		row(list, 0).findViewById(R.id.btn_add).performClick();
		assertEquals("合计:25.0", total.getText().toString());
		assertEquals(2, cart("1").get(0).number);
		checkAll(car).performClick();
		assertEquals("合计:33.8", total.getText().toString());
		assertEquals(1, cart("1").get(2).ischeck);

		row(list, 1).findViewById(R.id.del_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(2, count(list));
		assertEquals("合计:27.0", total.getText().toString());
		assertEquals(2, cart("1").size());
		// The delete removed only user 1's row; user 2's row stays.
		assertEquals(1, cart("2").size());

		car.findViewById(R.id.buy_btn).performClick();
		@SuppressWarnings("unchecked")
		Intent checkout = started(car, OrderConfirmationActivity.class);
		ArrayList<GoodsSQL> checkedOut = (ArrayList<GoodsSQL>) checkout.getSerializableExtra("goods");
		assertEquals(2, checkedOut.size());
		// the order made, the ordered goods leave the cart
		OrderConfirmationActivity confirm = start(OrderConfirmationActivity.class, checkout);
		confirm.findViewById(R.id.offline_buy_btn).performClick();
		startedLater(confirm, OrderListActivity.class);
		// Once the offline order is placed, the ordered goods are removed from user 1's cart.
		assertEquals(0, cart("1").size());
	}

	@Test
	public void cartFragmentListsChecksAllAndChecksOut() {
		logIn("13800000002", "654321");
		fillCart();
		FragmentActivity host = host(new ShoppingCarFragment());
		ListView list = host.findViewById(R.id.listView);
		// Logged in with the second account, the fragment shows only user 2's single row.
		waitFor(() -> count(list) == 1);
		assertTrue(texts(list).contains("好邻居便利店"));
		checkAll(host).performClick();
		row(list, 0).findViewById(R.id.btn_add).performClick();
		// Checked and raised to two items, the water gives 2 × 2.0 = 4.0.
		assertEquals("合计:4.0", ((TextView) host.findViewById(R.id.shopcar_count)).getText().toString());
		host.findViewById(R.id.buy_btn).performClick();
		@SuppressWarnings("unchecked")
		ArrayList<GoodsSQL> checkedOut = (ArrayList<GoodsSQL>) started(host, OrderConfirmationActivity.class).getSerializableExtra("goods");
		assertEquals(1, checkedOut.size());
		assertEquals(2, checkedOut.get(0).number);
	}

	@Test
	public void cartKeepsAtLeastOneOfAGoodsAndDeletesOnlyWhenConfirmed() throws Exception {
		logIn("13800000001", "123456");
		fillCart();
		ShopingCarActivity car = start(ShopingCarActivity.class, new Intent());
		ListView list = car.findViewById(R.id.listView);
		waitFor(() -> count(list) == 3);
		// Subtracting at a count of 1 leaves 1, both in the row and in the database.
		row(list, 0).findViewById(R.id.btn_subtract).performClick();
		assertEquals("1", ((EditText) row(list, 0).findViewById(R.id.affirm_count)).getText().toString());
		assertEquals(1, cart("1").get(0).number);
		row(list, 0).findViewById(R.id.del_btn).performClick();
		// Declining the dialog keeps every row, both on screen and in the database.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_btn).performClick();
		assertEquals(3, count(list));
		assertEquals(3, cart("1").size());
	}

	// ---- 4. Confirm an order

	private static ArrayList<GoodsSQL> checked(GoodsSQL... goods) {
		ArrayList<GoodsSQL> list = new ArrayList<GoodsSQL>();
		for (GoodsSQL item : goods) {
			// The flag is set on the given objects themselves, and the list keeps their order.
			item.ischeck = 1;
			list.add(item);
		}
		return list;
	}

	private JsonArray ordersOf(String userId) {
		return backend.store().filter("orders", "regUserId", userId);
	}

	@Test
	public void confirmingAnOrderMakesOneOrderPerShopPaidOnlineOrOffline() {
		logIn("13800000001", "123456");
		// Two apples in the 5 jin size at 12.5 plus milk at 6.8 come to 31.80 for shop 901, and
		// water at 2.00 for shop 902; 33.8 in all, split into one order per shop.
		GoodsSQL apples = goods("1001", "红富士苹果", "901", 12.5, "1");
		apples.number = 2;
		apples.properyStr = "规格:5斤装";
		Intent intent = new Intent().putExtra("goods",
				checked(apples, goods("1003", "矿泉水", "902", 2.0, "1"), goods("1002", "鲜牛奶", "901", 6.8, "1")));
		OrderConfirmationActivity confirm = start(OrderConfirmationActivity.class, intent);
		String shown = texts(confirm.getWindow().getDecorView());
		assertTrue(shown, shown.contains("张三\n13800000001\n阳光花园1号楼1单元101室"));
		assertTrue(shown.contains("合计:33.8"));
		((EditText) confirm.findViewById(R.id.remark_edit)).setText("请放门口");
		// Orders already stored for user 1 are counted first, so only the new ones are checked.
		int before = ordersOf("1").size();
		confirm.findViewById(R.id.ok_buy_btn).performClick();
		startedLater(confirm, OrderListActivity.class);
		JsonArray orders = ordersOf("1");
		assertEquals(before + 2, orders.size());
		for (int i = before; i < orders.size(); i++) {
			JsonObject order = orders.get(i).getAsJsonObject();
			// ok_buy_btn places online orders, with payType 1; offline_buy_btn below places orders
			// with payType 2.
			assertEquals(1, order.get("payType").getAsInt());
			assertEquals("请放门口", order.get("remark").getAsString());
			boolean sunshine = "901".equals(order.get("shopId").getAsString());
			assertEquals(sunshine ? "31.80" : "2.00", order.get("totalPrice").getAsString());
			assertEquals(sunshine ? 2 : 1, order.getAsJsonArray("commodityList").size());
		}

		OrderConfirmationActivity offline = start(OrderConfirmationActivity.class,
				new Intent().putExtra("goods", checked(goods("1003", "矿泉水", "902", 2.0, "1"))));
		offline.findViewById(R.id.offline_buy_btn).performClick();
		startedLater(offline, OrderListActivity.class);
		// The offline order is appended after the two orders above, at index before + 2.
		JsonObject last = ordersOf("1").get(before + 2).getAsJsonObject();
		assertEquals(2, last.get("payType").getAsInt());
		assertEquals("待发货", last.get("stateName").getAsString());
	}

	@Test
	public void anOrderOfGoodsNoLongerOnSaleIsRefused() {
		logIn("13800000001", "123456");
		// Setting the goods' stateId to 1 takes it off sale on the backend, which must then refuse
		// the order.
		backend.store().find("commodities", "commodityId", "1002").addProperty("stateId", "1");
		OrderConfirmationActivity confirm = start(OrderConfirmationActivity.class,
				new Intent().putExtra("goods", checked(goods("1002", "鲜牛奶", "901", 6.8, "1"))));
		int before = ordersOf("1").size();
		confirm.findViewById(R.id.ok_buy_btn).performClick();
		waitForToast("下单失败");
		assertEquals(before, ordersOf("1").size());
		assertNull(nextStarted(confirm));
	}

	// ---- 5. Orders

	private OrderListActivity orderList() {
		OrderListActivity orders = start(OrderListActivity.class, new Intent());
		// The list counts as loaded once it has at least one row.
		waitFor(() -> count((ListView) orders.findViewById(R.id.order_list)) > 0);
		return orders;
	}

	@Test
	public void ordersListNewestFirstAndMoreAtTheEnd() {
		logIn("13800000001", "123456");
		// 40 copies of order 5001 with numbered shop names; the last copy gets an empty goods list
		// for the row reuse check below.
		addCopies("orders", "orderId", "5001", 40, (copy, i) -> {
			copy.addProperty("shopName", "好邻居便利店" + i);
			if (i == 39) {
				copy.add("commodityList", new JsonArray());
			}
		});
		int all = backend.store().filter("orders", "regUserId", "1").size();
		ListView list = orderList().findViewById(R.id.order_list);
		// The first page holds 20 orders plus the footer, and the newest order, the last copy,
		// comes first.
		assertEquals(20 + 1, count(list)); // and the footer
		assertTrue(texts(row(list, 0)).contains("好邻居便利店39"));
		// the row of an order with goods, reused for one without: its goods go
		assertTrue(texts(row(list, 1)).contains("矿泉水"));
		// Row 1's view, which shows goods, is handed back as convertView for position 0, the order
		// without goods; its goods must not remain.
		View reused = list.getAdapter().getView(0, row(list, 1), list);
		assertTrue(texts(reused).contains("好邻居便利店39"));
		assertFalse(texts(reused).contains("矿泉水"));
		waitFor(() -> {
			list.setSelection(count(list) - 1);
			return count(list) == all + 1;
		});
		String unpaid = texts(rowShowing(list, "订单号:5002"));
		// Two milks at 6.8 give a total of 13.60 for order 5002.
		assertTrue(unpaid, unpaid.contains("阳光超市\n鲜牛奶\n￥6.8\n2件\n合计:￥13.60"));
		assertTrue(unpaid.contains("待付款\n在线支付"));
	}

	@Test
	public void payAndConfirmReceiptChangeTheOrderOnTheServerAndInItsRow() {
		logIn("13800000001", "123456");
		ListView list = orderList().findViewById(R.id.order_list);
		JsonObject unpaid = backend.store().find("orders", "orderId", "5002");
		JsonObject shipped = backend.store().find("orders", "orderId", "5001");

		// the payment stand-in answers unpaid: nothing changes
		rowShowing(list, "订单号:5002").findViewById(R.id.indent_buy).performClick();
		waitForToast("支付出错,请重试.");
		assertEquals(0, unpaid.get("stateId").getAsInt());
		assertTrue(texts(rowShowing(list, "订单号:5002")).contains("待付款"));
		PaymentAnswer.setPaid(true);
		rowShowing(list, "订单号:5002").findViewById(R.id.indent_buy).performClick();
		waitForToast("支付成功");
		assertTrue(texts(rowShowing(list, "订单号:5002")).contains("已付款"));

		View receipt = rowShowing(list, "订单号:5001").findViewById(R.id.indent_OK);
		assertEquals("确认收货", ((TextView) receipt).getText().toString());
		receipt.performClick();
		waitForToast("交易成功");
		// Confirming receipt moves the shipped order to stateId 3 on the server and updates its
		// row.
		assertEquals(3, shipped.get("stateId").getAsInt());
		assertTrue(texts(rowShowing(list, "订单号:5001")).contains("交易成功"));
	}

	@Test
	public void closingAnUnpaidOrderAndTheServersRefusal() {
		logIn("13800000001", "123456");
		List<String> added = addCopies("orders", "orderId", "5002", 2, (copy, i) -> { });
		ListView list = orderList().findViewById(R.id.order_list);

		rowShowing(list, "订单号:" + added.get(1)).findViewById(R.id.indent_zt).performClick();
		waitForToast("已取消");
		// Cancelling sets stateId 4 on the server, and the row shows the closed state with its
		// cancel button gone.
		assertEquals(4, backend.store().find("orders", "orderId", added.get(1)).get("stateId").getAsInt());
		View closed = rowShowing(list, "订单号:" + added.get(1));
		assertTrue(texts(closed).contains("交易关闭"));
		assertEquals(View.GONE, closed.findViewById(R.id.indent_zt).getVisibility());

		// paid meanwhile (the server's state moved on): the server refuses and the row stays
		JsonObject paid = backend.store().find("orders", "orderId", added.get(0));
		// Only the server row changes here; the list still shows the order as unpaid when the
		// cancel is tapped.
		paid.addProperty("stateId", 1);
		rowShowing(list, "订单号:" + added.get(0)).findViewById(R.id.indent_zt).performClick();
		waitForToast("该订单不能取消");
		assertEquals(1, paid.get("stateId").getAsInt());
		// After the refusal the server keeps stateId 1 and the row keeps its unpaid text.
		assertTrue(texts(rowShowing(list, "订单号:" + added.get(0))).contains("待付款"));
	}
}
