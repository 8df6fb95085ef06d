/*
 * Shows and edits a party speaker's wireless-mic effect settings and the battery state of each
 * mic. fetchData fills uiState and batteryUIState once, from the device's cached mic and karaoke
 * info or from a blocking fetch with a timeout. After observeDevice, the listener keeps both
 * LiveData values current from device callbacks. The setters only send values to the device. The
 * device field must be assigned before any other member is used.
 */
package com.quavorio.partybox.miceffect

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.MicEffectViewAdapter.MicInfo
import com.quavorio.bar.app.R
import com.quavorio.getBLEProtocol
import com.quavorio.command.partybox.gatt.mic.BatteryInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncGetKaraokeInfoWithTimeout
import com.quavorio.connect.syncGetMicInfoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import kotlinx.coroutines.launch

class PartyBoxMicEffectViewModel : ViewModel() {

    companion object {
        private const val TAG = "PartyBoxMicEffectViewModel"
    }

    /**
     * These defaults are what the screen shows until fetchData or a listener callback replaces
     * them. They also keep uiState.value non-null, which the listener's copy calls rely on.
     */
    val uiState = MutableLiveData(
        MicEffectUiState(
            enable = false,
            volume = 16,
            bassLevel = 6,
            trebleLevel = 6,
            echoLevel = 6
        )
    )

    /**
     * Starts as an empty list, so observers see no mic cards before fetchData runs.
     */
    private val _batteryUIState = MutableLiveData<List<MicInfo>>(listOf())
    val batteryUIState: LiveData<List<MicInfo>>
        get() = _batteryUIState

    /**
     * Must be set before fetchData, observeDevice, the setters or onCleared run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var device:PartyBoxDevice

    /**
     * Runs on viewModelScope, so the LiveData writes happen on the main thread. Any exception is
     * caught and printed, and whatever was already posted stays on screen.
     */
    fun fetchData() {
        viewModelScope.launch {
            try {
                // Show a placeholder mic until the real info is known
                val result = ArrayList<MicInfo>()
                result.add(MicInfo(BatteryInfo(),R.mipmap.icon_microphone_old))
                _batteryUIState.value=result

                // The device's cached value is read again after the fetch. If the fetch failed or
                // timed out, a default WirelessMicInfo is used so the UI still updates.
                val info = device.wirelessMicInfo ?: run {
                    val bleProtocol = device.getBLEProtocol()
                    if (!device.syncGetMicInfoWithTimeout("PartyBoxMicEffectViewModel", bleProtocol)) {
                        Logger.d(TAG, "fetchData syncGetMicInfoWithTimeout fail")
                    }
                    device.wirelessMicInfo?:WirelessMicInfo()
                }
                val info2 = device.karaokeMicEQInfo ?: run {
                    val bleProtocol = device.getBLEProtocol()
                    if (!device.syncGetKaraokeInfoWithTimeout("PartyBoxMicEffectViewModel", bleProtocol)) {
                        Logger.d(TAG, "fetchData syncGetKaraokeInfoWithTimeout fail")
                    }
                    device.karaokeMicEQInfo?:KaraokeMicEQInfo()
                }
                // The mic section is enabled in every connect state except all mics unplugged.
                uiState.value = MicEffectUiState(
                    info.micConnectStatus != MicState.MIC_ALL_PLUG_OUT.stateVal,
                    info2.karaokeVolumeLevel, info2.karaokeBassLevel, info2.karaokeTrebleLevel, info2.karaokeEchoLevel
                )
                _batteryUIState.value = collectMicsInfo(info)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each callback launches on viewModelScope so that assigning .value happens on the main
     * thread. copy keeps the fields that the callback does not carry.
     */
    private val deviceListener = object : IPartyBoxDeviceListener {
        override fun onKaraokeUpdate(karaokeMicEQInfo: KaraokeMicEQInfo) {
            super.onKaraokeUpdate(karaokeMicEQInfo)
            Log.d(TAG, "onKaraokeUpdate: $karaokeMicEQInfo")
            viewModelScope.launch {
                uiState.value = uiState.value!!.copy(
                    volume = karaokeMicEQInfo.karaokeVolumeLevel,
                    bassLevel = karaokeMicEQInfo.karaokeBassLevel,
                    trebleLevel = karaokeMicEQInfo.karaokeTrebleLevel,
                    echoLevel = karaokeMicEQInfo.karaokeEchoLevel
                )
            }
        }

        override fun onMicInfoUpdate(wirelessMicInfo: WirelessMicInfo) {
            super.onMicInfoUpdate(wirelessMicInfo)
            Log.d(TAG, "onMicInfoUpdate: wirelessMicInfo: $wirelessMicInfo")
            viewModelScope.launch {
                uiState.value = uiState.value!!.copy(
                    enable = wirelessMicInfo.micConnectStatus != MicState.MIC_ALL_PLUG_OUT.stateVal
                )
                _batteryUIState.value = collectMicsInfo(wirelessMicInfo)
                Log.d(TAG, "onMicInfoUpdate: ${_batteryUIState.value.toString()}")
            }
        }
    }

    /**
     * Builds one card per mic whose generation is non-null and non-zero, mic 1 first. For example,
     * generation 2 gives the old icon, not charging and a null level. Generation 3 whose battery
     * reports charging gives the new icon, charging true and that battery's level.
     */
    private fun collectMicsInfo(wirelessMicInfo: WirelessMicInfo?): ArrayList<MicInfo> {
        val result = ArrayList<MicInfo>()

        if (wirelessMicInfo?.mic1GenVersion != null && wirelessMicInfo.mic1GenVersion != 0) {
            val isCharging = wirelessMicInfo.mic1GenVersion >= 3 && wirelessMicInfo.mic1batteryInfo?.isCharging == true
            val batteryLevel = if (wirelessMicInfo.mic1GenVersion >= 3) wirelessMicInfo.mic1batteryInfo?.batteryLevel else null
            val imageResId = if (wirelessMicInfo.mic1GenVersion < 3) R.mipmap.icon_microphone_old else R.mipmap.icon_microphone
            result.add(MicInfo(BatteryInfo(isCharging, batteryLevel), imageResId))
        }

        if (wirelessMicInfo?.mic2GenVersion != null && wirelessMicInfo.mic2GenVersion != 0) {
            val isCharging = wirelessMicInfo.mic2GenVersion >= 3 && wirelessMicInfo.mic2batteryInfo?.isCharging == true
            val batteryLevel = if (wirelessMicInfo.mic2GenVersion >= 3) wirelessMicInfo.mic2batteryInfo?.batteryLevel else null
            val imageResId = if (wirelessMicInfo.mic2GenVersion < 3) R.mipmap.icon_microphone_old else R.mipmap.icon_microphone
            result.add(MicInfo(BatteryInfo(isCharging, batteryLevel), imageResId))
        }

        // If no mic qualifies, a single placeholder card is returned, so the list is never empty.
        if (result.isEmpty()) {
            result.add(MicInfo(BatteryInfo(), R.mipmap.icon_microphone_old))
        }

        return result
    }

    /**
     * Sends only the value to the device. uiState is not changed here.
     */
    fun setVolume(value: Int) {
        device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.VOLUME, value)
    }

    fun setBass(value: Int) {
        device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.BASS, value)
    }

    fun setTreble(value: Int) {
        device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.TREBLE, value)
    }

    fun setEcho(value: Int) {
        device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.ECHO, value)
    }

    /**
     * The listener registered here is removed in onCleared.
     */
    fun observeDevice() {
        device.registerDeviceListener(deviceListener)
    }

    /**
     * The listener is unregistered first, so the device stops calling back into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        device.unregisterDeviceListener(deviceListener)
        super.onCleared()
    }

}
