/*
 * Sends a SyncCmdGattCommand through the device's GATT session on DISPATCHER_IO; if the session is
 * not a OneGattSession, nothing is sent.
 */
package com.quavorio.connect

import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

@Suppress("ObsoleteDispatcher", "Since15")
class SyncCmdSender(
    private val thisSyncCmd: OneDevice,
    private val oneGattCmd: SyncCmdGattCommand
) {
    suspend operator fun invoke() {
        withContext(DISPATCHER_IO) {
            (thisSyncCmd.gattSession as? OneGattSession)?.sendCommand(oneGattCmd)
        }
    }
}
