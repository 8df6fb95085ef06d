/*
 * Resumes a waiting coroutine with true once the device acknowledges a SetRadioInfoCommand.
 * Incoming commands arrive through onCommandReceived, and the first one that passes
 * isSetRadioInfoAck detaches the listener from the device and completes the wait. The log tag,
 * timeout and error filter are passed to the base class, with false as its error result.
 */
package com.quavorio.connect

import com.quavorio.command.partybox.gatt.SetRadioInfoCommand.Companion.isSetRadioInfoAck

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetRadioInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class RadioListNotifyListener(
    logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    errorFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag = logTag,
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    protocol = timeout,
    matcher = errorFilter
){
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // Commands other than this ack fall through without effect, so the listener stays
        // registered and keeps waiting.
        if (receivedCommand.isSetRadioInfoAck()) {
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
