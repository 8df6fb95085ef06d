/*
 * Holds one firmware update status reply from a device. convertFromJson copies each known key that
 * is present and leaves absent ones at 0 or null. The poller in FirmwareNewUpdater reads status,
 * count and dcount to decide whether to continue.
 */
package com.galsaza.action.updatefirmware;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareStatus {

    //总共
    public int count;
    //已经完成
    public int dcount;
    //文件总大小
    public int tsize;
    //已经下载大小
    public int dsize;
    //已经写入大小
    public int wsize;
    //已经检查的大小
    public int csize;
    /**
     * Compared against the MV_UP_STATUS_* constants in FirmwareNewUpdater.
     */
    public int status;
    /**
     * Copied as received, with no range check.
     */
    public int progress;

    public String name;
    public String ver;
    public String new_ver;

    /**
     * Returns null when the text is not a JSON object, or when a present key's value cannot be
     * read as the expected type. Both cases throw JSONException, which is caught.
     */
    public static FirmwareStatus convertFromJson(String json_status) {
        FirmwareStatus status = new FirmwareStatus();

        try {
            JSONObject object = new JSONObject(json_status);

            if (object.has("status")) {
                status.status = object.getInt("status");
            }
            if (object.has("count")) {
                status.count = object.getInt("count");
            }
            if (object.has("dcount")) {
                status.dcount = object.getInt("dcount");
            }
            if (object.has("tsize")) {
                status.tsize = object.getInt("tsize");
            }
            if (object.has("dsize")) {
                status.dsize = object.getInt("dsize");
            }
            if (object.has("csize")) {
                status.csize = object.getInt("csize");
            }
            if (object.has("progress")) {
                status.progress = object.getInt("progress");
            }
            if (object.has("name")) {
                status.name = object.getString("name");
            }
            if (object.has("ver")) {
                status.ver = object.getString("ver");
            }
            if (object.has("new_ver")) {
                status.new_ver = object.getString("new_ver");
            }
            if (object.has("wsize")) {
                status.wsize = object.getInt("wsize");
            }

            // A valid object with none of these keys still returns a status whose fields are all 0
            // or null. The poller treats that as status 0.
            return status;
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return null;
    }
}
