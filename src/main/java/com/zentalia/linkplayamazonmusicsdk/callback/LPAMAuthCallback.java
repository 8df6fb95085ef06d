/*
 * Reports an authorization outcome: registration, success, cancel or error, without arguments.
 */
package com.zentalia.linkplayamazonmusicsdk.callback;

public interface LPAMAuthCallback {
    void onRegistration();

    void onSuccess();

    void onCancel();

    void onError();
}
