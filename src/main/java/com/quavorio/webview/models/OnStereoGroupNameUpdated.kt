/*
 * Invoking it has the model notify device information, nothing else.
 */
package com.quavorio.webview.models

class OnStereoGroupNameUpdated(
    private val model: PartyBoxHybridViewModel
) {

    operator fun invoke() {
        model.notifyDeviceInfos()
    }
}
