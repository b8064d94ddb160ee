/*
 * Static helpers that query the device: whether the active network is connected, which kind of
 * connection it is, the telephony device ID and a readable model name. A dialog also offers to
 * open Wi-Fi settings when there is no network. Each method takes a Context and keeps no state.
 */
package com.ralvedex.bbk.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.greenorange.snbc.R;

public class NetworkUtils {
	/**
	 * The cmnet type
	 */
	private static final int TYPE_CMNET = 0;

	/**
	 * The other mobile type
	 */
	private static final int TYPE_OTHER_MOBILE = 1;

	/**
	 * The wifi
	 */
	private static final int TYPE_WIFI = 2;
	
    /**
     * <p>
     * 打当前是否有网络连接
     * </p>
     * 
     * @param context
     *            The application context
     * @return true 表示有网路，false表示无网络
     */
    public static boolean isNetworkConnected(Context context)
    {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // A null active network counts as not connected.
        if (activeNetwork != null)
        {
            return activeNetwork.isConnected();
        }
        return false;
    }
    
    /**
     * 
     * <p>
     * 获取打网络类型
     * </p>
     * 
     * @return cmnet return 0, other mobile return 1, WIFI return 2, otherwise -1
     */
    public static int getNetworkType(Context context)
    {
        // The value stays -1 when there is no active network and for any type other than mobile or
        // Wi-Fi.
        int netType = -1;
        NetworkInfo networkInfo = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();

        if (networkInfo != null)
        {
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE)
            { // Mobile Type
                String extraInfo = networkInfo.getExtraInfo();
                // Only mobile connections inspect the extra info. A null value or any name other
                // than cmnet gives TYPE_OTHER_MOBILE; the comparison ignores case, so "CMNET"
                // gives 0.
                if(extraInfo != null && "cmnet".equals(extraInfo.toLowerCase()))
                {
                    netType = TYPE_CMNET;
                }
                else
                {
                    netType = TYPE_OTHER_MOBILE;
                }
            }
            else if (nType == ConnectivityManager.TYPE_WIFI)
            {
                netType = TYPE_WIFI;
            }
        }
        return netType;
    }
    
    /**
     * Get the device id
     */
    public static String getDeviceId2(Context context)
    {
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        
        // getDeviceId requires the READ_PHONE_STATE permission.
        return tm.getDeviceId();
    }
    
    /**
     * Get device model, like 'Nexus One'
     */
    public static String getDeviceModel(Context context)
    {
        // Avoids repeating the maker. With manufacturer Acme, the model "Acme X1" is returned
        // unchanged and the model "X1" becomes "Acme X1"; the check is case-sensitive.
        return Build.MODEL.contains(Build.MANUFACTURER) ? Build.MODEL : Build.MANUFACTURER + " " + Build.MODEL;
    }
    
    
    public static void showNoNetworkDialog(final Context context){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示:");
		builder.setMessage("您当前没有网络，是否设置网络？");
		// This second setTitle replaces the first one, so the dialog shows the app name.
		builder.setTitle(R.string.app_name);
		// Confirming opens Wi-Fi settings through WifiSettingsClickListener; the negative button
		// only closes the dialog.
		builder.setPositiveButton("确定", new WifiSettingsClickListener(context));
		builder.setNegativeButton("取消",null);
		builder.show();
		
	}
}
