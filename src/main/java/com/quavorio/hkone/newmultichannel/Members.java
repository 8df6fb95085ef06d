/*
 * Serializable description of one group member, holding its identity, naming, color, release date,
 * serial, MAC and firmware fields, all set through plain setters. getVersion builds a display
 * string from the two firmware fields, and getSupportUrl resolves the member's support link from
 * app configuration keyed by device_name.
 */
package com.quavorio.hkone.newmultichannel;

import android.text.TextUtils;

import com.ralteto.one.configuration.AppConfigurationUtils;

import java.io.Serializable;

public class Members implements Serializable {

    private static final long serialVersionUID = -535912429450998783L;

    private int color_id;
    private String device_name;
    private String friendly_name;
    private String id;
    private String release_date;
    private String serial_number;
    private String mac;
    private String version;
    private String one_os_ver;

    public String getVersion() {
        // When one_os_ver is null or empty, the plain version is returned as is. Otherwise both
        // are combined: one_os_ver "2.1" and version "1.0" give "OneOS 2.1 (1.0)". A null version
        // appears as the text "null", because StringBuffer.append writes it that way.
        if (TextUtils.isEmpty(one_os_ver)) {
            return version;
        }
        return new StringBuffer("OneOS ").append(one_os_ver).append(" (").append(version).append(")").toString();
    }


    public String getSupportUrl() {
        // Looks up the model configuration by device_name, then follows it to its URL set and on
        // to the support URL. Each intermediate result is dereferenced directly, so every step of
        // the chain has to yield an object.
        return AppConfigurationUtils.INSTANCE.getModelConfigByModelName(getDevice_name()).getUrls().getUrlSupport();
    }

    @Override
    public String toString() {
        return "Members{" +
                "color_id=" + color_id +
                ", device_name='" + device_name + '\'' +
                ", friendly_name='" + friendly_name + '\'' +
                ", id='" + id + '\'' +
                ", release_date='" + release_date + '\'' +
                ", serial_number='" + serial_number + '\'' +
                ", mac='" + mac + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    public int getColor_id() {
        return color_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getOne_os_ver() {
        return one_os_ver;
    }

    public String getRelease_date() {
        return release_date;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setFriendly_name(String friendly_name) {
        this.friendly_name = friendly_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setOne_os_ver(String one_os_ver) {
        this.one_os_ver = one_os_ver;
    }

    public void setRelease_date(String release_date) {
        this.release_date = release_date;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
