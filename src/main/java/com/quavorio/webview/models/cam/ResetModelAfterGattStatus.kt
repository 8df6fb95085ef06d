/*
 * Internal wrapper that forwards directly to the view model's resetModel().
 */
package com.quavorio.webview.models.cam

internal fun CamV5HybridViewModel.resetModelAfterGattStatus() {
    resetModel()
}
