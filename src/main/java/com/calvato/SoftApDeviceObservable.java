/*
 * Lazily created process-wide singleton through which device-online events reach every registered
 * SoftApDeviceMatcher.
 */
package com.calvato;

import java.util.Observable;

public class SoftApDeviceObservable extends Observable {


    static class InstanceHolder {
        static SoftApDeviceObservable instance = new SoftApDeviceObservable();
    }

    private SoftApDeviceObservable() {
    }

    public static SoftApDeviceObservable me() {
        return InstanceHolder.instance;
    }


    /**
     * setChanged is required because Observable.notifyObservers does nothing while the changed
     * flag is clear.
     */
    public void notifyDeviceOnline() {

        setChanged();
        notifyObservers();
    }

    public void notifyDeviceOnline(Object data) {

        setChanged();
        notifyObservers(data);
    }
}
