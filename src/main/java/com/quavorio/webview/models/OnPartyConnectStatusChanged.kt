/*
 * Asks the model to notify device information first, then battery information.
 */
package com.quavorio.webview.models

internal class OnPartyConnectStatusChanged(
    private val model: PartyBoxHybridViewModel,
) {

    suspend operator fun invoke() {
        model.notifyDeviceInfos()
        model.notifyBatteryInfo()
    }
}
