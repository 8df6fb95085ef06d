/*
 * Resumes the waiting sendCmdSync coroutine with the parsed reply once the device reports a
 * received command that is paired with the same command that was sent.
 */
package com.quavorio.connect

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.CancellableContinuation

/**
 * "发送命令 + 等待响应结果" 的监听器。
 *
 * 收到与 [command] 对应的 gatt 回调后，使用 [parser] 把 payload 解析成 Resp，解析失败时以 null 恢复；
 * 若期间断线或异常命中 matcher，由父类以 null 恢复。
 */
internal class SendCmdSyncListener<Resp>(
    private val device: PartyLightDevice,
    private val continuation: CancellableContinuation<Resp?>,
    private val command: GeneralGattCommand,
    private val parser: (ByteArray) -> Resp,
    matcher: (Exception) -> Boolean,
): PartyLightContinuationDeviceListener<Resp?>(
    device = device,
    continuation = continuation,
    matcher = matcher,
) {

    override fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand,
    ) {
        // Matching uses equality with the sent command, so replies to other commands are ignored
        // and the wait continues.
        if (sendCommand == command) {
            try {
                this.device.unregisterDeviceListener(this)
                // A null payload throws here and, like a parser failure, is caught below and
                // resumes with null. By that point the listener has already been unregistered.
                continuation.safeResume(parser(receivedCommand.payload!!))
            } catch (e: Exception) {
                continuation.safeResume(null)
            }
        }
    }
}
