/*
 * Describes one row of a settings list: a title, a description, enabled, checked and visible
 * flags, a country string, a row kind and an id naming the setting it controls. A new item is
 * enabled, visible and unchecked, with kind TYPE_LAN, id ID_LAN and empty strings. Callers
 * therefore set only the fields that differ from these defaults.
 */
package com.galsaza.model.alexa;

import java.io.Serializable;

public class AlexaSettingItem implements Serializable {

    public static final int TYPE_LAN = 1;

    public static final int TYPE_OTHER = 2;

    private String title = "";

    private String desc = "";

    private boolean inEnable = true;

    /**
     * A plain int; setType stores any value, not only TYPE_LAN or TYPE_OTHER.
     */
    private int type = TYPE_LAN ;

    private boolean inChecked = false ;

    private boolean bVisible = true;

    private String country = "";

    /**
     * Defaults to ID_LAN, so a row whose id is never set is treated as the language row by
     * anything that switches on getId.
     */
    private SETTINGITEM_ID id = SETTINGITEM_ID.ID_LAN;

    /**
     * Ids that tell apart the rows a settings screen can show; the order of the constants fixes
     * their ordinal values.
     */
    public enum SETTINGITEM_ID {
        ID_LAN,
        ID_REQUEST_SOUND,
        ID_VOICE_CONTROL,
        ID_ENABLE_SKILL,
        ID_DEVICE_LIST,
        ID_ALEXA_ENABLE_BETA,
        ID_SOFT_MUTE
    }

    public String getCountry() {
        return country;
    }

    public String getDesc() {
        return desc;
    }

    public SETTINGITEM_ID getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isInChecked() {
        return inChecked;
    }

    public boolean isInEnable() {
        return inEnable;
    }

    public boolean isbVisible() {
        return bVisible;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(SETTINGITEM_ID id) {
        this.id = id;
    }

    public void setInChecked(boolean inChecked) {
        this.inChecked = inChecked;
    }

    public void setInEnable(boolean inEnable) {
        this.inEnable = inEnable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setbVisible(boolean bVisible) {
        this.bVisible = bVisible;
    }
}
