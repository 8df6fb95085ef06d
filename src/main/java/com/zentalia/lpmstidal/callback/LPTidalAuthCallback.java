/*
 * Reports an authorization result: a callback URI, an exception, or cancellation.
 */
package com.zentalia.lpmstidal.callback;

public interface LPTidalAuthCallback {
    void onSuccess(String callbackUri);
    void onError(Exception e);
    void onCancel();
}
