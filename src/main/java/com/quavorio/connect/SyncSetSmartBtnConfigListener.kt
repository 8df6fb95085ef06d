/*
 * Completes a suspended smart-button config write. On onRspSuccess it unregisters, parses content
 * as a BasicResponse and resumes completer with whether that response reports success.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CancellableContinuation

/**
 * Unregisters itself and resumes [completer] with whether the response content reports success.
 */
class SyncSetSmartBtnConfigListener(
    tag: String,
    device: OneDevice,
    private val completer: CancellableContinuation<Boolean>
) : OneContinuationDeviceListener<Boolean>(tag, device, completer, false) {
    /**
     * The constructor takes no separate oneDevice, so the base device is reused for unregistering.
     */
    private val oneDevice = device
    override fun onRspSuccess(cmd: String?, content: String?, port: String?) {
        oneDevice.unregisterDeviceListener(this)
        // Null or blank content skips parsing. It then yields false, as does any parsed response
        // whose success() is not true.
        val response = if (content?.isNotBlank() == true)
            GsonUtil.parseJsonToBean(content, BasicResponse::class.java) else null
        Tools.safeResume(completer, response?.success() == true)
    }
}
