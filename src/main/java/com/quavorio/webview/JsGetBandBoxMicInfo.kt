package com.quavorio.webview

/**
 * Unlike JsGetBandBoxEq, this channel id is required and is named id.
 */
data class JsGetBandBoxMicInfo(
    //声道 id
    val id: Int
)
