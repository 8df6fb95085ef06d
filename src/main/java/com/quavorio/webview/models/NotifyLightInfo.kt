/*
 * Passes the light info unchanged to notifyHKStudioLightInfo, adding nothing else.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JSHKStudioLightInfo

suspend inline fun OneHybridViewModel.notifyLightInfo(info: JSHKStudioLightInfo) {
    // 推送 H5 HKStudio 灯光状态
    notifyHKStudioLightInfo(info)
}
