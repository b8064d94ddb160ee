/*
 * Holds one door-opening event as strings. It is built from an MDVirtualKey at the moment the door
 * opens and stored by RecordsDao as one table row.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;

import java.io.Serializable;

public class KeyRecord implements Serializable {
	private static final long serialVersionUID = 696571182732276053L;
	public String id;
	public String userId;
	public String macAddress;
	public String serverId;
	public String name;
	public String openTime;
	public String systemTime;
	public String community;
	public String appKey; 
	public String appPackage; 
	
	/**
	 * 从关键的vo创建key record
	 */
	public static KeyRecord fromVirtualKey(MDVirtualKey vKey) {
		if (vKey == null) {
			return null;
		}
		
		try {
		    String serialNum = MDVirtualKey.padKey(vKey.serialNum);
			
			KeyRecord record = new KeyRecord();
			record.macAddress = vKey.mac;
			record.name = vKey.lockName;
			// The padded serial number is the encryption key and the lock validity is the text
			// being encrypted; any exception here, including one from padKey, makes the method
			// return null.
			record.serverId = NativeCryptUtil.encrypt(serialNum, vKey.lockValidity);
			record.userId = vKey.lockValidity;
			// openTime and systemTime come from separate currentTimeMillis calls, so they can
			// differ slightly. openTime is also the value that queryByOpenTimes matches on.
			record.openTime = String.valueOf(System.currentTimeMillis()); //开门时间
			record.systemTime = String.valueOf(System.currentTimeMillis());   //系统时间
			record.community = vKey.community;
			record.appKey = vKey.appKey;
			record.appPackage = vKey.appPackage;
			return record;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
}
