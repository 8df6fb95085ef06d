/*
 * Holds one device's reported settings and capabilities, built from the device's JSON status text
 * by the static factory withJsonConvert. The factory starts from a fully defaulted instance and
 * copies each known key into a public field, often renaming it, decoding hex or choosing between
 * two keys. Some fields keep their constructor default when a key is absent; others are reset by
 * the parser. The remaining instance methods derive feature flags from those fields. The internet
 * state is private so that setInternet can tell the side menu when the current device's value
 * changes. The nested static classes only match project-name strings against fixed constants.
 */
package com.galsaza.model;

import android.text.TextUtils;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menubar.MenuBarConstantsImpl;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.utils.AesCBC;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a primitive, a String or a boxed number, so default Java serialization covers the
 * whole object.
 */
public class DeviceProperty implements Serializable {
    public static final String DEV_STATE_OTA = "ota";
    public String bssid;
    public String mac;
    public int max_volume;
    /**
     * Starts at -1, which isInternetAccessed treats as no access; withJsonConvert writes 0 instead
     * when the key is missing. It is private so that setInternet can compare old and new values.
     */
    private int internet = -1;
    public String language;
    public String DeviceName;
    public String time;
    public String NewVer;
    public String project;
    public String name_ver;
    public boolean bChecked;
    public String wmrm_version;
    public int languages;
    public int streams;
    public int streamAll;
    /**
     * Filled only when streams_all is present: the mask in binary with its characters reversed, so
     * index i holds bit i.
     */
    public String streamAllStr;
    public int plm_support;
    /**
     * Both start at -100, and the parser overwrites them only when their keys exist, so -100 means
     * the device never reported them.
     */
    public int capability;
    public int cap1;
    public String rssi;
    public int external;
    /**
     * After parsing, holds the reported count plus one, with 0 or a missing key first treated as
     * 6.
     */
    public int preset_key;
    public String upnp_version;
    public String upnp_uuid;
    /**
     * Null until withJsonConvert runs; it then holds the parsed port, or 0 when the key is
     * missing.
     */
    public Integer uart_pass_port;
    public Integer communication_port;
    public boolean iscommunication;
    public String alexa_ver;
    public String iheartradio_new;
    public String tidal_version;
    public String service_version;
    public String new_tunein_preset_and_alarm;
    public String new_iheart_podcast;
    public String tvs_ver;
    public String dueros_ver;
    public String region;
    public String auth;
    public String encry;
    public String date;
    public String silenceUpgradeTime;
    public String deviceSN;
    public float tz;
    public String mqtt_support;
    public int privacy_mode;
    public boolean bHasgc4aVer;
    public String gc4aVer;
    public String dev_state;
    public int prompt_status;
    public int indicator_light;
    public int eq_sync;
    public String hm_sn;
    public String alexa_beta_enable;
    public String set_dns_enable;
    public String EQ_support;
    public String HiFiSRC_version;
    public String wlanFreq;
    public String wlanDataRate;
    public String wlanSnr;
    public String wlanNoise;
    public int doorMode;
    public String deviceStatus;
    public String ota_interface_ver;
    public int volum_control;
    public String wifiMode;
    /**
     * Null when the TimeZone key is absent, unlike tz, which falls back to 0.
     */
    public Double timeZone;
    public int lbc_support;
    public String mcu_ver;
    public String mcu_ver_new;
    public String release;
    public String gc4aRelease;
    public String firmware;
    public String hardware;
    /**
     * -1 marks that the device sent no update_check_count.
     */
    public int update_check_count;
    public String VersionUpdate;
    public String ssid;
    public String securemode;
    public String SSIDStrategy;
    public String hideSSID;
    public String uuid;
    public String eth2;
    public int netstat;
    public String apcli0;
    public String psk;
    public String essid;
    public String alexaLanguage;
    public String zipcode;
    public String WifiChannel;
    public String eth0;
    public String ETH_MAC;
    public String build;
    public String tz_info_ver;
    public int expired;
    public String security;
    public String security_version;
    public String security_capabilities;
    public boolean isSecurity3;
    public int group;
    public String GroupName;
    public String master_uuid;
    /**
     * Read from the group_prefer key; nothing shown reads it back.
     */
    private int group_prefer;
    public String usb;
    private boolean cancelClick;


    /**
     * Gives almost every String field a non-null value, so callers such as isA98 or hasNewVersion
     * can call methods on them without null checks. The exceptions are tz_info_ver and timeZone,
     * which stay null until the matching key is parsed. withJsonConvert relies on these values for
     * keys it reads only when present, such as eth0, ETH_MAC, build, WifiChannel, capability and
     * cap1.
     */
    public DeviceProperty() {
        this.ssid = "";
        this.hideSSID = "";
        this.SSIDStrategy = "";
        this.hardware = "";
        this.firmware = "";
        this.uuid = "";
        this.eth2 = "";
        this.apcli0 = "";
        this.essid = "";
        this.alexaLanguage = "";
        this.zipcode = "";
        this.eth0 = "";
        this.ETH_MAC = "";
        this.wifiMode = "";
        this.ota_interface_ver = "";
        this.tz = 0;
        this.expired = 0;
        this.security = "";
        this.security_version = "";
        this.security_capabilities = "";
        this.isSecurity3 = false;
        this.netstat = 0;
        this.language = "";
        this.mac = "";
        this.build = "";
        this.release = "";
        this.gc4aRelease = "";
        this.usb = "";
        this.mcu_ver = "";
        this.mcu_ver_new = "";
        this.time = "";
        // securemode starts at "0", which makes the parser blank psk. The parser itself sets
        // securemode to "" when the key is missing.
        this.WifiChannel = "0";
        this.psk = "";
        this.securemode = "0";
        this.VersionUpdate = "0";
        this.update_check_count = -1;
        this.NewVer = "0.0.0";
        this.DeviceName = "";
        this.GroupName = "";
        this.project = "";
        this.name_ver = "";
        this.group_prefer = 0;
        this.master_uuid = "";
        this.bChecked = false;
        this.wmrm_version = "";
        this.languages = 0;
        // These -100 values last only for capability and cap1. The parser replaces streams and
        // plm_support with 0, and streamAll with -1, when their keys are missing.
        this.streams = -100;
        this.streamAll = -100;
        this.streamAllStr = "";
        this.plm_support = -100;
        this.capability = -100;
        this.cap1 = -100;
        this.rssi = "";
        this.bssid = "";
        this.external = 0;
        this.preset_key = 0;
        this.upnp_version = "0";
        this.upnp_uuid = "";
        this.uart_pass_port = null;
        this.communication_port = null;
        this.iscommunication = false;
        this.cancelClick = false;
        this.alexa_ver = "";
        this.iheartradio_new = "";
        this.tidal_version = "";
        this.service_version = "";
        this.new_tunein_preset_and_alarm = "";
        this.new_iheart_podcast = "";
        this.tvs_ver = "";
        this.dueros_ver = "";
        this.region = "";
        this.auth = "";
        this.encry = "";
        this.date = "";
        this.silenceUpgradeTime = "";
        this.deviceSN = "";
        this.mqtt_support = "";
        this.privacy_mode = 0;
        this.bHasgc4aVer = false;
        this.gc4aVer = "";
        this.dev_state = "";
        this.lbc_support = -1;
        timeZone = null;
        this.tz_info_ver = null;
        this.prompt_status = 0;
        this.indicator_light = 0;
        this.eq_sync = 0;
        this.max_volume = 100;
        this.volum_control = -1;
        this.hm_sn = "";
        this.alexa_beta_enable = "";
        this.set_dns_enable = "";
        this.EQ_support = "";
        this.HiFiSRC_version = "";
        this.wlanFreq = "";
        this.wlanDataRate = "";
        this.wlanSnr = "";
        this.wlanNoise = "";
        this.doorMode = 0;
        this.deviceStatus = "";
    }

    @Override
    public String toString() {
        // Logs a subset of the fields; psk and the port numbers are not included.
        return "DeviceProperty [ssid=" + ssid + ", hardware=" + hardware + ", firmware=" + firmware + ", uuid=" + uuid + ", eth2=" + eth2 + ", apcli0="
                + apcli0 + ", VersionUpdate=" + VersionUpdate + ", essid=" + essid + ", netstat=" + netstat + ", language=" + language + ",, NewVer" + NewVer + " build=" + build + ",release=" + release + "]";
    }

    /**
     * Synchronized on this instance. The side menu is told only when the value really changes and
     * this object belongs to the device currently selected in the application.
     */
    public synchronized void setInternet(int prop) {

        int old = internet;
        internet = prop;

        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        // A match on either the item's own uuid or its devStatus uuid counts as the current
        // device. A null uuid on this object skips the notification.
        if (deviceItem != null && uuid != null && (deviceItem.uuid.equals(uuid) || deviceItem.devStatus.uuid.equals(uuid))) {
            if (internet != old)
                MenuSlideInstaller.me().notifyInternetChanged();
        }
    }

    public boolean hasVersionControl() {

        // The comparison is by string, character by character: "1.0" and "2" give true, "0.9"
        // gives false, and "10" gives true because '0' sorts after '.'.
        String versionStr = service_version;
        if (TextUtils.isEmpty(versionStr)) {
            return false;
        }

        if (versionStr != null && versionStr.compareTo("1.0") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Always returns a new object, never null. A JSONException at any step is caught and printed,
     * and the object is returned with only the keys read so far filled; the rest keep constructor
     * defaults. A NumberFormatException from the port parsing or an index error from the psk key
     * is not caught and leaves the method.
     */
    public static DeviceProperty withJsonConvert(String json_device_property) {
        JSONObject jobj_device_property = null;
        DeviceProperty property = new DeviceProperty();
        // Must run before the two strip calls below, because those calls remove the very text
        // these lookups capture.
        String deviceName = getDeviceName(json_device_property);
        String groupName = getGroupName(json_device_property);
        // names are cut out of the raw text before parsing and restored afterwards
        json_device_property = dealWithDeviceName(json_device_property);
        json_device_property = dealWithGroupName(json_device_property);

        try {
            // If the whole text fails to parse, every field stays at its constructor default.
            jobj_device_property = new JSONObject(json_device_property);

            if (jobj_device_property.has("ssid"))
                property.ssid = jobj_device_property.getString("ssid");
            else
                property.ssid = "";

            if (jobj_device_property.has("hideSSID"))
                property.hideSSID = jobj_device_property.getString("hideSSID");
            else
                property.hideSSID = "";

            if (jobj_device_property.has("SSIDStrategy"))
                property.SSIDStrategy = jobj_device_property.getString("SSIDStrategy");
            else
                property.SSIDStrategy = "";

            if (jobj_device_property.has("hardware"))
                property.hardware = jobj_device_property.getString("hardware");
            else
                property.hardware = "";

            if (jobj_device_property.has("firmware"))
                property.firmware = jobj_device_property.getString("firmware");
            else
                property.firmware = "";

            // The raw Release text; it becomes release unchanged unless the gc4aVer branch
            // reformats it.
            String strrelease = "";
            if (jobj_device_property.has("Release"))
                strrelease = jobj_device_property.getString("Release");

            if (jobj_device_property.has("gc4aVer")) {
                property.gc4aVer = jobj_device_property.getString("gc4aVer");
                property.bHasgc4aVer = true;
                property.gc4aRelease = strrelease;
                try {
                    // Parses a date such as "Tue Mar 05 10:20:30 GMT ..." in US locale and
                    // rewrites it as eight digits year, month, day. The output formatter uses the
                    // phone's default locale and time zone. If parsing fails the trace is printed
                    // and release keeps the raw text, while gc4aRelease always keeps the raw text.
                    Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(strrelease);
                    strrelease = new SimpleDateFormat("yyyyMMdd").format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                property.bHasgc4aVer = false;
            }
            property.release = strrelease;

            // The FW_Release_version key replaces firmware only for devices that reported gc4aVer,
            // and only when it is non-empty.
            if (property.bHasgc4aVer && jobj_device_property.has("FW_Release_version")) {
                String FW_Release_version = jobj_device_property.getString("FW_Release_version");
                if (!TextUtils.isEmpty(FW_Release_version))
                    property.firmware = FW_Release_version;
            }

            if (jobj_device_property.has("uuid"))
                property.uuid = jobj_device_property.getString("uuid");
            else
                property.uuid = "";

            if (jobj_device_property.has("MAC"))
                property.mac = jobj_device_property.getString("MAC");
            else
                property.mac = "";

            if (jobj_device_property.has("eth2"))
                property.eth2 = jobj_device_property.getString("eth2");
            else
                property.eth2 = "";


            if (jobj_device_property.has("eth0"))
                property.eth0 = jobj_device_property.getString("eth0");

            if (jobj_device_property.has("apcli0"))
                property.apcli0 = jobj_device_property.getString("apcli0");
            else
                property.apcli0 = "";

            if (jobj_device_property.has("ETH_MAC"))
                property.ETH_MAC = jobj_device_property.getString("ETH_MAC");

            // essid arrives hex-encoded and is decoded through the GBK conversion helper.
            if (jobj_device_property.has("essid"))
                property.essid = ByteIntConverter.convertHex2GBK(jobj_device_property.getString("essid"));
            else
                property.essid = "";

            if (jobj_device_property.has("expired"))
                property.expired = jobj_device_property.getInt("expired");
            else
                property.expired = 0;

            // A missing key gives 0 here, not the constructor's -1, and bypasses setInternet, so
            // no menu notification is sent while parsing.
            if (jobj_device_property.has("internet"))
                property.internet = jobj_device_property.getInt("internet");
            else
                property.internet = 0;

            if (jobj_device_property.has("netstat"))
                property.netstat = jobj_device_property.getInt("netstat");
            else
                property.netstat = 0;

            String strSecurity = "";
            // The comparison ignores case. "https/3.0", "https/2.0" and "https" map to display
            // forms with a space, and any other value, or a missing key, gives "http".
            if (jobj_device_property.has("security")) {
                strSecurity = jobj_device_property.getString("security");
                if ("https/3.0".equalsIgnoreCase(strSecurity)) {
                    property.security = "https 3.0";
                } else if ("https/2.0".equalsIgnoreCase(strSecurity)) {
                    property.security = "https 2.0";
                } else if ("https".equalsIgnoreCase(strSecurity)) {
                    property.security = "https";
                } else
                    property.security = "http";
            } else {
                property.security = "http";
            }

            // A security_version of exactly "3.0" wins over whatever the security key produced.
            if (jobj_device_property.has("security_version") && TextUtils.equals("3.0", jobj_device_property.getString("security_version"))) {
                property.security = "https 3.0";
            }

            property.isSecurity3 = false;

            // security_capabilities holds JSON text that is parsed a second time. If that inner
            // text is not valid JSON, the outer catch ends parsing here.
            if (jobj_device_property.has("security_capabilities")) {
                property.security_capabilities = jobj_device_property.getString("security_capabilities");
                JSONObject job = new JSONObject(property.security_capabilities);
                String strver = "";

                if (job.has("aes_ver")) {
                    strver = job.getString("aes_ver");
                    // The test is a string comparison that must be strictly greater than "1.0":
                    // "1.0" gives false, while "1.1" and "2" give true.
                    if (strver.length() > 0 && strver.compareTo("1.0") > 0) {
                        property.isSecurity3 = true;
                    }
                }
            }

            if (jobj_device_property.has("language"))
                property.language = jobj_device_property.getString("language");
            else
                property.language = "";

            // The hex string is read as a long and cast to int, so only its low 32 bits are kept;
            // the same holds for streams, external, plm_support, capability and cap1.
            if (jobj_device_property.has("languages"))
                property.languages = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("languages"));
            else
                property.languages = 0;

            if (jobj_device_property.has("dev_state")) {
                property.dev_state = jobj_device_property.getString("dev_state");
            }

            if (jobj_device_property.has("build")) {
                property.build = jobj_device_property.getString("build");
            }

            if (jobj_device_property.has("WifiChannel"))
                property.WifiChannel = jobj_device_property.getString("WifiChannel");

            if (jobj_device_property.has("RSSI"))
                property.rssi = jobj_device_property.getString("RSSI");

            if (jobj_device_property.has("BSSID"))
                property.bssid = jobj_device_property.getString("BSSID");

            if (jobj_device_property.has("securemode")) {
                property.securemode = jobj_device_property.getString("securemode");
            } else {
                property.securemode = "";
            }

            // A missing securemode leaves "", which is not "0", so the psk key is still looked at.
            // Only the "https 2.0" mode stores psk encrypted; every other mode, including "https
            // 3.0", copies it as sent.
            if (property.securemode.equals("0")) {
                property.psk = "";
            } else if (jobj_device_property.has("psk")) {
                String item = jobj_device_property.getString("psk");
                if ("https 2.0".equalsIgnoreCase(property.security)) {
                    // The first 16 characters of uuid are the AES key, so a uuid shorter than 16
                    // throws StringIndexOutOfBoundsException out of the method. A failed
                    // decryption gives a null psk.
                    property.psk = convertPsk(item, property.uuid.substring(0, 16));
                } else {
                    property.psk = jobj_device_property.getString("psk");
                }
            } else {
                property.psk = "";
            }

            if (jobj_device_property.has("update_check_count"))
                property.update_check_count = jobj_device_property.getInt("update_check_count");
            else
                property.update_check_count = -1;

            if (jobj_device_property.has("VersionUpdate"))
                property.VersionUpdate = jobj_device_property.getString("VersionUpdate");
            else
                property.VersionUpdate = "";

            if (jobj_device_property.has("new_version"))
                property.NewVer = jobj_device_property.getString("new_version");
            else
                property.NewVer = "";

            // NewVer has priority over new_version. The else-if only blanks the field when neither
            // key exists, so a lone new_version value survives.
            if (jobj_device_property.has("NewVer"))
                property.NewVer = jobj_device_property.getString("NewVer");
            else if (!jobj_device_property.has("new_version"))
                property.NewVer = "";

            if (jobj_device_property.has("streams"))//streams,streams_all
                property.streams = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("streams"));
            else
                property.streams = 0;

            // If streams_all is missing, streamAll becomes -1 and streamAllStr stays "".
            if (jobj_device_property.has("streams_all")) {
                property.streamAll = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("streams_all"));
                // For example, 6 gives binary "110", reversed to "011", so charAt(0) is bit 0
                // ('0') and charAt(1) is bit 1 ('1'). A negative int is sign-extended to a
                // 64-character string.
                property.streamAllStr = new StringBuffer(Long.toBinaryString(property.streamAll)).reverse().toString();
            } else {
                property.streamAll = -1;
            }
            if (jobj_device_property.has("external"))
                property.external = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("external"));
            else
                property.external = 0;

            if (jobj_device_property.has("project"))
                property.project = jobj_device_property.getString("project");
            else
                property.project = "";

            // hm_product_name wins over project, in the same pattern as NewVer above.
            if (jobj_device_property.has("hm_product_name"))
                property.project = jobj_device_property.getString("hm_product_name");
            else if (!jobj_device_property.has("project"))
                property.project = "";

            if (jobj_device_property.has("hm_sn")) {
                property.hm_sn = jobj_device_property.getString("hm_sn");
            }


            // A reported 0 is treated like a missing key and becomes 6.
            if (jobj_device_property.has("preset_key")) {
                property.preset_key = jobj_device_property.getInt("preset_key");

                if (property.preset_key == 0)
                    property.preset_key = 6;
            } else {
                property.preset_key = 6;
            }

            // Runs on every path, so a reported 5 is stored as 6 and the default is stored as 7.
            property.preset_key++;

            if (jobj_device_property.has("upnp_version"))
                property.upnp_version = jobj_device_property.getString("upnp_version");
            else
                property.upnp_version = "0";

            if (jobj_device_property.has("upnp_uuid"))
                property.upnp_uuid = jobj_device_property.getString("upnp_uuid");
            else
                property.upnp_uuid = "";

            if (jobj_device_property.has("plm_support"))
                property.plm_support = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("plm_support"));
            else
                property.plm_support = 0;

            // The value is read as a string and parsed, so a non-numeric port throws
            // NumberFormatException, which the JSONException catch does not stop.
            if (jobj_device_property.has("uart_pass_port"))
                property.uart_pass_port = Integer.parseInt(jobj_device_property.getString("uart_pass_port"));
            else
                property.uart_pass_port = 0;

            if (jobj_device_property.has("usb")) {
                property.usb = jobj_device_property.getString("usb");
            } else {
                property.usb = "";
            }

            // iscommunication records whether the key existed; a reported port of 0 still sets it
            // to true.
            if (jobj_device_property.has("communication_port")) {
                property.communication_port = Integer.parseInt(jobj_device_property.getString("communication_port"));
                property.iscommunication = true;
            } else {
                property.communication_port = 0;
                property.iscommunication = false;
            }

            // No else branch, so the -100 sentinel from the constructor remains when these keys
            // are absent.
            if (jobj_device_property.has("capability"))
                property.capability = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("capability"));
            if (jobj_device_property.has("cap1"))
                property.cap1 = (int) MenuBarConstantsImpl.hexToLong(jobj_device_property.getString("cap1"));

            // name_ver must be read before the names, because a non-empty name_ver means
            // DeviceName and GroupName are hex-encoded.
            if (jobj_device_property.has("name_ver"))
                property.name_ver = jobj_device_property.getString("name_ver");

            // When the name was stripped from the raw text, this reads an empty value. The
            // captured raw name replaces it further down whenever that capture is non-empty.
            if (jobj_device_property.has("DeviceName")) {
                if (!TextUtils.isEmpty(property.name_ver))
                    property.DeviceName = StringUtils.hexStr2Str(jobj_device_property.getString("DeviceName"));
                else
                    property.DeviceName = jobj_device_property.getString("DeviceName");
            } else
                property.DeviceName = "";

            if (jobj_device_property.has("GroupName")) {
                if (!TextUtils.isEmpty(property.name_ver))
                    property.GroupName = StringUtils.hexStr2Str(jobj_device_property.getString("GroupName"));
                else
                    property.GroupName = jobj_device_property.getString("GroupName");
            } else
                property.GroupName = "";

            // Replaces GroupName with the text captured before stripping, decoding it from hex
            // when name_ver is set.
            if (!StringUtils.isEmpty(groupName)) {
                if (!TextUtils.isEmpty(property.name_ver))
                    property.GroupName = StringUtils.hexStr2Str(groupName);
                else
                    property.GroupName = groupName;
            }

            if (jobj_device_property.has("mcu_ver"))
                property.mcu_ver = jobj_device_property.getString("mcu_ver");
            else
                property.mcu_ver = "";
            if (jobj_device_property.has("mcu_ver_new"))
                property.mcu_ver_new = jobj_device_property.getString("mcu_ver_new");
            else
                property.mcu_ver_new = "";

            if (jobj_device_property.has("time"))
                property.time = jobj_device_property.getString("time");
            else
                property.time = "";

            if (jobj_device_property.has("alexa_ver"))
                property.alexa_ver = jobj_device_property.getString("alexa_ver");
            else
                property.alexa_ver = "";

            if (jobj_device_property.has("iheartradio_new"))
                property.iheartradio_new = jobj_device_property.getString("iheartradio_new");
            else
                property.iheartradio_new = "";

            if (jobj_device_property.has("tidal_version"))
                property.tidal_version = jobj_device_property.getString("tidal_version");
            else
                property.tidal_version = "";

            if (jobj_device_property.has("service_version"))
                property.service_version = jobj_device_property.getString("service_version");
            else
                property.service_version = "";

            if (jobj_device_property.has("new_tunein_preset_and_alarm"))
                property.new_tunein_preset_and_alarm = jobj_device_property.getString("new_tunein_preset_and_alarm");
            else
                property.new_tunein_preset_and_alarm = "";

            if (jobj_device_property.has("new_iheart_podcast"))
                property.new_iheart_podcast = jobj_device_property.getString("new_iheart_podcast");
            else
                property.new_iheart_podcast = "";

            if (jobj_device_property.has("tvs_ver"))
                property.tvs_ver = jobj_device_property.getString("tvs_ver");
            else
                property.tvs_ver = "";

            if (jobj_device_property.has("dueros_ver"))
                property.dueros_ver = jobj_device_property.getString("dueros_ver");
            else
                property.dueros_ver = "";

            if (jobj_device_property.has("auth"))
                property.auth = jobj_device_property.getString("auth");

            if (jobj_device_property.has("encry"))
                property.encry = jobj_device_property.getString("encry");

            if (jobj_device_property.has("region"))
                property.region = jobj_device_property.getString("region");

            // Same restoring step for DeviceName, done after all other name handling so the
            // captured text has the last word.
            if (!StringUtils.isEmpty(deviceName)) {
                if (!TextUtils.isEmpty(property.name_ver))
                    property.DeviceName = StringUtils.hexStr2Str(deviceName);
                else
                    property.DeviceName = deviceName;
            }
            if (jobj_device_property.has("date")) {
                property.date = jobj_device_property.getString("date");
            }

            if (jobj_device_property.has("silenceOTATime")) {
                property.silenceUpgradeTime = jobj_device_property.getString("silenceOTATime");
            }

            if (jobj_device_property.has("DeviceSN")) {
                property.deviceSN = jobj_device_property.getString("DeviceSN");
            }

            // Read as a double and narrowed to float; 0 when absent.
            if (jobj_device_property.has("tz")) {
                property.tz = (float) jobj_device_property.getDouble("tz");
            } else {
                property.tz = 0;
            }

            if (jobj_device_property.has("mqtt_support")) {
                property.mqtt_support = jobj_device_property.getString("mqtt_support");

            }

            if (jobj_device_property.has("privacy_mode")) {
                property.privacy_mode = jobj_device_property.getInt("privacy_mode");
            }

            if (jobj_device_property.has("lbc_support")) {
                property.lbc_support = jobj_device_property.getInt("lbc_support");
            }

            if (jobj_device_property.has("TimeZone")) {
                property.timeZone = jobj_device_property.getDouble("TimeZone");
            }

            if (jobj_device_property.has("tz_info_ver")) {
                property.tz_info_ver = jobj_device_property.getString("tz_info_ver");
            }

            if (jobj_device_property.has("wmrm_version")) {
                property.wmrm_version = jobj_device_property.getString("wmrm_version");
            }

            if (jobj_device_property.has("prompt_status")) {
                property.prompt_status = jobj_device_property.getInt("prompt_status");
            }

            if (jobj_device_property.has("group")) {
                property.group = jobj_device_property.getInt("group");
            }

            if (jobj_device_property.has("master_uuid")) {
                property.master_uuid = jobj_device_property.getString("master_uuid");
            }

            if (jobj_device_property.has("group_prefer")) {
                property.group_prefer = jobj_device_property.getInt("group_prefer");
            }

            if (jobj_device_property.has("ota_interface_ver")) {
                property.ota_interface_ver = jobj_device_property.getString("ota_interface_ver");
            }

            if (jobj_device_property.has("wifiMode")) {
                property.wifiMode = jobj_device_property.getString("wifiMode");
            }

            // Every freshly parsed object starts with cancelClick false.
            property.cancelClick = false;

            if (jobj_device_property.has("max_volume")) {
                property.max_volume = jobj_device_property.getInt("max_volume");
            }

            // The JSON key is volume_control; the field is spelled volum_control.
            if (jobj_device_property.has("volume_control")) {
                property.volum_control = jobj_device_property.getInt("volume_control");
            }

            if (jobj_device_property.has("alexa_beta_enable")) {
                property.alexa_beta_enable = jobj_device_property.getString("alexa_beta_enable");
            }

            if (jobj_device_property.has("set_dns_enable")) {
                property.set_dns_enable = jobj_device_property.getString("set_dns_enable");
            }

            if (jobj_device_property.has("EQ_support")) {
                property.EQ_support = jobj_device_property.getString("EQ_support");
            }

            if (jobj_device_property.has("HiFiSRC_version")) {
                property.HiFiSRC_version = jobj_device_property.getString("HiFiSRC_version");
            }

            if (jobj_device_property.has("wlanSnr")) {
                property.wlanSnr = jobj_device_property.getString("wlanSnr");
            }

            if (jobj_device_property.has("wlanNoise")) {
                property.wlanNoise = jobj_device_property.getString("wlanNoise");
            }

            if (jobj_device_property.has("wlanFreq")) {
                property.wlanFreq = jobj_device_property.getString("wlanFreq");
            }

            if (jobj_device_property.has("wlanDataRate")) {
                property.wlanDataRate = jobj_device_property.getString("wlanDataRate");
            }

            // The outdoorMode key feeds the doorMode field.
            if (jobj_device_property.has("outdoorMode")) {
                property.doorMode = jobj_device_property.getInt("outdoorMode");
            }


        } catch (JSONException e) {
            // Only JSON errors reach here; the object built so far is still returned.
            e.printStackTrace();
        }
        return property;
    }

    /**
     * Undoes two layers of encoding. Hex text becomes bytes, those bytes become a String in the
     * default charset, and the String is AES-CBC decrypted with the key. The result is cut at its
     * first NUL, and what remains is hex-decoded again into the final text.
     */
    private static String convertPsk(String str, String key) {
        byte[] b2 = ByteIntConverter.hexStringToBytes(str);
        String psk = AesCBC.decrypt(new String(b2), key);
        // A failed decryption returns null, so psk can end up null even though the constructor
        // never sets it to null.
        if (psk == null) {
            return null;
        }
        byte[] s_b = psk.getBytes();
        int len = -1;
        // Finds the first zero byte, which marks where the padding after the hex text begins.
        for (int i = 0; i < s_b.length; i++) {
            if (s_b[i] == 0) {
                len = i;
                break;
            }
        }
        // The cut happens only when len is above 0. A NUL in the first byte, or no NUL at all,
        // leaves the whole array in place.
        if (len > 0) {
            s_b = Arrays.copyOfRange(s_b, 0, len);
        }
        String psk_hex = new String(s_b);
        // For example, decrypted bytes "3132" followed by NULs become "3132", which hex-decodes to
        // bytes 0x31 0x32, which is the text "12".
        byte[] buff = ByteIntConverter.hexStringToBytes(psk_hex);
        return new String(buff);
    }

    /**
     * The lookbehind and lookahead keep the key and the quotes, and the lazy match stops at the
     * first '","', so only the value text is removed. A name that is the last key, followed by
     * '"}', does not match and stays in the text. replaceAll removes every such match.
     */
    private static String dealWithDeviceName(String json_devPro) {
        String regex = "(?<=\"DeviceName\":\").*?(?=\",\")";
        return json_devPro.replaceAll(regex, "");
    }

    /**
     * Same rule as the DeviceName version, applied to the GroupName key.
     */
    private static String dealWithGroupName(String json_devPro) {
        String regex = "(?<=\"GroupName\":\").*?(?=\",\")";
        return json_devPro.replaceAll(regex, "");
    }

    /**
     * Uses the same pattern as dealWithDeviceName, so the captured text is exactly what that
     * method removes; the two patterns must change together. Only the first match is returned, and
     * "" means no match.
     */
    private static String getDeviceName(String json_devPro) {
        String regex = "(?<=\"DeviceName\":\").*?(?=\",\")";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(json_devPro);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    /**
     * GroupName counterpart; "" when the key is missing or is the last one.
     */
    private static String getGroupName(String json_devPro) {
        String regex = "(?<=\"GroupName\":\").*?(?=\",\")";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(json_devPro);
        if (matcher.find()) {
            return matcher.group();
        }
        return "";
    }

    public boolean hasNewVersion() {
        // Only the exact string "1" counts. The "" that the parser stores for a missing key gives
        // false.
        if (VersionUpdate.equals("1")) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isBuildBackup() {
        // The match ignores case, so "Backup" and "BACKUP" both count; a null build gives false.
        return build != null && build.toLowerCase().contains("backup");
    }

    // 是否支持Amazon Alexa
    public boolean isSupportAmazonAlexa() {
        // Requires a non-empty alexa_ver and no gc4aVer key in the parsed data.
        if (!StringUtils.isEmpty(alexa_ver)) {
            return !bHasgc4aVer;
        }
        return false;
    }

    public boolean isA98() {
        // Returns true for any hardware other than A28 or A31, compared without case, including
        // the empty default.
        return !(TextUtils.equals(hardware.toUpperCase(), "A28")
                || TextUtils.equals(hardware.toUpperCase(), "A31"));
    }

    public boolean isPureProject() {
        // A prefix match on project, which after parsing may hold hm_product_name instead.
        return !TextUtils.isEmpty(project) && project.startsWith("Pure_DiscovR");

    }

    public static boolean isMuzoMiniProject(String proj) {
        // Unlike isPureProject this takes the name as a parameter and matches anywhere in it, not
        // only at the start.
        return !TextUtils.isEmpty(proj) && proj.contains("Muzo_Mini");
    }

    public int getInternet() {
        // Not synchronized, unlike setInternet.
        return internet;
    }

    public String getRelease() {
        // For devices with gc4aVer this returns the raw Release text rather than the reformatted
        // release field.
        if (bHasgc4aVer)
            return gc4aRelease;
        return release;
    }

    public boolean isCancelClick() {
        return cancelClick;
    }

    public boolean isInternetAccessed() {
        // Only the codes 1 and 2 mean access. -1, 0 and any other value give false.
        if (getInternet() == -1) {
            return false;
        } else if (getInternet() == 0) {
            return false;
        } else if (getInternet() == 1) {
            return true;
        } else if (getInternet() == 2) {
            return true;
        }

        return false;
    }

    public void setCancelClick(boolean cancelClick) {
        this.cancelClick = cancelClick;
    }

    public void setInternetAccessed(int internet) {
        // Writes the value directly, with no comparison and no menu notification, unlike
        // setInternet.
        this.internet = internet;
    }

    /**
     * Tests project names by substring, so extra text before or after a constant still matches;
     * empty or null input gives false.
     */
    public static class AudioProProject {
        private static final String AudioPro_A26        = "AudioPro_A26";
        private static final String AudioPro_A36        = "AudioPro_A36";
        private static final String AudioPro_A28        = "A28 Speaker";
        private static final String AudioPro_A48        = "A48 Speaker";
        private static final String AudioPro_ADDON_A28  = "ADDON A28 Speaker";
        private static final String AudioPro_ADDON_A38  = "ADDON A38 Speaker";
        private static final String AudioPro_ADDON_A48  = "ADDON A48 Speaker";

        public static boolean isA26(String proj) {
            if (StringUtils.isEmpty(proj))
                return false;
            else if (proj.contains(AudioPro_A26))
                return true;

            return false;
        }

        public static boolean isA36(String proj) {
            if (StringUtils.isEmpty(proj))
                return false;
            else if (proj.contains(AudioPro_A36))
                return true;

            return false;
        }

        public static boolean isA48(String proj) {
            if (StringUtils.isEmpty(proj))
                return false;

            // Any name containing the ADDON A48 constant also contains the plain A48 constant, so
            // the first test only adds clarity.
            return proj.contains(AudioPro_ADDON_A48) || proj.contains(AudioPro_A48);
        }

        public static boolean isShowFilterMode(String proj) {
            if (StringUtils.isEmpty(proj))
                return false;

            // Covers both ADDON and plain A28 and A48 names, but only the ADDON form of A38.
            return proj.contains(AudioPro_ADDON_A28)
                    || proj.contains(AudioPro_ADDON_A38)
                    || proj.contains(AudioPro_ADDON_A48)
                    || proj.contains(AudioPro_A48)
                    || proj.contains(AudioPro_A28);
        }
    }

    /**
     * Tests use exact equality, so a prefix or suffix on the project name gives false.
     */
    public static class HOMEWERKSMIRRORPRODUCT {
        private static final String MIRROR_75_105_AX  = "75_105_AX";
        private static final String FAN_7148_11_AX    = "7148-11-AX";

        public static boolean isMirror75105(String project) {
            if (TextUtils.isEmpty(project)) {
                return false;
            } else if (project.equals(MIRROR_75_105_AX)) {
                return true;
            }
            return false;
        }

        public static boolean isFan714811(String project) {
            if (TextUtils.isEmpty(project)) {
                return false;
            } else if (project.equals(FAN_7148_11_AX)) {
                return true;
            }
            return false;
        }
    }

    public static class MedionSpeakerProjectEQ {

        private static final String MD44120 = "MD44120";
        private static final String MD44130 = "MD44130";
        private static final String MD43917 = "MD43917";
        private static final String MD44300 = "MD44300";
        private static final String MD43970 = "A16";
        private static final String MD44007 = "MD44007";

        /**
         * Tests prefixes in turn and returns on the first hit; the order does not change the
         * result. Empty or null input gives false.
         */
        public static boolean isSupportEQ(String project) {
            if (StringUtils.isEmpty(project)) {
                return false;
            } else if (project.startsWith(MD44120)) {
                return true;
            } else if (project.startsWith(MD44130)) {
                return true;
            } else if (project.startsWith(MD43917)) {
                return true;
            } else if (project.startsWith(MD44300)) {
                return true;
            } else if (project.startsWith(MD43970)) {
                return true;
            } else if (project.startsWith(MD44007)) {
                return true;
            }
            return false;
        }
    }

    public static class PROJECT_NAME_FOR_WIFISPEAKER {
        public static final String WIFISPEAKER_PWF1001 = "BT225";
        public static final String WIFISPEAKER_PWF1002 = "PWF1002";

        /**
         * A prefix match against the constant BT225, despite the method's name.
         */
        public static boolean IsPWF1001(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(WIFISPEAKER_PWF1001)) {
                return true;
            }
            return false;
        }

        public static boolean IsPWF1002(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(WIFISPEAKER_PWF1002)) {
                return true;
            }
            return false;
        }
    }

    public static class PROJECT_NAME_FOR_TIBO {
        public static final String KOROSTAP        = "TIBO_31323";
        public static final String KAMELEONTAP     = "TIBO_31322";

        /**
         * True when either of the two prefix checks below matches.
         */
        public static boolean isTiboSpeaker(String ProjectName) {
            return  IsKAMELEONTAP(ProjectName)
                    || IsKOROSTAP(ProjectName);
        }

        public static boolean IsKAMELEONTAP(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(KAMELEONTAP)) {
                return true;
            }
            return false;
        }

        public static boolean IsKOROSTAP(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(KOROSTAP)) {
                return true;
            }
            return false;
        }
    }

    public static class VILLO_PRODUCT {
        /**
         * Chooses a drawable resource name by SSID prefix and returns the last name for any other
         * SSID. A null ssid throws, since it is not checked.
         */
        public static String getProductImage(String ssid) {
            if(ssid.startsWith("Villo W1"))
                return "devicemanage_devicelist_fabriq_010";
            else if(ssid.startsWith("Villo W3"))
                return "devicemanage_devicelist_fabriq_009";

            return "devicemanage_devicelist_fabriq_008";
        }
    }

    public static class PROJECT_NAME_FOR_FABRIQ_CHORUS {
        public static final String WB_22_FABRIQ     = "WB_22_FABRIQ";
        public static final String DOSS_FabriqChorus = "DOSS_FabriqChorus";

        /**
         * Prefix match; empty or null input gives false, as in the other helper in this class.
         */
        public static boolean IsWB_22_FABRIQ(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(WB_22_FABRIQ)) {
                return true;
            }
            return false;
        }

        public static boolean IsDOSS_FabriqChorus(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(DOSS_FabriqChorus)) {
                return true;
            }
            return false;
        }
    }

    public static class PROJECT_NAME_FOR_SYLVANIA {
        public static final String SP5775     = "CAW-18057";
        public static final String SB3728     = "SYLVANIA";

        /**
         * Prefix match against the CAW constant; the method name's digits differ from the
         * constant's name.
         */
        public static boolean Is_SP5575(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(SP5775)) {
                return true;
            }
            return false;
        }

        /**
         * Any project name that starts with the constant's text matches, so the family name alone
         * is enough.
         */
        public static boolean Is_SB3728(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(SB3728)) {
                return true;
            }
            return false;
        }
    }

    public static class PROJECT_NAME_FOR_COWIN {
        public static final String DM_3119   = "MD-3119";

        /**
         * Prefix match against MD-3119; empty or null input gives false.
         */
        public static boolean IsMD_3119(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(DM_3119)) {
                return true;
            }
            return false;
        }
    }

    public static class PROJECT_NAME_FOR_BUSH {
        public static final String BUSH_31326   = "BUSH_31326";

        /**
         * Prefix match; extra text after the constant still counts.
         */
        public static boolean IsBUSH_31326(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(BUSH_31326)) {
                return true;
            }
            return false;
        }
    }

    public static class GGMM {

        public static final String GGMM_E2 = "GGMM_E2";
        public static final String GGMM_E3 = "GGMM_E3";
        public static final String GGMM_E5 = "GGMM_E5";

        /**
         * Each method here is a prefix match against one constant, with empty or null input giving
         * false.
         */
        public static boolean Is_GGMME2(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(GGMM_E2)) {
                return true;
            }
            return false;
        }

        public static boolean Is_GGMME3(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(GGMM_E3)) {
                return true;
            }
            return false;
        }

        public static boolean Is_GGMME5(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.startsWith(GGMM_E5)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Unlike most helpers above, these use exact equality. Note that the 5002 constant begins with
     * NHS rather than NAS.
     */
    public static class PROJECT_NAME {
        public static final String NAXA_PROJECTNAME5000 ="NAS-5000";
        public static final String NAXA_PROJECTNAME5001 ="NAS-5001";
        public static final String NAXA_PROJECTNAME5002 ="NHS-5002";
        public static final String NAXA_PROJECTNAME5003 ="NAS-5003";
        public static final String NAXA_PROJECTNAME5004 ="NAS-5004";

        /**
         * Only the exact string matches. A suffix such as "NAS-5000-X" gives false.
         */
        public static boolean IsNAXA5000(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.equals(NAXA_PROJECTNAME5000)) {
                return true;
            }
            return false;
        }

        public static boolean IsNAXA5001(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.equals(NAXA_PROJECTNAME5001)) {
                return true;
            }
            return false;
        }

        public static boolean IsNAXA5002(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.equals(NAXA_PROJECTNAME5002)) {
                return true;
            }
            return false;
        }

        public static boolean IsNAXA5003(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.equals(NAXA_PROJECTNAME5003)) {
                return true;
            }
            return false;
        }

        public static boolean IsNAXA5004(String ProjectName) {

            if (StringUtils.isEmpty(ProjectName)) {
                return false;
            } else if (ProjectName.equals(NAXA_PROJECTNAME5004)) {
                return true;
            }
            return false;
        }
    }
}
