/*
 * Property repair request screen. It shows the current house and user, loads repair types,
 * collects photos into a grid and submits the request through listener classes. initData builds
 * the progress dialog, fills in user info from AppContext, attaches BaoXiuAdapter, picks tempPath
 * as the camera output file and starts LoadRepairTypesTask. onActivityResult decodes a picked or
 * captured image at reduced size and turns it upright from its EXIF rotation. It then saves the
 * image as a timestamped jpg through ZImgLoaders and puts that name at the front of
 * adapter.imgUrls. Package-visible fields (typeNames, typeId, repairType, selectedPosition,
 * description_et, spinner, responseHandler) are reachable from those listener and task classes.
 */
package com.ralvedex.bbk.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.adapter.BaoXiuAdapter;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.bean.BBKRepairType;
import com.lanrilor.activity.ZDevActivity;
import com.lanrilor.annotation.BindID;
import com.lanrilor.custom.view.RoundImageView;
import com.lanrilor.img.ZImgLoaders;
import com.lanrilor.util.BitmapUtils;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.ZDevDeviceInfoUtils;
import com.lanrilor.util.ZDevStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:物业报修
 */
public class RepairsActivity extends ZDevActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_repairs;
    }

    @Override
    public void initData() {
        // Built once here. It cannot be dismissed by touching outside it.
        progressDialog = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.ProgressDialog).setMessage("正在提交报修...").getDialog();
        progressDialog.setCanceledOnTouchOutside(false);
        /**填充用户的信息*/
        fillUserInfo();
        adapter = new BaoXiuAdapter(this);
        gridView.setAdapter(adapter);
        /**保存图片的Temp路径*/
        if (ZDevDeviceInfoUtils.isExternalStorageAvailable()) {
            try {
                // The suffix is appended with no separator, so a cache dir of /x/cache becomes
                // /x/cachetemp. If reading the external cache dir throws, the internal cache dir
                // is used the same way.
                tempPath = this.getExternalCacheDir().getAbsolutePath() + "temp";
            } catch (Exception e) {
                tempPath = this.getCacheDir().getAbsolutePath() + "temp";
            }
        } else {
            tempPath = this.getCacheDir().getAbsolutePath() + "temp";
        }
        loadRepairTypes();
    }

    /**
     * 填充用户信息
     */
    private void fillUserInfo() {
        head_title.setText("物业报修");
        head_service.setVisibility(View.VISIBLE);
        AppContext appContext = (AppContext) AppContext.getInstance();
        // The line reads cell, building, unit, number, then nickName. regUserName is used instead
        // when nickName is empty. This needs both loginUser and currentHouse to be set.
        if (!ZDevStringUtils.isEmpty(appContext.loginUser.nickName)) {
            user_name.setText(appContext.currentHouse.cellName + " " + appContext.currentHouse.buildingName + " " + appContext.currentHouse.unitName + " " + appContext.currentHouse.numberName + " " + appContext.loginUser.nickName);
        } else {
            user_name.setText(appContext.currentHouse.cellName + " " + appContext.currentHouse.buildingName + " " + appContext.currentHouse.unitName + " " + appContext.currentHouse.numberName + " " + appContext.loginUser.regUserName);
        }
        user_add.setText("手机号码：" + appContext.loginUser.mobileNo);
        if (!ZDevStringUtils.isEmpty(appContext.loginUser.photoFull)) {
            // The request URL is photoFull plus "_200", for example ".../a.jpg_200". The
            // placeholder shows while loading and the error image on failure.
            ZImgLoaders.getInstance(this).createRequest().setPlaceholderRes(R.drawable.loadingpic).setErrorRes(R.drawable.loadingpicz)
                    .setUrl(appContext.loginUser.photoFull + "_" + 200).setTarget(head_img).into();
        }
    }

    /**
     * 加载报修类型
     */
    public void loadRepairTypes() {
        new LoadRepairTypesTask(this).execute();
    }

    @Override
    public void initView() {
        // Each listener receives this activity and acts through its fields and methods.
        head_return.setOnClickListener(new FinishClickListener2(this));
        head_service.setOnClickListener(new OpenRepairsListListener(this));
        gridView.setOnItemLongClickListener(new ImageLongClickListener(this));
        gridView.setOnItemClickListener(new ImageItemClickListener(this));
        spinner.setOnItemSelectedListener(new RepairTypeSelectedListener(this));
        commit_btn.setOnClickListener(new SubmitRepairListener(this));
        tell_phone_btn.setOnClickListener(new CallPhoneListener(this));
        shoufei_btn.setOnClickListener(new OnlineBuyClickListener(this));
    }


    protected static final int REQUEST_IMAGE = 1;

    private Bitmap bitmap;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result except RESULT_CANCELED is handled, and requestCode is not checked.
        if (resultCode != RESULT_CANCELED) {
            // Cleared first so that a failed decode adds nothing to the grid.
            bitmap = null;
            // A result carrying a Uri is read from that Uri. Otherwise the image is read from
            // tempPath.
            if (data != null && data.getData() != null) {
                Uri imageUri = data.getData();
                String scheme = imageUri.getScheme();
                if (scheme.equals("content")) {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = this.getContentResolver().query(data.getData(), filePathColumn, null, null, null);
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // Null when the column is missing or the cursor is empty. A null or empty path
                    // skips decoding, and nothing is added.
                    String imagePath = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (!ZDevStringUtils.isEmpty(imagePath)) {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // This first pass only fills outWidth and outHeight, without allocating
                        // pixels. The sample size is then computed before the real decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, options);
                        // The target height uses integer division before multiplying. For 400×800,
                        // 500/400 is 1, giving 800. For 4000×3000, 500/4000 is 0, giving 0. A
                        // width of 0 also gives 0.
                        options.inSampleSize = calculateInSampleSize(options, 500, options.outWidth == 0 ? 0 : 500 / options.outWidth * options.outHeight);
                        options.inJustDecodeBounds = false;
                        bitmap = BitmapFactory.decodeFile(imagePath, options);
                        int degrees = BitmapUtils.getExifRotation(imagePath);
                        if (degrees != 0) {
                            bitmap = BitmapUtils.rotateBitmap(bitmap, degrees);
                        }
                    }
                } else if (scheme.equals("file")) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    String file = data.getDataString();
                    String imagePath = file.substring(7);
                    BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath(), options);
                    options.inSampleSize = calculateInSampleSize(options, 500, options.outWidth == 0 ? 0 : 500 / options.outWidth * options.outHeight);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(new File(imagePath).getAbsolutePath(), options);
                    int degrees = BitmapUtils.getExifRotation(imagePath);
                    if (degrees != 0) {
                        bitmap = BitmapUtils.rotateBitmap(bitmap, degrees);
                    }
                }
            } else {
                // Same two-pass decode as above, applied to the file at tempPath.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(), options);
                options.inSampleSize = calculateInSampleSize(options, 500, options.outWidth == 0 ? 0 : 500 / options.outWidth * options.outHeight);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(new File(tempPath).getAbsolutePath(), options);
                int degrees = BitmapUtils.getExifRotation(tempPath);
                if (degrees != 0) {
                    bitmap = BitmapUtils.rotateBitmap(bitmap, degrees);
                }
            }
            if (bitmap != null) {
                // The name is the current milliseconds plus ".jpg", for example
                // "1700000000000.jpg".
                String file = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).append(".jpg").toString();
                ZImgLoaders.getInstance(this).saveBitmap(file, bitmap, true, 30);
                // Prepending puts the newest photo first in the grid. notifyDataSetChanged then
                // redraws it.
                adapter.imgUrls.addFirst(file);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the smaller of the two rounded
     * ratios. For 1200×900 against 500×375, both ratios round from 2.4 to 2, so it returns 2. A
     * reqHeight of 0 makes the height ratio round(Infinity), which is Integer.MAX_VALUE. The width
     * ratio then decides: for 4000×3000 that is 8.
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
     * 显示移除图片的提示框
     *
     * @param position 图片在 imgUrls 中的位置
     */
    void showRemoveDialog(int position) {
        // The position is handed to RepairItemRemoveListener, which acts only on "确定".
        new AlertDialog.Builder(this).setIcon(android.R.drawable.btn_star).setTitle("是否移除")
                .setPositiveButton("确定", new RepairItemRemoveListener(this, position)).setNegativeButton("取消", null).show();
    }

    /**
     * 弹出是否拨打电话对话框
     *
     * @param phone 电话号码
     */
    public void showCallDialog(final String phone) {
        DialogBuildUtils dBuilder = new DialogBuildUtils(this, DialogBuildUtils.DialogStyle.HintBtnDialog);
        dBuilder.setTitle("提示:");
        dBuilder.setMessage("是否拨打:" + phone);
        // Dialing is left to CallPhoneConfirmListener. This dialog only asks for confirmation.
        dBuilder.setYesButton("拨打", new CallPhoneConfirmListener(this, phone));
        dBuilder.setNoButton("取消", null);
        Dialog dialog = dBuilder.getDialog();
        dialog.show();
    }

    final void showPictureDialog() {
        // The dialog is shown before its window content is replaced, after AlertDialog has set up
        // its own layout. That way the pop_pone layout is what stays on screen.
        pictureDialog = new AlertDialog.Builder(this).create();
        pictureDialog.show();
        Window window = pictureDialog.getWindow();
        window.setContentView(getLayoutInflater().inflate(R.layout.pop_pone, null));
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in this window interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Button btn_xc = (Button) window.findViewById(R.id.pic_btn_xc);
        Button btn_pz = (Button) window.findViewById(R.id.pic_btn_pz);
        Button btn_quxiao = (Button) window.findViewById(R.id.chooseOK_btn);
        // The cancel, camera and album buttons each get a listener holding this activity. Through
        // it they can reach pictureDialog and tempPath.
        btn_quxiao.setOnClickListener(new DismissDialogListener2(this));
        btn_pz.setOnClickListener(new OpenCameraListener(this));
        btn_xc.setOnClickListener(new OpenAlbumListener(this));
    }

    @BindID(viewId = R.id.head_return)
    private Button head_return;
    @BindID(viewId = R.id.head_title)
    private TextView head_title;
    @BindID(viewId = R.id.head_service)
    private ImageButton head_service;
    @BindID(viewId = R.id.wuye_repairs_gv)
    private GridView gridView;
    @BindID(viewId = R.id.commit_btn)
    private Button commit_btn;
    @BindID(viewId = R.id.user_name)
    private TextView user_name;
    @BindID(viewId = R.id.head_img)
    private RoundImageView head_img;
    @BindID(viewId = R.id.user_add)
    private TextView user_add;
    @BindID(viewId = R.id.tell_phone_btn)
    private Button tell_phone_btn;
    @BindID(viewId = R.id.shoufei_btn)
    private Button shoufei_btn;
    @BindID(viewId = R.id.description_et)
    EditText description_et;
    @BindID(viewId = R.id.spinner_btn)
    Spinner spinner;

    BaoXiuAdapter adapter;
    Dialog progressDialog;

    BBKRepairType repairType;
    String typeId;

    /**
     * Created when the activity object is constructed and bound to this instance, so it can be
     * reused for each submit.
     */
    com.loopj.android.http.AsyncHttpResponseHandler responseHandler = new RepairsSubmitResponseHandler(this);

    /**
     * Kept as a field so that the dialog can be reached after showPictureDialog returns.
     */
    AlertDialog pictureDialog;
    String tempPath;
    /**
     * Starts at the first spinner entry, index 0.
     */
    int selectedPosition = 0;
    /**
     * Spinner labels, starting empty. This class's own methods never add to them.
     */
    List<String> typeNames = new ArrayList<String>();
}
