/*
 * Robolectric tests for the "my" part of the app: the my tab of the main screen, MyActivity,
 * profile and password editing, settings, version update, push notifications and the older home,
 * my and settings fragments. Each test logs a user in first, then clicks views and checks the
 * screens, toasts, dialogs and started intents that follow. Many tests also read or change the
 * backend's store to set up data or confirm what the server kept. Push tests reset and re-register
 * the push manager so its on or off state does not leak between tests. The class-level Downloads
 * shadow rewrites download queries so the completion receiver can look up columns by name.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.app.ZDevCaches;
import com.lanrilor.custom.view.ViewFlow;
import com.lanrilor.receive.ZDevCompleteReceiver;
import com.ralvedex.bbk.activity.AddHouseActivity;
import com.ralvedex.bbk.activity.BorrowGoodsActivity;
import com.ralvedex.bbk.activity.CircleOfFriendsActivity;
import com.ralvedex.bbk.activity.ComplaintActivity;
import com.ralvedex.bbk.activity.DepartmentActivity;
import com.ralvedex.bbk.activity.EMSActivity;
import com.ralvedex.bbk.activity.FangXingActivity;
import com.ralvedex.bbk.activity.HousingTransactionsActivity;
import com.ralvedex.bbk.activity.IntegralActivity2;
import com.ralvedex.bbk.activity.InviteActivity;
import com.ralvedex.bbk.activity.MyActivity;
import com.ralvedex.bbk.activity.MyHouseActivity;
import com.ralvedex.bbk.activity.MyInforActivity;
import com.ralvedex.bbk.activity.MyIntegralActivity;
import com.ralvedex.bbk.activity.OnlineBuyActivity;
import com.ralvedex.bbk.activity.OrderListActivity;
import com.ralvedex.bbk.activity.PassActivity;
import com.ralvedex.bbk.activity.PrivateLetterActivity;
import com.ralvedex.bbk.activity.RepairsActivity;
import com.ralvedex.bbk.activity.RepairsDetailActivity;
import com.ralvedex.bbk.activity.SettingActivity;
import com.ralvedex.bbk.activity.SuitDetailActivity;
import com.ralvedex.bbk.activity.SwitchHouseActivity;
import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.main.WelcomeActivity;
import com.ralvedex.bbk.activity.property.BillActivity;
import com.ralvedex.bbk.activity.property.GuiTiServiceActivity;
import com.ralvedex.bbk.activity.property.InformActivity;
import com.ralvedex.bbk.activity.property.SuggestionActivity;
import com.ralvedex.bbk.api.TopicApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.bean.Advertisement;
import com.ralvedex.bbk.fragment.BBKMainFragment;
import com.ralvedex.bbk.fragment.BBKMyFragment;
import com.ralvedex.bbk.fragment.BBKSettringFragment;
import com.ralvedex.bbk.fragment.MyFragment;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushManager;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The my tab and MyActivity, my info, settings, updates, push messages and the older home/my/settings fragments. */
@Config(shadows = MyTest.Downloads.class)
public class MyTest extends AppTestBase {

	// 1. 我的: 积分, 新回复, 换头像, 各行入口, 注销

	@Test
	public void myTabShowsPointsAndItsRowsOpenTheirScreens() {
		logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View tab = myTab(main);
		TextView points = tab.findViewById(R.id.integral);
		// The points arrive asynchronously from the backend, so waitFor polls until the label
		// reads 120 points before any click is checked.
		waitFor(() -> "120积分".equals(points.getText().toString()));
		// The header is one text holding house, nickname and phone, ending in a newline, so the
		// whole string must match exactly.
		assertTrue(texts(tab).contains("阳光花园 1号楼 1单元 101室 老张\n手机号码：13800000001\n"));
		// rows and screens are parallel arrays: index i pairs a clickable row with the activity it
		// must start, so both must hold the same count (eight here) or the loop runs past the
		// shorter one.
		int[] rows = { R.id.actionbar_left, R.id.reply, R.id.fangxing_btn, R.id.jifen, R.id.call, R.id.re_cipher,
				R.id.bill_btn, R.id.houseqie_button };
		Class<?>[] screens = { SettingActivity.class, CircleOfFriendsActivity.class, FangXingActivity.class,
				IntegralActivity2.class, DepartmentActivity.class, MyInforActivity.class, PrivateLetterActivity.class,
				SwitchHouseActivity.class };
		for (int i = 0; i < rows.length; i++) {
			tab.findViewById(rows[i]).performClick();
			Intent next = nextStarted(main);
			// The intent each click starts is compared by component class name, so extras or flags
			// on it do not affect this check.
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Only the points row passes the value on, as the string "120" taken from the same
			// figure the label shows as "120积分".
			if (rows[i] == R.id.jifen) {
				assertEquals("120", next.getStringExtra("integral"));
			}
		}
	}

	@Test
	public void myScreenShowsTodaysRepliesAndPointsAndOpensItsRows() {
		logIn("13800000001", "123456");
		// a neighbour answers a post today
		new TopicApi().addTopicReply("1211", "2", "我也有一把");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		TextView replies = my.findViewById(R.id.friend_count);
		TextView points = my.findViewById(R.id.integral);
		// Both labels are waited on in one condition because the two loads may finish in either
		// order.
		waitFor(() -> "1条新回复".equals(replies.getText().toString()) && "120积分".equals(points.getText().toString()));
		int[] rows = { R.id.invite_btn, R.id.jifen, R.id.houseqie_button, R.id.my_order };
		Class<?>[] screens = { InviteActivity.class, MyIntegralActivity.class, SwitchHouseActivity.class,
				OrderListActivity.class };
		for (int i = 0; i < rows.length; i++) {
			my.findViewById(rows[i]).performClick();
			Intent next = nextStarted(my);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (rows[i] == R.id.jifen) {
				assertEquals("120", next.getStringExtra("integral"));
			}
		}
		// The back button in the header must finish the screen rather than start another.
		my.findViewById(R.id.head_return).performClick();
		assertTrue(my.isFinishing());
	}

	@Test
	public void avatarFromGalleryOrCameraIsUploadedKeptAndShown() throws Exception {
		AppContext app = logIn("13800000001", "123456");
		// the my tab: a picture chosen in the gallery
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View tab = myTab(main);
		tab.findViewById(R.id.head_img).performClick();
		// The head image opens a picture dialog; pic_btn_xc is the gallery choice, which must
		// start an ACTION_PICK intent.
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_btn_xc).performClick();
		Intent gallery = nextStarted(main);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File chosen = new File(main.getCacheDir(), "gallery.jpg");
		// A real 30 by 30 JPEG is written so decoding gives a bitmap of known size that
		// assertShows can check later.
		ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", chosen);
		// The file's uri is fed back as the gallery's result, as if the user had picked it.
		shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
		// A photo path ending in .jpg means the upload has finished and the client has taken the
		// path the server returned.
		waitFor(() -> app.loginUser.photoFull.endsWith(".jpg"));
		String photo = app.loginUser.photoFull;
		assertEquals(photoOf("1"), photo);
		// The stored login user must carry the new path too, so the photo survives a restart.
		assertTrue(PreferenceStore.getString(app, "loginUser").contains(photo));
		assertShows(tab.findViewById(R.id.head_img), 30, 30);

		// MyActivity: the picture from the server, then one taken with the camera, shown as taken
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		ImageView head = my.findViewById(R.id.head_img);
		// A fresh MyActivity loads the uploaded picture, so it shows the same 30 by 30 image.
		assertShows(head, 30, 30);
		my.findViewById(R.id.re_head).performClick();
		takePhoto(my);
		// The path changes only once the camera picture has been uploaded.
		waitFor(() -> !photo.equals(app.loginUser.photoFull));
		assertEquals(photoOf("1"), app.loginUser.photoFull);
		// The camera picture is 40 by 20, unlike the gallery's 30 by 30, so this size proves the
		// new image replaced the old one in the view.
		assertShows(head, 40, 20);
	}

	@Test
	public void avatarUploadFailureIsReportedAndThePhotoKept() throws Exception {
		AppContext app = logIn("13800000001", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		TextView points = my.findViewById(R.id.integral);
		waitFor(() -> "120积分".equals(points.getText().toString()));
		// The initial loads are awaited first, so stopping the backend fails only the upload that
		// follows.
		backend.stop();
		my.findViewById(R.id.head_img).performClick();
		takePhoto(my);
		waitForToast("请求失败");
		// After the failed upload the client keeps the avatar path it had at login.
		assertEquals("http://www.service.example/img/avatar1", app.loginUser.photoFull);
	}

	@Test
	public void cancelledCameraLeavesTheAvatarAsItWas() throws Exception {
		AppContext app = logIn("13800000001", "123456");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.head_img).performClick();
		takePhoto(my);
		// The first camera upload must finish before the cancelled retry, so there is a new path
		// to compare against.
		waitFor(() -> !"http://www.service.example/img/avatar1".equals(app.loginUser.photoFull));
		String photo = app.loginUser.photoFull;
		// the camera opened again comes back cancelled: the last picture's file is not sent again
		my.findViewById(R.id.head_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_btn_pz).performClick();
		// A cancelled camera returns RESULT_CANCELED with no data intent.
		shadowOf(my).receiveResult(nextStarted(my), Activity.RESULT_CANCELED, null);
		// The picture dialog must be closed even though nothing was taken.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Pending work is run here so a resend of the earlier file would already have changed the
		// path before the checks below.
		idle();
		assertEquals(photo, app.loginUser.photoFull);
		// The server's copy matches as well, so nothing was uploaded a second time.
		assertEquals(photo, photoOf("1"));
	}

	@Test
	public void logOutAfterConfirmingClearsTheLoginAndOpensLogin() {
		AppContext app = logIn("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View tab = myTab(main);
		tab.findViewById(R.id.actionbar_right).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认是否注销?"));
		// Declining leaves the session untouched; the user id is still 1.
		confirm.findViewById(R.id.dialog_no_btn).performClick();
		assertEquals("1", app.loginUser.regUserId);
		tab.findViewById(R.id.actionbar_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
		assertNull(app.loginUser);
		assertNull(app.currentHouse);
		// The stored login user is cleared as well as the in-memory one, so the next launch has no
		// session.
		assertEquals("", PreferenceStore.getString(app, "loginUser"));
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
	}

	// 2. 个人资料修改

	@Test
	public void nicknameChangeIsKept() {
		AppContext app = logIn("13800000001", "123456");
		MyInforActivity infor = Robolectric.buildActivity(MyInforActivity.class).setup().get();
		EditText nick = infor.findViewById(R.id.nick_name);
		assertEquals("老张", nick.getText().toString());
		nick.setText("张老三");
		infor.findViewById(R.id.head_service).performClick();
		waitForToast("修改成功");
		assertEquals("张老三", backend.store().find("users", "regUserId", "1").get("nickName").getAsString());
		assertEquals("张老三", app.loginUser.nickName);
		assertTrue(PreferenceStore.getString(app, "loginUser").contains("张老三"));
		// A nickname-only change stays on the screen; no activity is started.
		assertNull(nextStarted(infor));
	}

	@Test
	public void afterAPasswordChangeOnlyTheNewPasswordLogsIn() {
		AppContext app = logIn("13800000001", "123456");
		// fillInfo takes nickname, old password, new password and the repeated new password, in
		// that order.
		MyInforActivity infor = fillInfo("老张", "123456", "abc12345", "abc12345");
		infor.findViewById(R.id.head_service).performClick();
		waitForToast("修改成功");
		// A password change ends the session and sends the user back to login.
		assertNull(app.loginUser);
		assertTrue(infor.isFinishing());
		assertEquals(LoginActivity.class.getName(), nextStarted(infor).getComponent().getClassName());

		// The old password is now refused by the server with a wrong-password toast.
		logInOnScreen("13800000001", "123456");
		waitForToast("密码错误");
		LoginActivity login = logInOnScreen("13800000001", "abc12345");
		waitForToast("登陆成功");
		assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
	}

	@Test
	public void infoMistakesAreRefused() {
		logIn("13800000001", "123456");
		// forms and refusals are parallel: an empty nickname, a five-character new password, a
		// mismatched repeat, and a new password equal to the old one. Each toast is read right
		// after the click, so these checks must happen on the device before any request.
		String[][] forms = { { "", "", "", "" }, { "老张", "123456", "12345", "12345" },
				{ "老张", "123456", "abc12345", "abc12346" }, { "老张", "123456", "123456", "123456" } };
		String[] refusals = { "请输入昵称", "输入六位以上的新密码", "两次密码输入不一致", "原始密码和新密码不能一致" };
		for (int i = 0; i < forms.length; i++) {
			fillInfo(forms[i][0], forms[i][1], forms[i][2], forms[i][3]).findViewById(R.id.head_service).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
		}
		// a wrong old password: the server refuses, nothing changes
		MyInforActivity wrong = fillInfo("老张", "111111", "abc12345", "abc12345");
		wrong.findViewById(R.id.head_service).performClick();
		waitForToast("原始密码错误");
		// The server's stored password is unchanged after the refusal.
		assertEquals("123456", backend.store().find("users", "regUserId", "1").get("password").getAsString());
		assertNull(nextStarted(wrong));
	}

	// 3. 设置

	@Test
	public void pushSwitchTurnsPushOffAndOnAndIsKept() {
		logIn("13800000001", "123456");
		// Resetting and registering here makes push start on, whatever earlier tests left behind.
		XGPushManager.reset();
		XGPushManager.registerPush(AppContext.getInstance());
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// One click on a switch that starts on turns push off and shows a warning toast.
		setting.findViewById(R.id.main_myslipswitch).performClick();
		assertFalse(XGPushManager.isRegistered());
		assertEquals("关闭后将收不到重要消息，请注意", ShadowToast.getTextOfLatestToast());
		// a new settings screen starts with the switch off: one click turns push on again
		setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.main_myslipswitch).performClick();
		assertTrue(XGPushManager.isRegistered());
		assertEquals(1, setting.getSharedPreferences("setting", 0).getInt("isClose", 0));
	}

	@Test
	public void clearCacheDeletesTheCachedFiles() throws Exception {
		logIn("13800000001", "123456");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The file is placed in the external cache directory, which is where clearing must delete
		// it.
		File cached = new File(setting.getExternalCacheDir(), "old.jpg");
		assertTrue(cached.createNewFile());
		setting.findViewById(R.id.clear_cache_ll).performClick();
		waitForToast("已清理");
		assertFalse(cached.exists());
	}

	@Test
	public void settingRowsOpenTheirScreens() {
		logIn("13800000001", "123456");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The screen shows the app's version label.
		assertTrue(texts(setting.getWindow().getDecorView()).contains("示例家园1.0@ExampleCo"));
		// The pairs follow the current wiring; for example, the my_order row opens
		// AddHouseActivity.
		int[] rows = { R.id.house_family, R.id.my_order, R.id.suggestion_btn };
		Class<?>[] screens = { MyHouseActivity.class, AddHouseActivity.class, SuggestionActivity.class };
		for (int i = 0; i < rows.length; i++) {
			setting.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(setting).getComponent().getClassName());
		}
		setting.findViewById(R.id.actionbar_left).performClick();
		assertTrue(setting.isFinishing());
	}

	// 4. 版本更新

	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() {
		// Raising the backend's version row to code 2 and name 1.1 before login makes the app see
		// a newer version at start and in settings.
		JsonObject version = backend.store().table("version").get(0).getAsJsonObject();
		version.addProperty("versionCode", 2);
		version.addProperty("versionName", "1.1");
		logIn("13800000001", "123456");
		// quietly at start: offered, put off
		Robolectric.buildActivity(MainActivity.class).setup();
		waitFor(() -> offered("发现新版本1.1, 是否下载更新?"));
		// Postponing at start must not stop the settings check from offering the update again.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_no_btn).performClick();
		// asked in the settings: offered, downloaded
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.version_btn).performClick();
		waitFor(() -> offered("发现新版本1.1, 是否下载更新?"));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
		AppContext app = (AppContext) AppContext.getInstance();
		DownloadManager downloads = (DownloadManager) app.getSystemService(DownloadManager.class);
		// the receiver registered for the download: after the manifest's
		ZDevCompleteReceiver installer = null;
		// The loop keeps the last receiver returned for the completion action, taken to be the one
		// registered at runtime after the manifest's; the cast fails if it is not a
		// ZDevCompleteReceiver.
		for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))) {
			installer = (ZDevCompleteReceiver) receiver;
		}
		// The receiver's downloadId is the id of the request the app enqueued, which is used to
		// fetch that request from the shadow download manager.
		long id = installer.downloadId;
		DownloadManager.Request request = shadowOf(downloads).getRequest(id);
		ShadowDownloadManager.ShadowRequest download = Shadow.extract(request);
		assertEquals("http://www.service.example/app/app.apk", download.getUri().toString());
		// the download manager finishes and says so
		download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Idling the main looper delivers the broadcast so the receiver can start the installer.
		ShadowLooper.idleMainLooper();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer must open the downloaded file's uri as an Android package archive.
		assertEquals(downloads.getUriForDownloadedFile(id), install.getData());
	}

	@Test
	public void askedWithNothingNewerItSaysSo() {
		logIn("13800000001", "123456");
		SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
		setting.findViewById(R.id.version_btn).performClick();
		waitForToast("当前已是最新版本");
		// With no newer version, nothing may be enqueued for download.
		assertEquals(0, shadowOf((DownloadManager) setting.getSystemService(DownloadManager.class)).getRequestCount());
	}

	// 5. 推送消息

	@Test
	public void eachPushMessagePostsANotificationOpeningItsScreenOverMain() throws Exception {
		AppContext app = logIn("13800000001", "123456");
		XGPushManager.reset();
		XGPushManager.registerPush(app);
		// messages and screens are parallel: notice, express, repair, suit and an unknown type,
		// each mapped to the screen its notification tap must open.
		String[] messages = { "{\"type\":\"notice\",\"url\":\"app/pushDetail.htm?pushId=501\"}",
				"{\"type\":\"express\"}", "{\"type\":\"repair\",\"id\":\"88\"}", "{\"type\":\"suit\",\"id\":\"99\"}",
				"{\"type\":\"other\"}" };
		Class<?>[] screens = { OnlineBuyActivity.class, GuiTiServiceActivity.class, RepairsDetailActivity.class,
				SuitDetailActivity.class, WelcomeActivity.class };
		for (int i = 0; i < messages.length; i++) {
			Intent[] tap = push("新消息" + i, messages[i]);
			// The tap starts two intents, main first, so the target screen opens with main beneath
			// it.
			assertEquals(MainActivity.class.getName(), tap[0].getComponent().getClassName());
			assertEquals(screens[i].getName(), tap[1].getComponent().getClassName());
		}
		// The relative url in the message is sent on with a server base in front of it.
		assertEquals("http://www.property-portal.example/community_api/app/pushDetail.htm?pushId=501",
				push("物业通知", messages[0])[1].getStringExtra("url"));
		assertEquals("88", push("报修", messages[2])[1].getStringExtra("repairWorkId"));
		// The suit id is passed under the same repairWorkId extra as a repair id.
		assertEquals("99", push("投诉", messages[3])[1].getStringExtra("repairWorkId"));

		File cached = new File(app.getCacheDir(), "old.jpg");
		assertTrue(cached.createNewFile());
		// A clearCache message deletes files in the cache directory and its tap opens Welcome.
		assertEquals(WelcomeActivity.class.getName(), push("清除缓存", "{\"type\":\"clearCache\"}")[1].getComponent().getClassName());
		assertFalse(cached.exists());
	}

	@Test
	public void pushMessagesWithBadContentOpenWelcome() {
		AppContext app = logIn("13800000001", "123456");
		XGPushManager.reset();
		XGPushManager.registerPush(app);
		// Content that is not valid JSON, and JSON with no type, both fall back to Welcome.
		assertEquals(WelcomeActivity.class.getName(), push("坏消息", "{type:")[1].getComponent().getClassName());
		assertEquals(WelcomeActivity.class.getName(), push("无类型", "{\"url\":\"x\"}")[1].getComponent().getClassName());
	}

	// 6. 旧的首页, 我的, 设置 fragments (无宿主)

	@Test
	public void olderFragmentsLoadTheirDataAndOpenTheirScreens() {
		AppContext app = logIn("13800000001", "123456");
		FragmentActivity home = host(new BBKMainFragment());
		TextView notice = home.findViewById(R.id.infor_text);
		// Both the notice text and at least one slide in the view flow must load before the rows
		// are checked.
		waitFor(() -> "小区停水通知".equals(notice.getText().toString()) && ((ViewFlow) home.findViewById(R.id.main_viewflow)).getChildCount() > 0);
		home.findViewById(R.id.inform_linear).performClick();
		// The notice row opens its detail with a full url built from the pushed path.
		assertEquals("http://www.community-app.example/api/app/pushDetail.htm?pushId=501", nextStarted(home).getStringExtra("url"));
		opens(home, new int[] { R.id.inform_btn, R.id.cell_phone, R.id.repairs_btn, R.id.complaint_btn, R.id.borrowGood_btn,
				R.id.ems_btn, R.id.pass_btn, R.id.hous_btn, R.id.bill_btn }, InformActivity.class, DepartmentActivity.class,
				RepairsActivity.class, ComplaintActivity.class, BorrowGoodsActivity.class, EMSActivity.class,
				PassActivity.class, HousingTransactionsActivity.class, BillActivity.class);

		FragmentActivity my = host(new BBKMyFragment());
		// The my fragment shows nickname with phone in brackets, and the house without its unit.
		assertEquals("老张(13800000001)", ((TextView) my.findViewById(R.id.username)).getText().toString());
		assertEquals("阳光花园 1号楼 101室", ((TextView) my.findViewById(R.id.userbuild)).getText().toString());
		opens(my, new int[] { R.id.invite_btn, R.id.ems_button, R.id.fangxing_btn, R.id.house_family, R.id.my_infor,
				R.id.houseqie_button, R.id.my_order }, InviteActivity.class, EMSActivity.class, FangXingActivity.class,
				MyHouseActivity.class, MyInforActivity.class, SwitchHouseActivity.class, OrderListActivity.class);

		FragmentActivity setting = host(new BBKSettringFragment());
		// The settings fragment caches its ads under the "setting" key of slideCache; the wait
		// ends when the first ad has the expected name.
		waitFor(() -> {
			Advertisement ads = (Advertisement) ZDevCaches.getInstance(app, "slideCache").getAsObject("setting");
			return ads != null && "设置页广告".equals(ads.data.get(0).adName);
		});
		opens(setting, new int[] { R.id.guanyu_btn, R.id.chpassword_btn }, OnlineBuyActivity.class, MyInforActivity.class);
		XGPushManager.reset();
		XGPushManager.registerPush(app);
		// As on SettingActivity, the switch turns registered push off.
		setting.findViewById(R.id.main_myslipswitch).performClick();
		assertFalse(XGPushManager.isRegistered());
		setting.findViewById(R.id.logout_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes_btn).performClick();
		assertNull(app.loginUser);
		assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
	}

	// helpers

	/** The my tab of the main screen, opened. */
	private static View myTab(MainActivity main) {
		// After the tab click the main looper is idled, so the fragment transaction commits before
		// the fragment is looked up.
		main.findViewById(R.id.navig_btn_my).performClick();
		ShadowLooper.idleMainLooper();
		Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
		// The content area must hold a MyFragment; its root view is what the tests search.
		assertTrue(tab instanceof MyFragment);
		return tab.getView();
	}

	/** The user's photo as the server keeps it. */
	private String photoOf(String regUserId) {
		// Reads photoFull from the backend's users table for the given user id.
		return backend.store().find("users", "regUserId", regUserId).get("photoFull").getAsString();
	}

	/** Waits for the view to show a picture of that size. */
	private static void assertShows(ImageView view, int width, int height) {
		waitFor(() -> {
			// Only a BitmapDrawable counts; any other drawable is treated as not shown yet and
			// waitFor keeps polling.
			Bitmap shown = view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
			return shown != null && shown.getWidth() == width && shown.getHeight() == height;
		});
	}

	private static MyInforActivity fillInfo(String nickName, String oldPassword, String newPassword, String repeat) {
		// Each call builds a new screen, and the four fields overwrite whatever it loaded.
		MyInforActivity infor = Robolectric.buildActivity(MyInforActivity.class).setup().get();
		((EditText) infor.findViewById(R.id.nick_name)).setText(nickName);
		((EditText) infor.findViewById(R.id.original_password)).setText(oldPassword);
		((EditText) infor.findViewById(R.id.new_passworld)).setText(newPassword);
		((EditText) infor.findViewById(R.id.repeat_passwrold)).setText(repeat);
		return infor;
	}

	/** Whether the latest dialog shows that text. */
	private static boolean offered(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The latest dialog may be missing or already dismissed, so both cases give false and
		// waitFor keeps polling.
		return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text);
	}

	/** The push receiver the manifest registers. */
	private static XGPushBaseReceiver pushReceiver() {
		// The first receiver for the push action that is an XGPushBaseReceiver is used.
		for (BroadcastReceiver receiver : shadowOf(AppContext.getInstance())
				.getReceiversForIntent(new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE))) {
			if (receiver instanceof XGPushBaseReceiver) {
				return (XGPushBaseReceiver) receiver;
			}
		}
		// With no such receiver the test fails at once rather than delivering nowhere.
		throw new AssertionError("no push receiver registered");
	}

	/** Delivers a text message as the push service would; gives the intents a tap on its notification starts. */
	private static Intent[] push(String title, String customContent) {
		AppContext app = (AppContext) AppContext.getInstance();
		// The delivery must succeed; a false result fails the test before any notification is
		// read.
		assertTrue(XGPushManager.deliverTextMessage(app, pushReceiver(), title, "内容", customContent));
		// Every message is posted under notification id 1000, so each push replaces the previous
		// one and the title check confirms the latest arrived.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
				.getNotification(1000);
		assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The saved intents of the notification's content intent are what a tap would start, in
		// order.
		return shadowOf(notification.contentIntent).getSavedIntents();
	}

	/**
	 * buttons and screens are parallel; each click must start the screen at the same index.
	 */
	private static void opens(Activity activity, int[] buttons, Class<?>... screens) {
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
		}
	}

	/**
	 * The download list as the system's download provider answers it: Robolectric's own answers a few columns by
	 * index only, this one names the columns a reader walks through (id, local file, status).
	 */
	@Implements(DownloadManager.class)
	public static class Downloads extends ShadowDownloadManager {
		@Override
		@Implementation
		protected Cursor query(DownloadManager.Query query) {
			// Rows are read from Robolectric's own answer and copied into a cursor with named
			// columns.
			Cursor found = super.query(query);
			// The columns are the three a reader walks through: id, local uri and status.
			MatrixCursor named = new MatrixCursor(new String[] { DownloadManager.COLUMN_ID,
					DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_STATUS });
			while (found.moveToNext()) {
				named.addRow(new Object[] { found.getLong(found.getColumnIndex(DownloadManager.COLUMN_ID)),
						found.getString(found.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)),
						found.getInt(found.getColumnIndex(DownloadManager.COLUMN_STATUS)) });
			}
			// The original cursor is closed once its rows are copied; only the named copy is
			// returned.
			found.close();
			return named;
		}
	}
}
