package com.zentalia.lpmdpkit.observer;

/**
 * The subject side of the device observers: registration and one notify per observer kind.
 */
public interface LPDeviceSubjectListener {

    void register(LPDeviceBaseObservable observable);

    void unregister(LPDeviceBaseObservable observable);

    void notifyDataObserver(LPNotification notification);

    void notifyDeviceInfoObserver(LPNotification notification);

    void notifyAccountStatusObserver(LPNotification notification);

    void notifyPassthroughObserver(LPNotification notification);

    void notifyInternetStatusObserver(LPNotification notification);

    void notifyMediaInfoObserver(LPNotification notification);
}
