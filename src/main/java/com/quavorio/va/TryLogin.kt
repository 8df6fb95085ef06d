package com.quavorio.va

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.quavorio.connect.syncGetVAAuthParams
import com.quavorio.connect.syncInitVAAuthWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger2
import com.quavorio.thread.AppDispatchers
import com.quavorio.va.VAAuthParams
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * uses [syncInitVAAuthWithTimeout] to prepare the alexa login, polls the auth Url and opens it in a custom tab to start the login process.
 * @param device device to log in
 * @param tag Tag for the log
 * @param context Context to open auth url
 * @return true to indicate the auth Url is fetched (but not guaranteed have done) and false otherwise
 */
internal suspend fun tryLogin(
    device: OneDevice,
    tag: String,
    context: Context
): Boolean {
    // The same key is sent to init and to the params query, and is used to look up the result map,
    // so all three must stay in step.
    val businessName = "xapp"
    if (!syncInitVAAuthWithTimeout(device, tag, businessName)) {
        Logger2.error(tag) { "tryLogin: syncInitVAAuthWithTimeout failed, device=${device.deviceId}" }
        return false
    }
    Logger2.debug(tag) { "tryLogin: syncInitVAAuthWithTimeout success, device=${device.deviceId}" }

    var tryTimes = 0
    var setupInfo: VAAuthParams? = null
    // poll until the device reports an http(s) launch url, at most 15 times
    while (setupInfo?.launchUrl?.startsWith("http") != true) {
        if (tryTimes >= 15) {
            Logger2.error(tag) {
                "tryLogin: failed to get valid VAAuthParams after $tryTimes retries, device=${device.deviceId}, launchUrl=${setupInfo?.launchUrl}"
            }
            return false
        }
        // The wait comes before each query, so even the first fetch is 2 s late; 15 tries give at
        // most 30 s of waiting.
        delay(2000)
        // A null reply or a missing key leaves setupInfo null and the loop retries.
        setupInfo = syncGetVAAuthParams(device, tag, businessName)?.authParamsMap?.get(businessName)
        tryTimes++
    }
    Logger2.debug(tag) {
        "tryLogin: got valid VAAuthParams after $tryTimes retries, device=${device.deviceId}, setupInfo=$setupInfo"
    }
    val uri = VAAlexaIncludeHelper.buildAuthUriFor(setupInfo)
    if (uri == null) {
        Logger2.debug(tag) {
            "tryLogin: failed to build uri, device=${device.deviceId}, launchUrl=${setupInfo.launchUrl}"
        }
        return false
    }
    Logger2.debug(tag) { "tryLogin: launching auth url, device=${device.deviceId}, uri=$uri" }
    // Launching the custom tab needs the main thread.
    withContext(AppDispatchers.main()) {
        CustomTabsIntent.Builder().f(2).build()
            .launchUrl(context, uri)
        VAAlexaIncludeHelper.setLogTag(device.deviceId)
    }
    // True only means the tab was opened, not that login finished.
    return true
}
