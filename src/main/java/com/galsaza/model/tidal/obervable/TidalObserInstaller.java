/*
 * Process-wide Observable singleton for Tidal events, created lazily by the holder class on the
 * first me() call. Both notify methods call setChanged first, because Observable skips
 * notifyObservers otherwise, and then pass the MessageItem to each registered observer.
 */
package com.galsaza.model.tidal.obervable;

import java.util.Observable;

public class TidalObserInstaller extends Observable {

    private static class TidalSlideCreator {
        public static TidalObserInstaller installer = new TidalObserInstaller();
    }

    private TidalObserInstaller() {
    }

    public static TidalObserInstaller me() {
        return TidalSlideCreator.installer;
    }

    public void notifyMyMusic(final MessageItem session) {
        setChanged();
        notifyObservers(session);
    }

    public void notifyTidalLoginStatus(final MessageItem session) {
        setChanged();
        notifyObservers(session);
    }
}
