/*
 * Group status reported by a device: error code, p2p mac, group_mode, the ids of online devices
 * and the GroupInfo. Member ids are turned into macs through OfflineDeviceHandler and matched
 * against DeviceItem lists. This finds the master (the member whose id equals the group id) and
 * the other members. The crc helpers split members the same way but return crc strings. isSingle,
 * isGrouped and isBeforeGroup classify the state from group_mode or from the online count.
 */
package com.quavorio.hkone.model;

import android.text.TextUtils;
import android.util.Log;

import com.quavorio.hkone.HarmanDeviceManager;
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class HttpGroupInfo implements Serializable {
    private static final long serialVersionUID = 2849776827445237233L;

    /**
     * Wire strings that group_mode is compared against. isSingle and isGrouped compare ignoring
     * case; getDeviceItem compares Single exactly.
     */
    public static enum GroupType {
        Single("single"), BeforeGroup("before_group"), Group("group");
        private String type;

        GroupType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private String error_code;
    private String p2p_mac;
    private String group_mode;
    private List<String> online_devices;
    private GroupInfo group_info;

    /**
     * Shared by getMaster and getSalverList. Returns an empty list, never null, for missing input,
     * single mode, or a null group id. With isMaster, the group-id member's mac selects every
     * device with that mac, ignoring case. Otherwise each other member's mac picks its first
     * matching device, in member order, and members with no mac or no device are dropped.
     */
    private List<DeviceItem> getDeviceItem(List<DeviceItem> devices, boolean isMaster) {
        if (devices == null || devices.size() == 0) return Collections.emptyList();
        if (group_info == null || GroupType.Single.getType().equals(group_mode)) {
            return Collections.emptyList();
        }
        if (group_info.getGroup() == null || group_info.getMembers() == null || group_info.getMembers().size() == 0) {
            return Collections.emptyList();
        }
        String groupId = group_info.getGroup().getId();
        if (groupId == null) return Collections.emptyList();
        List<Member> members = group_info.getMembers();
        if (isMaster) {
            // Uses only the first group-id member that has a known mac; if none has one, there is
            // no master.
            Optional<String> optional = members.stream().filter(m -> groupId.equals(m.getId())).map(t -> OfflineDeviceHandler.get().getMac(t.getId())).filter(o -> Objects.nonNull(o)).findFirst();
            if (!optional.isPresent()) return Collections.emptyList();
            return devices.stream().filter(d -> optional.get().equalsIgnoreCase(d.devStatus.mac)).collect(Collectors.toList());
        } else {
            return group_info.getMembers().stream()
                    .filter(m -> !groupId.equals(m.getId()))
                    .map(m -> OfflineDeviceHandler.get().getMac(m.getId()))
                    .filter(o -> Objects.nonNull(o)).collect(Collectors.toList())
                    .stream()
                    .map(mac -> {
                        // findFirst means that when several devices share a mac, each member
                        // contributes one device.
                        Optional<DeviceItem> optional = devices.stream().filter(d -> d.devStatus.mac.equalsIgnoreCase(mac)).findFirst();
                        return optional.isPresent() ? optional.get() : null;
                    })
                    .filter(o -> Objects.nonNull(o))
                    .collect(Collectors.toList());
        }
    }

    /**
     * Returns the first device from the isMaster lookup, or null when nothing matched.
     */
    public DeviceItem getMaster(List<DeviceItem> devices) {
        List<DeviceItem> masters = getDeviceItem(devices, true);
        Log.d("HttpGroupInfo", masters.toString());
        return masters.size() > 0 ? masters.get(0) : null;
    }

    /**
     * Never null; the list is empty when there is nothing to match.
     */
    public List<DeviceItem> getSalverList(List<DeviceItem> devices) {
        List<DeviceItem> salvers = getDeviceItem(devices, false);
        Log.d("HttpGroupInfo", salvers.toString());
        return salvers;
    }

    /**
     * If online_devices is null or empty, the first member is reported as offline. Otherwise
     * returns the first member whose id is not in online_devices (an exact, case-sensitive match),
     * or null when every member is online.
     */
    public Member getOfflineMember() {
        if (group_info == null || group_info.getMembers() == null || group_info.getMembers().size() == 0) {
            Log.d("GroupInfo", "member list is empty");
            return null;
        }
        if (online_devices == null || online_devices.size() == 0) {
            Log.d("GroupInfo", "online list is empty");
            return group_info.getMembers().get(0);
        }
        return (Member) group_info.getMembers().stream()
                .filter(s -> !online_devices.contains(s.getId()))
                .filter(o -> Objects.nonNull(o))
                .findFirst()
                .orElse(null);
    }

    /**
     * Returns the crc of each member except the group-id member, in member order; null crc values
     * are kept. Returns null when group data is missing or the group id is empty.
     */
    public List<String> getGcCrc() {
        if (group_info == null || group_info.getGroup() == null || group_info.getMembers() == null || group_info.getMembers().size() == 0) {
            return null;
        }
        String groupId = group_info.getGroup().getId();
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return group_info.getMembers().stream().filter(m -> !groupId.equals(m.getId())).map(m -> m.getCrc()).collect(Collectors.toList());
    }

    /**
     * For each non-empty crc from getGcCrc, adds the uuid of every WAUpnpDeviceManager device
     * whose HarmanDeviceManager crc matches, ignoring case. A crc matching several devices adds
     * several uuids. Returns null, not an empty list, when there are no crcs.
     */
    public List<String> getGcUuids() {
        List<String> crcList = getGcCrc();
        if (crcList == null || crcList.isEmpty()) return null;
        List<String> uuids = new ArrayList<>();
        for (String crc : crcList) {
            for (DeviceItem item : WAUpnpDeviceManager.me().getAllDevices()) {
                if (!TextUtils.isEmpty(crc) && crc.equalsIgnoreCase(HarmanDeviceManager.getInstance().getCrc(item))) {
                    uuids.add(item.uuid);
                }
            }
        }
        return uuids;
    }

    /**
     * Like getGcCrc, but keeps only members whose id appears in online_devices. A null
     * online_devices gives null; an empty one gives an empty list.
     */
    public List<String> getOnlineGcCrc() {
        if (group_info == null || group_info.getGroup() == null || group_info.getMembers() == null || group_info.getMembers().size() == 0 || online_devices == null) {
            return null;
        }
        String groupId = group_info.getGroup().getId();
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return group_info.getMembers().stream()
                .filter(m -> !groupId.equals(m.getId()) && online_devices.contains(m.getId()))
                .map(m -> m.getCrc())
                .collect(Collectors.toList());
    }

    /**
     * Returns the crc of the first member whose id equals the group id exactly, or null.
     */
    public String getGoCrc() {
        if (group_info == null || group_info.getGroup() == null || group_info.getMembers() == null || group_info.getMembers().size() == 0) {
            return null;
        }
        String groupId = group_info.getGroup().getId();
        if (TextUtils.isEmpty(groupId)) return null;
        return group_info.getMembers().stream().filter(m -> groupId.equals(m.getId())).findFirst().map(m -> m.getCrc()).orElse(null);
    }

    public boolean isSingle() {
        return GroupType.Single.getType().equalsIgnoreCase(getGroup_mode());
    }

    public boolean isGrouped() {
        return GroupType.Group.getType().equalsIgnoreCase(getGroup_mode());
    }

    /**
     * 是否是组成之前
     */
    public boolean isBeforeGroup() {
        // Ignores group_mode and compares counts only. Example: 3 members with 2 online ids gives
        // true; 3 with 3 gives false. A null online list gives true, while a missing or empty
        // member list gives false.
        GroupInfo groupInfo = getGroup_info();
        if (groupInfo == null) {
            return false;
        }
        ArrayList<Member> members = groupInfo.getMembers();
        if (members == null) {
            return false;
        }
        int size = members.size();
        if (size <= 0) {
            return false;
        }
        List<String> onlineDevices = getOnline_devices();
        if (onlineDevices == null || onlineDevices.size() < size) {
            return true;
        }
        return false;
    }

    public String getGroupName() {
        GroupInfo info = getGroup_info();
        if (info != null) {
            Group group = info.getGroup();
            if (group != null) {
                return group.getName();
            }
        }
        return null;
    }

    /**
     * Unlike the other crc helpers, includes the group-id member and returns an empty list instead
     * of null when group data is missing.
     */
    public List<String> getMemberCrcList() {
        if (group_info == null || group_info.getGroup() == null || group_info.getMembers() == null || group_info.getMembers().size() == 0) {
            return new ArrayList<>();
        }
        return group_info.getMembers().stream().map(m -> m.getCrc()).collect(Collectors.toList());
    }

    @Override
    public String toString() {
        return "HttpGroupInfo{" +
                "error_code='" + error_code + '\'' +
                ", p2p_mac='" + p2p_mac + '\'' +
                ", group_mode='" + group_mode + '\'' +
                ", online_devices=" + online_devices +
                ", group_info=" + group_info +
                '}';
    }

    public String getError_code() {
        return error_code;
    }

    public GroupInfo getGroup_info() {
        return group_info;
    }

    public String getGroup_mode() {
        return group_mode;
    }

    public List<String> getOnline_devices() {
        return online_devices;
    }

    public String getP2p_mac() {
        return p2p_mac;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setGroup_info(GroupInfo group_info) {
        this.group_info = group_info;
    }

    public void setGroup_mode(String group_mode) {
        this.group_mode = group_mode;
    }

    public void setOnline_devices(List<String> online_devices) {
        this.online_devices = online_devices;
    }

    public void setP2p_mac(String p2p_mac) {
        this.p2p_mac = p2p_mac;
    }


}
