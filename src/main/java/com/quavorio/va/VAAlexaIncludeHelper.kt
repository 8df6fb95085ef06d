/*
 * Drives the device auth flow. tryLogin opens the device's auth page in a browser and records
 * which device started it. tryProcessAppLink later matches the returned app link to that recorded
 * device and waits until the device reports the status carried in the link. tryLogout logs out
 * through the view model, then polls until the device reports logged out. Every public call runs
 * on the IO dispatcher, and missing inputs come back as false or a Failure result rather than
 * thrown. The recorded device id is shared state of this singleton, so tryLogin must run before
 * tryProcessAppLink for a link to be accepted.
 */
package com.quavorio.va

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.quavorio.connect.getVAAuthParams
import com.quavorio.connect.getVAAuthStatus
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.listener.DeviceListener
import com.quavorio.log.Logger2
import com.quavorio.va.refactor.VAViewModel
import com.quavorio.thread.AppDispatchers
import com.quavorio.va.VAAuthParams
import com.quavorio.va.VAAuthStatus
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

object VAAlexaIncludeHelper {
    // Device whose Alexa auth page was opened last, matched when the app link comes back.
    private var authingDeviceId: String? = null

    /**
     * True only when a device is given and its reported status equals STATUS_LOGGED_IN; a null
     * device or a null status gives false.
     */
    suspend fun isLogin(device: OneDevice?): Boolean {
        return withContext(AppDispatchers.io) {
            val authStatus = device?.getVAAuthStatus("VAAlexaIncludeHelper", "xapp")
            authStatus != null && authStatus.authStatus == VAAuthStatus.STATUS_LOGGED_IN
        }
    }

    /**
     * Opens the Alexa include page for [device] in a browser.
     * Returns whether the page could be started.
     */
    suspend fun tryLogin(
        context: Context?,
        device: OneDevice?,
        tag: String?
    ): Boolean {
        return withContext(AppDispatchers.io) {
            if (context == null || device == null) {
                return@withContext false
            }
            // Missing auth params or a missing URL means no page can be built, so login fails
            // before any device is recorded.
            val uri = device.getVAAuthParams(tag, "xapp")?.buildAuthUri() ?: return@withContext false
            // Recorded before the page opens so the app link can find this device later; it stays
            // set even if starting the activity fails.
            authingDeviceId = device.UUID
            Logger2.d(tag) { "tryLogin >>> uri=$uri" }
            // NEW_TASK is needed because the context may not be an activity, and an exception such
            // as having no app to handle the URI becomes false.
            runCatching {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }.isSuccess
        }
    }

    suspend fun tryLogout(
        viewModel: VAViewModel?,
        device: OneDevice?,
        logTag: String?
    ): Boolean {
        return withContext(AppDispatchers.io) {
            if (viewModel == null || device == null) {
                return@withContext false
            }
            // Polling runs only after a successful logout, and its outcome does not change the
            // returned value, so this still returns true after 15 missed polls.
            val success = viewModel.logoutVA(device, logTag)
            if (success) {
                loopGetVAAuthStatus(device, VAAuthStatus.STATUS_LOGGED_OUT, logTag)
            }
            success
        }
    }

    suspend fun tryProcessAppLink(
        viewModel: VAViewModel?,
        intent: Intent?,
        tag: String?
    ): ProcessAppLinkResult {
        return withContext(AppDispatchers.io) {
            val uri = intent?.data
            // A link with no data, or with a host or path that does not match, is rejected before
            // the recorded device is looked up.
            if (uri == null || !uri.isAlexaAppLink()) {
                return@withContext ProcessAppLinkResult.Failure(ProcessAppLinkResult.FailureReason.INVALID_APP_LINK)
            }
            // A null recorded id and a device the view model no longer finds both give
            // NO_AUTHING_DEVICE.
            val device = authingDeviceId?.let { viewModel?.findDevice(it) }
                ?: return@withContext ProcessAppLinkResult.Failure(ProcessAppLinkResult.FailureReason.NO_AUTHING_DEVICE)
            // The status query value must parse as a Long: "status=2" gives 2, while "status=ok"
            // or a missing parameter gives INVALID_APP_LINK_STATUS_PARAM.
            val targetStatus = uri.getQueryParameter("status")?.toLongOrNull()
                ?: return@withContext ProcessAppLinkResult.Failure(
                    ProcessAppLinkResult.FailureReason.INVALID_APP_LINK_STATUS_PARAM
                )
            // The wait has no timeout, so the recorded id is cleared only once the device has
            // reported targetStatus.
            waitVAAuthStatus(device, targetStatus, tag)
            authingDeviceId = null
            // The status is read again only to confirm the device still returns one and to log it;
            // its value does not affect Success.
            val authStatus = device.getVAAuthStatus(tag, "xapp")
                ?: return@withContext ProcessAppLinkResult.Failure(
                    ProcessAppLinkResult.FailureReason.DEVICE_AUTH_RESULT_MISSING
                )
            Logger2.d(tag) { "tryProcessAppLink >>> authStatus=$authStatus" }
            ProcessAppLinkResult.Success
        }
    }

    /**
     * Yields null when url is null; otherwise it adds the cbl-code and the return URL that
     * isAlexaAppLink later recognizes.
     */
    private fun VAAuthParams.buildAuthUri(): Uri? {
        return url?.let { Uri.parse(it) }
            ?.buildUpon()
            ?.appendQueryParameter("cbl-code", cblCode)
            ?.appendQueryParameter(
                "return_url",
                "https://links.vendor.example/deeplink/app/android/alexaplus"
            )
            ?.build()
    }

    // Suspends until the device reports the target auth status, returning at once if it already has.
    private suspend fun waitVAAuthStatus(device: OneDevice, targetStatus: Long, logTag: String?) {
        // The listener callback and the suspending block share both variables and touch them only
        // while holding the listener's lock.
        var continuation: CancellableContinuation<Unit>? = null
        var reached = false
        val listener = object : DeviceListener {
            override fun onVAAuthStatusChanged(authStatus: VAAuthStatus?) {
                Logger2.d(logTag) { "waitVAAuthStatus >>> authStatus=$authStatus" }
                if (authStatus != null && authStatus.authStatus == targetStatus) {
                    // The listener detaches itself on the first matching status, so later changes
                    // no longer reach this wait.
                    device.removeDeviceListener(this)
                    // Here this is the listener, the same lock taken below, so setting reached
                    // cannot interleave with the suspending block storing its continuation.
                    synchronized(this) {
                        reached = true
                        continuation?.let {
                            if (it.isActive) {
                                it.resume(Unit)
                            }
                        }
                    }
                }
            }
        }
        // The listener is registered before the current status is read, so a change that lands
        // between the read and the suspend is still caught through reached.
        device.addDeviceListener(listener)
        val current = try {
            device.getVAAuthStatus(logTag, "xapp")
        } catch (e: Throwable) {
            // A failing read removes the listener so it does not stay attached after the exception
            // propagates.
            device.removeDeviceListener(listener)
            throw e
        }
        if (current != null && current.authStatus == targetStatus) {
            device.removeDeviceListener(listener)
            return
        }
        // If the coroutine is cancelled, ErrorCallback detaches the listener; if the listener has
        // already matched, the coroutine resumes at once, otherwise the listener resumes it later.
        suspendCancellableCoroutine<Unit> { cont ->
            cont.invokeOnCancellation(ErrorCallback(device, listener))
            synchronized(listener) {
                if (reached) {
                    cont.resume(Unit)
                } else {
                    continuation = cont
                }
            }
        }
    }

    private fun Uri.isAlexaAppLink(): Boolean {
        // Both checks test for substrings, so any host containing the expected domain and any path
        // containing the expected segment will match.
        val isHostMatched = host?.contains("links.vendor.example") == true
        val isPathMatched = path?.contains("/deeplink/app/android/alexaplus") == true
        return isHostMatched && isPathMatched
    }

    // Polls the auth status up to 15 times, 2 seconds apart, until it equals targetStatus.
    private suspend fun loopGetVAAuthStatus(device: OneDevice, targetStatus: Long, logTag: String?) {
        var loop = 0
        // loop runs from 0 to 14 with a 2 second delay after each miss, so with no match the
        // method returns after about 30 seconds without signalling failure.
        while (loop < 15) {
            val authStatus = device.getVAAuthStatus(logTag, "xapp")
            Logger2.d(logTag) { "loopGetVAAuthStatus >>> loop=$loop, authStatus=$authStatus" }
            if (authStatus != null && authStatus.authStatus == targetStatus) {
                return
            }
            delay(2000L)
            loop++
        }
    }

    /**
     * Success carries nothing, while Failure carries one FailureReason whose reason text is a
     * readable message.
     */
    sealed class ProcessAppLinkResult {
        object Success : ProcessAppLinkResult()
        data class Failure(val reason: FailureReason) : ProcessAppLinkResult()

        enum class FailureReason(val reason: String) {
            INVALID_APP_LINK("Invalid app link"),
            NO_AUTHING_DEVICE("No authing device found"),
            INVALID_APP_LINK_STATUS_PARAM("Invalid app link status param"),
            DEVICE_AUTH_RESULT_MISSING("Device auth result missing")
        }
    }
}
