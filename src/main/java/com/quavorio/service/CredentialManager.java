/*
 * Returns configuration strings by index from NativeLib. Every getter builds a fresh NativeLib and
 * passes it the static application Context stored by setContext, so setContext must run before any
 * getter; otherwise the native call receives a null Context. The getters hold no state of their
 * own and differ only in the index they request.
 */
package com.quavorio.service;

import android.content.Context;

import com.quavorio.nativelib.NativeLib;

public class CredentialManager {

    /**
     * Static, so every instance shares it, and it holds the application context rather than the
     * caller's, so no Activity is kept alive.
     */
    private static Context context;

    public static void setContext(Context context) {
        // Throws NullPointerException for a null argument, because getApplicationContext is called
        // on it.
        CredentialManager.context = context.getApplicationContext();
    }

    public String getAccessCredential() {
        return getAccessCredential(false);
    }

    public String getAccessCredential(boolean logged) {
        // Nothing is cached here, so each call repeats the native lookup through a new wrapper
        // object.
        return new NativeLib().getDecryptStringFromIndex(context, 2);
    }

    public String getCustomerServiceApiKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 5);
    }

    public String getKeyStorePwd(Boolean isLogged) {
        return new NativeLib().getDecryptStringFromIndex(context, 8);
    }

    public String getOneCloudApiKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 7);
    }


    public String supportListApiKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 10);
    }

    public String getRxHttpAppId() {
        return new NativeLib().getDecryptStringFromIndex(context, 11);
    }

    public String getRxHttpAccessKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 12);
    }

    public String getRxHttpSecretKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 13);
    }

    public String getAMClientId() {
        return new NativeLib().getDecryptStringFromIndex(context, 14);
    }

    public String getAMClientSecret() {
        return new NativeLib().getDecryptStringFromIndex(context, 15);
    }

    public String getTidalClientId() {
        return new NativeLib().getDecryptStringFromIndex(context, 16);
    }

    public String getTidalClientSecret() {
        return new NativeLib().getDecryptStringFromIndex(context, 17);
    }

    public String getTuneInClientId() {
        return new NativeLib().getDecryptStringFromIndex(context, 18);
    }

    public String getTuneInClientSecret() {
        return new NativeLib().getDecryptStringFromIndex(context, 19);
    }

    /**
     * Responsible to extract the OTA API-Key from native library
     *
     * @return String
     */
    public String getCustomerOTAApiKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 21);
    }


    public String getOneAppContentApiKey() {
        return new NativeLib().getDecryptStringFromIndex(context, 10);
    }

}
