/*
 * Waits on its own thread for the speaker to reappear on the router network. It starts an
 * SSDPSearchExecutor for the speaker's BSSID and observes the SoftApDeviceObservable singleton. A
 * notification calls update, which stops the loop and reports success. Otherwise the loop reports
 * failure after 30 three-second waits, about 90 s. The abort flag is the connector's, so an abort
 * ends the wait without a callback.
 */
package com.calvato;

import android.content.Context;
import android.util.Log;

import com.calvato.searchdevice.SSDPSearchExecutor;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SoftApDeviceMatcher extends Thread implements Observer {

    SoftApScanResult mScanWf;
    Context context;
    ISoftApConnectListener mSoftApConnectListener;
    /**
     * Volatile, so the loop thread sees a change made by update on the notifying thread.
     */
    volatile boolean isRunning = true;
    synchronized void setRunning(boolean running) {
        isRunning = running;
    }

    volatile boolean isDeviceOnline = false;
    AtomicInteger maintainCount = new AtomicInteger(0);
    final int MAX_MAINTAIN_COUNT = 30;
    AtomicBoolean mAtomAborted;


    public SoftApDeviceMatcher(AtomicBoolean mAtomAborted, SoftApScanResult scanWf, Context context) {
        this.mScanWf = scanWf;
        this.context = context;
        this.mAtomAborted = mAtomAborted;
        SoftApDeviceObservable.me().addObserver(this);
    }

    @Override
    public void run() {
        super.run();
        executeMatches();
    }

    public void execute() {
        this.start();
    }

    boolean isAborted() {
        return mAtomAborted.get();
    }

    /**
     * Static, so these timings are shared by all matchers; they feed only log lines.
     */
    private static long searchStartMillis, searchEndMillis;

    public synchronized void setDeviceOnline(boolean deviceOnline) {
        this.isDeviceOnline = deviceOnline;
    }

    /**
     * A device-online flag ends the loop with no callback here, since update already reported. The
     * observer is removed again on exit, which has no effect once already removed.
     */
    private void executeMatches() {
        searchStartMillis = System.currentTimeMillis();
        SSDPSearchExecutor ssdpSeachExecutor = new SSDPSearchExecutor(context, mScanWf.getBssid());

        ssdpSeachExecutor.setScanWifi(mScanWf);
        ssdpSeachExecutor.start();

        int waitCount = 0;
        while (isRunning && !isAborted()) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (isDeviceOnline) {
                isRunning = false;
                break;
            } else {
                waitCount++;
                if (waitCount < 30) continue;
                isRunning = false;
                SoftApDeviceObservable.me().deleteObserver(this);
                searchEndMillis = System.currentTimeMillis();
                LogAp.i("--搜索到设备 失败 耗时----" + (searchEndMillis - searchStartMillis));
                if (!isAborted() && mSoftApConnectListener != null)
                    mSoftApConnectListener.onFailure(" 75秒");
                break;
            }
        }
        SoftApDeviceObservable.me().deleteObserver(this);


    }


    /**
     * Any notification, with or without data, counts as the device being found. This runs on the
     * notifying thread and reports the speaker SSID with the SPEAKER code unless the attempt was
     * aborted.
     */
    @Override
    public void update(Observable o, Object arg) {

        setDeviceOnline(true);
        setRunning(false);

        searchEndMillis = System.currentTimeMillis();
        LogAp.i("--搜索到设备 ，M_SEARCH 搜索到设备 耗时----" + (searchEndMillis - searchStartMillis) + " , " + ((searchEndMillis - searchStartMillis) > 1000 * 60) + " , maintain count is " + maintainCount.get());


        SoftApDeviceObservable.me().deleteObserver(this);
        Log.i("M_SEARCH", "isAborted(): " + String.valueOf(isAborted()));
        if (isAborted())
            return;
        Log.i("M_SEARCH", "mSoftApConnectListener: " + mSoftApConnectListener);
        if (mSoftApConnectListener != null) {
            Log.i("M_SEARCH", "update onSuccess...");
            mSoftApConnectListener.onSuccess(SoftAPConnector.CONNECT_SUCCESS_TYPE_SPEAKER, mScanWf.getSsid());
        }
    }

    public void setSoftApConnectListener(ISoftApConnectListener softApConnectListener) {
        this.mSoftApConnectListener = softApConnectListener;
    }
}
