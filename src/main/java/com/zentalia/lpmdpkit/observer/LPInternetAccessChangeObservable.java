package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when the device's internet access changed.
 */
public interface LPInternetAccessChangeObservable extends LPDeviceBaseObservable {

    void updateInternetStatus(LPNotification notification);
}
