package com.ralvedex.bbk.fragment;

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

	@BindID(a = R.id.fangxing_btn)
	private LinearLayout fangxingBtn;
	@BindID(a = R.id.kuaidi_btn)
	private LinearLayout kuaidiBtn;
	@BindID(a = R.id.bill_btn)
	private LinearLayout billBtn;
	@BindID(a = R.id.actionbar_left)
	private ImageView actionbarLeft;
	@BindID(a = R.id.actionbar_right)
	private ImageView actionbarRight;
	@BindID(a = R.id.actionbar_title)
	private TextView actionbarTitle;
	@BindID(a = R.id.head_img)
	ImageView headImg;
	@BindID(a = R.id.username)
	private TextView username;
	@BindID(a = R.id.userbuild)
	private TextView userBuild;
	@BindID(a = R.id.jifen)
	private LinearLayout jifen;
	@BindID(a = R.id.call)
	private LinearLayout callBtn;
	@BindID(a = R.id.invite_btn)
	private LinearLayout inviteBtn;

	@BindID(a = R.id.re_head)
	private Button reHead;

	@BindID(a = R.id.reply)
	private LinearLayout replyBtn;

	@BindID(a = R.id.re_cipher)
	private Button reCipher;

	@BindID(a = R.id.houseqie_button)
	private LinearLayout houseqieBtn;
	@BindID(a = R.id.my_order)
	private LinearLayout myOrder;
	@BindID(a = R.id.friend_count)
	private TextView friendCount;

	@BindID(a = R.id.integral)
	TextView integral;

	String tempPath;

	Bitmap headBitmap;

	Dialog popupDialog;

	Dialog progressDialog;

	BBKLoginTotal loginTotal;

	private boolean needRefresh = true;

	String resultMessage = "";

	@Override
	public int a()
	{
		return R.layout.activity_my;
	}

	@Override
	public void b()
	{
		progressDialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.ProgressDialog).b("正在设置...").a();
		progressDialog.setCanceledOnTouchOutside(false);
		refreshUserView();
		if (ZDevDeviceInfoUtils.a())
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
			refreshUserView();
		}
		needRefresh = true;
		super.onResume();
	}

	public void loadUserInfo() {
		AppContext context = (AppContext)AppContext.d();

		ZHttpGetRequest request = ZRequestCreator.a(getActivity(), "http://api.community.example/community_api/regUser/findRegUserInfoByUserId.htm");
		request.a("accessId", "YOUR_ACCESS_ID");
		request.a("userId", context.userInfo.regUserId);
		request.b("YOUR_SECRET_KEY");
		request.a(new PointsResponseListener(this));
	}

	public void refreshUserView()
	{
		AppContext app = (AppContext) AppContext.d();
		if (!ZDevStringUtils.b(app.userInfo.nickName))
		{
			username.setText(app.houseInfo.cellName + " " + app.houseInfo.buildingName
					+ " " + app.houseInfo.unitName + " " + app.houseInfo.numberName
					+ " " + app.userInfo.nickName);
		} else
		{
			username.setText(app.houseInfo.cellName + " " + app.houseInfo.buildingName
					+ " " + app.houseInfo.unitName + " " + app.houseInfo.numberName
					+ " " + app.userInfo.regUserName);
		}
		userBuild.setText("手机号码：" + app.userInfo.mobileNo);

		if (!ZDevStringUtils.b(app.userInfo.photoFull))
		{
			ZImgLoaders.a(getActivity()).a()
					.c(R.drawable.loadingpic).d(R.drawable.loadingpicz)
					.b(app.userInfo.photoFull + "_200").a(headImg).i();
		}
	}


	int pickRequestCode = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		headBitmap = null;

		if (requestCode == 10000)
		{
			refreshUserView();
		} else
		{
			if (requestCode == pickRequestCode && resultCode == -1
					&& data != null)
			{

				String scheme = data.getData().getScheme();
				if (scheme.equals("content"))
				{

					String[] pojo = { MediaStore.Images.Media.DATA };
					Cursor cursor = getActivity().getContentResolver().query(
							data.getData(), pojo, null, null, null);
					int columnIndex = cursor.getColumnIndexOrThrow(pojo[0]);
					cursor.moveToFirst();

					String path = cursor.getString(columnIndex);
					cursor.close();
					if (!ZDevStringUtils.b(path))
					{

						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path, options);

						options.inSampleSize = computeSampleSize(options, 200,
								200 / options.outWidth * options.outHeight);
						options.inJustDecodeBounds = false;
						headBitmap = BitmapFactory.decodeFile(path, options);

						int digree = BitmapUtils.a(path);

						if (digree != 0)
						{
							headBitmap = BitmapUtils.a(headBitmap,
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

					options.inSampleSize = computeSampleSize(options, 500,
							500 / options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					headBitmap = BitmapFactory.decodeFile(new File(filePath)
							.getAbsolutePath(), options);

					int digree = BitmapUtils.a(filePath);

					if (digree != 0)
					{
						headBitmap = BitmapUtils.a(headBitmap,
								digree);
					}

				}




			} else if (requestCode == 1 && resultCode == -1)
			{
				if (new File(tempPath).exists())
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(
							new File(tempPath).getAbsolutePath(), options);

					options.inSampleSize = computeSampleSize(options, 200,
							200 / options.outWidth * options.outHeight);
					options.inJustDecodeBounds = false;
					headBitmap = BitmapFactory.decodeFile(new File(tempPath)
							.getAbsolutePath(), options);

					int digree = BitmapUtils.a(tempPath);

					if (digree != 0)
					{
						headBitmap = BitmapUtils.a(headBitmap,
								digree);
					}

				}
			}

			if (headBitmap != null)
			{
				// Skip the reload in onResume while the upload is running
				needRefresh = false;
				progressDialog.show();
				String fileName = System.currentTimeMillis() + ".jpg";
				ZImgLoaders.a(getActivity()).a(fileName,
						headBitmap, false, 30);

				File f = new File(ZImgLoaders.a(getActivity())
						.b() + fileName);
				com.loopj.android.http.b_2 client = new com.loopj.android.http.b_2();
				RequestParams params = new RequestParams();
				try
				{
					if (f.exists())
					{
						Log.i("TAG","到了");
						params.put("file", f);

					}
				} catch (FileNotFoundException e1)
				{
					e1.printStackTrace();
				}

				AppContext context = (AppContext) AppContext.d();

				Map<String, String> ma = new HashMap<String, String>();
				ma.put("accessId", "YOUR_ACCESS_ID");
				ma.put("regUserId", context.userInfo.regUserId);
				String sign = ZDevMD5Utils.a("YOUR_SECRET_KEY", ma);

				params.a("accessId", "YOUR_ACCESS_ID");
				params.a("regUserId", context.userInfo.regUserId);
				params.a("sign", sign);

				client.c("http://api.community.example/community_api/regUser/changeUserPhoto.htm",
						params, uploadHandler);
			}
		}

	}

	com.loopj.android.http.h uploadHandler = new MyFragmentResponseHandler(this);

	@Override
	public void c()
	{
		actionbarTitle.setText("我");
		actionbarRight.setOnClickListener(new MyFragmentActionClick(this));
		actionbarLeft.setOnClickListener(new MyFragmentLeftClick(this));
		replyBtn.setOnClickListener(new CircleOfFriendsClick(this));


		fangxingBtn.setOnClickListener(new FangXingClick(this));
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

	protected static final int REQUEST_CAMERA = 1;

	final void showPhotoPopup()
	{
		popupDialog = new AlertDialog.Builder(getActivity()).create();
		popupDialog.show();
		Window window = popupDialog.getWindow();
		window.setContentView(getActivity().getLayoutInflater().inflate(
				R.layout.pop_pone, null));
		window.setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button cameraBtn = (Button) window.findViewById(R.id.pic_btn_xc);
		Button albumBtn = (Button) window.findViewById(R.id.pic_btn_pz);
		Button okBtn = (Button) window.findViewById(R.id.chooseOK_btn);
		okBtn.setOnClickListener(new MyFragmentDismissClick(this));
		albumBtn.setOnClickListener(new TakePhotoClick(this));

		cameraBtn.setOnClickListener(new PickAlbumClick(this));
	}

	// Returns the smaller of the height and width ratios, or 1 if the image already fits
	public int computeSampleSize(BitmapFactory.Options options,
			int target_width, int target_height)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > target_height || width > target_width)
		{
			final int heightRatio = Math.round((float) height
					/ (float) target_height);
			final int widthRatio = Math.round((float) width
					/ (float) target_width);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	public void showCancelDialog()
	{
		Dialog dialog = new DialogBuildUtils(getActivity(),
				DialogBuildUtils.DialogStyle.HintBtnDialog)
				.a("提示")
				.b("确认是否注销?")
				.a("注销", new LogoutClick(this))
				.c("取消", null)
				.a();
		dialog.show();
	}

}
