/*
 * Handles the timeout codes posted by ScanTimeoutTask on the scanner's Looper thread. Code 0 ends
 * the scan as a failure, and code 1 posts code 3. Code 3 starts one more device scan with
 * secondPass cleared.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.os.Handler;
import android.os.Message;

import com.dalretec.miaodou.sdk.DoorKeyManager;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;

/**
 * 处理蓝牙扫描超时处理器
 */
class ScanTimeoutHandler extends Handler
{
    final BluetoothScanner scanner;

    ScanTimeoutHandler(BluetoothScanner scanner)
    {
        this.scanner = scanner;
    }

    @Override
    public void handleMessage(Message msg)
    {
        // 蓝牙扫描超时
        LogUtil.debug(scanner.logTag, (new StringBuilder()).append("Detect device failed :  ").append(msg.what).toString());
        if (msg.what == 0) {
            scanner.scanThread = null;
            scanner.elapsed = 0;
            scanner.finishDiscovery(false, null, null);
            return;
        }
        if (msg.what == 1) {
            // 第二轮扫描超时，转入重新扫描
            scanner.scanThread = null;
            scanner.elapsed = 0;
            // The restart runs as a separate message on this handler.
            sendEmptyMessage(3);
            return;
        }
        if (msg.what == 3) {
            // 关闭第二轮匹配后重新扫描设备
            AppUtil.sleep(200L);
            scanner.secondPass = false;
            DoorKeyManager.deviceReady = false;
            // secondPass is now false, so if this scan also times out it sends 0 and ends as a
            // failure. A second-pass timeout therefore leads to at most one retry.
            scanner.startDeviceScan(scanner.callbackHandler, scanner.secondPass);
        }
    }
}
