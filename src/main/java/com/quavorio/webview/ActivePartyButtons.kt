/*
 * Serializable holder of three optional strings, each defaulting to null when omitted.
 */
package com.quavorio.webview

import java.io.Serializable

data class ActivePartyButtons(
    val activeVocal:String? = null,
    val activeVibeTone:String? = null,
    val activeDJSound:String? = null,
):Serializable
