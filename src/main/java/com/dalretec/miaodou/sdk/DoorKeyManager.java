/*
 * Static entry point that opens a door lock over Bluetooth with a virtual key, with all state in
 * static fields shared with KeyCallbackAdapter and VibrateHandler. init must run first: it keeps
 * the application context, creates the connector, loads the native library, reads the app key and
 * re-uploads cached records, and startBluetooth then makes KeyCallbackAdapter the connector's
 * listener. A key from createKey or openDoorSync passes startOpen's checks into connectKey, which
 * picks a connect path by keyType. After connection sendKey writes the command, onReceive gathers
 * the reply in receiveBuffer, and handleResult reports to the ScanCallback and saves an open
 * record.
 */
package com.dalretec.miaodou.sdk;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.JsonUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.bluetooth.BleEventListener;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothManager;
import com.dalretec.miaodou.sdk.core.bluetooth.BluetoothMessageCodes;
import com.dalretec.miaodou.sdk.core.bluetooth.ErrorCodes;
import com.dalretec.miaodou.sdk.core.bluetooth.ScanCallback;
import com.dalretec.miaodou.sdk.core.dao.FileStorage;
import com.dalretec.miaodou.sdk.core.dao.RecordsCache;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.dalretec.miaodou.sdk.core.model.UploadRecord;
import com.dalretec.miaodou.sdk.core.net2.OpenLogRequest;
import com.dalretec.miaodou.sdk.core.packet.PacketBuilder;
import com.dalretec.miaodou.sdk.core.protocol.MDKeyProtocol;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.io.IOException;
import java.util.List;

public class DoorKeyManager {
    public static final int MAX_ATTEMPTS = 10;
    static final String LOG_TAG = LogUtil.makeTag("Agent");

    /**
     * Set in init only when the application context is non-null; startBluetooth, startScanning and
     * the connect and send paths use it without a null check, so init must come first.
     */
    static BluetoothManager bluetoothConnector;

    /**
     * Not assigned in this class; VibrateHandler starts a shake-triggered scan only when this list
     * is non-null and non-empty.
     */
    public static List<MDVirtualKey> keys;

    /**
     * 是否正在开门
     */
    static boolean opening;

    /**
     * 当前要开启得钥匙
     */
    protected static MDVirtualKey currentKey;
    
    /**
     * Set by VibrateHandler on a shake; KeyCallbackAdapter then checks a found key with
     * ByteUtil.isKeyInvalid and key.active before connecting it.
     */
    static boolean awaitingVerify;

    /**
     * 用户是否在连接
     */
    static boolean connectPending = false;


    /**
     * 蓝牙连接事件监听
     */
    private static BleEventListener connectionCallback = new KeyCallbackAdapter();

    /**
     * 摇一摇传感器监听
     */
    private static SensorEventListener shakeListener = new ShakeListener();
    /**
     * Kept so close can unregister the shake listener that init registered.
     */
    private static SensorManager sensorManager;
    /**
     * Used by VibrateHandler for the 500 ms vibration on a shake.
     */
    static Vibrator vibrator;
    /**
     * 摇一摇开门消息处理
     */
    static Handler messageHandler = new VibrateHandler();

    /**
     * 开门结果回调
     */
    static ScanCallback listener;

    /**
     * 连接 NRF/CSR 锁前需为 true
     */
    public static boolean deviceReady = false;

    /**
     * Collects response bytes across onReceive calls; handleResult and
     * KeyCallbackAdapter.onTransferEnded set it back to null, so the next exchange starts empty.
     */
    static byte[] receiveBuffer = null;

    /**
     * Guards System.loadLibrary, so repeated init calls load the native library at most once; it
     * stays false if loading threw, and the next init tries again.
     */
    private static volatile boolean libraryLoaded = false;

    /**
     * context for App
     */
    private static Context appContext = null;

    /**
     * Miaodou AppKey
     */
    private static volatile String appKey = null;

    /**
     * 摇一摇开门开关
     */
    static boolean enabled = true;


    /**
     * startTime is stamped in startOpen and endTime on every received packet by
     * KeyCallbackAdapter; handleResult saves endTime - startTime as the open duration, and init
     * resets both to 0.
     */
    public static long startTime  = 0;
    public static long endTime = 0;


    public static synchronized void init(Context context) {
        DoorKeyManager.startTime = 0;
        DoorKeyManager.endTime = 0;

        Log.i(LOG_TAG, "Miaodou SDK version 1.0.7 init begin");
        // The application context is kept rather than the caller's, so the static field does not
        // keep an Activity alive.
        appContext = context.getApplicationContext();

        if(appContext != null){
            bluetoothConnector = BluetoothManager.getInstance(appContext);
        }
        loadNativeLibrary();
        // A missing MIAODOU_APP_KEY meta-data entry leaves appKey null, and startOpen then rejects
        // every key with ERROR_CODE_1000.
        appKey = getAppKey(context);
        // Re-sends open records that saveRecord wrote to files while offline.
        loadRecords();

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Accelerometer events go to ShakeListener from here on, at the normal delay rate, until
        // close unregisters it.
        sensorManager.registerListener(
                shakeListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL
        );
        LogUtil.setDebug(false);
    }


    private static void loadNativeLibrary() {
        if (!libraryLoaded) {
            try {
                System.loadLibrary("miaodou_key_1");
                libraryLoaded = true;
            } catch (Error e) {
                // An Error such as UnsatisfiedLinkError is only logged, so init goes on without
                // the native library.
                LogUtil.error(LOG_TAG, e.getMessage());
            }
        }
    }


    public static void startBluetooth(Activity activity) {
        LogUtil.debug(LOG_TAG, "Reg bt begin");
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null != mBluetoothAdapter) {
            // When the adapter exists but is off, the user is asked to enable it with request code
            // 1028; the setup below runs whatever the user answers.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activity.startActivityForResult(enableBtIntent, 1028);
            }
        }

        /**
         * init connect receivers
         */
        bluetoothConnector.initBluetooth();
        bluetoothConnector.registerReceivers();
        // The listener is set before the scan starts, so discovery events reach
        // KeyCallbackAdapter.
        bluetoothConnector.setListener(connectionCallback);
        bluetoothConnector.startBleScan();
    }


    /**
     * 手动开始查找钥匙
     */
    public static void startScanning() {
        // opening stops VibrateHandler from starting a shake open meanwhile; connectPending makes
        // KeyCallbackAdapter hand the next found key to onKeyDiscovered instead of connecting it.
        opening = true;
        connectPending = true;

        bluetoothConnector.initSensor();
        if (listener != null) {
            // onScanFinished is called as soon as initSensor returns, not when a key is found.
            listener.onScanFinished();
        }
    }


    private static void resetBluetooth() {
        // Exceptions from either call are dropped, so close still goes on to unregister the
        // listeners.
        try {
            bluetoothConnector.startBleScan();
            bluetoothConnector.unbindServices();
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置listener
     *
     * @param callback listener
     */
    public static void setListener(ScanCallback callback) {
        listener = callback;
    }


    /**
     * Set the shake-to-open switch
     *
     * @param enable true to enable shake-to-open
     */
    public static void setEnabled(Boolean enable) {
        DoorKeyManager.enabled = enable;
    }


    public static synchronized void close() {
        // Clearing listener and enabled first stops callbacks and shake opens while teardown runs.
        listener = null;
        enabled = false;

        resetBluetooth();

        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeListener);
        }
        if (bluetoothConnector != null) {
            bluetoothConnector.unregisterReceivers();
        }
    }


    /**
     * Parses keyValue as '&#'-separated fields: serial number, validity period, SSID, encrypted
     * lock validity, encrypted private key, MAC. For example "S1&#P&#W&#X&#Y&#aabbccddeeff" gives
     * serialNum S1, validity P, ssid W and mac aabbccddeeff, while X and Y are decrypted with
     * padKey(S1). An empty keyValue returns a blank key, fewer than six fields leave only the
     * three names set, and an exception is printed, leaving set only the fields assigned before
     * it.
     */
    public static synchronized MDVirtualKey createKey(Context context, String userName, String lockName, String community, String keyValue ){
        MDVirtualKey tKey = new MDVirtualKey();

        // SerialNum&#Period&#SSID&#LockValidity&#PrivateKey&#Bluetooth Mac
        if(AppUtil.isNotEmpty(keyValue)){
            String[] tKeyValues = keyValue.split("&#");

            tKey.userName = userName;
            tKey.lockName = lockName;
            tKey.community = community;

            // Fields past the sixth are ignored; String.split drops trailing empty strings, so
            // empty final fields lower the count.
            if(tKeyValues.length >= 6){
                try{
                    tKey.serialNum = tKeyValues[0];
                    tKey.mac = tKeyValues[5];
                    tKey.ssid = tKeyValues[2];
                    tKey.lockValidity = NativeCryptUtil.decrypt(MDVirtualKey.padKey(tKey.serialNum), tKeyValues[3]);
                    tKey.privateKey = NativeCryptUtil.decrypt(MDVirtualKey.padKey(tKey.serialNum), tKeyValues[4]);
                    tKey.validity = tKeyValues[1];

                    tKey.serialNums = tKey.getNativeId();
                    tKey.appKey = DoorKeyManager.appKey;
                    tKey.appPackage = context.getPackageName();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        return tKey;
    }

    /**
     * Builds the key the same way as createKey and passes it to startOpen; an empty keyValue
     * returns without opening and without telling the listener. The outcome arrives later through
     * ScanCallback, not as a return value.
     */
    public static synchronized void openDoorSync(Context context, String userName, String lockName, String community, String keyValue) {
        MDVirtualKey tKey = new MDVirtualKey();
        LogUtil.debug(LOG_TAG, " synchronized open door begin");

        // SerialNum&#Period&#SSID&#LockValidity&#PrivateKey&#Bluetooth Mac
        if(AppUtil.isNotEmpty(keyValue)){
            String[] tKeyValues = keyValue.split("&#");

            tKey.userName = userName;
            tKey.lockName = lockName;
            tKey.community = community;

            if(tKeyValues.length >= 6){
                try{
                    tKey.serialNum = tKeyValues[0];
                    tKey.mac = tKeyValues[5];
                    tKey.ssid = tKeyValues[2];
                    tKey.lockValidity = NativeCryptUtil.decrypt(MDVirtualKey.padKey(tKey.serialNum), tKeyValues[3]);
                    tKey.privateKey = NativeCryptUtil.decrypt(MDVirtualKey.padKey(tKey.serialNum), tKeyValues[4]);
                    tKey.validity = tKeyValues[1];

                    tKey.serialNums = tKey.getNativeId();
                    tKey.appKey = DoorKeyManager.appKey;
                    tKey.appPackage = context.getPackageName();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Runs even when fewer than six fields were parsed; the key then meets startOpen's
            // checks with whatever fields were set.
            startOpen(tKey);
        }
    }

    /**
     * Checks in order: app key present (else ERROR_CODE_1000), key not expired per MDNativeKeyUtil
     * (else 2003), Bluetooth on (else 2002), mac present (else 2001). connectKey runs only when
     * all four pass. Each failure goes to the listener, if set, as MSG_CONNECTION_CHANGED, and a
     * null key does nothing.
     */
    public static void startOpen(MDVirtualKey key){
        if (key != null) {
            // currentKey is replaced before the checks, so a rejected key still becomes the one
            // later callbacks refer to.
            currentKey = key;
            startTime = System.currentTimeMillis();

            LogUtil.debug(LOG_TAG, "open door begin");

            // 判断 APPKey 是否存在
            if (TextUtils.isEmpty(appKey)) {
                LogUtil.error(LOG_TAG, "APP_KEY can not be empty");
                if (listener != null) {
                    listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_1000);
                }
            }
            // 钥匙是否过期
            else  if (MDNativeKeyUtil.isKeyExpired(key)) {
                if (listener != null) {
                    listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2003);
                }
            } else {
                // 判断蓝牙是否打开
                if (isBluetoothEnabled()) {
                    // 没有连接地址
                    if (TextUtils.isEmpty(key.mac)) {
                        LogUtil.error(LOG_TAG, "target device's mac address is empty");
                        if (listener != null) {
                            listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2001);
                        }
                    } else {
                        // 开始连接蓝牙
                        startTime = System.currentTimeMillis();
                        connectKey(key);
                    }
                } else {
                    // 蓝牙未打开
                    LogUtil.error(LOG_TAG, "device's bluetooth not open");
                    if (listener != null) {
                        listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2002);
                    }
                }
            }
        }
    }


    /**
     * Dispatches on keyType: 0 and 4 go to connectCj, 2 to connectNrf, 3 to connectCsr. A key with
     * no mac is passed to the connector's sendVirtualKey instead, and any other type, or Bluetooth
     * off, does nothing and reports nothing.
     */
    static void connectKey(MDVirtualKey key) {
        LogUtil.debug(LOG_TAG, "connectItem begin");
        // Set again because KeyCallbackAdapter calls this directly for scanned keys without going
        // through startOpen.
        currentKey = key;
        switch (key.keyType) {
            case 0:
            case 4:
                if (bluetoothConnector.isBluetoothEnabled()) {
                    if (AppUtil.isNotEmpty(key.mac)) {
                        LogUtil.debug(LOG_TAG, "Connect cj begin");
                        byte[] result = MDKeyProtocol.getInstance().buildKeyCommand(currentKey);
                        LogUtil.debug(LOG_TAG, "cj value length is " + (result == null ? 0 : result.length));
                        connectCj();
                    } else {
                        bluetoothConnector.sendVirtualKey(key);
                    }
                }
                break;
            case 2:
                if (bluetoothConnector.isBluetoothEnabled()) {
                    if (AppUtil.isNotEmpty(key.mac)) {
                        LogUtil.debug(LOG_TAG, "Connect nrf begin");
                        connectNrf();
                    } else {
                        bluetoothConnector.sendVirtualKey(key);
                    }
                }
                break;
            case 3:
                if (bluetoothConnector.isBluetoothEnabled()) {
                    if (AppUtil.isNotEmpty(key.mac)) {
                        LogUtil.debug(LOG_TAG, "Connect csr begin");
                        connectCsr();
                    } else {
                        bluetoothConnector.sendVirtualKey(key);
                    }
                }
                break;
            default:
                break;
        }
    }


    private static void connectCj() {
        // Unlike the NRF and CSR paths, no deviceReady or address check is made; an IOException is
        // only logged and the listener is not told.
        String macString = formatMac(currentKey.mac);
        try {
            LogUtil.debug(LOG_TAG, "connect cj + " + macString);
            bluetoothConnector.connectDevice(macString, currentKey);
        } catch (IOException e) {
            LogUtil.warn(LOG_TAG, e.toString());
        }
    }


    private static void connectNrf() {
        // Connects only when formatMac produced an address and deviceReady is true; otherwise it
        // reports ERROR_CODE_2001 and saves a failed record (result 1, duration 0).
        String macString = formatMac(currentKey.mac);
        if (AppUtil.isNotEmpty(macString) && deviceReady) {
            bluetoothConnector.connectNrf(macString);
        } else {
            if (listener != null) {
                listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2001);
            }
            saveRecord(1, 0L, ErrorCodes.ERROR_CODE_2001);
        }
    }

    private static void connectCsr() {
        // Same guard as connectNrf, but a failure is only reported, not saved as a record.
        String macString = formatMac(currentKey.mac);
        if (AppUtil.isNotEmpty(macString) && deviceReady) {
            bluetoothConnector.connectCsr(macString);
        } else {
            LogUtil.debug(LOG_TAG, "connectCSR error");
            if (listener != null) {
                listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2001);
            }
        }
    }

    // 处理 钥匙得到锁的Mac地址后去连接 (aabbccddeeff) -> (aa:bb:cc:dd:ee:ff)
    private static String formatMac(String mac) {
        // Only the first 12 characters are used, e.g. "aabbccddeeff99" gives "aa:bb:cc:dd:ee:ff";
        // input shorter than 12 characters or already containing ':' returns null, so such a mac
        // fails the NRF and CSR guards.
        StringBuilder sb = new StringBuilder();
        String macString = null;

        if (AppUtil.isNotEmpty(mac) && mac.length() >= 12 && mac.indexOf(":") == -1) {
            sb.append(mac.substring(0, 2)).append(":").append(
                    mac.substring(2, 4)).append(":").append(mac.substring(4, 6))
                    .append(":").append(mac.substring(6, 8)).append(":").append(
                    mac.substring(8, 10)).append(":").append(
                    mac.substring(10, 12));
            macString = sb.toString();
        }
        return macString;
    }


    protected void playRingtone() {
        // Needs appContext from init; plays the default notification sound.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(appContext.getApplicationContext(), notification);
        ringtone.play();
    }


    public static boolean isBluetoothEnabled() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        return (btAdapter != null && btAdapter.isEnabled());
    }

    private static void loadRecords() {
        syncRecords();
    }

    /**
     * For each record name registered in RecordsCache whose file exists, sends the file's content
     * wrapped as a one-element JSON array to OpenLogRequest, with the name as the second argument;
     * names with no file are skipped.
     */
    private static synchronized void syncRecords() {
        RecordsCache records = new RecordsCache(appContext);
        String infoSql = records.getKeysSql();
        LogUtil.debug(LOG_TAG, "ids: " + infoSql);
        for (String key : records.getKeys()) {
            FileStorage storage = new FileStorage(appContext, key);
            if (storage.exists()) {
                LogUtil.debug(LOG_TAG, "sync open door info, file exist: " + storage.exists());
                String info = " [ " + storage.read() + " ] ";
                new OpenLogRequest(appContext, null).start(new String[]{info, key});
            }
        }
    }


    private static String getAppKey(Context context) {
        return readMetaData(context, "MIAODOU_APP_KEY");
    }

    private static String readMetaData(Context context, String tKey) {
        String tValue = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Returns null when the application has no meta-data bundle, the key is absent, or the
            // package lookup throws.
            tValue = appInfo.metaData != null ? appInfo.metaData.getString(tKey) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return tValue;
    }


    /**
     * Called from KeyCallbackAdapter.onConnected; uses the same keyType mapping as connectKey, and
     * a null currentKey only logs a warning.
     */
    static void sendKey() {
        if(currentKey != null){
            LogUtil.warn(LOG_TAG, "！！！send begin " + (System.currentTimeMillis() - startTime));
            switch (currentKey.keyType) {
                case 0:
                case 4:
                    sendCjKey();
                    break;
                case 2:
                    sendNrfKey();
                    break;
                case 3:
                    sendCsrKey();
                    break;
                default:
                    break;
            }
        }
        else{
            LogUtil.warn(LOG_TAG, "Key error");
        }
    }

    // CJ 锁：整包发送
    private static void sendCjKey() {
        // The whole command goes out in one write framed by PacketBuilder.wrapBlock; a null
        // command sends nothing.
        byte[] sendValue = MDKeyProtocol.getInstance().buildKeyCommand(currentKey);
        if (sendValue != null) {
            try {
                bluetoothConnector.sendBleData(PacketBuilder.wrapBlock(sendValue));
            } catch (IOException e) {
                LogUtil.warn(LOG_TAG, e.toString());
            }
        }
    }

    // NRF 锁：按 16 字节分块发送
    private static void sendNrfKey() {
        byte[] sendValue = MDKeyProtocol.getInstance().buildKeyCommand(currentKey);
        // Counts whole 16-byte blocks, e.g. a 48-byte command gives 3 writes of blocks 0 to 2;
        // bytes after the last full block are not sent.
        int len = sendValue == null ? 0 : sendValue.length / 16;
        for (int i = 0; i < len; i++) {
            bluetoothConnector.sendNrfData(PacketBuilder.extractBlock(sendValue, i));
            // A 10 ms pause between block writes.
            AppUtil.sleep(10L);
        }
    }

    // CSR 锁：按 16 字节分块发送
    private static void sendCsrKey(){
        // Same 16-byte chunking and 10 ms pause as sendNrfKey, written through sendCsrData.
        byte[] sendValue = MDKeyProtocol.getInstance().buildKeyCommand(currentKey);
        int len = sendValue == null ? 0 : sendValue.length / 16;
        for (int i = 0; i < len; i++) {
            bluetoothConnector.sendCsrData(PacketBuilder.extractBlock(sendValue, i));
            AppUtil.sleep(10L);
        }
    }

    /**
     * For types 0 and 4, the first len bytes are appended until the buffer is longer than 8 bytes
     * and its last 4 bytes read as PacketBuilder.BLOCK_END. The first 4 and last 4 bytes are then
     * removed, e.g. a 40-byte frame keeps bytes 4 to 35, and handleResult parses the rest. For
     * types 2 and 3, each packet's body is appended, and parsing starts once that packet's block
     * index hex is BLOCK_FLAG or "03".
     */
    static void onReceive(byte[] buf, int len){
        if(currentKey != null){
            byte[] recvValues;
            switch (currentKey.keyType) {
                case 0:
                case 4:
                    recvValues = MDNativeKeyUtil.copyBytesRange(buf, 0, len);
                    if (recvValues != null) {
                        receiveBuffer = MDNativeKeyUtil.concatBytes(receiveBuffer, recvValues);
                    }

                    if ((receiveBuffer != null) && (receiveBuffer.length > 8)) {
                        // Decoded with the platform charset so the trailer can be compared as text
                        // with BLOCK_END.
                        String endStr = new String(MDNativeKeyUtil.copyBytesRange(receiveBuffer, receiveBuffer.length - 4, 4));
                        if (AppUtil.isNotEmpty(endStr) && endStr.equals(PacketBuilder.BLOCK_END)) {
                            receiveBuffer = MDNativeKeyUtil.copyBytesRange(receiveBuffer, 4, receiveBuffer.length - 8);
                            handleResult();
                        }
                    }
                    break;
                case 2:
                case 3:
                    receiveBuffer = PacketBuilder.appendBody(receiveBuffer, buf);
                    LogUtil.debug(LOG_TAG, "final parsing " + "resbytes " + AppUtil.toHex(receiveBuffer));

                    if (receiveBuffer != null) {
                        // The end test reads the block index of the latest packet, not of the
                        // accumulated buffer.
                        String mHexfinalParsing = PacketBuilder.getBlockIndexHex(buf);
                        LogUtil.debug(LOG_TAG, "final parsing " + "string " + mHexfinalParsing);

                        if (AppUtil.isNotEmpty(mHexfinalParsing)
                                && (mHexfinalParsing.equals(PacketBuilder.BLOCK_FLAG) || mHexfinalParsing.equals("03"))) {
                            handleResult();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    // 保存开门记录：有网络时上传，否则写入文件
    private static void saveRecord(int result, long takeTime, int errCode){
        // 缓存开门记录
        RecordsCache recordsCache = new RecordsCache(appContext);
        // The current time in ms names the record, and it is registered before the upload or write
        // so syncRecords on a later init can find it. With a network the record is uploaded at
        // once as a one-element JSON array; otherwise it is written to a file of that name.
        String fileName = String.valueOf(System.currentTimeMillis());
        recordsCache.register(fileName);
        // 生成开门记录
        UploadRecord record = UploadRecord.fromKey(currentKey, result, takeTime, errCode);
        if (AppUtil.isNetworkAvailable(appContext)) {
            String json = " [ " + JsonUtil.toJson(record) + " ] ";
            new OpenLogRequest(appContext, null).start(new String[]{json, fileName});
        } else {
            FileStorage storage = new FileStorage(appContext, fileName);
            storage.write(JsonUtil.toJson(record));
        }
    }


    static void saveFailure(int errCode){
        // Lets KeyCallbackAdapter save a failed attempt with result 1 and zero duration.
        saveRecord(1, 0L, errCode);
    }


    /**
     * Parses receiveBuffer for currentKey and clears the buffer. "0" saves result 0 and calls
     * onKeyStatus, but only when a listener is set; "1" reports ERROR_CODE_0 and saves result 1;
     * "2" reports 2003 and saves result 2; an empty result reports ERROR_CODE_0 and saves result
     * 2; other strings do nothing. opening is cleared in every case.
     */
    private static void handleResult() {
        if(currentKey != null){
            String parsing = MDKeyProtocol.getInstance().parseResultCode(receiveBuffer, currentKey);
            LogUtil.debug(LOG_TAG, "parsing status" + parsing);
            receiveBuffer = null;
            if (AppUtil.isNotEmpty(parsing)) {
                if (parsing.equals("0")) {
                    if (listener != null) {
                        LogUtil.debug(LOG_TAG, "open door done, time spend: " + (endTime - startTime) );

                        // A duration over 4000 ms is only logged.
                        if((endTime - startTime) > 4000L){
                            LogUtil.debug(LOG_TAG, "Take too much time");
                        }


                        // Durations over 99999 ms are saved as 99999, e.g. when startTime was
                        // never stamped and is still 0 from init.
                        if((endTime - startTime) > 99999L){
                            LogUtil.debug(LOG_TAG, "Time error, done at " + endTime + " begin at " + startTime);
                            saveRecord(0, 99999L, ErrorCodes.ERROR_CODE_0);
                        }
                        else{
                            saveRecord(0, (endTime - startTime), ErrorCodes.ERROR_CODE_0);
                        }

                        listener.onKeyStatus(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, currentKey);
                    }
                } else if (parsing.equals("1")) {
                    if (listener != null) {
                        listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_0);
                    }
                    saveRecord(1, (endTime - startTime), ErrorCodes.ERROR_CODE_0);
                } else if (parsing.equals("2")) {
                    if (listener != null) {
                        listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_2003);
                    }
                    saveRecord(2, (endTime - startTime), ErrorCodes.ERROR_CODE_2003);
                }
            } else {
                if (listener != null) {
                    listener.onStatusChanged(BluetoothMessageCodes.MSG_CONNECTION_CHANGED, ErrorCodes.ERROR_CODE_0);
                }
                saveRecord(2, (endTime - startTime), ErrorCodes.ERROR_CODE_0);
            }
        }

        opening = false;
    }
}
