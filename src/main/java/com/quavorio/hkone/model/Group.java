package com.quavorio.hkone.model;

import java.io.Serializable;

/**
 * The group record of a cast group: its ids, type, P2P MAC and display name.
 */
public class Group implements Serializable {

    /**
     * Wire values of type. Compare against getType(), not the enum name.
     */
    public static enum Type {
        multichannel("multichannel"), partymode("partymode");
        private String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private String group_id;
    private String id;
    private String type;
    private String p2p_mac;
    private String name;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getP2p_mac() {
        return p2p_mac;
    }

    public void setP2p_mac(String p2p_mac) {
        this.p2p_mac = p2p_mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
