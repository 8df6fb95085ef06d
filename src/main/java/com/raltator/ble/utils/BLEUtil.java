package com.raltator.ble.utils;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Byte helpers for BLE advertisements and the BLE 1.0 set-up command.
 */
public class BLEUtil {

    private static final int AD_TYPE_SHORT_NAME = 0x08;
    private static final int AD_TYPE_COMPLETE_NAME = 0x09;
    private static final int AD_TYPE_MANUFACTURER = 0xFF;

    /** length bytes from start; fewer when src is shorter, empty for null. */
    public static byte[] extractBytes(byte[] src, int start, int length) {
        if (src == null || start < 0 || length <= 0 || start >= src.length) return new byte[0];
        int n = Math.min(length, src.length - start);
        byte[] out = new byte[n];
        System.arraycopy(src, start, out, 0, n);
        return out;
    }

    /**
     * Unsigned little-endian value of up to four bytes, as the frames and advertisements carry
     * them: 'P','L' gives 0x4C50, an advertised pid 0x11 0x20 gives 0x2011.
     */
    public static int byteToInt(byte[] bytes) {
        if (bytes == null) return 0;
        int v = 0;
        for (int i = bytes.length - 1; i >= 0; i--) v = (v << 8) | (bytes[i] & 0xFF);
        return v;
    }

    /** Unsigned big-endian value of up to four bytes (the FD DF service prefix gives 0xFDDF). */
    public static int byteToInt2(byte[] bytes) {
        if (bytes == null) return 0;
        int v = 0;
        for (byte b : bytes) v = (v << 8) | (b & 0xFF);
        return v;
    }

    /** Lower-case hex; null for null or empty. */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        return HexUtil.encodeHexStr(bytes);
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    /** The BLE 1.0 command that hands the Wi-Fi network to the speaker in one write. */
    public static String getBleConnCmd(String ssid, String password) {
        return "{\"ssid\":\"" + HexUtil.str2HexStr(ssid) + "\",\"pass\":\"" + HexUtil.str2HexStr(password) + "\"}";
    }

    /** The data of the first manufacturer-specific AD structure of a scan record, or null. */
    public static byte[] getManufacturerSpecificData(byte[] scanRecord) {
        return adData(scanRecord, AD_TYPE_MANUFACTURER);
    }

    /** The local name of a scan record in lower case, "" when it has none. */
    public static String getBLEBrandName(byte[] scanRecord) {
        byte[] name = adData(scanRecord, AD_TYPE_COMPLETE_NAME);
        if (name == null) name = adData(scanRecord, AD_TYPE_SHORT_NAME);
        if (name == null) return "";
        return new String(name, StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
    }

    private static byte[] adData(byte[] record, int type) {
        if (record == null) return null;
        int i = 0;
        while (i < record.length) {
            int len = record[i] & 0xFF;
            if (len == 0 || i + len >= record.length) break;
            if ((record[i + 1] & 0xFF) == type) return extractBytes(record, i + 2, len - 1);
            i += len + 1;
        }
        return null;
    }
}
