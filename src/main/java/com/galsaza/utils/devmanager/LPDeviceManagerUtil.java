/*
 * Singleton helper for matching device uuids, turning a device's slave list JSON into DeviceItem
 * objects, and formatting a 24-character id as a UPnP "uuid:" string. isSameDevice strips the
 * "uuid:" prefix and dashes from both ids, then compares them without regard to case.
 */
package com.galsaza.utils.devmanager;

import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LPDeviceManagerUtil {

    private static LPDeviceManagerUtil me = new LPDeviceManagerUtil();

    private LPDeviceManagerUtil() {
    }

    public static LPDeviceManagerUtil getInstance() {
        return me;
    }

    /**
     * 将前缀及中间的-去除
     */
    private String filterUUID(String uuid) {
        if (StringUtils.isEmpty(uuid)) return "";

        // Only the lowercase "uuid:" prefix is removed; "UUID:" stays in place.
        if (uuid.contains("uuid:")) {
            uuid = uuid.replaceAll("uuid:", "");
        }

        if (uuid.contains("-")) {
            uuid = uuid.replaceAll("-", "");
        }
        return uuid;
    }


    /**
     * 判断是否是同一个设备
     */
    public boolean isSameDevice(final String uuid1, final String uuid2) {
        if (StringUtils.isEmpty(uuid1) || StringUtils.isEmpty(uuid2)) return false;
        String sUUID1 = filterUUID(uuid1);
        String sUUID2 = filterUUID(uuid2);

        // Containment in either direction counts as a match, so "uuid:ABCD-1234" matches
        // "abcd1234ef"; a shorter id matches any longer id that contains it.
        return (sUUID1.toLowerCase().contains(sUUID2.toLowerCase()) || sUUID2.toLowerCase().contains(sUUID1.toLowerCase()));
    }


    /**
     * 获取从机列表
     *
     * @param slaveList 从机信息
     */
    public List<DeviceItem> getSlaveListDevices(final String slaveList) {
        try {
            List<DeviceItem> slaves = new ArrayList<>();

            JSONObject jsonObject = new JSONObject(slaveList);
            // A missing or non-positive "slaves" count gives an empty list. Malformed JSON, or a
            // positive count with no "slave_list" array, ends in the catch and returns null.
            if (jsonObject.has("slaves") && jsonObject.getInt("slaves") > 0) {
                JSONArray slave_list = jsonObject.getJSONArray("slave_list");
                for (int i = 0; i < slave_list.length(); i++) {
                    JSONObject slave = slave_list.getJSONObject(i);
                    slaves.add(DeviceItem.withJsonConvert(slave));
                }
            }

            return slaves;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    // uuid:XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX
    public String uuid2UpnpUUID(String uuid) {
        if (TextUtils.isEmpty(uuid)) return "";
        // Ids of any other length are returned unchanged.
        if (uuid.length() != 24) return uuid;

        String result = "";
        String part1 = uuid.substring(0, 8);
        String part2 = uuid.substring(8, 12);
        String part3 = uuid.substring(12, 16);
        String part4 = uuid.substring(16, 20);
        String part5 = uuid.substring(20, 24);
        // The last group joins the final four characters to the first eight, so
        // "0123456789abcdef01234567" becomes "uuid:01234567-89ab-cdef-0123-456701234567".
        result = String.format("uuid:%s-%s-%s-%s-%s%s", part1, part2, part3, part4, part5, part1);
        return result;
    }
}
