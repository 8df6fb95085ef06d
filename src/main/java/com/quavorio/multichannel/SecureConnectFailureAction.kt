/*
 * Ends a suspended secure-connect wait with failure. It logs the device's connect and secure
 * states, then resumes the stored continuation with a Result.failure whose message names the
 * device uuid and secure-BLE support.
 */
package com.quavorio.multichannel

import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger

import kotlinx.coroutines.CancellableContinuation

private const val TAG = "AuraCastGroupHelper"

internal class SecureConnectFailureAction(
    private val device: OneDevice,
    private val continuation: CancellableContinuation<Result<Boolean>>
) : () -> Unit {
    override fun invoke() {
        Logger.w(TAG, "autoSecureGattConnect() >>> FAILURE device[${device.uuid}] connect? [${device.isGattConnected()}] secure? [${device.isSecureConnect()}]")
        val msg ="autoSecureGattConnect failure device[${device.uuid}] secureSupport[${device.isSecureBleSupport()}]"
        // The error is delivered as a Result value, not thrown, so the awaiting code must check
        // isFailure.
        Tools.safeResume<Result<Boolean>>(
            continuation,
            Result.failure(Throwable(msg))
        )
    }
}
