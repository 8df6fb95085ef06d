/*
 * Sends the command on the IO dispatcher, and does nothing when the device has no session or its
 * session isn't a OneGattSession.
 */
package com.quavorio.multiroom

import com.quavorio.connect.OneGattSession
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

internal suspend fun sendGattCommand(oneDevice: OneDevice, oneGattCmd: ParamsGattCommand) {
    withContext(DISPATCHER_IO) {
        oneDevice.gattSession?.let {
            if (it is OneGattSession) {
                it.sendCommand(oneGattCmd)
            }
        }
    }
}
