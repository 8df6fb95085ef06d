/*
 * Keeps in-memory state for each device, keyed by a crc string, for the whole process. The state
 * covers battery items, device info, last controllable time, Alexa, Chromecast and upload
 * switches, and feature support, plus a ping-unavailable list and the current authorized device.
 * The private constructor leaves the eagerly built static instance as the only one, reached
 * through getInstance or the public field. The maps and lists are plain HashMap and ArrayList with
 * no locking. Most methods ignore an empty or null crc; the battery and device-info methods pass
 * it straight to the map.
 */
package com.galsaza.app;

import android.text.TextUtils;
import android.util.Log;

import com.quavorio.bean.AuthDevice;
import com.raltator.ble.model.HBCommonInfo;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem;
import com.galsaza.view.pagesdevcenter.devicesetting.JBLFeatureSupport;
import com.galsaza.view.pagesmsccontent.home.ComposeStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationViewModel {
    public static ApplicationViewModel instance = new ApplicationViewModel();

    /**
     * Holds each non-empty crc at most once, because addPingUnavailableDevice skips duplicates.
     */
    private List<String> pingUnavailableCrcList = new ArrayList<>();

    private AuthDevice currentAuthDevice;

    private Map<String, List<JBLBatteryItem>> batteryCach = new HashMap<>(); //电池状态

    private Map<String, HBCommonInfo> deviceInfoCache = new HashMap<>(); //设备信息

    private Map<String, Long> deviceOnlineTime = new HashMap<>(); //设备最后一次可控时间

    private Map<String, Boolean> composeStatusMap = new HashMap<>(); //alexa / chromecast 状态

    private Map<String, Boolean> uploadStatusMap = new HashMap<>(); //设备上报开关状态

    private Map<String, JBLFeatureSupport> featureSupportMap = new HashMap<>(); //功能支持表

    private ApplicationViewModel() {
    }

    public List<String> autoConnectDeviceCrcList = new ArrayList<>();

    public void addPingUnavailableDevice(String crc) {
        if (!TextUtils.isEmpty(crc)) {
            // Skipping repeats means a single remove call takes a crc out of the list completely.
            if (pingUnavailableCrcList.contains(crc)) return;
            pingUnavailableCrcList.add(crc);
        }
    }

    public void removePingUnavailableDevice(String crc) {
        if (!TextUtils.isEmpty(crc)) {
            if (pingUnavailableCrcList.contains(crc)) {
                pingUnavailableCrcList.remove(crc);
            }
        }
    }

    public void setCurrentAuthDevice(AuthDevice currentAuthDevice) {
        // The log line calls getDeviceCrc on the argument, so passing null throws before the field
        // is assigned.
        Log.d("ApplicationViewModel", "setCurrentAuthDevice:crc:" + currentAuthDevice.getDeviceCrc() + " device:" + currentAuthDevice);
        this.currentAuthDevice = currentAuthDevice;
    }

    public void saveBattery(String crc, List<JBLBatteryItem> batteryItem) {
        batteryCach.put(crc, batteryItem);
    }

    public List<JBLBatteryItem> getBattery(String crc) {
        return batteryCach.get(crc);
    }

    public void saveDeviceInfo(String crc, HBCommonInfo commonInfo) {
        deviceInfoCache.put(crc, commonInfo);
    }

    public HBCommonInfo getDeviceInfo(String crc) {
        return deviceInfoCache.get(crc);
    }

    /**
     * Returns 0 both for an empty crc and for a crc that was never recorded.
     */
    public long getDeviceOnlineTime(String crc) {
        if (TextUtils.isEmpty(crc)) return 0;
        if (deviceOnlineTime.get(crc) != null) return deviceOnlineTime.get(crc);
        return 0L;
    }

    public void setDeviceOnlineTime(String crc, long time) {
        if (TextUtils.isEmpty(crc)) return;
        deviceOnlineTime.put(crc, time);
    }

    public Boolean getAlexaStatus(String crc) {
        if (TextUtils.isEmpty(crc)) return false;
        // Alexa and Chromecast flags share composeStatusMap, and the suffix keeps their keys
        // apart: crc "abc" is stored as "abcalexa" and "abcchromecast".
        crc += "alexa";
        Boolean status = composeStatusMap.get(crc);
        // A missing entry counts as false, so the method never returns null.
        return status != null && status;
    }

    public Boolean getChromecastStatus(String crc) {
        if (TextUtils.isEmpty(crc)) return false;
        crc += "chromecast";
        Boolean status = composeStatusMap.get(crc);
        return status != null && status;
    }

    public void setAlexaStatus(String crc, boolean status) {
        if (TextUtils.isEmpty(crc)) return;
        crc += "alexa";
        composeStatusMap.put(crc, status);
    }

    public void setChromecastStatus(String crc, boolean status) {
        if (TextUtils.isEmpty(crc)) return;
        crc += "chromecast";
        composeStatusMap.put(crc, status);
    }

    /**
     * Writes both flags under the same suffixed keys that the single-flag setters use, so the two
     * kinds of setter overwrite each other.
     */
    public void setComposeStatus(String crc, ComposeStatus composeStatus) {
        if (TextUtils.isEmpty(crc)) return;
        composeStatusMap.put(crc + "alexa", composeStatus.isAlexaEnable());
        composeStatusMap.put(crc + "chromecast", composeStatus.isChromecastEnable());
    }

    /**
     * Rebuilds a new object from the two stored flags, passing Chromecast first and then Alexa;
     * each flag is false when it was never set.
     */
    public ComposeStatus getComposeStatus(String crc) {
        if (TextUtils.isEmpty(crc)) return null;
        return new ComposeStatus(
                getChromecastStatus(crc),
                getAlexaStatus(crc)
        );
    }

    public Boolean getUploadStatus(String crc) {
        if (TextUtils.isEmpty(crc)) return false;
        Boolean status = uploadStatusMap.get(crc);
        // An unset crc reads as false.
        return status != null && status;
    }

    public void setUploadStatus(String crc, boolean status) {
        if (TextUtils.isEmpty(crc)) return;
        uploadStatusMap.put(crc, status);
    }

    public JBLFeatureSupport getFeatureSupport(String crc) {
        if (TextUtils.isEmpty(crc)) return null;
        return featureSupportMap.get(crc);
    }

    public void setFeatureSupport(String crc, JBLFeatureSupport jblFeatureSupport) {
        if (TextUtils.isEmpty(crc)) return;
        featureSupportMap.put(crc, jblFeatureSupport);
    }

    public static ApplicationViewModel getInstance() {
        return instance;
    }

    public AuthDevice getCurrentAuthDevice() {
        return currentAuthDevice;
    }

    public List<String> getPingUnavailableCrcList() {
        return pingUnavailableCrcList;
    }
}
