package com.galsaza.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Byte, int and hex conversions for the speaker protocols. Ints in frames are little-endian, so
 * the UART flags 0x20189618 go out as 18 96 18 20.
 */
public class ByteIntConverter {

    public static int convertByteArray2Int(byte[] bytes, int offset) {
        return (bytes[offset] & 0xFF)
                | ((bytes[offset + 1] & 0xFF) << 8)
                | ((bytes[offset + 2] & 0xFF) << 16)
                | ((bytes[offset + 3] & 0xFF) << 24);
    }

    public static void convertInt2ByteArray(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
        bytes[offset + 2] = (byte) (value >> 16);
        bytes[offset + 3] = (byte) (value >> 24);
    }

    /**
     * Lowercase hex, two digits a byte. Null or empty input gives "".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder sb = new StringBuilder();
        if (src == null) {
            return "";
        }
        for (byte b : src) {
            String hv = Integer.toHexString(b & 0xFF);
            if (hv.length() < 2) {
                sb.append(0);
            }
            sb.append(hv);
        }
        return sb.toString();
    }

    /**
     * Reads pairs of hex digits, either case. Null or empty input gives null.
     */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.length() == 0) {
            return null;
        }
        int length = hexString.length() / 2;
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            d[i] = (byte) Integer.parseInt(hexString.substring(2 * i, 2 * i + 2), 16);
        }
        return d;
    }

    /**
     * Decodes a hex string, e.g. an SSID the speaker sends, as GBK text. Text that is not hex is
     * returned as it is.
     */
    public static String convertHex2GBK(String hex) {
        if (hex == null || hex.length() == 0 || hex.length() % 2 != 0) {
            return hex;
        }
        try {
            return new String(hexStringToBytes(hex), "GBK");
        } catch (NumberFormatException | UnsupportedEncodingException e) {
            return hex;
        }
    }

    /**
     * True for a non-empty string of decimal digits only.
     */
    public static boolean isNumDigits(String str) {
        return StringUtils.isNumDigits(str);
    }

    /**
     * Lowercase hex of the SHA-256 of the UTF-8 text.
     */
    public static String sha256(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return bytesToHexString(digest.digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            return "";
        }
    }
}
