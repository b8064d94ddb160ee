/*
 * Receives the Bluetooth connector's events and turns them into DoorKeyManager state changes and
 * ScanCallback reports. A found key goes to the app when a manual scan is pending and is otherwise
 * connected. Once connected the key is sent, and each received packet stamps endTime and goes to
 * DoorKeyManager.onReceive. Failure and end events clear opening and either restart scanning or
 * disconnect.
 */
package com.dalretec.miaodou.sdk;

import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.ByteUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.BleEventListener;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothMessageCodes;
import com.dalretec.miaodou.sdk.core.bluetooth.ErrorCodes;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

/**
 * 用于连接蓝牙时接受的消息
 */

final class KeyCallbackAdapter implements BleEventListener {

    /**
     * connectPending is cleared after one delivery, so only the first key of a manual scan reaches
     * onKeyDiscovered. With awaitingVerify set, an invalid or inactive key reports 3002 and clears
     * opening; a valid active key, or any key when awaitingVerify is false, is connected. A
     * non-key object reports 2019 and clears both flags.
     */
    @Override
    public void onKeyFound(Object obj) {
        // 接受到钥匙
        if (obj instanceof MDVirtualKey) {
            MDVirtualKey key = (MDVirtualKey) obj;
            // 如果是手动连接
            if (DoorKeyManager.connectPending) {
                if (DoorKeyManager.listener != null) {
                    DoorKeyManager.listener.onKeyDiscovered(key);
                }
                DoorKeyManager.connectPending = false;
            } else {
                // 如果自动连接
                if (DoorKeyManager.awaitingVerify) {
                    if (ByteUtil.isKeyInvalid(key)) {
                        DoorKeyManager.opening = false;
                        if (DoorKeyManager.listener != null) {
                            DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_3002);
                        }
                    } else {
                        if (key.active) {
                            DoorKeyManager.connectKey(key);
                        } else {
                            DoorKeyManager.opening = false;
                            if (DoorKeyManager.listener != null) {
                                DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_3002);
                            }
                        }
                    }
                } else {
                    DoorKeyManager.connectKey(key);
                }
            }
        } else {
            if (DoorKeyManager.listener != null) {
                DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2019);
            }
            DoorKeyManager.opening = false;
            DoorKeyManager.connectPending = false;
        }
    }

    /**
     * Reports 2020 when a manual scan was pending, else 2021 while opening or 2003 otherwise. In
     * every case the scan restarts and opening is cleared, so a later shake can start a new open.
     */
    @Override
    public void onDeviceNotFound() {
        if (DoorKeyManager.connectPending) {
            if (DoorKeyManager.listener != null) {
                DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_ERROR, ErrorCodes.ERROR_CODE_2020);
            } else {
                Log.e(DoorKeyManager.LOG_TAG, "No Listener");
            }

            DoorKeyManager.connectPending = false;

        } else {
            if (DoorKeyManager.listener != null) {
                if (DoorKeyManager.opening) {
                    DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_ERROR, ErrorCodes.ERROR_CODE_2021);
                } else {
                    DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2003);
                }
            } else {
                Log.e(DoorKeyManager.LOG_TAG, "No Listener");
            }
        }

        DoorKeyManager.bluetoothConnector.startBleScan();
        DoorKeyManager.opening = false;
    }

    @Override
    public void onConnected() {
        // NRF keys (type 2) get refreshNrf first; the 100 ms sleep that follows blocks the thread
        // delivering this event before the key is written.
        if (DoorKeyManager.currentKey != null && DoorKeyManager.currentKey.keyType == 2) {
            DoorKeyManager.bluetoothConnector.refreshNrf();
        }

        AppUtil.sleep(100L);
        LogUtil.debug(DoorKeyManager.LOG_TAG, "Device connected and write begin");
        DoorKeyManager.sendKey();
    }

    @Override
    public void onDataWritten(byte[] data) {
    }


    /**
     * 收到锁返回的数据
     */
    @Override
    public void onDataReceived(byte[] data, int size) {
        // Only the first 160 hex characters are logged. endTime moves on every packet, so the
        // duration saved in handleResult runs up to the last packet before parsing.
        String hex = AppUtil.toHex(data);
        LogUtil.debug(DoorKeyManager.LOG_TAG, "Read message back" + hex.substring(0, Math.min(5 * 8 * 4, hex.length())));
        DoorKeyManager.endTime = System.currentTimeMillis();
        DoorKeyManager.onReceive(data, size);
    }

    /**
     * Reports 2004 and saves a failed record against currentKey, then restarts the scan and clears
     * opening.
     */
    @Override
    public void onConnectFailed() {
        // 连接不上
        if (DoorKeyManager.listener != null) {
            DoorKeyManager.listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2004);
        }
        DoorKeyManager.saveFailure(ErrorCodes.ERROR_CODE_2004);
        DoorKeyManager.bluetoothConnector.startBleScan();
        DoorKeyManager.opening = false;
    }

    @Override
    public void onTransferEnded() {
        // Dropping the partial response keeps it from prefixing the next exchange's bytes in
        // onReceive.
        DoorKeyManager.receiveBuffer = null;
        DoorKeyManager.bluetoothConnector.disconnectUarts();
        DoorKeyManager.opening = false;
    }
}
