/*
 * Singleton that ties the SDK's Bluetooth parts together. initBluetooth creates the scanner, a
 * MessageHandler and a BluetoothConnection that shares it, and binds the NRF and CSR UART services
 * when the device reports BLE. The two service connections fill nrfService and csrService, which
 * connectNrf, connectCsr and the send methods then use. registerReceivers feeds GATT,
 * ACL-disconnect, adapter-state and IO-finished broadcasts into a BluetoothLeBroadcastReceiver
 * built on the same handler, so scanner, connection and broadcast events all arrive in
 * MessageHandler, which forwards them to the static BleEventListener. initBluetooth must run
 * before registerReceivers, the scanner methods and sendBleData, because it creates the objects
 * they use.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dalretec.miaodou.sdk.DoorKeyManager;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorPair;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorQueue;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorRecord2;
import com.dalretec.miaodou.sdk.core.bluetooth.opendoor.OpenDoorConstants;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

public class BluetoothManager {
    static final String TAG = "MDBluetoothManager";
    /**
     * The static field keeps the Context from the first getInstance call for as long as the
     * singleton lives; contexts passed in later calls are ignored.
     */
    private static BluetoothManager instance;
    private Context context;
    /**
     * NrfServiceConnection and CsrServiceConnection write these directly, so they are null until
     * binding completes and again after a disconnect or unbindServices.
     */
    NRFUartService nrfService;
    CSRUartService csrService;
    /**
     * Both fields record the last arguments to connectDevice, and are written even when the pair
     * is not queued.
     */
    String deviceAddress = null;
    MDVirtualKey virtualKey = null;
    protected ServiceConnection nrfConnection = new NrfServiceConnection(this);
    protected ServiceConnection csrConnection = new CsrServiceConnection(this);
    private BluetoothScanner scanner;
    private BluetoothConnection gattManager;
    public BluetoothConnection getGattManager() {
        return gattManager;
    }
    private MessageHandler handler;
    /**
     * Static, so a listener set through any instance is the one the static MessageHandler reads;
     * while it is null, every event is dropped.
     */
    private static BleEventListener listener;
    private BluetoothLeBroadcastReceiver receiver;

    private BluetoothManager(Context context) {
        this.context = context;
    }

    public static BluetoothManager getInstance(Context context) {
        if (instance == null) {
            instance = new BluetoothManager(context);
        }
        return instance;
    }

    public void setListener(BleEventListener listener) {
        BluetoothManager.listener = listener;
    }

    /**
     * 初始化蓝牙相关
     */
    public void initBluetooth() {
        LogUtil.info(TAG, "initBluetooth");
        // This method only ever sets deviceReady to true and never back to false.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            DoorKeyManager.deviceReady = true;
        }
        scanner = BluetoothScanner.getInstance(context);
        // MessageHandler uses Handler's no-argument constructor, which binds it to the calling
        // thread's Looper, so initBluetooth must be called on a thread that has one.
        handler = new MessageHandler(this);
        gattManager = new BluetoothConnection(context, handler);
        LogUtil.info(TAG, "is ble enable " + DoorKeyManager.deviceReady);
        if (DoorKeyManager.deviceReady) {
            LogUtil.info(TAG, "mBLE_enable init begin");
            // Binding is asynchronous: nrfService and csrService stay null until
            // onServiceConnected runs.
            bindNrfService();
            bindCsrService();
        }
    }

    /**
     * 判断蓝牙是否打开
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    /**
     * 绑定NRF UART 服务
     */
    private void bindNrfService() {
        LogUtil.info(TAG, "NRF init begin");
        Intent bindIntent = new Intent(context, NRFUartService.class);
        context.bindService(bindIntent, nrfConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 绑定CSR UART服务
     */
    private void bindCsrService() {
        Intent bindIntent = new Intent(context, CSRUartService.class);
        context.bindService(bindIntent, csrConnection, Context.BIND_AUTO_CREATE);
    }

    public void registerReceivers() {
        // This uses the handler created in initBluetooth, so call it afterwards or the receiver
        // gets a null handler.
        receiver = new BluetoothLeBroadcastReceiver(handler);
        // One receiver is registered under four filters; the single unregisterReceiver call in
        // unregisterReceivers removes all of them.
        context.registerReceiver(receiver, makeGattUpdateIntentFilter());
        // This filter also catches the IO_FINISHED_MESSAGE broadcast that MessageHandler sends
        // through broadcastMessage.
        final IntentFilter finishedFilter = new IntentFilter(OpenDoorConstants.IO_FINISHED_MESSAGE);
        context.registerReceiver(receiver, finishedFilter);
        final IntentFilter disconnectfilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        context.registerReceiver(receiver, disconnectfilter);
        final IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        stateFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        context.registerReceiver(receiver, stateFilter);
    }

    public void unregisterReceivers() {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private IntentFilter makeGattUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        // The nordicsemi actions are the ones NrfGattCallback broadcasts.
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.hm.csrUART.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.hm.csrUART.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    public void startBleScan() {
        if (gattManager != null) {
            gattManager.stop();
        }
    }

    public void stopBleScan() {
        if (gattManager != null) {
            gattManager.listen();
        }
    }

    public void disconnectUarts() {
        // Only a service whose binding has completed is disconnected; an unbound one is skipped.
        if (nrfService != null) {
            nrfService.disconnect();
        }
        if (csrService != null) {
            csrService.disconnect();//XXX 蓝牙断开后是否需要refresh nrf service
        }
    }

    public void stopGattManager() {
        if (gattManager != null) {
            gattManager.reset();
        }
    }

    public void unbindServices() {
        // Binding happened only under deviceReady in initBluetooth, so the same check guards
        // unbinding.
        if (DoorKeyManager.deviceReady) {
            context.unbindService(nrfConnection);
            if (nrfService != null) {
                nrfService.stopSelf();
                // A normal unbind does not call onServiceDisconnected, so the fields are cleared
                // here by hand.
                nrfService = null;
            }
            context.unbindService(csrConnection);
            if (csrService != null) {
                csrService.stopSelf();
                csrService = null;
            }
        }
    }

    /**
     * 刷新nrfGatt
     */
    public void refreshNrf() {
        if (nrfService != null) {
            nrfService.refresh();
        }
    }

    //传感器部分
    public void initSensor() {
        // scanner is set in initBluetooth, and it reports back through the shared handler.
        scanner.startScan(handler);
    }

    public void startSensor() {
        scanner.startDeviceScan(handler, DoorKeyManager.deviceReady);
    }

    public void sendVirtualKey(MDVirtualKey key) {
        scanner.startKeyScan(handler, key);
    }

    public void connectDevice(String address, MDVirtualKey key) throws IOException {
        deviceAddress = address;
        virtualKey = key;
        // The record is added before validation, so every call adds one, even when the pair is
        // then rejected.
        OpenDoorPair pair = new OpenDoorPair(address, key);
        pair.addRecord();    // 添加寻门流水
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        // A null key or an invalid address only logs a warning; nothing is queued and no exception
        // is thrown.
        if (key != null && AppUtil.isValidAddress(address)) {
            OpenDoorQueue.getInstance().enqueue(pair);
        } else {
            Log.w(TAG, "No key matched the given device!");
        }
    }

    public void connectNrf(final String address) {
        LogUtil.info(TAG, "NRF connect begin " + address);
        // A call made before onServiceConnected finds nrfService null, so it is only logged and
        // dropped.
        if (nrfService != null && AppUtil.isValidAddress(address)) {
            LogUtil.info(TAG, "NRF service.connect");
            nrfService.connect(address);
        } else {
            LogUtil.info(TAG, "NRF connect break");
        }
    }

    public void connectCsr(final String address) {
        if (csrService != null && AppUtil.isValidAddress(address)) {
            LogUtil.info(TAG, "connectcsr");
            csrService.connect(address);
        } else {
            LogUtil.info(TAG, "connectcsr csrService error");
        }
    }

    public void sendBleData(byte[] data) throws IOException {
        // gattManager exists only after initBluetooth.
        gattManager.write(data);
    }

    public void sendNrfData(byte[] data) {
        // There is no null check, so the NRF service must already be bound; the same holds for the
        // CSR service below.
        nrfService.writeData(data);
    }

    public void sendCsrData(byte[] data) {
        csrService.writeData(data);

    }

    private void broadcastMessage(String msg, String action, int code) {
        // Because registerReceivers listens for IO_FINISHED_MESSAGE, this broadcast also reaches
        // the manager's own receiver, with "MSG" and "NUM" as extras.
        final Intent intent = new Intent(action);
        intent.putExtra("MSG", msg);
        intent.putExtra("NUM", code);
        context.sendBroadcast(intent);
    }


    /**
     * A static nested class with an explicit outer reference; it reaches the listener through the
     * static field.
     */
    public static class MessageHandler extends Handler {
        BluetoothManager outer;

        public MessageHandler(BluetoothManager outer) {
            this.outer = outer;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // MSG_READ and 10000 both deliver data. An IOException from onDataReceived reports a
                // connect failure here but only the end of the transfer in case 10000.
                case BluetoothConnection.MSG_READ:
                    if (listener != null) {
                        try {
                            listener.onDataReceived((byte[]) msg.obj, msg.arg1);
                        } catch (IOException e) {
                            listener.onConnectFailed();
                        }
                    }
                    break;
                // arg1 carries the new state. Any other state is ignored.
                case BluetoothConnection.MSG_STATE_CHANGE:
                    switch (msg.arg1) {
                        case BluetoothConnection.STATE_CONNECTED:
                            if (listener != null) {
                                try {
                                    listener.onConnected();
                                } catch (IOException e) {
                                    listener.onConnectFailed();
                                }
                            }
                            break;
                        case BluetoothConnection.STATE_FAILED:
                            if (listener != null) {
                                listener.onConnectFailed();
                            }
                            break;
                        case BluetoothConnection.STATE_LOST:
                            if (listener != null) {
                                listener.onTransferEnded();
                            }
                            break;
                    }
                    break;
                // msg.obj is passed on untyped.
                case BluetoothScanner.MSG_KEY_FOUND:
                    if (listener != null) {
                        listener.onKeyFound(msg.obj);
                    }
                    break;
                // Handled exactly like STATE_LOST.
                case 10002:
                    if (listener != null) {
                        listener.onTransferEnded();
                    }
                    break;
                // Handled exactly like STATE_CONNECTED.
                case 10001:
                    if (listener != null) {
                        try {
                            listener.onConnected();
                        } catch (IOException e) {
                            listener.onConnectFailed();
                        }
                    }
                    break;
                case 10000:
                    if (listener != null) {
                        try {
                            listener.onDataReceived((byte[]) msg.obj, msg.arg1);
                        } catch (IOException e) {
                            listener.onTransferEnded();
                        }
                    }
                    break;
                case 9999999:
                {
                    // The cast requires obj to be an OpenDoorResult.
                    OpenDoorConstants.OpenDoorResult result = (OpenDoorConstants.OpenDoorResult) msg.obj;
                    try {
                        // Only codes other than 9999998 are logged; after that both paths go on
                        // the same way.
                        if (result.code != 9999998) {
                            LogUtil.info(TAG, "传感器返回错误信息:" + result.code);
                        }
                        try {
                            // An exception anywhere in this block is logged and skips
                            // onTransferEnded, but the finally still broadcasts.
                            result.getPair().getLastRecord().setDeviceAddress(result.getMessage());
                            OpenDoorRecord2 record = result.getPair().getLastRecord();
                            if (record != null) {
                                // elapsed time since the record was created, in milliseconds
                                record.setLockNo("" + TimeUnit.MILLISECONDS.convert(System.nanoTime() - record.getCreatedNanos(), TimeUnit.NANOSECONDS));
                            }

                            if (listener != null) {
                                listener.onTransferEnded();
                            }
                        } catch (Exception e) {
                            // The concatenation turns a null message into the text "null".
                            Log.e(TAG, e.getMessage() + "");
                        }
                    } finally {
                        // The finally sends the result message with msg.arg1 as NUM, whether or
                        // not the steps above succeeded.
                        outer.broadcastMessage(result.getMessage(), OpenDoorConstants.IO_FINISHED_MESSAGE, msg.arg1);
                    }
                }
                break;
                case BluetoothScanner.MSG_SCAN_FAILED:
                    if (listener != null) {
                        // A failed scan reaches the listener as onDeviceNotFound.
                        listener.onDeviceNotFound();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
