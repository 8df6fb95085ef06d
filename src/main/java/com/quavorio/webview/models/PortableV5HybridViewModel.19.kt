/*
 * Turns feature updates from a portable V5 device into view model state and notifications. A
 * device listener receives a map keyed by feature ID. It casts each entry to its payload type and
 * hands any match to a method of the enclosing view model, in a fixed order that ends with the
 * audio operation. Some features are first stored on the device's V5 model and then announced from
 * a coroutine in the view model's scope on the app dispatcher. Those announcements therefore run
 * after the store and may run after the listener returns. The view model also holds optional
 * connection status callbacks and a small lamp temperature record.
 */
package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioContentDetected
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5ChargingLight
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingIndividualMicVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeBass
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeEcho
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeTreble
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicBattery
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicCount
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicEffect
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicGenerationVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingEffectInfoList
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5MoodSound
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyChannelType
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyGroupType
import com.quavorio.v5protocol.bean.devinfofeat.V5PlaytimeBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.v5protocol.bean.devinfofeat.V5SongName
import com.quavorio.v5protocol.bean.devinfofeat.V5TotalPlaybackTime
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.launch

/**
 * Built for one device address, which is kept private. It is both an Android ViewModel, so
 * coroutines in its viewModelScope are cancelled when it is cleared, and an IHybridViewModel with
 * the type arguments given here.
 */
class PortableV5HybridViewModel(private val deviceAddress: String) : ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {
    /**
     * Optional callback that takes a connection status and the GATT session it concerns; it stays
     * null until assigned.
     */
    private var connectionStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    /**
     * Same shape as the GATT callback but for a BR/EDR session; null means no callback is held.
     */
    private var brEdrStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    /**
     * Pairs a temperature with an optional hex color string. As a data class it compares by these
     * two values, and hexColor may be null.
     */
    internal data class SetBedsideLampTemperature(
        val temperature: Int,
        val hexColor: String?
    )

    /**
     * Receives device feature updates and forwards each value present in the map to its handler.
     */
    inner class MajorDeviceListener(private val device: PortableV5Device) : V5DeviceListener {

        /**
         * isNotify is passed only to the interface's own onDevFeat; the dispatch below handles the
         * map the same way whatever its value. A feature absent from the map causes no call, so an
         * empty map produces only the log line and the super call.
         */
        override fun onDevFeat(
            devInfoMap: MutableMap<V5DevInfoFeatID, out IV5Payload>,
            isNotify: Boolean
        ) {
            // Logged on every call, before the super call and whether or not the map holds any
            // known feature.
            Logger.log("PortableV5HybridViewModel", "PortableV5 onDevFeat called")
            // Runs the interface's own handling before any feature is dispatched here.
            super.onDevFeat(devInfoMap, isNotify)
            // Each lookup uses a safe cast, so a missing key and a payload of another type both
            // give null, and that feature is skipped without error.
            val leftDeviceBatteryStatus =
                devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus] as? V5LeftDeviceBatteryStatus
            if (leftDeviceBatteryStatus != null) {
                this@PortableV5HybridViewModel.onBatteryStatus(leftDeviceBatteryStatus)
            }

            val firmwareVersion =
                devInfoMap[V5DevInfoFeatID.FirmwareVersion] as? V5FirmwareVersion
            if (firmwareVersion != null) {
                this@PortableV5HybridViewModel.onFirmwareVersion(firmwareVersion)
            }

            val leftSerialNumber =
                devInfoMap[V5DevInfoFeatID.LeftSerialNumber] as? V5LeftSerialNumber
            if (leftSerialNumber != null) {
                this@PortableV5HybridViewModel.updateLeftSerialNumber(leftSerialNumber)
            }

            val deviceName =
                devInfoMap[V5DevInfoFeatID.DeviceName] as? V5DeviceName
            if (deviceName != null) {
                this@PortableV5HybridViewModel.applyDeviceName(deviceName)
            }

            val partyGroupType =
                devInfoMap[V5DevInfoFeatID.PartyGroupType] as? V5PartyGroupType
            if (partyGroupType != null) {
                this@PortableV5HybridViewModel.onPartyGroupType(partyGroupType)
            }

            val totalPlaybackTime =
                devInfoMap[V5DevInfoFeatID.TotalPlaybackTime] as? V5TotalPlaybackTime
            // Playback time is stored on the device model before the notification is launched, so
            // the coroutine sees the new minutes. If v5Device is null, nothing is stored but the
            // notification still runs.
            if (totalPlaybackTime != null) {
                // The local holds the outer instance so the coroutine below can use its scope and
                // call its notifier.
                val viewModel = this@PortableV5HybridViewModel
                Logger.log("PortableV5HybridViewModel", "TotalPlaybackTime == ${totalPlaybackTime.minutes}")
                device.v5Device?.setTotalPlaybackTime(totalPlaybackTime.minutes)
                // The launch returns at once. The notification runs later on the app dispatcher
                // and does not run if the view model's scope has already been cancelled.
                viewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                    viewModel.notifyTotalPlaybackTime(device, totalPlaybackTime)
                }
            }

            val playtimeBoost =
                devInfoMap[V5DevInfoFeatID.PlaytimeBoost] as? V5PlaytimeBoost
            if (playtimeBoost != null) {
                this@PortableV5HybridViewModel.applyPlaytimeBoost(playtimeBoost)
            }

            val llsConnectionStatus =
                devInfoMap[V5DevInfoFeatID.LLSConnectionStatus] as? V5LLSConnectionStatus
            if (llsConnectionStatus != null) {
                val viewModel = this@PortableV5HybridViewModel
                Logger.log("PortableV5HybridViewModel", "LLSConnectionStatus isOn=${llsConnectionStatus.isOn()}")
                // Same order as playback time: the on/off state is cached first, then announced
                // asynchronously together with the payload, the device and this view model.
                device.v5Device?.setLlsConnectionStatus(llsConnectionStatus.isOn())
                viewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                    viewModel.notifyLlsConnectionStatus(
                        llsConnectionStatus,
                        device,
                        viewModel
                    )
                }
            }

            val partyConnectionStatus =
                devInfoMap[V5DevInfoFeatID.PartyConnectionStatus] as? V5PartyConnectionStatus
            // Only the presence of this feature matters here. Its payload is not passed on, and
            // the coroutine notifies using the view model alone.
            if (partyConnectionStatus != null) {
                val viewModel = this@PortableV5HybridViewModel
                viewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                    viewModel.notifyPartyConnectionStatus(viewModel)
                }
            }

            val partyChannelType =
                devInfoMap[V5DevInfoFeatID.PartyChannelType] as? V5PartyChannelType
            if (partyChannelType != null) {
                val viewModel = this@PortableV5HybridViewModel
                // The channel is matched by its numeric value against the PartyInfo.ChannelType
                // entries; if no entry has that value, FullChannel is stored instead. If v5Device
                // or its partyInfo is null, nothing is stored, but the device info notification
                // below still runs.
                device.v5Device?.partyInfo?.setChannelType(
                    PartyInfo.ChannelType.entries.find { it.value == partyChannelType.channel.value }
                        ?: PartyInfo.ChannelType.FullChannel
                )
                // The log entry marks this call site of notifyDeviceInfo.
                Logger.log("notifyDeviceInfo", "from 2")
                viewModel.viewModelScope.launch(AppDispatchers.dispatcher()) {
                    viewModel.notifyDeviceInfo(viewModel, device)
                }
            }

            // Every feature from here to the end is handled on the calling thread, with no
            // coroutine launch.
            val lightingStatus =
                devInfoMap[V5DevInfoFeatID.LightingStatus] as? V5LightingStatus
            if (lightingStatus != null) {
                this@PortableV5HybridViewModel.onLightingStatus(lightingStatus)
            }

            val lightShow =
                devInfoMap[V5DevInfoFeatID.LightShow] as? V5LightShow
            if (lightShow != null) {
                this@PortableV5HybridViewModel.setLightShow(lightShow)
            }

            val lightColorPresets =
                devInfoMap[V5DevInfoFeatID.LightColorPresets] as? V5LightColorPresets
            if (lightColorPresets != null) {
                this@PortableV5HybridViewModel.setLightColorPresets(lightColorPresets)
            }

            val lightBrightness =
                devInfoMap[V5DevInfoFeatID.LightBrightness] as? V5LightBrightness
            if (lightBrightness != null) {
                this@PortableV5HybridViewModel.applyLightBrightness(lightBrightness)
            }

            val bassBoost =
                devInfoMap[V5DevInfoFeatID.BassBoost] as? V5BassBoost
            if (bassBoost != null) {
                this@PortableV5HybridViewModel.applyBassBoost(bassBoost)
            }

            val micConnectionStatus =
                devInfoMap[V5DevInfoFeatID.MicConnectionStatus] as? V5PortableMicConnectionStatus
            // The enable flag is cached on the device model first, so the view model handler runs
            // after the cache is updated. Both steps happen synchronously, and a null v5Device
            // skips only the caching.
            if (micConnectionStatus != null) {
                val viewModel = this@PortableV5HybridViewModel
                device.v5Device?.setMicConnectionEnabled(micConnectionStatus.enable)
                viewModel.onMicConnectionStatus(micConnectionStatus)
            }

            val easySingMicEffect =
                devInfoMap[V5DevInfoFeatID.EasySingMicEffect] as? V5EasySingMicEffect
            if (easySingMicEffect != null) {
                this@PortableV5HybridViewModel.applyMicEffect(easySingMicEffect)
            }

            val easySingMicCount =
                devInfoMap[V5DevInfoFeatID.EasySingMicCount] as? V5EasySingMicCount
            if (easySingMicCount != null) {
                this@PortableV5HybridViewModel.setMicCount(easySingMicCount)
            }

            val easySingIndividualMicVolume =
                devInfoMap[V5DevInfoFeatID.EasySingIndividualMicVolume] as? V5EasySingIndividualMicVolume
            if (easySingIndividualMicVolume != null) {
                this@PortableV5HybridViewModel.onMicVolume(easySingIndividualMicVolume)
            }

            val easySingMicGenerationVersion =
                devInfoMap[V5DevInfoFeatID.EasySingMicGenerationVersion] as? V5EasySingMicGenerationVersion
            if (easySingMicGenerationVersion != null) {
                this@PortableV5HybridViewModel.applyMicGenerationVersion(easySingMicGenerationVersion)
            }

            val easySingMicBattery =
                devInfoMap[V5DevInfoFeatID.EasySingMicBattery] as? V5EasySingMicBattery
            if (easySingMicBattery != null) {
                this@PortableV5HybridViewModel.onMicBattery(easySingMicBattery)
            }

            val easySingKaraokeBass =
                devInfoMap[V5DevInfoFeatID.EasySingKaraokeBass] as? V5EasySingKaraokeBass
            if (easySingKaraokeBass != null) {
                this@PortableV5HybridViewModel.applyKaraokeBass(easySingKaraokeBass)
            }

            val easySingKaraokeTreble =
                devInfoMap[V5DevInfoFeatID.EasySingKaraokeTreble] as? V5EasySingKaraokeTreble
            if (easySingKaraokeTreble != null) {
                this@PortableV5HybridViewModel.applyKaraokeTreble(easySingKaraokeTreble)
            }

            val easySingKaraokeEcho =
                devInfoMap[V5DevInfoFeatID.EasySingKaraokeEcho] as? V5EasySingKaraokeEcho
            if (easySingKaraokeEcho != null) {
                this@PortableV5HybridViewModel.applyKaraokeEcho(easySingKaraokeEcho)
            }

            val bassBoostLight =
                devInfoMap[V5DevInfoFeatID.BassBoostLight] as? V5BassBoostLight
            if (bassBoostLight != null) {
                this@PortableV5HybridViewModel.applyBassBoostLight(bassBoostLight)
            }

            val songName =
                devInfoMap[V5DevInfoFeatID.SongName] as? V5SongName
            if (songName != null) {
                this@PortableV5HybridViewModel.applySongName(songName)
            }

            val artistName =
                devInfoMap[V5DevInfoFeatID.ArtistName] as? V5ArtistName
            if (artistName != null) {
                this@PortableV5HybridViewModel.applyArtistName(artistName)
            }

            val audioVolume =
                devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume
            if (audioVolume != null) {
                this@PortableV5HybridViewModel.applyAudioVolume(audioVolume)
            }

            val audioMuteStatus =
                devInfoMap[V5DevInfoFeatID.AudioMuteStatus] as? V5AudioMuteStatus
            if (audioMuteStatus != null) {
                this@PortableV5HybridViewModel.applyAudioMuteStatus(audioMuteStatus)
            }

            val activeAudioSource =
                devInfoMap[V5DevInfoFeatID.ActiveAudioSource] as? V5ActiveAudioSource
            if (activeAudioSource != null) {
                this@PortableV5HybridViewModel.applyActiveAudioSource(activeAudioSource)
            }

            val audioContentDetected =
                devInfoMap[V5DevInfoFeatID.AudioContentDetected] as? V5AudioContentDetected
            if (audioContentDetected != null) {
                this@PortableV5HybridViewModel.applyAudioContentDetected(audioContentDetected)
            }

            val moodSound =
                devInfoMap[V5DevInfoFeatID.MoodSound] as? V5MoodSound
            if (moodSound != null) {
                this@PortableV5HybridViewModel.onMoodSound(moodSound)
            }

            val lightingSunsetMode =
                devInfoMap[V5DevInfoFeatID.LightingSunsetMode] as? V5LightingSunsetMode
            if (lightingSunsetMode != null) {
                this@PortableV5HybridViewModel.applySunsetMode(lightingSunsetMode)
            }

            val chargingLight =
                devInfoMap[V5DevInfoFeatID.ChargingLight] as? V5ChargingLight
            // The charging light is only cached on the device model; no view model method or
            // notification is called for it here, and a null v5Device drops the value.
            if (chargingLight != null) {
                device.v5Device?.setChargingLightOn(chargingLight.isOn())
            }

            val lightingSpeed =
                devInfoMap[V5DevInfoFeatID.LightingSpeed] as? V5LightingSpeed
            if (lightingSpeed != null) {
                this@PortableV5HybridViewModel.setLightingSpeed(lightingSpeed)
            }

            val lightingCustomColor =
                devInfoMap[V5DevInfoFeatID.LightingCustomColor] as? V5LightingCustomColor
            if (lightingCustomColor != null) {
                this@PortableV5HybridViewModel.setLightingCustomColor(lightingCustomColor)
            }

            val rgbColorLooping =
                devInfoMap[V5DevInfoFeatID.RGBColorLooping] as? V5RGBColorLooping
            if (rgbColorLooping != null) {
                this@PortableV5HybridViewModel.applyCustomColorLooping(rgbColorLooping)
            }

            // LightingLoopInfo is read but not handled here
            devInfoMap[V5DevInfoFeatID.LightingLoopInfo]

            val lightingGroupId =
                devInfoMap[V5DevInfoFeatID.LightingGroupID] as? V5LightingGroupID
            if (lightingGroupId != null) {
                this@PortableV5HybridViewModel.setLightingGroupId(lightingGroupId)
            }

            val lightingEffectInfoList =
                devInfoMap[V5DevInfoFeatID.LightingEffectInfoList] as? V5LightingEffectInfoList
            if (lightingEffectInfoList != null) {
                this@PortableV5HybridViewModel.setLightingEffectInfoList(lightingEffectInfoList)
            }

            // Handled last, after every other feature in the same map has been dispatched.
            val audioOperation =
                devInfoMap[V5DevInfoFeatID.AudioOperation] as? V5AudioOperation
            if (audioOperation != null) {
                this@PortableV5HybridViewModel.applyAudioOperation(audioOperation)
            }
        }
    }

}
