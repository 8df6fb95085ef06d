package com.quavorio.connect

import android.content.Context
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.SPPScanner
import com.quavorio.discover.SppScanCallback
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.command.portable.DeviceEQ
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun switchRadioType(
    device: DiscoverDevice,
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    return suspendCancellableCoroutine {
        // The waiter is built before the command goes out, so it exists when the reply comes back.
        object : RadioInfoWaiterA(logTag = logTag, device, it,protocol, ::handleError11) {
        }.also {
            device.sendCommand(
                protocol,
                PortableRadioInfo.Command.FunctionalitySwitchRadioType,
                byteArrayOf(PortableRadioInfo.Command.RadioType.cmd.toByte(), 1, radioType.code)
            )
        }
    }
}

private suspend fun requestAdvancedEQ(
    device: DiscoverDevice,
    protocol: Int
): DeviceEQ {
    return suspendCancellableCoroutine {
        object : CommandResponseListener<DeviceEQ> (null, device, it, null, ::handleError31,protocol) {
            override fun onCommandReceived() {
                Logger.log("PortableExts", "eq received")
                device.addCommandListener(this)
                Tools.resumeSafely(it, device.getDeviceEQ())
            }
        }
        Logger.log("PortableExts", "requesting eq 22")
        device.requestEqData(protocol)
    }
}

suspend fun DiscoverDevice.syncSwitchRadioTypeWithTimeout(
    radioType: PortableRadioInfo.Type,
    protocol: Int,
    logTag: String
): Boolean {
    // A null from runWithTimeout is reported as false, so callers cannot tell a timeout from a
    // failed switch.
    return Tools.runWithTimeout(
        0,
        timeoutMillis = 1500,
        block = { switchRadioType(this, radioType,protocol, logTag=logTag) },
    ) ?: false
}

/**
 * Returns null when runWithTimeout gives no result. The wait for A2DP may also start a scan, with
 * the caller's timeout as the only bound.
 */
suspend fun String.syncWaitPortableOnlineAndA2DPReconnectWithTimeout(protocol: Int, context: Context, timeoutMills: Long): DiscoverDevice? {
    return Tools.runWithTimeout(
        2,
        timeoutMillis = timeoutMills,
        block = { syncWaitPortableOnlineAndA2DPReconnect2(this, context) },
    )
}

suspend fun syncWaitPortableOnlineAndA2DPReconnect2(
    targetUUID: String,
    context: Context
): DiscoverDevice = suspendCancellableCoroutine { continuation ->
    val immediateDevice = DeviceStore.findDevice(targetUUID)
    // A device that is already A2DP-connected resumes at once, with no listener and no scan.
    if (immediateDevice != null && immediateDevice.isA2dpConnected()) {
        Logger.log(
            "PortableExts",
            "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] " +
                "already A2DP connected, skip waiting"
        )
        Tools.resumeSafely(continuation, immediateDevice)
        return@suspendCancellableCoroutine
    }

    val listener = object : SppScanCallback {
        override fun onDevicesUpdated(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onDevicesFound(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onDevicesLost(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
        }

        override fun onSPPDeviceConnected(bleDevices: kotlin.collections.List<BaseBTDevice<*, *>>) {
            Logger.log("PortableExts", "onSPPDeviceConnected called")

            var isTargetReconnected = false

            if (bleDevices != null) {
                for (bleDevice in bleDevices) {
                    Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[${bleDevice.getUUID()}]")
                    if (targetUUID == bleDevice.getUUID()) {
                        isTargetReconnected = true
                        break
                    }
                }
            }

            Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , founded[${isTargetReconnected}]")

            if (isTargetReconnected) {
                val device = DeviceStore.findDevice(targetUUID)
                // If the UUID matched but DeviceStore has no entry yet, the listener stays
                // registered and waiting goes on until a later callback or cancellation.
                if (device != null) {
                    SPPScanner.removeListener(this)
                    Tools.resumeSafely(continuation, device)
                    Logger.log(
                        "PortableExts",
                        "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Found device: $device"
                    )
                }
            }
        }
    }

    // Registered before the listener is added, so a cancellation (including one from the caller's
    // timeout) always takes the listener back off SPPScanner.
    continuation.invokeOnCancellation {
        SPPScanner.removeListener(listener)
    }

    SPPScanner.addListener(listener)

    // Checked again after the listener is added, so a connection that lands between the first
    // check and registration is not missed.
    val deviceAfterAdd = DeviceStore.findDevice(targetUUID)
    if (deviceAfterAdd != null && deviceAfterAdd.isA2dpConnected()) {
        Logger.log(
            "PortableExts",
            "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] " +
                "became connected before scan start"
        )
        // Removed before resuming, so a later SPP callback cannot try to resume the same
        // continuation.
        SPPScanner.removeListener(listener)
        Tools.resumeSafely(continuation, deviceAfterAdd)
        return@suspendCancellableCoroutine
    }

    Logger.log("PortableExts", "syncWaitPortableOnlineAndA2DPReconnect() >>> targetUUID[$targetUUID] , Start SPP Scan")
    // Reached only when neither check found an A2DP-connected device.
    SPPScanner.startScan(context)
}

suspend fun DiscoverDevice.syncGetAdvancedEQWithTimeout(protocol: Int): DeviceEQ? {
    // Unlike the Boolean variants, a missing result stays null here.
    return Tools.runWithTimeout(
        0,
        timeoutMillis = 1500,
        block = { requestAdvancedEQ(this,protocol) },
    )
}

fun V2BTDevice.mapRawForDevice(raw: Int): Int = mapRawByDeviceId(this.getDeviceId(), raw)

suspend fun DiscoverDevice.syncGetAuracastGroupInfoWithTimeout(logTag: String,protocol: Int): Boolean {
    // A null from runWithTimeout is reported as false.
    return Tools.runWithTimeout(
        0,
        timeoutMillis = 1500,
        block = { requestAuracastGroupInfo(this, logTag,protocol) },
    ) ?: false
}

private suspend fun requestAuracastGroupInfo(device: DiscoverDevice, logTag: String,protocol: Int): Boolean {
    return suspendCancellableCoroutine<Boolean> {
        object : AuracastGroupInfoWaiter(logTag = logTag, device, it, protocol, ::handleError95) {
        }.also {
            Logger.log(logTag, "requesting auracast group info")
            device.requestGroupInfo(protocol)
        }
    }
}
