/*
 * Holds optional identity settings as a Serializable value; each field defaults to null.
 */
package com.quavorio.webview

import java.io.Serializable

data class BandBoxIdentities(
    val showIdentityGuide: Boolean? = null,
    val activityIdentity: Int? = null,
    val supportIdentities: List<Int>? = null
) : Serializable
