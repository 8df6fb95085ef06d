/*
 * Decides whether a volume send may go out now. isValidate lets the first call through, refuses
 * while the refreshing flag is set, and otherwise allows a send only once more than MAX_DELAYED
 * milliseconds have passed since updateStartTime last stamped the clock.
 */
package com.galsaza.service.delayvolume;

import java.io.Serializable;

// 用于控制音量发送的时间段，防止发送太频繁
public class DelayedTimer implements Serializable {

    private long MAX_DELAYED;

    private long start = 0;

    private long end = 0;

    public boolean isRefreshing = false;

    private boolean isFirstDelayed;

    public DelayedTimer(long maxDelayed) {
        this.MAX_DELAYED = maxDelayed;
        isFirstDelayed = true;
    }

    public synchronized void updateStartTime() {
        start = System.currentTimeMillis();
    }

    public synchronized void setRefreshTime(boolean isRefreshing) {
        this.isRefreshing = isRefreshing;
    }

    public synchronized boolean isRefreshing() {
        return isRefreshing;
    }

    public synchronized void resetDelayedTimer() {
        this.start = 0;
        this.isRefreshing = false;
    }

    public boolean isValidate() {
        boolean bReturn = false;
        if (isFirstDelayed) {
            bReturn = true;
            isFirstDelayed = false;
        } else if (isRefreshing) {
            bReturn = false;
        } else {
            // For example, with MAX_DELAYED 500 and start stamped 300 ms ago this is false. After
            // resetDelayedTimer zeroes start, the elapsed time is the whole epoch time, so the
            // check passes.
            bReturn = (System.currentTimeMillis() - start) > MAX_DELAYED;
        }

        return bReturn;
    }

}
