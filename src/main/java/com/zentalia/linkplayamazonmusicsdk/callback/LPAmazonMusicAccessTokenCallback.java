/*
 * Delivers an access token string on success, or the exception on failure.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

public interface LPAmazonMusicAccessTokenCallback {

    void onSuccess(String accessToken);

    void onError(Exception e);
}
