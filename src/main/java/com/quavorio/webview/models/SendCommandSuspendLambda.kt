/*
 * Sends a GATT command to the device only when its session is a OneGattSession; with any other
 * session type, or none, the call returns without sending.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice
import kotlinx.coroutines.CoroutineScope

// 仅当设备的 gatt 会话是 OneGattSession 时才发送指令
internal class SendCommandSuspendLambda(
    private val device: OneDevice,
    private val oneGattCmd: OneGattCommand
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The safe cast gives null rather than throwing when the session has another type.
        val session: OneGattSession? = (device.gattSession as? OneGattSession)
        if (session != null) {
            session.sendCommand(oneGattCmd)
        }
    }
}
