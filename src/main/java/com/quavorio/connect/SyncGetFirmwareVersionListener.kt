/*
 * Resumes a suspended caller with true once a command carrying firmware version data arrives. A
 * command counts only if its ID is 18 and it is a GATT command whose extra info holds the "65"
 * entry. The base class receives false as the error result, and the timeout goes in as the
 * protocol argument.
 */
package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

class SyncGetFirmwareVersionListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    targetCommandIDFilter: (Exception) -> Boolean
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    matcher = targetCommandIDFilter,
    protocol = timeout
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        if (hasFirmwareVersion(receivedCommand)) {
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }

    // Command 18 only counts once its GATT payload carries the "65" extra info
    private fun hasFirmwareVersion(command: IGeneralCommand): Boolean {
        // The ID is compared after narrowing to a byte, so only the low eight bits matter. For
        // example, an ID of 18 matches, and so does 274, because 274 - 256 = 18.
        if ((command.commandID as Number).toByte() != 18.toByte()) return false
        // The safe cast returns false for commands that are not GeneralGattCommand. A GATT command
        // with ID 18 but without the "65" extra info also returns false, and the listener keeps
        // waiting.
        return (command as? GeneralGattCommand)?.getExtraInfo("65") != null
    }
}
