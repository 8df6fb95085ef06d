/*
 * On a BR/EDR status change, only calls refreshDeviceState2; no resync follows.
 */
package com.quavorio.webview.models.luxury

internal fun refreshAfterBrEdrStatusChange(model: LuxuryV5HybridViewModel) {
    model.refreshDeviceState2()
}
