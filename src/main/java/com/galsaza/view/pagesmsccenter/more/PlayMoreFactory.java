/*
 * Picks the singleton PlayMoreManager that serves the "more" menu for what the current device is
 * playing. When the current device has extended info, its track source replaces the source
 * argument. An empty source or a TIDAL_CONNECT play medium yields the default manager, a smart
 * device yields the Alexa manager, and every other source is matched by substring in a fixed
 * order.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.text.TextUtils;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;

public class PlayMoreFactory {

    private final String TAG = "PlayMoreFactory";

    /**
     * 根据播放源创建播放更多实例
     *
     * @param source 播放源（当前设备有扩展信息时以设备的播放源为准）
     * @param isSmartDevice 是否智能设备
     * @return PlayMoreManager：根据不同播放源的不同manager实现。
     */
    public static PlayMoreManager createPlayMoreManager(String source, boolean isSmartDevice) {
        // 当前设备
        DeviceItem mDevice = ZentaliaApplication.me.CurrentDevice;
        String layPlayMedium = "";
        // The passed source is overwritten by whatever the device reports, so the argument only
        // counts when there is no current device or it has no extended info.
        if (mDevice != null && mDevice.devInfoExt != null) {
            source = mDevice.devInfoExt.getDlnaTrackSource();
            layPlayMedium = mDevice.devInfoExt.getDlnaPlayMedium();
        }

        // 当前播放源为空或者是 TIDAL_CONNECT 模式时
        if (TextUtils.isEmpty(source) || "TIDAL_CONNECT".equals(layPlayMedium)) {
            return DefaultPlayMoreManager.getInstance();
        }

        // 智能设备优先
        if (isSmartDevice) {
            return AlexaPlayMoreManager.getInstance();
        }

        // 常规设备
        if (source.contains("Tidal")) { // Tidal
            return TidalPlayMoreManager.getInstance();
        } else if (source.contains("Qobuz")) { // Qobuz
            return QobuzPlayMoreManager.getInstance();
        } else if (source.contains("Rhapsody")) { // Rhapsody
            return NapsterPlayMoreManager.getInstance();
        } else if (source.contains("_RemoteLocal") || source.contains("UPnPServer")) { // local
            return LocalPlayMoreManager.getInstance();
        } else if (source.contains("iHeartRadio")) { // iHeartRadio
            return iHeartRadioPlayMoreManager.getInstance();
        } else if (source.contains("Prime")) { // AmazonMusic
            return AmazonMusicPlayMoreManager.getInstance();
        } else if (source.contains("CalmRadio")) { // CalmRadio
            return CalmRadioMoreManager.getInstance();
        } else
            return DefaultPlayMoreManager.getInstance();
    }
}
