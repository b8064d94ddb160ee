/*
 * Drives the registration and house-management screens under Robolectric against the backend from
 * the base class, and checks both the screen each step starts and the rows the backend ends up
 * holding. Registration runs from house picking to identity to account, and each screen passes
 * numberId and the identity fields to the next one in its Intent. The invitation-code screen is a
 * shorter route that ends logged in on the main screen. The other tests log in first and work on
 * the app's houses: adding one, switching between them (which updates push tags and saved
 * preferences), and listing or removing family members.
 */
package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.AddHouseActivity;
import com.ralvedex.bbk.activity.MyHouseActivity;
import com.ralvedex.bbk.activity.SwitchHouseActivity;
import com.ralvedex.bbk.activity.main.InviteCodeActivity;
import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.activity.main.MainActivity;
import com.ralvedex.bbk.activity.main.RegisterActivity;
import com.ralvedex.bbk.activity.main.RegisterActivity2;
import com.ralvedex.bbk.activity.main.RegisterActivity3;
import com.ralvedex.bbk.activity.main.RegisterThreeActivity;
import com.ralvedex.bbk.activity.main.RegisterTwoActivity;
import com.ralvedex.bbk.api.UserApi;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.app.PreferenceStore;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.ralvedex.bbk.bean.BBKLoginUserHouse;
import com.tencent.android.tpush.XGPushManager;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Registration (house, identity, account, invitation code), adding and switching houses, a house's family. */
public class RegisterTest extends AppTestBase {

	@Test
	public void pickAHouseThroughTheCascadeToTheIdentityStep() {
		RegisterActivity2 pick = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
		// The room's label is not its id: picking 102室 must forward numberId 302, so the test
		// checks the id the next screen receives.
		chooseHouse(pick, "北京市", "阳光花园", "1号楼", "1单元", "102室");
		pick.findViewById(R.id.next_btn).performClick();
		Intent next = nextStarted(pick);
		assertEquals(RegisterTwoActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("302", next.getStringExtra("numberId"));
	}

	@Test
	public void nextWithAnEmptySpinnerIsRefused() {
		RegisterActivity2 pick = Robolectric.buildActivity(RegisterActivity2.class).setup().get();
		choose(pick.findViewById(R.id.city_spinner), "天津市");
		Spinner communities = pick.findViewById(R.id.comm_spinner);
		// Waiting for the adapter makes the click exercise the empty-community check rather than a
		// screen that is still loading; for this city no community is chosen.
		waitFor(() -> communities.getAdapter() != null);
		pick.findViewById(R.id.next_btn).performClick();
		waitForToast("请选择社区");
		assertNull(nextStarted(pick));
	}

	@Test
	public void identityStepLeadsToTheAccountStep() {
		RegisterTwoActivity identity = Robolectric.buildActivity(RegisterTwoActivity.class,
				new Intent().putExtra("numberId", "302")).setup().get();
		// This identity type is forwarded as userTypeId "1", as the assert below expects.
		choose(identity.findViewById(R.id.selects_pinner), "业主家属");
		fill(identity, R.id.yz_name, "孙七");
		// Four digits pass here; the next test fills three and expects a refusal with no screen
		// started.
		fill(identity, R.id.yz_idcard, "1234");
		identity.findViewById(R.id.next_btn).performClick();
		Intent next = nextStarted(identity);
		assertEquals(RegisterThreeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("孙七", next.getStringExtra("rUserName"));
		assertEquals("302", next.getStringExtra("numberId"));
		assertEquals("1", next.getStringExtra("userTypeId"));
		// Without an invitation the code is forwarded as an empty string, not a missing extra.
		assertEquals("", next.getStringExtra("invitationCode"));
	}

	@Test
	public void identityNeedsExactlyFourIdDigits() {
		RegisterTwoActivity identity = Robolectric.buildActivity(RegisterTwoActivity.class,
				new Intent().putExtra("numberId", "302")).setup().get();
		fill(identity, R.id.yz_name, "孙七");
		fill(identity, R.id.yz_idcard, "123");
		identity.findViewById(R.id.next_btn).performClick();
		waitForToast("请输入身份证后四位");
		assertNull(nextStarted(identity));
	}

	@Test
	public void accountStepSendsTheCodeRegistersAndTheNewAccountLogsIn() {
		RegisterThreeActivity account = Robolectric.buildActivity(RegisterThreeActivity.class, accountStep()).setup().get();
		fill(account, R.id.telephone, "13900000501");
		TextView code = account.findViewById(R.id.code);
		code.performClick();
		// Waits for two things: a code recorded in the sms table for this number, and the button's
		// countdown label. While the countdown runs the button is not clickable, as the next
		// assert checks.
		waitFor(() -> sentCode("13900000501") != null && code.getText().toString().startsWith("重新发送("));
		assertFalse(code.isClickable());

		// Uses the code recorded for this number, so registration gets past the code check.
		fill(account, R.id.validateCode, sentCode("13900000501"));
		fill(account, R.id.nickname, "小孙");
		fill(account, R.id.passwrold, "777777");
		fill(account, R.id.passwroldConfirm, "777777");
		account.findViewById(R.id.commit).performClick();
		waitForToast("注册成功,请重新登录");
		// After success the account screen sends the user to the login screen rather than logging
		// in itself.
		assertEquals(LoginActivity.class.getName(), nextStarted(account).getComponent().getClassName());

		// Logs in through the API, not the UI, to read what was stored: the name from the identity
		// step, house 302 with the chosen type, and a state of 未验证 for the new link.
		BBKLoginTotal login = new UserApi().login("13900000501", "777777");
		assertEquals("0000", login.header.state);
		assertEquals("孙七", login.data.regUserName);
		BBKLoginUserHouse house = login.data.rhUserHouseList.get(0);
		assertEquals("302", house.numberId);
		assertEquals("业主家属", house.userTypeName);
		assertEquals("未验证", house.userStateName);
	}

	@Test
	public void registeringWithAWrongCodeIsRefused() {
		RegisterThreeActivity account = Robolectric.buildActivity(RegisterThreeActivity.class, accountStep()).setup().get();
		fill(account, R.id.telephone, "13900000501");
		// This code was never recorded for the number, so the registration must fail and create no
		// users row.
		fill(account, R.id.validateCode, "123456");
		fill(account, R.id.nickname, "小孙");
		fill(account, R.id.passwrold, "777777");
		fill(account, R.id.passwroldConfirm, "777777");
		account.findViewById(R.id.commit).performClick();
		waitForToast("验证码错误");
		assertNull(nextStarted(account));
		assertNull(backend.store().find("users", "mobileNo", "13900000501"));
	}

	@Test
	public void registerWithAnInvitationCodeLogsInToTheMainScreen() {
		InviteCodeActivity invited = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
		fill(invited, R.id.telephone, "13800000509");
		invited.findViewById(R.id.code).performClick();
		waitFor(() -> sentCode("13800000509") != null);
		fill(invited, R.id.validateCode, sentCode("13800000509"));
		fill(invited, R.id.invitationCode, "INV5501");
		fill(invited, R.id.passwrold, "888888");
		fill(invited, R.id.passwroldConfirm, "888888");
		invited.findViewById(R.id.commit).performClick();
		// The invitation route ends on MainActivity with loginUser and currentHouse already set
		// from the invitation code's house: 302, tenant type, userStateId 1.
		startedLater(invited, MainActivity.class);
		AppContext app = (AppContext) AppContext.getInstance();
		assertEquals("13800000509", app.loginUser.mobileNo);
		assertEquals("302", app.currentHouse.numberId);
		assertEquals("租户", app.currentHouse.userTypeName);
		assertEquals(1, app.currentHouse.userStateId);
	}

	@Test
	public void invitationCodeRegisterNeedsTheCode() {
		InviteCodeActivity invited = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
		fill(invited, R.id.telephone, "13800000509");
		fill(invited, R.id.validateCode, "123456");
		fill(invited, R.id.passwrold, "888888");
		fill(invited, R.id.passwroldConfirm, "888888");
		invited.findViewById(R.id.commit).performClick();
		// Only the invitation field is left empty, so this toast must be the one that stops the
		// commit.
		waitForToast("请输入邀请码");
		assertNull(nextStarted(invited));
	}

	@Test
	public void olderRegisterScreensOpenAndGoBack() {
		RegisterActivity older = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// The older screen shows this toast on start; it is awaited before back is tapped.
		waitForToast("没有城市信息");
		older.findViewById(R.id.head_return).performClick();
		assertTrue(older.isFinishing());
		RegisterActivity3 oldest = Robolectric.buildActivity(RegisterActivity3.class).setup().get();
		oldest.findViewById(R.id.head_return).performClick();
		assertTrue(oldest.isFinishing());
	}

	@Test
	public void olderRegisterScreensRefuseNextWithoutACity() {
		RegisterActivity older = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		older.findViewById(R.id.next_btn).performClick();
		waitForToast("请选择城市");
		assertNull(nextStarted(older));
		// Clears the recorded toasts so the second waitForToast cannot pass on the first screen's
		// toast.
		ShadowToast.reset();
		RegisterActivity3 oldest = Robolectric.buildActivity(RegisterActivity3.class).setup().get();
		oldest.findViewById(R.id.next_btn).performClick();
		waitForToast("请选择城市");
		assertNull(nextStarted(oldest));
	}

	@Test
	public void addAHouseToTheAccount() {
		logIn("13800000501", "505050");
		AddHouseActivity add = Robolectric.buildActivity(AddHouseActivity.class).setup().get();
		// This account adds 101室, which has numberId 301; findHouse below fails the test if that
		// link is missing after a fresh login.
		chooseHouse(add, "北京市", "阳光花园", "1号楼", "1单元", "101室");
		choose(add.findViewById(R.id.selects_pinner), "业主家属");
		add.findViewById(R.id.next_btn).performClick();
		waitForToast("添加成功");
		// On success the add screen finishes itself, unlike the registration picker, which starts
		// the next step.
		assertTrue(add.isFinishing());
		BBKLoginUserHouse house = findHouse(new UserApi().login("13800000501", "505050").data, "301");
		assertEquals("业主家属", house.userTypeName);
		assertEquals("未验证", house.userStateName);
	}

	@Test
	public void addingAHouseWithAnEmptySpinnerIsRefused() {
		logIn("13800000501", "505050");
		AddHouseActivity add = Robolectric.buildActivity(AddHouseActivity.class).setup().get();
		choose(add.findViewById(R.id.city_spinner), "天津市");
		Spinner communities = add.findViewById(R.id.comm_spinner);
		waitFor(() -> communities.getAdapter() != null);
		add.findViewById(R.id.next_btn).performClick();
		waitForToast("请选择社区");
		// A refused add leaves the screen open, so isFinishing stays false.
		assertFalse(add.isFinishing());
	}

	@Test
	public void switchToAnotherVerifiedHouse() {
		AppContext app = logIn("13800000501", "505050");
		// Resets push tags and sets only the current house's cellId, so getTags below shows
		// whether the switch replaced it.
		XGPushManager.reset();
		XGPushManager.setTag(app, app.currentHouse.cellId);
		SwitchHouseActivity houses = Robolectric.buildActivity(SwitchHouseActivity.class).setup().get();
		// The row is matched by its community name.
		View row = row(houses.findViewById(R.id.house_listView), "绿地家园");
		switchButton(row).performClick();
		assertEquals("304", app.currentHouse.numberId);
		assertEquals("当前", ((TextView) switchButton(row)).getText().toString());
		// After the switch, the tag set holds only the new house's cellId.
		assertEquals(Collections.singleton("102"), XGPushManager.getTags());
		// The switch is saved twice: under the user id in the "userHouse" preferences, and as
		// "currentHouse" in PreferenceStore. Both must hold the new numberId 304.
		assertTrue(app.getSharedPreferences("userHouse", Context.MODE_PRIVATE).getString("5001", "").contains("\"304\""));
		assertTrue(PreferenceStore.getString(app, "currentHouse").contains("\"304\""));
	}

	@Test
	public void anUnverifiedHouseCantBeChosen() {
		AppContext app = logIn("13800000501", "505050");
		XGPushManager.reset();
		XGPushManager.setTag(app, app.currentHouse.cellId);
		SwitchHouseActivity houses = Robolectric.buildActivity(SwitchHouseActivity.class).setup().get();
		// The unverified house's row is matched by its building name.
		switchButton(row(houses.findViewById(R.id.house_listView), "2号楼")).performClick();
		waitForToast("未验证！");
		// A refused switch leaves the current house and the single push tag as they were.
		assertEquals("302", app.currentHouse.numberId);
		assertEquals(Collections.singleton("101"), XGPushManager.getTags());
	}

	@Test
	public void theOwnerSeesTheFamilyAndRemovesAMember() {
		logIn("13800000501", "505050");
		MyHouseActivity family = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
		ListView list = family.findViewById(R.id.myhouse_listView);
		View member = row(list, "赵六");
		// Each row's texts are the member's name followed by a "身份：" role line.
		assertEquals("王五\n身份：业主\n", texts(row(list, "王五")));
		member.findViewById(R.id.button_shanchu).performClick();
		waitForToast("删除成功");
		// The list reloads after a delete; the test waits until the removed name is gone, leaving
		// one row.
		waitFor(() -> !texts(list).contains("赵六"));
		assertEquals(1, list.getAdapter().getCount());
		// No remaining userHouses link for house 302 may belong to the removed member, user 5002.
		for (JsonElement link : backend.store().filter("userHouses", "numberId", "302")) {
			assertFalse("5002".equals(link.getAsJsonObject().get("regUserId").getAsString()));
		}
	}

	@Test
	public void aFamilyMemberCantRemoveAnyone() {
		logIn("13800000502", "505050");
		MyHouseActivity family = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
		ListView list = family.findViewById(R.id.myhouse_listView);
		row(list, "王五");
		// The whole list's texts must be exactly the two name/role pairs; any other text shown in
		// a row would break this equality.
		assertEquals("王五\n身份：业主\n赵六\n身份：业主家属\n", texts(list));
	}

	// helpers

	/** The account step as the identity step starts it: 孙七 for house 302 as 业主家属, no invitation code. */
	private static Intent accountStep() {
		return new Intent().putExtra("rUserName", "孙七").putExtra("idCardLast4", "1234").putExtra("numberId", "302")
				.putExtra("userTypeId", "1").putExtra("invitationCode", "");
	}

	/** Goes down the city → community → building → unit → house spinners of a house-picking screen. */
	private static void chooseHouse(Activity screen, String city, String community, String building, String unit,
			String house) {
		Spinner communities = screen.findViewById(R.id.comm_spinner);
		waitFor(() -> communities.getAdapter() != null); // the communities of the city first shown
		choose(screen.findViewById(R.id.city_spinner), city);
		choose(screen.findViewById(R.id.comm_spinner), community);
		choose(screen.findViewById(R.id.build_spinner), building);
		choose(screen.findViewById(R.id.unit_spinner), unit);
		choose(screen.findViewById(R.id.house_spinner), house);
	}

	/**
	 * Waits for the spinner to list the item, selects it and lets its listener run (once, as on a device:
	 * Robolectric's setSelection(int) calls the listener itself before the spinner's layout calls it again).
	 */
	private static void choose(Spinner spinner, String item) {
		waitFor(() -> indexOf(spinner, item) >= 0);
		// The index is looked up again, after waiting, because items arrive asynchronously and the
		// spinner may have been empty when choose was called.
		spinner.setSelection(indexOf(spinner, item), false);
		// texts of a spinner is its shown item plus a newline, so equality means the spinner
		// displays this item and not just a pending selection.
		waitFor(() -> texts(spinner).equals(item + "\n"));
		// Advancing the main looper 200 ms lets delayed work from the listener run, such as
		// filling the next spinner, before the caller moves on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private static int indexOf(Spinner spinner, String item) {
		// The adapter is read again on each pass; with no adapter the result is -1, so waitFor
		// keeps polling.
		for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
			if (item.equals(spinner.getAdapter().getItem(i))) {
				return i;
			}
		}
		return -1;
	}

	/** Waits for the list to show a row with that text, and returns the row. */
	private static View row(ListView list, String text) {
		// A one-element array, because the lambda cannot assign a local variable; it holds the
		// first matching row.
		View[] found = new View[1];
		waitFor(() -> {
			// Only children the list has laid out are searched, so the wanted row must be on
			// screen.
			for (int i = 0; i < list.getChildCount(); i++) {
				if (texts(list.getChildAt(i)).contains(text)) {
					found[0] = list.getChildAt(i);
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	private static View switchButton(View switchRow) {
		return switchRow.findViewById(R.id.setting_btn);
	}

	private static void fill(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The last registration code the stand-in sent to the phone, or null. */
	private String sentCode(String mobileNo) {
		// Holds the store's monitor for the whole scan, so no other code synchronized on the store
		// can run during it.
		synchronized (backend.store()) {
			String code = null;
			for (JsonElement sms : backend.store().filter("sms", "mobileNo", mobileNo)) {
				// Messages without a code are skipped. When several have one, the last wins, so
				// after a resend the newest code is returned.
				if (sms.getAsJsonObject().has("code")) {
					code = sms.getAsJsonObject().get("code").getAsString();
				}
			}
			return code;
		}
	}

	private static BBKLoginUserHouse findHouse(BBKLoginTotal.Data user, String numberId) {
		// Returns the first link with that numberId; if there is none, an AssertionError fails the
		// test and names the id.
		for (BBKLoginUserHouse house : user.rhUserHouseList) {
			if (house.numberId.equals(numberId)) {
				return house;
			}
		}
		throw new AssertionError("no house " + numberId);
	}
}
