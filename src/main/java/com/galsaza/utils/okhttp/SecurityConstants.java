/*
 * Five string constants about security modes: SECURITY_MODE, and four mode values ranging from
 * plain "http" to "https 3.0".
 */
package com.galsaza.utils.okhttp;

public class SecurityConstants {
    public static final String SECURITY_MODE = "SECURITY_MODE";
    public static final String SECURITY_NONE = "http";
    public static final String SECURITY_HTTPS = "https";
    public static final String SECURITY_HTTPS2 = "https 2.0";
    public static final String SECURITY_HTTPS3 = "https 3.0";
}
