/*
 * Serializable, mutable pair of a nullable status flag and a nullable volume, both null by
 * default.
 */
package com.quavorio.webview

import java.io.Serializable

data class GuitarVolumeInfo(
    var status: Boolean? = null,
    var volume: Int? = null
): Serializable
