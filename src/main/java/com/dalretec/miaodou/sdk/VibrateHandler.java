/*
 * Handles the shake-to-open message (what == 1) by starting an automatic open only when no open is
 * running, keys is non-empty, Bluetooth is on and shake-opening is enabled; it then sets opening
 * and awaitingVerify, vibrates for 500 ms, starts the connector's sensor scan and calls
 * onScanFinished.
 */
package com.dalretec.miaodou.sdk;

import android.os.Handler;
import android.os.Message;

final class VibrateHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (!DoorKeyManager.opening && DoorKeyManager.keys != null && DoorKeyManager.keys.size() > 0
                    && DoorKeyManager.bluetoothConnector.isBluetoothEnabled() && DoorKeyManager.enabled) {
                // Setting opening first makes any further shake message do nothing until the open
                // ends; awaitingVerify makes KeyCallbackAdapter check the found key before
                // connecting.
                DoorKeyManager.opening = true;
                DoorKeyManager.awaitingVerify = true;

                // 震动
                DoorKeyManager.vibrator.vibrate(500L);

                DoorKeyManager.bluetoothConnector.initSensor();

                if (DoorKeyManager.listener != null) {
                    DoorKeyManager.listener.onScanFinished();
                }
            }
        }
    }
}
