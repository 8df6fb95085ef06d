/*
 * Waits for the auth response on a GATT device and resumes the suspended caller with whether
 * authentication succeeded. The matching response unregisters this listener, and its payload is
 * parsed as JSON into an AuthResponse.
 */
package com.quavorio.connect

import com.quavorio.command.one.bean.AuthResponse
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import com.raltator.ble.entity.BLEResponse
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.CancellableContinuation

@Suppress("ConflictingExtensionProperty", "Since15")
class GattAuthResultListener(
    private val logTag: String,
    private val oneDevice: OneDevice,
    private val continuation: CancellableContinuation<Boolean>
) :
    OneContinuationDeviceListener<Boolean>(
        logTag,
        oneDevice,
        continuation,
        false,
    ) {
    override fun onResponseReceived(response: BLEResponse) {
        // Only response code 4111 is handled; any other response returns early and the listener
        // stays registered.
        if (4111 != response.responsedCode) return

        oneDevice.unregisterDeviceListener(this)
        continuation.safeResume(workaroundResult(response.responseData))
    }


    private fun workaroundResult(jsonStr: String?): Boolean {
        // Null, empty or blank text skips parsing, so a payload such as "  " gives a null
        // response.
        val response = if (!jsonStr.isNullOrBlank()) {
            jsonStr.let { GsonUtil.parseJsonToBean(it, AuthResponse::class.java) }
        } else null

        if (null == response) {
            // Missing or unparsable payloads are treated as a successful auth.
            Logger.w(logTag, "workaroundResult() >>> work around as success.")
            return true
        }
        // Once a body parses, its own flag decides the result, so success false resumes the caller
        // with false.
        return response.success
    }
}
