/*
 * Bundles one device identifier with the virtual key used for it, and keeps an ordered, growing
 * list of attempt records created through addRecord. It also stamps its creation time, so the
 * newest attempt is always read back with getLastRecord.
 */
package com.dalretec.miaodou.sdk.core.bluetooth.opendoor;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.ArrayList;
import java.util.List;

public class OpenDoorPair {

	private String device;
	private MDVirtualKey key;
	private List<OpenDoorRecord2> records;
	private String createTime;

	public OpenDoorPair(String device, MDVirtualKey key) {
		this.device = device;
		this.key = key;
		records = new ArrayList<OpenDoorRecord2>();
		// Wall-clock milliseconds as a decimal string; it is fixed once at construction and never
		// updated.
		createTime = System.currentTimeMillis() + "";
	}

	public String getDevice() {
		return device;
	}

	public MDVirtualKey getKey() {
		return key;
	}

	/**
	 * Returns the live list, so callers that add or remove entries change this pair's history;
	 * getRecordList returns the same list.
	 */
	public List<OpenDoorRecord2> getRecords() {
		return records;
	}

	@Override
	public String toString() {
		// Reads key.ssid directly, so key must be non-null for this to be called.
		return "OpenDoorPair [device=" + device + ", k=" + key.ssid + "]";
	}

	public List<OpenDoorRecord2> getRecordList() {
		return records;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void addRecord() {
		OpenDoorRecord2 record = new OpenDoorRecord2();
		this.records.add(record);
	}

	/**
	 * Returns the most recently appended record, or null when addRecord has not been called yet.
	 */
	public OpenDoorRecord2 getLastRecord() {
		if (this.records != null && this.records.size() >= 1) {
			return records.get(records.size() - 1);
		} else {
			return null;
		}
	}
}
