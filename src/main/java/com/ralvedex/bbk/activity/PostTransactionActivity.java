/*
 * Form for publishing a buy-or-sell listing with a title, price, phone, description, area, type
 * and one photo. initData builds the progress dialog, prefills the phone, chooses the temporary
 * camera path and attaches the type spinner listener. initView wires the back, publish and
 * photo-picker listeners. onActivityResult decodes the album or camera image, shows it and saves
 * it. When the saved file is found in the image cache, it goes into a fresh RequestParams under
 * "file".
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
import com.ralvedex.bbk.app.AppContext;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.io.FileNotFoundException;

public class PostTransactionActivity extends ZDevActivity {

	
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	@BindID(viewId = R.id.add_pone)
	ImageView addPhotoView;
	/**
	 * tempPath is the file a camera result is read back from when the result has no data Uri.
	 */
	String tempPath;

	private Bitmap pickedBitmap;
	AlertDialog photoDialog;

	@BindID(viewId = R.id.head_service)
	private TextView serviceView;


	@BindID(viewId = R.id.post_title)
	EditText titleEdit;
	@BindID(viewId = R.id.post_pic)
	EditText priceEdit;
	@BindID(viewId = R.id.post_phone)
	EditText phoneEdit;
	@BindID(viewId = R.id.post_miaos)
	EditText descriptionEdit;
	@BindID(viewId = R.id.post_mian)
	EditText areaEdit;
	@BindID(viewId = R.id.spinner_ershou)
	private Spinner typeSpinner;
	/**
	 * requestCode is only logged, never compared with this constant.
	 */
	protected static final int REQUEST_IMAGE = 1;
	
	/**
	 * requestParams stays null until a photo is handled. Each new photo replaces it with a new
	 * object that holds only that file.
	 */
	com.loopj.android.http.RequestParams requestParams;
	Dialog progressDialog;
	String typeId;
	/**
	 * The selected type starts at index 0 until the spinner listener is attached in initData.
	 */
	int selectedType = 0;
	/**
	 * This handler is created during construction and holds a reference to this activity.
	 */
	com.loopj.android.http.AsyncHttpResponseHandler responseHandler = new PublishTransactionHandler(this);
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_posttransaction;
	}
	@Override
	public void initData() {
		
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在发布...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);		
		
		serviceView.setText("发布");
		titleView.setText("交易买卖");
		
		AppContext appContext = (AppContext) AppContext.getInstance();
		
		// The phone field is prefilled from AppContext loginUser.mobileNo, so loginUser must be set
		// before this screen opens.
		phoneEdit.setText(appContext.loginUser.mobileNo);
		
		
		// The external cache is preferred, with the internal cache as fallback. "temp" is appended
		// with no separator, so the file sits beside the cache directory, not inside it.
		if (ZDevDeviceInfoUtils.isExternalStorageAvailable()) {
			try {
				tempPath = getExternalCacheDir().getAbsolutePath() + "temp";
			} catch (Exception e) {
				tempPath = getCacheDir().getAbsolutePath() + "temp";
			}
		} else {
			tempPath = getCacheDir().getAbsolutePath() + "temp";
		}		
		
		typeSpinner.setOnItemSelectedListener(new TransactionTypeSelectedListener(PostTransactionActivity.this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.i("TAG", "requestCode:"+requestCode+"  resultCode:"+resultCode);
		
		if (resultCode != Activity.RESULT_CANCELED) {
			
			// With a data Uri, the path always comes from the MediaStore DATA column, whatever the
			// Uri scheme. A missing column or an empty cursor leaves imgPath null, and nothing is
			// decoded.
			if (data != null && data.getData() != null) {
				// 相册选择
				BitmapFactory.Options options = null;
				
				String [] filePathColumn = {MediaStore.Images.Media.DATA};
				Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
				String imgPath;
				try {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					imgPath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
				} finally {
					cursor.close();
				}
				// A bounds-only decode fills outWidth and outHeight for calculateSampleSize. The
				// second decode loads the reduced pixels, targeting a width of 500, and EXIF
				// rotation is applied afterwards.
				if(!ZDevStringUtils.isEmpty(imgPath)){
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(imgPath, options);	
					options.inSampleSize = calculateSampleSize(
							options,500,options.outWidth == 0 ? 0 : 500/options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					pickedBitmap = BitmapFactory.decodeFile(imgPath, options);
					int degree = BitmapUtils.getExifRotation(imgPath);
					if(degree!=0){
						pickedBitmap = BitmapUtils.rotateBitmap(pickedBitmap, degree);
					}
				}
				
			} else if(resultCode != Activity.RESULT_CANCELED) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(),
						options);
				options.inSampleSize = calculateSampleSize(options, 500,
						options.outWidth == 0 ? 0 : 500 / options.outWidth * options.outHeight);
				options.inJustDecodeBounds = false;
				pickedBitmap = BitmapFactory.decodeFile(new File(tempPath)
						.getAbsolutePath(), options);
				int degree = BitmapUtils.getExifRotation(tempPath);
				if (degree != 0) {
					pickedBitmap = BitmapUtils.rotateBitmap(pickedBitmap, degree);
				}
			}
			if (pickedBitmap != null) {
				String fileName = System.currentTimeMillis() + ".jpg";
				ZImgLoaders.getInstance(PostTransactionActivity.this)
						.saveBitmap(fileName, pickedBitmap, false, 30);
				addPhotoView.setImageBitmap(pickedBitmap);
				// The saved file is looked up under the image loader's cache path plus the
				// generated name. It is attached only if it exists, and a FileNotFoundException
				// from put is printed, not rethrown.
				File file = new File(ZImgLoaders.getInstance(this).getCachePath() + fileName);
				
				requestParams = new com.loopj.android.http.RequestParams();
				try {
					if (file.exists()) {
						Log.i("TAG", "到了");
						requestParams.put("file", file);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}

			}
		}
	
	}

	/**
	 * Returns 1 when the image fits both limits, otherwise the smaller rounded ratio. For example,
	 * 1600x1200 against 500x0 gives widthRatio round(3.2)=3 and heightRatio Integer.MAX_VALUE from
	 * dividing by zero, so 3.
	 */
	public int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int width = options.outWidth;
		final int height = options.outHeight;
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
	 * show() comes before setContentView, so the inflated layout replaces the AlertDialog's own
	 * content. Its camera, album and confirm buttons each get a listener holding this activity.
	 */
	final void showPhotoDialog() {
		photoDialog = new AlertDialog.Builder(PostTransactionActivity.this)
				.create();
		photoDialog.show();
		Window window = photoDialog.getWindow();
		window.setContentView(getLayoutInflater()
				.inflate(R.layout.pop_pone, null));
		window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button pic_btn_xc = (Button) window.findViewById(R.id.pic_btn_xc);
		Button pic_btn_pz = (Button) window.findViewById(R.id.pic_btn_pz);
		Button chooseOK_btn = (Button) window.findViewById(R.id.chooseOK_btn);
		chooseOK_btn
				.setOnClickListener(new DismissTransactionDialogListener(PostTransactionActivity.this));
		pic_btn_pz.setOnClickListener(new TransactionTakePhotoListener(PostTransactionActivity.this));
		pic_btn_xc.setOnClickListener(new TransactionPickAlbumListener(PostTransactionActivity.this));
	}

	@Override
	public void initView() {
		
		returnButton.setOnClickListener(new CloseTransactionActivityListener(this));
		serviceView.setOnClickListener(new PublishTransactionClickListener(this));
		addPhotoView.setOnClickListener(new OpenPhotoPickerListener(this));

	}
}
