/*
 * Runs a firmware upgrade on a device over HTTP. It sends a start request, then polls a status
 * endpoint every half second and reports each answer to an OnUpdateStatusListener. When the status
 * is "32", it switches to polling a progress endpoint until the progress reads 100. A single
 * static abort flag is shared by both polling tasks and abortUpgrade, and each onUpdate call
 * clears it. Runs of failures are counted, and a run of four ends polling with a failure callback.
 */
package com.galsaza.action.updatefirmware;

import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import org.json.JSONObject;

public class FirmwareVersionNewChecker {
    final static String TAG = "VERSION_CHECKER";
    /**
     * Logv writes only while this constant is true.
     */
    final static boolean DEBUG = true;

    /**
     * Static and volatile, so one flag governs every running poll on every device, and a write
     * from another thread is seen by both tasks.
     */
    static private volatile boolean isAborted;

    static private void Logv(String msg) {
        if(DEBUG) {
            LogsUtil.v(TAG, msg);
        }
    }

    /**
     * The numbered callbacks match the status body strings of the same digits. on22 also fires
     * after four failed status requests in a row.
     */
    public interface OnUpdateStatusListener {
        void on10();
        void on20();
        void on25();
        void on40();
        void on22();
        void on31();
        void on32();
        void onTimeout();
        void onStart();
        void onStartFailed();

        void onPercentStart();
        void onPercent(int progress);
        void onPercentFailed();

        void onAbortUpgrade();
    }

    /**
     * Sends the request that begins the upgrade; the result arrives only through responseHandler.
     */
    public static void onUpdateStart(DeviceItem deviceItem, IOkHttpRequestCallback responseHandler) {

        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);

        String url = DeviceActionConstants.UpdateStartUrl(deviceItem);

        requestUtils.get(OkHttpDataUtil.getHeaders(), url, responseHandler);
    }

    /**
     * Asks the device for its upgrade state; the body is a short code string.
     */
    private static void onUpdateStatusChecking(DeviceItem deviceItem, IOkHttpRequestCallback responseHandler) {

        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);

        String url = DeviceActionConstants.UpdateStatusUrl(deviceItem);

        requestUtils.get(OkHttpDataUtil.getHeaders(), url, responseHandler);
    }

    /**
     * Asks for the burn progress; the body is expected to be JSON with an integer "progress"
     * field.
     */
    private static void onUpdatePercentChecking(DeviceItem deviceItem, IOkHttpRequestCallback responseHandler) {

        HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(deviceItem);

        String url = DeviceActionConstants.BurnPercentUrl(deviceItem);

        Logv("onUpdatePercentChecking  entry url==>" + url);

        requestUtils.get(OkHttpDataUtil.getHeaders(), url, responseHandler);
    }

    public static void onUpdate(final DeviceItem deviceItem, final OnUpdateStatusListener statusListener) {
        // Cleared here so that an abort from an earlier run does not stop this one at its first
        // poll.
        isAborted = false;
        if(statusListener != null) {
            statusListener.onStart();
        }
        onUpdateStart(deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem responseItem = (OkHttpResponseItem) obj;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                Logv("onUpdteStart sucess==>" + responseItem.body);

                // Status polling starts only after the start request succeeds; a start failure
                // goes to onStartFailed and nothing is polled.
                new CheckingUpdateStatusTask(deviceItem, statusListener).execute();

            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);

                Logv("onUpdteStart failed");

                if(statusListener != null) {
                    statusListener.onStartFailed();
                }
            }
        });
    }

    /**
     * Polls stop at their next check of the flag. A request already in flight can still complete,
     * but its answer is then ignored.
     */
    public static void abortUpgrade() {
        isAborted = true;
    }

    /**
     * Implements the listener interface only to forward each callback to the outer listener.
     */
    static class CheckingUpdateStatusTask implements OnUpdateStatusListener {

        private static final int SLEEP_STEP = 500;

        private static final int MAX_PERCENT_TIMEOUT_COUNT = 4;
        /**
         * Counts consecutive failed status requests; four in a row end polling with on22.
         */
        private int percentTimeoutCount;
        private static final int FAILED_TIMECOUNT = 4;
        /**
         * Counts "22" answers. Only "25", "40" and "32" reset it, so "10" or an unknown code
         * between two "22"s does not.
         */
        private int faildTimeCount;
        private DeviceItem deviceItem;
        private OnUpdateStatusListener statusListener;

        {
            percentTimeoutCount = 0;
            faildTimeCount = 0;
        }

        public CheckingUpdateStatusTask(DeviceItem item, OnUpdateStatusListener listener) {
            deviceItem = item;

            statusListener = listener;
        }

        /**
         * Each call waits SLEEP_STEP milliseconds, then sends one status request. The callback
         * calls execute again, which keeps the loop going.
         */
        public synchronized void execute() {

            if(isAborted) {
                return;
            }

            // An interrupt only shortens the wait; polling goes on.
            try {
                Thread.sleep(CheckingUpdateStatusTask.SLEEP_STEP);
            } catch (Exception e){

            }

            onUpdateStatusChecking(deviceItem, listener);

            // An abort seen after sending reports onAbortUpgrade; the callback for that request
            // then drops its answer.
            if(isAborted) {
                onAbortUpgrade();
            }
        }

        final IOkHttpRequestCallback listener = new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem responseItem = (OkHttpResponseItem) obj;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                String status = responseItem.body;

                // Once aborted, the answer is neither dispatched nor followed by another poll,
                // which ends the loop.
                if(isAborted) {
                    return;
                }

                Logv("onUpdateStatus continue ==>" + status);

                // Any answer that arrives, whatever its code, ends the run of request failures.
                percentTimeoutCount = 0;

                // "20" and "31" end polling. "32" ends status polling and hands over to progress
                // polling. "10", "25", "40" and unknown codes poll again.
                if (status.equals("10")) {
                    on10();
                } else if (status.equals("20")) {
                    on20();
                    return;
                } else if (status.equals("25")) {
                    faildTimeCount = 0;
                    on25();
                } else if (status.equals("40")) {
                    faildTimeCount = 0;
                    on40();
                } else if (status.equals("22")) {
                    faildTimeCount += 1;
                    // Example: answers "22", "22", "10", "22", "22" give counts 1, 2, 2, 3, 4, so
                    // on22 fires on the last one.
                    if (faildTimeCount >= FAILED_TIMECOUNT) {
                        on22();
                        return;
                    }
                } else if (status.equals("31")) {
                    on31();
                    return;
                } else if (status.equals("32")) {
                    faildTimeCount = 0;
                    on32();

                    return;
                }

                // Reached for every code that did not return above, including a "22" below the
                // limit.
                execute();
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                e.printStackTrace();

                // Four failures in a row call the outer on22 directly and stop. Fewer than four
                // retry after the usual wait.
                percentTimeoutCount += 1;
                if (percentTimeoutCount >= MAX_PERCENT_TIMEOUT_COUNT) {
                    if(statusListener != null) {
                        statusListener.on22();
                    }
                }else {
                    execute();
                }
            }
        };

        public void on10() {
            if(statusListener != null) {
                statusListener.on10();
            }
        }

        public void on20() {
            if(statusListener != null) {
                statusListener.on20();
            }
        }

        public void on25() {
            if(statusListener != null) {
                statusListener.on25();
            }
        }

        public void on40() {
            if(statusListener != null) {
                statusListener.on40();
            }
        }

        public void on22() {
            if(statusListener != null) {
                statusListener.on22();
            }
        }

        public void on31() {
            if(statusListener != null) {
                statusListener.on31();
            }
        }

        /**
         * Progress polling starts only when an outer listener exists.
         */
        public void on32() {
            if(statusListener != null) {
                statusListener.on32();

                new CheckingUpdatePercentTask(deviceItem, statusListener).execute();
            }
        }

        public void onTimeout() {
            if(statusListener != null) {
                statusListener.onTimeout();
            }
        }

        public void onStart() {
            if(statusListener != null) {
                statusListener.onStart();
            }
        }

        public void onStartFailed() {
            if(statusListener != null) {
                statusListener.onStartFailed();
            }
        }

        public void onPercentStart() {
            if(statusListener != null) {
                statusListener.onPercentStart();
            }
        }

        public void onPercent(int percent) {
            if(statusListener != null) {
                statusListener.onPercent(percent);
            }
        }

        public void onPercentFailed() {
            if(statusListener != null) {
                statusListener.onPercentFailed();
            }
        }

        @Override
        public void onAbortUpgrade() {
            if(statusListener != null) {
                statusListener.onAbortUpgrade();
            }
        }
    }

    /**
     * Polls the progress endpoint every SLEEP_STEP milliseconds, forwarding each reading, until it
     * reads 100, fails four times in a row, or is aborted.
     */
    private static class CheckingUpdatePercentTask {
        private static final int SLEEP_STEP = 500;

        private static final int MAX_PERCENT_TIMEOUT_COUNT = 4;

        /**
         * -1 means no reading yet. Each reading moves curProgress into lastProgress.
         */
        private int lastProgress;
        private int percentTimeoutCount;
        private int curProgress;

        private DeviceItem deviceItem;
        private OnUpdateStatusListener statusListener;

        {
            lastProgress = -1;
            curProgress = -1;
            percentTimeoutCount = 0;
        }

        /**
         * onPercentStart fires at construction, before the first poll.
         */
        public CheckingUpdatePercentTask(DeviceItem item, OnUpdateStatusListener listener) {
            deviceItem = item;

            statusListener = listener;

            if(statusListener != null) {
                statusListener.onPercentStart();
            }
        }

        /**
         * Same pattern as the status loop: wait, request, and let the callback decide whether to
         * call execute again.
         */
        public synchronized void execute() {

            if(isAborted) {
                return;
            }

            try {
                Thread.sleep(CheckingUpdatePercentTask.SLEEP_STEP);
            } catch (Exception e){

            }

            onUpdatePercentChecking(deviceItem, percentListener);

            // Unlike the status task, it reports the abort straight to the outer listener.
            if(isAborted) {
                if(statusListener != null) {
                    statusListener.onAbortUpgrade();
                }
                return;
            }
        }

        final IOkHttpRequestCallback percentListener = new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                super.onSuccess(obj);

                if (obj == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem responseItem = (OkHttpResponseItem) obj;
                if (responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                Logv("onUpdatePercent ok...... " + responseItem.body);

                if(isAborted) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(responseItem.body);
                    // A JSON body without "progress" reports nothing. It still resets the failure
                    // count and polls again.
                    if(jsonObject.has("progress")) {
                        int progress = jsonObject.getInt("progress");

                        lastProgress = curProgress;

                        curProgress = progress;
                        // Example: readings 40 then 100 report onPercent(40), then onPercent(100)
                        // and stop. A reading of 100 is always reported as exactly 100.
                        if(lastProgress == 100 || curProgress == 100) {

                            if(statusListener != null) {
                                statusListener.onPercent(100);
                            }
                            return;
                        }

                        if(statusListener != null) {
                            statusListener.onPercent(progress);
                        }
                    }

                    // Reset after a readable body, so any parsed answer clears the failure run.
                    percentTimeoutCount = 0;

                    execute();
                }catch (Exception e) {
                    e.printStackTrace();

                    // Unparsable JSON and a missing integer share the failure counter with network
                    // errors, so three failed requests plus one bad body also end with
                    // onPercentFailed.
                    percentTimeoutCount += 1;
                    if(percentTimeoutCount >= MAX_PERCENT_TIMEOUT_COUNT) {
                        Logv("onUpdatePercent failed...... ");

                        if(statusListener != null) {
                            statusListener.onPercentFailed();
                        }
                    } else {
                        execute();
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);

                e.printStackTrace();

                // Reaching four consecutive failures reports onPercentFailed and stops. Any fewer
                // retries after the usual wait.
                percentTimeoutCount += 1;
                if(percentTimeoutCount >= MAX_PERCENT_TIMEOUT_COUNT) {
                    if(statusListener != null) {
                        statusListener.onPercentFailed();
                    }
                    return;
                }

                execute();
            }
        };
    }
}
