/*
 * Shows the signed-in user's profile screen. The header text and avatar come from the shared
 * AppContext login and house data, while two signed GET requests run on every resume and hand
 * their replies to separate listener classes that hold this activity. The change-avatar button
 * leads through a chooser dialog to a picture, and onActivityResult decodes that picture at
 * reduced size, fixes its EXIF rotation, saves it to the image-loader cache and posts it as a
 * multipart upload. initData must run before any result arrives, because it builds settingDialog
 * and fixes cacheTempPath.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore.MediaColumns;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevMD5Utils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的
 */
public class MyActivity extends ZDevActivity {
	@BindID(viewId = R.id.houseqie_button)
	private LinearLayout houseButton;// 切换房子按钮(我的住所层)
	@BindID(viewId = R.id.re_head)
	private Button reHeadButton;// 换头像按钮(拍照,系统相册)
	@BindID(viewId = R.id.my_order)
	private LinearLayout myOrderLayout;// 我的订单
	
	@BindID(viewId = R.id.head_title)
	private TextView headTitle;
	@BindID(viewId = R.id.head_return)
	private Button headReturn;
	@BindID(viewId = R.id.head_img)
	ImageView headImg;// 头像
	@BindID(viewId = R.id.username)
	private TextView usernameText;// 用户信息
	@BindID(viewId = R.id.userbuild)
	private TextView userBuildText;// 手机信息
	@BindID(viewId = R.id.friend_count)
	TextView friendCountView;// 好友数
	@BindID(viewId = R.id.integral)
	TextView integralView;// 积分
	@BindID(viewId = R.id.invite_btn)
	private LinearLayout inviteButton;// 邀请好友布局层
	@BindID(viewId = R.id.jifen)
	private LinearLayout integralLayout;// 我的积分布局层
	/**
	 * 登陆返回总参数
	 */
	BBKLoginTotal loginTotal;
	/**
	 * Progress dialog opened at the end of initData's setup while the first data loads.
	 */
	Dialog loadingDialog;
	int loadCount = 0;
	/**
	 * File decoded by onActivityResult when the returned intent has no data Uri; it is a cache
	 * directory path with "temp" appended directly.
	 */
	String cacheTempPath;

	@Override
	public int getLayoutId() {
		return R.layout.activity_my;
	}

	@Override
	public void initData() {
		// settingDialog is created here and shown later in onActivityResult just before the avatar
		// upload starts; neither dialog closes on an outside tap.
		settingDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在设置...")
				.getDialog();
		settingDialog.setCanceledOnTouchOutside(false);
		loadingDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在加载")
				.getDialog();
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		headTitle.setText("我");
		// Fills the header at once from cached login data, while loadUserData, run from onResume,
		// fetches fresh counts.
		refreshUserInfo();
		// The external cache is preferred; if getExternalCacheDir returns null, the resulting
		// NullPointerException falls into the catch, so both failure routes end on the internal
		// cache directory.
		if (ZDevDeviceInfoUtils.isExternalStorageAvailable()) {
			try {
				cacheTempPath = getExternalCacheDir().getAbsolutePath()
						+ "temp";
			} catch (Exception e) {
				cacheTempPath = getCacheDir().getAbsolutePath() + "temp";
			}

		} else {
			cacheTempPath = getCacheDir().getAbsolutePath() + "temp";
		}
	}

	@Override
	protected void onResume() {
		// Calling loadUserData here rather than in initData re-fetches both requests each time the
		// screen comes back to the front, such as after returning from another screen.
		loadUserData();
		super.onResume();
	}

	/**
	 * 初始化接口
	 */
	public void loadUserData() {
		// The two requests are independent and each reply goes to its own listener, so they may
		// finish in either order; each request calls addSign only after its parameters are added.
		ZHttpGetRequest friendCountRequest = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.service.example/community_api/topic/findTodayTopicCount.htm");
		friendCountRequest.addParam("accessId", "YOUR_ACCESS_ID");
		friendCountRequest.addSign("YOUR_SIGN_KEY");
		friendCountRequest.send(new FriendCountResponseListener(this));

		AppContext application = (AppContext) AppContext.getInstance();

		ZHttpGetRequest loginTotalRequest = ZRequestCreator
				.createGetRequest(
						this,
						"http://www.service.example/community_api/regUser/findRegUserInfoByUserId.htm");
		loginTotalRequest.addParam("accessId", "YOUR_ACCESS_ID");
		// The logged-in user's regUserId selects whose totals the server returns.
		loginTotalRequest.addParam("userId", application.loginUser.regUserId);
		loginTotalRequest.addSign("YOUR_SIGN_KEY");
		loginTotalRequest.send(new LoginTotalResponseListener(this));
	}

	/**
	 * The name line is cell, building and number names, then the nickname, or the registration
	 * name when the nickname is empty; for example cell "A", building "3", number "101" and
	 * nickname "Li" give "A 3 101 Li".
	 */
	public void refreshUserInfo() {
		AppContext application = (AppContext) AppContext.getInstance();
		if (!ZDevStringUtils.isEmpty(application.loginUser.nickName)) {
			usernameText.setText(application.currentHouse.cellName + " "
					+ application.currentHouse.buildingName + " "
					+ application.currentHouse.numberName + " " + application.loginUser.nickName);
		} else {
			usernameText.setText(application.currentHouse.cellName + " "
					+ application.currentHouse.buildingName + " "
					+ application.currentHouse.numberName + " " + application.loginUser.regUserName);
		}
		userBuildText.setText("手机号码：" + application.loginUser.mobileNo);
		// The avatar is requested only when a photo URL exists, otherwise headImg keeps its layout
		// image; the URL gets "_200" appended, with loadingpic shown while loading and loadingpicz
		// on error.
		if (!ZDevStringUtils.isEmpty(application.loginUser.photoFull)) {
			ZImgLoaders.getInstance(this).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(application.loginUser.photoFull + "_200").setTarget(headImg).into();
		}
	}

	/**
	 * onActivityResult never compares against this value; every request code other than 10000 is
	 * treated as a picture result.
	 */
	protected static final int REQUEST_CODE_PICK = 1;
	Dialog settingDialog;
	/**
	 * Created once with the activity, so the same handler receives every avatar upload reply.
	 */
	com.loopj.android.http.AsyncHttpResponseHandler responseHandler = new AvatarUploadResponseHandler(
			this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 10000: returned from editing the user info
		if (requestCode == 10000) {
			refreshUserInfo();
		} else {
			// A cancelled or failed picture result ends here without touching photoBitmap.
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			// A data Uri means a content provider supplied the picture; its file path is read from
			// the MediaColumns.DATA column.
			if (data != null && data.getData() != null) {
				Uri uri = data.getData();
				String[] proj = { MediaColumns.DATA };
				Cursor cursor = getContentResolver().query(uri, proj, null, null,
						null);
				String picPath = null;
				// The cursor is closed in finally; picPath stays null when there is no cursor, no
				// such column or no row, and the empty check below then skips decoding.
				if (cursor != null) {
					try {
						int column_index = cursor.getColumnIndex(MediaColumns.DATA);
						if (column_index >= 0 && cursor.moveToFirst()) {
							picPath = cursor.getString(column_index);
						}
					} finally {
						cursor.close();
					}
				}
				if (!ZDevStringUtils.isEmpty(picPath)) {
					// Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth
					// and outHeight, which calculateInSampleSize uses before the real decode loads
					// a smaller bitmap.
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picPath, options);
					options.inSampleSize = calculateInSampleSize(options, 200,
							options.outWidth == 0 ? 0 : 200 / options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					photoBitmap = BitmapFactory.decodeFile(picPath, options);
					// The EXIF rotation is applied after decoding, so a photo stored sideways ends
					// up upright.
					int rotation = BitmapUtils.getExifRotation(picPath);
					if (rotation != 0) {
						photoBitmap = BitmapUtils.rotateBitmap(photoBitmap,
								rotation);
					}
				}
			} else {
				// Without a Uri the image is read from cacheTempPath using the same
				// bounds-then-decode steps.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(cacheTempPath).getAbsolutePath(),
						options);
				options.inSampleSize = calculateInSampleSize(options, 200, options.outWidth == 0 ? 0 : 200 / options.outWidth * options.outHeight);
				options.inJustDecodeBounds = false;
				photoBitmap = BitmapFactory.decodeFile(new File(cacheTempPath)
						.getAbsolutePath(), options);
				int rotation = BitmapUtils.getExifRotation(cacheTempPath);
				if (rotation != 0) {
					photoBitmap = BitmapUtils.rotateBitmap(photoBitmap, rotation);
				}
			}

			// When nothing could be decoded, no dialog is shown and no upload starts.
			if (photoBitmap != null) {
				settingDialog.show();
				// A millisecond timestamp name gives each upload its own file in the image-loader
				// cache; the file is then located again from getCachePath plus that name.
				final String fileName = System.currentTimeMillis()+ ".jpg";
				ZImgLoaders.getInstance(this).saveBitmap(fileName, photoBitmap,
						false,30);
				File file = new File(ZImgLoaders.getInstance(this).getCachePath()
						+ fileName);
				com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
				com.loopj.android.http.RequestParams params = new com.loopj.android.http.RequestParams();
				try {
					// If the saved file is missing, the request is still sent, only without a
					// "file" part.
					if (file.exists()) {
						Log.i("TAG", "到了");
						params.put("file", file);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				AppContext application = (AppContext) AppContext.getInstance();
				// The signature covers only accessId and regUserId; the file part travels unsigned
				// beside them and the sign value.
				Map<String, String> m = new HashMap<String, String>();
				m.put("accessId", "YOUR_ACCESS_ID");
				m.put("regUserId", application.loginUser.regUserId);

				String sign = ZDevMD5Utils.signParams("YOUR_SIGN_KEY", m);
				params.put("accessId", "YOUR_ACCESS_ID");
				params.put("regUserId", application.loginUser.regUserId);
				params.put("sign", sign);
				client.post("http://www.service.example/community_api/regUser/changeUserPhoto.htm", params, responseHandler);
			}
		}
	}

	/**
	 * 计算 加载图片的压缩比例
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Both ratios are rounded and the smaller one wins, so at least one side stays near the
		// request: height 1000 and width 400 against 200x200 give heightRatio 5 and widthRatio 2,
		// so the result is 2. When neither side exceeds the request, the result stays 1, meaning
		// full size.
		if (height > reqHeight || width > reqWidth) {

			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math
					.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Holds the most recently decoded avatar between decoding and upload.
	 */
	Bitmap photoBitmap;
	Dialog pickDialog;

	@Override
	public void initView() {
		// Each view's click handler is a separate class constructed with this activity.
		headReturn.setOnClickListener(new MyCloseListener(this));
		inviteButton.setOnClickListener(new MyInviteClickListener(this));
		headImg.setOnClickListener(new MyRetryClickListener(this));
		reHeadButton.setOnClickListener(new MyReloadClickListener(this));
		integralLayout.setOnClickListener(new MyIntegralClickListener(this));
		houseButton.setOnClickListener(new SwitchHouseClickListener(this));
		myOrderLayout.setOnClickListener(new MyOrderListClickListener(this));
	}

	final void showChooseDialog() {

		// The dialog is shown before its window content is replaced, because AlertDialog installs
		// its own content when shown.
		pickDialog = new AlertDialog.Builder(this).create();

		pickDialog.show();

		Window window = pickDialog.getWindow();

		window.setContentView(getLayoutInflater().inflate(R.layout.pop_pone,
				null));

		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Clearing this flag lets the dialog window interact with the input method.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		Button picXCButton = (Button) window.findViewById(R.id.pic_btn_xc);
		Button picPZButton = (Button) window.findViewById(R.id.pic_btn_pz);
		Button picOKButton = (Button) window.findViewById(R.id.chooseOK_btn);

		// The three buttons of the pop_pone layout each get their own listener that holds this
		// activity.
		picOKButton.setOnClickListener(new MyDialogDismissListener(this));

		picPZButton.setOnClickListener(new TakePhotoClickListener(this));

		picXCButton.setOnClickListener(new GalleryClickListener(this));
	}
}
