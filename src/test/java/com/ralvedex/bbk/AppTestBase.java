package com.ralvedex.bbk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.greenorange.snbc.R;
import com.lanrilor.custom.view.WheelView;
import com.ralvedex.bbk.activity.main.LoginActivity;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric against the backend stand-in, started for each test on port 80 (the hosts file
 * stubs/hosts points the app's host names at it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected BackendServer backend;

	@Before
	public void startBackend() throws Exception {
		// the host's clock, which instrumented code (the door-key SDK) reads, set to today's time
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		backend = new BackendServer(BackendServer.Store.seeded()).start(80);
	}

	@After
	public void stopBackend() throws InterruptedException {
		backend.stop();
		// the app's threads still at work (not waiting for work, as the door-key SDK's queue does) end here, while
		// this test's main looper takes what they post, and not in the next test's set-up
		long end = System.currentTimeMillis() + 2000;
		while (appThreadAtWork() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	private static boolean appThreadAtWork() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() == Thread.State.WAITING) {
				continue;
			}
			for (StackTraceElement frame : thread.getValue()) {
				String name = frame.getClassName();
				if (name.startsWith("com.ralvedex.") || name.startsWith("com.lanrilor.") || name.startsWith("com.dalretec.")) {
					return true;
				}
			}
		}
		return false;
	}

	/** Runs the main looper until the condition holds: the app's work runs on threads that post back to it. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for a toast with that text. */
	protected static void waitForToast(String text) {
		waitFor(() -> ShadowToast.showedToast(text));
	}

	/** The intent that starts the launcher activity that the manifest names, as the phone's home screen does. */
	protected static Intent launcher() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		return launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
	}

	/** The next activity the given one started, or null. */
	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Logs the seed's user in, as the login screen's job leaves it: the user and the current house kept. */
	protected static AppContext logIn(String mobileNo, String password) {
		BBKLoginTotal total = new com.ralvedex.bbk.api.UserApi().login(mobileNo, password);
		AppContext app = (AppContext) AppContext.getInstance();
		app.saveLoginData(total.data);
		return app;
	}

	/** Adds a row to a table of the stand-in's store. */
	protected void add(String table, JsonObject row) {
		synchronized (backend.store()) {
			backend.store().table(table).add(row);
		}
	}

	/** Runs the main looper for 100 ms. */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** The screen, started with that intent. */
	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen, started with these string extras: name, value, name, value... */
	protected static <T extends Activity> T start(Class<T> screen, String... extras) {
		Intent intent = new Intent();
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return start(screen, intent);
	}

	/** A fragment hosted in a plain FragmentActivity (for fragments that have no host in the app). */
	protected static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		ShadowLooper.idleMainLooper();
		return host;
	}

	/** The login screen, filled in and its login button pressed. */
	protected static LoginActivity logInOnScreen(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_phone)).setText(phone);
		((EditText) login.findViewById(R.id.user_psw)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	/** The text of the screen's TextView of that id. */
	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The views of that type in the tree, in tree order. */
	protected static <T extends View> List<T> find(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(find(((ViewGroup) view).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The data rows of a list or grid (without its header and footer rows). */
	protected static int rows(AdapterView<?> list) {
		Object adapter = list.getAdapter();
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		return adapter == null ? 0 : ((ListAdapter) adapter).getCount();
	}

	/** Scrolls to the footer, where the list asks for the next page. */
	protected static void scrollToEnd(AbsListView list) {
		list.setSelection(list.getCount() - 1);
	}

	/**
	 * A load-more made (by scroll) with the stand-in down fails (the toast says so); with it up again, scrolling on
	 * loads the same page.
	 */
	protected void failedPageThenMore(Runnable scroll, String toast, BooleanSupplier loaded) throws Exception {
		backend.stop();
		failedPageThenMore(scroll, () -> ShadowToast.showedToast(toast), loaded);
	}

	/** The same, the stand-in failing as the test made it until that holds; then it is started anew. */
	protected void failedPageThenMore(Runnable scroll, BooleanSupplier failed, BooleanSupplier loaded) throws Exception {
		scroll.run();
		waitFor(failed);
		backend.stop();
		backend = new BackendServer(backend.store()).start(80);
		waitFor(() -> {
			scroll.run();
			return loaded.getAsBoolean();
		});
	}

	/** Once the screen's first load has failed with that toast, the stand-in starts anew and the screen is pulled down. */
	protected void pullAfterAFailedFirstLoad(Activity activity, String toast) throws Exception {
		waitForToast(toast);
		backend = new BackendServer(backend.store()).start(80);
		pullToRefresh(activity.findViewById(R.id.pullRefreshView));
	}

	/** Pulls the refresh view down far enough with a finger and lets go. */
	protected static void pullToRefresh(View view) {
		long time = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		float[] ys = { 5, 100, 900, 900 };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent event = MotionEvent.obtain(time, time + i * 50, actions[i], x, ys[i], 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	/** Pulled down at its top, the list shows the first page again: that many adapter rows. */
	protected static void refreshes(Activity activity, ListView list, int count) {
		list.setSelection(0);
		idle();
		pullToRefresh(activity.findViewById(R.id.pullRefreshView));
		waitForToast("刷新成功");
		assertEquals(count, list.getAdapter().getCount());
	}

	/** The cell of that day in the month shown first (this month) of the dialog's times-square calendar. */
	protected static View dayCell(Dialog dialog, int day) {
		idle();
		CalendarPickerView calendar = find(dialog.getWindow().getDecorView(), CalendarPickerView.class).get(0);
		for (int month = 0; month < calendar.getChildCount(); month++) {
			List<CalendarCellView> cells = find(calendar.getChildAt(month), CalendarCellView.class);
			boolean thisMonth = false;
			for (CalendarCellView cell : cells) {
				thisMonth |= cell.isToday();
			}
			for (CalendarCellView cell : cells) {
				if (thisMonth && cell.isCurrentMonth()
						&& cell.getDayOfMonthTextView().getText().toString().equals(String.valueOf(day))) {
					return cell;
				}
			}
		}
		throw new AssertionError("no cell for day " + day);
	}

	/** Drags the wheel up by that many rows with a slow finger and lets go; then frames run until it settles. */
	protected static void turn(WheelView wheel, int rows) {
		idle();
		int row = wheel.getChildAt(0).getHeight();
		float top = wheel.getHeight() / 2f + rows * row;
		float end = top - rows * row;
		long down = SystemClock.uptimeMillis();
		float[][] steps = { { MotionEvent.ACTION_DOWN, top, 0 }, { MotionEvent.ACTION_MOVE, top - 20, 300 },
				{ MotionEvent.ACTION_MOVE, end, 600 }, { MotionEvent.ACTION_MOVE, end, 900 },
				{ MotionEvent.ACTION_MOVE, end, 1200 }, { MotionEvent.ACTION_UP, end, 1210 } };
		for (float[] step : steps) {
			MotionEvent event = MotionEvent.obtain(down, down + (long) step[2], (int) step[0], 50, step[1], 0);
			wheel.dispatchTouchEvent(event);
			event.recycle();
		}
		drawFrames(wheel.getRootView());
	}

	/**
	 * Draws the window ten times, 100 ms apart, as the device draws its frames: what moves only while it is drawn
	 * (a scroller read in computeScroll) comes to rest.
	 */
	protected static void drawFrames(View root) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 10; i++) {
			idle();
			root.draw(canvas);
		}
	}

	/** In the open photo dialog, takes the camera's choice; the camera writes a 40x20 picture where it was told. */
	protected static void takePhoto(Activity activity) throws Exception {
		takePhoto(activity, ExifInterface.ORIENTATION_UNDEFINED);
	}

	/** The same, the picture's EXIF saying it is turned so (no EXIF written when undefined). */
	protected static void takePhoto(Activity activity, int orientation) throws Exception {
		takePhoto(activity, orientation, null);
	}

	/** The same, the camera answering with that Intent. */
	protected static void takePhoto(Activity activity, int orientation, Intent answer) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_btn_pz).performClick();
		Intent camera = nextStarted(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File picture = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		if (orientation != ExifInterface.ORIENTATION_UNDEFINED) {
			ExifInterface exif = new ExifInterface(picture.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
			exif.saveAttributes();
		}
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, answer);
	}

	/** In the open photo dialog, takes the gallery's choice; a MediaStore provider answers with its own picture. */
	protected static void pickPhoto(Activity activity) throws Exception {
		File picture = new File(activity.getCacheDir(), "gallery.jpg");
		ImageIO.write(new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", picture);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
			@Override
			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
				MatrixCursor cursor = new MatrixCursor(columns);
				cursor.addRow(new Object[] { picture.getPath() });
				return cursor;
			}

			@Override
			public boolean onCreate() {
				return true;
			}

			@Override
			public String getType(Uri uri) {
				return "image/jpeg";
			}

			@Override
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			@Override
			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			@Override
			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		ShadowDialog.getLatestDialog().findViewById(R.id.pic_btn_xc).performClick();
		Intent gallery = nextStarted(activity);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		Uri chosen = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(chosen));
	}

	/** The activity that screen started, of the class expected. */
	protected static Intent started(Activity from, Class<?> screen) {
		Intent intent = nextStarted(from);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Waits until the screen has started an activity (it starts it when the stand-in answers). */
	protected static void waitForStarted(Activity from) {
		waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
	}

	/** Waits for that screen to start the activity of the class expected. */
	protected static Intent startedLater(Activity from, Class<?> screen) {
		waitForStarted(from);
		return started(from, screen);
	}

	/** The intent calls that phone number. */
	protected static void assertCalls(String phone, Intent intent) {
		assertEquals(Intent.ACTION_CALL, intent.getAction());
		assertEquals("tel:" + phone, intent.getDataString());
	}

	/** Every text the view shows, for looking at a screen. */
	protected static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
