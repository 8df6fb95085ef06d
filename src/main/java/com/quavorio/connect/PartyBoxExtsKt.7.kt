package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withTimeoutOrNull

suspend fun PartyBoxDevice.syncAuthenticationWithTimeout(
        timeoutMills: Long,
        logTag: String,
        action: EnumAuthAction,
        durationSeconds: Int,
        protocol: Int
): Boolean {
    return Tools.repeatWithTimeout(0, timeoutMills) {
        // A timeout gives null, which becomes false.
        syncAuthentication(logTag, action, durationSeconds, protocol)
    } ?: false
}

suspend fun <Resp> PartyBoxDevice.sendCmdSync(
        command: GeneralGattCommand,
        parser: ((ByteArray) -> Resp)? = null,
        parserCmd: ((IGeneralCommand) -> Resp)? = null,
        protocol: Int,
): Resp? {
    // protocol 1 goes over BR/EDR, protocol 2 over GATT
    when (protocol) {
        // Any protocol value other than 1 or 2 skips the connection check.
        1 -> {
            if (!isBrEdrConnected) return null
        }
        2 -> {
            if (!isGattConnected) return null
        }
    }

    val deferred = CompletableDeferred<Resp?>()

    val listener = object : IPartyBoxDeviceListener {
        override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
            if (sendCommand == command) {
                try {
                    unregisterDeviceListener(this)

                    if (parser != null) {
                        val payload = receivedCommand.payload!!
                        deferred.complete(parser(payload))
                    } else if (parserCmd != null) {
                        deferred.complete(parserCmd(receivedCommand))
                    } else {
                        throw Exception("there is no parser to parse response")
                    }
                } catch (e: Exception) {
                    // A null payload, a parser that throws or a missing parser all complete with
                    // null, so callers get null rather than an exception.
                    deferred.complete(null)
                }
            }
        }
    }
    // Registered before sending so that a reply arriving straight away is not missed.
    registerDeviceListener(listener)
    sendCommand(protocol, command)
    val result = withTimeoutOrNull(command.requestTimeoutMills) { deferred.await() }
    // The listener only removes itself when a matching reply arrives, so it must also be removed
    // here after a timeout.
    unregisterDeviceListener(listener)

    return result
}
