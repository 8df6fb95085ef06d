/*
 * Builds device command URLs by appending a fixed command name to the prefix HttpRequestUtils
 * derives from the device parameter; the methods differ only in the command appended.
 */
package com.galsaza.action.ota2.request;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.utils.okhttp.HttpRequestUtils;

public class ZentaliaRequestUrl {

    public static String getStatusExUrl(DeviceInfoParam item) {
        String prefix = HttpRequestUtils.getRequestPrefix(item);
        return prefix + "getStatusEx";
    }

    // 触发设备下载固件
    public static String getMvRemoteUpdateStartUrl(DeviceInfoParam item) {
        String prefix = HttpRequestUtils.getRequestPrefix(item);
        return prefix + "getMvRemoteUpdateStart";
    }

    // 获取设备下载固件的状态
    public static String getMvRomDownloadV2StatusUrl(DeviceInfoParam item) {
        String prefix = HttpRequestUtils.getRequestPrefix(item);
        return prefix + "getMvRomDownloadV2Status";
    }

}
