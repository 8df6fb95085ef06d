package com.zentalia.callback;

/**
 * Result callback for a device operation; a failure carries its exception.
 */
public interface DeviceExplicitCallback {
    /**
     * 成功
     */
    void onSuccess();

    /**
     * 失败
     *
     * @param e 失败异常
     */
    void onFailed(Exception e);
}
