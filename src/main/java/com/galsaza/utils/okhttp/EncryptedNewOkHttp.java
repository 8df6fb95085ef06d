/*
 * Lazily created singleton client whose certificate is the asset "certificate_new", unlocked with
 * the password from securityPwd1 of WiimuNDK; everything else comes from EncryptedHttpsBase.
 */
package com.galsaza.utils.okhttp;

import com.galsaza.ndk.WiimuNDK;

public class EncryptedNewOkHttp extends EncryptedHttpsBase {

    private static EncryptedNewOkHttp mInstance;

    @Override
    protected String getPwd() {
        // A new WiimuNDK is created on each call.
        WiimuNDK ndk = new WiimuNDK();
        return ndk.securityPwd1();
    }

    private EncryptedNewOkHttp() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static EncryptedNewOkHttp getInstance() {
        if (mInstance == null) {
            mInstance = new EncryptedNewOkHttp();
        }
        return mInstance;
    }
    @Override
    protected String getName() {
        return "certificate_new";
    }
}
