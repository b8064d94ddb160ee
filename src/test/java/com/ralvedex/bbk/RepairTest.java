/*
 * Exercises the repair, complaint and suggestion screens against the base class's backend, and
 * checks the stored rows after each send. The report screens fill a type spinner from the server
 * and collect photos through the add tile of a GridView, from the camera or the gallery. On commit
 * they upload the photos; a repair then finishes, while a complaint starts its list. The list
 * screens page in steps of 20 rows plus a footer, and the detail screens open a photo viewer and
 * take ratings. Some tests swap a server handler for a failure, or restart the server on the same
 * store, to check that the form keeps its state.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.ZDevMD5Utils;
import com.ralvedex.bbk.activity.ComplaintActivity;
import com.ralvedex.bbk.activity.ComplaintListActivity;
import com.ralvedex.bbk.activity.PicHuaDongActivity;
import com.ralvedex.bbk.activity.RepairsActivity;
import com.ralvedex.bbk.activity.RepairsDetailActivity;
import com.ralvedex.bbk.activity.RepairsListActivity;
import com.ralvedex.bbk.activity.SuitDetailActivity;
import com.ralvedex.bbk.activity.property.SuggestionActivity;
import com.ralvedex.bbk.adapter.BaoXiuAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Repairs, complaints and suggestions: report, list, detail, rating, and the form's own checks. */
public class RepairTest extends AppTestBase {

	// 1. 物业报修

	@Test
	public void repairWithoutPhotosIsSentAndListed() {
		logIn("13800000001", "123456");
		RepairsActivity repairs = Robolectric.buildActivity(RepairsActivity.class).setup().get();
		// Type index 1 is stored as "门窗维修", as the assert after the commit checks.
		chooseType(repairs, 1);
		((EditText) repairs.findViewById(R.id.description_et)).setText("阳台推拉门卡住了");
		repairs.findViewById(R.id.commit_btn).performClick();
		waitFor(repairs::isFinishing);
		assertEquals("门窗维修", backend.store().find("repairs", "repairContent", "阳台推拉门卡住了").get("typeName").getAsString());
		Intent next = nextStarted(repairs);
		// The list is built from the Intent the form started, so it opens exactly as the app would
		// open it.
		ListView list = Robolectric.buildActivity(RepairsListActivity.class, next).setup().get().findViewById(R.id.repairs_list);
		waitFor(() -> list.getAdapter() != null);
		// A freshly sent repair is expected as the first row.
		assertTrue(row(list, 0).contains("阳台推拉门卡住了\n"));
	}

	@Test
	public void repairPhotosFromCameraAndGalleryAreUploaded() throws Exception {
		logIn("13800000001", "123456");
		RepairsActivity repairs = Robolectric.buildActivity(RepairsActivity.class).setup().get();
		chooseType(repairs, 0);
		GridView grid = repairs.findViewById(R.id.wuye_repairs_gv);
		takePhoto(repairs, grid, ExifInterface.ORIENTATION_ROTATE_90);
		pickPhoto(repairs, grid);
		BaoXiuAdapter photos = (BaoXiuAdapter) grid.getAdapter();
		// New photos go to the front of imgUrls. After a camera shot and then a gallery pick,
		// index 0 is the gallery photo and index 1 the camera shot; the trailing "0" belongs to
		// the add tile.
		String shot = photos.imgUrls.get(1);
		// the camera's 40x20 picture, turned as its EXIF says, is kept 20x40
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		// The processed picture is cached under the md5 of its local path. Decoding bounds only
		// gives its size without loading pixels.
		BitmapFactory.decodeFile(ZImgLoaders.getInstance(repairs).getCachePath() + ZDevMD5Utils.md5(shot), size);
		assertEquals(Arrays.asList(20, 40), Arrays.asList(size.outWidth, size.outHeight));
		// a long press removes the gallery's photo
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Only the camera shot and the add tile's "0" remain.
		assertEquals(Arrays.asList(shot, "0"), photos.imgUrls);

		((EditText) repairs.findViewById(R.id.description_et)).setText("厨房下水道堵了");
		repairs.findViewById(R.id.commit_btn).performClick();
		waitFor(repairs::isFinishing);
		assertEquals(RepairsListActivity.class.getName(), nextStarted(repairs).getComponent().getClassName());
		JsonObject repair = backend.store().find("repairs", "repairContent", "厨房下水道堵了");
		// Only the remaining photo is uploaded, and its URL is named by the md5 of its local path
		// plus ".jpg".
		assertEquals("[{\"imgUrlFull\":\"http://www.service.example/img/" + ZDevMD5Utils.md5(shot) + ".jpg\"}]",
				repair.get("imgList").toString());
	}

	@Test
	public void repairPhotoFromCameraAnsweringWithAnEmptyIntentIsAdded() throws Exception {
		logIn("13800000001", "123456");
		RepairsActivity repairs = Robolectric.buildActivity(RepairsActivity.class).setup().get();
		GridView grid = repairs.findViewById(R.id.wuye_repairs_gv);
		// The last grid cell is always the add tile.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		// the camera answers with an Intent that carries no picture address
		takePhoto(repairs, ExifInterface.ORIENTATION_UNDEFINED, new Intent());
		// Even with no picture address in the answer, one photo is added: two cells are that photo
		// plus the add tile.
		assertEquals(2, grid.getCount());
	}

	@Test
	public void repairRefusedOnceClosesItsDialogAndGoesWithItsPhotoWhenSentAgain() throws Exception {
		logIn("13800000001", "123456");
		RepairsActivity repairs = Robolectric.buildActivity(RepairsActivity.class).setup().get();
		chooseType(repairs, 0);
		GridView grid = repairs.findViewById(R.id.wuye_repairs_gv);
		takePhoto(repairs, grid, ExifInterface.ORIENTATION_NORMAL);
		((EditText) repairs.findViewById(R.id.description_et)).setText("卫生间漏水");
		// the server fails the request: the progress dialog closes, the form stays
		backend.register("repair/addRepairWork.htm", (p, s) -> new BackendServer.Unauthorized("repair"));
		repairs.findViewById(R.id.commit_btn).performClick();
		// The latest dialog right after the click is the progress dialog; once it closes, the
		// failed request has been handled.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		assertFalse(repairs.isFinishing());
		// the server back to normal, the repair sent again
		backend.stop();
		// A new server over the same store replaces the failing one and keeps every stored row.
		// Reassigning backend makes the later store reads go to it.
		backend = new BackendServer(backend.store()).start(80);
		repairs.findViewById(R.id.commit_btn).performClick();
		waitFor(repairs::isFinishing);
		// The photo survived the failed attempt at index 0 and is uploaded with the second send.
		String shot = ((BaoXiuAdapter) grid.getAdapter()).imgUrls.get(0);
		assertEquals("[{\"imgUrlFull\":\"http://www.service.example/img/" + ZDevMD5Utils.md5(shot) + ".jpg\"}]",
				backend.store().find("repairs", "repairContent", "卫生间漏水").get("imgList").toString());
	}

	@Test
	public void repairWithoutDescriptionIsRefused() {
		logIn("13800000001", "123456");
		RepairsActivity repairs = Robolectric.buildActivity(RepairsActivity.class).setup().get();
		chooseType(repairs, 0);
		repairs.findViewById(R.id.commit_btn).performClick();
		waitForToast("报修问题描述不能为空");
		// The table keeps its starting 4 rows, so nothing was sent.
		assertEquals(4, backend.store().table("repairs").size());
		assertFalse(repairs.isFinishing());
	}

	// 2. 报修单: list, more, refresh, open; detail, photos, call, rating

	@Test
	public void repairsListLoadsMoreRefreshesAndOpensOne() {
		logIn("13800000001", "123456");
		// Forty copies newer than the seed rows give the user a second page.
		addNewerCopies("repairs", "repairWorkId", "801", 40);
		RepairsListActivity activity = Robolectric.buildActivity(RepairsListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.repairs_list);
		loadsMore(list, 20);
		list.setSelection(40);
		// Scrolling to row 40 loads the rows after the first 40, bringing the adapter to 45
		// entries.
		waitFor(() -> list.getAdapter().getCount() == 45);
		// The copies sort first, so position 42 falls among the seed rows and must open 803.
		list.performItemClick(null, 42, 0);
		assertEquals("803", nextStarted(activity).getStringExtra("repairWorkId"));
		// A refresh brings the list back to its first page of 20 rows plus footer, after which
		// paging works again.
		refreshes(activity, list, 21);
		loadsMore(list, 20);
	}

	@Test
	public void repairsListOfUserWithoutRepairsSaysSo() {
		logIn("13800000002", "654321");
		Robolectric.buildActivity(RepairsListActivity.class).setup();
		waitForToast("还没有您的报修单");
	}

	@Test
	public void finishedRepairShowsPhotosCallsRepairmanAndIsRated() {
		logIn("13800000001", "123456");
		RepairsDetailActivity detail = Robolectric.buildActivity(RepairsDetailActivity.class,
				new Intent().putExtra("repairWorkId", "803")).setup().get();
		View screen = detail.getWindow().getDecorView();
		waitFor(() -> texts(screen).contains("入户门锁坏了"));
		assertTrue(texts(screen).contains("王师傅(13900000009)\n"));
		assertTrue(texts(screen).contains("客服回复：已安排师傅下午上门\n"));
		opensViewer(detail, (GridView) detail.findViewById(R.id.repairs_zp),
				"http://www.service.example/img/repair803a.jpg", "http://www.service.example/img/repair803b.jpg");

		detail.findViewById(R.id.weixiu_name).performClick();
		// Confirming the dialog must start a call to the repairman's number.
		ShadowDialog.getLatestDialog().findViewById(com.lanrilor.framework.R.id.dialog_yes_btn).performClick();
		assertCalls("13900000009", nextStarted(detail));

		// without stars the server refuses: the form stays open
		View commit = detail.findViewById(R.id.commit_btn);
		commit.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		assertEquals(View.VISIBLE, commit.getVisibility());
		int[] bars = { R.id.rb_service_zl, R.id.rb_service_td, R.id.rb_service_js, R.id.rb_service_jg };
		// The four bars get 5, 4, 3 and 2 stars in order, matching the order of scores in
		// repairResult below.
		for (int i = 0; i < bars.length; i++) {
			((RatingBar) detail.findViewById(bars[i])).setRating(5 - i);
		}
		((EditText) detail.findViewById(R.id.userRecontent_et)).setText("师傅很专业");
		commit.performClick();
		waitForToast("评价成功");
		assertEquals(View.GONE, commit.getVisibility());
		JsonObject repair = backend.store().find("repairs", "repairWorkId", "803");
		// A rated repair is stored with stateSort "4".
		assertEquals("4", repair.get("stateSort").getAsString());
		assertEquals("[{\"score\":\"5\"},{\"score\":\"4\"},{\"score\":\"3\"},{\"score\":\"2\"}]", repair.get("repairResult").toString());
		assertEquals("师傅很专业", repair.get("userRecontent").getAsString());
	}

	// 3. 投诉建议

	@Test
	public void complaintWithoutPhotosIsSentAndListedAndOfficeIsCalled() {
		logIn("13800000001", "123456");
		ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
		complaint.findViewById(R.id.tell_phone).performClick();
		// Confirming dials the office number shown on the complaint form.
		ShadowDialog.getLatestDialog().findViewById(com.lanrilor.framework.R.id.dialog_yes_btn).performClick();
		assertEquals("tel:01088880001", nextStarted(complaint).getDataString());

		chooseType(complaint, 2);
		((EditText) complaint.findViewById(R.id.description_et)).setText("电梯里有人吸烟");
		complaint.findViewById(R.id.commit_btn).performClick();
		// A complaint form starts its list on success instead of finishing like the repair form.
		waitForStarted(complaint);
		// Type index 2 is stored as "物业服务".
		assertEquals("物业服务", backend.store().find("suits", "suitContent", "电梯里有人吸烟").get("suitTypeName").getAsString());
		ListView list = Robolectric.buildActivity(ComplaintListActivity.class, nextStarted(complaint)).setup().get()
				.findViewById(R.id.repairs_list);
		waitFor(() -> list.getAdapter() != null);
		assertTrue(row(list, 0).contains("电梯里有人吸烟\n"));
	}

	@Test
	public void complaintPhotosFromCameraAndGalleryAreUploaded() throws Exception {
		logIn("13800000001", "123456");
		ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
		chooseType(complaint, 0);
		GridView grid = complaint.findViewById(R.id.wuye_repairs_gv);
		takePhoto(complaint, grid, ExifInterface.ORIENTATION_NORMAL);
		pickPhoto(complaint, grid);
		BaoXiuAdapter photos = (BaoXiuAdapter) grid.getAdapter();
		((EditText) complaint.findViewById(R.id.description_et)).setText("小区门口垃圾堆积");
		complaint.findViewById(R.id.commit_btn).performClick();
		startedLater(complaint, ComplaintListActivity.class);
		String url = "{\"imgUrlFull\":\"http://www.service.example/img/";
		// Both photos are uploaded in imgUrls order: the gallery pick at index 0 first, then the
		// camera shot.
		assertEquals("[" + url + ZDevMD5Utils.md5(photos.imgUrls.get(0)) + ".jpg\"}," + url
				+ ZDevMD5Utils.md5(photos.imgUrls.get(1)) + ".jpg\"}]",
				backend.store().find("suits", "suitContent", "小区门口垃圾堆积").get("imgList").toString());
	}

	@Test
	public void complaintWithoutDescriptionIsRefused() {
		logIn("13800000001", "123456");
		ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
		chooseType(complaint, 0);
		complaint.findViewById(R.id.commit_btn).performClick();
		waitForToast("投诉问题描述不能为空");
		// The suits table keeps its starting 3 rows.
		assertEquals(3, backend.store().table("suits").size());
		assertNull(nextStarted(complaint));
	}

	// 4. 我的投诉建议: list, more, refresh, open; detail, review

	@Test
	public void complaintsListLoadsMoreRefreshesAndOpensOne() {
		logIn("13800000001", "123456");
		addNewerCopies("suits", "suitWorkId", "901", 40);
		ComplaintListActivity activity = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.repairs_list);
		loadsMore(list, 20);
		list.setSelection(40);
		// Here the full list is 44 entries, one fewer than the repair list.
		waitFor(() -> list.getAdapter().getCount() == 44);
		list.performItemClick(null, 41, 0);
		Intent next = nextStarted(activity);
		assertEquals(SuitDetailActivity.class.getName(), next.getComponent().getClassName());
		// The complaint detail gets its id under the key "repairWorkId", the same key the repair
		// detail uses.
		assertEquals("902", next.getStringExtra("repairWorkId"));
		refreshes(activity, list, 21);
		loadsMore(list, 20);
	}

	@Test
	public void complaintsListOfUserWithoutComplaintsSaysSo() {
		logIn("13800000002", "654321");
		Robolectric.buildActivity(ComplaintListActivity.class).setup();
		waitForToast("还没有您的投诉建议单");
	}

	@Test
	public void answeredComplaintShowsReplyAndPhotosAndIsReviewed() {
		logIn("13800000001", "123456");
		SuitDetailActivity detail = Robolectric.buildActivity(SuitDetailActivity.class,
				new Intent().putExtra("repairWorkId", "902")).setup().get();
		View screen = detail.getWindow().getDecorView();
		waitFor(() -> texts(screen).contains("楼上装修中午也施工"));
		assertTrue(texts(screen).contains("已通知业主中午停工\n"));
		opensViewer(detail, (GridView) detail.findViewById(R.id.repairs_zp), "http://www.service.example/img/suit902a.jpg");

		// without stars the server refuses: the form stays open
		View commit = detail.findViewById(R.id.commit_btn);
		commit.performClick();
		Dialog progress = ShadowDialog.getLatestDialog();
		waitFor(() -> !progress.isShowing());
		assertEquals(View.VISIBLE, commit.getVisibility());
		((RatingBar) detail.findViewById(R.id.rb_service_zl)).setRating(4);
		((RatingBar) detail.findViewById(R.id.rb_service_td)).setRating(3);
		((EditText) detail.findViewById(R.id.userRecontent_et)).setText("处理得及时");
		commit.performClick();
		waitForToast("评价成功");
		assertEquals(View.GONE, commit.getVisibility());
		JsonObject suit = backend.store().find("suits", "suitWorkId", "902");
		// A reviewed complaint is stored with suitStateId "2".
		assertEquals("2", suit.get("suitStateId").getAsString());
		assertEquals("[{\"score\":\"4\"},{\"score\":\"3\"}]", suit.get("suitResult").toString());
	}

	// 5. 意见反馈

	@Test
	public void suggestionIsSent() {
		logIn("13800000001", "123456");
		SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		EditText content = suggestion.findViewById(R.id.content);
		content.setText("希望增加夜间保安巡逻");
		suggestion.findViewById(R.id.efficacy).performClick();
		waitForToast("成功");
		// The field is cleared on success.
		assertEquals("", content.getText().toString());
		// The row is looked up by the logged-in user's id, "1".
		JsonObject feedback = backend.store().find("feedbacks", "ruserId", "1");
		assertEquals("希望增加夜间保安巡逻", feedback.get("content").getAsString());
	}

	@Test
	public void emptySuggestionIsRefused() {
		logIn("13800000001", "123456");
		SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		suggestion.findViewById(R.id.efficacy).performClick();
		waitForToast("未填写内容！");
		// A refused suggestion leaves the feedbacks table empty.
		assertEquals(0, backend.store().table("feedbacks").size());
	}

	// helpers

	/** Waits for the types from the server, then picks one in the spinner. */
	private static void chooseType(Activity activity, int position) {
		Spinner spinner = activity.findViewById(R.id.spinner_btn);
		// Three types mean the server's list has arrived. Idling afterwards lets the selection
		// listener run before the caller continues.
		waitFor(() -> spinner.getCount() == 3);
		spinner.setSelection(position);
		idle();
	}

	/** Taps the camera tile, takes the camera's choice; the camera writes a 40x20 picture where it was told. */
	private static void takePhoto(Activity activity, GridView grid, int orientation) throws Exception {
		// Two cells afterwards means one photo plus the add tile.
		grid.performItemClick(null, grid.getCount() - 1, 0);
		takePhoto(activity, orientation);
		assertEquals(2, grid.getCount());
	}

	/** Taps the camera tile, takes the gallery's choice; the gallery answers with a picture of its own. */
	private static void pickPhoto(Activity activity, GridView grid) throws Exception {
		grid.performItemClick(null, grid.getCount() - 1, 0);
		pickPhoto(activity);
		// A third cell means the gallery photo joined the camera shot.
		assertEquals(3, grid.getCount());
	}

	/** Copies of a seed row, newer than every seed row, so that the list has a second page. */
	private void addNewerCopies(String table, String idField, String id, int count) {
		JsonObject seed = backend.store().find(table, idField, id);
		for (int i = 0; i < count; i++) {
			JsonObject copy = seed.deepCopy();
			// Each copy gets a fresh id, so lookups by id still find the seed row.
			copy.addProperty(idField, backend.store().newId());
			// The timestamps are distinct and rise with i: copy 0 gets 1766000000000 and copy 39
			// gets 1766000000039.
			copy.addProperty("starttime", 1766000000000L + i);
			backend.store().table(table).add(copy);
		}
	}

	/** The list shows the first 20 rows (and its footer); scrolled to the end, the user's other rows come. */
	private static void loadsMore(ListView list, int more) {
		// 21 entries are 20 rows plus the footer. Selecting position 20, the footer, triggers the
		// next page; with more = 20 the count reaches 41.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
		list.setSelection(20);
		waitFor(() -> list.getAdapter().getCount() == 21 + more);
	}

	/** The texts a row of the list shows. */
	private static String row(ListView list, int position) {
		// Builds a fresh row view from the adapter, so the row need not be laid out on screen.
		return texts(list.getAdapter().getView(position, null, list));
	}

	/** A tap on a photo of the detail opens the full-screen viewer with all the photos. */
	private static void opensViewer(Activity activity, GridView grid, String... urls) {
		waitFor(() -> grid.getAdapter() != null);
		// There is one grid cell per photo URL.
		assertEquals(urls.length, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.flow_item_Img).performClick();
		Intent viewer = nextStarted(activity);
		assertEquals(PicHuaDongActivity.class.getName(), viewer.getComponent().getClassName());
		// The viewer receives every photo of the detail, in order, not only the tapped one.
		assertEquals(Arrays.asList(urls), viewer.getStringArrayListExtra("picList"));
	}
}
