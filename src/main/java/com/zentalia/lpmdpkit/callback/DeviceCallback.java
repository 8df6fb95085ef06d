package com.zentalia.lpmdpkit.callback;

/**
 * The answer of a speaker command.
 */
public interface DeviceCallback {

    void onSuccess(String result);

    void onFailure(Exception e);
}
