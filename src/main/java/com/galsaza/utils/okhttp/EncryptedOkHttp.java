/*
 * Lazily created singleton client whose certificate is the asset "certificate_old", unlocked with
 * the password from securityPwd of WiimuNDK; everything else comes from EncryptedHttpsBase.
 */
package com.galsaza.utils.okhttp;

import com.galsaza.ndk.WiimuNDK;

public class EncryptedOkHttp extends EncryptedHttpsBase {

    private static EncryptedOkHttp mInstance;

    @Override
    protected String getPwd() {
        WiimuNDK ndk = new WiimuNDK();
        return ndk.securityPwd();
    }

    private EncryptedOkHttp() {
        super();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static EncryptedOkHttp getInstance() {
        if (mInstance == null) {
            mInstance = new EncryptedOkHttp();
        }
        return mInstance;
    }

    @Override
    protected String getName() {
        return "certificate_old";
    }

}
