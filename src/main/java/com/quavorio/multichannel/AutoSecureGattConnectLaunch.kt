/*
 * Starts an adaptive GATT connection for this device and bridges its three callbacks, bonding,
 * success and failure, to the event bus and to the caller's continuation. Each callback logs and
 * posts an HMLMessage with its own event from a fresh MainScope coroutine. Only success and
 * failure resume the continuation, each from a separate main-scope coroutine after a delay. The
 * connection outcome therefore reaches the caller as a Result<Boolean>.
 */
package com.quavorio.multichannel

import com.quavorio.connect.selfAdaptGattConnect
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.galsaza.app.WAApplication
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

private const val TAG = "AuraCastGroupHelper"

internal suspend fun OneDevice.autoSecureGattConnectLaunch(
    continuation: CancellableContinuation<Result<Boolean>>
){
    Logger.d(TAG, "autoSecureGattConnect() >>> launch device[$UUID]")
    this.selfAdaptGattConnect(
        TAG,
        WAApplication.me,
        {
            // Bonding only notifies listeners and does not resume, so the caller stays suspended
            // until success or failure.
            Logger.d(TAG, "autoSecureGattConnect() >>> bonding: device[${this.UUID}]")
            MainScope().launch {
                HMLMessage(
                    this@autoSecureGattConnectLaunch,
                    what = HMLEvent.AUTO_SECURE_BONDING
                ).sendToEventBus()
            }
        },
        {
            Logger.d(TAG, "autoSecureGattConnect() >>> success: device[${this.UUID}]")
            MainScope().launch {
                HMLMessage(
                    this@autoSecureGattConnectLaunch,
                    what = HMLEvent.AUTO_SECURE_SUCCESS
                ).sendToEventBus()
            }

            // The continuation is resumed with true one second after the success callback, in a
            // coroutine separate from the event post.
            MainScope().launch {
                kotlinx.coroutines.delay(1000)
                continuation.resume(Result.success(true), onCancellation = {

                })
            }

        },
        {
            Logger.d(TAG, "autoSecureGattConnect() >>> failure: device[${this.UUID}]")
            MainScope().launch {
                HMLMessage(
                    this@autoSecureGattConnectLaunch,
                    what = HMLEvent.AUTO_SECURE_FAILURE
                ).sendToEventBus()
            }
            // The caller resumes 500 ms after failure, with a failed Result carrying an Exception
            // with a fixed message.
            MainScope().launch {
                kotlinx.coroutines.delay(500)
                // The empty onCancellation lambda means nothing is released if the caller was
                // already cancelled.
                continuation.resume(Result.failure(Exception("组网超时")), onCancellation = {

                })
            }

        }
    )
}
