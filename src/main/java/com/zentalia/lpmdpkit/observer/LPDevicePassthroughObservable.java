package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when the device passed a message through.
 */
public interface LPDevicePassthroughObservable extends LPDeviceBaseObservable {

    void updatePassthrough(LPNotification notification);
}
