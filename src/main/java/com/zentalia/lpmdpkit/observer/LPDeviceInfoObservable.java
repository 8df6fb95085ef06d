package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when the device information changed.
 */
public interface LPDeviceInfoObservable extends LPDeviceBaseObservable {

    void updateDeviceInfo(LPNotification notification);
}
