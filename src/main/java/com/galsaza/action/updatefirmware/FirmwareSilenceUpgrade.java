/*
 * Sends the silent OTA time setting to a device by appending the time text to the URL built by
 * DeviceActionConstants.SilenceOTATimeUrl, with the reply delivered to the given callback.
 */
package com.galsaza.action.updatefirmware;

import com.galsaza.action.deviceaction.DeviceActionConstants;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;

public class FirmwareSilenceUpgrade {

    public static void onSilenceUpdateStart(DeviceItem deviceItem,String silenceLastTime, IOkHttpRequestCallback responseHandler)
    {
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(deviceItem);
        // silenceLastTime is appended verbatim, with no encoding or time zone conversion.
        String url = DeviceActionConstants.SilenceOTATimeUrl(deviceItem)+silenceLastTime;
        LogsUtil.i("MUZO-UI","SilenceUpdateUrl: " + url);
        utils.get(url, responseHandler);
    }

    public static void onSilenceUpdateStart(DeviceItem deviceItem,String silenceStart,String silenceEnd, IOkHttpRequestCallback responseHandler)
    {
        HttpRequestUtils utils = HttpRequestUtils.getRequestUtils(deviceItem);
        // For example, "01:00" and "05:00" append "01:00-05:00". Unlike
        // FirmwareNewUpdater.onSetSilenceUpgrade, the times are not converted to UTC.
        String url = DeviceActionConstants.SilenceOTATimeUrl(deviceItem)+silenceStart+"-"+silenceEnd;
        LogsUtil.i("MUZO-UI","SilenceUpdateUrl: " + url);
        utils.get(url, responseHandler);
    }


}
