package com.zentalia.lpmdpkit.observer;

/**
 * Marker type of everything LPDeviceObserverManager registers; each notify reaches only the
 * observers that implement the matching sub-interface.
 */
public interface LPDeviceBaseObservable {
}
