/*
 * Wraps an optional PassThrough object from a notification, defaulting to null.
 */
package com.quavorio.command.one.bean.upnp

data class UpnpNotifyPassThrough(
    val passThrough: PassThrough? = null
)
