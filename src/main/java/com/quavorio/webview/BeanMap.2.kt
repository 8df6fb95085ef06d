package com.quavorio.webview

import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.bean.PresetStation

/**
 * Only 2 maps to level 1; 1 and any other value map to level 0. Enabled means any non-zero value,
 * so 3 gives level 0 but enabled.
 */
fun Int.toJsBassBoostInfo(): JSBassboostInfo {
    val levelInt = when (this) {
        1 -> 0
        2 -> 1
        else -> 0
    }
    return JSBassboostInfo(levelInt, this != 0)
}

fun PartyBoxDevice.collectJsSleepModeInfo(): JsGetHorizon3SleepMode? {
    val info = this.sleepModeInfo
    return info?.collectJsSleepModeInfo(this)
}

fun SleepModeInfo.collectJsSleepModeInfo(
    device: PartyBoxDevice?
): JsGetHorizon3SleepMode? {
    val sleepModeInfo = JsGetHorizon3SleepMode()
    // A null device yields null even when the info is valid; the device is used only for this
    // check.
    device ?: return null
    // Integer division: a timer of 90 becomes 1, and a missing timer becomes 0.
    sleepModeInfo.soundTimer = (this.timer ?: 0) / 60
    sleepModeInfo.soundSource = SoundSource(
        index = this.ambientSound?.index ?: 0,
        type = this.ambientSound?.type?.code ?: SleepModeInfo.SoundType.Ambient.code,
        name = this.ambientSound?.getSourceName()
    )
    sleepModeInfo.ambientLight = AmbientLight(
        enable = this.isLightActive ?: false,
        brightness = this.lightBrightness ?: 0,
        color = this.temperatureColor ?: 0
    )

    return sleepModeInfo
}

fun SleepModeInfo.AmbientSound.getSourceName(): String {
    Logger.d("BeanMap", "SLEEP_MODE_RELATED getSourceName >>> ambientSound: $this")
    return when (type) {
        SleepModeInfo.SoundType.Ambient -> getAmbientSoundDescription(index)
        SleepModeInfo.SoundType.Radio -> {
            String.format(Tools.languageContext().getString(R.string.preset_x), index)
        }
        else -> {
            Tools.languageContext().getString(R.string.unknown_artist)
        }
    }
}

fun SleepModeInfo?.toSleepMode(): SleepMode? =
    this?.let {
        SleepMode(
            active = it.isActive ?: false,
            timer = (it.timer ?: 0) / 60,
            source = it.ambientSound?.getSourceName(),
            type = it.ambientSound?.type?.code,
            index = it.ambientSound?.index
        )
    }

private fun getAmbientSoundDescription(index: Int): String =
    when (SleepModeInfo.Ambient.getWithIndex(index)) {
        SleepModeInfo.Ambient.Forest -> Tools.languageContext().getString(R.string.moment_forest)
        SleepModeInfo.Ambient.Ocean -> Tools.languageContext().getString(R.string.moment_ocean)
        SleepModeInfo.Ambient.Rain -> Tools.languageContext().getString(R.string.moment_rain)
        SleepModeInfo.Ambient.WindChime -> Tools.languageContext().getString(R.string.wind_chime)
        SleepModeInfo.Ambient.CampFire -> Tools.languageContext().getString(R.string.camp_fire)
        SleepModeInfo.Ambient.Error -> Tools.languageContext().getString(R.string.ambient_sound_file_error)
        else -> Tools.languageContext().getString(R.string.unknown_artist)
    }

/**
 * Always returns exactly five slots. stationIndex is 1-based, so index 3 fills slot 2. Indexes
 * below 1 or above 5 are dropped, a later duplicate overwrites an earlier one, and unfilled slots
 * keep an empty PresetStation.
 */
fun List<RadioInfo.Station>.assemblePresetStations(): List<PresetStation> {
    val totalPst = 5
    val presets = List(totalPst) { PresetStation() }
    for (station in this) {
        if (station.isPreset == true) {
            station.stationIndex?.apply {
                if (this <= totalPst) {
                    val dsStations = PresetStation()
                    dsStations.station = station
                    dsStations.presetIndex = station.stationIndex
                    if (this - 1 >= 0)
                        (presets as MutableList)[this - 1] = dsStations
                }
            }
        }
    }

    return presets
}
