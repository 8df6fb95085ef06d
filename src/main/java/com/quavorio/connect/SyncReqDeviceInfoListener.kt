/*
 * Resumes a caller's continuation with the first command the device sends while this listener is
 * registered, with no ack check. A reply that is not a GeneralGattCommand becomes null through the
 * safe cast, which is also the errorResult given to the base class. The listener unregisters
 * before resuming, so only that first command is delivered.
 */
package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncReqDeviceInfoListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<GeneralGattCommand?>,
    timeout: Int,
    exceptionFilter: (e: Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<GeneralGattCommand?>(
    matcher = exceptionFilter,
    protocol = timeout,
    continuation = continuation,
    errorResult = null,
    partyBoxDevice = partyBoxDevice
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        partyBoxDevice.unregisterDeviceListener(this)
        with(Tools) { continuation.safeResume(receivedCommand as? GeneralGattCommand) }
    }
}
