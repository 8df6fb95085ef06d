/*
 * Serializable holder for a group's error code, member list and battery list, filled through its
 * setters. findBatteryById and findMemberById each scan their list in order and return the first
 * entry whose id equals the given id ignoring case. They return null when the id is null or empty,
 * when the list is null or empty, or when nothing matches.
 */
package com.quavorio.hkone.newmultichannel;

import android.text.TextUtils;

import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem;

import java.io.Serializable;
import java.util.List;

public class GroupParameter implements Serializable {

    private String error_code;
    private List<Members> members;
    private List<JBLBatteryItem> battery;

    private static final long serialVersionUID = -5303451299671969405L;

    public JBLBatteryItem findBatteryById (String id) {
        if (! TextUtils.isEmpty(id) &&
                battery != null &&
                ! battery.isEmpty() ) {
            for(JBLBatteryItem one : battery) {
                // The comparison is called on the non-empty id, so an item whose getId returns
                // null simply fails to match. With ids "A1" and "a1" both in the list, looking up
                // "a1" returns the earlier one.
                if (id.equalsIgnoreCase(one.getId()) ) {
                    return one;
                }
            }
        }
        return null;
    }

    public Members findMemberById (String id) {
        if (! TextUtils.isEmpty(id) &&
                members != null &&
                ! members.isEmpty() ) {
            for(Members one : members) {
                if (id.equalsIgnoreCase(one.getId()) ) {
                    return one;
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "GroupParameter{" +
                "members=" + members +
                ", error_code='" + error_code + '\'' +
                ", battery=" + battery +
                '}';
    }

    public List<JBLBatteryItem> getBattery() {
        return battery;
    }

    public String getError_code() {
        return error_code;
    }

    public List<Members> getMembers() {
        return members;
    }

    public void setBattery(List<JBLBatteryItem> battery) {
        this.battery = battery;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setMembers(List<Members> members) {
        this.members = members;
    }
}
