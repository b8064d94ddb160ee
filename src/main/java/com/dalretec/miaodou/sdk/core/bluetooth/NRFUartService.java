/*
 * Bound service for Nordic UART locks: connect opens a GATT client, refresh subscribes to the TX
 * characteristic once services are discovered, and writeData sends a frame to RX. Unlike the CSR
 * service, it caches no characteristic and looks each one up from the GATT handle on every call.
 * So nothing can be found before service discovery has run. The callback created in connect
 * receives this service. Broadcasts go to the receiver, which forwards them as handler messages.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.dalretec.miaodou.sdk.common.util.LogUtil;

import java.util.UUID;

/**
 * The link to an NRF lock over Bluetooth LE (the Nordic UART service): connects, writes to its RX
 * characteristic and broadcasts what its TX characteristic sends back.
 */
public class NRFUartService extends Service {
    public static final String TAG = "NRFUartService";
    /** The bytes of an ACTION_DATA_AVAILABLE broadcast (both UART services). */
    public static final String EXTRA_DATA = "com.nordicsemi.nrfUART.EXTRA_DATA";
    static final UUID UART_SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID RX_CHARACTERISTIC = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID TX_CHARACTERISTIC = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Standard client characteristic configuration descriptor; writing the enable value to it
     * makes the lock send notifications. The CSR service uses it too.
     */
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    BluetoothGatt bluetoothGatt;
    /**
     * In this class only connect sets it, to connecting.
     */
    int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private BluetoothAdapter adapter;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public NRFUartService getService() {
            return NRFUartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null;
    }

    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        bluetoothGatt = device.connectGatt(this, false, new NrfGattCallback(this));
        connectionState = BluetoothProfile.STATE_CONNECTING;
        return bluetoothGatt != null;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            // With the handle cleared, characteristic() returns null, so a later writeData
            // broadcasts no-UART and the receiver sends 10002.
            bluetoothGatt = null;
        }
    }

    /** Makes the connected lock's answers arrive: notifications of its TX characteristic are turned on. */
    public void refresh() {
        // Null before discovery or when the service is absent; then nothing is enabled and no
        // answers arrive.
        BluetoothGattCharacteristic tx = characteristic(TX_CHARACTERISTIC);
        if (tx != null) {
            bluetoothGatt.setCharacteristicNotification(tx, true);
            BluetoothGattDescriptor config = tx.getDescriptor(CLIENT_CONFIG);
            if (config != null) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                bluetoothGatt.writeDescriptor(config);
            }
        }
    }

    public void writeData(byte[] data) {
        BluetoothGattCharacteristic rx = characteristic(RX_CHARACTERISTIC);
        if (rx == null) {
            // The receiver maps this action to message 10002, the same as a dropped link.
            broadcastUpdate("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
            return;
        }
        rx.setValue(data);
        // writeCharacteristic returns false while another GATT operation is still pending; only
        // this log line records that.
        LogUtil.info(TAG, "write RX " + bluetoothGatt.writeCharacteristic(rx));
    }

    private BluetoothGattCharacteristic characteristic(UUID id) {
        // A null handle or a missing service both give null.
        BluetoothGattService service = bluetoothGatt == null ? null : bluetoothGatt.getService(UART_SERVICE);
        return service == null ? null : service.getCharacteristic(id);
    }

    void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        // Only TX values carry data. A change on any other characteristic is broadcast without
        // EXTRA_DATA, and the receiver then sends no message for it.
        if (TX_CHARACTERISTIC.equals(characteristic.getUuid())) {
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }
        sendBroadcast(intent);
    }
}
