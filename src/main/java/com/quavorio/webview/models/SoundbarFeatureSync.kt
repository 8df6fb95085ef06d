/*
 * Runs a SoundbarFeatureSend on the IO dispatcher so that a coroutine can send without blocking
 * its own thread.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.command.OneGattCommand
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_IO

import kotlinx.coroutines.withContext

class SoundbarFeatureSync(
    private val device: OneDevice,
    private val gattCmd: OneGattCommand
) {

    /**
     * The result is Unit, because send() returns nothing.
     */
    suspend fun sync() = withContext(DISPATCHER_IO) {
        SoundbarFeatureSend(device, gattCmd).send()
    }
}
