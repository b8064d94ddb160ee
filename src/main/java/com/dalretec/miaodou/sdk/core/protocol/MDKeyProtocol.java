/*
 * Turns door-key data into encrypted request packets and decodes device replies into status codes
 * and key fields. Each build method derives an AES key from an SSID with ByteUtil.toAesKey, pairs
 * it with the device id in a new PacketBuilder and asks for one packet kind. Each parse method
 * runs the raw reply through parseOpenResponse with a command constant, treats a leading "0" as
 * success and slices fixed offsets from the decoded text.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.DoorKeyManager;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.ByteUtil;
import com.dalretec.miaodou.sdk.common.util.ErrorCodeException;
import com.dalretec.miaodou.sdk.common.util.HashUtil;
import com.dalretec.miaodou.sdk.common.util.LogUtil;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;
import com.dalretec.miaodou.sdk.core.net.SocketClient;
import com.dalretec.miaodou.sdk.core.packet.PacketBuilder;

/**
 * 包对应的协议关系
 */
public class MDKeyProtocol {

    //---------------------------单例---------------------------
    private static MDKeyProtocol instance = null;

    private static final String logTag = LogUtil.makeTag("KeyProtocol");

    private MDKeyProtocol() {
    }

    public static MDKeyProtocol getInstance() {
        if (instance == null) instance = new MDKeyProtocol();
        return instance;
    }
    //-----------------------------------------------------------------

    /**
     * 按指定参数构建数据包请求指令
     */
    public byte[] buildRequestWithFields(String ssid, String param1, String param2, String param3, String param4) {
        // Every build method repeats these three steps; only the PacketBuilder call at the end
        // differs.
        String aesKey = ByteUtil.toAesKey(ssid);

        PacketBuilder builder = new PacketBuilder(AppUtil.getDeviceId(), aesKey);
        return builder.buildTimedPacket(param1, param2, param3, param4);
    }

    /**
     * 按指定计数器序号构建数据包请求指令
     */
    public byte[] buildRequestByCode(String ssid, int count) {
        String aesKey = ByteUtil.toAesKey(ssid);

        PacketBuilder builder = new PacketBuilder(AppUtil.getDeviceId(), aesKey);
        return builder.buildNumberPacket(count);
    }

    /**
     * 按指定钥匙构建数据包请求指令
     */
    public byte[] buildRequestForKey(String ssid, MDVirtualKey key) {
        // The key's fields go into the packet, but the AES key comes from the ssid argument, not
        // from key.ssid.
        String aesKey = ByteUtil.toAesKey(ssid);

        PacketBuilder builder = new PacketBuilder(AppUtil.getDeviceId(), aesKey);
        return builder.buildDatedPacket(key.lockValidity, key.serialNums, key.validity);
    }

    /**
     * 按指定密钥构建加密数据包请求指令
     *
     * @param key
     */
    public byte[] buildKeyCommand(MDVirtualKey key) {
        LogUtil.info(logTag, "key.server_id: " + key.lockValidity + " key.id2: " + key.serialNums);
        // The MAC field is the MD5 of lockValidity and serialNums joined as one string, e.g. "AB"
        // and "12" hash "AB12".
        String mac = HashUtil.md5(key.lockValidity + key.serialNums);

        LogUtil.info(logTag, "server_ssid: " + key.ssid);
        String aesKey = ByteUtil.toAesKey(key.ssid);

        PacketBuilder builder = new PacketBuilder(AppUtil.getDeviceId(), aesKey);

        // Unlike the other builders, this packet also carries the key's privateKey.
        return builder.buildSequencedPacket(mac, key.serialNums, key.validity, key.privateKey);
    }

    public byte[] buildQueryRequest(MDVirtualKey key) {
        String aesKey = ByteUtil.toAesKey(key.ssid);

        PacketBuilder builder = new PacketBuilder(AppUtil.getDeviceId(), aesKey);
        return builder.buildRequestD();
    }

    public byte[] buildPingRequest(MDVirtualKey key) {
        String aesKey = ByteUtil.toAesKey(key.ssid);

        PacketBuilder builder = new PacketBuilder(AppUtil.getDeviceId(), aesKey);
        return builder.buildRequestE();
    }

    private SocketClient createDefaultConnection() {
        return new SocketClient(SocketClient.DEFAULT_HOST, SocketClient.DEFAULT_PORT);
    }

    /**
     * Returns characters 9-16 of a "0"-status CMD_1F reply of at least 17 characters, else null;
     * "0" + "AAAAAAAA" + "12345678" gives "12345678", the same span updateKeyFromResponse stores
     * as validity.
     */
    public String extractKeyId(byte[] res, String ssid) {
        String resultCode = parseOpenResponse(res, ssid, PacketBuilder.CMD_1F, "");
        if (AppUtil.isNotEmpty(resultCode) && resultCode.length() >= 17 && resultCode.substring(0, 1).equals("0")) {
            return resultCode.substring(9, 17);
        }
        return null;
    }

    private MDVirtualKey parseVirtualKey(String result, String ssid, int dataType) {
        MDVirtualKey virtualKey = new MDVirtualKey();
        int length = result.length();
        virtualKey.serialNum = result.substring(1, 9).toUpperCase();
        virtualKey.validity = result.substring(9, 17);

        // 锁的SSID（标识码）部分，长度可变
        int lockCount = length - 1 - 8 - 8 - 32 - 8 - 32;
        // Subtracting 89 fixed characters from the length always leaves openPassword as the last
        // 32. For a 120-character record the lock block is 31 long (17-47), lockValidity is 48-79,
        // privateKey 80-87 and openPassword 88-119. Records shorter than 89 characters make
        // substring throw.
        String lockNames = result.substring(17, lockCount + 17);

        // Four or more underscore parts are read as three SSID parts, a MAC (twelve X characters
        // mean none) and an optional lock name, so "a_b_c_MAC_Door" gives ssid "a_b_c", mac "MAC"
        // and lockName "Door". Fewer parts keep the whole block as the SSID.
        String[] lockValues = lockNames.split("_");
        if (lockValues.length > 3) {
            virtualKey.ssid = lockValues[0] + "_" + lockValues[1] + "_" + lockValues[2] + "";
            virtualKey.mac = lockValues[3];
            if (virtualKey.mac.equals("XXXXXXXXXXXX")) {
                virtualKey.mac = "";
            }
            if (lockValues.length >= 5) {
                virtualKey.lockName = lockValues[4];
            }
        } else {
            virtualKey.ssid = lockNames;
        }

        // 长度32字节
        virtualKey.lockValidity = result.substring(lockCount + 17, lockCount + 17 + 32);

        // 长度8字节
        virtualKey.privateKey = result.substring(lockCount + 17 + 32, lockCount + 17 + 32 + 8);
        virtualKey.serialNums = virtualKey.getNativeId();

        // 剩余部分
        virtualKey.openPassword = result.substring(lockCount + 17 + 32 + 8, result.length());
        // 按数据类型和标志设置通行权类型
        if (dataType != 4 && dataType != 5) {
            // The flag here is the ssid parameter, not the parsed SSID. With "1", data types 6-7
            // give keyType 3 and 4-5 give 2; otherwise they give 0. Types 8-9 always give 4, and
            // any other data type leaves keyType as the new object had it.
            if (dataType == 6 || dataType == 7) {
                if (AppUtil.isNotEmpty(ssid) && ssid.equals("1")) {
                    virtualKey.keyType = 3;
                } else {
                    virtualKey.keyType = 0;
                }
            } else if (dataType == 8 || dataType == 9) {
                virtualKey.keyType = 4;
            }

        } else {
            if (AppUtil.isNotEmpty(ssid) && ssid.equals("1")) {
                virtualKey.keyType = 2;
            } else {
                virtualKey.keyType = 0;
            }
        }
        return virtualKey;
    }

    /**
     * The only parser that hands the native decoder a private key. It returns the first decoded
     * character whatever it is, so a fallback code from parseOpenResponse comes back as is; it
     * returns null only when nothing was decoded.
     */
    public String parseResultCode(byte[] res, MDVirtualKey key) {
        String resultCode = parseOpenResponse(res, key.ssid, PacketBuilder.CMD_1C, key.privateKey);
        if (AppUtil.isNotEmpty(resultCode)) {
            return resultCode.substring(0, 1);
        }
        return null;
    }

    /**
     * Second character of a "0"-status CMD_1D reply, e.g. "03..." gives "3".
     */
    public String parseResultDigit(byte[] res, String ssid) {
        String resultCode = parseOpenResponse(res, ssid, PacketBuilder.CMD_1D, "");
        if (AppUtil.isNotEmpty(resultCode) && resultCode.length() >= 2 && resultCode.substring(0, 1).equals("0")) {
            return resultCode.substring(1, 2);
        }
        return null;
    }

    /**
     * True for any reply whose decoded text starts with "0", including the bare "0" fallback from
     * parseOpenResponse.
     */
    public boolean isResponseOk(byte[] res, MDVirtualKey key) {
        String resultCode = parseOpenResponse(res, key.ssid, PacketBuilder.CMD_1E, "");
        return AppUtil.isNotEmpty(resultCode) && resultCode.substring(0, 1).equals("0");
    }

    /**
     * On success updates the caller's key in place and returns that same object; on failure
     * returns null and leaves the key untouched. serialNum is stored without the upper-casing that
     * parseVirtualKey applies.
     */
    public MDVirtualKey updateKeyFromResponse(byte[] res, MDVirtualKey key, String ssid) {
        String resultCode = parseOpenResponse(res, ssid, PacketBuilder.CMD_1F, "");
        if (AppUtil.isNotEmpty(resultCode) && resultCode.length() >= 17 && resultCode.substring(0, 1).equals("0")) {
            key.serialNum = resultCode.substring(1, 9);
            key.validity = resultCode.substring(9, 17);
            return key;
        }
        return null;
    }

    /**
     * Returns the index of the first DoorKeyManager.keys entry whose lockValidity equals
     * characters 2-33 of a "0"-status CMD_1D reply. It returns -1 for no match, an empty list or a
     * reply under 34 characters.
     */
    public int findDeviceIndex(String ssid, byte[] res) throws ErrorCodeException {
        String resultCode = parseOpenResponse(res, ssid, PacketBuilder.CMD_1D, "");

        if (AppUtil.isNotEmpty(resultCode)) {

            for (int i = 0; i < DoorKeyManager.keys.size(); i++) {
                if (resultCode.length() >= 34 && resultCode.substring(0, 1).equals("0") && DoorKeyManager.keys.get(i).lockValidity.equals(resultCode.substring(2, 34))) {
                    return i;
                }
            }

        }
        return -1;
    }

    public boolean isKeyMatch(MDVirtualKey key, String ssid, byte[] res) throws ErrorCodeException {
        String resultCode = parseOpenResponse(res, ssid, PacketBuilder.CMD_1D, "");
        return AppUtil.isNotEmpty(resultCode) && resultCode.length() >= 34 && resultCode.substring(0, 1).equals("0") && key.lockValidity.equals(resultCode.substring(2, 34));
    }

    /**
     * Null input gives null. If native decoding fails, the reply converted with AppUtil.toHex is
     * compared with three fixed strings and mapped to "7", "0" or "2"; any other failure gives
     * null. These one-character results fail every caller check that needs 2, 17 or 34 characters.
     */
    public String parseOpenResponse(byte[] res, String ssid, String command, String privateKey) {
        byte[] newRes = null;
        String resultCode = null;

        if (res == null) {
            LogUtil.error("KeyProtocol", "target device response null");
            return null;
        } else {
            // jni
            newRes = parseNativeOpenData(res, res.length, ssid, command, privateKey);
            if (newRes != null) {
                // Bytes are decoded with the platform default charset.
                resultCode = new String(newRes);
                LogUtil.debug(logTag, "nativeParseOpenData = |" + resultCode + "|");
                return resultCode;
            } else {
                LogUtil.error(logTag, "parse response error null res ");
                if ("37000000000000000000000000000000".equals(AppUtil.toHex(res))) {
                    return "7";
                } else if ("30000000000000000000000000000000".equals(AppUtil.toHex(res))) {
                    return "0";
                } else if ("31000000000000000000000000000000".equals(AppUtil.toHex(res))) {
                    return "2";
                }
            }
            return resultCode;
        }
    }


    // jni解析包
    private native byte[] parseNativeOpenData(byte[] res, int len, String ssid, String command, String privateKey);

}
