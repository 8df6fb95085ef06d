/*
 * Entry points for setting or clearing a device's quiet update window. A local "start-end" window
 * is split here and handed to SilenceUpgradeUtil, which converts both ends to UTC before sending.
 */
package com.galsaza.utils.SilenceUpgrade;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;

public class SilenceUpgradeManager {

    public static void setSilenceUpgradeForZolo(final DeviceItem device, final String beginEndTime, final IOkHttpRequestCallback responseHandler) {
        // A null device, empty IP, empty window or window without "-" is dropped without calling
        // responseHandler.
        if (device != null && !StringUtils.isEmpty(device.IP)) {
            if (!StringUtils.isEmpty(beginEndTime)) {
                // For example "23:00-6:30" gives "23:00" and "6:30"; any further parts are
                // ignored.
                final String[] split = beginEndTime.split("-");
                if (split != null && split.length > 1) {
                    SilenceUpgradeUtil.startUpgrade(device, split[0], split[1], responseHandler);
                }
            }
        }
    }

    public static void cancelSilenceUpgrade(DeviceItem device, IOkHttpRequestCallback responseHandler) {
        // Uses the same "start_end" shape that startUpgrade sends, and a -1:-1 pair reads back as
        // no window in getMvRemoteSilenceUpdateTime.
        DeviceSettingAction.setMvRemoteSilenceUpdateTime(device, "-1:-1_-1:-1", responseHandler);
    }


}
