package com.quavorio.webview.models

import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

/*
 * Sends the command over the device's GATT session on the IO dispatcher.
 */

class SoundbarCmd0Dispatch(private val device: OneDevice, private val oneGattCmd: SoundbarCmd0Command) {
    /**
     * Resumes on the caller's original context once the send task has returned.
     */
    suspend fun run() {
        withContext(DISPATCHER_IO) {
            SoundbarCmd0SendTask(device, oneGattCmd).run()
        }
    }
}
