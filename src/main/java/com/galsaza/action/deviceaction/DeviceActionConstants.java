/*
 * Turns a DeviceItem plus command arguments into request URL strings for the device's HTTP API,
 * without sending anything. Most methods copy the device's IP and devStatus.security into a fresh
 * DeviceInfoParam and pass it to the DeviceActionGetRequestPrefix builder of the same or a similar
 * name, so scheme and format choices are made there. A few build the string themselves.
 * setTimezoneExUrl appends to HttpRequestUtils.getRequestPrefix. The IP-based getStatusExUrl and
 * getDebugInfoUrl pick http or https and a port from a flag and from the device registered in
 * WAUpnpDeviceManager. setDevicePasswordUrl encrypts the password first when the device reports
 * isSecurity3. The class keeps no state, so the methods can be called in any order.
 */
package com.galsaza.action.deviceaction;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.utils.AesCBC;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.okhttp.HttpRequestUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so callers never need an instance. Methods that copy the
 * device into a DeviceInfoParam read deviceItem.IP and deviceItem.devStatus.security directly, so
 * a null device or a null devStatus throws a NullPointerException before any URL exists.
 * getHttpCusCommandRequestURL is the one copying method that checks deviceItem for null first.
 */
public class DeviceActionConstants {
    /**
     * Shows the pattern the wrappers below repeat. Each call creates a new DeviceInfoParam, so no
     * param object is shared between requests. Only IP and security are copied from the device;
     * nothing else from deviceItem reaches the builder.
     */
    public static String EQEnableSetUrl(DeviceItem deviceItem, boolean bEnable) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.EQEnableSetUrl(param, bEnable);
    }

    public static String EQAudioCastGetUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.EQAudioCastGetUrl(param);
    }

    /**
     * eq_n is neither checked nor encoded here. Whatever string the caller gives is what the
     * builder receives.
     */
    public static String EQAudioCastSetUrl(DeviceItem deviceItem, String eq_n) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.EQAudioCastSetUrl(param, eq_n);
    }

    public static String EQGetUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.EQGetUrl(param);
    }

    /**
     * bass is not range-checked in this class; any int, negative or large, goes straight to the
     * builder.
     */
    public static String setEQBassUrl(DeviceItem deviceItem, int bass) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setEQBassUrl(param, bass);
    }

    /**
     * Same as the bass setter. tremble is forwarded unchecked, and the spelling of the name
     * matches the builder it calls.
     */
    public static String setEQTrembleUrl(DeviceItem deviceItem, int tremble) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setEQTrembleUrl(param, tremble);
    }

    /**
     * timezone is a float, so fractional offsets can be passed. How the float is formatted into
     * the URL is up to the builder.
     */
    public static String setTimezoneUrl(DeviceItem deviceItem, float timezone) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setTimezoneUrl(param, timezone);
    }

    /**
     * Skips DeviceActionGetRequestPrefix and gets its prefix from
     * HttpRequestUtils.getRequestPrefix(deviceItem) instead. The three strings are joined with
     * colons after the command name: timezone "8", isDST "0" and timezoneID "Z" give the prefix
     * followed by setTimezoneEx:8:0:Z. String.format writes a null argument as the text null.
     */
    public static String setTimezoneExUrl(DeviceItem deviceItem, String timezone, String isDST, String timezoneID)
    {
        return String.format("%ssetTimezoneEx:%s:%s:%s",
                HttpRequestUtils.getRequestPrefix(deviceItem), timezone, isDST , timezoneID);
    }

    /**
     * type is forwarded unchanged to the builder of the same name.
     */
    public static String orderSpeakerForEufyHomeUrl(DeviceItem deviceItem, int type) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.orderSpeakerForEufyHomeUrl(param, type);
    }

    /**
     * This master form takes only the tone id. The slave form below also needs the master's IP.
     */
    public static String setMasterAlarmToneUrl(DeviceItem deviceItem, int toneid) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setMasterAlarmToneUrl(param, toneid);
    }

    /**
     * The request is still addressed through param, which holds deviceItem's own IP. masterIP
     * travels only as a separate builder argument, ahead of toneid.
     */
    public static String setSlaveAlarmToneUrl(DeviceItem deviceItem, String masterIP, int toneid) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setSlaveAlarmToneUrl(param, masterIP, toneid);
    }

    public static String getMasterAlexaAlarmUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getMasterAlexaAlarmUrl(param);
    }

    /**
     * Mirrors getMasterAlexaAlarmUrl, with masterIP added as an argument. Unlike the alarm-tone
     * pair, it is built from the slave device's own param.
     */
    public static String getSlaveAlexaAlarmUrl(DeviceItem deviceItem, String masterIP) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getSlaveAlexaAlarmUrl(param, masterIP);
    }

    public static String getZipCodeUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getZipCodeUrl(param);
    }

    /**
     * zip is passed as given. No trimming or format check happens here.
     */
    public static String setZipCodeUrl(DeviceItem deviceItem, String zip) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setZipCodeUrl(param, zip);
    }

    /**
     * groupName is handed to the builder unescaped. Any encoding of spaces or symbols is the
     * builder's job.
     */
    public static String setGroupNameUrl(DeviceItem deviceItem, String groupName) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setGroupNameUrl(param, groupName);
    }

    /**
     * date is an already formatted string. This method does not parse or check it.
     */
    public static String makeDeviceSettingTimeUrl(DeviceItem deviceItem, String date) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.makeDeviceSettingTimeUrl(param, date);
    }

    public static String getShutdownTimeUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getShutdownTimeUrl(param);
    }

    /**
     * Gives the device's base HTTP API request URL with no command arguments. The builder name
     * here is getHttpApiASPRequest, not a name ending in URL.
     */
    public static String getHttpASPRequestURL(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getHttpApiASPRequest(param);
    }

    /**
     * Unlike the other wrappers, this one accepts a null deviceItem. In that case param reaches
     * the builder with IP and security never assigned, so the URL depends on DeviceInfoParam's
     * defaults. command is forwarded unchanged either way.
     */
    public static String getHttpCusCommandRequestURL(DeviceItem deviceItem, String command) {
        DeviceInfoParam param = new DeviceInfoParam();
        if (deviceItem != null) {
            param.IP = deviceItem.IP;
            param.security = deviceItem.devStatus.security;
        }
        return DeviceActionGetRequestPrefix.getHttpCusCommandRequest(param, command);
    }

    /**
     * seconds is forwarded as an int with no lower or upper bound checked here.
     */
    public static String makeDeviceShutdownAtUrl(DeviceItem deviceItem, int seconds) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.makeDeviceShutdownAtUrl(param, seconds);
    }

    /**
     * newSsid is forwarded as the caller gives it.
     */
    public static String setDeviceSsidUrl(DeviceItem deviceItem, String newSsid) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setDeviceSsidUrl(param, newSsid);
    }

    /**
     * pos is the preset slot passed to the builder. It is not range-checked against the presets
     * the device has.
     */
    public static String startPlayPresetUrl(DeviceItem deviceItem, int pos) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.startPlayPresetUrl(param, pos);
    }

    public static String startCheckUpdateUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.startCheckUpdateUrl(param);
    }

    /**
     * mediaType is a free string here; the builder decides which values are valid.
     */
    public static String switchModeUrl(DeviceItem deviceItem, String mediaType) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.switchModeUrl(param, mediaType);
    }

    /**
     * Chooses between two builders using devStatus.isSecurity3. When the flag is set, the password
     * is hex-encoded, run through AesCBC.encrypt with a key taken from the device uuid, stripped
     * of newlines, hex-encoded again and uppercased, then sent through setNetworkExAESUrl.
     * Otherwise the password goes unchanged to setDevicePasswordUrl. needPwd is forwarded
     * unchanged on both paths.
     */
    public static String setDevicePasswordUrl(DeviceItem deviceItem, int needPwd, String password) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;

        if (deviceItem.devStatus.isSecurity3) {
            // getBytes() uses the platform default charset. A null password throws a
            // NullPointerException here, before the try block.
            String pwd = ByteIntConverter.bytesToHexString(password.getBytes());

            // The key is the first 16 characters of devStatus.uuid. A uuid shorter than 16
            // characters throws StringIndexOutOfBoundsException, and because this line sits
            // outside the try, the exception is not caught here.
            String key = deviceItem.devStatus.uuid.substring(0, 16);
            try {
                pwd = AesCBC.encrypt(pwd, "", key,"");
                // Newlines are removed before the second hex encoding, so line breaks in the
                // encrypt output never become hex digits in the URL.
                pwd = pwd.replace("\n", "");
            }catch (Exception e){
                e.printStackTrace();
            }
            // This second hex encoding works on the characters of the encrypted text, not on the
            // original password bytes. The result is uppercased before it is placed in the URL.
            String result = ByteIntConverter.bytesToHexString(pwd.getBytes());
            return DeviceActionGetRequestPrefix.setNetworkExAESUrl(param,needPwd,result.toUpperCase());
        }

        // Devices without isSecurity3 get the password exactly as passed in; this class applies no
        // encoding on this path.
        return DeviceActionGetRequestPrefix.setDevicePasswordUrl(param, needPwd, password);
    }

    /**
     * strLan is forwarded unchanged. Which language codes are accepted is decided by the builder
     * and the device.
     */
    public static String setDeviceLanguageUrl(DeviceItem deviceItem, String strLan) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setDeviceLanguageUrl(param, strLan);
    }

    public static String requestDeviceAplistUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.requestDeviceAplistUrl(param);
    }

    /**
     * Like every method here, this only builds the string. The device acts only when a caller
     * sends the request, and the same holds for the reboot URL below.
     */
    public static String makeDeviceRefactoryUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.makeDeviceRefactoryUrl(param);
    }

    public static String makeDeviceRebootUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.makeDeviceRebootUrl(param);
    }

    /**
     * playUrl is nested inside another URL but is passed without encoding here. Any escaping of
     * its own query characters is left to the builder.
     */
    public static String makeDevicePlayer(DeviceItem deviceItem, String playUrl) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.makeDevicePlayerUrl(param, playUrl);
    }

    /**
     * This overload goes through the builder. The bare-IP overload below writes a getStatusEx URL
     * by hand for callers that have no DeviceItem.
     */
    public static String getStatusExUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getStatusExUrl(param);
    }

    public static String getStatusExUrl(String ip, boolean bEncrypted) {
        if (bEncrypted) {
            DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByIP(ip);
            // Because of the null check, an IP the manager does not know falls back to the
            // portless https form instead of throwing.
            if (device != null && device.devStatus.bHasgc4aVer) {
                return "https://" + ip + ":4443/httpapi.asp?command=getStatusEx";
            } else {
                return "https://" + ip + "/httpapi.asp?command=getStatusEx";
            }
        }
        return "http://" + ip + "/httpapi.asp?command=getStatusEx";
    }

    /**
     * slaveIP is an argument to the builder. param still carries deviceItem's IP, so the URL is
     * formed around that device.
     */
    public static String getSlaveStatusExUrl(DeviceItem deviceItem, String slaveIP) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getSlaveStatusExUrl(param, slaveIP);
    }

    /**
     * Uses the same scheme and port choice as the bare-IP getStatusExUrl, with getDebugInfo as the
     * command. If the port rule changes, both methods need the same change.
     */
    public static String getDebugInfoUrl(String ip, boolean bEncrypted) {
        if (bEncrypted) {
            DeviceItem device = WAUpnpDeviceManager.me().getDeviceItemByIP(ip);
            if (device != null && device.devStatus.bHasgc4aVer) {
                return "https://" + ip + ":4443/httpapi.asp?command=getDebugInfo";
            } else {
                return "https://" + ip + "/httpapi.asp?command=getDebugInfo";
            }
        }

        return "http://" + ip + "/httpapi.asp?command=getDebugInfo";
    }

    /**
     * This device-based overload uses the builder, and the choice of scheme and port comes from
     * param.security, not from the manager lookup used above.
     */
    public static String getDebugInfoUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getDebugInfoUrl(param);
    }

    public static String setDeviceNameUrl(DeviceItem deviceItem, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setDeviceNameUrl(param, name);
    }

    /**
     * Takes the same inputs as setDeviceNameUrl. name is not converted here; any hex form is
     * produced by the builder.
     */
    public static String setHexDeviceNameUrl(DeviceItem deviceItem, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setHexDeviceNameUrl(param, name);
    }

    public static String getNetworkUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getNetworkUrl(param);
    }

    /**
     * value is a string, and the meaning of each value is decided by the builder and the device.
     */
    public static String setHideSSIDUrl(DeviceItem deviceItem, String value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setHideSSIDUrl(param, value);
    }

    /**
     * slaveIP and name are forwarded in that order. Neither is checked or encoded here.
     */
    public static String setSlaveDeviceNameUrl(DeviceItem deviceItem, String slaveIP, String name) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setSlaveDeviceNameUrl(param, slaveIP, name);
    }

    /**
     * The unmask, mask and kick-out methods all share one shape: deviceItem supplies param and
     * slaveIP picks the target. slaveIP is not checked to be a known device.
     */
    public static String SlaveUnMaskUrl(DeviceItem deviceItem, String slaveIP) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.SlaveUnMaskUrl(param, slaveIP);
    }

    public static String SlaveMaskUrl(DeviceItem deviceItem, String slaveIP) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.SlaveMaskUrl(param, slaveIP);
    }

    public static String SlaveKickoutUrl(DeviceItem deviceItem, String slaveIP) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.SlaveKickoutUrl(param, slaveIP);
    }

    /**
     * Takes no arguments beyond the device. The builder decides what ungrouping means for the
     * device at param.IP.
     */
    public static String setUnGroupUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setUnGroupUrl(param);
    }

    public static String getSlaveListUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getSlaveListUrl(param);
    }

    /**
     * channel is an int that is not checked here, so the set of valid channel numbers is defined
     * elsewhere.
     */
    public static String setSlaveChannelUrl(DeviceItem deviceItem, String slaveIP, int channel) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setSlaveChannelUrl(param, slaveIP, channel);
    }

    /**
     * volume is not clamped to any range in this class before it reaches the builder.
     */
    public static String setSlaveVolumeUrl(DeviceItem deviceItem, String slaveIP, int volume) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setSlaveVolumeUrl(param, slaveIP, volume);
    }

    /**
     * command arrives already assembled by the caller and is forwarded unchanged, as in the two
     * connect methods below.
     */
    public static String wlanConnectApExUrl(DeviceItem deviceItem, String command) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.wlanConnectApExUrl(param, command);

    }

    public static String ConnectMasterApUrl(DeviceItem deviceItem, String command) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.ConnectMasterApUrl(param, command);
    }

    /**
     * The method name and the builder name both keep the triple n, so a rename must change both.
     */
    public static String ConnnectAPUrl(DeviceItem deviceItem, String command) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.ConnnectAPUrl(param, command);
    }

    public static String getConnectStateUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getConnectStateUrl(param);
    }

    /**
     * Starts the group of update-related URL methods. Each one takes only the device, except the
     * silent-update start, which also takes a time window.
     */
    public static String UpdateServerUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.UpdateServerUrl(param);
    }

    public static String getPrivateSysLogUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getPrivateSysLogUrl(param);
    }

    public static String getSlavePrivateSysLogUrl(DeviceItem deviceItem, String slaveIP) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getSlavePrivateSysLogUrl(param, slaveIP);
    }

    public static String getSysLogUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getSysLogUrl(param);
    }

    /**
     * Delegates to SilenceUpdateUrl, not to a builder named after this method. start and end are
     * forwarded in that order, as unparsed strings.
     */
    public static String SilenceUpdateStartUrl(DeviceItem deviceItem, String start, String end) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.SilenceUpdateUrl(param, start, end);
    }

    public static String UpdateStartUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.UpdateStartUrl(param);
    }

    public static String DownloadStatusUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.DownloadStatusUrl(param);
    }

    public static String UpdateStatusUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.UpdateStatusUrl(param);
    }

    /**
     * Like the download and update status methods above, this takes only the device. A caller
     * typically polls the URLs it returns.
     */
    public static String BurnPercentUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.BurnPercentUrl(param);
    }

    public static String SilenceOTATimeUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.SilenceOTATimeUrl(param);
    }

    public static String AutoPlayGetUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.AutoPlayGetUrl(param);
    }

    /**
     * value is forwarded as a string. The accepted values are defined by the builder and the
     * device.
     */
    public static String AutoPlaySetUrl(DeviceItem deviceItem, String value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.AutoPlaySetUrl(param, value);
    }

    public static String getUpdaterServerUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getUpdaterServerUrl(param);
    }

    /**
     * value is passed unchanged to the setter builder paired with getUpdaterServerUrl above.
     */
    public static String setUpdaterServerUrl(DeviceItem deviceItem, String value) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setUpdaterServerUrl(param, value);
    }

    /**
     * b is forwarded as a boolean; the builder decides how it is written into the URL.
     */
    public static String setTalksetPrivacyModeUrl(DeviceItem deviceItem, boolean b) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setTalksetPrivacyModeUrl(param, b);
    }

    public static String yamahaDataGetUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.yamahaDataGetUrl(param);
    }

    /**
     * cmd is passed as-is. The JSON helper further down can build a one-key JSON string for it.
     */
    public static String yamahaDataSetUrl(DeviceItem deviceItem, String cmd) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.yamahaDataSetUrl(param, cmd);
    }

    /**
     * id is an int forwarded with no range check.
     */
    public static String amazonAlexaEnableBetaIdUrl(DeviceItem deviceItem, int id) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.amazonAlexaEnableBetaIdUrl(param, id);
    }

    /**
     * Builds a JSON object with one entry and returns its text, so key "k" and value "v" give
     * {"k":"v"}. If put throws a JSONException, the stack trace is printed and the still-empty
     * object is returned as {}.
     */
    public static String getYamahaData(String key, String value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * The remote silent-update methods below follow the same wrapper pattern. time in the setter
     * is an unparsed string.
     */
    public static String getMvRemoteSilenceUpdateTimeUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getMvRemoteSilenceUpdateTimeUrl(param);
    }

    public static String getMvRemoteUpdateStartCheck(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getMvRemoteUpdateStartCheck(param);
    }

    public static String setMvRemoteSilenceUpdateTime(DeviceItem deviceItem, String time) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setMvRemoteSilenceUpdateTime(param, time);
    }

    public static String getBatteryVal(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBatteryVal(param);
    }

    /**
     * connectToken is forwarded unchanged to getHandshakeCode. That builder's name has no URL
     * suffix, and the same is true for the serial-number, prompt and join methods below.
     */
    public static String getHandshakeCodeUrl(DeviceItem deviceItem, String connectToken) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getHandshakeCode(param, connectToken);
    }

    public static String getSerialNumberUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getSerialNumber(param);
    }

    /**
     * Takes bOpen before deviceItem, the reverse of the other methods' argument order. The builder
     * still receives param first, then bOpen.
     */
    public static String getPromptStatusUrl(boolean bOpen, DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getPromptStatus(param, bOpen);
    }

    public static String getMasterJoinStartUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getMasterJoinStart(param);
    }

    /**
     * pin goes to the builder unchanged. Its length and format are not checked here.
     */
    public static String setAccessPinUrl(DeviceItem deviceItem, String pin) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.setAccessPinUrl(param, pin);
    }

    public static String checkAccessPinUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.checkAccessPinUrl(param);
    }

    public static String getBTStatusUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTStatusUrl(param);
    }

    /**
     * Delegates to getBTHistoryUrl; the Start in this method's name does not appear in the
     * builder's name.
     */
    public static String getStartBTHistoryUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTHistoryUrl(param);
    }

    /**
     * btservice is an int for starting and stopping a service, but a String in getdelBTHistoryUrl
     * below. Each is forwarded in its own type.
     */
    public static String getStartBTServerUrl(DeviceItem deviceItem, int btservice) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTStartServiceUrl(param, btservice);
    }

    public static String getStopBTServerUrl(DeviceItem deviceItem, int btservice) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTStopServiceUrl(param,btservice);
    }

    /**
     * Here btservice is a String and is passed unchanged to getDelBTHistoryUrl, whose name is
     * spelled with a capital D.
     */
    public static String getdelBTHistoryUrl(DeviceItem deviceItem, String btservice) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getDelBTHistoryUrl(param,btservice);
    }

    /**
     * btservice is an int here as well. The discovery get, stop and clear methods below take no
     * argument beyond the device.
     */
    public static String getStartBTDiscoveryUrl(DeviceItem deviceItem, int btservice) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getStartBTDiscoveryUrl(param,btservice);
    }

    public static String getBTDiscoveryUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTDiscoveryUrl(param);
    }

    public static String getStopBTDiscoveryUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getStopBTDiscoveryUrl(param);
    }

    public static String getClearBTDiscoveryUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getClearBTDiscoveryUrl(param);
    }

    /**
     * ad identifies the remote device to connect and is forwarded unchanged. The disconnect method
     * below passes ad the same way.
     */
    public static String getConnectBTUrl(DeviceItem deviceItem, String ad) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getConnectBTUrl(param,ad);
    }

    public static String getDisConnectBTUrl(DeviceItem deviceItem, String ad) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getDisConnectBTUrl(param,ad);
    }

    /**
     * The three pairing methods that close the class use the same wrapper pattern with no extra
     * arguments. Each differs only in the builder it calls.
     */
    public static String getBTPairUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTPairUrl(param);
    }

    public static String getBTPairDevUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTPairDevUrl(param);
    }

    public static String getBTPairDevstatUrl(DeviceItem deviceItem) {
        DeviceInfoParam param = new DeviceInfoParam();
        param.IP = deviceItem.IP;
        param.security = deviceItem.devStatus.security;
        return DeviceActionGetRequestPrefix.getBTPairDevstatUrl(param);
    }
}
