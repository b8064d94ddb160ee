/*
 * Lets a resident file a complaint with a type, a description and photos. initData fills the
 * header with the current user's house and contact details, attaches the photo grid adapter, picks
 * a scratch file path for camera shots and starts ComplaintSuitTypeLoader for the type list.
 * initView hands button, grid and spinner events to listener classes bound to this activity.
 * Photos come back through onActivityResult, which decodes a downscaled, EXIF-rotated bitmap,
 * saves it under a timestamp name and puts that name at the front of imageAdapter.imgUrls.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BaoXiuAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKSuitType;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我要投诉
 * 
 * @ClassName: ComplaintActivity
 */
@SuppressWarnings("deprecation")
public class ComplaintActivity extends ZDevActivity {
	@BindID(viewId = R.id.head_return)
	private Button returnBtn;
	@BindID(viewId = R.id.head_service)
	private ImageButton serviceBtn;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.wuye_repairs_gv)
	private GridView imageGrid;
	BaoXiuAdapter imageAdapter;
	/**
	 * Scratch file path; when a result arrives with no data URI, onActivityResult decodes the
	 * image from this file.
	 */
	String tempPath;
	private Bitmap bitmap;
	@BindID(viewId = R.id.commit_btn)
	private Button commitBtn;
	@BindID(viewId = R.id.user_name)
	private TextView userNameView;
	@BindID(viewId = R.id.head_img)
	private ImageView headImage;
	@BindID(viewId = R.id.user_add)
	private TextView userAddressView;
	BBKSuitType suitType;
	@BindID(viewId = R.id.spinner_btn)
	Spinner typeSpinner;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressLayout;
	@BindID(viewId = R.id.description_et)
	EditText descriptionEdit;
	List<String> suitTypeNames = new ArrayList<String>();
	Dialog progressDialog;
	String selectedSuitTypeId;
	@BindID(viewId = R.id.tell_phone)
	private Button phoneBtn;

	@Override
	public int getLayoutId() {
		return R.layout.activity_complaint;
	}

	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在提交投诉...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		fillUserInfo();
		imageAdapter = new BaoXiuAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		// Prefers the external cache directory. getExternalCacheDir can return null; the catch
		// then falls back to the internal cache, as the unavailable-storage branch does.
		if (ZDevDeviceInfoUtils.isExternalStorageAvailable()) {
			try {
				tempPath = getExternalCacheDir().getAbsolutePath() + "temp";
			} catch (Exception e) {
				tempPath = getCacheDir().getAbsolutePath() + "temp";
			}
		} else {
			tempPath = getCacheDir().getAbsolutePath() + "temp";
		}
		requestData();
	}

	/**
	 * 填充用户信息
	 */
	private void fillUserInfo() {
		titleView.setText("投诉建议");
		AppContext appContext = (AppContext) AppContext.getInstance();
		// The name line lists the house's cell, building, unit and room names, followed by the
		// nickname, or by the registered user name when no nickname is set.
		if (ZDevStringUtils.isEmpty(appContext.loginUser.nickName)) {
			userNameView.setText(appContext.currentHouse.cellName + " " + appContext.currentHouse.buildingName + " " + appContext.currentHouse.unitName
					+ " " + appContext.currentHouse.numberName + " " + appContext.loginUser.regUserName);
		} else {
			userNameView.setText(appContext.currentHouse.cellName + " " + appContext.currentHouse.buildingName + " " + appContext.currentHouse.unitName
					+ " " + appContext.currentHouse.numberName + " " + appContext.loginUser.nickName);
		}
		userAddressView.setText("手机号码：" + appContext.loginUser.mobileNo);
		if (!ZDevStringUtils.isEmpty(appContext.loginUser.photoFull)) {
			ZImgLoaders.getInstance(this).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(appContext.loginUser.photoFull + "_200").setTarget(headImage).into();
		}
	}

	public void requestData() {
		new ComplaintSuitTypeLoader(this).execute();
	}

	@Override
	public void initView() {
		returnBtn.setOnClickListener(new ComplaintCloseListener(this));
		serviceBtn.setOnClickListener(new ComplaintOpenListListener(this));
		imageGrid.setOnItemLongClickListener(new ComplaintPhotoLongClickListener(this));
		imageGrid.setOnItemClickListener(new ComplaintAddPhotoClickListener(this));
		typeSpinner.setOnItemSelectedListener(new ComplaintSuitTypeSelectedListener(this));
		commitBtn.setOnClickListener(new ComplaintSubmitClickListener(this));
		phoneBtn.setOnClickListener(new ComplaintCallClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code but RESULT_CANCELED is handled as a picked or taken photo.
		if (resultCode != Activity.RESULT_CANCELED) {// 如果操作成功了
			// Cleared first, so a branch that decodes nothing leaves it null and no photo is added
			// below.
			bitmap = null;
			// An intent with a data URI means a gallery pick. Otherwise the result falls through to
			// the file at tempPath.
			if (data != null && data.getData() != null) {
				String scheme = data.getData().getScheme();
				// A content URI is resolved to a file path through the media DATA column; if the
				// column is missing or the path is empty, no bitmap is decoded.
				if (scheme.equals("content")) {
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver()
							.query(data.getData(), filePathColumn, null, null, null);
					String filePath = null;
					try {
						int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						filePath = cursor.getString(columnIndex);
					} catch (IllegalArgumentException e) {
						// No DATA column, so no file path is available.
					} finally {
						cursor.close();
					}
					if (!ZDevStringUtils.isEmpty(filePath)) {
						Options options = new Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(filePath, options);
						// The target height is (500 / width) * height in integer division, and 0
						// when the width is 0, which avoids dividing by zero. For a 400-wide,
						// 600-high image it is 1 * 600 = 600; neither side exceeds its target, so
						// the sample size is 1. For a 1000-wide, 2000-high image 500 / 1000 is 0,
						// the height ratio rounds from infinity to Integer.MAX_VALUE, and the
						// smaller width ratio of 2 is used.
						options.inSampleSize = calculateInSampleSize(options, 500, options.outWidth == 0 ? 0 : (500 / options.outWidth)
								* options.outHeight);
						options.inJustDecodeBounds = false;
						bitmap = BitmapFactory.decodeFile(filePath, options);
						// The bitmap is rotated by the angle read from the file's EXIF data; a
						// rotation of 0 keeps the decoded bitmap as is.
						int rotation = BitmapUtils.getExifRotation(filePath);
						if (rotation != 0) {
							bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
						}
					}
				} else if (scheme.equals("file")) {
					Options options = new Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(new File(data.getDataString().substring(7)).getAbsolutePath(),
							options);
					options.inSampleSize = calculateInSampleSize(options, 500, options.outWidth == 0 ? 0 : (500 / options.outWidth)
							* options.outHeight);
					options.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(
							new File(data.getDataString().substring(7)).getAbsolutePath(), options);
					int rotation = BitmapUtils.getExifRotation(data.getDataString().substring(7));
					if (rotation != 0) {
						bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
					}
				}
			} else {
				// With no data URI the result is decoded from tempPath, using the same
				// bounds-first downscale and EXIF rotation as the other branches.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(), options);
				options.inSampleSize = calculateInSampleSize(options, 500, options.outWidth == 0 ? 0 : (500 / options.outWidth)
						* options.outHeight);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(), options);
				int rotation = BitmapUtils.getExifRotation(tempPath);
				if (rotation != 0) {
					bitmap = BitmapUtils.rotateBitmap(bitmap, rotation);
				}
			}
			if (bitmap != null) {
				// The current time in milliseconds names the saved file, so photos saved in
				// different milliseconds get distinct names.
				String photoUrl = System.currentTimeMillis() + ".jpg";
				/* 存到本地并展示 */
				ZImgLoaders.getInstance(this).saveBitmap(photoUrl, bitmap, true, 30);
				// addFirst puts the newest photo at the head of the grid's list before the grid is
				// refreshed.
				imageAdapter.imgUrls.addFirst(photoUrl);
				imageAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Returns the smaller of the rounded height and width ratios, or 1 when neither side exceeds
	 * its target. For a 2000-high, 1000-wide source and a 500 by 500 request the ratios are 4 and
	 * 2, so 2 is returned and the image decodes 1000 high and 500 wide.
	 */
	public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 原始图片的宽高
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	AlertDialog chooseDialog;
	int selectedIndex = 0;

	/**
	 * 选择相片
	 */
	final void showPhotoDialog() {
		// The dialog is shown before its window content is set, because an AlertDialog installs
		// its own layout when first shown and would otherwise replace the inflated view.
		chooseDialog = new AlertDialog.Builder(this).create();
		chooseDialog.show();
		Window window = chooseDialog.getWindow();
		View view = getLayoutInflater().inflate(R.layout.pop_pone, null);
		window.setContentView(view);
		window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button btnXC = (Button) window.findViewById(R.id.pic_btn_xc); // 相册
		Button btnPZ = (Button) window.findViewById(R.id.pic_btn_pz); // 拍照
		Button btnOK = (Button) window.findViewById(R.id.chooseOK_btn); // 确定
		btnOK.setOnClickListener(new ComplaintDialogDismissListener(this));
		btnPZ.setOnClickListener(new ComplaintPickCameraListener(this));
		btnXC.setOnClickListener(new ComplaintPickGalleryListener(this));
	}

	/**
	 * position is the grid position handed to the remove listener when the user confirms.
	 */
	final void showDeleteConfirm(int position) {
		// A null listener on the cancel button just closes the dialog; only the confirm button
		// passes the position on to ComplaintRemovePhotoListener.
		new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star).setTitle("是否移除")
				.setPositiveButton("确定", new ComplaintRemovePhotoListener(this, position))
				.setNegativeButton("取消", null).show();
	}

	/**
	 * The number appears in the message and reaches CallPhoneConfirmListener only through the dial
	 * button; the cancel button has no listener.
	 */
	public void callPhone(String phone) {
		// 提示确认是否拨打电话
		new DialogBuildUtils(this, DialogStyle.HintBtnDialog).setTitle("提示:").setMessage("是否拨打: " + phone)
				.setYesButton("拨打", new CallPhoneConfirmListener(this, phone)).setNoButton("取消", null)
				.getDialog().show();
	}

	protected static final int REQUEST_CODE = 1;
	com.loopj.android.http.AsyncHttpResponseHandler responseHandler = new ComplaintSubmitResponseHandler(this);
}
