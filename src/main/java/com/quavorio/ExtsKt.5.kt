package com.quavorio

import android.content.Context
import com.quavorio.connect.stereoGroupInfo
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncGetFirmwareVersionWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.partybox.IOTAHandler
import com.quavorio.thread.DISPATCHER_API
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.withContext

/**
 * to fetch model info of device.
 */
suspend fun PartyBoxDevice.fetchPBDeviceUpdateModel(
    context: Context,
    logTag: String
): RemoteUpdateModel? {
    val device = this
    val pid = device.pid
    val protocol = device.getBLEProtocol()
    if (pid.isNullOrBlank()) {
        Logger.e(logTag, "fetchPBDeviceUpdateModel() >>> missing pid")
        return null
    }
    Logger.d(logTag, "fetchPBDeviceUpdateModel() >>> try to fetch firmware version. protocol[${protocol}]")
    // Connecting and reading the version only happens when no version is cached. The fetch fills
    // device.firmwareVersion, which is re-read below.
    if (device.firmwareVersion.isNullOrBlank()) {
        withContext(DISPATCHER_DEFAULT){
            when (protocol) {
                1 -> { // BR/EDR
                    device.syncBrEdrConnectWithTimeout(context)
                }
                2 -> { // insecure GATT
                    device.syncInsecureGattConnectWithTimeout(context)
                }
                else -> {
                    // An unknown protocol skips both connect and fetch, so a blank version leads
                    // to the null return below.
                    return@withContext Unit
                }
            }
            device.syncGetFirmwareVersionWithTimeout(protocol = protocol)
        }
    }
    val primaryFw = device.firmwareVersion
    Logger.d(logTag, "fetchPBDeviceUpdateModel() >>> primary fw ver[$primaryFw]")
    if (primaryFw.isNullOrBlank()) {
        Logger.w(logTag, "fetchPBDeviceUpdateModel() >>> missing firmware version")
        return null
    }
    //查找副机，如果有，check副机的版本
    val secFw = getSecondaryFwVersion(device, context, logTag)
    Logger.d("ZentaliaMRM", "fetchPBDeviceUpdateModel() >>> co fw version[${secFw}]")
    //去主副机对比，获取较小版本的主机去更新
    val finalFw: String? = targetFw(IOTAHandler.DeviceOTAHandler.isSupportGroupOTA(device), primaryFw, secFw)
    if (finalFw.isNullOrBlank()) {
        Logger.e(logTag, "fetchPBDeviceUpdateModel() >>> no suitable targetFw")
        return null
    }
    Logger.d("ZentaliaMRM", "fetchPBDeviceUpdateModel() >>> target fw[$finalFw]")
    // A null result means the update model could not be fetched for this pid and version.
    val otaModel = withContext(DISPATCHER_API) {
        executePartyBoxDeviceOtaFetchTask(context, pid, finalFw)
    }
    if (otaModel != null) {
        Logger.i(logTag, "fetchPBDeviceUpdateModel() >>> fetch success. $otaModel")
    } else {
        Logger.w(logTag, "fetchPBDeviceUpdateModel() >>> fetch fail")
    }
    return otaModel

}

/**
 * Returns null when not in a stereo group, no secondary is online, or the connection fails. Cached
 * sources are tried before any connection.
 */
private suspend fun getSecondaryFwVersion(
    mainDev: PartyBoxDevice,
    context: Context,
    logTag: String
): String? {
    val inStereo = Tools.isStereoConnectedState(mainDev)
    if (!inStereo) {
        Logger.d(
            logTag,
            "getSecondaryFwVersion() >>> not in stereo group.[${mainDev.stereoGroupInfo()}]"
        )
        return null
    }
    val secondaryInfo = mainDev.secondaryInfo
    // A version already held in secondaryInfo is used first, so the secondary is never looked up
    // or connected.
    if (!secondaryInfo?.firmwareVersion.isNullOrBlank()) {
        Logger.d(
            logTag,
            "getSecondaryFwVersion() >>> use fw in secondaryInfo directly.[${mainDev.secondaryInfo?.firmwareVersion}]"
        )
        return mainDev.secondaryInfo?.firmwareVersion
    }
    val secDevice = Tools.foundSecondaryDeviceOnline(mainDev)
    if (secDevice == null) {
        Logger.w(logTag, "getSecondaryFwVersion() >>> didn't have secondary device")
        return null
    }
    if (!secDevice.firmwareVersion.isNullOrBlank()) {
        Logger.d(
            logTag,
            "getSecondaryFwVersion() >>> use cache fw version in secondary device directly.[${secDevice.firmwareVersion}]"
        )
        return secDevice.firmwareVersion
    }
    val protcol = secDevice.getBLEProtocol()
    Logger.d(
        logTag,
        "syncGetRemoteUpdateModel() >>> sync get secondaryDev device[${secDevice.uuid}] fw. protocol[$protcol]"
    )
    // Only protocols 1 and 2 can connect; any other value counts as a failed connection.
    val connectSuccess = when (protcol) {
        1 -> { // BR/EDR
            secDevice.syncBrEdrConnectWithTimeout(context)
        }

        2 -> { // insecure GATT
            secDevice.syncInsecureGattConnectWithTimeout(context)
        }

        else -> {
            false
        }
    }
    if (!connectSuccess) {
        Logger.e(logTag, "getSecondaryFwVersion() >>> fail to connect")
        return null
    }
    // This relies on the fetch updating secDevice.firmwareVersion; if it times out, the value
    // returned may still be null.
    secDevice.syncGetFirmwareVersionWithTimeout(protocol = protcol)
    Logger.d(logTag, "getSecondaryFwVersion() >>> final secondary fw.[${secDevice.firmwareVersion}]")
    return secDevice.firmwareVersion
}

private fun targetFw(
    isSupportGroupOTA: Boolean,
    pirmaryFwVersion: String?,
    secondaryFwVersion: String?
): String? {
    return if (isSupportGroupOTA) {
        if (pirmaryFwVersion.isNullOrBlank()) {
            if (secondaryFwVersion.isNullOrBlank()) {
                null
            } else {
                secondaryFwVersion
            }
        } else {
            if (secondaryFwVersion.isNullOrBlank()) {
                pirmaryFwVersion
            } else {
                // When compareVersion(primary, secondary) returns 1 the secondary version is used;
                // any other result, including equal, keeps the primary.
                if (VersionCompareUtil.compareVersion(
                        pirmaryFwVersion,
                        secondaryFwVersion
                    ) == 1
                ) secondaryFwVersion else pirmaryFwVersion
            }
        }
    } else {
        pirmaryFwVersion
    }
}
