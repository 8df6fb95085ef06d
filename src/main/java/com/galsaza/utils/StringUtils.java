package com.galsaza.utils;

import android.text.Html;

/**
 * String checks and conversions used across the app.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for a non-empty string of decimal digits only.
     */
    public static boolean isNumDigits(String str) {
        if (isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the link starts with http:// or https://.
     */
    public static boolean isHttpX(String link) {
        if (isEmpty(link)) {
            return false;
        }
        String lower = link.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * Turns HTML entities and tags into plain text.
     */
    public static String htmlToString(String html) {
        if (isEmpty(html)) {
            return html;
        }
        return Html.fromHtml(html).toString();
    }

    /**
     * Uppercase hex of the UTF-8 bytes, so "AB" gives "4142".
     */
    public static String str2HexStr(String str) {
        if (str == null) {
            return "";
        }
        String digits = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder();
        for (byte b : str.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            sb.append(digits.charAt((b >> 4) & 0x0F));
            sb.append(digits.charAt(b & 0x0F));
        }
        return sb.toString();
    }

    /**
     * Reverse of str2HexStr; lower- and uppercase digits are read.
     */
    public static String hexStr2Str(String hexStr) {
        if (isEmpty(hexStr)) {
            return hexStr;
        }
        byte[] bytes = new byte[hexStr.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexStr.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
