package com.dalretec.miaodou.sdk.common.util;

import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * The shake detector's state: the last reading and its time, whether a shake may still be reported,
 * and the handler it is reported to.
 */
public class ShakeMonitor {
    long lastTime;
    float lastX;
    float lastY;
    float lastZ;
    public boolean enabled = true;
    public Handler handler;

    /** The sensor listener that reads shakes into this state. */
    public SensorEventListener createListener() {
        return new ShakeListener(this);
    }
}
