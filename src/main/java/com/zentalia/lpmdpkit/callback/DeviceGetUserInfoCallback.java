package com.zentalia.lpmdpkit.callback;

/**
 * The answer of reading a service's user info from the speaker: signed in (with the token or
 * result), sign-in needed, or failed.
 */
public interface DeviceGetUserInfoCallback {

    void onSuccess(String result);

    void gotoLogin(String result);

    void onFailed(Exception e);
}
