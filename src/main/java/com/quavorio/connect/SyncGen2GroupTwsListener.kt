/*
 * Listener that resumes a coroutine with true once a sync is confirmed, and
 * targetPartyConnectStatus decides what counts as confirmation. A non-null target is met by a
 * matching party connect status change. A null target is met by a set-dev-info acknowledgement.
 * Either path unregisters from partyBoxDevice before resuming, and no path here resumes with
 * false. The base class receives false as errorResult, the 0x13 filter as matcher and timeout as
 * protocol.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetDevInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncGen2GroupTwsListener(
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    private val targetPartyConnectStatus: PartyConnectStatus?,
    filter: (Exception) -> Boolean = SyncGen2GroupTwsFilter
) : PartyBoxContinuationDeviceListener<Boolean>(
    partyBoxDevice = partyBoxDevice,
    continuation = continuation,
    errorResult = false,
    matcher = filter,
    protocol = timeout
) {
    override fun onPartyConnectStatusChanged(status: PartyConnectStatus) {
        // status is non-null, so a null target never matches here. That leaves only the command
        // path able to finish the wait.
        if (targetPartyConnectStatus == status) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }

    // Without a target status, the device-info ack alone completes the sync.
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {
        // A non-null target makes this check fail, so acknowledgements are ignored and only the
        // status change completes the sync.
        if (targetPartyConnectStatus == null
            && with(SetDevInfoCommand) { receivedCommand.ackSetDevInfoCommand() }
        ) {
            partyBoxDevice.unregisterDeviceListener(this)
            Tools.safeResume(continuation, true)
        }
    }
}
