package com.quavorio.webview.models.wddr

/**
 * A device's reply to a command sent for the web page: the command id and the JSON payload.
 */
data class FusionResponse(
    val commandId: Int,
    val payload: String?,
)
