/*
 * Stores the NRF UART service on the manager when the bind completes and initializes it. The
 * binder cast works only for the local bind made by bindNrfService. onServiceDisconnected clears
 * the field, after which connectNrf only logs the attempt.
 */
package com.dalretec.miaodou.sdk.core.bluetooth;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalretec.miaodou.sdk.common.util.LogUtil;

class NrfServiceConnection implements ServiceConnection {
    final BluetoothManager manager;

    NrfServiceConnection(BluetoothManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.info(BluetoothManager.TAG, "NFR connection call back, service init");
        manager.nrfService = ((NRFUartService.LocalBinder) service).getService();
        if (!manager.nrfService.initialize()) {
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.nrfService = null;
    }
}
