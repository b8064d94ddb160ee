/*
 * Bound service that opens a GATT client to a lock, finds its single serial characteristic once
 * services are discovered, turns on notifications and writes commands to it. Callers bind through
 * LocalBinder, call initialize, then connect. The callback object given to connectGatt receives
 * this service and calls handleGattServices and the broadcast helpers. The resulting broadcasts
 * are what the receiver turns into handler messages. The shared state is the GATT handle and the
 * found characteristic, and writeData works only while both are set.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * The link to a CSR lock over Bluetooth LE: a serial module with one characteristic (FFE1 in
 * service FFE0) that is written to and that notifies the lock's answers.
 */
public class CSRUartService extends Service {
    public static final String TAG = "CSRUartService";
    static final UUID UART_SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    static final UUID UART_CHARACTERISTIC = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    BluetoothGatt bluetoothGatt;
    private BluetoothAdapter adapter;
    private BluetoothGattCharacteristic uart;
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public CSRUartService getService() {
            return CSRUartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public boolean initialize() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // False when the phone has no Bluetooth adapter; connect then returns false.
        return adapter != null;
    }

    public boolean connect(String address) {
        if (adapter == null || address == null) {
            return false;
        }
        // The characteristic of a previous lock is dropped, so writeData does nothing until
        // handleGattServices finds the new one.
        uart = null;
        // autoConnect false asks for a direct connection attempt; its outcome arrives later on the
        // callback.
        bluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, new CsrGattCallback(this));
        return bluetoothGatt != null;
    }

    public void disconnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            // Cleared so writeData stops sending until the next connect.
            bluetoothGatt = null;
        }
    }

    public void writeData(byte[] data) {
        // Writes before discovery or after disconnect are dropped, and the result of
        // writeCharacteristic is not checked.
        if (uart != null && bluetoothGatt != null) {
            uart.setValue(data);
            bluetoothGatt.writeCharacteristic(uart);
        }
    }

    /** Finds the serial characteristic, turns its notifications on and says the lock is ready. */
    void handleGattServices(List<BluetoothGattService> services) {
        // If several services carry the serial UUID, the last one found is kept.
        for (BluetoothGattService service : services) {
            if (UART_SERVICE.equals(service.getUuid())) {
                uart = service.getCharacteristic(UART_CHARACTERISTIC);
            }
        }
        if (uart == null) {
            // A lock without the serial characteristic is reported as a disconnect, which the
            // receiver turns into message 10002.
            broadcastUpdate("com.hm.csrUART.ACTION_GATT_DISCONNECTED");
            return;
        }
        bluetoothGatt.setCharacteristicNotification(uart, true);
        // setCharacteristicNotification only enables local delivery; writing the enable value to
        // the configuration descriptor is what makes the lock send notifications.
        BluetoothGattDescriptor config = uart.getDescriptor(NRFUartService.CLIENT_CONFIG);
        if (config != null) {
            config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(config);
        }
        // Ready is broadcast without waiting for the descriptor write to finish.
        broadcastUpdate("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED");
    }

    void broadcastUpdate(String action) {
        sendBroadcast(new Intent(action));
    }

    void broadcastCharacteristic(String action, BluetoothGattCharacteristic characteristic) {
        // The value goes under the NRF service's extra name, so one receiver reads data from both
        // lock kinds.
        sendBroadcast(new Intent(action).putExtra(NRFUartService.EXTRA_DATA, characteristic.getValue()));
    }
}
