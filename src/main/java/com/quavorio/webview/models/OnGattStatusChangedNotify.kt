package com.quavorio.webview.models

/**
 * Class that encapsulates the logic to handle on gatt status changed notification tasks.
 */
internal class OnGattStatusChangedNotify(
    private val model: PartyBoxHybridViewModel,
) {

    /**
     * Invoke the operation
     */
    operator fun invoke() {
        // Pushes device info, then battery info, so both reflect the new GATT status.
        model.notifyDeviceInfos()
        model.notifyBatteryInfo()
    }
}
