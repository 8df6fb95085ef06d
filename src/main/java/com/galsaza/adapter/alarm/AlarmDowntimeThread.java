/*
 * Counts down a millisecond budget on its own thread, waking each second to subtract 1000 and
 * report the time left, a mm:ss string and the starting total to the callback, which runs on this
 * worker thread. startDowntime sets the budget, attaches the callback and starts the thread;
 * stopDowntime clears a volatile flag that the loop reads.
 */
package com.galsaza.adapter.alarm;

public class AlarmDowntimeThread extends Thread {
    private long mEllapsed = 0, mMax = 0;
    private volatile boolean isRunning = true;
    OnAlarmDowntime onAlarmDowntime;

    public static AlarmDowntimeThread startDowntime(long ellapsed, OnAlarmDowntime dtime) {
        AlarmDowntimeThread aThread = new AlarmDowntimeThread();
        aThread.init(ellapsed);
        aThread.setOnAlarmDowntime(dtime);
        aThread.start();
        return aThread;
    }

    @Override
    public void run() {
        super.run();
        boolean tRun = true;
        while (tRun && isRunning) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Checking the flag again after the sleep means a stop during the wait produces no
            // further callback.
            if (!isRunning)
                break;
            mEllapsed -= 1000;
            // Clamping means a budget of 2500 reports 1500, then 500, then 0, and then ends.
            if (mEllapsed < 0)
                mEllapsed = 0;
            if (onAlarmDowntime != null)
                onAlarmDowntime.onDowntime(mEllapsed, getEllapsed(mEllapsed), mMax);
            if (mEllapsed == 0)
                tRun = false;
        }
    }

    /**
     * Whole seconds are split into minutes and seconds, each padded to two digits: 125000 ms gives
     * 125 s, so "02:05".
     */
    private String getEllapsed(long ell) {
        long les = ell / 1000;
        long minute = les / 60;
        long secs = les % 60;
        return (minute < 10 ? "0" : "") + minute + ":" + (secs < 10 ? "0" : "") + secs;
    }

    public void init(long milliSEC) {
        isRunning = true;
        mEllapsed = milliSEC;
        mMax = milliSEC;
    }

    public void setOnAlarmDowntime(OnAlarmDowntime dtime) {
        onAlarmDowntime = dtime;
    }

    public void stopDowntime() {
        isRunning = false;
    }

    public interface OnAlarmDowntime {
        void onDowntime(long msec, String mins, long max);
    }

}
