/*
 * Callback that receives a device's preset list as LPPlayMusicList entries, or an exception on
 * failure.
 */
package com.zentalia.callback;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;

/**
 * LPMSGetPresetCallback
 * 获取设备预设表接口回调接口
 */
public interface LPMSGetPresetCallback {

    void onSuccess(List<LPPlayMusicList> presetList);

    void onError(Exception e);
}
