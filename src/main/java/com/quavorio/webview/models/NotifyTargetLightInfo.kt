/*
 * Forwards the target light info unchanged to notifyHKStudioLightInfo, like notifyLightInfo.
 */
package com.quavorio.webview.models

import com.quavorio.webview.JSHKStudioLightInfo

suspend inline fun OneHybridViewModel.notifyTargetLightInfo(targetInfo: JSHKStudioLightInfo) {
    notifyHKStudioLightInfo(targetInfo)
}
