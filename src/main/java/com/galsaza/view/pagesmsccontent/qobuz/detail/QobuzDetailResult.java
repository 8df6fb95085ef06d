/*
 * Gathers the results of a fixed number of asynchronous detail requests and reports them at once.
 * Each finished request calls setResultByType, which fills one of two slots and counts the call.
 * When the count reaches the constructor's total, the non-null slots go to the callback, slot one
 * first.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail;

import com.galsaza.action.qobuz.QobuzRequestAction;

import java.util.ArrayList;
import java.util.List;

public class QobuzDetailResult {
    private int mTotal;
    private int mCount;
    private QobuzDetailAdapter.QobuzDetailData typeOne;
    private QobuzDetailAdapter.QobuzDetailData typeTwo;

    public QobuzDetailResult(int mTotal) {
        this.mTotal = mTotal;

    }

    /**
     * Synchronized so that requests finishing at the same time cannot lose a count increment. Type
     * 1 fills the first slot and any other type fills the second; a repeated type overwrites its
     * slot.
     */
    public synchronized void setResultByType(int type, QobuzDetailAdapter.QobuzDetailData data, final QobuzRequestAction.QobuzDetailCallBack callBack) {
        if (type == 1) {
            typeOne = data;
        } else {
            typeTwo = data;
        }

        mCount += 1;
        // With a total of 2, the first call only stores its data and the second fires the
        // callback. Because the test is >=, any further call fires it again.
        if (mCount >= mTotal) {
            List<QobuzDetailAdapter.QobuzDetailData> dataList = new ArrayList<>();
            if (typeOne != null) {
                dataList.add(typeOne);
            }
            if (typeTwo != null) {
                dataList.add(typeTwo);
            }
            callBack.onSuccess(dataList);
        }
    }
}
