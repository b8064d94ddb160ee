/*
 * Runs the "my" tab: it shows the logged-in user's name, house and avatar from the AppContext
 * singleton, gives the account rows and avatar listeners constructed with this fragment, and
 * handles changing the avatar. showPhotoDialog opens a three-button dialog. When a result comes
 * back, onActivityResult decodes a downsampled bitmap, either from the returned Uri's file path or
 * from the file at photoPath, and rotates it by its EXIF angle. It saves the bitmap as a JPEG
 * through ZImgLoaders and posts it with a signature to the photo-change endpoint, with
 * uploadHandler receiving the response. initViews must run before any result arrives, since it
 * sets photoPath and progressDialog.
 */
package com.ralvedex.bbk.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.annotation.BindID;
import com.lanrilor.fragment.ZDevFragment;
import com.lanrilor.img.ZImgLoaders;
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
 * 我的fragment
 * 
 * 
 */
public class BBKMyFragment extends ZDevFragment {
	/**
	 * 用户姓名
	 */
	@BindID(viewId = R.id.username)
	private TextView usernameText;
	/**
	 * 业主身份-小区,楼号,单元号
	 */
	@BindID(viewId = R.id.userbuild)
	private TextView userBuildText;
	/**
	 * 邀请码
	 */
	@BindID(viewId = R.id.invite_btn)
	private LinearLayout inviteBtn;
	/**
	 * 邮件邀请码
	 */
	@BindID(viewId = R.id.ems_button)
	private LinearLayout emsBtn;
	/**
	 * 头像点击弹框
	 */
	Dialog pickDialog;

	/**
	 * 头像reload文字
	 */
	@BindID(viewId = R.id.img_text)
	private TextView imgText;

	/**
	 * 保修单
	 */
	@BindID(viewId = R.id.fangxing_btn)
	private LinearLayout fangxingBtn;
	/**
	 * 家庭成员
	 */
	@BindID(viewId = R.id.house_family)
	private LinearLayout houseFamilyLayout;
	/**
	 * 我的信息
	 */
	@BindID(viewId = R.id.my_infor)
	private LinearLayout myInforLayout;
	/**
	 * 我的房间切换
	 */
	@BindID(viewId = R.id.houseqie_button)
	private LinearLayout houseqieBtn;
	/**
	 * 我的邮件
	 */
	@BindID(viewId = R.id.my_order)
	private LinearLayout myOrderLayout;

	/**
	 * 头像
	 */
	@BindID(viewId = R.id.head_img)
	ImageView headImg;

	/**
	 * 图片缓存
	 */
	String photoPath;

	/**
	 * 上传时提示
	 */
	Dialog progressDialog;

	protected static final int REQUEST_CODE = 1;

	/**
	 * 上传状态
	 */
	int uploadState = 0;

	/**
	 * Holds the bitmap from the latest result; onActivityResult resets it to null first, so a
	 * failed decode leaves nothing to upload.
	 */
	Bitmap photo;

	/**
	 * Created once with the fragment and reused for every upload post.
	 */
	com.loopj.android.http.AsyncHttpResponseHandler uploadHandler = new AvatarResponseHandler(
			this);

	/**
	 * 第一个函数，必须实现
	 */
	@Override
	public int getLayoutId() {
		return R.layout.fragment_my;
	}

	/**
	 * Builds the progress dialog before anything can start an upload, fills the profile header,
	 * then picks photoPath: the external cache directory when external storage reports available,
	 * otherwise the internal cache directory.
	 */
	@Override
	public void initViews() {

		progressDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在设置...").getDialog();

		refreshUserInfo();

		if (ZDevDeviceInfoUtils.isExternalStorageAvailable())
			try {
				// getExternalCacheDir can return null; getAbsolutePath then throws, and the catch
				// falls back to the internal cache directory.
				photoPath = getActivity().getExternalCacheDir()
						.getAbsolutePath() + "temp";
			} catch (Exception e) {
				photoPath = getActivity().getCacheDir()
						.getAbsolutePath() + "temp";
			}
		else
			photoPath = getActivity().getCacheDir().getAbsolutePath()
					+ "temp";
	}

	/**
	 * Needs AppContext's loginUser and currentHouse to be set. A non-empty nickName wins over
	 * regUserName, so nickName "Amy" with mobileNo "123" shows "Amy(123)". The avatar request
	 * appends "_200" to photoFull and sets placeholder and error drawables; an empty photoFull
	 * leaves headImg unchanged. Also rerun from onActivityResult for request code 10000.
	 */
	public void refreshUserInfo() {
		AppContext app = (AppContext) AppContext.getInstance();
		// 设置用户姓名
		if (!ZDevStringUtils.isEmpty(app.loginUser.nickName))
			usernameText.setText(app.loginUser.nickName + "(" + app.loginUser.mobileNo
					+ ")");
		else
			usernameText.setText(app.loginUser.regUserName + "("
					+ app.loginUser.mobileNo + ")");

		// 设置业主身份-小区,楼号,单元号
		userBuildText.setText(app.currentHouse.cellName + " "
				+ app.currentHouse.buildingName + " " + app.currentHouse.numberName);

		// 加载头像
		if (!ZDevStringUtils.isEmpty(app.loginUser.photoFull))
			ZImgLoaders.getInstance(getActivity()).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic)
					.setErrorRes(R.drawable.loadingpicz)
					.setUrl(app.loginUser.photoFull + "_200")
					.setTarget(headImg).into();
	}

	/**
	 * Request code 10000 rereads user info whatever the result code. Every other code, not only
	 * REQUEST_CODE, is treated as a photo result and needs RESULT_OK. A non-null Intent is read as
	 * a content Uri to resolve to a file path; a null Intent makes the image come from photoPath.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 请求码10000时刷新用户信息,否则处理选取或拍摄的头像并上传
		if (requestCode == 10000) {
			refreshUserInfo();
		} else {
			if (resultCode != Activity.RESULT_OK)
				return;
			photo = null;
			if (data != null) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				String picturePath = null;
				Cursor cursor = null;
				try {
					// Queries the Uri's DATA column; a null cursor or any exception leaves
					// picturePath null, and the finally block closes the cursor either way.
					cursor = getActivity().getContentResolver()
							.query(data.getData(), filePathColumn, null,
									null, null);
					if (cursor != null) {
						int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
						// Only the first row is read.
						cursor.moveToFirst();
						picturePath = cursor.getString(columnIndex);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null)
						cursor.close();
				}
				// An empty path skips decoding, so nothing is uploaded.
				if (!ZDevStringUtils.isEmpty(picturePath)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// This first pass fills only outWidth and outHeight, without allocating
					// pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picturePath, options);
					// Integer division: outWidth 150 gives scale 1 and h equal to outHeight;
					// outWidth 1000 gives scale 0 and h 0. With h 0, the height ratio becomes
					// Math.round(Infinity), which is Integer.MAX_VALUE, so the width ratio
					// decides, e.g. 1000 wide gives 5.
					int scale = 200 / options.outWidth;
					int h = options.outHeight * scale;
					int w = 200;
					options.inSampleSize = calculateInSampleSize(
							options, w, h);
					// The second pass decodes the pixels at the computed sample size.
					options.inJustDecodeBounds = false;
					photo = BitmapFactory.decodeFile(picturePath, options);
					// The decoded bitmap is rotated only when BitmapUtils reports a nonzero EXIF
					// angle for the file.
					int degress = BitmapUtils.getExifRotation(picturePath);
					if (degress != 0)
						photo = BitmapUtils.rotateBitmap(photo, degress);
				}
			} else {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// Same bounds-then-decode sequence as the picked-image branch, applied to the file
				// at photoPath.
				BitmapFactory.decodeFile(new File(photoPath)
						.getAbsolutePath(), options);
				int scale = 200 / options.outWidth;
				int h = options.outHeight * scale;
				int w = 200;
				options.inSampleSize = calculateInSampleSize(options, w, h);
				options.inJustDecodeBounds = false;
				photo = BitmapFactory.decodeFile(new File(photoPath)
						.getAbsolutePath(), options);
				int degress = BitmapUtils.getExifRotation(photoPath);
				if (degress != 0)
					photo = BitmapUtils.rotateBitmap(photo, degress);
			}
			if (photo != null) {
				// Shown before the upload starts; nothing in this method dismisses it.
				progressDialog.show();
				// 保存到缓存
				String fileName = System.currentTimeMillis() + ".jpg";
				// The name is the current time in milliseconds plus ".jpg", so each save gets a
				// new cache file.
				ZImgLoaders.getInstance(getActivity()).saveBitmap(
						fileName, photo, false, 30);
				// Rebuilds the saved file's path. The file part is attached only if that file
				// exists; otherwise the post carries only the text fields.
				File cacheFile = new File(
						ZImgLoaders.getInstance(getActivity())
								.getCachePath()
								+ fileName);
				AsyncHttpClient client = new AsyncHttpClient();
				RequestParams requestParams = new RequestParams();
				try {
					if (cacheFile.exists()) {
						Log.i("TAG", "到了");
						requestParams.put("file", cacheFile);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

				/*----------------------------拼接字符串--------------------*/

				AppContext app = (AppContext) AppContext.getInstance();

				// The signature input holds the same two values that are posted below, and the
				// resulting sign is posted with them.
				Map<String, String> params = new HashMap<String, String>();
				params.put("accessId", "YOUR_ACCESS_ID");
				params.put("regUserId", app.loginUser.regUserId);

				String sign = ZDevMD5Utils
						.signParams("YOUR_SIGN_KEY", params);

				requestParams.put("accessId", "YOUR_ACCESS_ID");
				requestParams.put("regUserId", app.loginUser.regUserId);
				requestParams.put("sign", sign);
				// The post runs asynchronously, and its response goes to uploadHandler.
				client.post(
						"http://www.service.example/api/regUser/changeUserPhoto.htm",
						requestParams, uploadHandler);
			}
		}
	}

	/**
	 * Returns 1 when both sides already fit. Otherwise it returns the smaller of the rounded
	 * height and width ratios: outHeight 800 and outWidth 1000 against 200x200 give ratios 4 and
	 * 5, so 4 is returned.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 第二个函数，可空
	 */
	@Override
	public void setListeners() {

		// Every row and the avatar get a listener constructed with this fragment, so those helpers
		// can call back into package-visible members such as showPhotoDialog.
		inviteBtn.setOnClickListener(new InviteClickListener(this));

		emsBtn.setOnClickListener(new EmsClickListener(this));

		headImg.setOnClickListener(new MyFragmentActionClickListener(this));

		imgText.setOnClickListener(new MyFragmentReloadClickListener(this));

		fangxingBtn.setOnClickListener(new FangXingClickListener(this));

		houseFamilyLayout.setOnClickListener(new MyHouseClickListener(this));

		myInforLayout.setOnClickListener(new MyInforClickListener(this));

		houseqieBtn.setOnClickListener(new SwitchHouseClickListener(this));

		myOrderLayout.setOnClickListener(new OrderListClickListener(this));

	}

	/**
	 * 显示对话框
	 */
	final void showPhotoDialog() {
		// Each call creates a new dialog and replaces pickDialog. show() comes before
		// setContentView because an AlertDialog builds its own content when first shown, which
		// would replace a view set earlier.
		pickDialog = new AlertDialog.Builder(getActivity()).create();
		pickDialog.show();
		Window window = pickDialog.getWindow();
		window.setContentView(getActivity().getLayoutInflater().inflate(
				R.layout.pop_pone, null));
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the window interact with the input method.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The buttons are found on the window only after the custom layout is installed; each
		// listener receives this fragment.
		Button xcButton = (Button) window
				.findViewById(R.id.pic_btn_xc);
		Button pzButton = (Button) window
				.findViewById(R.id.pic_btn_pz);
		Button qxButton = (Button) window
				.findViewById(R.id.chooseOK_btn);
		qxButton.setOnClickListener(new DismissDialogClickListener(this));
		pzButton.setOnClickListener(new TakePhotoClickListener(this));
		xcButton.setOnClickListener(new PickAlbumClickListener(this));
	}
}
