package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when a music service account logged out or changed.
 */
public interface LPDeviceAccountStatusObservable extends LPDeviceBaseObservable {

    void updateAccountStatus(LPNotification notification);
}
