package com.dalretec.miaodou.sdk.core.bluetooth;

import android.os.Build;

/**
 * Which RFCOMM socket a lock is reached by on this Android version.
 */
class BluetoothCompat {

    /** Before Android 2.3.3 there is no public insecure socket: the hidden channel call is used. */
    static boolean needsReflectedSocket() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1;
    }

    /** From Android 4.2 (the new Bluetooth stack) the secure socket is used, before it the insecure one. */
    static boolean needsSecureSocket() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }
}
