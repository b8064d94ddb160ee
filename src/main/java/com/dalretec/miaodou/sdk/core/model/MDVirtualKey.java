/*
 * Models a virtual door key received from the server. parseKeys builds one object for each
 * "bizobj" entry whose user_id matches the caller's uid, copying the server fields onto public
 * members. getNativeId passes serialNum and validity to a native method to get an identifier
 * string. padKey extends a key with '0' characters to a length chosen by MDNativeKeyUtil.getDbKey,
 * and KeyRecord uses it. parseKeys leaves userName, community, appKey and appPackage untouched.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MDVirtualKey implements Serializable {
	private static final long serialVersionUID = 8933115158454682238L;
	public static final String TAG = "MDVirtualKey";
    public static final int  CODE_ZERO = 0;
    public static final int  CODE_TWO = 2;
    public static final int  CODE_THREE = 3;
    public static final int  CODE_FOUR = 4;
    public String serialNum;
    public String userName;
    public String validity;
    public String ssid;
    public String lockValidity;
    public String privateKey;
    public String serialNums;
    public String mac;
    public String openPassword;
    public String community;
    public String lockName;
    public String pid;
    public int keyType;
    public boolean ready;
    public boolean active = true;
    public boolean status = false;
    public String  appKey;
    public String appPackage; 
    
    public static List<MDVirtualKey> parseKeys(String uid, JSONObject json) {
    	List<MDVirtualKey> keys = new ArrayList<MDVirtualKey>();
		JSONArray array = AppUtil.getJsonArray(json, "bizobj");
		for (int i=0; i< array.length(); i++) {
	        JSONObject item = AppUtil.getJsonObjectAt(array, i);
	        LogUtil.debug(TAG, "Get Json array form server" + item.toString());
	        // Putting uid first means an item with no user_id is simply skipped, while a null uid
	        // throws NullPointerException.
	        if (uid.equals(AppUtil.getString(item, "user_id"))) {
	        	MDVirtualKey key = new MDVirtualKey();
	            key.serialNum = AppUtil.getString(item,"serial_num");
	            key.validity = AppUtil.getString(item, "validity");
	            key.ssid = AppUtil.getString(item,"ssid");
	            key.lockValidity = AppUtil.getString(item, "lock_validity");
	            key.privateKey = AppUtil.getString(item,"private_key");
	            key.serialNums = AppUtil.getString(item, "serial_nums");
	            key.mac = AppUtil.getString(item,"mac");
	            key.openPassword = AppUtil.getString(item, "open_pwd");
	            key.lockName = AppUtil.getString(item,"lock_name");
	            key.pid = AppUtil.getString(item, "pid");
	            key.keyType =  AppUtil.getInt(item, "key_type");
	            // Only the value 1 counts as true; 0, 2 or any other number gives false.
	            key.status =  AppUtil.getInt(item, "status") == 1;
				keys.add(key);
	        }
	    }
		return keys;
    }
    
    public String getNativeId() {
    	// Both inputs must be non-empty and exactly 8 characters long; any other shape, or a null
    	// result from the native call, returns "" rather than null.
    	if (AppUtil.isNotEmpty(this.serialNum) && this.serialNum.length() == 8 && AppUtil.isNotEmpty(this.validity) && this.validity.length() == 8) {
    		byte[] id = this.getNativeID2(this.serialNum, this.validity);
	    	if (id != null) {
	    		// The native bytes are decoded with the platform default charset.
	    		return new String(id);
	    	}
    	}
    	return "";
    }
    
    /**
	 * 用零补齐秘钥，补齐长度由 MDNativeKeyUtil 计算
	 */
    public static String padKey(String key) {
		// getDbKey's result is the number of '0' characters taken from the front of DEFAULT and
		// appended, so a result of 3 turns "ABCD1234" into "ABCD1234000". A result below 0 or
		// longer than DEFAULT makes substring throw StringIndexOutOfBoundsException.
		return key + DEFAULT.substring(0, MDNativeKeyUtil.getDbKey(key));
	}
	
	/**
	 * Has no Java body; the JVM resolves it from a loaded native library and throws
	 * UnsatisfiedLinkError if no library provides it.
	 */
	private native byte[] getNativeID2(String serialNum, String validity);

    /**
     * Supplies the '0' characters for padKey; its length limits how much padding is possible.
     */
    private static final String DEFAULT = "0000000000000000000000000000000000000000000000000";
}
