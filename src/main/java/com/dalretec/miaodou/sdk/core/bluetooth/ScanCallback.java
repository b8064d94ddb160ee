/*
 * Declares callbacks for scan state changes, per-key status, discovered keys and the end of a
 * scan.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

public interface ScanCallback {
	
	public void onStatusChanged(int state, int code);
	public void onKeyStatus(int state, MDVirtualKey key);
	public void onKeyDiscovered(MDVirtualKey key);
	public void onScanFinished();
}
