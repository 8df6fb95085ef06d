/*
 * Handles an incoming app link intent for a device's authorization flow. It checks the link, finds
 * the target device, sends it a locale and an auth result, then hands two auth-status tasks to
 * Tools.runAll. The result is Success or a Failure with a reason. The view model is marked as
 * processing only after both pre-checks pass, and the finally block clears it again.
 */
package com.quavorio.va

import android.content.Intent

import androidx.lifecycle.viewModelScope

import com.quavorio.connect.setVAAuthResult
import com.quavorio.connect.setVALocale
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.va.VAAlexaIncludeHelper.ProcessAppLinkResult
import com.quavorio.va.refactor.VAViewModel

import com.quavorio.va.VAAuthResult

internal suspend fun tryProcessAppLink(
    intent: Intent?,
    logTag: String,
    vm: VAViewModel
): ProcessAppLinkResult {
    val appLink = intent?.data

    // A null intent, a missing data URI or a URI that isHelper rejects all return INVALID_APP_LINK
    // before the view model is touched.
    if (appLink == null || !VAAlexaIncludeHelper.isAppLinkUriFor(appLink)) {
        Logger2.log(logTag) { "tryProcessAppLink: invalid appLink: $appLink, intent=$intent" }
        return ProcessAppLinkResult.Failure(ProcessAppLinkResult.FailureReason.INVALID_APP_LINK)
    }

    // The device UUID is read from VAAlexaIncludeHelper.logTag as is. A null value gives
    // NO_AUTHING_DEVICE, just as an unknown UUID does.
    val uuid = VAAlexaIncludeHelper.logTag
    val device = uuid?.let { DeviceStore.findV3Device(it) }
    if (device == null) {
        Logger2.log(logTag) { "tryProcessAppLink: no authing device found for UUID=${VAAlexaIncludeHelper.logTag}" }
        return ProcessAppLinkResult.Failure(ProcessAppLinkResult.FailureReason.NO_AUTHING_DEVICE)
    }

    // This call is paired with finishProcessing in the finally block, so the status-param return
    // and any thrown exception still end processing.
    vm.startProcessing()

    try {
        val status = appLink.getQueryParameter("status")
        val reasonCode = appLink.getQueryParameter("reason_code")
        val languageTags = appLink.getQueryParameter("languageTags")
        Logger2.log(logTag) {
            "tryProcessAppLink >>> " +
                "appLink: $appLink, " +
                "\nstatus: $status, " +
                "\nreasonCode: $reasonCode, " +
                "\nlanguageTags: $languageTags, " +
                "\ndevice: ${device.summary()}"
        }

        // Only the exact string "success" continues. A missing status or any other value, such as
        // "failure", returns INVALID_APP_LINK_STATUS_PARAM.
        if (status != "success") {
            return ProcessAppLinkResult.Failure(ProcessAppLinkResult.FailureReason.INVALID_APP_LINK_STATUS_PARAM)
        }

        // Falls back to en-US when the link carries no language tags
        val setVALocale = device.setVALocale(
            "xapp",
            languageTags ?: "en-US",
            logTag
        )
        Logger2.log(logTag) { "setVALocale >>> $setVALocale" }

        val setVAAuthResult = device.setVAAuthResult(
            VAAuthResult(
                "xapp",
                VAAuthResult.Result(status ?: "-1", reasonCode)
            ),
            logTag
        )
        Logger2.log(logTag) { "setVAAuthResult >>> $setVAAuthResult" }

        // Both status tasks are built for the same device and handed to Tools.runAll under the
        // view model's scope.
        val va = getVAAuthStatusTask(device, logTag)
        val awaitVA = awaitVAAuthStatusTask(device, logTag)

        Tools.runAll(vm.viewModelScope, va, awaitVA)
    } finally {
        vm.finishProcessing()
    }

    // The final outcome comes from the device's logged-in state, not from the link's status. False
    // yields DEVICE_AUTH_RESULT_MISSING.
    val logged = VAAlexaIncludeHelper.isLoggedIn(device)
    if (logged) {
        return ProcessAppLinkResult.Success
    } else
        return ProcessAppLinkResult.Failure(ProcessAppLinkResult.FailureReason.DEVICE_AUTH_RESULT_MISSING)
}
