/*
 * Shows the signed-in user's house address, display name, mobile number and avatar, all read from
 * the AppContext singleton, and lets the user replace the avatar. On each resume the fragment asks
 * the server for the user's info and redraws from AppContext, unless a photo upload has just
 * started. A new avatar comes from a popup offering album or camera: onActivityResult decodes the
 * chosen image at reduced size, corrects its EXIF rotation, saves it through ZImgLoaders and posts
 * it as a multipart form with signed parameters. The needRefresh flag links onActivityResult and
 * onResume, which Android calls in that order when a launched activity returns.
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
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.loopj.android.http.RequestParams;
import com.ralvedex.bbk.activity.NetworkUtils;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKLoginTotal;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.fragment.ZDevFragment;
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

public class MyFragment extends ZDevFragment
{

	@BindID(viewId = R.id.fangxing_btn)
	private LinearLayout fangxingBtn;
	@BindID(viewId = R.id.kuaidi_btn)
	private LinearLayout kuaidiBtn;
	@BindID(viewId = R.id.bill_btn)
	private LinearLayout billBtn;
	@BindID(viewId = R.id.actionbar_left)
	private ImageView actionbarLeft;
	@BindID(viewId = R.id.actionbar_right)
	private ImageView actionbarRight;
	@BindID(viewId = R.id.actionbar_title)
	private TextView actionbarTitle;
	@BindID(viewId = R.id.head_img)
	ImageView headImg;
	@BindID(viewId = R.id.username)
	private TextView username;
	@BindID(viewId = R.id.userbuild)
	private TextView userBuild;
	@BindID(viewId = R.id.jifen)
	private LinearLayout jifen;
	@BindID(viewId = R.id.call)
	private LinearLayout callBtn;
	@BindID(viewId = R.id.invite_btn)
	private LinearLayout inviteBtn;

	@BindID(viewId = R.id.re_head)
	private Button reHead;

	@BindID(viewId = R.id.reply)
	private LinearLayout replyBtn;

	@BindID(viewId = R.id.re_cipher)
	private Button reCipher;

	@BindID(viewId = R.id.houseqie_button)
	private LinearLayout houseqieBtn;
	@BindID(viewId = R.id.my_order)
	private LinearLayout myOrder;
	@BindID(viewId = R.id.friend_count)
	private TextView friendCount;

	@BindID(viewId = R.id.integral)
	TextView integral;

	/**
	 * Image file read by the camera branch of onActivityResult; set once in initData.
	 */
	String tempPath;

	/**
	 * Bitmap decoded from the latest album or camera result; null means there is nothing to
	 * upload.
	 */
	Bitmap headBitmap;

	Dialog popupDialog;

	/**
	 * Built once in initData and shown when an upload starts; touching outside cannot dismiss it.
	 */
	Dialog progressDialog;

	BBKLoginTotal loginTotal;

	/**
	 * Cleared by onActivityResult so the next onResume skips its reload, then set back to true by
	 * that onResume.
	 */
	private boolean needRefresh = true;

	String integralValue = "";

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_my;
	}

	@Override
	public void initData()
	{
		// Built before refreshUserView so the dialog exists before any upload can start.
		progressDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在设置...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		refreshUserView();
		// getExternalCacheDir can return null when storage is not ready, and the catch then falls
		// back to the internal cache dir.
		if (ZDevDeviceInfoUtils.isExternalStorageAvailable())
		{
			try
			{
				tempPath = getActivity().getExternalCacheDir()
						.getAbsolutePath() + "temp";
			} catch (Exception e)
			{
				tempPath = getActivity().getCacheDir().getAbsolutePath()
						+ "temp";
			}
		} else
		{
			tempPath = getActivity().getCacheDir().getAbsolutePath() + "temp";
		}
	}
	@Override
	public void onResume()
	{
		// A false value skips both the server request and the redraw for exactly one resume.
		if (needRefresh)
		{
			if (NetworkUtils.isNetworkConnected(getActivity()))
			{
				loadUserInfo();
			} else
			{
				NewDataToast.makeText(getActivity(), "网络连接失败")
						.show();
			}
			// Runs even when offline, so the screen still shows whatever AppContext already holds.
			refreshUserView();
		}
		// Reset after the check so that only the resume following an upload is skipped.
		needRefresh = true;
		super.onResume();
	}

	/**
	 * Sends a signed GET for the current user; PointsResponseListener receives the reply together
	 * with this fragment.
	 */
	public void loadUserInfo() {
		AppContext context = (AppContext)AppContext.getInstance();

		ZHttpGetRequest request = ZRequestCreator.createGetRequest(getActivity(), "http://api.community.example/community_api/regUser/findRegUserInfoByUserId.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("userId", context.loginUser.regUserId);
		// Called after every parameter is added, so the signature can cover accessId and userId.
		request.addSign("YOUR_SECRET_KEY");
		request.send(new PointsResponseListener(this));
	}

	public void refreshUserView()
	{
		AppContext app = (AppContext) AppContext.getInstance();
		// The label joins cell, building, unit and number names, then the nickname, or regUserName
		// when the nickname is empty.
		if (!ZDevStringUtils.isEmpty(app.loginUser.nickName))
		{
			username.setText(app.currentHouse.cellName + " " + app.currentHouse.buildingName
					+ " " + app.currentHouse.unitName + " " + app.currentHouse.numberName
					+ " " + app.loginUser.nickName);
		} else
		{
			username.setText(app.currentHouse.cellName + " " + app.currentHouse.buildingName
					+ " " + app.currentHouse.unitName + " " + app.currentHouse.numberName
					+ " " + app.loginUser.regUserName);
		}
		userBuild.setText("手机号码：" + app.loginUser.mobileNo);

		// When photoFull is empty no request is made and headImg keeps its current image;
		// otherwise the URL gets the "_200" suffix appended.
		if (!ZDevStringUtils.isEmpty(app.loginUser.photoFull))
		{
			ZImgLoaders.getInstance(getActivity()).createRequest()
					.setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
					.setUrl(app.loginUser.photoFull + "_200").setTarget(headImg).into();
		}
	}


	/**
	 * Request code for the album picker; REQUEST_CAMERA (1) is the camera's, so the two results
	 * can be told apart.
	 */
	int pickRequestCode = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cleared first so a bitmap from an earlier result is never uploaded again.
		headBitmap = null;

		// Request code 10000 only triggers a redraw and never reaches the upload code below.
		if (requestCode == 10000)
		{
			refreshUserView();
		} else
		{
			if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK
					&& data != null)
			{

				// Content URIs are resolved to a file path through MediaStore, while file URIs
				// carry the path directly.
				String scheme = data.getData().getScheme();
				if (scheme.equals("content"))
				{

					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = getActivity().getContentResolver().query(
							data.getData(), projection, null, null, null);
					int columnIndex = cursor.getColumnIndex(projection[0]);

					// The path stays null when the DATA column is missing or the cursor has no
					// rows, and the empty check below then skips decoding.
					String path = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
					cursor.close();
					if (!ZDevStringUtils.isEmpty(path))
					{

						BitmapFactory.Options options = new BitmapFactory.Options();
						// The first decode fills only outWidth and outHeight without allocating
						// pixels, so computeSampleSize can size the real decode.
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path, options);

						options.inSampleSize = computeSampleSize(options, 200,
								options.outWidth == 0 ? 0 : 200 / options.outWidth * options.outHeight);
						options.inJustDecodeBounds = false;
						headBitmap = BitmapFactory.decodeFile(path, options);

						// getExifRotation returns the angle from the file's EXIF data, and a
						// nonzero angle makes rotateBitmap return an upright copy.
						int digree = BitmapUtils.getExifRotation(path);

						if (digree != 0)
						{
							headBitmap = BitmapUtils.rotateBitmap(headBitmap,
									digree);
						}
					}
				} else if (scheme.equals("file"))
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					// Strip the "file://" prefix
					String filePath = data.getDataString().substring(7);
					BitmapFactory.decodeFile(
							new File(filePath).getAbsolutePath(), options);

					// This branch uses a target width of 500, while the content and camera
					// branches use 200.
					options.inSampleSize = computeSampleSize(options, 500,
							options.outWidth == 0 ? 0 : 500 / options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					headBitmap = BitmapFactory.decodeFile(new File(filePath)
							.getAbsolutePath(), options);

					int digree = BitmapUtils.getExifRotation(filePath);

					if (digree != 0)
					{
						headBitmap = BitmapUtils.rotateBitmap(headBitmap,
								digree);
					}

				}




			} else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK)
			{
				// The camera branch decodes only when the file at tempPath exists; otherwise
				// headBitmap stays null and nothing is uploaded.
				if (new File(tempPath).exists())
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(
							new File(tempPath).getAbsolutePath(), options);

					options.inSampleSize = computeSampleSize(options, 200,
							options.outWidth == 0 ? 0 : 200 / options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					headBitmap = BitmapFactory.decodeFile(new File(tempPath)
							.getAbsolutePath(), options);

					int digree = BitmapUtils.getExifRotation(tempPath);

					if (digree != 0)
					{
						headBitmap = BitmapUtils.rotateBitmap(headBitmap,
								digree);
					}

				}
			}

			// Reached after any non-10000 result, but work happens only if one of the branches
			// above produced a bitmap.
			if (headBitmap != null)
			{
				// Skip the reload in onResume while the upload is running
				needRefresh = false;
				progressDialog.show();
				// A millisecond timestamp gives each saved avatar its own file name in the
				// loader's cache.
				String fileName = System.currentTimeMillis() + ".jpg";
				ZImgLoaders.getInstance(getActivity()).saveBitmap(fileName,
						headBitmap, false, 30);

				// The saved file is looked up under the loader's cache path; if it is absent, the
				// form goes out without a "file" part.
				File cacheFile = new File(ZImgLoaders.getInstance(getActivity())
						.getCachePath() + fileName);
				com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
				RequestParams params = new RequestParams();
				try
				{
					if (cacheFile.exists())
					{
						Log.i("TAG","到了");
						params.put("file", cacheFile);

					}
				} catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}

				AppContext context = (AppContext) AppContext.getInstance();

				// The signature covers only accessId and regUserId, and those same two values are
				// then sent next to it in the form.
				Map<String, String> signedParams = new HashMap<String, String>();
				signedParams.put("accessId", "YOUR_ACCESS_ID");
				signedParams.put("regUserId", context.loginUser.regUserId);
				String sign = ZDevMD5Utils.signParams("YOUR_SECRET_KEY", signedParams);

				params.put("accessId", "YOUR_ACCESS_ID");
				params.put("regUserId", context.loginUser.regUserId);
				params.put("sign", sign);

				// The reply goes to uploadHandler, which is created with this fragment.
				client.post("http://api.community.example/community_api/regUser/changeUserPhoto.htm",
						params, uploadHandler);
			}
		}

	}

	com.loopj.android.http.AsyncHttpResponseHandler uploadHandler = new MyFragmentResponseHandler(this);

	@Override
	public void initListener()
	{
		actionbarTitle.setText("我");
		actionbarRight.setOnClickListener(new MyFragmentActionClick(this));
		actionbarLeft.setOnClickListener(new SettingClick(this));
		replyBtn.setOnClickListener(new CircleOfFriendsClick(this));


		fangxingBtn.setOnClickListener(new FangXingClick(this));
		// The delivery and order entries are hidden, so they get no click listeners.
		kuaidiBtn.setVisibility(View.GONE);

		headImg.setOnClickListener(new MyFragmentRefreshClick(this));
		reHead.setOnClickListener(new MyFragmentReloadClick(this));
		jifen.setOnClickListener(new IntegralClick(this));
		callBtn.setOnClickListener(new DepartmentClick(this));
		reCipher.setOnClickListener(new MyInforClick(this));
		billBtn.setOnClickListener(new PrivateLetterClick(this));
		houseqieBtn.setOnClickListener(new SwitchHouseClick(this));
		myOrder.setVisibility(View.GONE);

	}

	/**
	 * Compared with requestCode in onActivityResult; it must differ from pickRequestCode (0).
	 */
	protected static final int REQUEST_CAMERA = 1;

	final void showPhotoPopup()
	{
		popupDialog = new AlertDialog.Builder(getActivity()).create();
		popupDialog.show();
		Window window = popupDialog.getWindow();
		// The content is set after show() so that the custom layout replaces the one AlertDialog
		// installs when it is first shown.
		window.setContentView(getActivity().getLayoutInflater().inflate(
				R.layout.pop_pone, null));
		window.setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// The buttons are looked up in the dialog window because they live in the pop_pone layout,
		// not in the fragment's view.
		Button albumBtn = (Button) window.findViewById(R.id.pic_btn_xc);
		Button cameraBtn = (Button) window.findViewById(R.id.pic_btn_pz);
		Button okBtn = (Button) window.findViewById(R.id.chooseOK_btn);
		okBtn.setOnClickListener(new MyFragmentDismissClick(this));
		cameraBtn.setOnClickListener(new TakePhotoClick(this));

		albumBtn.setOnClickListener(new PickAlbumClick(this));
	}

	// Returns the smaller of the height and width ratios, or 1 if the image already fits
	public int computeSampleSize(BitmapFactory.Options options,
			int target_width, int target_height)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// Example: a 1200×1600 image with a 200×300 target gives widthRatio round(6.0)=6 and
		// heightRatio round(5.33)=5, so the result is 5.
		if (height > target_height || width > target_width)
		{
			final int heightRatio = Math.round((float) height
					/ (float) target_height);
			final int widthRatio = Math.round((float) width
					/ (float) target_width);
			// A ratio can round down to 0 when one side is under half its target, and
			// BitmapFactory treats any inSampleSize of 1 or less as 1.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public void showCancelDialog()
	{
		// Confirming runs LogoutClick with this fragment, and the cancel button gets no listener.
		Dialog dialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.HintBtnDialog)
				.setTitle("提示")
				.setMessage("确认是否注销?")
				.setYesButton("注销", new LogoutClick(this))
				.setNoButton("取消", null)
				.getDialog();
		dialog.show();
	}

}
