/*
 * Keeps one process-wide list of device observers and fans each notification out to them. Callers
 * get the manager through getInstance, then register observers, which are added at most once. Each
 * notify method walks the list and passes the notification only to observers that implement the
 * matching sub-interface. An observer that implements several sub-interfaces receives every
 * matching kind. Callbacks run on whichever thread calls the notify method.
 */
package com.zentalia.lpmdpkit.observer;

import java.util.concurrent.CopyOnWriteArrayList;

public class LPDeviceObserverManager implements LPDeviceSubjectListener {

    /**
     * volatile is needed for the double-checked locking in getInstance, so no thread sees a partly
     * built instance.
     */
    private static volatile LPDeviceObserverManager instance = null;

    private LPDeviceObserverManager() {
       listenerList = new CopyOnWriteArrayList<>();
    }

    /**
     * Public and reassignable, so every method checks it for null, and register recreates it when
     * it is null.
     */
    public CopyOnWriteArrayList<LPDeviceBaseObservable> listenerList ;

    @Override
    public void register(LPDeviceBaseObservable observable) {
        if (null == listenerList) {
            listenerList =  new CopyOnWriteArrayList<>();
        }
        // Equality is by equals, so registering the same observer twice still leaves one entry and
        // one callback per event.
        if (!listenerList.contains(observable)) {
            listenerList.add(observable);
        }
    }

    /**
     * 注销
     */
    @Override
    public void unregister(LPDeviceBaseObservable observable) {
        // Unregistering an observer that is unknown, or unregistering from an empty list, does
        // nothing.
        if (null != listenerList && listenerList.size() > 0 && listenerList.contains(observable)) {
            listenerList.remove(observable);
        }
    }

    public static LPDeviceObserverManager getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (LPDeviceObserverManager.class) {
                if (instance == null) {
                    instance = new LPDeviceObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * 通知dp点变更
     *
     */
    @Override
    public void notifyDataObserver(LPNotification notification) {
        if(null == listenerList){
            return;
        }
        // The loop runs over a copy-on-write snapshot, so an observer that unregisters itself
        // during its callback neither breaks the loop nor is skipped this round.
        for (LPDeviceBaseObservable observable : listenerList) {
            // An observer that implements both the data and the info interfaces is called here and
            // again in notifyDeviceInfoObserver.
            if (observable instanceof LPDeviceDataObservable) {
                ((LPDeviceDataObservable) observable).updateData(notification);
            }
        }
    }

    /**
     * 通知设备信息变更
     *
     */
    @Override
    public void notifyDeviceInfoObserver(LPNotification notification) {
        if(null == listenerList){
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDeviceInfoObservable) {
                ((LPDeviceInfoObservable) observable).updateDeviceInfo(notification);
            }
        }
    }

    /**
     * 通知用户状态变更
     *
     */
    @Override
    public void notifyAccountStatusObserver(LPNotification notification) {
        if(null == listenerList){
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDeviceAccountStatusObservable) {
                ((LPDeviceAccountStatusObservable) observable).updateAccountStatus(notification);
            }
        }
    }

    /**
     * Same dispatch pattern, limited to passthrough observers.
     */
    @Override
    public void notifyPassthroughObserver(LPNotification notification) {
        if(null == listenerList){
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDevicePassthroughObservable) {
                ((LPDevicePassthroughObservable) observable).updatePassthrough(notification);
            }
        }
    }

    /**
     * Only observers that implement LPInternetAccessChangeObservable receive internet status
     * changes.
     */
    @Override
    public void notifyInternetStatusObserver(LPNotification notification) {
        if(null == listenerList){
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPInternetAccessChangeObservable) {
                ((LPInternetAccessChangeObservable) observable).updateInternetStatus(notification);
            }
        }
    }

    /**
     * Media info changes go only to LPDeviceMediaInfoObservable implementers.
     */
    @Override
    public void notifyMediaInfoObserver(LPNotification notification) {
        if(null == listenerList){
            return;
        }
        for (LPDeviceBaseObservable observable : listenerList) {
            if (observable instanceof LPDeviceMediaInfoObservable) {
                ((LPDeviceMediaInfoObservable) observable).updateMediaInfo(notification);
            }
        }
    }

}
