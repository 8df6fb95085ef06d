/*
 * Marker interface with no methods, letting LPMSObserverManager hold any observer in one list.
 */
package com.zentalia.observer;

public interface LPMSBaseObservable {

}
