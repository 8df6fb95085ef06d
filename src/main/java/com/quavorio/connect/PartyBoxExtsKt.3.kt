package com.quavorio.connect

import android.content.Context
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Repeats [syncGen2GroupTws] until it produces a result or 30 seconds pass.
 * A missing result counts as failure.
 */
private suspend fun PartyBoxDevice.syncGen2GroupTwsWithTimeout(
    audioChannel: AudioChannel,
    connectStatus: PartyConnectStatus,
    targetPartyConnectStatus: PartyConnectStatus?,
    secondaryDevice: PartyBoxDevice?,
    @Protocol protocol: Int
): Boolean = Tools.repeatWithTimeout(0, 30 * 1000L) {
    this@syncGen2GroupTwsWithTimeout.syncGen2GroupTws(
        audioChannel,
        connectStatus,
        targetPartyConnectStatus,
        secondaryDevice,
        protocol
    )
} ?: false

/**
 * Links a secondary and a primary speaker into a TWS group, one device at a time: connect the
 * secondary, set it to connecting, release it, then connect the primary and wait for connected.
 * Returns false at the first failing step.
 */
suspend fun PartyBoxDevice.syncGen23MixGroupTwsWithTimeout(
    logTag: String, context: Context,
    secondaryDevice: PartyBoxDevice,
    @Protocol primaryProtocol: Int,
    @Protocol secondaryProtocol: Int
): Boolean {
    Logger.d(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> primary[$pid $uuid $bleAddress] secondary[${secondaryDevice.pid} ${secondaryDevice.uuid} ${secondaryDevice.bleDevice}] primaryProtocol[$primaryProtocol] secondaryProtocol[$secondaryProtocol]"
    )
    // Protocol 1 connects over BR/EDR, protocol 2 over GATT; any other protocol needs no connection here.
    if (1 == secondaryProtocol) {
        val brEdrSccess =
            (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncBrEdrConnectWithTimeout(context)
        if (!brEdrSccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to BR/EDR connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    } else if (2 == secondaryProtocol) {
        val gattSccess =
            (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncInsecureGattConnectWithTimeout(context)
        if (!gattSccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to gatt connect with secondary device:${secondaryDevice.uuid}"
            )
            return false
        }
    }
    Logger.d(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> connect secondary device[${secondaryDevice.uuid}] protocol[$secondaryProtocol]"
    )
    // A gen3 device must report supportCrossTws as true. Missing feature info counts as
    // unsupported, the same as an explicit false.
    if (secondaryDevice.isGen3()) {
        val feat =
            secondaryDevice.syncGetDeviceFeatureInfoWithTimeout(secondaryProtocol)
        if (true != feat?.supportCrossTws) {
            Logger.w(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> secondary gen3 device didn't support cross tws"
            )
            return false
        }
    }

    // The secondary gets no target status and no partner device, so this step only sets it to
    // connecting; only the primary call below waits for connected.
    val status = secondaryDevice.syncGen2GroupTwsWithTimeout(
        AudioChannel.NONE_CHANNEL,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        null,
        null,
        secondaryProtocol
    )
    if (!status) {
        Logger.e(
            logTag,
            "syncGen23MixGroupTwsWithTimeout() >>> fail to set connecting status on secondary device[${secondaryDevice.uuid}] protocol[$secondaryProtocol]"
        )
        return false
    }
    // The secondary device is released before the primary device is connected.
    if (1 == secondaryProtocol) {
        (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
            .disconnectBrEdr()
    } else if (2 == secondaryProtocol) {
        (secondaryDevice as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
            .disconnectGatt()
    }

    // The primary is connected only after the secondary has been released.
    if (1 == primaryProtocol) {
        val brEdrSuccess =
            (this as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncBrEdrConnectWithTimeout(context)
        if (!brEdrSuccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to BR/EDR connect with primary device:$uuid"
            )
            return false
        }
    } else if (2 == primaryProtocol) {
        val gattSuccess =
            (this as BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>)
                .syncInsecureGattConnectWithTimeout(context)
        if (!gattSuccess) {
            Logger.e(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> fail to gatt connect with primary device:$uuid"
            )
            return false
        }
    }
    if (isGen3()) {
        val feat = syncGetDeviceFeatureInfoWithTimeout(primaryProtocol)
        if (true != feat?.supportCrossTws) {
            Logger.w(
                logTag,
                "syncGen23MixGroupTwsWithTimeout() >>> primary gen3 device didn't support cross tws"
            )
            return false
        }
    }

    Logger.d(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> connect primary device[$uuid] protocol[$primaryProtocol]"
    )
    // The primary gets the secondary as partner and CONNECTED as the target status, so success
    // here means the group reached connected, not just that the request was sent.
    val primaryStatus = syncGen2GroupTwsWithTimeout(
        AudioChannel.NONE_CHANNEL,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTING,
        PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
        secondaryDevice,
        primaryProtocol
    )
    if (!primaryStatus) {
        Logger.e(
            logTag,
            "syncGen23MixGroupTwsWithTimeout() >>> fail to set connecting or wait for connected status on primary device:$uuid"
        )
        return false
    }
    Logger.i(
        logTag,
        "syncGen23MixGroupTwsWithTimeout() >>> success. primary[$uuid] secondary[${secondaryDevice.uuid}]"
    )
    return true
}

/**
 * Suspends until the device reports a flash light result and returns it. If the coroutine is
 * cancelled, FlashLightCancelHandler resumes it with false.
 */
suspend fun PartyBoxDevice.syncFlashLight(
    logTag: String,
    primary: Boolean, secondary: Boolean,
    @Protocol protocol: Int
): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
    FlashLightCallback(
        logTag,
        this,
        continuation,
        protocol = protocol,
        FlashLightCancelHandler
    )
    // The callback is registered in the FlashLightCallback constructor before the request goes
    // out, so an early reply is not lost.
    flashLight(protocol, primary, secondary)
}

object FlashLightCancelHandler : CancelHandler {
    override fun onCancel(tag: String, continuation: Continuation<*>, callback: Any) {
        Logger.d(tag, "[$callback] FlashLightCancelHandler.onCancel() >>> ")
        val callback = callback as FlashLightCallback
        val cont = callback.continuation
        val device = callback.device
        // The protocol decides which device type is used for the cast, so the protocol must match
        // the device's real type.
        if (Protocol.BT_SPP == callback.protocol) {
            (device as PartyBoxSppDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        } else if (Protocol.BLE_ATT == callback.protocol) {
            (device as PartyBoxGattDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        }
        // The device callbacks are cleared whatever happens, but the continuation is resumed with
        // false only when it is the one this callback holds.
        if (callback.continuation == continuation) {
            cont.resume(false)
            device.setPartyBoxDeviceCallback(null)
        }
    }
}

private class FlashLightCallback(
    val tag: String,
    val device: PartyBoxDevice,
    val continuation: Continuation<Boolean>,
    @Protocol val protocol: Int,
    cancelHandler: CancelHandler
) {
    private val callback: ((isSuccess: Boolean) -> Unit) = ca@{ isSuccess ->
        Logger.d(tag, "[$this] FlashLightCallback() >>> isSuccess[$isSuccess]")
        // Resumes first and then clears every callback this request set, so a later device event
        // cannot reach this continuation.
        continuation.resume(isSuccess)
        if (Protocol.BT_SPP == protocol) {
            (device as PartyBoxSppDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        } else if (Protocol.BLE_ATT == protocol) {
            (device as PartyBoxGattDevice)
                .apply {
                    setOnGetSystemPropertyCallback(null)
                    setOnGetSystemVersionInfoCallback(null)
                }
        }
        device.setPartyBoxDeviceCallback(null)
        return@ca
    }


    init {
        // Flash results reach callback through the scope's safeInvoke, which is also given the
        // cancel handler, rather than calling it directly.
        val scope = CancelHandlerScope(cancelHandler, this, continuation, this, callback)
        val callback = PartyBoxDeviceCallback(
            onFlashLightCallback = { isSuccess -> scope.safeInvoke(isSuccess) },
            onLightingEffectsUpdateCallback = null,
        )
        // Both the result path and the cancel path set this back to null.
        device.setPartyBoxDeviceCallback(callback)
    }

}
