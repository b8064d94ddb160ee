/*
 * Hosts the tabbed main screen. initData builds a progress dialog, starts an update check and
 * shows the home fragment. It then requests the user's door keys and, when a network is available,
 * uploads stored door-opening records. radiobottomClick swaps fragments in main_content by hiding
 * every created one, then adding or showing the one for the clicked view, creating each on first
 * use. Both server calls read the logged-in user's regUserId from AppContext.
 */
package com.ralvedex.bbk.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.greenorange.snbc.R;
import com.ralvedex.bbk.activity.CallPhoneConfirmListener;
import com.ralvedex.bbk.app.AppContext;
import com.ralvedex.bbk.fragment.CircleOfFriendsFragment;
import com.ralvedex.bbk.fragment.LifeServiceFragment;
import com.ralvedex.bbk.fragment.MainFragment;
import com.ralvedex.bbk.fragment.MyFragment;
import com.ralvedex.bbk.fragment.NeighborhoodFragment;
import com.ralvedex.bbk.fragment.PropertyFragment2;
import com.ralvedex.bbk.fragment.ShoppingCarFragment;
import com.ralvedex.bbk.sqlite.OpenDoorRecord;
import com.lanrilor.activity.ZDevFActivity;
import com.lanrilor.net.util.ZHttpPostRequest;
import com.lanrilor.net.util.ZRequestCreator;
import com.lanrilor.util.DialogBuildUtils;
import com.lanrilor.util.DialogBuildUtils.DialogStyle;
import com.lanrilor.version.VersionManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主Activity
 */
public class MainActivity extends ZDevFActivity {

	/**
	 * Fragment references stay null until first needed; hideFragments and radiobottomClick use
	 * null to choose between add and show.
	 */
	private FragmentManager fragmentManager;
	/** 主页界面 */
	private MainFragment mainFragment = null;
	/** 生活服务界面 */
	private LifeServiceFragment lifeServiceFragment = null;
	/** 物业服务界面 */
	private PropertyFragment2 propertyFragment = null;
	private CircleOfFriendsFragment circleFragment = null;
	private MyFragment myFragment = null;
	
	private ShoppingCarFragment shoppingCarFragment=null;
	
	private NeighborhoodFragment neighborhoodFragment = null;
	private Dialog progressDialog;
	/**
	 * Set by checkNetworkAndUpload and read by uploadOpenRecords, so an upload must follow that
	 * method having opened it.
	 */
	SQLiteDatabase database;
	
	AppContext appContext;
	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public void initData() {
		appContext=(AppContext) AppContext.getInstance();
		progressDialog = new DialogBuildUtils(this, DialogStyle.ProgressDialog)
		.setMessage("正在签到...").getDialog();
		progressDialog.setCanceledOnTouchOutside(false);
		// 自动检测是否需要升级
		VersionManager
				.getInstance(this)
				.checkUpdate("http://api.example/xbyzhxq_api/sysUpdate/findSysUpdate.htm?accessId=YOUR_ACCESS_ID&sysType=1&sign=YOUR_SIGN",
						false);
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// mainFragment is null when initData first runs, so the home fragment is added to
		// main_content; otherwise the existing one is shown.
		if (mainFragment == null) {
			mainFragment = new MainFragment();
			transaction.add(R.id.main_content, mainFragment);
		} else {
			transaction.show(mainFragment);
		}
		transaction.commit(); // 提交
		requestDoorKeys();
		checkNetworkAndUpload(this);
	}

	@Override
	public void initView() {

	}

	private void requestDoorKeys() {
		AppContext appContext=(AppContext) AppContext.getInstance();
		ZHttpPostRequest zHttpPostRequest= ZRequestCreator.createPostRequest(this,"http://api.example/xbyzhxq_api/mdLock/findUserKeyList.htm");
		zHttpPostRequest.addParam("accessId", "YOUR_ACCESS_ID");
		zHttpPostRequest.addParam("regUserId", appContext.loginUser.regUserId);
		// Asks for page 1 with 10101 items per page, so the key list comes back in one response as
		// long as it has no more entries than that.
		zHttpPostRequest.addParam("countPerPages", "10101");
		zHttpPostRequest.addParam("pageNumbers", "1");
		zHttpPostRequest.addSign("YOUR_SIGN_KEY");
		zHttpPostRequest.send(new MainKeyInfoResponseListener(this));
	}

	/**
	 * Takes the clicked view; all created fragments are hidden first so after commit only the one
	 * matching v.getId() is visible, and an id outside the switch leaves them all hidden.
	 */
	public void radiobottomClick(View v) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 先隐藏掉所有的Fragment,以防止有多个Fragment显示在界面上的情况
		hideFragments(transaction); // 隐藏fragment
		switch (v.getId()) {
	
		case R.id.navig_btn_main:
			if (mainFragment == null) {
				mainFragment = new MainFragment();
				transaction.add(R.id.main_content, mainFragment);
			} else {
				transaction.show(mainFragment);
			}
			break;
		// This button id opens LifeServiceFragment, not ShoppingCarFragment.
		case R.id.navig_btn_shoppingcar:
			if(lifeServiceFragment==null){
				lifeServiceFragment=new LifeServiceFragment();
				transaction.add(R.id.main_content, lifeServiceFragment);
			}else {
				transaction.show(lifeServiceFragment);
			}
			break;
		case R.id.btn_wuye:
			// 如果propertyFragment为空，则创建一个并添加到界面上
			if (propertyFragment == null) {
				propertyFragment = new PropertyFragment2();
				transaction.add(R.id.main_content, propertyFragment);
			} else {
				// 如果propertyFragment不为空，则直接将它显示出来
				transaction.show(propertyFragment);
			}
			break;
		case R.id.navig_btn_house:
			if (circleFragment == null) {
				circleFragment = new CircleOfFriendsFragment();
				// 添加到Activity布局中
				transaction.add(R.id.main_content, circleFragment);
			} else {
				transaction.show(circleFragment);
			}
		
			break;
		case R.id.navig_btn_my:
			if (myFragment == null) {
				myFragment = new MyFragment();
				transaction.add(R.id.main_content, myFragment);
			} else {
				transaction.show(myFragment);
			}
		
			break;
		default:
			break;
		}
		transaction.commit(); // 提交
	}
	// 将所有的Fragment都置为隐藏状态。
	private void hideFragments(FragmentTransaction transaction) {

		// Only fragments already created are hidden; null ones were never added, so there is
		// nothing to hide.
		if (mainFragment != null) {
			transaction.hide(mainFragment);
		}
		if (lifeServiceFragment != null) {
			transaction.hide(lifeServiceFragment);
		}
		if (propertyFragment != null) {
			transaction.hide(propertyFragment);
		}
		if (myFragment != null) {
			transaction.hide(myFragment);
		}
		if (circleFragment != null) {
			transaction.hide(circleFragment);
		}
	}

	/**
	 * 上传开门记录
	 * @param context
	 */
	public void checkNetworkAndUpload(Context context){
		// A null context skips everything; with no active or available network nothing is read or
		// sent and the stored records stay in place.
		if(context!=null){
			ConnectivityManager cmManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo active=cmManager.getActiveNetworkInfo();
			if(active!=null&&active.isAvailable()){
				System.out.println("网络状况可以正常使用");
				OpenDoorRecord openDoorRecord=new OpenDoorRecord(this);
				database=openDoorRecord.getWritableDatabase();
				// Rows are counted first so the upload request is built only when Records has at
				// least one row.
				Cursor c = database.rawQuery("select count(*) from Records", null);
				c.moveToFirst();
				int total=c.getInt(0);
				c.close();
				System.out.println("总数："+total);
				if(total>0){
					//上传服务器
					uploadOpenRecords();
				}else if(total==0){
					System.out.println("数据库为空");
				}
			}else {
				System.out.println("无网络");
			}
		}
	}

	private void uploadOpenRecords() {
		// Each row becomes an object of name and time taken from the doornm and time columns, with
		// time passed through formatTime; a row whose JSON put fails is logged and left out.
		Cursor c=database.rawQuery("SELECT * FROM Records where _id>0", null);
		JSONArray jArray=new JSONArray();
		while(c.moveToNext()){
			JSONObject jObject=new JSONObject();
			c.getInt(c.getColumnIndex("_id"));
			String name = c.getString(c.getColumnIndex("doornm"));
			String time = c.getString(c.getColumnIndex("time"));
			try {
				jObject.put("name", name);
				jObject.put("time",formatTime(time));
				jArray.put(jObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		c.close();
		System.out.println("Json数组"+jArray.toString());
		AppContext appContext=(AppContext) AppContext.getInstance();
		ZHttpPostRequest request=ZRequestCreator.createPostRequest(this, "http://api.example/xbyzhxq_api/mdLock/saveMdOpenHis.htm");
		request.addParam("accessId", "YOUR_ACCESS_ID");
		request.addParam("regUserId", appContext.loginUser.regUserId);
		request.addParam("msg", jArray.toString());
		request.addSign("YOUR_SIGN_KEY");
		// All records go as one JSON array string in msg; the reply goes to
		// MainClearRecordsResponseListener, and no rows are deleted in this method.
		request.send(new MainClearRecordsResponseListener(this));
	}
	
	/**
	 * Treats time as seconds since the epoch: "60" becomes new Date(60000), which is 1970-01-01
	 * 00:01 in UTC and is formatted in the device time zone; a non-numeric string makes
	 * Long.valueOf throw NumberFormatException.
	 */
	public static String formatTime(String time){
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long t=Long.valueOf(time);
		return sdf.format(new Date(t * 1000L));
	}

	/**
	 * Back asks for confirmation; leaving happens only through MainExitListener, and the cancel
	 * button has no listener.
	 */
	@Override
	public void onBackPressed() {
		new DialogBuildUtils(this, DialogStyle.HintBtnDialog)
				.setTitle("提示")
				.setMessage("确认是否退出?")
				.setYesButton("退出", new MainExitListener(this))
				.setNoButton("取消", null).getDialog().show();
	}
	/**
	 * The number is shown in the prompt and passed to CallPhoneConfirmListener, which is attached
	 * to the confirm button.
	 */
	public void showCallDialog(final String telephoneNumber) {
		new DialogBuildUtils(this, DialogStyle.HintBtnDialog).setTitle("提示:")
				.setMessage("是否拨打: " + telephoneNumber)
				.setYesButton("拨打", new CallPhoneConfirmListener(this,telephoneNumber))
				.setNoButton("取消", null).getDialog().show();
	}

	public void showLogoutDialog() {
		new DialogBuildUtils(this, DialogStyle.HintBtnDialog)
				.setTitle("提示")
				.setMessage("确认是否注销?")
				.setYesButton("注销", new MainLogoutListener(this))
				.setNoButton("取消", null).getDialog().show();
	}

}
