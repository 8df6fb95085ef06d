/*
 * Delivers an access token string on success, or an exception.
 */
package com.zentalia.lpmstidal.callback;

public interface LPTidalAccessTokenCallback {
    void onSuccess(String accessToken);
    void onError(Exception e);
}
