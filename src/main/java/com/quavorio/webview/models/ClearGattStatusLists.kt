/*
 * Empties the alarm and preset station lists; null links skip silently.
 */
package com.quavorio.webview.models

fun AbsPBProtocolHybridViewModel.clearGattStatusLists() {
    device?.alarmInfo?.alarmList?.clear()
    device?.radioInfo?.presetStationList?.clear()
}
