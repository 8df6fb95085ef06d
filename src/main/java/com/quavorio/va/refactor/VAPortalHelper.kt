/*
 * Gives callers a singleton entry point with one method each for both assistants together, for
 * Google only and for Alexa only. Each method passes its nullable context, device and entry-source
 * arguments unchanged to the matching VAActivity method.
 */
package com.quavorio.va.refactor

import android.content.Context
import com.quavorio.EventUtils
import com.quavorio.discover.bean.OneDevice

object VAPortalHelper {
    fun portalGVAAndAlexa(
        context: Context?,
        device: OneDevice?,
        coulsonEntry: EventUtils.Dimension.EnumCoulsonEntry?
    ) {
        VAActivity.portalGVAAndAlexa(context, device, coulsonEntry)
    }

    fun portalGVA(
        context: Context?,
        device: OneDevice?,
        coulsonEntry: EventUtils.Dimension.EnumCoulsonEntry?
    ) {
        VAActivity.portalGVA(context, device, coulsonEntry)
    }

    fun portalAlexa(
        context: Context?,
        device: OneDevice?,
        coulsonEntry: EventUtils.Dimension.EnumCoulsonEntry?
    ) {
        VAActivity.portalAlexa(context, device, coulsonEntry)
    }
}
