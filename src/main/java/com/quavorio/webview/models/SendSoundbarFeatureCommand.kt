/*
 * Extension on OneDevice that sends a GATT command on DISPATCHER_IO, suspending the caller until
 * the send returns.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

suspend fun OneDevice.sendSoundbarFeatureCommand(oneGattCmd: OneGattCommand) {
    withContext(DISPATCHER_IO) {
        this@sendSoundbarFeatureCommand.gattSession.let { session ->
            if (session is OneGattSession) {
                session.sendCommand(
                    oneGattCmd
                )
            }
        }
    }
}
