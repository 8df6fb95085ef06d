/*
 * Drives one firmware update for one device by polling its getOtaStatus HTTP endpoint every
 * REQUEST_TIME_INTERVAL ms through a main-looper Handler until isNotNeedRetry is set. Each reply
 * is parsed by OTAStatus.convert and passed to updateFirmwareStatus. That method first checks the
 * current phase deadline and estimates the remaining time, then fills the percent fields and
 * notifies the listener. startTime, maxTimeout and lastStatus are shared by the poll callbacks and
 * these methods and are reset as phases change. Failure or finish stops polling; a finish is
 * reported as success only after the device, looked up again by MAC, answers a property request.
 */
package com.zentalia.ota.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zentalia.ota.model.OTAStatus;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.DeviceProjectParseUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ZentaliaOTA {

    private static final String TAG = "ZentaliaOTA";

    /**
     * This is the reference reply, compared with each new reply to detect progress or status
     * changes. It starts as NOT_IN_OTA with progress 0.
     */
    private OTAStatus lastStatus = new OTAStatus(OTAStatus.MV_UP_STATUS_NOT_IN_OTA, 0);
    private DeviceItem deviceItem;
    private Handler mHandler;
    private ZentaliaOTAListener otaListener;

    /**
     * Deadline in ms for the current phase, measured from startTime. It stays Integer.MAX_VALUE
     * until the first download, write or complete reply, so no timeout fires before then; UNKNOWN
     * replies leave it unchanged.
     */
    private long maxTimeout = Integer.MAX_VALUE;
    /**
     * Start of the current phase window. It is reset when download progress changes, when the
     * status code changes in the poll callback, and when the complete phase follows a write.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Once true, pending poll runnables do nothing, which ends polling. Nothing sets it back to
     * false.
     */
    private boolean isNotNeedRetry = false;
    /**
     * Set by the first reply that parses; until then, failed polls have no status to replay.
     */
    private boolean hasStatusReply = false;
    private final int REQUEST_TIME_INTERVAL = 5000;

    // 目标固件版本号
    private String targetFWVersion = "";
    // 目标MCU版本号
    private String targetMCUVersion = "";
    // 目标DSP版本号
    private String targetDSP = "";

    /**
     * Set only at start and never reset by progress changes, so download estimates use the whole
     * download duration.
     */
    private long startDownloadTime = System.currentTimeMillis();
    private long MAX_DOWNLOAD_TIME = 2 * 60 * 1000;
    private long MAX_WRITE_TIME = 0;
    private long MAX_REBOOT_TIME = 0;
    boolean isOnSuccessOTA = false;

    public ZentaliaOTA(DeviceItem deviceItem, ZentaliaOTAListener listener) {
        this.deviceItem = deviceItem;
        this.otaListener = listener;
        // The poll runnables run on the main thread, as do their isNotNeedRetry checks.
        mHandler = new Handler(Looper.getMainLooper());

        // 升级重启时长
        MAX_REBOOT_TIME = 10 * 60 * 1000;
        // The reboot phase gets 17 minutes instead of 10 for projects that this
        // DeviceProjectParseUtil check accepts. The value feeds the write deadline, the complete
        // deadline and the remaining time.
        if (DeviceProjectParseUtil.JBLOneProject.isJBL1300(deviceItem.project)) {
            MAX_REBOOT_TIME = 17 * 60 * 1000;
        }

        // 写入时长
        MAX_WRITE_TIME = (long) (2 * 60 * 1000);

    }

    private void jblFirmwareOTAStart() {
        LogsUtil.i("FIRMWARE-UPDATE", "JBL firmware ota start:current device :" + deviceItem.getSpeakerName() + "uuid:" + deviceItem.uuid);
        startTime = System.currentTimeMillis();
        startDownloadTime = System.currentTimeMillis();
        getDeviceUpdateStatus();
    }

    /**
     * Each call starts its own poll chain, and every chain works on the same fields.
     */
    public void firmwareStartUpdate() {
        if (deviceItem == null) {
            return;
        }
        jblFirmwareOTAStart();
    }

    /**
     * Timeout handling runs before updateUI, so updateUI sees the maxTimeout and lastStatus just
     * set for this reply.
     */
    public void updateFirmwareStatus(OTAStatus status) {
        if (status == null) {
            return;
        }
        firmwareUpdateTimeoutWithStatus(status);
        updateUI(status);
    }

    private void updateUI(OTAStatus status) {
        if (status == null) {
            return;
        }
        // Phase progress is the share of maxTimeout elapsed since startTime, capped at 100.
        // Example: in the write phase, maxTimeout is 120000 + 600000 = 720000 ms, so 180000 ms
        // elapsed gives 25.
        float allTime = System.currentTimeMillis() - startTime;
        int progress = (int) ((allTime + 0.0f) / maxTimeout * 100);
        if (progress > 100) {
            progress = 100;
        }

        // Download percent comes from the device; the write and reboot percents below come only
        // from elapsed time. Statuses outside these three phases send nothing from here.
        if (status.getStatus() == OTAStatus.MV_UP_STATUS_DOWNLOAD_START) {
            status.setUpdatePercent(0);
            status.setRebootPercent(0);
            status.setDownloadPercent(status.getProgress());
            // lastStatus may already be this object, set when progress changed; if lastStatus is
            // null, no update is sent.
            if (lastStatus != null && status.getProgress() >= lastStatus.getProgress()) {
                if (otaListener != null) {
                    otaListener.otaStatusUpdated(status);
                }
            }
        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_WRITE_START) {
            status.setDownloadPercent(100);
            status.setUpdatePercent(progress);
            status.setRebootPercent(0);
            if (otaListener != null) {
                otaListener.otaStatusUpdated(status);
            }
        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_COMPLETE) {
            status.setDownloadPercent(100);
            status.setUpdatePercent(100);
            status.setRebootPercent(progress);
            if (otaListener != null) {
                otaListener.otaStatusUpdated(status);
            }
        }
    }

    private void firmwareUpdateTimeoutWithStatus(OTAStatus status) {
        if (status == null)
            return;
        Log.d(this.getClass().getSimpleName(), "firmwareUpdateTimeoutWithStatus:" + status.toString());
        // A phase that outlives maxTimeout goes to firmwareUpdateFinish. That method reports
        // failure for every status except NOT_IN_OTA and COMPLETE, so an overrunning reboot still
        // goes through the property check.
        long allTime = System.currentTimeMillis() - startTime;
        // Returns after a timeout finish, so the phase handling below does not run too.
        if (allTime > maxTimeout) {
            firmwareUpdateFinish(status);
            return;
        }
        if (status.getStatus() == OTAStatus.MV_UP_STATUS_DOWNLOAD_START) {
            // Each download reply resets the deadline to MAX_DOWNLOAD_TIME. With the startTime
            // reset below, the download times out once progress has stayed the same for over two
            // minutes.
            maxTimeout = MAX_DOWNLOAD_TIME;
            // 下载进度有改变
            if (lastStatus != null && status.getProgress() != lastStatus.getProgress()) {
                // lastStatus becomes this reply, so the poll callback then sees equal status codes
                // and does not reset startTime again.
                startTime = System.currentTimeMillis();
                lastStatus = status;
            }

            // Guards the division below; at progress 0, remainTime is left as it was.
            if (status.getProgress() > 0) {
                long pastTime = System.currentTimeMillis() - startDownloadTime;
                float hasDownload = status.getProgress();
                // Total download time is extrapolated from the time elapsed and the percent done.
                // Example: 20% after 30000 ms gives 150000 ms, a total of 120000 + 150000 + 600000
                // = 870000 ms, and 840000 ms remaining.
                float downloadTime = (100 / hasDownload) * (pastTime + 0.0f);
                long totalTime = (long) (MAX_WRITE_TIME + downloadTime + MAX_REBOOT_TIME);
                long remainTime = totalTime - pastTime;
                LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA past" + pastTime + "  has downloaded " + status.getProgress() + "  download time "
                        + downloadTime + "  total time " + totalTime + "   remain time " + remainTime);

                status.setRemainTime(remainTime);
            }

        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_WRITE_START) {
            // A single deadline covers the write and the reboot together, counted from startTime.
            maxTimeout = MAX_WRITE_TIME + MAX_REBOOT_TIME;
            long pastTime = System.currentTimeMillis() - startTime;
            long totalTime = MAX_WRITE_TIME + MAX_REBOOT_TIME;
            long remainTime = totalTime - pastTime;
            status.setRemainTime(remainTime);

            LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA past" + pastTime + "  total time" + totalTime + "   remain time" + remainTime);

        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_WRITE_FAILED) {
            LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA otaFailed 5555");
            // Write, download and OTA failures stop polling and report at once, without waiting
            // for a timeout.
            firmwareUpdateFailed(status);
        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_COMPLETE) {
            maxTimeout = MAX_REBOOT_TIME;
            // 写入进度有改变
            if (lastStatus != null && lastStatus.getStatus() == OTAStatus.MV_UP_STATUS_WRITE_START) {
                // When the reference reply was a write, this is the first complete reply, so the
                // reboot window starts now. Otherwise the poll callback resets startTime after
                // this call.
                startTime = System.currentTimeMillis();
            }

            long pastTime = System.currentTimeMillis() - startTime;
            long totalTime = MAX_REBOOT_TIME;
            long remainTime = totalTime - pastTime;
            status.setRemainTime(remainTime);

            LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA past" + pastTime + "  total time" + totalTime + "   remain time" + remainTime);

        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_NOT_IN_OTA) {
            // NOT_IN_OTA finishes only once the device manager knows the MAC again. Until then
            // polling continues and the earlier deadline still applies.
            if (WAUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.devStatus.mac) == null) {
                LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA MV_UP_STATUS_NOT_IN_OTA  getDeviceItemByMac device = null");
                return;
            }
            firmwareUpdateFinish(status);
        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_OTA_FAILED) {
            LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA firmware retry failed otaFailed");
            firmwareUpdateFailed(status);
        } else if (status.getStatus() == OTAStatus.MV_UP_STATUS_DOWNLOAD_FAILED) {
            LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA otaFailed 5555");
            firmwareUpdateFailed(status);
        }
    }


    private void getDeviceUpdateStatus() {
        LogsUtil.d("FIRMWARE-UPDATE", "getMvRomDownloadV2Status device uuid: " + deviceItem.uuid + " name:" + deviceItem.getSpeakerName() + " retry:" + isNotNeedRetry);
        // Both callbacks schedule the next poll only after this request completes, so each chain
        // has one request in flight.
        HttpRequestUtils.getRequestUtils(deviceItem).get(HttpRequestUtils.getRequestPrefix(deviceItem) + "getOtaStatus", new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null || !(object instanceof OkHttpResponseItem)) {
                    this.onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) object;
                LogsUtil.i("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onSuccess " + responseItem.body);
                String otaStatusJson = "";
                try {
                    JSONObject transferJson = new JSONObject(responseItem.body);
                    // ota_status holds a nested JSON text that convert parses separately; if the
                    // key is absent, the empty default is passed to convert.
                    if (transferJson.has("ota_status")) {
                        otaStatusJson = transferJson.getString("ota_status");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OTAStatus status = OTAStatus.convert(otaStatusJson);
                // Only a parsed status counts as a reply. updateFirmwareStatus ignores a null
                // status, but the code below still stores it.
                if (status != null) {
                    hasStatusReply = true;
                }
                updateFirmwareStatus(status);

                // The next poll is queued before lastStatus is updated. It runs after the interval
                // and skips itself if a finish or failure set isNotNeedRetry in the meantime.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isNotNeedRetry) {
                            getDeviceUpdateStatus();
                        }
                    }
                }, REQUEST_TIME_INTERVAL);

                // lastStatus keeps the first reply of the current status code, or during download
                // the reply where progress last changed. A null status also replaces lastStatus.
                if (status != null && lastStatus != null && status.getStatus() == lastStatus.getStatus()) {
                    return;
                }

                lastStatus = status;
                // A new status code restarts the phase window here, after the timeout check for
                // this reply has already run.
                startTime = System.currentTimeMillis();
                if (lastStatus != null) {
                    Log.d(this.getClass().getSimpleName(), "getMvRomDownloadV2Status lastStatus:" + lastStatus.toString());
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.i("FIRMWARE-UPDATE", "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());
                // Replays the last known status so phase timeouts still advance while the device
                // does not answer. Before the first status reply there is none to replay.
                if (hasStatusReply) {
                    updateFirmwareStatus(lastStatus);
                }

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isNotNeedRetry) {
                            getDeviceUpdateStatus();
                        }
                    }
                }, REQUEST_TIME_INTERVAL);
            }
        });
    }

    /*****************************************************************************
     * 固件升级 升级成功或失败回调
     *****************************************************************************/
    private void firmwareUpdateFinish(OTAStatus otaStatus) {
        // Set first, so polling stops even when a check below returns without any callback.
        isNotNeedRetry = true;

        if (deviceItem == null || deviceItem.devStatus == null || TextUtils.isEmpty(deviceItem.devStatus.mac)) {
            return;
        }

        // The device is looked up again by MAC; if it has not reappeared, the update counts as
        // failed.
        final DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.devStatus.mac);
        if (device == null) {
            LogsUtil.i("FIRMWARE-UPDATE", "otaFailed 000");
            if (otaListener != null) {
                otaListener.otaFailed(otaStatus);
            }
            return;
        }

        // Only NOT_IN_OTA and COMPLETE can lead to success; any other status, such as a write that
        // timed out, is reported as failed.
        if (otaStatus.getStatus() != OTAStatus.MV_UP_STATUS_NOT_IN_OTA && otaStatus.getStatus() != OTAStatus.MV_UP_STATUS_COMPLETE) {
            LogsUtil.i("FIRMWARE-UPDATE", "otaFailed 1111");
            if (otaListener != null) {
                otaListener.otaFailed(otaStatus);
            }
            return;
        }

        // Success needs a fresh property reply. A failed request, or empty properties, reports the
        // same otaStatus as failed.
        DeviceSettingAction.requestDeviceProperty(device, new DeviceSettingAction.IDevicePropertyRequest() {
            @Override
            public void onSuccess(String rawData, DeviceProperty devProperty) {
                LogsUtil.i("FIRMWARE-UPDATE", "request device property success");

                if (devProperty == null) {
                    LogsUtil.i("FIRMWARE-UPDATE", "otaFailed 2222");
                    if (otaListener != null) {
                        otaListener.otaFailed(otaStatus);
                    }
                    return;
                }

                device.devStatus = devProperty;

                if (lastStatus != null) {
                    LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA lastStatus = " + lastStatus.getStatus() + ", otaStatus = " + otaStatus.getStatus());
                }

                // A repeated property reply after a success stops here, without another callback.
                if (isOnSuccessOTA) {
                    return;
                }

                LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA firmwareUpdateFinish targetFWVersion: " + targetFWVersion + " fimrware: " +
                        devProperty.firmware + "  targetMCUVersion: " + targetMCUVersion + "  mcu_ver: " + devProperty.mcu_ver);

                // All three percents are forced to 100 and the remaining time to 0, whatever the
                // phase timing showed.
                otaStatus.setDownloadPercent(100);
                otaStatus.setUpdatePercent(100);
                otaStatus.setRebootPercent(100);
                otaStatus.setRemainTime(0);

                device.devInfoExt.setVerUpdateFlag(0);

                if (otaListener != null) {
                    // The flag is set only when a listener exists. The status update is sent
                    // before otaSuccess, so the listener sees the completed snapshot first.
                    isOnSuccessOTA = true;
                    otaListener.otaStatusUpdated(otaStatus);
                    otaListener.otaSuccess(device);
                }
            }

            @Override
            public void onFailed(Throwable error) {
                LogsUtil.i("FIRMWARE-UPDATE", "ZentaliaOTA requestDeviceProperty onFailed:" + error.getLocalizedMessage());
                if (otaListener != null) {
                    otaListener.otaFailed(otaStatus);
                }
            }
        });
    }

    private void firmwareUpdateFailed(OTAStatus otaStatus) {
        // Stops polling and reports at once; unlike a finish, no device lookup or property request
        // is made.
        isNotNeedRetry = true;

        if (otaListener != null) {
            otaListener.otaFailed(otaStatus);
        }
    }

}
