package com.quavorio.webview

/**
 * channelId is nullable, so a request may carry no channel.
 */
data class JsGetBandBoxEq(
    //声道 id
    val channelId: Int?,
)
