/*
 * Callback that receives the result of an access-token request: the token or the failure.
 */
package com.zentalia.linkplaytuneinsdk.callback;

public interface LPTuneInAccessTokenCallback {
    void onSuccess(String token);
    void onError(Exception e);
}
