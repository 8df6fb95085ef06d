/*
 * Groups device infos by the part of hmCastVer before its first dot and returns true only when
 * exactly one group exists. Infos with a null hmCastVer are skipped, so an empty list or all-null
 * versions give false.
 */
package com.quavorio.multichannel

import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.log.Logger

import kotlinx.coroutines.coroutineScope

internal suspend fun MultichannelViewModel.isSameHarmanCastVersion(deviceInfoList: MutableList<DeviceInfo>): Boolean =
    coroutineScope {
        Logger.w("MultichannelViewModel", "isSameHarmanCastVersion>>> $deviceInfoList")
        val map: HashMap<String?, DeviceInfo> = HashMap()
        for (deviceInfo in deviceInfoList) {
            deviceInfo.hmCastVer?.indexOf(".")

            deviceInfo.hmCastVer?.let { version ->
                val indexOfDot = version.indexOf(".")
                // group by the part before the first dot, or the whole version if it has none
                val versionPrefix = if (indexOfDot >= 0) deviceInfo.hmCastVer?.substring(0, indexOfDot) else version

                // For example, "3.2" and "3.7" both map to key "3", giving size 1 and true; adding
                // "4.0" gives size 2 and false.
                map[versionPrefix] = deviceInfo
            }
        }

        map.size == 1
    }
