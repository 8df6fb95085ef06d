package com.quavorio.connect

import android.content.Context
import com.quavorio.command.partybox.gatt.PowerOffCommand
import com.quavorio.command.partybox.gatt.WirelessMicOTACommand
import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.UParamTs
import com.quavorio.discover.bean.Device
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.resume

// Scans and waits until the target device's advertisement satisfies [matcher], or the timeout expires.
private suspend fun PartyBoxDevice.syncWaitAdvMatchWithTimeout(
    logTag: String,
    context: Context,
    timeoutMills: Long,
    matcher: (PartyBoxDevice) -> Boolean
): Boolean {
    // If the current state already matches, return at once so no scan is started.
    if (matcher(this)) {
        Logger.d(logTag, "syncWaitAdvMatchWithTimeout() >>> [$UUID] match directly")
        return true
    }
    // withTimeout with zero or a negative value would time out at once, so this returns false
    // instead.
    if (timeoutMills <= 0L) {
        Logger.d(logTag, "syncWaitAdvMatchWithTimeout() >>> [$UUID] invalid timeoutMills[$timeoutMills]")
        return false
    }
    Logger.i(logTag, "syncWaitAdvMatchWithTimeout() >>> [$UUID] start observe with timeout[$timeoutMills]")
    // On expiry, withTimeout throws TimeoutCancellationException instead of returning false. The
    // resulting cancellation unregisters the observer.
    return withTimeout(timeoutMills) {
        suspendCancellableCoroutine<Boolean> { continuation ->
            val uuid = this@syncWaitAdvMatchWithTimeout.UUID
            val observer = object : IHmDeviceObserver {
                override fun onDeviceOnlineOrUpdate(device: Device) {
                    // Only advertisements from this same UUID are tested; every other device is
                    // ignored.
                    if (device !is PartyBoxDevice || device.UUID != uuid || !matcher(device)) {
                        return
                    }
                    Logger.i(logTag, "syncWaitAdvMatchWithTimeout() >>> [$uuid] match")
                    // The observer is removed before resuming, so later advertisements cannot fire
                    // it again.
                    DeviceScanner.unregisterObserver(this)
                    // The isActive check guards against a match arriving after a timeout cancel,
                    // where resuming would fail.
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }
            }
            continuation.invokeOnCancellation {
                DeviceScanner.unregisterObserver(observer)
            }
            // Scanning starts before the observer is registered. Nothing here stops the scan.
            DeviceScanner.startScan(context, EnumScanPerformance.HIGH)
            DeviceScanner.registerObserver(observer)
        }
    }
}

/**
 * "== true" turns a null result (no accepted response) into false.
 */
suspend fun PartyBoxDevice.syncPowerOffDeviceWithTimeout(protocol: Int): Boolean =
    sendCmdSync(
        command = PowerOffCommand(),
        filterCallBack = { received ->
            PowerOffCommand.isTargetRsp(received)
        },
        protocol = protocol
    ) == true

// Powers the device off, then waits for its advertisement to match [matcher].
suspend fun PartyBoxDevice.syncStandbyBizWithTimeout(
    logTag: String,
    context: Context,
    timeoutMills: Long = 30000L,
    matcher: (PartyBoxDevice) -> Boolean,
    protocol: Int
): Boolean {
    // The wait for the advertisement starts only after power-off is acknowledged.
    if (!syncPowerOffDeviceWithTimeout(protocol)) {
        return false
    }
    return syncWaitAdvMatchWithTimeout(logTag, context, timeoutMills, matcher)
}

suspend fun PartyBoxDevice.syncStartMicOtaWithTimeout(protocol: Int): Boolean =
    sendCmdSync(
        command = WirelessMicOTACommand(true),
        filterCallBack = { rsp->
            when(rsp.commandID.toByte()){
                // Any response whose commandID is 0 counts as success.
                0.toByte() -> true
                else -> null
            }
        },
        protocol = protocol
    ) == true

suspend fun PartyBoxDevice.syncStopMicOtaWithTimeout(protocol: Int): Boolean =
    sendCmdSync(
        command = WirelessMicOTACommand(false),
        filterCallBack = { rsp->
            when(rsp.commandID.toByte()){
                0.toByte() -> true
                else -> null
            }
        },
        protocol = protocol
    ) == true

fun PartyBoxDevice.secondaryIsCharging(): Boolean? {
    val online = Tools.foundSecondaryDeviceOnline(this)
    // Cached secondaryInfo always wins here, unlike battery level, which compares timestamps.
    return secondaryInfo?.isCharging ?: online?.isCharging
}

// Uses whichever source exists; when both do, takes the more recently updated value.
fun PartyBoxDevice.secondaryBatteryLv(): Int? {
    val online = Tools.foundSecondaryDeviceOnline(this)
    val info  = secondaryInfo

    return if (online == null && info == null) {
        null
    } else if (online == null) {
        info?.batteryLevel
    } else if (info == null) {
        online.batteryLevel
    } else {
        // When both sources exist, compareLater picks the value with the later timestamp.
        Tools.compareLater(
            UParamTs(online.batteryLevel, online.lastTouchTime),
            UParamTs(info.batteryLevel, online.secondaryInfoUpdateMills)
        )?.data
    }
}

fun PartyBoxDevice.secondaryIsAcWithoutBattery(): Boolean? {
    val online = Tools.foundSecondaryDeviceOnline(this)
    val info = secondaryInfo
    return if(online == null && info == null){
        null
    }else if(online == null){
        info?.isAcWithoutBattery
    }else if(info == null){
        online.isAcWithoutBattery
    }else{
        Tools.compareLater(
            UParamTs(online.isAcWithoutBattery,online.lastTouchTime),
            UParamTs(info.isAcWithoutBattery, online.secondaryInfoUpdateMills)
        )?.data
    }
}

private suspend fun PartyBoxDevice.syncGetSimpleEQ(protocol: Int): RawEQSettings? {
    return suspendCancellableCoroutine { continuation ->
        object : IRspCallback<RawEQSettings> {
            init {
                // The device has a single listener slot, so this replaces any earlier EQ listener.
                // It is set before the request goes out so the reply is not missed.
                this@syncGetSimpleEQ.eqTunningListener = this
            }

            private fun log(code: Int, data: RawEQSettings?) {
                Logger.d("syncGetSimpleEQ",
                    "syncGetSimpleEQ() >>> @IRspCallback: get SimpleEQ with code[$code] -->> [$data]")
            }

            override fun onSuccess(data: RawEQSettings?) {
                log(0, data)
                // The reply may come after the caller's timeout has cancelled this coroutine.
                if (continuation.isActive) {
                    continuation.resume(data) { cause, _, _ ->
                        log(0, data)
                    }
                } else {
                    Logger.d("syncGetSimpleEQ", "syncGetSimpleEQ() >>> @IRspCallback: continuation is not active")
                }
            }

            override fun onFailed(statusCode: Int) {
                log(statusCode, null)
                if (continuation.isActive) {
                    continuation.resume(null) { cause, _, _ ->
                        log(statusCode, null)
                    }
                } else {
                    Logger.d("syncGetSimpleEQ", "syncGetSimpleEQ() >>> @IRspCallback: continuation is not active")
                }
            }

        }

        this@syncGetSimpleEQ.reqSimpleEQ(protocol)
    }
}

/**
 * 10 * 1000 gives a 10000 ms budget for the repeated EQ request.
 */
suspend fun PartyBoxDevice.syncGetSimpleEQWithTimeout(protocol: Int): RawEQSettings? = Tools.repeatWithTimeout(
    beginFromPositive = false,
    timeout = 10 * 1000,
){
    syncGetSimpleEQ(protocol)
}
