/*
 * A process-wide singleton of device helpers. It finds a group member by device crc and member id
 * among the groups held by OfflineDeviceHandler, and from that member decides whether the device
 * plays the left channel. It computes a device's crc from the Bluetooth MAC in its info
 * dictionary. It also reads a color, a mode and a self-tuning flag from the JSON device status,
 * and passes common-info objects to and from the offline handler.
 */
package com.quavorio.hkone;

import android.text.TextUtils;

import com.quavorio.discover.util.Tools;
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler;
import com.quavorio.hkone.model.GroupInfo;
import com.quavorio.hkone.model.HttpGroupInfo;
import com.quavorio.hkone.model.Member;
import com.raltator.ble.model.HBCommonInfo;
import com.raltator.ble.utils.CRC16;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HarmanDeviceManager {

    /**
     * Created eagerly when the class loads and handed out by getInstance.
     */
    private static HarmanDeviceManager instance = new HarmanDeviceManager();

    private HarmanDeviceManager() {

    }

    /**
     * Returns true whenever the answer cannot be read: no matching member, a null channel list, or
     * any count other than exactly one, so ["left","right"] gives true. With a single entry, the
     * result is a case-insensitive match against the Left channel's string.
     */
    public boolean isLeftChannel(String deviceCrc, String id) {
        LogsUtil.i("isLeftChannel getBatteryStatus crc= " + deviceCrc + "id = " + id);
        Member member = getMemberById(deviceCrc, id);
        if (member == null) {
            LogsUtil.i("isLeftChannel getBatteryStatus return true 0 crc= " + deviceCrc + "id = " + id);
            return true;
        }

        List<String> channels = member.getChannel();
        if (channels == null) {
            LogsUtil.i("isLeftChannel getBatteryStatus return true 1 crc= " + deviceCrc + "id = " + id);
            return true;
        }
        if (channels.size() != 1) {
            LogsUtil.i("isLeftChannel getBatteryStatus return true 2 crc= " + deviceCrc + "id = " + id);
            return true;
        }
        String channel = channels.get(0);
        boolean result = Member.Channel.Left.getChannel().equalsIgnoreCase(channel);
        LogsUtil.i("isLeftChannel getBatteryStatus  crc= " + deviceCrc + "id = " + id + " result = " + result);
        return result;
    }


    /**
     * Returns null for an empty crc or id and for a missing group, group info or member list.
     * Otherwise it returns the first member whose id equals id ignoring case, or null if none
     * does.
     */
    public Member getMemberById(String deviceCrc, String id) {

        if (TextUtils.isEmpty(deviceCrc) || TextUtils.isEmpty(id)) {
            return null;
        }

        HttpGroupInfo httpGroupInfo = OfflineDeviceHandler.get().getGroup(deviceCrc);
        LogsUtil.i("isLeftChannel getBatteryStatus crc= " + deviceCrc + "httpGroupInfo = "+httpGroupInfo);
        if (httpGroupInfo == null) {
            return null;
        }

        GroupInfo groupInfo = httpGroupInfo.getGroup_info();
        if (groupInfo == null) {
            return null;
        }

        ArrayList<Member> members = groupInfo.getMembers();
        if (members == null) {
            return null;
        }
        if (members.size() <= 0) {
            return null;
        }

        for (Member member : members) {

            if (id.equalsIgnoreCase(member.getId())) {
                return member;
            }
        }

        return null;
    }


    public String getCrc(DeviceItem audioDeviceItem) {
        if (audioDeviceItem == null) {
            return null;
        }
        if (audioDeviceItem.deviceInfoDictionary == null || audioDeviceItem.deviceInfoDictionary.size() == 0) {
            return null;
        }
        if (audioDeviceItem.deviceInfoDictionary.get("BT_MAC") == null) {
            return null;
        }
        // The cast throws ClassCastException if BT_MAC holds a non-String. The MAC is turned into
        // bytes by Tools.macAddress2Bytes, and a null or empty result gives null.
        String device_bt_mac = (String) audioDeviceItem.deviceInfoDictionary.get("BT_MAC");
        if (TextUtils.isEmpty(device_bt_mac)) {
            return null;
        }
        byte[] macBytes = Tools.INSTANCE.macAddress2Bytes(device_bt_mac);
        if (macBytes == null || macBytes.length == 0) {
            return null;
        }
        // The CRC16 string is lower-cased with Locale.ROOT so the result does not depend on the
        // device's language.
        return CRC16.getCrc(macBytes).toLowerCase(Locale.ROOT);
    }


    public String getHmDevColor(DeviceItem device) {
        String result = null;
        try {
            // The whole read sits inside the try, so a null device or status, unparsable JSON or a
            // missing key all give null.
            String deviceStatus = device.devStatus.deviceStatus;
            JSONObject jo = new JSONObject(deviceStatus);
            boolean hasColor = jo.has("hm_dev_color");
            if (hasColor)
                result = jo.getString("hm_dev_color");
        } catch (Exception e) {
        }

        return result;
    }

    public String getHmDevMode(DeviceItem device) {
        String result = null;
        // Here and in getHmSupportSelfTuning, device.devStatus is read before the try, so a null
        // device or devStatus throws instead of returning the default. A status that fails to
        // parse gives null.
        String deviceStatus = device.devStatus.deviceStatus;
        try {
            JSONObject jo = new JSONObject(deviceStatus);
            boolean hasHmDevMode = jo.has("hm_dev_mode");
            if (hasHmDevMode) {
                result = jo.getString("hm_dev_mode");
            }
        } catch (Exception e) {
        }
        return result;
    }

    public boolean getHmSupportSelfTuning(DeviceItem device) {
        boolean result = false;
        String deviceStatus = device.devStatus.deviceStatus;
        try {
            JSONObject jo = new JSONObject(deviceStatus);
            boolean hasHmSupportSelfTuning = jo.has("hm_support_self_tuning");
            if (hasHmSupportSelfTuning) {
                // A value getBoolean cannot read as a boolean throws; the throw is caught and the
                // result stays false.
                result = jo.getBoolean("hm_support_self_tuning");
            }
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * Looks up with the crc unchanged as the key.
     */
    public HBCommonInfo get(String crc) {
        return OfflineDeviceHandler.get().get(crc);
    }

    public void save(String crc, HBCommonInfo hbCommonInfo) {
        // The stored key is the crc with "HBCommonInfo" appended, so "a1b2" becomes
        // "a1b2HBCommonInfo".
        String newKey=crc+"HBCommonInfo";
        OfflineDeviceHandler.get().save(newKey, hbCommonInfo);
    }


    public static HarmanDeviceManager getInstance() {
        return instance;
    }
}
