/*
 * Drives one device firmware update and reports it through a ZentaliaOTAListener.
 * firmwareStartUpdate sends the start request and, whether it succeeds or fails, begins polling
 * the update status every five seconds on a main-thread handler. Each parsed reply goes first
 * through firmwareUpdateTimeoutWithStatus, which sets the phase timeout and remaining time, and
 * then through updateUI, which fills the three percent fields and notifies the listener. Failure
 * statuses, a phase timeout or the finished status stop polling through isNotNeedRetry. The
 * finished path re-reads the device's properties and reports success only when its versions match
 * the targets set in the constructor.
 */
package com.galsaza.action.ota2.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.ota2.model.LPOTAConfiguration;
import com.zentalia.ota.model.OTAStatus;
import com.galsaza.action.ota2.request.IOkHttpRequestCallback;
import com.galsaza.action.ota2.request.ZentaliaRequestAction;
import com.galsaza.action.ota2.request.ZentaliaRequestUrl;
import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;

import java.nio.charset.StandardCharsets;

public class ZentaliaOTA {
    private static final String TAG = "FIRMWARE-UPDATE";
    private ZentaliaOTAListener otaListener;
    /**
     * Reference status: it is compared for download progress and phase changes, and reprocessed
     * when a poll fails.
     */
    private OTAStatus lastStatus;
    private DeviceItem deviceItem;
    /**
     * Limit in ms for the current phase, measured from startTime; each status sets it in
     * firmwareUpdateTimeoutWithStatus before updateUI divides by it.
     */
    private long maxTimeout;
    /**
     * Reset when the start request returns, when download progress changes, when the reported
     * status changes and when reboot follows write.
     */
    private long startTime;
    private String targetFWVersion = "";
    private String targetMCUVersion = "";
    private String targetDSP = "";
    /**
     * Once set, the next scheduled poll skips its request, which ends the polling loop.
     */
    private boolean isNotNeedRetry = false;
    /**
     * True after the first reply that parses to a status.
     */
    private boolean hasStatusReply = false;
    private Handler mHandler;

    /**
     * Download start used for the remaining-time estimate; reset when the start request completes.
     */
    private long startDownloadTime = System.currentTimeMillis();
    private int REQUEST_TIME_INTERVAL = 1000 * 5;
    private long MAX_DOWNLOAD_TIME = 1000 * 60 * 2;
    /**
     * Phase budgets in ms, filled in by the constructor; they stay 0 when the device item has no
     * devStatus.
     */
    private long MAX_WRITE_TIME = 0;
    private long MAX_REBOOT_TIME = 0;

    public ZentaliaOTA(DeviceItem deviceItem, LPOTAConfiguration configuration) {
        // Placeholder until the first status reply; a failed poll before then does not
        // re-process it.
        lastStatus = new OTAStatus(8, 0);

        // Effectively no limit until the first status sets a phase timeout.
        maxTimeout = Integer.MAX_VALUE;
        startTime = System.currentTimeMillis();

        this.deviceItem = deviceItem;
        otaListener = otaListener;

        mHandler = new Handler(Looper.getMainLooper());
        // Without devStatus the targets stay empty and the write and reboot budgets stay 0.
        if (deviceItem.devStatus == null) {
            return;
        }

        String firmwareType = configuration.firmwareType;
        String mcuType = configuration.mcuType;

        String firmware = deviceItem.devStatus.NewVer;
        String mcuVer = deviceItem.devStatus.mcu_ver_new;
        // An empty or "0" new version means that part is not updated; the empty target also skips
        // its check in firmwareUpdateFinish.
        this.targetFWVersion = (!TextUtils.isEmpty(firmware)) && !"0".equals(firmware) ? firmware : "";
        this.targetMCUVersion = (!TextUtils.isEmpty(mcuVer)) && !"0".equals(mcuVer) ? mcuVer : "";

        long firmWareWriteTime = 0;
        long firmWareRebootTime = 0;
        if (!TextUtils.isEmpty(targetFWVersion)) {
            firmWareWriteTime = configuration.firmWareWriteTime;
            firmWareRebootTime = configuration.firmWareRebootTime;
        }
        // Budgets add up when both parts are updated, e.g. a firmware write of 60000 plus an MCU
        // write of 30000 gives 90000 ms.
        if (!TextUtils.isEmpty(targetMCUVersion)) {
            firmWareWriteTime += configuration.mcuWriteTime;
            firmWareRebootTime += configuration.mcuRebootTime;
        }
        // Falls back to the two-minute download limit when neither part gave a budget.
        if (firmWareWriteTime > 0) {
            MAX_WRITE_TIME = firmWareWriteTime;
        } else {
            MAX_WRITE_TIME = MAX_DOWNLOAD_TIME;
        }
        if (firmWareRebootTime > 0) {
            MAX_REBOOT_TIME = firmWareRebootTime;
        } else {
            MAX_REBOOT_TIME = MAX_DOWNLOAD_TIME;
        }
    }

    public void firmwareStartUpdate(ZentaliaOTAListener listener) {
        if (deviceItem == null) {
            return;
        }
        // Stored before the request so the poll callbacks report to this listener.
        otaListener = listener;

        Log.i(TAG, "firmwareStartUpdate targetFWVersion: " + targetFWVersion + "  targetMCUVersion: " + targetMCUVersion);
        DeviceInfoParam deviceInfoParam = new DeviceInfoParam();
        deviceInfoParam.IP = deviceItem.IP;
        deviceInfoParam.security = deviceItem.devStatus.security;

        String getMvRemoteUpdateStart = ZentaliaRequestUrl.getMvRemoteUpdateStartUrl(deviceInfoParam);
        HttpRequestUtils.getRequestUtils(deviceItem).get(getMvRemoteUpdateStart, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(OkHttpResponseItem item) {
                if (item == null) {
                    onFailure(new Exception("getMvRemoteUpdateStart response null"));
                    return;
                }
                String strResponse = new String(item.bytes, StandardCharsets.UTF_8);
                Log.i(TAG, "getMvRemoteUpdateStart onSuccess " + strResponse);

                // Both timers start when the start request returns, not when it was sent.
                startTime = System.currentTimeMillis();
                startDownloadTime = System.currentTimeMillis();
                getDeviceUpdateStatus();
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.i(TAG, "getMvRemoteUpdateStart onFailure " + e.getLocalizedMessage());

                // Polling starts even after a failed start request, so the device's reported
                // status decides the outcome.
                startTime = System.currentTimeMillis();
                startDownloadTime = System.currentTimeMillis();
                getDeviceUpdateStatus();
            }
        });
    }

    private void updateFirmwareStatus(final OTAStatus status) {
        if (status == null) {
            return;
        }
        // Order matters: the timeout step sets maxTimeout for this status, and updateUI then uses
        // that value for its time-based percent.
        firmwareUpdateTimeoutWithStatus(status);
        updateUI(status);
    }

    private void updateUI(final OTAStatus status) {
        if (status == null) {
            return;
        }
        // Time-based percent is the time since startTime divided by maxTimeout, capped at 100;
        // e.g. 30 s into a 150000 ms write-plus-reboot budget gives 20.
        float temp = System.currentTimeMillis() - startTime + 0.0f;
        float maxTime = maxTimeout + 0.0f;
        int percent = (int) (temp / maxTime * 100);
        if (percent > 100) {
            percent = 100;
        }
        // Download percent comes from the device; write and reboot report no percent of their own,
        // so they use the time-based one.
        if (status.getStatus() == 1) {
            status.setUpdatePercent(0);
            status.setRebootPercent(0);
            status.setDownloadPercent(status.getProgress());
            // 进度更新的时候才回调出去
            if (lastStatus != null && status.getProgress() >= lastStatus.getProgress()) {
                if (otaListener != null) {
                    otaListener.otaStatusUpdated(status);
                }
            }
        } else if (status.getStatus() == 3) {
            status.setDownloadPercent(100);
            status.setUpdatePercent(percent);
            status.setRebootPercent(0);
            if (otaListener != null) {
                otaListener.otaStatusUpdated(status);
            }
        } else if (status.getStatus() == 6) {
            status.setDownloadPercent(100);
            status.setUpdatePercent(100);
            status.setRebootPercent(percent);
            if (otaListener != null) {
                otaListener.otaStatusUpdated(status);
            }
        }
    }

    private void firmwareUpdateTimeoutWithStatus(final OTAStatus status) {
        if (status == null) {
            return;
        }

        // Checked against the limit set by the previous status, before this status sets its own;
        // past it, firmwareUpdateFinish reports otaFailed for any status other than 8 when the
        // device item has a MAC.
        if (System.currentTimeMillis() - startTime > maxTimeout) {
            firmwareUpdateFinish(status);
            return;
        }
        if (status.getStatus() == 1) { // 下载中
            maxTimeout = MAX_DOWNLOAD_TIME;
            // startTime restarts whenever progress changes, so the two-minute limit only runs
            // while progress stays at one value.
            if (status.getProgress() != lastStatus.getProgress()) { // 记下开始时间
                startTime = System.currentTimeMillis();
                lastStatus = status;
            }
            // Projects the full download from the rate so far: 20% after 30000 ms gives 150000 ms,
            // so with budgets of 90000 ms for write and 60000 ms for reboot the total is 300000
            // and 270000 ms remain; progress above 0 avoids dividing by zero.
            if (status.getProgress() > 0) {
                long past = System.currentTimeMillis() - startDownloadTime;
                float downloadTime = (100f / status.getProgress()) * past;
                long totalTime = (long) (MAX_WRITE_TIME + downloadTime + MAX_REBOOT_TIME);
                long remainTime = totalTime - past;
                LogsUtil.i(TAG, "past" + past + "  has downloaded" + status.getProgress() + "  download time" + downloadTime + "  total time" + totalTime + "   remain time" + remainTime);
                status.setRemainTime(remainTime);
            }
        } else if (status.getStatus() == 3) { // 开始写入
            // The write limit covers write and reboot together; onSuccess resets startTime only
            // after processing, so the first write reply still counts from the last download
            // change.
            maxTimeout = MAX_WRITE_TIME + MAX_REBOOT_TIME;
            long past = System.currentTimeMillis() - startTime;
            long totalTime = (MAX_WRITE_TIME + MAX_REBOOT_TIME);
            long remainTime = totalTime - past;
            status.setRemainTime(remainTime);
            LogsUtil.i(TAG, "past" + past + "  total time" + totalTime + "   remain time" + remainTime);
        } else if (status.getStatus() == 6) { // 开始重启
            maxTimeout = MAX_REBOOT_TIME;
            // lastStatus still holds the previous phase here because onSuccess updates it
            // afterwards, so the reboot clock restarts on the first reboot reply after write.
            if (lastStatus.getStatus() == 3) {
                startTime = System.currentTimeMillis();
            }
            long past = System.currentTimeMillis() - startTime;
            long totalTime = (MAX_REBOOT_TIME);
            long remainTime = totalTime - past;
            status.setRemainTime(remainTime);
            LogsUtil.i(TAG, "past" + past + "  total time" + totalTime + "   remain time" + remainTime);
        } else if (status.getStatus() == 2
                || status.getStatus() == 5) {
            LogsUtil.i(TAG, "otaFailed MV_UP_STATUS_DOWNLOAD_FAILED | MV_UP_STATUS_WRITE_FAILED");
            firmwareUpdateFailed(status);
        } else if (status.getStatus() == 8) {
            // Finishing waits until the manager lists the device again by MAC; until then this
            // returns and polling continues.
            DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.devStatus.mac);
            if (device == null) {
                LogsUtil.i(TAG, "getDeviceItemByMac device = null");
                return;
            } else {
                //判断固件升级结果是否与预期一致
                //otaSuceess三次状态都返回100%
                firmwareUpdateFinish(status);
            }
        }
    }

    private void getDeviceUpdateStatus() {
        // Prefers the manager's current entry for the same MAC, so the request uses that entry's
        // IP and security.
        DeviceItem deviceItem = this.deviceItem;
        DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByMac(this.deviceItem.devStatus.mac);
        if (device != null) {
            deviceItem = device;
        }
        DeviceInfoParam deviceInfoParam = new DeviceInfoParam();
        deviceInfoParam.IP = deviceItem.IP;
        deviceInfoParam.security = deviceItem.devStatus.security;
        final String getMvRomDownloadStatus = ZentaliaRequestUrl.getMvRomDownloadV2StatusUrl(deviceInfoParam);
        // The flag passed is true while the last status was write (3) or reboot (6).
        HttpRequestUtils.getRequestUtils(deviceItem).get(getMvRomDownloadStatus,
                lastStatus.getStatus() == 6 || lastStatus.getStatus() == 3 ? true : false,
                new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(OkHttpResponseItem item) {
                        if (item == null) {
                            onFailure(new Exception("getMvRomDownloadStatus response null"));
                            return;
                        }

                        String strResponse = new String(item.bytes, StandardCharsets.UTF_8);
                        LogsUtil.i(TAG, "getMvRomDownloadV2Status onSuccess " + strResponse);
                        OTAStatus status = OTAStatus.convert(strResponse);
                        if (status != null) {
                            hasStatusReply = true;
                        }

                        // Processed before lastStatus is replaced, so the timeout step still sees
                        // the previous status.
                        updateFirmwareStatus(status);

                        // The next poll is always posted, but the Runnable reads isNotNeedRetry
                        // only when it runs, so a finish or failure in between stops the loop.
                        mHandler.postDelayed(() -> {
                            if (!isNotNeedRetry) {
                                getDeviceUpdateStatus();
                            }
                        }, REQUEST_TIME_INTERVAL);

                        // A phase change restarts startTime; a reply that does not parse leaves
                        // lastStatus unchanged.
                        if (status != null && status.getStatus() != lastStatus.getStatus()) {
                            lastStatus = status;
                            startTime = System.currentTimeMillis();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LogsUtil.i(TAG, "getMvRomDownloadV2Status onFailure " + e.getLocalizedMessage());
                        // Reprocessing the last status keeps the timeout check and time-based
                        // percents moving while polls fail.
                        if (hasStatusReply) {
                            updateFirmwareStatus(lastStatus);
                        }
                        mHandler.postDelayed(() -> {
                            if (!isNotNeedRetry) {
                                getDeviceUpdateStatus();
                            }
                        }, REQUEST_TIME_INTERVAL);
                    }
                });

    }

    private void firmwareUpdateFinish(final OTAStatus status) {
        // Set first so polling stops whatever the outcome below.
        isNotNeedRetry = true;
        if (deviceItem == null || deviceItem.devStatus == null || TextUtils.isEmpty(deviceItem.devStatus.mac)) {
            return;
        }

        DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.devStatus.mac);
        // A device missing from the manager, or any status other than 8, ends as a failure without
        // querying the device.
        if (device == null) {
            LogsUtil.i(TAG, "otaFailed 000");
            if (this.otaListener != null) {
                this.otaListener.otaFailed(status);
            }
            return;
        }
        if (status.getStatus() != 8) {
            LogsUtil.i(TAG, "otaFailed 1111");
            if (this.otaListener != null) {
                this.otaListener.otaFailed(status);
            }
            return;
        }

        // Fetches fresh properties so the installed versions can be compared with the targets.
        ZentaliaRequestAction.getInstance().getStatusEx(device, new ZentaliaRequestAction.IDeviceItemStatusListener() {
            @Override
            public void onSuccess(DeviceProperty deviceItemStatus) {
                if (deviceItemStatus == null) {
                    LogsUtil.i(TAG, "otaFailed 2222");
                    if (ZentaliaOTA.this.otaListener != null) {
                        ZentaliaOTA.this.otaListener.otaFailed(status);
                    }
                    return;
                }
                // Stores the fresh properties on the manager's device item.
                device.devStatus = deviceItemStatus;

                LogsUtil.i(TAG, "firmwareUpdateFinish targetFWVersion: " + targetFWVersion + " fimrware: " + deviceItemStatus.firmware + "  targetMCUVersion: " + targetMCUVersion + "  mcu_ver: " + deviceItemStatus.mcu_ver);

                // An empty target skips its check, so with both targets empty any non-null reply
                // counts as success.
                if (!TextUtils.isEmpty(ZentaliaOTA.this.targetFWVersion) && !ZentaliaOTA.this.targetFWVersion.equals(deviceItemStatus.firmware)) {
                    LogsUtil.i(TAG, "otaFailed FWVersion 不匹配");
                    if (ZentaliaOTA.this.otaListener != null) {
                        ZentaliaOTA.this.otaListener.otaFailed(status);
                    }
                } else if (!TextUtils.isEmpty(ZentaliaOTA.this.targetMCUVersion) && !ZentaliaOTA.this.targetMCUVersion.equals(deviceItemStatus.mcu_ver)) {
                    LogsUtil.i(TAG, "otaFailed MCUVersion 不匹配");
                    if (ZentaliaOTA.this.otaListener != null) {
                        ZentaliaOTA.this.otaListener.otaFailed(status);
                    }
                } else {
                    // Marks all three phases complete with no time remaining before success is
                    // reported.
                    status.setDownloadPercent(100);
                    status.setUpdatePercent(100);
                    status.setRebootPercent(100);
                    status.setRemainTime(0);

                    if (otaListener != null) {
                        otaListener.otaStatusUpdated(status);
                        otaListener.otaSuccess(device);
                        mHandler.removeCallbacksAndMessages(null);
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogsUtil.i(TAG, "getStatusEx onFailed:" + throwable.getLocalizedMessage());
                if (ZentaliaOTA.this.otaListener != null) {
                    ZentaliaOTA.this.otaListener.otaFailed(status);
                }
            }
        });
    }

    // 更新失败：下载失败或写入失败
    private void firmwareUpdateFailed(final OTAStatus status) {
        // Stops the loop and drops queued polls before reporting.
        isNotNeedRetry = true;
        mHandler.removeCallbacksAndMessages(null);
        if (otaListener != null) {
            otaListener.otaFailed(status);
        }
    }

    public void removeListener(){
        // Every listener call checks for null, so callbacks that arrive after this notify no one.
        otaListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
