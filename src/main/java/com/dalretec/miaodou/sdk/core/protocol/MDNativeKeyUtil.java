/*
 * Static helpers around native key routines, plus small byte-array and date utilities; apart from
 * two constants nothing here holds state.
 */
package com.dalretec.miaodou.sdk.core.protocol;

import com.dalretec.miaodou.sdk.common.util.AppUtil;
import com.dalretec.miaodou.sdk.common.util.DateUtil;
import com.dalretec.miaodou.sdk.common.util.NativeCryptUtil;
import com.dalretec.miaodou.sdk.core.model.MDVirtualKey;

import java.util.Date;

/**
 * 调用c程序，native方法
 */
public class MDNativeKeyUtil {


    // native 使用 begin
    //====================================================================================

    private native static byte[] getNativeAesKeyForNew(String macStr);

    /**
     * Returns a char, which getDbKey widens to int.
     */
    private native static char getNativeDBKey(String mac);

    //=====================================================================================
    // native 调用 end


    public static final String zeroKey = "0000000000000000000000000000000000000000000000000";

    public static final String keyUtilTag = "KeyUtil";


    // 随机4位十六进制字符串
    public static String randomHexSuffix() {
        // Math.random() * 65535 truncates to 0-65534, printed as four zero-padded uppercase hex
        // digits; 0.5 gives 32767, shown as "7FFF".
        return String.format("%04X", (int) (Math.random() * 65535));
    }


    /**
     * Null or empty input, or input under eight characters, gives null; otherwise the native bytes
     * become a String in the platform default charset and go through NativeCryptUtil.decode.
     */
    public static String deriveNativeKey(String firstMacAddr) {
        String aesKey = null;
        if (AppUtil.isNotEmpty(firstMacAddr) && firstMacAddr.length() >= 8) {
            byte[] aesKeyBytes = getNativeAesKeyForNew(firstMacAddr);
            aesKey = NativeCryptUtil.decode(new String(aesKeyBytes));
        }

        return aesKey;
    }

    /**
     * Compares the first eight characters of the current time, formatted with
     * COMPACT_MINUTE_FORMAT, with the first eight of validity as longs. Only a strictly later time
     * counts as expired, and an empty validity never expires. Non-digit text makes parseLong
     * throw.
     */
    public static boolean isKeyExpired(MDVirtualKey key) {
        String requestTime = DateUtil.formatDate(new Date(System.currentTimeMillis()), DateUtil.COMPACT_MINUTE_FORMAT);
        requestTime = requestTime.substring(0, 8);

        if (!AppUtil.isNotEmpty(key.validity)) {
            return false;
        }
        String deadLine = key.validity.length() > 8 ? key.validity.substring(0, 8) : key.validity;
        return Long.parseLong(requestTime) > Long.parseLong(deadLine);
    }

    /**
     * Returns null when called with no arrays; null elements are skipped, so ({1,2}, null, {3})
     * gives {1,2,3}.
     */
    public static byte[] concatBytes(byte[]... bytes) {
        byte[] result = null;

        if (bytes != null && bytes.length > 0) {
            int totle = 0;
            for (byte[] b : bytes) {
                if (b != null) totle += b.length;
            }
            result = new byte[totle];
            int destPos = 0;
            for (byte[] b : bytes) {
                if (b == null) continue;
                System.arraycopy(b, 0, result, destPos, b.length);
                destPos += b.length;
            }
        }
        return result;
    }

    /**
     * A null first array returns src2 itself rather than a copy.
     */
    public static byte[] appendBytes(byte[] src1, byte[] src2) {
        if (src1 != null) {
            byte[] result = new byte[src1.length + src2.length];
            System.arraycopy(src1, 0, result, 0, src1.length);
            System.arraycopy(src2, 0, result, src1.length, src2.length);
            return result;
        }
        return src2;
    }

    /**
     * Copies length bytes starting at start. Any exception, such as a range past the end or a null
     * array, is printed and the method returns null.
     */
    public static byte[] copyBytesRange(byte[] data, int start, int length) {
        byte[] result = null;
        try {
            result = new byte[length];
            System.arraycopy(data, start, result, 0, start + length - start);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 得到dbKey
     */
    public static int getDbKey(String macAddress) {
        return getNativeDBKey(macAddress);
    }

}
