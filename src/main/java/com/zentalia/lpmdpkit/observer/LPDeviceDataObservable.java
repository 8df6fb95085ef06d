package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when a device data point (DP) changed.
 */
public interface LPDeviceDataObservable extends LPDeviceBaseObservable {

    void updateData(LPNotification notification);
}
