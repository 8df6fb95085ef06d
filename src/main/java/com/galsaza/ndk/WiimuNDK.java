/*
 * Loads the wiimundk native library at class initialization, and each method here is implemented
 * in that library.
 */
package com.galsaza.ndk;

public class WiimuNDK {

    static {
        System.loadLibrary("wiimundk");
    }

    public native String readAppInfo();

    public native String readSafeAppInfo(Object object);

    public native String readXmlySDKInfo(Object object);

    public native String encryptPwd(String str);

    public native String securityPwd();

    public native String securityPwd1();
}
