/*
 * Mutable record of a single door-opening attempt. Almost every field is held as a String that
 * defaults to "0" or "". The one exception is a creation timestamp taken from the monotonic nano
 * clock. toString turns the record into one semicolon-delimited line.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.opendoor;

public class OpenDoorRecord2{

	/**
	 * Left at 0 until setRecordId is called.
	 */
	private long recordId;

	private String deviceAddress = "";
	private String userId = "";
	private String status = "0";
	private String keyType = String.valueOf(0);
	private String keyId = String.valueOf(0);
	private String remark = "";
	private String sendStatus = "0";
	private String count = String.valueOf(0);
	private String sessionKey = "";
	private String flag = "0";
	private String endTime = String.valueOf(0);
	private String startTime = String.valueOf(0);
	private String lockNo = String.valueOf(0);
	/**
	 * Taken from System.nanoTime at construction. It can only be compared with other nanoTime
	 * readings in the same process, not read as a date. It is not part of toString.
	 */
	private long createdNanos = System.nanoTime();

	public long getCreatedNanos() {
		return createdNanos;
	}

	public String getLockNo() {
		return lockNo;
	}

	public void setLockNo(String lockNo) {
		this.lockNo = lockNo;
	}

	public long getRecordId() {
		return recordId;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	public String getKeyId() {
		return keyId;
	}

	public void setKeyId(String keyId) {
		this.keyId = keyId;
	}



	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getKeyType() {
		return keyType;
	}

	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getSendStatus() {
		return sendStatus;
	}

	public void setSendStatus(String sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}



	public String getDeviceAddress() {
		return deviceAddress;
	}

	public void setDeviceAddress(String deviceAddress) {
		this.deviceAddress = deviceAddress;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(recordId + ";");
		builder.append(deviceAddress + ";");
		builder.append(userId + ";");
		builder.append(status + ";");
		builder.append(keyType + ";");
		builder.append(keyId + ";");
		builder.append(remark + ";");
		builder.append(sendStatus + ";");
		builder.append(count + ";");
		builder.append(sessionKey + ";");
		builder.append(flag + ";");
		builder.append(endTime + ";");
		builder.append(startTime + ";");
		builder.append(lockNo + ";");

		return builder.toString();
	}
}
