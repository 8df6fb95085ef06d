/*
 * Delivers a detail path string on success, or reports an error without arguments.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

public interface LPAMGetNewPlayItemCallback {

    void onSuccess(String detailPath);

    void onError();

}
