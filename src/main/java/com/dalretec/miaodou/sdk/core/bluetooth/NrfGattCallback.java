/*
 * Receives the GATT events of an NRF lock's connection and turns connection changes, successful
 * service discovery and incoming characteristic data into broadcasts through the owning
 * NRFUartService. It also keeps the service's connectionState current. A connect leads to
 * discovery, and discovery leads to the SERVICES_DISCOVERED broadcast. BluetoothManager's receiver
 * listens for these action strings.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.LogUtil;

/**
 * Passes the GATT events of an NRF lock on to its service, as broadcasts.
 */
class NrfGattCallback extends BluetoothGattCallback {
    final NRFUartService service;

    NrfGattCallback(NRFUartService service) {
        this.service = service;
    }

    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        String intentAction;

        // connectionState is set before the broadcast, so receivers see the new state. Discovery
        // is started on service.bluetoothGatt, not on the gatt argument, and its outcome arrives
        // in onServicesDiscovered.
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            service.connectionState = BluetoothProfile.STATE_CONNECTED;
            intentAction = "com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED";
            service.broadcastUpdate(intentAction);
            LogUtil.info(NRFUartService.TAG, "Connected to GATT server.");
            LogUtil.info(NRFUartService.TAG, "Attempting to start service discovery:" +
                    service.bluetoothGatt.discoverServices());

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            intentAction = "com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED";
            service.connectionState = BluetoothProfile.STATE_DISCONNECTED;
            LogUtil.info(NRFUartService.TAG, "Disconnected from GATT server.");
            service.broadcastUpdate(intentAction);
        }
    }

    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.w(NRFUartService.TAG, "mBluetoothGatt = " + service.bluetoothGatt);
            service.broadcastUpdate("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
        } else {
            Log.w(NRFUartService.TAG, "onServicesDiscovered received: " + status);
        }
    }

    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // A read and a notification are broadcast under the same action, so receivers cannot
            // tell them apart.
            service.broadcastUpdate("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE", characteristic);
            LogUtil.info(NRFUartService.TAG, "onCharacteristic read GATT success");
        } else {
            LogUtil.info(NRFUartService.TAG, "onCharacteristic read GATT failed");
        }
    }

    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        LogUtil.info(NRFUartService.TAG, "onCharacteristic changed");
        service.broadcastUpdate("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE", characteristic);
    }
}
