package com.quavorio.webview.models

import com.quavorio.webview.models.PortableV5HybridViewModel.MajorDeviceListener

/**
 * Trigger refresh workflow when BR/EDR status changes.
 */
internal suspend fun MajorDeviceListener.refreshAfterBrEdr(model: PortableV5HybridViewModel) {
    scheduleRefresh()
    // The model is notified only after scheduleRefresh returns.
    model.notifyDeviceInfoChanged()
}
