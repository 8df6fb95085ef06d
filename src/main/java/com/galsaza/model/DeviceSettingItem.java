/*
 * Describes one row of a device settings screen: title, content and hint text, visibility and
 * enabled flags, and an option type taken from the OPTION constants that tells which setting the
 * row stands for.
 */
package com.galsaza.model;

public class DeviceSettingItem {

    public static final byte OPTION_NONE = -1;
    /*****************************************Basic Info*****************************************/
    public static final byte OPTION_DEVICE_NAME = 0;
    public static final byte OPTION_SSID = 1;
    public static final byte OPTION_HARDWARE_VER = 2;
    public static final byte OPTION_FIREWARE_VER = 3;
    public static final byte OPTION_SERIALNUM = 23;
    public static final byte OPTION_VERION = 22;
    public static final byte OPTION_UUID = 4;
    public static final byte OPTION_LOC_IP = 5;//我的LOC ip
    public static final byte OPTION_INTERNET_IP = 6;//Internet ip
    public static final byte OPTION_TIME = 7;
    public static final byte OPTION_ROUTER = 8;
    public static final byte OPTION_LAN = 9;
    /*****************************************Basic Info*****************************************/

    public static final byte OPTION_PASSWORD = 10;
    public static final byte OPTION_REFACTORY = 11;//重新
    public static final byte OPTION_MAC = 12;//wifi
    public static final byte OPTION_STRENGTH = 13;//wifi
    public static final byte OPTION_HIDDEN_SSID = 14;
    public static final byte OPTION_HIDDEN_SSID_NEW = 15;
    public static final byte OPTION_ALEXALANGUAGE = 16;
    public static final byte OPTION_ZIPCODE = 17;
    public static final byte OPTION_AUTO_PLAY = 18;
    public static final byte OPTION_SILENCE_UPGRADE_BUTTON = 19;
    public static final byte OPTION_SILENCE_UPGRADE_SETTING = 20;
    public static final byte OPTION_PASSWORD_OLD = 21;
    public static final byte OPTION_DNSCONFIG = 24;
    public String strName = "";
    public String strContent = "";
    public String HintContent = "";
    public boolean bVisible = false;
    public boolean bEnable = true;

    /**
     * Holds one of the OPTION byte codes widened to int; OPTION_NONE (-1) marks a row that is not
     * tied to any setting. The codes are not in display order: serial number is 23 and version is
     * 22, both listed among the basic info codes 0 to 9.
     */
    public int option_Type = OPTION_NONE;

    //开关或者箭头状态
    public int iMoreStatus = 0;

    public String ssid;		//wifi name
    public String SSIDStrategy;
}
