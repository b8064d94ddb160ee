package com.dalretec.miaodou.sdk.core.bluetooth;

import java.io.IOException;

/**
 * What BluetoothManager's message handler reports about a lock: found or not, connected or not,
 * data sent and received, and the end of a transfer.
 */
public interface BleEventListener {

    void onKeyFound(Object key);

    void onDeviceNotFound();

    void onConnected() throws IOException;

    void onDataWritten(byte[] data);

    void onDataReceived(byte[] data, int size) throws IOException;

    void onConnectFailed();

    void onTransferEnded();
}
