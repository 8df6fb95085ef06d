/*
 * Describes one speaker group: a Group header, a disabled flag and a list of Member entries. The
 * member whose id equals the group id is the primary; the others form the GC list. Left and right
 * lookups scan each member's channel strings and fall back to list position. getMemberIdByChannel
 * matches a member by its exact channel set. Lookups return null when the group or the member list
 * is missing.
 */
package com.quavorio.hkone.model;

import android.text.TextUtils;
import android.util.Log;

import com.quavorio.bar.app.R;
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupInfo implements Serializable {
    private static final long serialVersionUID = -8284027522072618506L;
    private boolean disabled;
    private Group group;
    private ArrayList<Member> members;

    public String getChannelText(Member member) {
        return members.size() == 2 ? member.getChannelText() : member.getChannelText();
    }

    /**
     * Expects members to be set and each member to have an id. It compares ids ignoring case,
     * returns the first hit, and returns null if nothing matches.
     */
    public Member findMemberById(String data) {
        for (Member member : members) {
            if (member.getId().equalsIgnoreCase(data)) {
                return member;
            }
        }
        return null;
    }

    private String channelToString(String channel) {
        return (Member.Channel.Left.getChannel().equals(channel)) ? WAApplication.me.getString(R.string.left_str) : WAApplication.me.getString(R.string.right_str);
    }

    /**
     * Returns the member whose id equals the group id, ignoring case. Returns null when there is
     * no group, no members, or no match.
     */
    public Member getPrimaryMember() {
        if (group == null) {
            return null;
        }
        String groupId = group.getId();
        if (members != null && !members.isEmpty()) {
            for (Member member : members) {
                if (member.getId().equalsIgnoreCase(groupId)) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Returns every member whose id differs from the group id, ignoring case; for example, group
     * id "A" with members A, B, C gives [B, C]. Returns null when there is no group or no members,
     * or when members exist but the group id is empty.
     */
    public List<Member> getGCList() {
        if (group == null) {
            return null;
        }
        List<Member> gcList = null;
        if (members != null && !members.isEmpty()) {
            String groupId = group.getId();
            if (TextUtils.isEmpty(groupId)) {
                return null;
            }
            gcList = new ArrayList<>();
            for (Member member : members) {
                if (!groupId.equalsIgnoreCase(member.getId())) {
                    gcList.add(member);
                }
            }
        }
        return gcList;
    }

    /**
     * Returns the first member whose channel list contains "front_left", skipping members with a
     * null list. With no match it falls back to the first member, so any non-empty group always
     * yields a left member.
     */
    public Member getLeftMember() {
        if (members == null || members.size() == 0) {
            Log.d("GroupInfo", "member list is empty");
            return null;
        }
        for (Member member : members) {
            if (member.getChannel() == null) {
                continue;
            }
            if (member.getChannel().contains(Member.Channel.Left.getChannel())) {
                return member;
            }

        }
        return members.get(0);
    }

    /**
     * Mirrors getLeftMember for "front_right". The fallback is the second member, and only when
     * there are at least two, so a one-member group with no right channel gets null.
     */
    public Member getRightMember() {
        if (members == null || members.size() == 0) {
            Log.d("GroupInfo", "member list is empty");
            return null;
        }
        for (Member member : members) {
            if (member.getChannel() == null) {
                continue;
            }
            if (member.getChannel().contains(Member.Channel.Right.getChannel())) {
                return member;
            }
        }
        return members.size() >= 2 ? members.get(1) : null;
    }

    /**
     * Maps each member id to a mac through OfflineDeviceHandler. Returns the first member whose
     * mac matches, ignoring case, a device that WAUpnpDeviceManager lists with bOfflineDevice set.
     * Returns null if either list is empty or nothing matches.
     */
    @Deprecated
    public Member getOfflineMember() {
        if (members == null || members.size() == 0) {
            Log.d("GroupInfo", "member list is empty");
            return null;
        }
        List<DeviceItem> devices = WAUpnpDeviceManager.me().getAllDevices();
        if (devices == null || devices.size() == 0) {
            Log.d("GroupInfo", "on line device list empty");
            return null;
        }
        return (Member) members.stream().filter(s -> {
            String mac = OfflineDeviceHandler.get().getMac(s.getId());
            return devices.stream().filter(r -> r.devStatus.mac.equalsIgnoreCase(mac) && r.bOfflineDevice).findFirst().isPresent();
        }).findFirst().orElse(null);
    }

    @Override
    public String toString() {
        return "GroupInfo{" +
                "disabled=" + disabled +
                ", group=" + group +
                ", members=" + members +
                '}';
    }

    /**
     * Returns the id of the first member whose channel list holds the same strings as channels, in
     * any order; for example, [front_left, center] matches a member with [center, front_left].
     * Returns null on null or empty input, or when nothing matches.
     */
    public String getMemberIdByChannel(List<String> channels) {
        if (members == null || members.isEmpty() || channels == null || channels.isEmpty()) {
            return null;
        }
        for (Member member : members) {
            if (isSameChannel(channels, member.getChannel())) {
                return member.getId();
            }
        }
        return null;
    }

    /**
     * containsAll in both directions compares the lists as sets, so order and duplicates are
     * ignored: [a, a, b] matches [b, a].
     */
    private boolean isSameChannel(List<String> sourceChannels, List<String> targetChannels) {
        return sourceChannels.containsAll(targetChannels) && targetChannels.containsAll(sourceChannels);
    }

    public Group getGroup() {
        return group;
    }

    public ArrayList<Member> getMembers() {
        return members;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public void setMembers(ArrayList<Member> members) {
        this.members = members;
    }
}
