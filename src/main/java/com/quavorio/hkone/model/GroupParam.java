/*
 * Pairs a password with a GroupInfo using plain getters and setters. Neither value is checked.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

public class GroupParam implements Serializable {

    private static final long serialVersionUID = 6661156658539663462L;
    private String password;
    private GroupInfo group_info;

    public GroupInfo getGroup_info() {
        return group_info;
    }

    public String getPassword() {
        return password;
    }

    public void setGroup_info(GroupInfo group_info) {
        this.group_info = group_info;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
