/*
 * Sends the user from a device either to the Google voice-assistant flow or to the Google Cast
 * screen. portalCastOrVA checks VA support and otherwise falls through to portalCast. portalCast
 * opens GoogleCastActivity at once when the cached flag is true, and otherwise asks the remote
 * check. Only when that check also says disabled does it show an enable dialog, whose opt-in
 * callback then opens the Cast screen. Both are suspend functions, so callers must run them in a
 * coroutine.
 */
package com.quavorio.streaming.google

import androidx.fragment.app.FragmentActivity

import com.quavorio.EventUtils
import com.quavorio.googleCastEnabledFromCache
import com.quavorio.googleCastEnabledFromRemote
import com.quavorio.discover.bean.deviceSupportGoogleVA
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.va.refactor.VAPortalHelper
import com.galsaza.utils.ClickHelper

object GooglePortalHelper {

    /**
     * vaEntry is used only on the VA path and is handed to VAPortalHelper unchanged, null by
     * default.
     */
    suspend fun portalCastOrVA(
        device: OneDevice,
        activity: FragmentActivity,
        logTag: String,
        vaEntry: EventUtils.Dimension.EnumCoulsonEntry? = null
    ) {
        if (device.deviceSupportGoogleVA()) {
            Logger.d(logTag, "portalCastOrVA() >>> device[${device.uuid}] pid[${device.pid}] support VA")
            VAPortalHelper.portalGVA(activity, device, vaEntry)
        } else {
            portalCast(device, activity, logTag)
        }
    }

    suspend fun portalCast(device: OneDevice, activity: FragmentActivity, logTag: String) {
        Logger.d(logTag, "portalCast() >>> device[${device.uuid}] pid[${device.pid}] didn't support VA")
        // Only an explicit true from the cache skips the remote query; any other cached value
        // falls through to it.
        if (device.googleCastEnabledFromCache() == true) {
            Logger.d(logTag, "portalCast() >>> device[${device.uuid}] pid[${device.pid}] is enable c4a by cache.")
            GoogleCastActivity.portal(activity, device)
            return
        }
        val isGoogleCastDeviceEnabled = device.googleCastEnabledFromRemote(logTag)
        Logger.d(logTag, "portalCast() >>> device[${device.uuid}] pid[${device.pid}] is enable c4a currently[${isGoogleCastDeviceEnabled}]")
        if (isGoogleCastDeviceEnabled) {
            GoogleCastActivity.portal(activity, device)
            return
        }
        // When ClickHelper reports a fast click within the 1000 ms window, no dialog is shown; the
        // cache and remote checks above still run on every call.
        val fastClick = ClickHelper.isFastClick(1000L)
        Logger.d(logTag, "isFastClick $fastClick event:portalCast")
        if (fastClick) {
            return
        }
        GoogleCastEnableDialog(activity, device, object : IGoogleCastEnableDialogListener {
            // Declining only writes a log; the user stays on the current screen.
            override fun onGoogleCastLater() {
                Logger.d(logTag, "portalCast.onGoogleCastLater() >>> cancel enable GoogleCast")

            }

            override fun onChromeCastOpt(optIn: Boolean) {
                Logger.d(logTag, "portalCast.onChromeCastOpt() >>> ChromeCastOpt[$optIn]")
                // The Cast screen is opened whether optIn is true or false.
                GoogleCastActivity.portal(activity, device)
            }

        }).show()
    }

}
