/*
 * Ends a suspended secure-connect wait with success by logging the device's connect and secure
 * states and resuming the stored continuation.
 */
package com.quavorio.multichannel

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

private const val TAG = "AuraCastGroupHelper"

internal class SecureConnectSuccessAction(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<Result<Boolean>>
) : () -> Unit {
    override fun invoke() {
        Logger.d(
            TAG,
            "autoSecureGattConnect() >>> success device[${device.uuid}] connect? [${device.isGattConnected()}] secure? [${device.isSecureConnect()}]"
        )
        // The value is always true; failures go through SecureConnectFailureAction as
        // Result.failure instead.
        Tools.safeResume<Result<Boolean>>(continuation, Result.success(true))
    }
}
