/*
 * Public static, non-final strings: two keys and an access-denied query fragment.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

public class AMConstants {
    public static String STRCODE = "code";
    public static String STRERROR = "&error=access_denied";
    public static String STRSCOPE = "scope";
}
