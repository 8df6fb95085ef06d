/*
 * Pairs a required channelId with nullable reverbVolumn and echoVolumn, fixed once built.
 */
package com.quavorio.webview

data class JsSetBandBoxMicInfo(
    val channelId: Int,
    val reverbVolumn: Int?,
    val echoVolumn: Int?

)
