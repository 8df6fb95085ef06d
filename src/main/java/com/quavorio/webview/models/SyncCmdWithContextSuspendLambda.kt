/*
 * Runs SendCommandSuspendLambda on DISPATCHER_IO, and the caller suspends until the send returns.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

// 切换到 DISPATCHER_IO 上发送指令
internal class SyncCmdWithContextSuspendLambda(
    private val device: OneDevice,
    private val oneGattCmd: OneGattCommand
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val whatContext = DISPATCHER_IO

        // A function type with a CoroutineScope parameter can be used where a CoroutineScope
        // receiver block is expected, so the instance is passed to withContext as its block.
        val block: suspend CoroutineScope.() -> Unit = SendCommandSuspendLambda(device, oneGattCmd)

        withContext(whatContext, block)
    }
}
