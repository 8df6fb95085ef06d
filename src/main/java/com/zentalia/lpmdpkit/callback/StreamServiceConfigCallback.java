/*
 * Receives a stream service configuration result, as a success message or an exception.
 */
package com.zentalia.lpmdpkit.callback;

public interface StreamServiceConfigCallback {

    void onSuccess(String message);

    void onError(Exception e);

}
