/*
 * Builds request frames for a device protocol and splits and rejoins 16-byte blocks. Each build
 * method sets commandCode and lengthHex and pads its fields to a multiple of 16 bytes. It then
 * encrypts them under a value made from the current month, day, hour and minute, and stores the
 * result in encryptedPart. wrapPacket joins the header fields, that part and a fixed tail, then
 * encrypts the whole frame with key when one was given. The static helpers cut data into 20-byte
 * blocks tagged with a start marker and a hex index or final flag, and rebuild the body from
 * received blocks.
 */
package com.dalretec.miaodou.sdk.core.packet;

import android.annotation.SuppressLint;

import com.dalretec.miaodou.sdk.common.util.AesHexUtil;
import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.core.protocol.MDNativeKeyUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class PacketBuilder {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    public static final int TYPE_2_ALT = 2;
    public static final int TYPE_15 = 15;
    public static final int TYPE_14 = 14;
    public static final int TYPE_13 = 13;

    private static final String HEADER_PREFIX_A = "B8C1";
    private static final String HEADER_PREFIX_B = "76B7";

    private static final String CMD_SECURE_TIMED = "09";
    private static final String CMD_NUMBER = "20";
    private static final String CMD_SEQUENCED = "0C";
    private static final String CMD_REQUEST_D = "0D";
    private static final String CMD_REQUEST_E = "0E";
    private static final String CMD_REQUEST_F = "0F";
    public static final String CMD_19 = "19";

    /**
     * Source of the '0' padding characters. payloadPad takes at most its target length from it,
     * and padToBlock takes at most 15.
     */
    private static final String ZERO_PAD_56 = "00000000000000000000000000000000000000000000000000000000";

    public static final String CMD_1C = "1C";
    public static final String CMD_1D = "1D";
    public static final String CMD_1E = "1E";
    public static final String CMD_1F = "1F";

    public static final String TRAILER_A8D3 = "A8D3";
    public static final String BLOCK_START = "DA";
    public static final String BLOCK_END = "95B4";
    public static final String BLOCK_FLAG = "FF";

    public static final int CODE_0 = 0x00;
    public static final int CODE_1 = 0x01;
    public static final int CODE_2 = 0x02;
    public static final int CODE_3 = 0x03;
    public static final int CODE_4 = 0x04;
    public static final int CODE_5 = 0x05;
    public static final int CODE_6 = 0x06;
    public static final int CODE_7 = 0x07;
    public static final int CODE_8 = 0x08;
    public static final int CODE_9 = 0x09;

    public static final int CODE_0_ALT = 0x00;
    public static final int CODE_1_ALT = 0x01;
    public static final int CODE_2_ALT = 0x02;
    public static final int CODE_3_ALT = 0x03;
    public static final int CODE_4_ALT = 0x04;
    public static final int CODE_5_ALT = 0x05;
    public static final int CODE_0_ALT2 = 0x00;

    /**
     * commandCode, lengthHex and encryptedPart are written by each build method and read by
     * wrapPacket, so builds on one instance must not interleave across threads.
     */
    private String commandCode;
    private String timestamp;
    private String lengthHex;

    private byte[] encryptedPart;
    private String checksum;
    private String headerPrefix = HEADER_PREFIX_A;
    private String protocolVersion = "22";
    private String reserved = "000000";
    private String padding = "00000000";
    private String trailer = "76B7";
    /**
     * When not null, wrapPacket encrypts the whole assembled frame with this key.
     */
    private String key = null;
    private String deviceId;

    public PacketBuilder(String deviceId, String key) {
        this.deviceId = deviceId;
        this.key = key;
    }

    public byte[] buildTimedPacket(String commandType, String param2,
                                   String payload, String checksumData) {
        byte[] packet = null;
        commandCode = CMD_SECURE_TIMED;
        String timestampPart = new SimpleDateFormat("MMddHHmm")
                .format(new Date(System.currentTimeMillis()));
        String timestampForKey = AesHexUtil.toHex(timestampPart);
        // Counts the three fields plus 20 for the padded payload, measured before block padding.
        // With commandType "01", param2 "AB" and checksumData "1234" it gives 28, so lengthHex is
        // "1c", and values below 16 give a single hex digit.
        int dataLen = (commandType + param2 + checksumData).length() + 20;
        lengthHex = Integer.toHexString(dataLen);
        try {
            // The payload is first padded to 20 characters, then the whole string is padded to a
            // multiple of 16, so 2 + 2 + 20 + 4 = 28 bytes become 32.
            payload = padToBlock(commandType + param2 + payloadPad(payload, 20)
                    + checksumData);
            // The hex form of the MMddHHmm time string goes in the slot that wrapPacket fills with
            // key, so packets built in different minutes use different values.
            encryptedPart = AesHexUtil.encryptBytes(timestampForKey,
                    payload.getBytes());
            packet = wrapPacket(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packet;
    }

    public byte[] buildDatedPacket(String param1, String param2,
                                   String payload) {
        byte[] packet = null;
        commandCode = CMD_REQUEST_F;
        String timestampPart = new SimpleDateFormat("MMddHHmm")
                .format(new Date(System.currentTimeMillis()));
        String timestampForKey = AesHexUtil.toHex(timestampPart);
        // Unlike buildTimedPacket, the length here covers only the raw fields, with no fixed
        // extra.
        int dataLen = (param1 + param2 + payload).length();
        lengthHex = Integer.toHexString(dataLen);
        try {
            payload = padToBlock(param1 + param2 + payload);
            encryptedPart = AesHexUtil.encryptBytes(timestampForKey,
                    payload.getBytes());
            packet = wrapPacket(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packet;
    }

    public byte[] buildSequencedPacket(String param1, String param2,
                                       String seq, String suffix) {
        byte[] packet = null;
        commandCode = CMD_SEQUENCED;
        String timestampPart = new SimpleDateFormat("MMddHHmm")
                .format(new Date(System.currentTimeMillis()));
        // Here the time string is joined raw with suffix instead of going through
        // AesHexUtil.toHex.
        String timestampForKey = timestampPart + suffix;
        int dataLen = (param1 + param2 + seq).length();
        lengthHex = Integer.toHexString(dataLen);
        try {
            String payload = padToBlock(param1 + param2 + seq);
            encryptedPart = AesHexUtil.encryptBytes(timestampForKey,
                    payload.getBytes());
            packet = wrapPacket(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packet;
    }

    public byte[] buildNumberPacket(int number) {
        byte[] packet = null;
        commandCode = CMD_NUMBER;
        String timestampPart = new SimpleDateFormat("MMddHHmm")
                .format(new Date(System.currentTimeMillis()));
        String timestampForKey = AesHexUtil.toHex(timestampPart);
        // The length stays "01" whatever the number's digit count. Both 7 and 1234 are turned into
        // text and padded to 16 characters.
        lengthHex = "01";
        try {
            String payload = padToBlock(number + "");
            encryptedPart = AesHexUtil.encryptBytes(timestampForKey,
                    payload.getBytes());
            packet = wrapPacket(payload);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packet;
    }

    public byte[] buildRequestD() {
        commandCode = CMD_REQUEST_D;
        lengthHex = "00";
        // Clearing encryptedPart stops wrapPacket from reusing the body left by an earlier build
        // on this instance.
        encryptedPart = null;
        return wrapPacket("");
    }

    public byte[] buildRequestE() {
        commandCode = CMD_REQUEST_E;
        lengthHex = "00";
        encryptedPart = null;
        return wrapPacket("");
    }

    /**
     * Joins headerPrefix, protocolVersion, deviceId, commandCode, a fresh timestamp, reserved and
     * lengthHex as bytes. Then comes encryptedPart when it is set, followed by padding, a fixed
     * "0000" checksum and trailer.
     */
    public byte[] wrapPacket(String payload) {
        timestamp = new SimpleDateFormat(DateUtil.COMPACT_MINUTE_FORMAT)
                .format(new Date(System.currentTimeMillis()));
        String header = protocolVersion + deviceId + commandCode + timestamp
                + reserved + lengthHex + payload + padding;
        checksum = "0000";
        byte[] frame;
        if (encryptedPart == null) {
            frame = MDNativeKeyUtil
                    .concatBytes(new byte[][]{
                            (headerPrefix + protocolVersion + deviceId
                                    + commandCode + timestamp
                                    + reserved + lengthHex).getBytes(),
                            (padding + checksum + trailer).getBytes()});
        } else {
            frame = MDNativeKeyUtil.concatBytes(new byte[][]{
                    (headerPrefix + protocolVersion + deviceId
                            + commandCode + timestamp + reserved
                            + lengthHex).getBytes(),
                    encryptedPart,
                    (padding + checksum + trailer).getBytes()});
        }
        // If encryption with key throws, the error is printed and the unencrypted frame is
        // returned.
        if (key != null) {
            try {
                frame = AesHexUtil.encryptBytes(key, frame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return frame;
    }

    /**
     * Turns the 16-byte block at index into a 20-byte frame: the start tag, the block, then a
     * two-digit hex index, or the flag for the last block. maxIndex counts only whole blocks, so
     * for 40 bytes it is 1: index 0 gets "00", index 1 gets "FF" and the trailing 8 bytes are
     * never sent. Data shorter than 16 bytes returns null for every non-negative index.
     */
    public static byte[] extractBlock(byte[] data, int index) {
        int maxIndex = data.length / 16 - 1;
        if (index > maxIndex) {
            return null;
        }
        if (index == maxIndex) {
            byte[] chunk = MDNativeKeyUtil
                    .copyBytesRange(data, index * 16, 16);
            return MDNativeKeyUtil.concatBytes(new byte[][]{BLOCK_START.getBytes(), chunk,
                    BLOCK_FLAG.getBytes()});
        }
        byte[] chunk = MDNativeKeyUtil
                .copyBytesRange(data, index * 16, 16);
        String indexHex = Integer.toHexString(index);
        // Pads a single hex digit with a leading zero, so index 10 becomes "0a" and the frame
        // stays 20 bytes.
        if (indexHex.length() <= 1) {
            indexHex = "0" + indexHex;
        }
        return MDNativeKeyUtil.concatBytes(new byte[][]{BLOCK_START.getBytes(), chunk,
                indexHex.getBytes()});
    }

    /**
     * Puts TRAILER_A8D3 before the data and BLOCK_END after it, with no length or index added.
     */
    public static byte[] wrapBlock(byte[] data) {
        return MDNativeKeyUtil.concatBytes(new byte[][]{TRAILER_A8D3.getBytes(), data,
                BLOCK_END.getBytes()});
    }

    /**
     * Accepts only data that starts with BLOCK_START and is at least 20 bytes long. It returns the
     * 16 bytes after the 2-byte tag, matching the layout extractBlock produces.
     */
    public static byte[] unwrapBody(byte[] data) {
        String current = new String(data);
        if (AppUtil.isNotEmpty(current) && current.startsWith(BLOCK_START) && data.length >= 20) {
            return MDNativeKeyUtil.copyBytesRange(data, 2, 16);
        }
        return null;
    }

    /**
     * Reads the characters at offsets 18 and 19 as hex. A last block flagged "FF" gives 255, and
     * non-hex characters make parseInt throw NumberFormatException.
     */
    public static int getBlockIndex(byte[] data) {
        String current = new String(data);
        if (AppUtil.isNotEmpty(current) && current.startsWith(BLOCK_START) && data.length >= 20) {
            String indexHex = new String(
                    MDNativeKeyUtil.copyBytesRange(data, 18, 2));
            return Integer.parseInt(indexHex, 16);
        }
        return -1;
    }

    public static String getBlockIndexHex(byte[] data) {
        String current = new String(data);
        if (AppUtil.isNotEmpty(current) && current.startsWith(BLOCK_START)) {
            return new String(MDNativeKeyUtil.copyBytesRange(data, 18, 2));
        }
        return null;
    }

    /**
     * The first block is taken whatever its index. Later blocks are joined only when their index
     * is exactly expectedIndex + 1; otherwise null is returned and the gathered bytes are dropped.
     * With expectedIndex 2, a block marked "03" is appended and one marked "05" is not.
     */
    public static byte[] appendBlock(byte[] accumulated, byte[] newData, int expectedIndex) {
        byte[] body = unwrapBody(newData);
        if (accumulated != null) {
            if (getBlockIndex(newData) - expectedIndex == 1) {
                body = MDNativeKeyUtil.concatBytes(new byte[][]{accumulated, body});
            } else {
                body = null;
            }
        }
        return body;
    }

    /**
     * Null newData leaves accumulated unchanged, and data that unwrapBody rejects returns null,
     * discarding everything gathered. A valid block is appended with no index check.
     */
    public static byte[] appendBody(byte[] accumulated, byte[] newData) {
        byte[] body = accumulated;
        if (newData != null) {
            byte[] parsed = unwrapBody(newData);
            if (parsed != null) {
                if (accumulated == null) {
                    body = parsed;
                } else {
                    body = MDNativeKeyUtil
                            .concatBytes(new byte[][]{accumulated, parsed});
                }
            } else {
                body = null;
            }
        }
        return body;
    }

    /**
     * Compares the length in bytes of the default charset and appends '0' characters up to
     * targetLength. "ABC" with a target of 20 gains 17 zeros, while longer data is returned
     * unchanged, not cut.
     */
    private String payloadPad(String data, int targetLength) {
        if (data.getBytes().length < targetLength) {
            data = data
                    + ZERO_PAD_56
                    .substring(0, targetLength - data.getBytes().length);
        }
        return data;
    }

    private String padToBlock(String data) {
        int len = data.getBytes().length;
        // Rounds up to the next multiple of 16, so 28 bytes pad to 32, while 32 and 0 stay as they
        // are.
        int target = len % 16 == 0 ? len : (len / 16 + 1) * 16;
        return data
                + ZERO_PAD_56
                .substring(0, target - data.getBytes().length);
    }
}
