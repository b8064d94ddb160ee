package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorConstants;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorQueue;

/**
 * Turns the UART services' broadcasts into BluetoothManager's messages: services ready 10001
 * (connected), data 10000 (bytes, length in arg1), a dropped link or Bluetooth turned off 10002.
 * The end of an open-door attempt (IO_FINISHED_MSG) lets the queue take the next one.
 */
class BluetoothLeBroadcastReceiver extends BroadcastReceiver {
    private final Handler handler;

    BluetoothLeBroadcastReceiver(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        if (action.equals(OpenDoorConstants.IO_FINISHED_MESSAGE)) {
            OpenDoorQueue.getInstance().signalComplete();
        } else if (action.endsWith("ACTION_GATT_SERVICES_DISCOVERED")) {
            handler.obtainMessage(10001).sendToTarget();
        } else if (action.endsWith("ACTION_DATA_AVAILABLE")) {
            byte[] data = intent.getByteArrayExtra(NRFUartService.EXTRA_DATA);
            if (data != null) {
                handler.obtainMessage(10000, data.length, -1, data).sendToTarget();
            }
        } else if (action.endsWith("ACTION_GATT_DISCONNECTED") || action.endsWith("DEVICE_DOES_NOT_SUPPORT_UART")
                || action.endsWith("ACL_DISCONNECTED")
                || intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
            handler.obtainMessage(10002).sendToTarget();
        }
    }
}
