package com.quavorio.hkone.whatsnew;

import android.text.TextUtils;

/**
 * Compares dotted version names part by part as numbers ("1.10" is above "1.9"; missing parts
 * count as 0). Non-digit characters of a part are ignored; an empty or null version is the lowest.
 */
public class VersionCompareUtil {

    /**
     * @return -1 when version1 is lower, 0 when equal, 1 when higher than version2
     */
    public static int compareVersion(String version1, String version2) {
        boolean empty1 = TextUtils.isEmpty(version1);
        boolean empty2 = TextUtils.isEmpty(version2);
        if (empty1 || empty2) {
            return empty1 == empty2 ? 0 : (empty1 ? -1 : 1);
        }
        String[] parts1 = version1.trim().split("\\.");
        String[] parts2 = version2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? partValue(parts1[i]) : 0;
            long v2 = i < parts2.length ? partValue(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 < v2 ? -1 : 1;
            }
        }
        return 0;
    }

    private static long partValue(String part) {
        String digits = part.replaceAll("\\D", "");
        if (digits.isEmpty()) return 0;
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
