/*
 * Covers door keys: PushPlateSeeActivity fetches the user's keys and keeps them in PreferenceStore
 * under "keyinfo", and PushPlateActivity lists the kept keys and opens a door over Bluetooth to a
 * StandInLock. A successful open adds a row to the app's Records table in record.db and a log to
 * the backend's doorLogs. MainActivity uploads Records rows to doorOpens, then deletes them. The
 * door tests call keysKept first, because the door screen works from the kept keys. bluetooth and
 * network set the shadowed adapter and connectivity state, and newProcess clears the SDK's
 * BluetoothManager singleton before each test.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothManager;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.PushPlateActivity;
import com.ralvedex.bbk.activity.PushPlateApplyActivity;
import com.ralvedex.bbk.activity.PushPlateSeeActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.sqlite.OpenDoorRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Door keys: my keys, opening a door with one, the door records, applying for a key. */
public class DoorKeyTest extends AppTestBase {

	/** The SDK keeps its Bluetooth manager for the process: each test is a new process. */
	@Before
	public void newProcess() throws Exception {
		// The field is static, so it is read and set with a null target; nulling it makes the SDK
		// build a fresh manager, which then sees this test's shadowed adapter.
		Field manager = BluetoothManager.class.getDeclaredField("instance");
		manager.setAccessible(true);
		manager.set(null, null);
	}

	/** A copy of a table of the stand-in's store. */
	private JsonArray table(String name) {
		// The store is locked because the backend writes to it on its own thread, and the deep
		// copy keeps the returned array from changing while the test reads it.
		synchronized (backend.store()) {
			return backend.store().table(name).deepCopy();
		}
	}

	/** The app's door records (record.db). */
	private static SQLiteDatabase records() {
		// Each call opens a new helper on record.db, so the test sees whatever the app has
		// committed so far.
		return new OpenDoorRecord(RuntimeEnvironment.getApplication()).getWritableDatabase();
	}

	private static int count(SQLiteDatabase db) {
		// count(*) always yields exactly one row, so moveToFirst succeeds even when Records is
		// empty; try-with-resources closes the cursor.
		try (Cursor cursor = db.rawQuery("select count(*) from Records", null)) {
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	/** The texts of the list's row at that position. */
	private static String row(ListView list, int position) {
		// getView with a null convertView builds a fresh row view; the expected strings in the
		// tests show each text followed by a newline.
		return texts(list.getAdapter().getView(position, null, list));
	}

	/** The call dialog's question is confirmed: the activity started. */
	private static void assertCallsTheOffice(Activity screen) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).contains("是否拨打: 01088880001"));
		// The question must name 01088880001, and after yes the next started intent must call that
		// same number.
		dialog.findViewById(R.id.dialog_yes_btn).performClick();
		assertCalls("01088880001", nextStarted(screen));
	}

	/** The user's keys fetched and kept, as the key list screen does. */
	private void keysKept() {
		logIn("13800000001", "123456");
		PushPlateSeeActivity see = start(PushPlateSeeActivity.class);
		// Two rows show the fetch has answered, and by then the screen has also saved the keys
		// under keyinfo.
		waitFor(() -> rows(see.findViewById(R.id.list)) == 2);
	}

	/** The phone's Bluetooth on or off, the app allowed to use it. */
	private static void bluetooth(boolean on) {
		// Both runtime permissions are granted so that the newer Bluetooth permission checks pass
		// before the adapter state matters.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
				Manifest.permission.BLUETOOTH_SCAN);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(on);
	}

	/** Taps the key at that position on the door screen. */
	private static void tap(PushPlateActivity doors, int position) {
		ListView list = doors.findViewById(R.id.list);
		// The row view is built from the adapter rather than taken from the list, and the position
		// also serves as the item id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void network(boolean on) {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online is a connected Wi-Fi NetworkInfo; offline is no active network at all (null).
		shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void myKeysAreFetchedKeptAndListed() {
		logIn("13800000001", "123456");
		PushPlateSeeActivity see = start(PushPlateSeeActivity.class);
		ListView list = see.findViewById(R.id.list);
		waitFor(() -> rows(list) == 2);
		// Each row shows the key's name, its validity date and its kind, one line each.
		assertEquals("阳光花园东门\n有效期：2099-12-31\n大门\n", row(list, 0));
		assertEquals("1号楼电梯\n有效期：2099-12-31\n电梯\n", row(list, 1));
		assertTrue(PreferenceStore.getString(see, "keyinfo").contains("阳光花园东门"));

		see.findViewById(R.id.head_service).performClick();
		assertCallsTheOffice(see);

		// Asserted without waiting, because the door screen fills its list from the kept keyinfo
		// as it starts.
		PushPlateActivity doors = start(PushPlateActivity.class);
		ListView kept = doors.findViewById(R.id.list);
		assertEquals(2, rows(kept));
		assertEquals("阳光花园东门\n有效期：2099-12-31\n大门\n", row(kept, 0));
		doors.findViewById(R.id.push_chakan).performClick();
		started(doors, PushPlateSeeActivity.class);
	}

	@Test
	public void comingBackToMyKeysListsEachKeyOnce() {
		logIn("13800000001", "123456");
		ActivityController<PushPlateSeeActivity> see = Robolectric.buildActivity(PushPlateSeeActivity.class).setup();
		ListView list = see.get().findViewById(R.id.list);
		waitFor(() -> rows(list) == 2);
		ListAdapter first = list.getAdapter();
		// Going back through stop and restart to resume makes the screen load the keys again.
		see.pause().stop().restart().start().resume();
		// Waiting for a different adapter object shows the reload has happened; still two rows
		// then means the keys were replaced, not appended.
		waitFor(() -> list.getAdapter() != first);
		assertEquals(2, rows(list));
		assertEquals("1号楼电梯\n有效期：2099-12-31\n电梯\n", row(list, 1));
	}

	@Test
	public void noKeysIsSaid() {
		logIn("13800000002", "654321");
		start(PushPlateSeeActivity.class);
		waitForToast("暂无钥匙");
		// With no keys fetched, keyinfo reads back as an empty string, and the door screen then
		// asks the user to look for keys first.
		assertEquals("", PreferenceStore.getString(RuntimeEnvironment.getApplication(), "keyinfo"));
		start(PushPlateActivity.class);
		waitForToast("请先查看是否有钥匙");
	}

	@Test
	public void atStartMainKeepsTheKeysAndUploadsTheDoorRecordsThenClearsThem() {
		logIn("13800000001", "123456");
		// The time column holds seconds since the epoch; the upload is expected to send it as
		// yyyy-MM-dd HH:mm in the default time zone, hence the times-1000 value formatted below.
		records().execSQL("insert into Records(doornm,time) values(?,?)", new Object[] { "601", "1765850400" });
		start(MainActivity.class);
		waitFor(() -> table("doorOpens").size() == 1);
		JsonObject open = table("doorOpens").get(0).getAsJsonObject();
		assertEquals("601", open.get("pid").getAsString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1765850400000L)), open.get("time").getAsString());
		// The local row is deleted only once the upload has been stored, and keyinfo gains the
		// second key, as MainActivity also fetches the keys.
		waitFor(() -> count(records()) == 0);
		waitFor(() -> PreferenceStore.getString(RuntimeEnvironment.getApplication(), "keyinfo").contains("1号楼电梯"));
	}

	@Test
	public void offlineTheDoorRecordsAreKept() {
		logIn("13800000001", "123456");
		records().execSQL("insert into Records(doornm,time) values(?,?)", new Object[] { "601", "1765850400" });
		network(false);
		start(MainActivity.class);
		// idle runs what the start posted, so the checks see that nothing was sent and the row was
		// kept.
		idle();
		assertEquals(1, count(records()));
		assertEquals(0, table("doorOpens").size());
	}

	/** The application form, filled in and sent. */
	private static PushPlateApplyActivity apply(String name, String phone) {
		// Returned without waiting, so callers wait for the toast themselves.
		PushPlateApplyActivity apply = start(PushPlateApplyActivity.class);
		((EditText) apply.findViewById(R.id.edit_xingming)).setText(name);
		((EditText) apply.findViewById(R.id.edit_shouji)).setText(phone);
		apply.findViewById(R.id.push_shenqing).performClick();
		return apply;
	}

	@Test
	public void anApplicationForAKeyReachesTheOffice() {
		logIn("13800000001", "123456");
		PushPlateActivity doors = start(PushPlateActivity.class);
		doors.findViewById(R.id.push_shenqing).performClick();
		started(doors, PushPlateApplyActivity.class);
		doors.findViewById(R.id.head_service).performClick();
		assertCallsTheOffice(doors);

		PushPlateApplyActivity apply = apply("张三", "13800000001");
		waitForToast("申请成功");
		assertTrue(apply.isFinishing());
		// The application carries regUserId "1", the id of the logged-in user in the store.
		assertEquals("1", table("keyApplications").get(0).getAsJsonObject().get("regUserId").getAsString());

		PushPlateApplyActivity another = start(PushPlateApplyActivity.class);
		another.findViewById(R.id.head_service).performClick();
		assertCallsTheOffice(another);
	}

	@Test
	public void anApplicationWithoutANameOrWhileOneWaitsIsRefused() {
		logIn("13800000001", "123456");
		PushPlateApplyActivity unnamed = apply("", "13800000001");
		// The empty-name check gives its toast at once, so it is read without waiting.
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(unnamed.isFinishing());

		apply("张三", "13800000001");
		waitForToast("申请成功");
		PushPlateApplyActivity again = apply("张三", "13800000001");
		waitForToast("您的申请正在审核中");
		assertFalse(again.isFinishing());
		// The second application is refused while the first is under review, leaving exactly one
		// stored.
		assertEquals(1, table("keyApplications").size());
	}

	@Test
	public void aKeyOpensItsDoorAndTheOpenIsRecordedAndLogged() throws Exception {
		keysKept();
		bluetooth(true);
		// The lock is set up under the key's device address before the door screen is started and
		// a key is tapped.
		StandInLock lock = new StandInLock("00:A0:C9:14:60:10");
		PushPlateActivity doors = start(PushPlateActivity.class);
		tap(doors, 0);
		String request = lock.request();
		// Only the four-character prefix is checked; the bytes between prefix and suffix are the
		// sealed frame.
		assertTrue(request.startsWith("A8D3"));
		// the frame, as the lock unseals it with its key (its ssid filled with zeros), carries today's time
		Cipher lockKey = Cipher.getInstance("AES/ECB/PKCS5Padding");
		lockKey.init(Cipher.DECRYPT_MODE, new SecretKeySpec("MD601GATE0000000".getBytes(StandardCharsets.US_ASCII), "AES"));
		// The first four and last four characters are dropped, and ISO-8859-1 maps each char to
		// one byte, so the sealed bytes come back unchanged for decryption.
		byte[] sealed = request.substring(4, request.length() - 4).getBytes(StandardCharsets.ISO_8859_1);
		String frame = new String(lockKey.doFinal(sealed), StandardCharsets.ISO_8859_1);
		// Today's date in yyyyMMdd has to appear in the decrypted frame.
		assertTrue(frame.contains(new SimpleDateFormat("yyyyMMdd").format(new Date())));
		lock.answer(StandInLock.OPENED);
		waitForToast("开门成功，打开门的钥匙名为：阳光花园东门");
		// Exactly one open is recorded, with doornm 601, the key's pid.
		waitFor(() -> count(records()) == 1);
		try (Cursor row = records().rawQuery("select doornm from Records", null)) {
			row.moveToFirst();
			assertEquals("601", row.getString(0));
		}
		// the SDK's own log, at the address from the setting bbk.fixedHost
		waitFor(() -> table("doorLogs").size() == 1);
		JsonObject log = table("doorLogs").get(0).getAsJsonObject();
		assertEquals("0", log.get("flag").getAsString());
		// type holds the lock address without colons: 00:A0:C9:14:60:10 becomes 00A0C9146010.
		assertEquals("00A0C9146010", log.get("type").getAsString());
	}

	@Test
	public void aRefusedKeyNoLockOrBluetoothOffIsSaid() throws Exception {
		keysKept();
		bluetooth(true);
		StandInLock lock = new StandInLock("00:A0:C9:14:60:10");
		PushPlateActivity doors = start(PushPlateActivity.class);
		tap(doors, 0);
		lock.request();
		lock.answer(StandInLock.REFUSED);
		waitForToast("设备失效，请联系物业");

		// the next try is taken once the last has ended
		ShadowBluetoothDevice.reset();
		new StandInLock("00:A0:C9:14:60:10").away();
		tap(doors, 0);
		waitForToast("与设备建立连接失败，请重试");

		bluetooth(false);
		tap(doors, 0);
		waitForToast("蓝牙未打开，请重试");
		// Three failed tries leave no open record, yet the SDK logs two of them to doorLogs.
		assertEquals(0, count(records()));
		waitFor(() -> table("doorLogs").size() == 2);
	}

	@Test
	public void anExpiredKeyIsRefusedBeforeAnythingIsSent() throws Exception {
		synchronized (backend.store()) {
			// Under the lock, key 601's validity is set to a date already past, before the keys
			// are fetched and kept.
			backend.store().find("doorKeys", "pid", "601").addProperty("validity", "20240101");
		}
		keysKept();
		bluetooth(true);
		StandInLock lock = new StandInLock("00:A0:C9:14:60:10");
		PushPlateActivity doors = start(PushPlateActivity.class);
		tap(doors, 0);
		waitForToast("设备失效，请联系物业");
		// unread() being 0 shows nothing reached the lock: the expiry is checked before any
		// Bluetooth exchange.
		assertEquals(0, lock.unread());
		assertEquals(0, count(records()));
	}

	@Test
	public void offlineTheSdkKeepsItsLogAndSendsItAtTheNextStart() throws Exception {
		keysKept();
		bluetooth(true);
		network(false);
		StandInLock lock = new StandInLock("00:A0:C9:14:60:10");
		PushPlateActivity doors = start(PushPlateActivity.class);
		tap(doors, 0);
		lock.request();
		lock.answer(StandInLock.OPENED);
		waitFor(() -> count(records()) == 1);
		// Offline, the SDK keeps its unsent log as a file in filesDir with an all-digit name, and
		// there is exactly one.
		File[] kept = doors.getFilesDir().listFiles((dir, name) -> name.matches("\\d+"));
		assertEquals(1, kept.length);
		assertEquals(0, table("doorLogs").size());

		network(true);
		// Starting the door screen again online sends the kept log and deletes its file.
		start(PushPlateActivity.class);
		waitFor(() -> table("doorLogs").size() == 1);
		waitFor(() -> !kept[0].exists());
	}
}
