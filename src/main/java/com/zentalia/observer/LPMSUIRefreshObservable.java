/*
 * Observer type that LPMSObserverManager calls with each broadcast notification.
 */
package com.zentalia.observer;

public interface LPMSUIRefreshObservable extends LPMSBaseObservable {

    void refreshUI(LPMSNotification notification);
}
