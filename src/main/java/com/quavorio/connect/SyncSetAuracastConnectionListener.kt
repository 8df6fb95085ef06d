/*
 * Waits for the ack of a set-auracast-connection command and resumes the caller with the result
 * code decoded from that ack. Unlike the Boolean listeners, the caller chooses the errorResult by
 * passing exceptionValue. Decoding happens after unregistering, and non-ack commands are ignored.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetAuracastConnectionCommand
import com.quavorio.command.partybox.gatt.auracastassistant.EnumSetAuracastConnectionResultCode
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncSetAuracastConnectionListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<EnumSetAuracastConnectionResultCode?>,
    timeout: Int,
    exceptionValue: EnumSetAuracastConnectionResultCode?,
    exceptionFilter: (e: Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<EnumSetAuracastConnectionResultCode?>(
    matcher = exceptionFilter,
    protocol = timeout,
    continuation = continuation,
    errorResult = exceptionValue,
    partyBoxDevice = partyBoxDevice
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand,
    ) {
        if (with(SetAuracastConnectionCommand) { receivedCommand.ackSetAuracastConnectionCommand() }) {
            partyBoxDevice.unregisterDeviceListener(this)
            // The code comes from the second payload byte, which toInt sign-extends: 0x02 gives 2
            // and 0xFF gives -1. A null payload, or one shorter than two bytes, yields null, and
            // that null is still handed to getByValue.
            val resultCode = receivedCommand.payload?.getOrNull(1)?.toInt()
            val code = EnumSetAuracastConnectionResultCode.getByValue(resultCode)
            with(Tools) { continuation.safeResume(code) }
        }
    }

}
