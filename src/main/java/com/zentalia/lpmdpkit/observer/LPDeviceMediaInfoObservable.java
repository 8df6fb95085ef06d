package com.zentalia.lpmdpkit.observer;

/**
 * Called by LPDeviceObserverManager when the playing media, source or queue changed.
 */
public interface LPDeviceMediaInfoObservable extends LPDeviceBaseObservable {

    void updateMediaInfo(LPNotification notification);
}
