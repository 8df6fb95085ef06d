/*
 * Counts failed favorite fetches and reports one failure to the callback once the count reaches
 * the expected total; addErrorCount is synchronized so concurrent failures are counted one by one.
 */
package com.galsaza.action.lpmusiclibrary;

import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback;

/**
 * 云库统计
 */
public class GetFavoriteErrorCounter {

    private int mTotal;
    private int mCount;
    private LPMSFavoriteCallback mCallback;

    public GetFavoriteErrorCounter(int total, LPMSFavoriteCallback callback) {
        this.mTotal = total;
        this.mCallback = callback;
    }

    public synchronized void addErrorCount() {
        mCount++;
        // Fires at the total-th error and again on every later one; a total of 0 or less fires on
        // the first error.
        if (mCount >= mTotal) {
            if (mCallback != null)
                mCallback.onFailed(new Exception("get favorite error"));
        }
    }
}
