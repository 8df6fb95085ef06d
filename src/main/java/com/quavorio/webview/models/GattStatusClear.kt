/*
 * Empties the device's alarm and preset station lists, and does nothing when there is no device.
 */
package com.quavorio.webview.models

internal suspend fun AbsPBProtocolHybridViewModel.handleGattStatusClear() {
    device?.alarmInfo?.alarmList?.clear()
    device?.radioInfo?.presetStationList?.clear()
}
