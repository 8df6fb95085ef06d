/*
 * Wraps one speaker reached over BLE (an HBBluetoothDevice), over Wi-Fi (a DeviceItem), or both,
 * and derives its type, name, model, color and region from whichever link is set. The BLE link
 * takes precedence whenever both are present. The device CRC comes from the BLE device, else from
 * the Wi-Fi device's BT_MAC entry, else from the stored field. That CRC is the key for the battery
 * lookups in ApplicationViewModel and the group lookups in OfflineDeviceHandler, which are queried
 * again on each call. Equality and hashing also rest on the CRC, so they follow whatever links are
 * set at the time.
 */
package com.quavorio.bean;

import android.text.TextUtils;

import com.quavorio.discover.util.Tools;
import com.quavorio.hkone.DeviceImageUtil;
import com.quavorio.hkone.HarmanDeviceManager;
import com.quavorio.hkone.Util;
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler;
import com.quavorio.hkone.model.Group;
import com.quavorio.hkone.model.GroupInfo;
import com.quavorio.hkone.model.HttpGroupInfo;
import com.quavorio.hkone.model.Member;
import com.raltator.ble.entity.HBBluetoothDevice;
import com.raltator.ble.model.HBCommonInfo;
import com.galsaza.app.ApplicationViewModel;
import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLSmartConfigItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 一种设备实例
 */
public class AuthDevice implements Serializable {
    private static final long serialVersionUID = -7094258044050891665L;

    public enum DeviceType {
        Wifi, Ble,
    }

    /**
     * Starts as OFFLINE and changes only through setStatus; within this class it is read only by
     * getStatus and toString.
     */
    public enum Status {
        IDLE,
        OFFLINE,
        ONLINE_WIFI,
        ONLINE_BLE_CRC_0000,
        ONLINE_BLE_CRC_FFFF,
        ONLINE_BLE_CRC_MATCH,
        ONLINE_BLE_CRC_NOT_MATCH,
        ONLINE_BLE_CONNECTED,
        ONLINE_BLE_CONNECT_FAIL,
        CLASSIC_NOT_CONNECTED,
    }

    /**
     * Copies the platform device's name into the wrapper, or an empty string when there is no
     * platform device, then clears that reference, so later names come from the copy; the argument
     * is mutated and must not be null.
     */
    public AuthDevice(HBBluetoothDevice bleDevice) {
        bleDevice.setName(
                bleDevice.getBluetoothDevice() != null ? bleDevice.getBluetoothDevice().getName() : ""
        );
        this.bleDevice = bleDevice;
        this.bleDevice.setBluetoothDevice(null);
    }

    /**
     * With only this link set and no BLE device, getDeviceType reports Wifi.
     */
    public AuthDevice(DeviceItem wifiDevice) {
        this.wifiDevice = wifiDevice;
    }

    private JBLSmartConfigItem jblSmartConfigItem;

    public List<JBLBatteryItem> getBatteryItemList() {
        return ApplicationViewModel.getInstance().getBattery(getDeviceCrc());
    }

    /**
     * Picks the battery item for this unit: a lone item is returned as is; with several, the first
     * whose id equals the Wi-Fi MAC with colons removed, ignoring case, so MAC aa:bb:cc:dd:ee:ff
     * matches id AABBCCDDEEFF. A device with no Wi-Fi MAC gets null once there are two or more
     * items.
     */
    public JBLBatteryItem getMasterBattery() {
        List<JBLBatteryItem> list = getBatteryItemList();
        if (list == null || list.isEmpty())
            return null;
        if (list.size() == 1) {
            return list.get(0);
        }
        for (JBLBatteryItem item : list) {
            // 对比设备mac 跟 电池项的id是否一致
            if (wifiDevice != null
                    && wifiDevice.devStatus != null
                    && !TextUtils.isEmpty(wifiDevice.devStatus.mac)) {
                if (wifiDevice.devStatus.mac.replaceAll(":", "").equalsIgnoreCase(item.getId()))
                    return item;
            }
        }
        return null;

    }

    private DeviceType deviceType = DeviceType.Wifi;

    private String deviceCrc;  // 如果是wifi设备，还未认证，也没crc, deviceCrc值可为空

    private DeviceItem wifiDevice;

    private HBBluetoothDevice bleDevice;

    private Status status = Status.OFFLINE;

    private boolean isDeviceOnline = false;  // 是否在wifi线上

    /**
     * Starts true, and nothing in this class changes it.
     */
    private boolean name_editable = true;

    /**
     * Set by callers; it appears only in the getSortInfo, getInfo and toString strings.
     */
    private long onlineTimeMillis;

    private String p2pMac;

    /**
     * Returned by getWlanMac only for BLE-type devices; for Wi-Fi devices the MAC comes from
     * devStatus instead.
     */
    private String wlanMac;

    private List<JBLBatteryItem> batteryItemList;

    private String hmCastVer;

    /**
     * 获取设备所在地区
     */
    public String getRegionCode() {
        // A BLE device uses its own device info's common info if present, else
        // HarmanDeviceManager's entry for its CRC, and returns the country code only when it is
        // non-empty. A Wi-Fi-only device returns devStatus.region as is, which may be null; all
        // other cases give an empty string.
        HBCommonInfo info = null;
        if (bleDevice != null) {
            if (bleDevice.getHBBLEDeviceInfo() != null) {
                info = bleDevice.getHBBLEDeviceInfo().getCommonInfo();
            } else {
                info = HarmanDeviceManager.getInstance().get(bleDevice.getCRCString());
            }
            if (info != null && !TextUtils.isEmpty(info.getCountry_code())) {
                return info.getCountry_code();
            }
        } else {
            if (wifiDevice != null
                    && wifiDevice.devStatus != null) {
                return wifiDevice.devStatus.region;
            }
        }
        return "";
    }

    /**
     * 是否是中国区的设备
     *
     * @return true中国区设备
     */
    public boolean isCNDevice() {
        // Matches ignoring case, so "cn" counts; a null, empty or other region gives false.
        return "CN".equalsIgnoreCase(getRegionCode());
    }

    /**
     * Unlike the constructor, this keeps the platform BluetoothDevice after copying its name.
     * Passing null detaches BLE, which turns the type to Wifi if a Wi-Fi device is set.
     */
    public void setBleDevice(HBBluetoothDevice bleDevice) {
        if (bleDevice == null) {
            this.bleDevice = null;
        } else {
            bleDevice.setName(
                    bleDevice.getBluetoothDevice() != null ? bleDevice.getBluetoothDevice().getName() : ""
            );
            this.bleDevice = bleDevice;
        }
    }

    /**
     * A BLE device always returns its own CRC string, even if that is null, without falling back.
     * For Wi-Fi, the BT_MAC entry is cast to String and converted with Tools.toCRC; without it,
     * the stored deviceCrc is returned.
     */
    public String getDeviceCrc() {
        if (bleDevice != null) {
            return bleDevice.getCRCString();
        } else if (wifiDevice != null) {
            if (wifiDevice.deviceInfoDictionary != null) {
                String btMac = (String) wifiDevice.deviceInfoDictionary.get("BT_MAC");
                if (!TextUtils.isEmpty(btMac)) {
                    return TextUtils.isEmpty(btMac) ? null : Tools.INSTANCE.toCRC(btMac);
                }
            }
        }

        return deviceCrc;
    }

    /**
     * Wi-Fi when there is no BLE device and there is a Wi-Fi device, even one whose IP is still
     * empty; every other case, including neither link set, is Ble. Recomputed on each call, so the
     * field only mirrors the last result.
     */
    public DeviceType getDeviceType() {
        if (bleDevice == null && wifiDevice != null) {
            this.deviceType = DeviceType.Wifi;
        } else {
            this.deviceType = DeviceType.Ble;
        }
        return this.deviceType;
    }

    public boolean isBLEDevice() {
        return getDeviceType() == DeviceType.Ble;
    }

    /**
     * At least one link must be set: with neither, the type is Ble and bleDevice is null. The same
     * holds for getFriendlyName, getColor and getColorId.
     */
    public String getModelName() {
        if (getDeviceType() == DeviceType.Wifi)
            return wifiDevice.devStatus.project;
        return DeviceImageUtil.INSTANCE.getModelNameByPid(bleDevice.getPid());
    }

    public String getFriendlyName() {
        if (getDeviceType() == DeviceType.Wifi)
            return wifiDevice.getSpeakerName();
        return bleDevice.getName();
    }


    public String getDisplayName() {
        return getDisplayName(true, true);
    }

    public String getDisplayName(boolean appendPre, boolean appendSuf) {
        String name;

        // A single device, or one in the BeforeGroup mode, shows its own name; a device in any
        // other group shows the group name. The prefix and suffix are added only when both they
        // and the name are non-empty.
        if (isSingle() || isBeforeGroup()) {
            name = getFriendlyName();
        } else {
            name = getGroupName();
        }
        if (appendPre && !TextUtils.isEmpty(getPreString()) && !TextUtils.isEmpty(name)) {
            name = getPreString() + name;
        }
        if (appendSuf && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(getSufString())) {
            name += getSufString();
        }

        return name;
    }

    private String getPreString() {
        return "";
    }

    private String getSufString() {
        return "";
    }

    /**
     * Null when the offline handler has no group for this CRC.
     */
    public String getGoCrc() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group == null) {
            return null;
        }
        return group.getGoCrc();
    }

    /**
     * Any missing level among group record, group info and group yields an empty string, never
     * null.
     */
    public String getGroupName() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group != null) {
            GroupInfo group_info = group.getGroup_info();
            if (group_info != null) {
                Group g = group_info.getGroup();
                if (g != null) {
                    return g.getName();
                }
            }
        }
        return "";
    }

    /**
     * Wi-Fi asks HarmanDeviceManager for a color string; BLE turns its numeric color id into text,
     * so id 3 becomes "3".
     */
    public String getColor() {
        if (getDeviceType() == DeviceType.Wifi) {
            return HarmanDeviceManager.getInstance().getHmDevColor(wifiDevice);
        }
        return String.valueOf(bleDevice.getColorID());
    }

    /**
     * Wi-Fi maps the same color string back to a code through Util; BLE returns the id directly.
     */
    public int getColorId() {
        if (getDeviceType() == DeviceType.Wifi) {
            return Util.getColorCodeByName(HarmanDeviceManager.getInstance().getHmDevColor(wifiDevice));
        }
        return +bleDevice.getColorID();
    }

    public boolean isStereo ()
    {
        // True only for a multichannel group of exactly two members whose device names match
        // ignoring case. The second lookup relies on the group found by isGroup still being
        // present.
        if (isGroup() && isMultiChannel()) {
            GroupInfo group_info = OfflineDeviceHandler.get().getGroup(getDeviceCrc()).getGroup_info();
            if (group_info == null) {
                return false;
            }
            ArrayList<Member> members = group_info.getMembers();
            if (members.size() != 2) {
                return false;
            }
            return members.get(0).getDevice_name().equalsIgnoreCase(members.get(1).getDevice_name());
        }
        return false;
    }
    /**
     * No group record means not a group; the mode is compared with the Group type string ignoring
     * case.
     */
    public boolean isGroup() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        return group != null && HttpGroupInfo.GroupType.Group.getType().equalsIgnoreCase(group.getGroup_mode());
    }

    /**
     * True only for more than three members that all share one device name, since the set
     * collapses duplicates, and that name equals the one fixed model string; four such units give
     * true, three give false.
     */
    public boolean isAnchorPoint (){
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group == null) {
            return false;
        }
        GroupInfo group_info = group.getGroup_info();
        if (group_info == null) {
            return false;
        }
        ArrayList<Member> members = group_info.getMembers();
        if (members == null || members.isEmpty()) {
            return false;
        }
        Set<Object> models = new HashSet<>();
        int i = 0;
        for (Member e : members) {
            models.add(e.getDevice_name());
            i++;
        }
        if (i > 3 && models.size() == 1   ) {
            if (members.get(0).getDevice_name().equalsIgnoreCase("JBL Charge 5 Wi-Fi")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校准时长
     */
    public int getCalibrationDuration() {
        // Falls back to 30 with no group, group info or members. With a soundbar as primary
        // member, each extra member adds 6 on top of 45, or on top of 6 when
        // Util.noNeedCalibration is set; otherwise it is 6 per member. A soundbar plus two others
        // gives 2*6+45 = 57, or 18.
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group == null) {
            return 30;
        }
        GroupInfo group_info = group.getGroup_info();
        if (group_info == null) {
            return 30;
        }
        ArrayList<Member> members = group_info.getMembers();
        if (members == null || members.isEmpty()) {
            return 30;
        }
        Member primaryMember = group_info.getPrimaryMember();
        if (DeviceImageUtil.INSTANCE.isSoundBar(primaryMember.getDevice_name())) {
            if (Util.noNeedCalibration) {
                return (members.size() - 1) * 6 + 6;
            }
            return (members.size() - 1) * 6 + 45;
        }
        return members.size() * 6;

    }


    /**
     * Unlike isGroup and isSingle, this compares the mode case-sensitively.
     */
    public boolean isBeforeGroup() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        return group != null && HttpGroupInfo.GroupType.BeforeGroup.getType().equals(group.getGroup_mode());
    }

    public boolean isProductMissing() {
        return getProductMissingCount() > 0;
    }

    /**
     * Turns the null that getProductMissingList returns into 0.
     */
    public int getProductMissingCount() {
        List<Member> list = getProductMissingList();

        if (list == null || list.isEmpty()) return 0;

        return list.size();
    }

    /**
     * 组内不在线的成员
     */
    public List<Member> getProductMissingList() {
        // Null means no group, info, members or online list, or at least as many online ids as
        // members; that size check comes first, even if some of those ids are not members.
        // Otherwise it returns the members whose id is absent: members A, B, C with online [A, B]
        // give [C].
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group == null) return null;
        GroupInfo group_info = group.getGroup_info();
        if (group_info == null) return null;
        ArrayList<Member> members = group_info.getMembers();
        if (members == null) return null;
        int memberSize = members.size();
        if (memberSize <= 0) return null;
        List<String> online_devices = group.getOnline_devices();
        if (online_devices == null || online_devices.size() >= memberSize) return null;

        List<Member> result = new ArrayList<>();
        for (Member m : members) {
            if (online_devices.contains(m.getId())) continue;
            result.add(m);
        }
        return result;
    }

    /**
     * Returns every member's device name in member order, duplicates kept, or null rather than an
     * empty list when there are no members.
     */
    public List<String> getModelList() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group == null) return null;
        GroupInfo group_info = group.getGroup_info();
        if (group_info == null) return null;
        ArrayList<Member> members = group_info.getMembers();
        if (members == null) return null;
        if (members.size() <= 0) return null;
        List<String> result = new ArrayList<>();
        for (Member m : members) {
            result.add(m.getDevice_name());
        }
        return result;
    }

    /**
     * No group record, the single mode (ignoring case) or missing group info all count as single,
     * so a device unknown to the offline handler is single.
     */
    public boolean isSingle() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        return group == null || HttpGroupInfo.GroupType.Single.getType().equalsIgnoreCase(group.getGroup_mode()) || group.getGroup_info() == null;
    }

    /**
     * Null at any missing level; callers compare a constant against it with equalsIgnoreCase, so
     * null just gives false.
     */
    private String getGroupType() {
        HttpGroupInfo group = OfflineDeviceHandler.get().getGroup(getDeviceCrc());
        if (group == null) return null;
        GroupInfo group_info = group.getGroup_info();
        if (group_info == null) return null;
        Group g = group_info.getGroup();
        if (g == null) return null;
        return g.getType();
    }

    public boolean isMultiChannel() {
        return isGroup() && Group.Type.multichannel.getType().equalsIgnoreCase(getGroupType());
    }

    /**
     * Unlike isMultiChannel, this checks only the group type and not the group mode.
     */
    public boolean isPartyMode() {
        return Group.Type.partymode.getType().equalsIgnoreCase(getGroupType());
    }

    public String getSortInfo() {
        return "[ crc = " + getDeviceCrc() + " " + isDeviceOnline + " time:" + onlineTimeMillis + "]";
    }

    /**
     * Without a Wi-Fi device it shows CRC, online flag and online time; with one it shows IP, WLAN
     * MAC and CRC.
     */
    public String getInfo() {
        if (getWifiDevice() == null) {
            return "[" + getDeviceCrc() + " " + isDeviceOnline + " time:" + onlineTimeMillis + "]";
        }
        return "[" + getWifiDevice().IP + "  " + getWlanMac() + "  " + getDeviceCrc() + "]";
    }

    /**
     * Needs a Wi-Fi device whose info map holds support_multichannel as a Boolean true; the value
     * is cast to Boolean.
     */
    public boolean supportMultiChannel() {
        return wifiDevice != null &&
                wifiDevice.deviceInfoDictionary != null &&
                wifiDevice.deviceInfoDictionary.get("support_multichannel") != null &&
                ((Boolean) wifiDevice.deviceInfoDictionary.get("support_multichannel"));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AuthDevice that = (AuthDevice) obj;
        // A device with an empty or null CRC equals only itself, even against another device with
        // no CRC; otherwise the derived CRCs must match exactly.
        return TextUtils.isEmpty(getDeviceCrc()) ? false : getDeviceCrc().equals(that.getDeviceCrc());
    }

    @Override
    public int hashCode() {
        // Uses the same derived CRC as equals, so replacing a link while the device sits in a
        // hash-based collection changes its hash.
        return Objects.hash(getDeviceCrc());
    }

    @Override
    public String toString() {
        // Prints raw fields, so deviceCrc and deviceType here can differ from what getDeviceCrc
        // and getDeviceType return.
        return "AuthDevice{" +
                "deviceCrc='" + deviceCrc + '\'' +
                ", wifiDevice=" + wifiDevice +
                ", bleDevice=" + bleDevice +
                ", deviceType=" + deviceType +
                ", status=" + status +
                ", isWifiDeviceAuth=" + isWifiDeviceAuth +
                ", p2pMac='" + p2pMac + '\'' +
                ", wlanMac='" + wlanMac + '\'' +
                ", isDeviceOnline=" + isDeviceOnline +
                ", batteryItemList=" + batteryItemList +
                ", onlineTimeMillis=" + onlineTimeMillis +
                '}';
    }

    public HBBluetoothDevice getBleDevice() {
        return bleDevice;
    }

    public JBLSmartConfigItem getJblSmartConfigItem() {
        return jblSmartConfigItem;
    }

    public long getOnlineTimeMillis() {
        return onlineTimeMillis;
    }

    public String getP2pMac() {
        return p2pMac;
    }


    public Status getStatus() {
        return status;
    }

    public DeviceItem getWifiDevice() {
        return wifiDevice;
    }

    public String getWlanMac() {
        // Wi-Fi devices need a non-null devStatus, since the MAC is read from it.
        if (getDeviceType() == DeviceType.Wifi) {
            return getWifiDevice().devStatus.mac;
        }
        return wlanMac;
    }

    public boolean isDeviceOnline() {
        return isDeviceOnline;
    }

    public boolean isName_editable() {
        return name_editable;
    }

    /**
     * Read by getDeviceCrc only when no BLE device is set and the Wi-Fi device yields no BT_MAC.
     */
    public void setDeviceCrc(String deviceCrc) {
        this.deviceCrc = deviceCrc;
    }

    public void setDeviceOnline(boolean deviceOnline) {
        isDeviceOnline = deviceOnline;
    }

    public void setJblSmartConfigItem(JBLSmartConfigItem jblSmartConfigItem) {
        this.jblSmartConfigItem = jblSmartConfigItem;
    }

    public void setOnlineTimeMillis(long onlineTimeMillis) {
        this.onlineTimeMillis = onlineTimeMillis;
    }

    public void setP2pMac(String p2pMac) {
        this.p2pMac = p2pMac;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Setting this does not change the type while a BLE device is set, since BLE takes precedence.
     */
    public void setWifiDevice(DeviceItem wifiDevice) {
        this.wifiDevice = wifiDevice;
    }

    public void setWifiDeviceAuth(boolean wifiDeviceAuth) {
        isWifiDeviceAuth = wifiDeviceAuth;
    }

    /**
     * Public, and also written by setWifiDeviceAuth; within this class it is read only by
     * toString.
     */
    public boolean isWifiDeviceAuth;

}
