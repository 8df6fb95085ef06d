/*
 * Wraps a PassString; with no SerializedName, Gson reads the key passString itself.
 */
package com.quavorio.command.one.bean.upnp

data class PassThrough constructor(
    val passString: PassString? = null
)
