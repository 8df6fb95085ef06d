/*
 * Shared helpers for party light screens: product ID constants with a guide link lookup, a global
 * flag marking an OTA run, a search for the connected primary speaker, and a suspending OTA info
 * fetch.
 */
package com.quavorio.partylight

import com.blankj.utilcode.util.Utils
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

internal const val PL_TAG = "PartyLightBiz"
const val PID_STICK = "2109"
const val PID_BEAM = "2108"
const val MIN_STAGE_DEV_COUNT = 4

var isPlOtaProcessing = false

// The OTA screen raises the flag while it runs; the JVM name keeps clear of the property's setter.
@JvmName("markPlOtaProcessing")
fun setPlOtaProcessing(processing: Boolean) {
    isPlOtaProcessing = processing
}

fun quickStartGuideUrl(pid: String): String {
    // Any pid other than the two known ones gets an empty string.
    return when (pid) {
        PID_BEAM -> "https://guides.example/qsg/beam"
        PID_STICK -> "https://guides.example/qsg/stick"
        else -> ""
    }
}

fun findStageMainSpeaker(): BaseDevice<*, *, *, *, *, *>? {
    // Devices from oneDevices are checked before partyBoxDevices, so the first connected primary
    // in that order wins; null if none qualifies.
    return (DeviceStore.oneDevices + DeviceStore.partyBoxDevices).find { it.isBTConnected() && it.auraCastRole == GeneralRole.PRIMARY.value }
}

val PartyLightDevice.isStick: Boolean get() = pid == PID_STICK

// Fetches the remote OTA info for the device; null when nothing arrives within 20 seconds.
suspend fun checkOta(device: PartyLightDevice): RemoteUpdateModel? {
    // The fetch task answers through a callback, so this deferred carries its result back into the
    // coroutine.
    val completer = CompletableDeferred<RemoteUpdateModel?>()
    return withTimeoutOrNull(20_000L) {
        withContext(DISPATCHER_DEFAULT) {
            // A null pid is sent as an empty string.
            PartyBoxDeviceOtaFetchTask(device.pid.orEmpty(), "2.5.4", device.minFirmwareVersion()) { otaModel ->
                completer.complete(otaModel)
            }.execute(Utils.getApp())
        }
        // If the callback never fires, this suspends until the 20-second timeout cancels it.
        return@withTimeoutOrNull completer.await()
    }
}
