/*
 * Callback for a logout request: a bare success or failure signal.
 */
package com.zentalia.linkplaytuneinsdk.callback;

public interface TuneInLogoutCallback {
    void onSuccess();
    void onFail();
}
