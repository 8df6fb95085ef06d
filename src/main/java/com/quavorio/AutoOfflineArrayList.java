/*
 * Tracks items by equality and flips a per-entry offline flag from a background handler thread.
 * add either inserts a fresh online entry stamped with the current time or, for an item already
 * present, clears its flag and refreshes its timestamp; remove drops the item. Each check marks
 * stale entries offline. Every access synchronizes on the list, so caller threads and the handler
 * thread never touch it at the same time. cancel stops the thread and clears the handler, after
 * which no further checks are scheduled.
 */
package com.quavorio;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Holds items and marks each one offline once it has not been added again for over the check
 * interval (5000 ms by default). The
 * check runs on its own handler thread.
 */
public class AutoOfflineArrayList<T> {
    private static final String TAG = "AutoOfflineArrayList";

    /**
     * Also the lock object, so this field must keep referring to the same list for the
     * synchronization to hold.
     */
    private List<AutoEntry> autoEntryList = new ArrayList<>();

    /**
     * Used both as the staleness threshold and as the delay between checks.
     */
    private long mCheckInterval;

    private HandlerThread mThread;
    private Handler mHandler;
    /**
     * Private message code for the periodic check; messages with any other what value are ignored.
     */
    private final int MSG_OFFLINE_CHECK = -1;
    private long DEFAULT_CHECK_INTERVAL = 5000;

    public AutoOfflineArrayList(long mCheckInterval) {
        this.mCheckInterval = mCheckInterval;
        mThread = new HandlerThread("AutoOfflineSnapshot");
        mThread.start();
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                doHandleMessageChange(msg);
            }
        };
        // The first check runs at once; each check then schedules the next one a check interval later,
        // until cancel.
        mHandler.sendEmptyMessage(MSG_OFFLINE_CHECK);
    }

    public AutoOfflineArrayList() {
        this(5000);
    }


    private void doHandleMessageChange(Message msg) {
        int what = msg.what;
        switch (what) {
            case MSG_OFFLINE_CHECK:
                synchronized (autoEntryList) {
                    if (autoEntryList.size() > 0) {
                        // Stale online entries are marked offline. Example: last seen at 10000,
                        // checked at 15001, so it goes offline. Detection can lag by almost two
                        // check intervals.
                        List<AutoEntry> offlineEntryList = autoEntryList.stream().filter(this::validateEntry).collect(Collectors.toList());
                        Log.d(TAG, "offlineList size: " + offlineEntryList.size() + " " + offlineEntryList);
                        offlineEntryList.forEach(autoOfflineEntry -> autoOfflineEntry.setOffline(true));
                    }
                }
                // A local copy, so that a cancel on another thread that nulls mHandler cannot
                // cause a NullPointerException between the check and the send; after cancel the
                // chain of checks stops here.
                Handler handler = mHandler;
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(MSG_OFFLINE_CHECK, mCheckInterval);
                }
                break;
            default:
                break;
        }
    }


    /**
     * True only for an entry still online whose last add is more than the interval ago; entries
     * already offline are skipped, so they are not logged and marked again.
     */
    private boolean validateEntry(AutoEntry entry) {
        return !entry.isOffline() && System.currentTimeMillis() - entry.getLastOnlineMillis() > mCheckInterval;
    }


    public void add(T t) {
        // A probe entry is built because matching uses AutoEntry.equals, which compares only the
        // wrapped item.
        AutoEntry<T> entry = new AutoEntry<>(t);
        synchronized (autoEntryList) {
            Optional<AutoEntry> first = autoEntryList.stream().filter(entry2 -> entry2.equals(entry)).findFirst();
            if (first.isPresent()) {
                AutoEntry entryFirst = first.get();
                // Re-adding a known item revives it, and the fresh timestamp keeps it online for
                // at least another interval.
                entryFirst.setOffline(false);
                entryFirst.setLastOnlineMillis(System.currentTimeMillis());
            } else {
                autoEntryList.add(entry);
            }
        }
    }

    public void remove(T t) {
        // The probe matches the stored entry because equality ignores the timestamp and flag; add
        // keeps at most one entry per item.
        AutoEntry<T> autoEntry = new AutoEntry<>(t);
        synchronized (autoEntryList) {
            autoEntryList.remove(autoEntry);
        }
    }

    /**
     * Wraps an item with the time it was last added and whether a check marked it offline; a new
     * entry starts online.
     */
    private class AutoEntry<T> {

        private long lastOnlineMillis;

        private T t;

        private boolean offline;

        public AutoEntry(long lastOnlineMillis, T t) {
            this.lastOnlineMillis = lastOnlineMillis;
            this.t = t;
        }

        public AutoEntry(T t) {
            this(System.currentTimeMillis(), t);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AutoEntry<?> that = (AutoEntry<?>) o;
            return t.equals(that.t);
        }

        @Override
        public int hashCode() {
            // Hashing the item alone keeps hashCode consistent with equals.
            return Objects.hash(t);
        }

        public long getLastOnlineMillis() {
            return lastOnlineMillis;
        }

        public T getT() {
            return t;
        }

        public boolean isOffline() {
            return offline;
        }

        public void setLastOnlineMillis(long lastOnlineMillis) {
            this.lastOnlineMillis = lastOnlineMillis;
        }

        public void setOffline(boolean offline) {
            this.offline = offline;
        }

        public void setT(T t) {
            this.t = t;
        }
    }

    public void cancel() {
        // Quitting the looper discards pending messages, so the next scheduled check never runs.
        mThread.quit();
        mThread = null;
        mHandler = null;
    }
}
