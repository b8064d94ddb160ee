/*
 * Turns three-axis sensor events into a one-shot shake signal for a ShakeMonitor, whose fields
 * hold the last sample time, the last x, y and z, an enabled flag and a handler. Samples that
 * arrive under 70 ms after the last accepted one are ignored. For the others, the rate of movement
 * since that sample is computed, and at 4000 or more while enabled a message with what 10 is sent
 * and enabled is cleared.
 */
package com.dalretec.miaodou.sdk.common.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Message;

class ShakeListener implements SensorEventListener {

    final ShakeMonitor monitor;

    ShakeListener(ShakeMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        long dt = now - monitor.lastTime;
        // 速度阈值，当摇晃速度达到这值后产生作用
        final int SPEED_SHRESHOLD = 4000;
        // 频率：相隔每次启动时间间隔
        final int UPTATE_INTERVAL_TIME = 70;

        // 现在的时间变成last时间
        if (dt >= UPTATE_INTERVAL_TIME) {
            monitor.lastTime = now;

            // 获得x,y,z坐标
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // 获得x,y,z的变化值
            float deltaX = x - monitor.lastX;
            float deltaY = y - monitor.lastY;
            float deltaZ = z - monitor.lastZ;

            // 将现在的坐标变成last坐标
            monitor.lastX = x;
            monitor.lastY = y;
            monitor.lastZ = z;
            // The distance moved between samples is divided by the elapsed milliseconds and scaled
            // by 10000. A change of (20, 20, 10) has length 30, and over a dt of 70 that gives
            // about 4286, which passes the 4000 threshold.
            double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
                    + deltaZ * deltaZ)
                    / dt
                    * 10000;
            // 达到速度阀值，发出提示
            if (speed >= SPEED_SHRESHOLD && monitor.enabled) {
                Message msg = new Message();
                msg.what = 10;
                monitor.handler.sendMessage(msg);
                monitor.enabled = false;
            }
        }
    }
}
