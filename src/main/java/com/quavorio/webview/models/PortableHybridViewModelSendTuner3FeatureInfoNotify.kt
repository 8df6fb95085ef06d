/*
 * Sends tuner feature info: after an optional 500 ms wait, preset stations matching the device's
 * current radio type become Radio entries, then play-info state and the payload are delivered in
 * that order.
 */
package com.quavorio.webview.models

import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.music.MusicApp
import com.quavorio.webview.JsGetTuner3FeatureInfo
import com.quavorio.webview.Radio
import kotlinx.coroutines.delay

internal suspend fun PortableHybridViewModel.sendTuner3FeatureInfoNotify(shouldDelay: Boolean) {
    if (shouldDelay) {
        delay(500)
    }
    val jsSource = JsGetTuner3FeatureInfo()
    // Without a device or preset list, the payload is still sent, with radios and audio source
    // left as constructed.
    getDiscoverDevice()?.radioInfo?.presetStationList?.let { presetStationList ->
        val radios = mutableListOf<Radio>()
        presetStationList.forEach { station ->
            if (station.radioType?.code == getDiscoverDevice()?.let { MusicApp.currentRadioType(it) }?.code) {
                // A station without an index gets id 0; played needs the current station's index
                // and a Playing state.
                radios.add(
                    Radio(
                        id = station.stationIndex ?: 0,
                        played = (station.stationIndex == getDiscoverDevice()?.radioInfo?.currentStation?.stationIndex &&
                                getDiscoverDevice()?.radioInfo?.currentStation?.state == PortableRadioInfo.State.Playing)
                    )
                )
            }
        }
        jsSource.radios = radios
        jsSource.audioSource = getDiscoverDevice()?.audioSource?.value
    }
    onDeviceEvent(getDiscoverDevice()?.let { toPlayInfoState(it) })
    onTunerFeatureInfo(jsSource)
}
