/*
 * Form for posting a second-hand item: title, price, contact phone (prefilled from the logged-in
 * user), description, a category spinner and one photo. Tapping the image opens a dialog offering
 * album or camera, and the result returns to onActivityResult. That method decodes a downsampled
 * bitmap, applies its EXIF rotation, saves it through ZImgLoaders and puts the saved file into a
 * new RequestParams under "file". The submit listener and ReleaseResponseHandler receive this
 * activity and have access to params, typeId, spinnerIndex and the dialogs through package-visible
 * fields.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.loopj.android.http.RequestParams;
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 二手交易发布Activity
 */
public class SecondaryReleaseActivity extends ZDevActivity {

	// 返回按钮
	@BindID(viewId = R.id.head_return)
	private Button backButton;
	// 标题
	@BindID(viewId = R.id.head_title)
	private TextView titleText;
	// 使用手机拍照
	protected static final int PICK_IMAGE_REQUEST = 0x01;
	// 发布
	@BindID(viewId = R.id.head_service)
	private TextView submitText;
	@BindID(viewId = R.id.spinner_ershou)
	private Spinner categorySpinner;
	// 上传图片
	@BindID(viewId = R.id.add_pone)
	ImageView addImage;
	Dialog progressDialog;
	@BindID(viewId = R.id.post_title)
	EditText titleEdit;
	@BindID(viewId = R.id.post_pic)
	EditText priceEdit;
	// 联系人
	@BindID(viewId = R.id.post_phone)
	EditText phoneEdit;
	// 描述
	@BindID(viewId = R.id.post_miaos)
	EditText descEdit;

	/**
	 * Camera output path chosen in initData; onActivityResult reads it when the result carries no
	 * data URI.
	 */
	String tempPath;
	String typeId;
	/**
	 * Replaced, not added to, for each image that decodes, so only the latest photo is attached.
	 */
	RequestParams params;
	int spinnerIndex = 0;
	private Bitmap bitmap;
	AlertDialog photoDialog;
	com.loopj.android.http.AsyncHttpResponseHandler responseHandler = new ReleaseResponseHandler(
			this);

	@Override
	public int getLayoutId() {
		return R.layout.activity_secondaryrelease;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage(
				"正在发布...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		submitText.setText("发布");
		titleText.setText("二手交易买卖");
		AppContext appContext = (AppContext) AppContext.getInstance();
		phoneEdit.setText(appContext.loginUser.mobileNo);
		if (ZDevDeviceInfoUtils.isExternalStorageAvailable()) {
			try {
				// getExternalCacheDir can return null, which throws here and falls back to the
				// internal cache. "temp" is appended with no separator, so ".../cache" becomes
				// ".../cachetemp".
				tempPath = getExternalCacheDir().getAbsolutePath() + "temp";
			} catch (Exception e) {
				tempPath = getCacheDir().getAbsolutePath() + "temp";
			}
		} else
			tempPath = getCacheDir().getAbsolutePath() + "temp";
		categorySpinner
				.setOnItemSelectedListener(new SecondaryReleaseCategoryListener(
						this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("TAG", "requestCode:" + requestCode + "  resultCode:"
				+ resultCode);
		// A cancelled pick or capture leaves the current image
		// and params unchanged.
		if (resultCode != Activity.RESULT_CANCELED) {
			// With an Intent that carries a data URI, the path is read from MediaStore. Otherwise
			// the image is read from tempPath.
			if (data != null && data.getData() != null) {
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(data.getData(),
						filePathColumn, null, null, null);
				// A negative column index or an empty cursor gives a null path, and the empty
				// check below then skips decoding.
				int columnIndex = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				String picturePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
				cursor.close();
				if (!ZDevStringUtils.isEmpty(picturePath)) {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass fills only outWidth and outHeight, without allocating pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picturePath, options);
					// The target width is 500. The height target scales by the integer 500 /
					// outWidth, and an outWidth of 0 (bounds unreadable) is guarded so nothing
					// divides by zero.
					options.inSampleSize = calculateSampleSize(options, 500,
							options.outWidth == 0 ? 0 : (500 / options.outWidth) * options.outHeight);
					options.inJustDecodeBounds = false;
					// The second pass decodes the pixels at the chosen sample size.
					bitmap = BitmapFactory.decodeFile(picturePath, options);
					int degree = BitmapUtils.getExifRotation(picturePath);
					// Rotates by the EXIF angle so that the preview and the uploaded file are
					// upright.
					if (degree != 0)
						bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
				}
			} else if (resultCode != Activity.RESULT_CANCELED) {
				// Camera branch: the same two-pass decode and rotation, applied to the file at
				// tempPath.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(),
						options);
				options.inSampleSize = calculateSampleSize(options, 500,
						options.outWidth == 0 ? 0 : (500 / options.outWidth) * options.outHeight);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(new File(tempPath)
						.getAbsolutePath(), options);
				int degree = BitmapUtils.getExifRotation(tempPath);
				if (degree != 0)
					bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
			}
			if (bitmap != null) {
				// The millisecond timestamp names the file, so each pick gets a new cache file
				// name.
				String name = System.currentTimeMillis() + ".jpg";
				ZImgLoaders.getInstance(this).saveBitmap(name, bitmap, false,
						30);
				addImage.setImageBitmap(bitmap);
				// Built from the loader's cache path plus the same name that was passed to
				// saveBitmap.
				File file = new File(ZImgLoaders.getInstance(this)
						.getCachePath() + name);
				params = new RequestParams();
				try {
					// If the file is missing, params has no "file" entry. put declares
					// FileNotFoundException, which is only printed here.
					if (file.exists()) {
						Log.i("TAG", "到了");
						params.put("file", file);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}

		}

	}

	/**
	 * 获取采样大小
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
			int reqHeight) {
		// Returns the smaller of the rounded height and width ratios, or 1 when the image already
		// fits. For example, height 2000 and width 1500 against 500x500 give heightRatio 4 and
		// widthRatio 3, so the result is 3.
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * 展示选择框
	 */
	final void showPhotoDialog() {
		// show() runs before getWindow().setContentView, so the custom layout replaces the content
		// of a dialog that already exists.
		photoDialog = new AlertDialog.Builder(this).create();
		photoDialog.show();
		Window window = photoDialog.getWindow();
		window.setContentView(getLayoutInflater().inflate(R.layout.pop_pone,
				null));
		window
				.setLayout(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the input method.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button btnxc = (Button) window.findViewById(R.id.pic_btn_xc);
		Button btnpz = (Button) window.findViewById(R.id.pic_btn_pz);
		Button btnok = (Button) window.findViewById(R.id.chooseOK_btn);
		btnok.setOnClickListener(new ReleaseDialogDismissListener(this));
		btnpz.setOnClickListener(new ReleaseTakePhotoListener(this));
		btnxc.setOnClickListener(new ReleasePickAlbumListener(this));
	}

	@Override
	public void initView() {
		backButton.setOnClickListener(new SecondaryReleaseBackListener(this));
		submitText.setOnClickListener(new ReleaseSubmitListener(this));
		addImage.setOnClickListener(new ReleasePhotoClickListener(this));
	}

}
