/*
 * Waits for the acknowledgement of a SetDevInfo command after an ungroup request. It then marks
 * the primary PartyBox, and the secondary one if given, as no longer in a party and clears their
 * stereo info before resuming with true. The remaining arguments and the failure paths go to
 * PartyBoxContinuationDeviceListener.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.GroupCommand
import com.quavorio.command.partybox.gatt.SetDevInfoCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

/**
 * "发送解组 + 等待 ack 结果" 的监听器。
 *
 * 收到 `SetDevInfoCommand` ack 时，判定为成功解组，重置主设备及副设备的 partyConnectStatus / stereoInfos，
 * 注销监听并 resume(true)。
 */
internal class SyncUnGroupListener(
    logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    option: Int,
    private val secondaryDevice: PartyBoxDevice?,
    matcher: (Exception) -> Boolean
): PartyBoxContinuationDeviceListener<Boolean>(logTag, partyBoxDevice, continuation, false, matcher, option) {

    private fun PartyBoxDevice.resetSingleState() {
        // Both updates go through bleDevice, so a device without one is left unchanged.
        bleDevice?.updatePartyConnectStatusManually(
            PartyConnectStatus.PARTY_CONNECT_OFF
        )
        bleDevice?.also {
            with(GroupCommand) { it.clearStereoInfos() }
        }
    }

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand
    ) {
        // Any received command that is a SetDevInfo ack counts as success, because sendCommand is
        // not checked.
        if (with(SetDevInfoCommand) { receivedCommand.ackSetDevInfoCommand() }) {
            partyBoxDevice.resetSingleState()
            secondaryDevice?.apply { resetSingleState() }
            partyBoxDevice.unregisterDeviceListener(this)
            continuation.safeResume(true)
        }
    }
}
