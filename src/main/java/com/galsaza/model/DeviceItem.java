/*
 * Holds the app's view of one networked speaker: its identity, network address, group role,
 * firmware and playback state, kept in public fields that other code reads and writes directly. An
 * item is built from a device's JSON status by withJsonConvert or refreshed as a group member by
 * convertToSlaveDevice. cloneVal copies it but shares the nested status objects. Equality and
 * hashing use the uuid alone, so items can be found in collections by device. Child group members
 * are kept in memory and also saved, merged into the device's stored JSON under the HBGroup key.
 */
package com.galsaza.model;

import android.text.TextUtils;

import com.galsaza.action.LocalSharedPreferenceUtil;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.utils.GsonUtil;
import com.galsaza.view.pagesdevconfig.UpdateInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class DeviceItem implements Serializable {
    /**
     * Key under which the child device list is stored inside the saved per-device JSON map.
     */
    private static final String HBGroup_Key = "HBGroup";
    /**
     * Values for mBtnOpenGroupStatus: OPEN is 0, CLOSE is 1 and -1 is the neutral state.
     */
    public static final int OPERATE_GROUP_CLOSE = 1;
    public final static int  OPERATE_GROUP_NORMAL = -1;
    public final static int  OPERATE_GROUP_OPEN = 0;
    public String uuid;
    public String ssidName;
    public String Name;// 设备名称
    public String groupName;
    public boolean alexaIsLogin;
    public String Router = "";
    public String RouterAlias = "";
    public String IP;
    // pendding
    public String pendMask = IPendingMask.Mask;
    /**
     * Holds one of the IPendingSlave strings; it starts as unknown, and withJsonConvert always
     * sets it to slave.
     */
    public String pendSlave = IPendingSlave.Unkown;
    public int expired = 0;

    public String Version = "0.0";// 版本
    public DeviceProperty devStatus = new DeviceProperty();// device status
    public DeviceInfoExt devInfoExt = new DeviceInfoExt();// inner info ext
    //************是否支持sourcetype, playlist等各个手机端模块,当有新的源类型加入时，这里也需要加入新的对象********
    private DeviceStreamServices mServicesCapability = new DeviceStreamServices();
    public String project;
    public int needremoved = 0; // 主动移除轮询队列

    public boolean usbMode = false; // 设备当前是否是USB Mode
    public boolean tfMode = false;  // 设备当前是否是TF Mode
    public int bassValue = 0;//低音
    public int trebleVlue = 0;//高音
    public int enableVlue = 0;//是否开启
    public  int mValue=0;//模式
    public String usbResult = "";
    public String tfResult = "";

    public String firmware_url = "";
    public String releaseNotes = "";

    public boolean needLoading = false;
    public UpdateInfo updateInfo = new UpdateInfo();
    public long lastFirmUpdateTime = 0;
    /**
     * Starts at OPERATE_GROUP_OPEN and is carried over by cloneVal.
     */
    public int mBtnOpenGroupStatus = DeviceItem.OPERATE_GROUP_OPEN;
    public boolean radiodeStartToPlay_PlaylogSent = false;
    public String radiodePlayingInfo = ""; // 对应的json串
    public int reconnect = 0;
    public long lastTime_Heartbeat = 0; //ms
    public String streamid = "";
    public String streamTitle = "";
    public String streamPlayUri = "";
    public long Radiode_Latest_Stream_PushTime = 0;// 记录最新的时间戳
    public boolean Radiode_Played = false;
    public boolean bAlexaLogin = false;
    public boolean bShowAlexaLogin = false;
    public String serialNum = "";
    public String slaveListJson = "";
    public boolean bSSDPOnline = false;
    public boolean isOldA31Device = false;
    public boolean checkAccessPin = true;// YES 需要输入密码
    public int power_state = 0; //1:on; 0:off
    public DevSleepTimerItem sleepTimerItem = null;
    public boolean bOnlineDevice = true;
    public boolean bOfflineDevice = false;
    public boolean bSupportRemoteController = false;
    public boolean isOutdoorDevice = false;
    /**
     * Raw status fields parsed from the device's JSON. convertToSlaveDevice replaces this map, and
     * updateChildDeviceArray starts from it when nothing is saved yet. cloneVal shares the same
     * map instance.
     */
    public Map<String,Object> deviceInfoDictionary = new HashMap<>();
    /**
     * Assigned only through updateChildDeviceArray; the getter hands out this list itself rather
     * than a copy.
     */
    private List<Map<String, Object>> childDeviceArray = new ArrayList<>();
    public boolean bUserPlayPauseAction = false;
    //User Info

    public NIHeartRadioGetUserInfoItem iheartradioUser = null;

    public DeviceItem() {
    }

    public String toString() {
        return "DeviceItem [uuid=" + uuid + ", ssidName=" + ssidName
                + ", Name=" + Name + ", Router=" + Router + ", RouterAlias="
                + RouterAlias + ", IP=" + IP + ", pendMask=" + pendMask
                + ", pendSlave=" + pendSlave + ", devStatus=" + devStatus
                + ", expired=" + expired + ", Version=" + Version + "]";
    }

    /**
     * Drops the references the item holds. Afterwards devStatus, devInfoExt and updateInfo are
     * null, so code must not dereference them on a cleared item. IP and Router become empty
     * strings, while the other cleared strings become null.
     */
    public void clear() {
        this.IP = "";
        // devInfoExt is cleared before it is dropped, so the object is also emptied for any other
        // item that shares it through cloneVal or DeviceWFUPItem.
        if (devInfoExt != null) {
            devInfoExt.clear();
            devInfoExt = null;
        }

        devStatus = null;
        iheartradioUser = null;
        updateInfo = null;

        Version = null;
        Router = "";
        RouterAlias = null;

        firmware_url = null;
        radiodePlayingInfo = null;
        releaseNotes = null;
        streamPlayUri = null;

    }

    /**
     * Copies identity, network, group and online fields into a fresh item. devStatus, devInfoExt
     * and deviceInfoDictionary are copied by reference, so a change made through either item shows
     * in both. Fields not listed, such as groupName, project or childDeviceArray, keep their
     * defaults in the copy.
     */
    public DeviceItem cloneVal() {
        DeviceItem newItem = new DeviceItem();
        newItem.devStatus = devStatus;
        newItem.expired = expired;
        newItem.IP = IP;
        newItem.Name = Name;
        newItem.pendMask = pendMask;
        newItem.Router = Router;
        newItem.RouterAlias = RouterAlias;
        newItem.ssidName = ssidName;
        newItem.uuid = uuid;
        newItem.Version = Version;
        newItem.pendSlave = pendSlave;
        newItem.devInfoExt = devInfoExt;
        newItem.mBtnOpenGroupStatus = mBtnOpenGroupStatus;
        newItem.bSSDPOnline = bSSDPOnline;
        newItem.bOnlineDevice = bOnlineDevice;
        newItem.bSupportRemoteController = bSupportRemoteController;
        newItem.bOfflineDevice = bOfflineDevice;
        newItem.isOutdoorDevice = isOutdoorDevice;
        newItem.deviceInfoDictionary = deviceInfoDictionary;
        return newItem;
    }


    /**
     * Stores the child list, then saves it. If JSON is already saved for this uuid, it is loaded
     * and its HBGroup entry is replaced. If nothing is saved, a new map is built from
     * deviceInfoDictionary plus the HBGroup entry. In both cases the whole map is written back as
     * JSON under the same uuid.
     */
    public void updateChildDeviceArray(List<Map<String, Object>> childs) {

        childDeviceArray = childs;
        String deviceInfoStr = LocalSharedPreferenceUtil.getDeviceInfoWithDeviceId(uuid);

        if (TextUtils.isEmpty(deviceInfoStr)) {
            Map<String, Object> deviceInfoMap = new HashMap<>();
            deviceInfoMap.putAll(deviceInfoDictionary);
            deviceInfoMap.put(HBGroup_Key, childs);
            String jsonStr = GsonUtil.parseMapToJson(deviceInfoMap);
            LocalSharedPreferenceUtil.setDeviceInfo(uuid, jsonStr);
        } else {
            Map<String, Object> deviceInfoMap = new HashMap<>();
            deviceInfoMap = GsonUtil.parseJsonToMap(deviceInfoStr);
            deviceInfoMap.put(HBGroup_Key, childs);
            String jsonStr = GsonUtil.parseMapToJson(deviceInfoMap);
            LocalSharedPreferenceUtil.setDeviceInfo(uuid, jsonStr);
        }
    }

    /**
     * Recreates an empty capability object when the field is null, so callers never get null.
     */
    public DeviceStreamServices getServicesCapability() {
        if (mServicesCapability == null) {
            mServicesCapability = new DeviceStreamServices();
        }

        return mServicesCapability;
    }


    /**
     * Fills a new item from a device status JSON object. Any JSON error is swallowed, so the item
     * can come back partly filled: fields read before the failure keep their values, and the
     * devInfoExt setters at the end are skipped.
     */
    public static DeviceItem withJsonConvert(JSONObject jsobj) {
        DeviceItem item = new DeviceItem();

        try {
            if (jsobj.has("ip"))
                item.IP = jsobj.getString("ip");

            if (jsobj.has("mask")) {
                // A mask value of "0" means unmasked and any other value means masked; an absent
                // key leaves the default masked state.
                if (jsobj.getString("mask").equals("0")) {
                    item.pendMask = IPendingMask.Unmask;
                } else
                    item.pendMask = IPendingMask.Mask;
            }
            item.pendSlave = IPendingSlave.Slave;

            int volume = 0;
            if (jsobj.has("volume")) {
                volume = jsobj.getInt("volume");
            }

            String mute = "";
            if (jsobj.has("mute")) {
                mute = jsobj.getString("mute");
            }


            int channel = 0;
            if (jsobj.has("channel")) {
                channel = jsobj.getInt("channel");
            }

            if (jsobj.has("version"))
                item.Version = jsobj.getString("version");
            if (jsobj.has("uuid"))
                item.uuid = jsobj.getString("uuid");
            if (jsobj.has("name"))
                item.Name = jsobj.getString("name");
            if (jsobj.has("ssid"))
                item.ssidName = jsobj.getString("ssid");
            if (jsobj.has("battery")) {
                int battery = jsobj.getInt("battery");
                item.devInfoExt.setBatteryPercent(0, battery);
            }
            // The project key fills devStatus.project, while hm_product_name fills item.project,
            // which defaults to empty when that key is absent.
            if (jsobj.has("project")) {
                String hmProjectName = jsobj.getString("project");
                item.devStatus.project = hmProjectName;
            }

            if (jsobj.has("hm_product_name"))
                item.project = jsobj.getString("hm_product_name");
            else
                item.project = "";

            // Volume, mute and channel fall back to 0, empty and 0 when their keys are absent.
            item.devInfoExt.setDeviceUUID(item.uuid);
            item.devInfoExt.setDlnaCurrentVolume(volume);
            item.devInfoExt.setDlnaDesireMute(mute);
            item.devInfoExt.setDlnaChannel(channel);
        } catch (Exception e) {

        }

        return item;
    }

    /**
     * Refreshes an existing item from a slave's status JSON string. The name comes from
     * DeviceName, devStatus is rebuilt with the raw string kept in deviceStatus, and
     * deviceInfoDictionary is replaced by the parsed map. If the string is not valid JSON, the
     * constructor throws before any field is touched and the error is swallowed, so the item stays
     * unchanged.
     */
    public static void convertToSlaveDevice(DeviceItem itemSlave, String statusStr) {

        if (itemSlave == null)
            return;

        try {
            JSONObject jsobj;
            jsobj = new JSONObject(statusStr);

            if (jsobj.has("DeviceName"))
                itemSlave.Name = jsobj.getString("DeviceName");
            DeviceProperty tempSlaveDevStatus = DeviceProperty.withJsonConvert(statusStr);
            tempSlaveDevStatus.deviceStatus = statusStr;
            itemSlave.devStatus = tempSlaveDevStatus;
            itemSlave.deviceInfoDictionary = GsonUtil.parseJsonToMap(statusStr);
        } catch (Exception e) {

        }

    }

    /**
     * Falls back to the SSID name when Name is null or empty.
     */
    public String getSpeakerName() {
        if (TextUtils.isEmpty(Name)) {
            return this.ssidName;
        }
        return this.Name;
    }

    // 优先级  groupName>Name>ssidName
    public String getGroupName() {
        if (TextUtils.isEmpty(groupName)) {
            return this.getSpeakerName();
        }
        return this.groupName;
    }

    public interface IPendingSlave {
        String Master = "master";
        String Slave = "slave";
        String Unkown = "unkown";
        String OUTDOOR = "outdoor";

        String TOPTIPS = "top tips";
        String ENDRELEASE = "end release";
    }

    public interface IPendingMask {
        String Mask = "mask";
        String Unmask = "unmask";
    }


    /**
     * Equality uses only uuid, and TextUtils.equals treats two null uuids as equal. hashCode below
     * hashes the same field, so the two stay consistent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DeviceItem)) return false;
        DeviceItem that = (DeviceItem) obj;
        return TextUtils.equals(uuid, that.uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid);
    }

    public List<Map<String, Object>> getChildDeviceArray() {
        return childDeviceArray;
    }

    /**
     * A null argument is ignored and the current capability object is kept.
     */
    public void setServicesCapability(DeviceStreamServices servicesCapability) {
        if (servicesCapability != null) {
            mServicesCapability = servicesCapability;
        }
    }
}
