/*
 * Builds the form for booking an express pickup. On start, it shows a progress dialog and requests
 * the list of express companies. It then wires the back, submit, time-row and add-image controls
 * to listener classes that receive this activity. showDatePicker, showTimePicker and
 * showPhotoDialog build the date dialog, the hour wheel and the photo-source dialog, and each
 * hands its buttons to such listeners. Images come back through onActivityResult, which decodes a
 * downscaled bitmap, corrects its EXIF rotation, saves a copy through ZImgLoaders and shows it in
 * the preview.
 */
package com.ralvedex.bbk.activity.property;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.StringGalleryAdapter;
import com.ralvedex.bbk.bean.Express;
import com.squareup.timessquare.CalendarPickerView;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.WheelView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.net.util.ZHttpGetRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DeviceInfoUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AddEMSActivity extends ZDevActivity {

	@BindID(viewId = R.id.head_return)
	private TextView returnView;
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;
	@BindID(viewId = R.id.show_img)
	ImageView showImage;
	@BindID(viewId = R.id.add_img)
	ImageButton addImageButton;
	@BindID(viewId = R.id.ems_btn_ok)
	private Button okButton;
	@BindID(viewId = R.id.summary_edit)
	EditText summaryEdit;
	@BindID(viewId = R.id.jijian_name_edit)
	EditText senderNameEdit;
	@BindID(viewId = R.id.jijian_phone_edit)
	EditText senderPhoneEdit;
	@BindID(viewId = R.id.shouaddress_edit)
	EditText senderAddressEdit;
	@BindID(viewId = R.id.targetname_edit)
	EditText targetNameEdit;
	@BindID(viewId = R.id.targetphone_edit)
	EditText targetPhoneEdit;
	@BindID(viewId = R.id.targetaddress_edit)
	EditText targetAddressEdit;
	@BindID(viewId = R.id.time_edit)
	TextView timeView;
	@BindID(viewId = R.id.ems_spinner)
	Spinner emsSpinner;
	@BindID(viewId = R.id.time_ll)
	private LinearLayout timeLayout;

	/**
	 * File path read when a result arrives without a Uri; set once in initData.
	 */
	String tempPath;
	TextView hourView, minuteView;
	String selectedHour, selectedDate;
	Express express;
	List<String> items = new ArrayList<String>();
	int selectedIndex = 0;
	File imageFile = null;
	/**
	 * Starts true and turns false once a result image has been decoded and shown.
	 */
	boolean usingDefaultImage = true;
	Dialog progressDialog;
	CalendarPickerView calendarView;
	/**
	 * Assigned by onActivityResult and checked for null there before it is saved and shown.
	 */
	private Bitmap bitmap;
	protected static final int REQUEST_CODE = 1;
	Dialog dialog;
	private Dialog calendarDialog;
	Dialog popupDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_addems;
	}

	@Override
	public void initData() {
		returnView.setVisibility(View.VISIBLE);
		titleView.setText("发件预约");
		serviceView.setVisibility(View.GONE);
		progressDialog = new DialogBuildUtils(this,
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在载入...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);

		// The external cache is preferred, but getExternalCacheDir can return null even when
		// storage is reported present, and the catch then falls back to the internal cache. "temp"
		// is appended straight to the directory path with no separator.
		if (DeviceInfoUtils.hasExternalStorage()) {
			try {
				tempPath = getExternalCacheDir().getAbsolutePath() + "temp";
			} catch (Exception e) {
				tempPath = getCacheDir().getAbsolutePath() + "temp";
			}
		} else {
			tempPath = getCacheDir().getAbsolutePath() + "temp";
		}

		// Sent last, after progressDialog exists, because requestExpressCompanies shows that
		// dialog before sending.
		requestExpressCompanies();

	}

	/**
	 * Shows the progress dialog, then sends a signed GET carrying the accessId;
	 * ExpressLoadListener receives the response with a reference to this activity.
	 */
	private void requestExpressCompanies() {
		progressDialog.show();
		ZHttpGetRequest request = ZRequestCreator
				.createGetRequest(
						this,
						"http://api.community.example/xbyzhxq_api/express/findAllExpressCompany.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addSign("YOUR_SIGN_KEY");
		request.send(new ExpressLoadListener(this));

	}

	@Override
	public void initView() {
		returnView.setOnClickListener(new AddEMSBackListener(this));
		okButton.setOnClickListener(new AddEMSSubmitListener(this));
		timeLayout.setOnClickListener(new AddEMSActionListener(this));
		addImageButton.setOnClickListener(new PicToggleListener(this));
	}

	/**
	 * Builds a calendar picker that spans from one year back to one year ahead of now, with today
	 * preselected. It shows the picker in a hint dialog whose confirm button goes to
	 * DatePickConfirmListener and whose cancel button has no listener.
	 */
	final void showDatePicker() {
		Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);
		Calendar lastYear = Calendar.getInstance();
		lastYear.add(Calendar.YEAR, -1);
		LayoutInflater inflater = getLayoutInflater();
		calendarView = (CalendarPickerView) inflater.inflate(R.layout.dialog,
				null, false);
		final Date today = new Date();
		calendarView
				.init(lastYear.getTime(), nextYear.getTime()).withSelectedDate(today);
		// The height is a fixed 580 pixels, because ViewGroup.LayoutParams takes raw pixel sizes.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 580);
		calendarView.setLayoutParams(params);
		calendarDialog = com.lanrilor.custom.view.DialogBuildUtils.with()
				.createHintDialog(this).setTitle("请选择预约日期:")
				.setContentView(calendarView).setLeftButton("确定", new DatePickConfirmListener(this))
				.setRigthButton("取消", null).create();
		calendarDialog.setOnShowListener(new CalendarShowListener(this));
		calendarDialog.show();
	}

	/**
	 * Shows a dialog with an hour wheel; the minute wheel is filled as well but hidden, so only
	 * the hour can be chosen.
	 */
	final void showTimePicker() {
		View view = getLayoutInflater().inflate(R.layout.pop_city_choose, null);
		WheelView hourSpinner = (WheelView) view
				.findViewById(R.id.hour_picker);
		WheelView minuteSpinner = (WheelView) view
				.findViewById(R.id.minute_picker);
		minuteSpinner.setVisibility(View.GONE);

		List<String> hours = new ArrayList<String>();
		// Produces the 24 labels "01" to "24", zero-padded below 10.
		for (int i = 0x01; i < 25; i++) {
			if (i < 10) {
				hours.add("0" + i);
			} else {
				hours.add(new StringBuilder(String.valueOf(i)).toString());
			}
		}
		List<String> minutes = new ArrayList<String>();
		// Produces 61 labels, "00" through "60".
		for (int i = 0x00; i < 61; i++) {
			if (i < 10) {
				minutes.add("0" + i);
			} else {
				minutes.add(new StringBuilder(String.valueOf(i)).toString());
			}
		}
		// Preset to match the wheel's first item, so confirming without scrolling still yields an
		// hour.
		selectedHour = "01";

		hourSpinner.setAdapter(new StringGalleryAdapter(this, hours));
		minuteSpinner.setAdapter(new StringGalleryAdapter(this, minutes));

		hourSpinner.setSelection(0x00);
		minuteSpinner.setSelection(0x00);
		hourSpinner.setOnItemSelectedListener(new HourSelectedListener(this));
		minuteSpinner
				.setOnItemSelectedListener(new MinuteSelectedListener(this));

		hourSpinner.setOnEndFlingListener(new AddEMSSelectionListener(this));

		minuteSpinner.setOnEndFlingListener(new AddEMSFlingListener(this));

		com.lanrilor.custom.view.DialogBuildUtils.with()
				.createHintDialog(this).setTitle("请选择时间:").setContentView(view)
				.setLeftButton("确定", new PickUpTimeClickListener(this))
				.setRigthButton("取消", null).create().show();
	}

	/**
	 * Colors the whole text #FF3900 at an absolute size of 20 pixels and appends it, so earlier
	 * text in the view is kept.
	 */
	public void appendColoredText(TextView tv, String text) {
		int start = 0;
		SpannableStringBuilder builder = new SpannableStringBuilder(text);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3900")),
				start, start + text.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AbsoluteSizeSpan(20), start,
				start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.append(builder);
	}

	final void showPhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is shown before its window content is set, because AlertDialog installs its
		// own layout when first shown and would replace an earlier setContentView.
		popupDialog = builder.create();
		popupDialog.show();
		Window win = popupDialog.getWindow();
		View imagelayout = getLayoutInflater().inflate(
				R.layout.pop_pone, null);
		win.setContentView(imagelayout);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Both values are WRAP_CONTENT, so the window sizes itself to the inflated layout.
		win.setLayout(params.width, params.height);

		// Clearing this flag lets views in the custom layout take input-method focus, which
		// AlertDialog otherwise blocks.
		win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		Button albumButton = (Button) win
				.findViewById(R.id.pic_btn_xc);
		Button cameraButton = (Button) win
				.findViewById(R.id.pic_btn_pz);
		Button cancleButton = (Button) win
				.findViewById(R.id.chooseOK_btn);

		cancleButton.setOnClickListener(new DialogDismissListener(this));

		cameraButton.setOnClickListener(new TakePhotoListener(this));

		albumButton.setOnClickListener(new PickAlbumListener(this));
	}
	
	/**
	 * Any non-cancel result is handled the same way whatever the requestCode. A result with a Uri
	 * is resolved to a file path through MediaStore, and one without a Uri is read from tempPath.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消时不处理
		if (resultCode != RESULT_CANCELED) {
			String picturePath = null;
			if (data != null && data.getData() != null) {

				Uri selectedImage = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					// A missing DATA column or an empty cursor leaves picturePath null, and the
					// isEmpty check below then skips decoding.
					picturePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
					cursor.close();
				}
				if (!ZDevStringUtils.isEmpty(picturePath)) {
					BitmapFactory.Options opt = new BitmapFactory.Options();
					// The first decode reads only the image bounds, which feed the sample size for
					// the real decode.
					opt.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(picturePath, opt);
					opt.inSampleSize = calculateSampleSize(opt,
							500, opt.outWidth == 0 ? 0 : 500 / opt.outWidth * opt.outHeight);
					opt.inJustDecodeBounds = false;
					bitmap = BitmapFactory.decodeFile(picturePath, opt);
					// The rotation is read from the file's EXIF data and applied to the decoded
					// bitmap so the preview is upright.
					int degree = BitmapUtils.getExifRotation(picturePath);
					if (degree != 0) {
						bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
					}
				}

			} else {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(),
						opt);
				opt.inSampleSize = calculateSampleSize(opt,
						500, opt.outWidth == 0 ? 0 : 500 / opt.outWidth * opt.outHeight);
				opt.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(
						new File(tempPath).getAbsolutePath(), opt);
				int degree = BitmapUtils.getExifRotation(tempPath);
				if (degree != 0) {
					bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
				}
			}
			if (bitmap != null) {
				// The current time in milliseconds names the file, so successive images get
				// distinct names.
				String filePath = System.currentTimeMillis() + ".jpg";
				ZImgLoaders.getInstance(this).saveBitmap(filePath, bitmap,
						false, 30);
				// Built from the loader's cache path and the same name given to saveBitmap.
				imageFile = new File(ZImgLoaders.getInstance(this)
						.getCachePath() + filePath);
				showImage.setImageBitmap(bitmap);
				addImageButton.setImageResource(R.drawable.pic_jian);
				usingDefaultImage = false;
			}
		}
	}

	/**
	 * Returns the decode downscale factor. It is 1 when the image fits within the requested size;
	 * otherwise it is the smaller of the rounded height and width ratios. Example: a 2000x1000
	 * image against 500x500 gives a width ratio of 4 and a height ratio of 2, so 2 is used.
	 */
	public int calculateSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

}
