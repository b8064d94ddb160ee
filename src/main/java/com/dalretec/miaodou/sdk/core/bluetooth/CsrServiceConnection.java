/*
 * Stores the CSR UART service on the manager once the bind completes, initializing it, and clears
 * the field when the service disconnects, so connectCsr and sendCsrData see null.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class CsrServiceConnection implements ServiceConnection {
    final BluetoothManager manager;

    CsrServiceConnection(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        manager.csrService = ((CSRUartService.LocalBinder) service).getService();
        if (!manager.csrService.initialize()) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.csrService = null;
    }
}
