/*
 * Process-wide observable that tells the favorites screen to reload its data. Observers register
 * through me(), and notifyRefresh posts setChanged and notifyObservers("refresh") to the UI
 * thread, so observers can update views directly.
 */
package com.galsaza.view.pagesmsccontent.menu_favorite;

import com.zentalia.utils.LPMSCommonUtils;

import java.util.Observable;
import java.util.concurrent.locks.ReentrantLock;

public class MenuFavoriteObserVable extends Observable {

    private final String TAG = "MenuFavoriteObserVable";
    private ReentrantLock notifyLock;

    private MenuFavoriteObserVable() {
        notifyLock = new ReentrantLock();
    }

    /**
     * Holder class, so the JVM creates the single instance lazily and thread-safely on the first
     * me() call.
     */
    private static class MenuSlideCreator {
        public static MenuFavoriteObserVable installer = new MenuFavoriteObserVable();
    }

    public static MenuFavoriteObserVable me() {
        return MenuSlideCreator.installer;
    }

    public void notifyRefresh() {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setChanged is required because notifyObservers does nothing unless the changed
                // flag is set.
                setChanged();
                notifyObservers("refresh");
            }
        });
    }
}
