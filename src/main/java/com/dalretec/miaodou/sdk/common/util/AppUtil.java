package com.dalretec.miaodou.sdk.common.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small helpers of the SDK: text, hex, Bluetooth addresses, the network and lenient JSON reads (a
 * missing value or a null object gives an empty string, 0, the default or null).
 */
public class AppUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    /** Upper-case hex of the bytes, without separators; null for null. */
    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A Bluetooth address in the form AA:BB:CC:DD:EE:FF (upper case). */
    public static boolean isValidAddress(String address) {
        return BluetoothAdapter.checkBluetoothAddress(address);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** This phone's id: eight hex digits from its build fingerprint. */
    public static String getDeviceId() {
        return String.format("%08X", String.valueOf(Build.FINGERPRINT).hashCode());
    }

    public static String getString(JSONObject json, String name) {
        return json == null ? "" : json.optString(name, "");
    }

    public static int getInt(JSONObject json, String name) {
        return getIntOrDefault(json, name, 0);
    }

    public static int getIntOrDefault(JSONObject json, String name, int defaultValue) {
        return json == null ? defaultValue : json.optInt(name, defaultValue);
    }

    public static JSONObject getJsonObject(JSONObject json, String name) {
        return json == null ? null : json.optJSONObject(name);
    }

    public static JSONArray getJsonArray(JSONObject json, String name) {
        JSONArray array = json == null ? null : json.optJSONArray(name);
        return array == null ? new JSONArray() : array;
    }

    public static JSONObject getJsonObjectAt(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }
}
