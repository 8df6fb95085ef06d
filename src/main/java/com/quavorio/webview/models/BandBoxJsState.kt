/*
 * Holds band box state for the page: stem separation and tools status are var so they can be
 * replaced in place, while model, mic and device info stay fixed.
 */
package com.quavorio.webview.models

import com.quavorio.webview.DeviceInfo
import com.quavorio.webview.JsAIStemSeparation
import com.quavorio.webview.JsBandBoxMicInfo
import com.quavorio.webview.JsBandBoxModelInfo
import com.quavorio.webview.JsBandBoxToolsStatus

data class BandBoxJsState(
    var aiStemSeparation: JsAIStemSeparation,
    val bandBoxModelInfo: JsBandBoxModelInfo,
    val currentMicInfo: JsBandBoxMicInfo,
    val devInfo: DeviceInfo,
    var bandboxToolsStatus: JsBandBoxToolsStatus
)
