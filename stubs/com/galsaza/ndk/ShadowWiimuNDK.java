package com.galsaza.ndk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the app's native library libwiimundk (not in the tree), installed through Robolectric, the app's host
 * here (src/test/resources/robolectric.properties): Robolectric loads no library for {@code WiimuNDK} and answers its
 * calls here. The library codes the music services' passwords and holds the app's stored values; this stand-in codes
 * nothing and holds none: a password goes on as typed, and every stored value reads empty.
 */
@Implements(WiimuNDK.class)
public class ShadowWiimuNDK {

    @Implementation
    protected String encryptPwd(String str) {
        return str;
    }

    @Implementation
    protected String readSafeAppInfo(Object object) {
        return "";
    }

    @Implementation
    protected String securityPwd() {
        return "";
    }

    @Implementation
    protected String securityPwd1() {
        return "";
    }
}
