/*
 * Wraps an optional OtaEvent carried by a notification; null when absent.
 */
package com.quavorio.command.one.bean.upnp

data class UpnpNotifyOta(
    val otaEvent: OtaEvent? = null
)
