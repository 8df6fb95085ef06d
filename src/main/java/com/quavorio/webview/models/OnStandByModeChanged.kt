/*
 * Invoking it only asks the model to notify device information.
 */
package com.quavorio.webview.models

class OnStandByModeChanged(
    private val model: PartyBoxHybridViewModel,
) {

    operator fun invoke() {
        model.notifyDeviceInfos()
    }
}
