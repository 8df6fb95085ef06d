/*
 * Assigns each advertisement parser the helper object that decides which scanned devices it
 * accepts, and resolves a product ID to a model name from app configuration.
 */
package com.quavorio.discover.filter

import com.quavorio.discover.parser.OneBLEAdvParser
import com.quavorio.discover.parser.PartyBoxBLEAdvParser
import com.quavorio.discover.parser.PartyLightBLEAdvParser
import com.quavorio.discover.parser.PortableBLEAdvParser
import com.ralteto.one.configuration.AppConfigurationUtils

/**
 * Assigns one helper object to each of the four parsers; a repeated call reassigns the same
 * objects.
 */
fun bindBLEAdvFilters() {
    OneBLEAdvParser.configHelper = JBLOneDeviceConfigHelper
    PortableBLEAdvParser.configHelper = PortableDeviceConfigHelper
    PartyBoxBLEAdvParser.configHelper = PartyBoxDeviceConfigHelper
    PartyLightBLEAdvParser.configHelper = PartyLightDeviceConfigHelper
}

/**
 * PID-->MODEL NAME
 */
internal fun String.pid2ModelName(): String? {
    // Looks the receiver up in the supported model list first and falls back to the redirection
    // list whenever any step of that lookup yields null; returns null if neither list has a name.
    return AppConfigurationUtils.getSupportModelList()?.modelList?.get(this)?.modelName
        ?: AppConfigurationUtils.getRedirectionSupportList()?.modelList?.get(this)?.modelName
}
