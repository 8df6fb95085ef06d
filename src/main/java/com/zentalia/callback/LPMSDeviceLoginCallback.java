/*
 * Callback that receives the auth and refresh tokens, or an exception.
 */
package com.zentalia.callback;

public interface LPMSDeviceLoginCallback {

    void onSuccess(String TokenAuth, String refreshToken);

    void onError(Exception e);
}
