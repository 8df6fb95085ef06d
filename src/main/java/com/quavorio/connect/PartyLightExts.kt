/*
 * Sends a GATT command to a PartyLightDevice and suspends until its reply is parsed. It returns
 * null instead of throwing when there is no link, the link drops or a matching failure occurs.
 * isTargetCommand decides whether an exception belongs to a given command by comparing command
 * IDs.
 */
package com.quavorio.connect

import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.util.Tools.safeResume

import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "PartyLightExts"

/**
 * 将异常映射回 "是否针对指定命令" 的断言。
 *
 * - [WriteCmdCharacteristicException] 中包含发送时的 command，直接比较 commandID。
 * - [TimeoutException] 同样携带发送时的 command。
 */
internal fun Exception.isTargetCommand(command: Byte): Boolean {
    return if (this is WriteCmdCharacteristicException) {
        command == sendCommand.commandID.toByte()
    } else {
        this is TimeoutException && command == sendCommand.commandID.toByte()
    }
}

/**
 * 命令发送异常 / 设备断连取消发送, 不抛异常
 *
 * gatt 异常经 [SendCmdSyncMatcher] 过滤，只处理与本次命令相关的异常。
 */
suspend fun <Resp> PartyLightDevice.sendCmdSync(
    command: GeneralGattCommand,
    parser: (ByteArray) -> Resp,
): Resp? {
    val session = gattSession
    // A missing or disconnected session returns null before any listener is registered.
    if (session == null || !session.isConnected) {
        return null
    }

    return suspendCancellableCoroutine { continuation ->
        SendCmdSyncListener(
            device = this,
            continuation = continuation,
            command = command,
            parser = parser,
            matcher = SendCmdSyncMatcher(command),
        )
        // The listener is created before sending, so a quick reply cannot arrive unobserved.
        // Without a business object the wait resumes with null.
        val business = gattBusiness
        if (business != null) {
            business.sendCommand(command)
        } else {
            continuation.safeResume(null)
        }
    }
}
