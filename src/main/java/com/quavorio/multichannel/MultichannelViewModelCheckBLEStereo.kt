/*
 * Connects to each device in turn to read its info, then posts whether all the collected infos
 * share one version prefix. If any device returns no info, false is posted and the loop stops.
 */
package com.quavorio.multichannel

import androidx.fragment.app.FragmentActivity

import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger

internal suspend fun MultichannelViewModel.checkBLEStereo(
    list: MutableList<OneDevice>,
    deviceInfoList: MutableList<DeviceInfo>,
    activity: FragmentActivity
) {
    for (item in list) {
        val deviceInfoOption = connectAndGetDeviceInfo(item, activity)
        val deviceInfo = deviceInfoOption
        if (deviceInfo == null) {
            _checkStereoSuccess.postValue(false)
            Logger.w(
                "MultichannelViewModel",
                "checkBLEStereo>>> fail to get device info for ${item.uuid}"
            )
            // Returns before the version comparison, so devices after the failing one are never
            // contacted.
            return
        }

        deviceInfoList.add(deviceInfo)
    }
    // The list is only appended to and never cleared, so any entries it held before the call also
    // count in this comparison.
    _checkStereoSuccess.postValue(isSameHarmanCastVersion(deviceInfoList))
}
