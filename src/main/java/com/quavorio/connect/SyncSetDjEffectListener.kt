/*
 * Resumes a caller with true when the device acks a DJ tone or DJ voice command. Only the kinds
 * the caller enabled through isDjEffectTone and isDjEffectVoice count. The caller supplies the
 * exception filter, while false is the errorResult passed with the timeout to the base class.
 */
package com.quavorio.connect

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetDjEffectToneCommand
import com.quavorio.command.partybox.gatt.SetDjEffectVoiceCommand
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import kotlinx.coroutines.CancellableContinuation

internal class SyncSetDjEffectListener(
    logTag: String,
    private val partyBoxDevice: PartyBoxDevice,
    private val continuation: CancellableContinuation<Boolean>,
    timeout: Int,
    private val isDjEffectTone: Boolean,
    private val isDjEffectVoice: Boolean,
    exceptionFilter: (e: Exception) -> Boolean,
) : PartyBoxContinuationDeviceListener<Boolean>(
    logTag,
    partyBoxDevice,
    continuation,
    errorResult = false,
    matcher = exceptionFilter,
    protocol = timeout,
) {
    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand,
    ) {
        // Because && short-circuits, a disabled kind never runs its ack check. For example, with
        // tone true and voice false, a voice ack leaves both values false and the wait goes on.
        // With both flags false, nothing in this method ever resumes the continuation.
        val ackToneCommand =
            isDjEffectTone && with(SetDjEffectToneCommand) { receivedCommand.ackSetDjToneCommand() }
        val ackVoiceCommand =
            isDjEffectVoice && with(SetDjEffectVoiceCommand) { receivedCommand.ackSetDjVoiceCommand() }
        if (ackToneCommand || ackVoiceCommand) {
            partyBoxDevice.unregisterDeviceListener(this)
            with(Tools) { continuation.safeResume(true) }
        }
    }
}
