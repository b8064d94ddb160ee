/*
 * Forwards GATT client events to CSRUartService as actions it broadcasts. On a connection, the
 * connected action is broadcast and service discovery starts on service.bluetoothGatt. On a
 * disconnection, the disconnected action is broadcast. A successful service discovery passes the
 * service list to handleGattServices. Both successful characteristic reads and characteristic
 * change notifications are broadcast with the data-available action. The service must have its
 * bluetoothGatt field set before the connected event arrives, since discovery is started through
 * that field.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.LogUtil;

/**
 * 将GATT事件转发给CSRUartService
 */
class CsrGattCallback extends BluetoothGattCallback
{
    final CSRUartService service;

    CsrGattCallback(CSRUartService service)
    {
        this.service = service;
    }

    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState)
    {
        // Other states are ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED)
        {
            service.broadcastUpdate("com.hm.csrUART.ACTION_GATT_CONNECTED");
            LogUtil.debug(CSRUartService.TAG, "Connected to GATT server.");
            // discoverServices() is called while building this log message, so this line both
            // starts service discovery and logs whether the request was accepted. Removing the log
            // would also stop discovery from starting.
            LogUtil.debug(CSRUartService.TAG, (new StringBuilder()).append("Attempting to start service discovery:").append(service.bluetoothGatt.discoverServices()).toString());
            return;
        }
        if (newState == BluetoothProfile.STATE_DISCONNECTED)
        {
            LogUtil.debug(CSRUartService.TAG, "Disconnected from GATT server.");
            service.broadcastUpdate("com.hm.csrUART.ACTION_GATT_DISCONNECTED");
        }
    }

    public void onServicesDiscovered(BluetoothGatt gatt, int status)
    {
        // On failure, services are not handled and only a warning is logged.
        if (status == BluetoothGatt.GATT_SUCCESS)
        {
            service.handleGattServices(gatt.getServices());
            return;
        } else
        {
            Log.w(CSRUartService.TAG, (new StringBuilder()).append("onServicesDiscovered received: ").append(status).toString());
            return;
        }
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status)
    {
        if (status == BluetoothGatt.GATT_SUCCESS)
            service.broadcastCharacteristic("com.hm.csrUART.ACTION_DATA_AVAILABLE", characteristic);
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
    {
        // Change notifications carry no status, so every one is broadcast.
        service.broadcastCharacteristic("com.hm.csrUART.ACTION_DATA_AVAILABLE", characteristic);
    }
}
