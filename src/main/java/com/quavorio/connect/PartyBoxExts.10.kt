package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionResultCode
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun PartyBoxDevice.syncSetSimpleEQ(protocol: Int, eqSettings: EQSettings): Boolean =
    suspendCancellableCoroutine { continuation ->
        val onCancellation: (Throwable) -> Unit = {}
        // The handler hooks itself up to the device on construction.
        object : PartyBoxActionResponseHandler(this, protocol) {
            override fun onSetSimpleEQResponse(commandResult: Int) {
                continuation.resume(commandResult.isSuccessCode(), onCancellation)
            }
        }
        // The request goes out only after the handler is in place, so an early response is not
        // missed.
        setSimpleEQ(protocol, eqSettings)
    }

suspend fun PartyBoxDevice.syncSetSimpleEQWithTimeout(
    protocol: Int,
    eqSettings: EQSettings
): Boolean = Tools.repeatWithTimeout(0, 6000L) {
    syncSetSimpleEQ(protocol, eqSettings)
} ?: false

private suspend fun PartyBoxDevice.syncSetBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost): Boolean =
    suspendCancellableCoroutine { continuation ->
        val onCancellation: (Throwable) -> Unit = {}
        object : PartyBoxActionResponseHandler(this, protocol) {
            override fun onSetBassBoostResponse(commandResult: Int) {
                continuation.resume(commandResult.isSuccessCode(), onCancellation)
            }
        }
        setBassBoost(protocol, bassBoost)
    }

suspend fun PartyBoxDevice.syncSetBassBoostWithTimeout(
    protocol: Int,
    bassBoost: DeviceMiscInfo.BassBoost
): Boolean = Tools.repeatWithTimeout(0, 6000L) {
    syncSetBassBoost(protocol, bassBoost)
} ?: false

private suspend fun PartyBoxDevice.syncSetAuracastConnection(
    protocol: Int,
    params: SetAuracastConnectionParams
): EnumSetAuracastConnectionResultCode = suspendCancellableCoroutine { continuation ->
    val result =
        EnumSetAuracastConnectionResultCode.UnknownError
    val onCancellation: (Throwable) -> Unit = {}
    object : PartyBoxActionResponseHandler(this, protocol) {
        override fun onSetAuracastConnectionResponse(
            resultCode: EnumSetAuracastConnectionResultCode?
        ) {
            // A response without a result code is reported as UnknownError rather than left
            // unresolved.
            continuation.resume(resultCode ?: result, onCancellation)
        }
    }
    setAuracastConnection(protocol, params)
}

suspend fun PartyBoxDevice.syncSetAuracastConnectionWithTimeout(
    protocol: Int,
    params: SetAuracastConnectionParams
): EnumSetAuracastConnectionResultCode {
    // Auracast connection gets 30 seconds; if nothing comes back in time, the caller sees
    // ConnectTimeout rather than null.
    return Tools.repeatWithTimeout(0, 30000L) {
        syncSetAuracastConnection(protocol, params)
    } ?: EnumSetAuracastConnectionResultCode.ConnectTimeout
}

private suspend fun PartyBoxDevice.syncReqDeviceInfo(protocol: Int): GeneralGattCommand? {
    // 1: BR/EDR, 2: GATT
    when (protocol) {
        // Protocol 1 or 2 with its link down returns null at once without sending a request; any
        // other protocol value sends regardless.
        1 -> if (!isBrEdrConnected) {
            return null
        }
        2 -> if (!isGattConnected) {
            return null
        }
    }
    return suspendCancellableCoroutine { continuation ->
        val onCancellation: (Throwable) -> Unit = {}
        object : PartyBoxActionResponseHandler(this, protocol) {
            override fun onComplete(command: IGeneralCommand?) {
                // A completion whose command is not a GeneralGattCommand resumes with null.
                continuation.resume(command as? GeneralGattCommand, onCancellation)
            }
        }
        reqDeviceInfo(protocol)
    }
}

/**
 * The result is null when no device info was obtained, and false when info arrived without the
 * status.
 */
suspend fun PartyBoxDevice.syncHasAirTouchGroupStatusWithTimeout(protocol: Int): Boolean? =
    Tools.repeatWithTimeout(0, 10000L) {
        syncReqDeviceInfo(protocol)?.hasAirTouchGroupStatus()
    }

private fun IGeneralCommand.hasAirTouchGroupStatus(): Boolean {
    // Only command ID 18 counts; both sides are compared as bytes.
    if (18.toByte() != (commandID as Number).toByte()) {
        return false
    }
    // Command 18 alone is not enough; extra info under key "100" must be present too.
    if ((this as? GeneralGattCommand)?.getExtraInfo("100") ==
        null
    ) {
        return false
    }
    return true
}
