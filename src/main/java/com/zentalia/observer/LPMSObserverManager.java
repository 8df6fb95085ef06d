/*
 * Process-wide registry that broadcasts a notification to the registered observers implementing
 * LPMSUIRefreshObservable. The copy-on-write list lets a broadcast iterate a snapshot while other
 * threads register or unregister.
 */
package com.zentalia.observer;

import java.util.concurrent.CopyOnWriteArrayList;

public class LPMSObserverManager{

    private static volatile LPMSObserverManager mInstance;

    CopyOnWriteArrayList<LPMSBaseObservable> mObservables = new CopyOnWriteArrayList<LPMSBaseObservable>();

    private LPMSObserverManager() {
    }

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static LPMSObserverManager getInstance() {
        if (mInstance == null) {
            synchronized (LPMSObserverManager.class) {
                if (mInstance == null) {
                    mInstance = new LPMSObserverManager();
                }
            }
        }
        return mInstance;
    }

    public void register(LPMSBaseObservable o) {
        if (mObservables == null) {
            mObservables = new CopyOnWriteArrayList<LPMSBaseObservable>();
        }
        // Duplicates are skipped, so an observer registered twice is notified only once.
        if (!mObservables.contains(o)) {
            mObservables.add(o);
        }
    }

    public void notifyRefreshUIObserver(LPMSNotification notification) {
        if(mObservables == null){
            return;
        }

        for (LPMSBaseObservable p : mObservables) {
            if(p instanceof LPMSUIRefreshObservable){
                ((LPMSUIRefreshObservable)p).refreshUI(notification);
            }
        }
    }

    public void unregister(LPMSBaseObservable o) {
        if(mObservables == null || mObservables.isEmpty()){
            return;
        }
        mObservables.remove(o);
    }

}
