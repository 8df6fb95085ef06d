/*
 * Single process-wide java.util.Observable, created by the nested holder class on the first call
 * to me(); notifyQobuzStatus hands one MessageItem to every registered observer.
 */
package com.galsaza.model.qobuz.observable;

import java.util.Observable;

public class QobuzObervableInstaller extends Observable {
    private QobuzObervableInstaller() {
    }

    public static QobuzObervableInstaller me() {
        return QobuzObservableCreator.installer;
    }

    public void notifyQobuzStatus(MessageItem messageItem) {
        // notifyObservers does nothing unless the changed flag is set first.
        this.setChanged();
        this.notifyObservers(messageItem);
    }

    private static class QobuzObservableCreator {
        public static QobuzObervableInstaller installer = new QobuzObervableInstaller();
    }
}
