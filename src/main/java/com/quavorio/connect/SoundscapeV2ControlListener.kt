/*
 * Turns the Soundscape V2 control callback into the result of a suspended call by resuming the
 * waiting continuation with the response's success.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.safeResume
import kotlinx.coroutines.CancellableContinuation

class SoundscapeV2ControlListener(
    logTag: String,
    device: OneDevice,
    private val continuation: CancellableContinuation<Boolean>,
    private val syncDevice: OneDevice
) :
    OneContinuationDeviceListener<Boolean>(
        logTag,
        device,
        continuation,
        errorResult = false,
    ) {
    override fun onControlSoundscapeV2(rsp: BasicResponse) {
        // Unregisters from syncDevice, which can differ from the base class device, before
        // resuming, so the caller is resumed after the listener is removed.
        syncDevice.unregisterDeviceListener(this)
        continuation.safeResume(rsp.success())
    }
}
