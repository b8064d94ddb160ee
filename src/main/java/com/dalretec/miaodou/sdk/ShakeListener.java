package com.dalretec.miaodou.sdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dalretec.miaodou.sdk.common.util.ShakeMonitor;

/**
 * Shake-to-open: accelerometer readings go to the shake detector, which reports a shake to
 * DoorKeyManager's message handler.
 */
final class ShakeListener implements SensorEventListener {
    private final ShakeMonitor monitor = new ShakeMonitor();
    private final SensorEventListener detector = monitor.createListener();

    @Override
    public void onSensorChanged(SensorEvent event) {
        monitor.handler = DoorKeyManager.messageHandler;
        detector.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
