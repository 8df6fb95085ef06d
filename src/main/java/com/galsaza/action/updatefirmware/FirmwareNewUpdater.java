/*
 * Runs a device firmware update over HTTP. onUpdate sends the start request. Once any response
 * arrives, it hands off to CheckingUpdateStatusTask, which polls the download-status URL about
 * once a second and parses each reply into a FirmwareStatus. Each reply is reported to an
 * OnFirmwareUpdateListener until one of these happens: completion, a failure status, repeated
 * request errors, a two-minute stall at status 0, an unsupported-command reply, or an abort. A
 * static volatile abort flag is cleared by each onUpdate and set by abortUpgrade, and every
 * polling callback checks it. The class also sends a silent-upgrade time window after converting
 * both ends to UTC.
 */
package com.galsaza.action.updatefirmware;

import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FirmwareNewUpdater {
    static final boolean DEBUG = true;

    /**
     * These are values of FirmwareStatus.status as the device reports them. Polling ends on 6 and
     * on 2, 5 and 8, and it continues on every other value, including values not listed here.
     */
    public static final int MV_UP_STATUS_UNKNOWN = 0;
    public static final int MV_UP_STATUS_DOWNLOAD_START = 1;
    public static final int MV_UP_STATUS_DOWNLOAD_FAILED = 2;
    public static final int MV_UP_STATUS_WRITE_START = 3;
    public static final int MV_UP_STATUS_WRITE_FINISH = 4;
    public static final int MV_UP_STATUS_WRITE_FAILED = 5;
    public static final int MV_UP_STATUS_COMPLETE = 6;
    public static final int MV_UP_STATUS_NOT_IN_OTA = 8;

    static final String localServer = ":http://%s:5000";
    static final String localServerWithPort = ":http://%s:";
    public static boolean useLocal = true;

    /**
     * It is volatile so that a write from abortUpgrade on one thread is seen by polling callbacks
     * running on another.
     */
    private static volatile boolean isAborted = false;

    /**
     * Both times are "HH:mm" strings in the local zone. They reach the device URL converted to UTC
     * by getUTC0Time, and the device's reply goes straight to responseHandler.
     */
    public static void onSetSilenceUpgrade(DeviceItem deviceItem,String strStartTime ,String strEndTime,HttpRequestUtils.ResultCallback responseHandler) {
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.SilenceUpdateStartUrl(deviceItem,getUTC0Time(strStartTime),getUTC0Time(strEndTime));
        LogsUtil.i("MUZO-UI", "onSetSilenceUpgrade: " + url);
        utils.get(url, responseHandler);
    }


    //0:start update
    private static void onUpdateStart(DeviceItem deviceItem, IOkHttpRequestCallback responseHandler) {
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.UpdateStartUrl(deviceItem);
        LogsUtil.i("FIRMWARE-UPDATE", "onUpdteStart  entry url==>" + url);
        utils.get(url, responseHandler);
    }

    //0:start update
    private static void onUpdateStart(boolean isChildThreadCallback, DeviceItem deviceItem, int port, IOkHttpRequestCallback responseHandler) {

        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = DeviceActionConstants.UpdateStartUrl(deviceItem);
        LogsUtil.i("FIRMWARE-UPDATE", "onUpdateStart url= " + url);
        utils.get(isChildThreadCallback, url, responseHandler);
    }

    //1:get current download state
    private static void onUpdateStatusChecking(boolean isChildThreadCallback, DeviceItem deviveItem, IOkHttpRequestCallback responseHandler) {
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(deviveItem);
        String url = DeviceActionConstants.DownloadStatusUrl(deviveItem);
        LogsUtil.i("FIRMWARE-UPDATE", "getMvRomDownloadStatus url==>" + url);
        utils.get(isChildThreadCallback, url, responseHandler);
    }

    /**
     * listener.onStart fires before the request is sent. Only a non-null response is required to
     * start polling, because the body is logged but never inspected.
     */
    public static void onUpdate(DeviceItem device, final OnFirmwareUpdateListener listener) {
        isAborted = false;
        if (listener != null) {
            listener.onStart();
        }
        onUpdateStart(device, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    // The failure path is called directly, so a null response ends in
                    // onStartFailed the same way a network error does.
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem respone = (OkHttpResponseItem) object;
                if (respone == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                LogsUtil.i("FIRMWARE-UPDATE", "onUpdteStart sucess==>" + respone.body);
                // execute sleeps for one second on the thread running this callback before the
                // first status request.
                new CheckingUpdateStatusTask(device, listener).execute();
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.i("FIRMWARE-UPDATE", "onUpdteStart failed " + e.getMessage());
                if (listener != null) {
                    listener.onStartFailed();
                }
            }
        });
    }

    /**
     * The flow matches the two-argument onUpdate. The difference is that isChildThreadCallback is
     * passed to both the start request and every poll the task makes.
     */
    public static void onUpdate(boolean isChildThreadCallback, DeviceItem device, int port, final OnFirmwareUpdateListener listener) {

        isAborted = false;
        if (listener != null) {
            listener.onStart();
        }

        onUpdateStart(isChildThreadCallback, device, port, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                OkHttpResponseItem respone = (OkHttpResponseItem) object;
                if (respone == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                LogsUtil.i("FIRMWARE-UPDATE", "onUpdateStart onSuccess " + respone.body);
                new CheckingUpdateStatusTask(isChildThreadCallback, device, listener).execute();
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.i("FIRMWARE-UPDATE", "onUpdteStart failed " + e.getMessage());
                if (listener != null) {
                    listener.onStartFailed();
                }
            }
        });
    }

    /**
     * Use one instance per update run. Each response callback calls execute() again, so polling
     * forms a chain of sequential requests rather than a loop. State carried between polls: the
     * consecutive failure count, the previous parsed status, and when the current run of status 0
     * began.
     */
    private static class CheckingUpdateStatusTask {
        /**
         * For example, three failed requests followed by a parsed reply reset the count to 0,
         * whereas four failures in a row end the update.
         */
        private static final int MAX_FAILED_COUNT = 4;
        private static final int SLEEP_STEP = 1000;
        private int failedCount = 0;
        FirmwareStatus curStatus;
        FirmwareStatus lastStatus;
        private DeviceItem deviceItem;
        private boolean isChildThreadCallback = false;
        private OnFirmwareUpdateListener listener;

        /**
         * Marks the start of the current stretch of status-0 replies. It is set at construction
         * and reset by any non-zero status and by a timeout.
         */
        private long lBeginTimer = 0;
        private long lEndTimer = 0;
        /**
         * This is 120000 ms. The timeout triggers when status stays 0 for two minutes.
         */
        private long MAXZEROTIME = 120 * 1000;


        public CheckingUpdateStatusTask(DeviceItem deviceItem, OnFirmwareUpdateListener listener) {
            this.deviceItem = deviceItem;
            this.listener = listener;
            lBeginTimer = System.currentTimeMillis();

        }

        public CheckingUpdateStatusTask(boolean isChildThreadCallback, DeviceItem deviceItem, OnFirmwareUpdateListener listener) {
            this.deviceItem = deviceItem;
            this.listener = listener;
            this.isChildThreadCallback = isChildThreadCallback;
            lBeginTimer = System.currentTimeMillis();
        }

        /**
         * An interrupted sleep is ignored, and the request is still sent.
         */
        public synchronized void execute() {
            try {
                Thread.sleep(SLEEP_STEP);
            } catch (Exception e) {
            }

            doGetUpdateStatus();
        }

        private synchronized void doGetUpdateStatus() {
            onUpdateStatusChecking(isChildThreadCallback, deviceItem, new IOkHttpRequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    // After abortUpgrade, an in-flight reply is dropped with no listener call, and
                    // no further poll is scheduled.
                    if (isAborted) {
                        return;
                    }
                    if (object == null) {
                        onFailure(new Exception("err"));
                        return;
                    }

                    OkHttpResponseItem respone = (OkHttpResponseItem) object;
                    if (respone == null) {
                        onFailure(new Exception("err"));
                        return;
                    }

                    LogsUtil.i("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess " + respone.body);

                    // The count resets on any non-null response, even one that then turns out to
                    // be unparseable.
                    failedCount = 0;

                    FirmwareStatus status = FirmwareStatus.convertFromJson(respone.body);

                    // Either a body that is not JSON or the device's "unknown command" reply stops
                    // polling with onUpdateNocmd.
                    if (status == null || (respone.body != null && respone.body.trim().toLowerCase().equals("unknown command"))) {
                        LogsUtil.i("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess unknown command");

                        if (listener != null) {
                            listener.onUpdateNocmd();
                        }
                        return;
                    }


                    // all parts were downloaded last time and count is back to 0: the update has finished
                    if (curStatus != null && curStatus.count > 0 && curStatus.count == curStatus.dcount && status.count == 0) {
                        if (listener != null) {
                            listener.onCompleted();
                        }

                        LogsUtil.i("FIRMWARE-UPDATE","doGetUpdateStatus onUpdateStatusChecking onSuccess onCompleted");
                        return;
                    }

                    // For example, if the task starts at t=0 and every reply has status 0, the
                    // first poll at or after t=120 s calls onTimout and stops. A reply such as
                    // status 1 at t=90 s would push that limit out to at least t=210 s.
                    if (status.status == 0) {
                        lEndTimer = System.currentTimeMillis();
                        if ((lEndTimer - lBeginTimer) >= MAXZEROTIME) {
                            LogsUtil.i("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking  timeout");
                            lBeginTimer = System.currentTimeMillis();
                            if (listener != null) {
                                listener.onTimout();
                            }
                            return;
                        }
                    } else {
                        lBeginTimer = System.currentTimeMillis();
                    }

                    // The shift happens only after the completion and timeout checks, so those
                    // checks compare against the previous poll.
                    lastStatus = curStatus;
                    curStatus = status;
                    if (curStatus.status == MV_UP_STATUS_COMPLETE) {
                        if (listener != null) {
                            listener.onCompleted();
                        }
                    } else if (curStatus.status == MV_UP_STATUS_DOWNLOAD_FAILED) {
                        LogsUtil.i("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess MV_UP_STATUS_DOWNLOAD_FAILED");
                        if (listener != null) {
                            listener.onUpdateFailed(status, respone.body);
                        }
                    } else if (curStatus.status == MV_UP_STATUS_WRITE_FAILED) {
                        LogsUtil.i("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onSuccess MV_UP_STATUS_WRITE_FAILED");
                        if (listener != null) {
                            listener.onUpdateFailed(status, respone.body);
                        }
                    } else if (curStatus.status == MV_UP_STATUS_NOT_IN_OTA) {
                        if (listener != null) {
                            listener.onUpdateFailed(status, respone.body);
                        }
                    } else {
                        // This branch covers statuses 1, 3 and 4, status 0 within the time limit,
                        // and any unlisted value. Each reports progress and then schedules the
                        // next poll.
                        if (listener != null) {
                            listener.onUpdate(status, respone.body);
                        }
                        execute();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    if (isAborted) {
                        return;
                    }
                    LogsUtil.i("FIRMWARE-UPDATE", "doGetUpdateStatus onUpdateStatusChecking onFailure " + e.getMessage());
                    // A fourth consecutive failure reports onUpdateFailed with null status and
                    // body. Earlier failures retry after the usual one-second sleep.
                    ++failedCount;
                    if (failedCount >= MAX_FAILED_COUNT) {
                        if (listener != null) {
                            listener.onUpdateFailed(null, null);
                        }
                        return;
                    }

                    execute();
                }
            });
        }
    }


    /**
     * Only the polling callbacks read this flag, and nothing is sent to the device. The next
     * onUpdate call clears it.
     */
    public static void abortUpgrade() {
        isAborted = true;
    }

    /**
     * Parses "HH:mm" in the default zone and formats it in UTC. For example, in a UTC+8 zone
     * without daylight time, "22:30" gives "14:30". While daylight time is in effect now, the
     * hour is first moved back one and the minutes set to 00.
     */
    private static String getUTC0Time(final String strStart)
    {
        // This zone is used only for output, so the result is expressed at a zero offset.
        TimeZone zone = TimeZone.getTimeZone("UTC+0");
        TimeZone def=TimeZone.getDefault();

        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
        sdf2.setTimeZone(zone);

        SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
        sdf1.setTimeZone(def);
        Date dstart=null;

        try{
            // A bare "HH:mm" parses to that time on 1 January 1970, so the zone offset applied is
            // the one in force on that date.
            dstart=sdf1.parse(strStart);
            if(TimeZone.getDefault().inDaylightTime(new Date())){
                int hour=dstart.getHours();
                hour=hour-1;
                if(hour>24){
                    hour=hour-24;
                }
                dstart=sdf1.parse(hour+":00");
            }
        }catch(ParseException e){
            e.printStackTrace();
        }


        String utcStart=sdf2.format(dstart);
        return utcStart;
    }

}
