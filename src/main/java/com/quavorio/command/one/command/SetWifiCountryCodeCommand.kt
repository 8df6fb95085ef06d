/*
 * Sends a Wi-Fi country code by formatting the string into the mapped template once, at
 * construction, then encoding it as UTF-8.
 */
package com.quavorio.command.one.command

import com.quavorio.command.one.EnumCommandMapping

class SetWifiCountryCodeCommand(private val code: String) : OneGattCommand() {

    override var commandID: Int = EnumCommandMapping.SET_WIFI_COUNTRY_CODE.bleCmd

    override val payload: ByteArray = String.format(EnumCommandMapping.SET_WIFI_COUNTRY_CODE.payloadFormat, code).toByteArray()

}
