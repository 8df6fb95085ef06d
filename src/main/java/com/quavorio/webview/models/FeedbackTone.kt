/*
 * A feedback tone event sends device infos again, with no separate tone message.
 */
package com.quavorio.webview.models

internal suspend fun PartyBoxHybridViewModel.onFeedbackTone() {
    notifyDeviceInfos()
}
