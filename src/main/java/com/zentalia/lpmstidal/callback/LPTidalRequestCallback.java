/*
 * Delivers a response string with its key, or an exception.
 */
package com.zentalia.lpmstidal.callback;

public interface LPTidalRequestCallback {
    void onSuccess(String key, String response);

    void onError(Exception e);
}
