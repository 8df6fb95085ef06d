/*
 * Completes a suspended stereo-group request on whichever comes first: the device reporting the
 * wanted PartyConnectStatus, or a generic ack of command 19 with status 0. Both paths unregister
 * before resuming with true. The base listener gets false as its error result, with
 * Gen4GroupStereoErrorFilter and the timeout passed up.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class Gen4GroupStereoListener(
    private val device: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    private val targetPartyConnectStatus: PartyConnectStatus,
    handleErrorFunc: (Exception) -> Boolean = Gen4GroupStereoErrorFilter,
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = device,
    continuation = continuation,
    errorResult = false,
    matcher = handleErrorFunc,
    protocol = timeout,
) {

    override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
        if (targetPartyConnectStatus == status) {
            device.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }

    override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
        // The base handling runs first for every received command, before the ack check.
        super.onCommandReceived(device, sendCommand, receivedCommand)
        val payload = receivedCommand.payload
        // Command 0 is the generic ack: payload[0] is the acked command, payload[1] its status
        val ack = receivedCommand.commandID == 0.toByte()
        // The size check guards the payload[1] read below, so a null or one-byte payload never
        // counts as target.
        val target = payload != null && payload.size >= 2 && 19.toByte() == payload[0]
        // The safe call only satisfies nullability, because target already proves payload is
        // non-null. For example, commandID 0 with payload [19, 0] resumes with true, while [19, 1]
        // has a non-zero status and is ignored.
        val success = target && payload?.get(1) == 0.toByte()
        if (ack && success) {
            this.device.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
