package com.quavorio.va.refactor

import android.content.Context
import com.quavorio.EventUtils.Dimension.EnumCoulsonEntry
import com.quavorio.discover.bean.OneDevice
import com.quavorio.va.VAAlexaIncludeHelper

/**
 * Opens the Alexa set-up of a V3 device: the device's Alexa sign-in page in the browser.
 */
object VaSettingsNavigator {
    private const val TAG = "VaSettingsNavigator"

    suspend fun launch(context: Context, device: OneDevice, coulsonEntry: EnumCoulsonEntry?): Boolean {
        return VAAlexaIncludeHelper.tryLogin(context, device, TAG)
    }
}
