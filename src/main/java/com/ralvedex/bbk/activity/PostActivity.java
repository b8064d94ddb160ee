/*
 * Composes a friend-circle post with a topic type, text and attached photos. initData builds the
 * publishing dialog, the photo grid adapter and a temporary camera path, then starts
 * LoadTopicTypesTask. initView wires the agreement, grid, spinner, back and submit listeners.
 * onActivityResult turns an album or camera result into a downsampled, rotation-corrected bitmap
 * and saves it under a millisecond-timestamp name. It then puts that name at the front of the
 * adapter's list. showPhotoDialog offers camera or album, and showRemoveDialog confirms removing
 * one index.
 */
package com.ralvedex.bbk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.PushImgAdapter;
import com.ralvedex.bbk.bean.BBKTopicType;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.ScrollGridView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostActivity extends ZDevActivity {
	
	@BindID(viewId = R.id.friend_post_gv)
	private ScrollGridView picGridView;
	
	PushImgAdapter picAdapter;
	/**
	 * tempPath is the file a camera result is read back from when the result Intent carries no
	 * data Uri. It is assigned in initData.
	 */
	String tempPath;
	private Bitmap pickedBitmap;
	
	@BindID(viewId = R.id.cb_post)
	CheckBox agreeCheckBox;
	@BindID(viewId = R.id.tv_post)
	private TextView postButton;
	
	@BindID(viewId = R.id.head_title)
	private TextView titleView;
	@BindID(viewId = R.id.head_service)
	private TextView serviceView;
	@BindID(viewId = R.id.head_return)
	private Button returnButton;
	
	BBKTopicType topicType;	
	@BindID(viewId = R.id.topicType_spinner)
	Spinner topicSpinner;
	@BindID(viewId = R.id.content_et)
	EditText contentEdit;
	@BindID(viewId = R.id.show_progressBar)
	LinearLayout progressBar;
	
	/**
	 * Topic type state: typeNames starts empty and selectedIndex at 0. These fields are
	 * package-visible, so the helper classes constructed with this activity can reach them.
	 */
	String typeId;
	List<String> typeNames = new ArrayList<String>();
	
	Dialog photoDialog;
	Dialog progressDialog;
	int selectedIndex = 0;
	
	/**
	 * onActivityResult never checks requestCode, so every non-cancelled result is handled as an
	 * image.
	 */
	protected static final int REQUEST_IMAGE = 1;
	
	/**
	 * This handler is built during construction, before initData, and holds a reference to this
	 * activity.
	 */
	com.loopj.android.http.AsyncHttpResponseHandler responseHandler = new PostResponseHandler(this);
	@Override
	public int getLayoutId() {
		return R.layout.activity_post;
	}
	@Override
	public void initData() {
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog).setMessage("正在发布...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		
		serviceView.setText("发布");
		titleView.setText("朋友圈发贴");
		picAdapter = new PushImgAdapter(this);	
		picGridView.setAdapter(picAdapter);
		// The external cache is preferred, and any exception falls back to the internal cache.
		// "temp" is appended with no separator, so for example /x/cache becomes the file
		// /x/cachetemp beside the cache directory.
		if(ZDevDeviceInfoUtils.isExternalStorageAvailable()){
			try{
				tempPath = getExternalCacheDir().getAbsolutePath() + "temp";
			}catch(Exception e){
				tempPath = getCacheDir().getAbsolutePath() + "temp";
			}
			
		}else{
			tempPath = getCacheDir().getAbsolutePath() + "temp";
		}
		loadTopicTypes();
	}
	private void loadTopicTypes() {

		new LoadTopicTypesTask(this).execute();

	}
	@Override
	public void initView() {
		postButton.setOnClickListener(new OpenUserAgreementListener(this));
		picGridView.setOnItemLongClickListener(new PhotoLongClickListener(this));
		picGridView.setOnItemClickListener(new PhotoGridClickListener(this));
		returnButton.setOnClickListener(new CloseActivityListener(this));
		topicSpinner.setOnItemSelectedListener(new TopicTypeSelectedListener(this));
		serviceView.setOnClickListener(new SubmitTopicClickListener(this));		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
		// Only RESULT_CANCELED is ignored. pickedBitmap is cleared first, so a branch that decodes
		// nothing leaves nothing to add.
		if(resultCode != Activity.RESULT_CANCELED){
			pickedBitmap = null;
			// A data Uri means an album pick. With no Uri, the image is read from tempPath
			// instead.
			if(data != null && data.getData() != null){
				//相册选择
				String scheme = data.getData().getScheme();
				BitmapFactory.Options options = null;	
				// A content Uri is resolved to a file path through the MediaStore DATA column. The
				// cursor is closed in finally; a missing column or an empty result leaves imgPath
				// null, and nothing is decoded. Schemes other than content and file decode
				// nothing.
				if(scheme.equals(ContentResolver.SCHEME_CONTENT)){
					String [] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(data.getData(), filePathColumn, null, null, null);
					String imgPath = null;
					if(cursor != null){
						try{
							int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
							if(columnIndex >= 0 && cursor.moveToFirst()){
								imgPath = cursor.getString(columnIndex);
							}
						}finally{
							cursor.close();
						}
					}
					if(!ZDevStringUtils.isEmpty(imgPath)){
						options = new BitmapFactory.Options();
						// This is a two-pass decode. The bounds-only pass fills outWidth and
						// outHeight without allocating pixels, calculateSampleSize uses them to
						// choose inSampleSize, and the second pass decodes the reduced image.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(imgPath, options);	
						options.inSampleSize = calculateSampleSize(options,800,options.outWidth == 0 ? 0 : 800/options.outWidth * options.outHeight);
						options.inJustDecodeBounds = false;
						pickedBitmap = BitmapFactory.decodeFile(imgPath, options);
						// The EXIF rotation is applied after decoding, so the stored bitmap is
						// upright.
						int degree = BitmapUtils.getExifRotation(imgPath);
						if(degree!=0){
							pickedBitmap = BitmapUtils.rotateBitmap(pickedBitmap, degree);
						}
					}
				}else if(scheme.equals(ContentResolver.SCHEME_FILE)){
					options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					String filePath = data.getDataString().substring("file://".length());
					BitmapFactory.decodeFile(new File(filePath).getAbsolutePath(), options);
					options.inSampleSize = calculateSampleSize(options,500,options.outWidth == 0 ? 0 : 500/options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					pickedBitmap = BitmapFactory.decodeFile(new File(filePath).getAbsolutePath(), options);
					int degree = BitmapUtils.getExifRotation(filePath);
					if(degree!=0){
						pickedBitmap = BitmapUtils.rotateBitmap(pickedBitmap, degree);
					}
				}
			}else{
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(), options);
				options.inSampleSize = calculateSampleSize(options, 800,options.outWidth == 0 ? 0 : 800/options.outWidth * options.outHeight);
				options.inJustDecodeBounds = false;
				pickedBitmap = BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(), options);
				int degree = BitmapUtils.getExifRotation(tempPath);
				if(degree!=0){
					pickedBitmap = BitmapUtils.rotateBitmap(pickedBitmap, degree);
				}
			}
			// A picture is saved only if decoding produced a bitmap. Its name at the head of
			// imgUrls puts the newest picture first once the grid refreshes.
			if(pickedBitmap != null){
				String fileName = System.currentTimeMillis() + ".jpg";
				ZImgLoaders.getInstance(PostActivity.this).saveBitmap(fileName, pickedBitmap, true, 50);				
				picAdapter.imgUrls.addFirst(fileName);
				picAdapter.notifyDataSetChanged();
			}	
		}
	}
	
	/**
	 * Returns 1 unless a dimension exceeds the request; otherwise it returns the smaller of the
	 * two rounded ratios. For example, 3200x2400 against 800x600 gives 4 and 4, so 4. 1000x3000
	 * against 800x600 gives widthRatio round(1.25)=1 and heightRatio 5, so 1. A reqHeight of 0
	 * makes heightRatio Math.round of infinity, Integer.MAX_VALUE, so the width ratio decides.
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
	 * The content view is set after show(), so the custom layout replaces what the AlertDialog
	 * installs when it shows. Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog's views interact with
	 * the soft keyboard. The album, camera and confirm buttons come from that layout.
	 */
	final void showPhotoDialog(){		
		photoDialog = new AlertDialog.Builder(PostActivity.this).create();
		photoDialog.show();
		Window window = photoDialog.getWindow();
		window.setContentView(getLayoutInflater().inflate(R.layout.pop_pone, null));
		window.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button pic_btn_xc = (Button) window.findViewById(R.id.pic_btn_xc);
		Button pic_btn_pz = (Button) window.findViewById(R.id.pic_btn_pz);
		Button chooseOK_btn = (Button) window.findViewById(R.id.chooseOK_btn);		
		chooseOK_btn.setOnClickListener(new DismissDialogListener(PostActivity.this));		
		pic_btn_pz.setOnClickListener(new TakePhotoListener(PostActivity.this));		
		pic_btn_xc.setOnClickListener(new PickAlbumListener(PostActivity.this));
	}
	
	/**
	 * index is passed to RemovePhotoListener for the confirm button. The cancel button gets a null
	 * listener.
	 */
	final void showRemoveDialog(int index){
		new DialogBuildUtils(PostActivity.this, DialogStyle.HintBtnDialog)
		.setTitle("提示:")
		.setMessage("是否移除?")
		.setYesButton("移除", new RemovePhotoListener(PostActivity.this,index))
		.setNoButton("取消", null).
		getDialog().show();
	}
	

}
