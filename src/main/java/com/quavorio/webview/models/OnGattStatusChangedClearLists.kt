package com.quavorio.webview.models

/**
 * Class that encapsulates the logic to handle on gatt status changed clear lists tasks.
 */
internal class OnGattStatusChangedClearLists(
    private val model: PartyBoxHybridViewModel,
) {

    /**
     * Invoke the operation
     */
    operator fun invoke() {
        // Each null link skips its clear; the lists are emptied in place, not replaced.
        model.device?.alarmInfo?.alarmList?.clear()
        model.device?.radioInfo?.presetStationList?.clear()
    }
}
