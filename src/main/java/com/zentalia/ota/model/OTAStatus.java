/*
 * Holds one poll of a device firmware update: a status code, the device's progress percent, raw
 * counter and size fields, three phase percents and a remaining time. convert parses the device's
 * status JSON, maps device codes onto the MV_UP_STATUS_* values, and returns null when parsing
 * throws. ZentaliaOTA reads status and progress to pick a phase, writes the percents and
 * remainTime, and passes the same object to its listener. statusFail and otaSuccess classify a
 * snapshot from those fields.
 */
package com.zentalia.ota.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Snapshot of one firmware update poll. After convert, status holds an MV_UP_STATUS_* value. The
 * three percent fields are filled by ZentaliaOTA, not by parsing.
 */
public class OTAStatus implements Serializable {
    /**
     * 未知
     */
    public static final int MV_UP_STATUS_UNKNOWN = 0;
    /**
     * 下载升级包中
     */
    public static final int MV_UP_STATUS_DOWNLOAD_START = 1;
    /**
     * 下载升级包失败
     */
    public static final int MV_UP_STATUS_DOWNLOAD_FAILED = 2;
    /**
     * 写入仓中
     */
    public static final int MV_UP_STATUS_WRITE_START = 3;
    /**
     * 写入完成
     */
    public static final int MV_UP_STATUS_WRITE_FINISH = 4;
    /**
     * 写入失败
     */
    public static final int MV_UP_STATUS_WRITE_FAILED = 5;
    /**
     * ota完成（此状态下会重启）
     */
    public static final int MV_UP_STATUS_COMPLETE = 6;
    /**
     * 未在固件升级状态
     */
    public static final int MV_UP_STATUS_NOT_IN_OTA = 8;
    /**
     * OTA失败
     */
    public static final int MV_UP_STATUS_OTA_FAILED = 9;

    private int downloadPercent = 0;
    private int updatePercent = 0;
    private int rebootPercent = 0;
    /**
     * This default NOT_IN_OTA survives JSON without a status key, because the switch in convert
     * maps 8 to itself.
     */
    private int status = MV_UP_STATUS_NOT_IN_OTA;
    private int progress = 0;
    /**
     * Only setTimeout changes this; convert leaves it false.
     */
    private boolean timeout = false;
    /**
     * Milliseconds left, as estimated by ZentaliaOTA; -1 means no estimate yet. The field is
     * public as well as having accessors.
     */
    public long remainTime = -1;

    public OTAStatus() {
    }

    /**
     * Builds a snapshot without parsing; the counters and percents keep their zero defaults.
     */
    public OTAStatus(int status, int progress) {
        this.status = status;
        this.progress = progress;
    }

    /**
     * Counters and sizes are copied as-is from the JSON keys of the same name; a missing key
     * leaves 0.
     */
    public int count = 0;
    public int dcount = 0;
    public int wcount = 0;
    public int tsize = 0;
    public int dsize = 0;
    public int wsize = 0;
    public int csize = 0;
    public int cdsize = 0;
    public int cwsize = 0;

    /**
     * Parses the text as one JSON object and reads each key only if present. Any JSONException,
     * including one from a key whose value is not an integer, discards the whole result and
     * returns null rather than a partial snapshot.
     */
    public static OTAStatus convert(String otaStatusJson) {
        OTAStatus otaStatus = new OTAStatus();
        try {
            JSONObject jsonObject = new JSONObject(otaStatusJson);
            if (jsonObject.has("status")) {
                otaStatus.setStatus(jsonObject.getInt("status"));
            }
            // 将设备返回的状态码映射为 MV_UP_STATUS_* 状态，未列出的值保持不变
            switch (otaStatus.getStatus()) {
                // Example: device code 2 becomes DOWNLOAD_START (1) and 7 becomes WRITE_FAILED
                // (5), while 3 is not listed, passes through, and so equals WRITE_START. The
                // switch runs once on the raw code, so a mapped result is never remapped.
                case -1:
                case 0:
                case 1:
                    otaStatus.setStatus(MV_UP_STATUS_UNKNOWN);
                    break;
                case 2:
                    otaStatus.setStatus(MV_UP_STATUS_DOWNLOAD_START);
                    break;
                case 4:
                    otaStatus.setStatus(MV_UP_STATUS_DOWNLOAD_START);
                    break;
                case 5:
                    otaStatus.setStatus(MV_UP_STATUS_COMPLETE);
                    break;
                case 6:
                    otaStatus.setStatus(MV_UP_STATUS_NOT_IN_OTA);
                    break;
                case 7:
                    otaStatus.setStatus(MV_UP_STATUS_WRITE_FAILED);
                    break;
                case 8:
                    otaStatus.setStatus(MV_UP_STATUS_NOT_IN_OTA);
                    break;
                case 9:
                    otaStatus.setStatus(MV_UP_STATUS_OTA_FAILED);
                    break;
            }
            if (jsonObject.has("count")) {
                otaStatus.count = jsonObject.getInt("count");
            }
            if (jsonObject.has("dcount")) {
                otaStatus.dcount = jsonObject.getInt("dcount");
            }
            if (jsonObject.has("wcount")) {
                otaStatus.wcount = jsonObject.getInt("wcount");
            }
            if (jsonObject.has("tsize")) {
                otaStatus.tsize = jsonObject.getInt("tsize");
            }
            if (jsonObject.has("dsize")) {
                otaStatus.dsize = jsonObject.getInt("dsize");
            }
            if (jsonObject.has("wsize")) {
                otaStatus.wsize = jsonObject.getInt("wsize");
            }
            if (jsonObject.has("csize")) {
                otaStatus.csize = jsonObject.getInt("csize");
            }
            if (jsonObject.has("cdsize")) {
                otaStatus.cdsize = jsonObject.getInt("cdsize");
            }
            if (jsonObject.has("cwsize")) {
                otaStatus.cwsize = jsonObject.getInt("cwsize");
            }
            // This is the raw device percent; ZentaliaOTA copies it into downloadPercent only in
            // the download phase.
            if (jsonObject.has("progress")) {
                otaStatus.progress = jsonObject.getInt("progress");
            }
            return otaStatus;
        } catch (JSONException e) {
            // The error is only printed; control then falls through to the null return.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String toString() {
        // Prints status, progress and the three percents only; counters, remainTime and timeout
        // are left out.
        return "OTAStatus{" +
                "status=" + status +
                ", progress=" + progress +
                ", downloadPercent=" + downloadPercent +
                ", updatePercent=" + updatePercent +
                ", rebootPercent=" + rebootPercent +
                '}';
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    public int getUpdatePercent() {
        return updatePercent;
    }

    public void setUpdatePercent(int updatePercent) {
        this.updatePercent = updatePercent;
    }

    public int getRebootPercent() {
        return rebootPercent;
    }

    public void setRebootPercent(int rebootPercent) {
        this.rebootPercent = rebootPercent;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public void setTimeout(boolean timeout) {
        this.timeout = timeout;
    }

    /**
     * True for the three failure codes; UNKNOWN and every other code count as not failed.
     */
    public boolean statusFail() {
        return this.status == OTAStatus.MV_UP_STATUS_DOWNLOAD_FAILED ||
                this.status == OTAStatus.MV_UP_STATUS_WRITE_FAILED ||
                this.status == OTAStatus.MV_UP_STATUS_OTA_FAILED;
    }

    /**
     * Checks rebootPercent alone, which ZentaliaOTA sets to 100 only on a confirmed finish; status
     * is ignored.
     */
    public boolean otaSuccess() {
        return this.rebootPercent == 100;
    }

}
