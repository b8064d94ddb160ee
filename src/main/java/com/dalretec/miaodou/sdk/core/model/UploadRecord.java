/*
 * Holds the string fields of a record upload. All fields default to "" except validity, which is
 * "2", and version, which is "0". fromKey fills them from an MDVirtualKey plus the caller's flag,
 * mac and community numbers. The getters and setters only store and return values, so fromKey
 * alone decides which source goes into which field.
 */
package com.dalretec.miaodou.sdk.core.model;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.RequestConfig;

import java.util.Calendar;
import java.util.Date;

public class UploadRecord {
	private String type = "";
	private String mac = "";
	private String timestamp = "";
	private String name = "";
	private String clientId = "";
	private String dateTime = "";
	private String community = "";
	private String sequence = "";
	private String appSecret = "";
	private String validity = "2";
	private String version = "0";
	private String flag = "";

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * 锁的开关mac地址
	 */
	public String getType() {
		return  type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	
	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	
	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getCommunity() {
		return community;
	}

	public void setCommunity(String community) {
		this.community = community;
	}
	
	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}
	
	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	public String getValidity() {
		return validity;
	}
	
	public void setValidity(String validity) {
		this.validity = validity;
	}
	

	public String getVersion() {
		return version;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	
	    /**
	     * Fields are filled as follows: type gets vKey.mac, mac gets the numeric mac argument as
	     * decimal text, timestamp gets vKey.userName, name gets the device id, clientId gets the
	     * current time formatted by RequestConfig.formatTimestamp, dateTime gets vKey.community,
	     * community gets the int argument, and appSecret gets vKey.lockValidity. Any exception
	     * makes the method return null.
	     */
	    public static UploadRecord fromKey(MDVirtualKey vKey, int flag, long mac, int community) {
	        if (vKey == null) {
	            return null;
	        }

	        try {
	            UploadRecord record = new UploadRecord();
	            record.setFlag(Integer.toString(flag));
	            record.setType(vKey.mac);
	            // Long.toString gives signed decimal text, so a mac of 18 becomes "18" and a
	            // negative value keeps its minus sign.
	            record.setMac(Long.toString(mac));
	            record.setTimestamp(vKey.userName);
	            record.setName(AppUtil.getDeviceId());
	            Calendar calendar = Calendar.getInstance();
	            calendar.setTime(new Date());
	            record.setClientId(RequestConfig.formatTimestamp(calendar));
	            record.setDateTime(vKey.community);
	            record.setCommunity(Integer.toString(community));
	            record.setSequence("YOUR_APP_ID");
	            record.setAppSecret(vKey.lockValidity);
	            // These match the field initializers, so every record from fromKey has validity
	            // "2" and version "0".
	            record.setValidity("2");
	            record.setVersion("0");
	            return record;
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	        return null;
	    }
}
