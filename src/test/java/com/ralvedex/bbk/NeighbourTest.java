/*
 * Drives the app's neighbour screens under Robolectric against a backend whose store each test
 * seeds or changes: the neighbours tab's posts, notices, the popularity list, writing posts, likes
 * and replies, full-screen photos, private letters and a neighbour's profile. Helpers find the
 * tab's views by walking its shown content outside list rows, scroll a list to a position before
 * reading a row, and add posts or letters to the store as JSON objects. Each test logs in first,
 * starts each next screen from the intent the previous one fired, and polls with waitFor for loads
 * and toasts that arrive after a click.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.custom.view.ZDevListView;
import com.ralvedex.bbk.activity.AddPrivateLetter2Activity;
import com.ralvedex.bbk.activity.AddPrivateLetterActivity;
import com.ralvedex.bbk.activity.AddPrivateLetterActivity1;
import com.ralvedex.bbk.activity.NeighborhoodActivity;
import com.ralvedex.bbk.activity.CircleOfFriendsActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity1;
import com.ralvedex.bbk.activity.PersonalDataActivity;
import com.ralvedex.bbk.activity.PicHuaDongActivity;
import com.ralvedex.bbk.activity.PopularityFriendsActivity;
import com.ralvedex.bbk.activity.PostActivity;
import com.ralvedex.bbk.activity.PrivateLetterActivity;
import com.ralvedex.bbk.activity.PrivateLetter_DetailedActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.bean.BBKFriends;
import com.ralvedex.bbk.bean.BBKPrivateLetter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Neighbours: the community's posts, writing one, likes, replies, photos, private letters and profiles. */
public class NeighbourTest extends AppTestBase {

	// ---- helpers

	/** The main screen on its neighbours tab, for the seed's first user. */
	private static ActivityController<MainActivity> neighboursTab() {
		// Logs in before the activity is built and set up, so the screen starts as that user.
		logIn("13800000001", "123456");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.navig_btn_house).performClick();
		// Idling the main looper lets the work posted by the tab switch run before the controller
		// is returned.
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** The posts of the neighbours tab, once loaded. */
	private static ZDevListView posts(MainActivity main, int count) {
		ZDevListView list = shown(main, R.id.activity_list);
		// Blocks until the adapter holds exactly count rows, so callers name the page they expect,
		// e.g. 50 for the first page of a long list.
		waitFor(() -> rows(list) == count);
		return list;
	}

	/** The view of that id in the tab shown, outside its list's rows. */
	@SuppressWarnings("unchecked")
	private static <T extends View> T shown(MainActivity main, int id) {
		ViewGroup content = main.findViewById(R.id.main_content);
		for (int i = 0; i < content.getChildCount(); i++) {
			// Only shown children are searched, so a view with the same id in a hidden tab is not
			// matched.
			View view = content.getChildAt(i).isShown() ? outsideLists(content.getChildAt(i), id) : null;
			if (view != null) {
				return (T) view;
			}
		}
		// A missing view fails the test here, at the lookup, rather than later as a null.
		throw new AssertionError("not shown");
	}

	private static View outsideLists(View view, int id) {
		// Depth-first, and the view itself is tested before its children, so an AdapterView can
		// still be matched by its own id.
		if (view.getId() == id) {
			return view;
		}
		// Rows inside AdapterViews are skipped, since a list's rows repeat the ids of buttons and
		// fields that also exist outside it.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = outsideLists(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The post shown at that position of a list of posts. */
	private static BBKFriends.ResultsList post(AdapterView<?> list, int position) {
		// The cast assumes the list's adapter holds post entries.
		return (BBKFriends.ResultsList) list.getItemAtPosition(position);
	}

	/** The row view the list shows at that position (it is scrolled there first). */
	private static View row(ListView list, int position) {
		// Selecting first makes the list lay out rows around that position, and idling lets the
		// layout happen.
		list.setSelection(position);
		ShadowLooper.idleMainLooper();
		// Child indexes count from the first visible row, so position 52 with row 48 first visible
		// gives child 4.
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Adds a post to the store, as a neighbour wrote it: community, author, text, time. */
	private void addPost(String cellId, String userId, String content, long time) {
		JsonObject topic = new JsonObject();
		// The time doubles as the topic id, so two posts added with the same time would share an
		// id.
		topic.addProperty("topicId", "t" + time);
		topic.addProperty("cellId", cellId);
		topic.addProperty("regUserId", userId);
		topic.addProperty("typeId", "1201");
		topic.addProperty("content", content);
		topic.addProperty("starttimeStamp", String.valueOf(time));
		topic.addProperty("stateId", "0");
		topic.add("imgList", new JsonArray());
		// The object goes into the store's topics table, from which the backend serves it.
		add("topics", topic);
	}

	// ---- 1. the community's posts

	@Test
	public void postsOfTheCommunityNewestFirstMineDeletableRefreshAndMore() throws Exception {
		// Fifty posts a second apart, from 1700000000000 down to 1699999951000, so 旧帖49 is the
		// oldest; with the two seeded posts the community has 52.
		for (int i = 0; i < 50; i++) {
			addPost("101", "2", "旧帖" + i, 1700000000000L - i * 1000);
		}
		ActivityController<MainActivity> tab = neighboursTab();
		MainActivity main = tab.get();
		// 50 rows is the first page, fewer than the 52 the counter below reports.
		ZDevListView list = posts(main, 50);
		// newest first, only this community's, mine with a delete button
		assertEquals("小区的桂花开了", post(list, 0).content);
		assertEquals("谁家有梯子借用一下?", post(list, 1).content);
		// Only row 0, the logged-in user's own post, shows a delete button.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.delete_btn).getVisibility());
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.delete_btn).getVisibility());
		assertEquals("共52条朋友圈动态", ((TextView) shown(main, R.id.count)).getText().toString());

		// A post stamped now is newer than all the others, so after the refresh it heads the list.
		addPost("101", "2", "今晚小区广场有电影", System.currentTimeMillis());
		// The list goes back to the top before the pull.
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		pullToRefresh(shown(main, R.id.pullRefreshView));
		waitForToast("刷新成功");
		assertEquals("今晚小区广场有电影", post(list, 0).content);

		// With 53 posts the second page holds 3; the first attempt at it ends with the network
		// toast, and asking again gives 53 rows.
		failedPageThenMore(() -> scrollToEnd(list), "网络连接失败...", () -> rows(list) == 53);
		assertEquals("旧帖49", post(list, 52).content);
		// After that last page the footer reports everything shown.
		assertEquals("已显示全部", texts(list.footerView).trim());

		// a reply to a row past the length of the page loaded last
		row(list, 52).findViewById(R.id.hf_btn).performClick();
		((EditText) shown(main, R.id.huf_etext)).setText("还在吗");
		// The reply lands on post 52 of the whole list even though the page loaded last held only
		// 3 rows, and the row count stays 53.
		shown(main, R.id.commit_btn).performClick();
		assertEquals(53, rows(list));
		assertEquals("还在吗", post(list, 52).replyList.get(0).replyContent);
		// The reply bar hides once the answer is back.
		waitFor(() -> shown(main, R.id.hf_et).getVisibility() == View.GONE);

		// pulled down, and the screen back again: page one, and paging on from it
		list.setSelection(0);
		ShadowLooper.idleMainLooper();
		pullToRefresh(shown(main, R.id.pullRefreshView));
		waitFor(() -> rows(list) == 50);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 53);
		// The stop and restart round trip reloads page one, and scrolling after it still yields
		// page two, so paging starts over with the list.
		tab.pause().stop().restart().start().resume();
		waitFor(() -> rows(list) == 50);
		scrollToEnd(list);
		waitFor(() -> rows(list) == 53);
	}

	@Test
	public void neighbourNoticesMoreGivesPageTwoAndAgainAfterARefresh() {
		// Twenty copies of the first notice make 21: a full first page of 20 and a single row on
		// page two.
		JsonArray notices = backend.store().table("notices");
		for (int i = 0; i < 20; i++) {
			notices.add(notices.get(0).getAsJsonObject().deepCopy());
		}
		logIn("13800000001", "123456");
		NeighborhoodActivity screen = start(NeighborhoodActivity.class, "isCommittee", "0");
		ZDevListView list = screen.findViewById(R.id.activity_list);
		waitFor(() -> rows(list) == 20);
		scrollToEnd(list);
		// The footer turns to 已显示全部 once page two's one row arrives.
		waitFor(() -> texts(list.footerView).contains("已显示全部"));
		assertEquals(21, rows(list));
		// The first notice's pushId is changed before the refresh; after it, scrolling to the end
		// must again give page two and 21 rows.
		notices.get(0).getAsJsonObject().addProperty("pushId", "5200");
		list.setSelection(0);
		idle();
		pullToRefresh(screen.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		scrollToEnd(list);
		waitFor(() -> rows(list) == 21);
	}

	@Test
	public void neighbourNoticesPulledAfterAFailedFirstLoadAreListed() throws Exception {
		logIn("13800000001", "123456");
		// With the backend stopped the first load fails; the helper gets the text shown then, and
		// the pull that follows must still list the one seeded notice.
		backend.stop();
		NeighborhoodActivity screen = start(NeighborhoodActivity.class, "isCommittee", "0");
		ZDevListView list = screen.findViewById(R.id.activity_list);
		pullAfterAFailedFirstLoad(screen, "没有找到通知");
		waitForToast("刷新成功");
		assertEquals(1, rows(list));
	}

	@Test
	public void popularityListHasTheMostRepliedFirst() {
		logIn("13800000001", "123456");
		PopularityFriendsActivity popular = start(PopularityFriendsActivity.class, new Intent());
		ZDevListView list = popular.findViewById(R.id.activity_list);
		// Two rows, ordered by replies: the ladder post with its two replies comes before the
		// osmanthus post, which is the newer of the two.
		waitFor(() -> rows(list) == 2);
		assertEquals("人气榜", text(popular, R.id.head_title));
		assertEquals("谁家有梯子借用一下?", post(list, 0).content);
		assertEquals(2, post(list, 0).replyList.size());
		assertEquals("小区的桂花开了", post(list, 1).content);
	}

	@Test
	public void aCommunityWithoutPostsAsksForTheFirst() {
		// The table is emptied under the store's lock, one entry at a time from the front, so the
		// tab loads no posts.
		synchronized (backend.store()) {
			while (backend.store().table("topics").size() > 0) {
				backend.store().table("topics").remove(0);
			}
		}
		neighboursTab();
		waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前没有朋友圈内容,赶快成为第一个发帖的人吧。"));
		// The tab's dialog is kept so the next wait can tell the circle screen's own dialog apart
		// from it.
		Dialog onTheTab = ShadowDialog.getLatestDialog();
		start(CircleOfFriendsActivity.class, new Intent());
		waitFor(() -> ShadowDialog.getLatestDialog() != onTheTab
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前没有朋友圈内容,赶快成为第一个发帖的人吧。"));
	}

	// ---- 2. writing a post

	/** A photo on the phone: a JPEG file of 640x480. */
	private static File photo() throws IOException {
		// A blank 640x480 RGB image written as JPEG to a temp file, wide enough that a tile
		// decoding it at full size fails the width check.
		File file = File.createTempFile("photo", ".jpg");
		ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/** The post screen the tab's post button opens, with its topic types loaded. */
	private static PostActivity postScreen(MainActivity main) {
		shown(main, R.id.post_btn).performClick();
		// The post button's intent is started by hand; the three topic types must be in the
		// spinner before the screen is used.
		PostActivity post = start(PostActivity.class, nextStarted(main));
		Spinner types = post.findViewById(R.id.topicType_spinner);
		waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3);
		return post;
	}

	@Test
	public void aPostWithTypeTextAndPhotoComesFirstInTheList() throws IOException {
		ActivityController<MainActivity> main = neighboursTab();
		posts(main.get(), 2);
		PostActivity post = postScreen(main.get());
		Spinner types = post.findViewById(R.id.topicType_spinner);
		// Position 1 of the three types is 求助; a post made without choosing one is 邻里闲聊, as the
		// text-only test checks.
		types.setSelection(1);
		ShadowLooper.idleMainLooper();
		assertEquals("求助", types.getSelectedItem());
		((EditText) post.findViewById(R.id.content_et)).setText("哪位邻居会修自行车?");
		((CheckBox) post.findViewById(R.id.cb_post)).setChecked(true);

		// a photo from the album: the add tile, the album button, the picked file
		GridView photos = post.findViewById(R.id.friend_post_gv);
		// Position 0 is the add tile while no photo is chosen; it opens a dialog whose album
		// button asks for an ACTION_PICK result.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_btn_xc).performClick();
		Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The result comes back as a file URI, as a gallery would answer.
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
		// Two tiles now: the picked photo and the add tile.
		assertEquals(2, photos.getAdapter().getCount());
		// its tile decodes it down to the tile's 150x150, not at the photo's 640x480
		ImageView tile = photos.getAdapter().getView(0, null, photos).findViewById(R.id.baoxiu_img);
		// The bound lies below the photo's 640, so a tile holding the full-size decode fails it.
		assertTrue(((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth() <= 320);

		// head_service sends the post; once the screen finishes, a lifecycle round trip reloads
		// the tab's list with three posts.
		post.findViewById(R.id.head_service).performClick();
		waitFor(post::isFinishing);
		main.pause().stop().restart().start().resume();
		ZDevListView list = posts(main.get(), 3);
		BBKFriends.ResultsList first = post(list, 0);
		assertEquals("哪位邻居会修自行车?", first.content);
		assertEquals("求助", first.typeName);
		assertEquals(1, first.imgList.size());
		assertTrue(first.imgList.get(0).imgUrlFull.endsWith(".jpg"));
	}

	@Test
	public void aPostWithoutTextIsRefusedOneWithTextOnlyGoes() {
		ActivityController<MainActivity> main = neighboursTab();
		posts(main.get(), 2);
		PostActivity post = postScreen(main.get());
		((CheckBox) post.findViewById(R.id.cb_post)).setChecked(true);
		// With no text the post is refused: the toast shows, the screen stays open and the store
		// still holds the three topics the test expects.
		post.findViewById(R.id.head_service).performClick();
		waitForToast("帖子内容不能为空");
		assertFalse(post.isFinishing());
		assertEquals(3, backend.store().table("topics").size());

		((EditText) post.findViewById(R.id.content_et)).setText("明天停水吗?");
		post.findViewById(R.id.head_service).performClick();
		waitFor(post::isFinishing);
		main.pause().stop().restart().start().resume();
		ZDevListView list = posts(main.get(), 3);
		assertEquals("明天停水吗?", post(list, 0).content);
		assertEquals("邻里闲聊", post(list, 0).typeName);
	}

	// ---- 3. likes, replies, deleting

	@Test
	public void likeUnlikeReplyAndDeleteMyPost() {
		MainActivity main = neighboursTab().get();
		ZDevListView list = posts(main, 2);
		// 1211 is a neighbour's post, 1212 mine
		Button like = row(list, 1).findViewById(R.id.zan_btn);
		// The neighbour's post on row 1 starts with no likes.
		assertEquals("赞(0)", like.getText().toString());
		like.performClick();
		// The count changes on the tap itself, before the backend has stored the like.
		assertEquals("赞(1)", like.getText().toString());
		waitFor(() -> backend.store().filter("topicHearts", "topicId", "1211").size() == 1);
		// The second tap waits until the button takes taps again after the first request.
		waitFor(like::isClickable);
		like.performClick();
		assertEquals("赞(0)", like.getText().toString());
		// the row is drawn as not liked again when the list redraws
		assertEquals("0", post(list, 1).isHeart);
		waitFor(() -> backend.store().filter("topicHearts", "topicId", "1211").size() == 0);

		row(list, 1).findViewById(R.id.hf_btn).performClick();
		assertEquals(View.VISIBLE, shown(main, R.id.hf_et).getVisibility());
		((EditText) shown(main, R.id.huf_etext)).setText("我也想借");
		shown(main, R.id.commit_btn).performClick();
		// The new reply is third, after the post's two seeded replies, and the store follows with
		// three.
		assertEquals("我也想借", post(list, 1).replyList.get(2).replyContent);
		waitFor(() -> backend.store().filter("topicReplies", "topicId", "1211").size() == 3);
		waitFor(() -> shown(main, R.id.hf_et).getVisibility() == View.GONE);

		// Row 0 is the user's own post; deleting asks for confirmation, and yes removes it from
		// the store and the list.
		row(list, 0).findViewById(R.id.delete_btn).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(texts(confirm.getWindow().getDecorView()).contains("是否删除该帖子?"));
		confirm.findViewById(R.id.dialog_yes_btn).performClick();
		waitFor(() -> rows(list) == 1);
		assertNull(backend.store().find("topics", "topicId", "1212"));
		assertEquals("谁家有梯子借用一下?", post(list, 0).content);
	}

	@Test
	public void aLikeAnsweredWithoutJsonIsSaidToHaveFailed() {
		MainActivity main = neighboursTab().get();
		ZDevListView list = posts(main, 2);
		// The like endpoint answers a plain word instead of JSON; the app must report failure and
		// let the button be tapped again.
		backend.register("topic/addTopicHeart.htm", (p, s) -> "busy");
		Button like = row(list, 1).findViewById(R.id.zan_btn);
		like.performClick();
		waitForToast("点赞失败");
		assertTrue(like.isClickable());
	}

	@Test
	public void aReplyTheServerRefusesIsTakenBack() {
		MainActivity main = neighboursTab().get();
		ZDevListView list = posts(main, 2);
		synchronized (backend.store()) {
			// With the post gone from the store the server refuses the reply.
			backend.store().table("topics").remove(backend.store().find("topics", "topicId", "1211"));
		}
		row(list, 1).findViewById(R.id.hf_btn).performClick();
		((EditText) shown(main, R.id.huf_etext)).setText("我也想借");
		shown(main, R.id.commit_btn).performClick();
		// The reply shows at once as a third one; after the refusal it is taken back to two, and
		// its text stays in the field for another try.
		assertEquals(3, post(list, 1).replyList.size());
		waitForToast("帖子不存在");
		assertEquals(2, post(list, 1).replyList.size());
		assertEquals("我也想借", ((EditText) shown(main, R.id.huf_etext)).getText().toString());
	}

	// ---- 4. photos full screen

	@Test
	public void aPostsPhotosOpenFullScreenAndPage() {
		MainActivity main = neighboursTab().get();
		ZDevListView list = posts(main, 2);
		GridView grid = row(list, 0).findViewById(R.id.img_gridview);
		// The first post has three photos; tapping the second opens the viewer with all three
		// URLs.
		assertEquals(3, grid.getChildCount());
		grid.getChildAt(1).findViewById(R.id.flow_item_Img).performClick();
		Intent open = nextStarted(main);
		assertEquals(PicHuaDongActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(3, open.getStringArrayListExtra("picList").size());

		// it opens at the tapped photo
		PicHuaDongActivity pictures = start(PicHuaDongActivity.class, open);
		// Opened at index 1, the title reads 2 of 3.
		assertEquals("2  of  3", text(pictures, R.id.head_title));
		ImageView shownPhoto = pictures.findViewById(R.id.flow_item_Img);
		// zoomable: PhotoView's attacher drives the picture by a matrix
		assertEquals(ImageView.ScaleType.MATRIX, shownPhoto.getScaleType());
		// A left swipe moves on to the next photo.
		swipeLeft(pictures.findViewById(R.id.main_viewflow));
		// the page slides over while the screen is drawn
		View screen = pictures.getWindow().getDecorView();
		// An offscreen bitmap the size of the window, to draw into while waiting.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		// Each poll draws the window before reading the title, so anything that advances with
		// drawing gets its turn.
		waitFor(() -> {
			screen.draw(canvas);
			return text(pictures, R.id.head_title).equals("3  of  3");
		});
	}

	/** Drags the view's content from right to left. */
	private static void swipeLeft(View view) {
		long time = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		float w = view.getWidth();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		// Five events 20 ms apart at mid-height: down at 90% of the width, moves to 80%, 50% and
		// 10%, up at 10%; a 480-wide view gives 432, 384, 240, 48 and 48.
		float[] xs = { w * 0.9f, w * 0.8f, w * 0.5f, w * 0.1f, w * 0.1f };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], xs[i], y, 0);
			view.dispatchTouchEvent(event);
			// Events obtained from the pool are recycled once dispatched.
			event.recycle();
		}
	}

	// ---- 5. private letters

	/** The letters list, opened from the my tab. */
	private static PrivateLetterActivity letters() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.navig_btn_my).performClick();
		ShadowLooper.idleMainLooper();
		// On the my tab, bill_btn fires the intent that opens the letters list.
		shown(main, R.id.bill_btn).performClick();
		return start(PrivateLetterActivity.class, nextStarted(main));
	}

	private static BBKPrivateLetter.ResultsList letter(AdapterView<?> list, int position) {
		return (BBKPrivateLetter.ResultsList) list.getItemAtPosition(position);
	}

	/** Adds a letter to the store, as a neighbour sent it. */
	private void addLetter(String from, String to, String content) {
		JsonObject letter = new JsonObject();
		// nanoTime keeps the ids of letters added within one test apart.
		letter.addProperty("msgId", "l" + System.nanoTime());
		letter.addProperty("senderId", from);
		letter.addProperty("receiverId", to);
		letter.addProperty("content", content);
		// Sent now, so it is the newest letter once the list refreshes.
		letter.addProperty("sendTime", System.currentTimeMillis());
		add("letters", letter);
	}

	/** The letters the store holds from one user to another. */
	private int lettersFromTo(String from, String to) {
		int count = 0;
		for (JsonElement letter : backend.store().filter("letters", "senderId", from)) {
			// Letters are filtered by sender in the store, then counted only when addressed to the
			// given receiver.
			count += letter.getAsJsonObject().get("receiverId").getAsString().equals(to) ? 1 : 0;
		}
		return count;
	}

	@Test
	public void lettersListRefreshConversationAndReply() {
		PrivateLetterActivity letters = letters();
		ZDevListView list = letters.findViewById(R.id.activity_list);
		waitFor(() -> rows(list) == 1);
		// One conversation, with 小李, showing its latest letter.
		assertEquals("小李", letter(list, 0).ruserName);
		assertEquals("好啊,几点?", letter(list, 0).content);

		addLetter("2", "1", "七点,球场见");
		pullToRefresh(letters.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		// The letter added before the pull becomes the conversation's latest.
		assertEquals("七点,球场见", letter(list, 0).content);

		list.performItemClick(row(list, 0), 0, 0);
		PrivateLetter_DetailedActivity talk = start(PrivateLetter_DetailedActivity.class, nextStarted(letters));
		assertEquals("小李", text(talk, R.id.head_title));
		ZDevListView messages = talk.findViewById(R.id.activity_list);
		// Three messages in the conversation, the just-added one among them.
		waitFor(() -> rows(messages) == 3);
		((EditText) talk.findViewById(R.id.content_ed)).setText("好的,不见不散");
		talk.findViewById(R.id.huifu_btn).performClick();
		waitForToast("发送成功");
		waitFor(() -> rows(messages) == 4);
		// The reply heads the list as the newest, under the sender's name 老张, and two letters from
		// 1 to 2 are then stored, so one was there before.
		assertEquals("好的,不见不散", letter(messages, 0).content);
		assertEquals("老张", letter(messages, 0).ruserName);
		assertEquals(2, lettersFromTo("1", "2"));
	}

	@Test
	public void aNewLetterFromTheListAPostsAuthorAndAWebPage() {
		PrivateLetterActivity letters = letters();
		letters.findViewById(R.id.head_service).performClick();
		AddPrivateLetterActivity write = start(AddPrivateLetterActivity.class, nextStarted(letters));
		((EditText) write.findViewById(R.id.shoujinicheng)).setText("13800000002");
		((EditText) write.findViewById(R.id.privateletter)).setText("你家的快递在我这");
		// Sending to 小李's phone succeeds, clears the text and makes two letters from 1 to 2.
		write.findViewById(R.id.fasong).performClick();
		waitForToast("成功");
		assertEquals("", ((EditText) write.findViewById(R.id.privateletter)).getText().toString());
		assertEquals(2, lettersFromTo("1", "2"));

		// a post's author: the neighbour's avatar on the neighbours tab
		MainActivity main = neighboursTab().get();
		ZDevListView list = posts(main, 2);
		// Tapping the neighbour's avatar on row 1 opens a letter to the post's author, with the
		// recipient named and the phone field hidden.
		row(list, 1).findViewById(R.id.avatar).performClick();
		AddPrivateLetter2Activity toAuthor = start(AddPrivateLetter2Activity.class, nextStarted(main));
		assertEquals("小李", text(toAuthor, R.id.shoujianren));
		assertFalse(toAuthor.findViewById(R.id.shoujinicheng).isShown());
		((EditText) toAuthor.findViewById(R.id.privateletter)).setText("梯子在我家门口");
		toAuthor.findViewById(R.id.fasong).performClick();
		waitFor(() -> lettersFromTo("1", "2") == 3);

		// a web page's contact button
		Intent page = new Intent().putExtra("url", "http://www.service.example/b/2").putExtra("phone", "13800000002")
				.putExtra("cellName", "阳光花园").putExtra("buildingName", "2号楼").putExtra("numberName", "201室");
		OnlineBuyActivity1 offer = start(OnlineBuyActivity1.class, page);
		offer.findViewById(R.id.head_service).performClick();
		AddPrivateLetterActivity1 contact = start(AddPrivateLetterActivity1.class, nextStarted(offer));
		assertEquals("13800000002", ((EditText) contact.findViewById(R.id.shoujinicheng)).getText().toString());
		((EditText) contact.findViewById(R.id.privateletter)).setText("自行车还在吗?");
		contact.findViewById(R.id.fasong).performClick();
		waitFor(() -> lettersFromTo("1", "2") == 4);
	}

	@Test
	public void aLetterNeedsRecipientAndTextNotMeAndAKnownPhone() {
		logIn("13800000001", "123456");
		AddPrivateLetterActivity write = start(AddPrivateLetterActivity.class, new Intent());
		EditText to = write.findViewById(R.id.shoujinicheng);
		EditText content = write.findViewById(R.id.privateletter);
		content.setText("你好");
		// Checks come in order: recipient given, not oneself, content given, then the server's
		// lookup of the phone; the first three toasts are read at once, the last is awaited.
		write.findViewById(R.id.fasong).performClick();
		assertEquals("收件人不能为空", ShadowToast.getTextOfLatestToast());
		to.setText("13800000001");
		write.findViewById(R.id.fasong).performClick();
		assertEquals("收信人不能为本人", ShadowToast.getTextOfLatestToast());
		to.setText("13800000009");
		content.setText("");
		write.findViewById(R.id.fasong).performClick();
		assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());
		content.setText("你好");
		write.findViewById(R.id.fasong).performClick();
		waitForToast("收信人不存在");
		// The typed phone survives the refusal, and the store keeps its two letters.
		assertEquals("13800000009", to.getText().toString());
		assertEquals(2, backend.store().table("letters").size());
	}

	// ---- 6. a neighbour's profile

	@Test
	public void aNeighboursProfileFromTheLettersList() {
		PrivateLetterActivity letters = letters();
		ZDevListView list = letters.findViewById(R.id.activity_list);
		waitFor(() -> rows(list) == 1);
		// The avatar on the conversation row opens that neighbour's profile.
		row(list, 0).findViewById(R.id.avatar).performClick();
		PersonalDataActivity profile = start(PersonalDataActivity.class, nextStarted(letters));
		assertEquals("小李的个人资料", text(profile, R.id.head_title));
		String page = texts(profile.getWindow().getDecorView());
		// Phone, community, building, unit and room must each appear somewhere in the page's text.
		for (String field : new String[] { "13800000002", "阳光花园", "2号楼", "2单元", "201室" }) {
			assertTrue(field, page.contains(field));
		}
		// bu_yes closes the profile.
		profile.findViewById(R.id.bu_yes).performClick();
		assertTrue(profile.isFinishing());
	}
}
