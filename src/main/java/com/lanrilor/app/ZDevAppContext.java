/*
 * Application subclass that keeps a static reference to itself and a list of live activities,
 * filled by the base activities' onCreate and emptied by their onDestroy. A main-thread handler
 * shows a network error toast. On termination it finishes the remaining activities, clears
 * notifications, trims the image cache and kills the process.
 */
package com.lanrilor.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanrilor.custom.view.NewDataToast;
import com.lanrilor.img.ZImgLoaders;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 全局application 用Android开发快速框架中
 *
 */
public class ZDevAppContext extends Application {
	//定义静态实例
	private static ZDevAppContext instance = null;
	
	//定义ArrayList存放每次创建的实例
	public ArrayList<Activity> activities = new ArrayList<Activity>();
	
	//网络连接失败
	public Handler networkErrorHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Any message posted here, whatever its what or payload, shows the same fixed toast.
			NewDataToast.makeText(
					getApplicationContext(),
					"网络连接失败...")
					.show();
		}
	};
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static ZDevAppContext getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set here so getInstance works for the base activities, which call it in their onCreate.
		instance = this;
	}
	
	public void addActivity(Activity activity){
		activities.add(activity);
	}
	
	public void removeActivity(Activity activity){
		activities.remove(activity);
	}
	
	public void showToast(String msg){
		NewDataToast.makeText(this, msg).show();
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		// Null or already destroyed entries are skipped; the rest are finished in list order.
		for (int i = 0; i < activities.size(); i++) {
			if (activities.get(i) != null && !activities.get(i).isDestroyed()) {
				activities.get(i).finish();
			}
		}
		NotificationManager manager = (NotificationManager) instance.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
		
		ZImgLoaders.getInstance(this).trimCache();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public AlipayKeys alipayKeys = null;
	
	public class AlipayKeys implements Serializable{
		private static final long serialVersionUID = 1L;
		public String partnerId = null;
		public String sellerId = null;
		public String privateKey = null;
		public String publicKey = null;
	}
}
