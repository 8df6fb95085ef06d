/*
 * Callback that reports whether a login change succeeded or failed.
 */
package com.zentalia.callback;

public interface LPMSChangeLoginCallback {

    void onSuccess();



    void onError(Exception e);
}
