package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5ActiveAudioSource
import com.quavorio.v5protocol.bean.devinfofeat.V5ArtistName
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioMuteStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioOperation
import com.quavorio.v5protocol.bean.devinfofeat.V5AudioVolume
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.v5protocol.bean.devinfofeat.V5ChargingLight
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftDeviceBatteryStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LeftSerialNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.v5protocol.bean.devinfofeat.V5LightShow
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingGroupID
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSunsetMode
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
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
import com.quavorio.webview.models.IHybridViewModel
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.launch

/**
 * Hybrid view model for luxury V5 devices. It forwards device feature updates to the web layer as
 * ReceivedParseData values keyed by the connected device id.
 */
class LuxuryV5HybridViewModel : ViewModel(),
    IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2>
{
    private var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>?) -> Unit)? = null
    private var gattCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>?) -> Unit)? = null

    /**
     * Read once when the view model is created. Every ReceivedParseData sent from here carries
     * this id, even if `HomeV5DeviceViewModel.connectedDeviceId` changes later.
     */
    private val deviceId: String = HomeV5DeviceViewModel.connectedDeviceId

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)


    /**
     * Receives V5 device feature updates and forwards each one to the matching handler
     * of the view model.
     */
    inner class MajorDeviceListener(private val device: DeviceInfo2) : V5DeviceListener {

        /**
         * The map can carry several features at once. Each one is handled on its own, in the fixed
         * order below. A missing key or a payload of another type fails the `as?` cast and is
         * skipped, so a partial update only touches the features it contains.
         */
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            Logger.d("LuxuryV5HybridViewModel", "HomeBTV5 onDevFeat called")
            // The default listener behaviour runs first, before any feature is dispatched.
            // `isNotify` is only passed on here and is not used by the handlers below.
            super.onDevFeat(devInfoMap, isNotify)
            (devInfoMap[V5DevInfoFeatID.LeftDeviceBatteryStatus] as? V5LeftDeviceBatteryStatus)?.let(::dispatchLeftBatteryStatus)
            (devInfoMap[V5DevInfoFeatID.FirmwareVersion] as? V5FirmwareVersion)?.let(::forwardFirmwareVersion)
            (devInfoMap[V5DevInfoFeatID.LeftSerialNumber] as? V5LeftSerialNumber)?.let(::dispatchLeftSerialNumber)
            (devInfoMap[V5DevInfoFeatID.DeviceName] as? V5DeviceName)?.let(::forwardDeviceName)
            (devInfoMap[V5DevInfoFeatID.PartyGroupType] as? V5PartyGroupType)?.let(::updatePartyGroupType)
            (devInfoMap[V5DevInfoFeatID.TotalPlaybackTime] as? V5TotalPlaybackTime)?.let { total ->
                Logger.d("LuxuryV5HybridViewModel", "TotalPlaybackTime == " + total.minutes)
                // The cached BtDeviceInfo is updated on the callback thread before the coroutine
                // is launched. Anything reading the device info afterwards already sees the new
                // minutes.
                device.getBtDeviceInfo()?.updateTotalPlaybackTime(total.minutes)
                // The web-facing value is only set inside a coroutine on the app dispatcher. The
                // callback thread never writes it.
                viewModelScope.launch(AppDispatchers.coroutineDispatcher()) {
                    receivedDeviceSettingsData.value = ReceivedParseData(
                        deviceId = deviceId,
                        methodName = WebMethod.LS_UI_UPDATE_PLAYTIME,
                        value = total.minutes
                    )
                }
            }
            (devInfoMap[V5DevInfoFeatID.PlaytimeBoost] as? V5PlaytimeBoost)?.let(::updatePlaytimeBoost)
            (devInfoMap[V5DevInfoFeatID.LLSConnectionStatus] as? V5LLSConnectionStatus)?.let { llsConnectionStatus ->
                Logger.d(
                        "LuxuryV5HybridViewModel",
                        "LLSConnectionStatus isOn=${llsConnectionStatus.isOn}"
                )
                // The link state is stored on the device before the web update is queued, as with
                // playtime above.
                device.getBtDeviceInfo()?.updateLlsConnectionStatus(llsConnectionStatus.isOn)
                viewModelScope.launch(AppDispatchers.coroutineDispatcher()) {
                    // The web layer expects the strings "linked" or "unlinked" here, not a
                    // boolean.
                    receivedDeviceSettingsData.value =
                            ReceivedParseData(
                                    deviceId = deviceId,
                                    methodName = WebMethod.LS_UI_UPDATE_LINK_MODE,
                                    value =
                                            if (llsConnectionStatus.isOn) {
                                                "linked"
                                            } else {
                                                "unlinked"
                                            }
                                    )
                    val isLinked = llsConnectionStatus.isOn
                    Logger.d("V5DeviceListener", "LLSConnectionStatus == $isLinked")
                } }
            (devInfoMap[V5DevInfoFeatID.PartyConnectionStatus] as? V5PartyConnectionStatus)
                ?.let {
                    viewModelScope.launch(AppDispatchers.coroutineDispatcher()) {
                        // In both branches the V5PartyConnectionStatus payload itself is never
                        // read. The notification only triggers a status push to the web layer.
                        if (IS_TV) {
                            val isPartyOn = true
                            // Two writes in a row to the same holder. The second replaces the
                            // first as its current value.
                            receivedDeviceData.value =
                                ReceivedParseData(
                                    deviceId = deviceId,
                                        methodName = WebMethod.IS_LINKED,
                                        value = isPartyOn
                                )
                            val isPortableMicConnected = isPartyOn
                            receivedDeviceData.value =
                                ReceivedParseData(
                                    deviceId = deviceId,
                                        methodName = WebMethod.IS_PORTABLE_MIC_CONNECTED,
                                        value = isPortableMicConnected
                                )
                        } else {
                            // Outside the TV build, the full map from getDeviceStatusMap() is sent
                            // instead of single flags.
                            receivedDeviceData.value =
                                ReceivedParseData(
                                    deviceId = deviceId,
                                        methodName = WebMethod.NOTIFY_DEVICE_STATUS,
                                        value = getDeviceStatusMap()
                                )
                        }
                    }
                }
            (devInfoMap[V5DevInfoFeatID.PartyChannelType] as? V5PartyChannelType)?.let { channel ->
                device
                    .getBtDeviceInfo()
                    ?.getPartyInfo()
                    ?.updateChannelType(PartyInfo.ChannelType.entries.find { it.value == channel.channel.value }
                            ?: PartyInfo.ChannelType.FullChannel)
                Logger.d("notifyDeviceInfo", "from 2")
                // This runs after the channel type has been stored. A channel value with no
                // matching ChannelType has already been saved as FullChannel. The whole device is
                // sent as the value, so the web side reads the updated party info from it.
                viewModelScope.launch(AppDispatchers.coroutineDispatcher()) {
                    receivedDeviceData.value =
                        ReceivedParseData(
                            deviceId = deviceId,
                            methodName = WebMethod.NOTIFY_DEVICE_INFO,
                            value = device
                        )
                }
            }
            (devInfoMap[V5DevInfoFeatID.LightingStatus] as? V5LightingStatus)?.let(::dispatchLightingStatus)
            (devInfoMap[V5DevInfoFeatID.LightShow] as? V5LightShow)?.let(::dispatchLightShow)
            (devInfoMap[V5DevInfoFeatID.LightColorPresets] as? V5LightColorPresets)?.let(::dispatchLightColorPresets)
            (devInfoMap[V5DevInfoFeatID.LightBrightness] as? V5LightBrightness)?.let(::dispatchLightBrightness)
            (devInfoMap[V5DevInfoFeatID.BassBoost] as? V5BassBoost)?.let(::applyBassBoost)
            (devInfoMap[V5DevInfoFeatID.MicConnectionStatus] as? V5PortableMicConnectionStatus)?.let { portableMicConnectionStatus ->
                device.getBtDeviceInfo()?.updatePortableMicEnabled(portableMicConnectionStatus.enable)
                // The enable flag is stored on the device info first, so the dispatch sees the
                // updated state.
                dispatchPortableMicConnectionStatus(portableMicConnectionStatus)
            }
            (devInfoMap[V5DevInfoFeatID.BassBoostLight] as? V5BassBoostLight)?.let(::forwardBassBoostLight)
            (devInfoMap[V5DevInfoFeatID.SongName] as? V5SongName)?.let(::updateSongName)
            (devInfoMap[V5DevInfoFeatID.ArtistName] as? V5ArtistName)?.let(::updateArtistName)
            (devInfoMap[V5DevInfoFeatID.AudioVolume] as? V5AudioVolume)?.let(::onAudioVolume)
            (devInfoMap[V5DevInfoFeatID.AudioMuteStatus] as? V5AudioMuteStatus)?.let(::updateAudioMuteStatus)
            (devInfoMap[V5DevInfoFeatID.ActiveAudioSource] as? V5ActiveAudioSource)?.let(::updateActiveAudioSource)
            (devInfoMap[V5DevInfoFeatID.MoodSound] as? V5MoodSound)?.let(::updateMoodSound)
            (devInfoMap[V5DevInfoFeatID.LightingSunsetMode] as? V5LightingSunsetMode)?.let(::updateSunsetMode)
            (devInfoMap[V5DevInfoFeatID.ChargingLight] as? V5ChargingLight)?.let { chargingLight ->
                device.getBtDeviceInfo()?.updateChargingLight(chargingLight.isOn)
            }
            (devInfoMap[V5DevInfoFeatID.LightingTemperature] as? V5LightingTemperature)?.let(::updateLightingTemperature)
            (devInfoMap[V5DevInfoFeatID.LightingSpeed] as? V5LightingSpeed)?.let(::updateLightingSpeed)
            (devInfoMap[V5DevInfoFeatID.LightingCustomColor] as? V5LightingCustomColor)?.let(::dispatchLightingCustomColor)
            (devInfoMap[V5DevInfoFeatID.RGBColorLooping] as? V5RGBColorLooping)?.let(::updateRgbColorLooping)
            (devInfoMap[V5DevInfoFeatID.LightingLoopInfo] as? V5LightingLoopInfo)?.let(::updateLightingLoopInfo)
            (devInfoMap[V5DevInfoFeatID.LightingGroupID] as? V5LightingGroupID)?.let(::dispatchLightingGroupId)
            (devInfoMap[V5DevInfoFeatID.AudioOperation] as? V5AudioOperation)?.let(::onAudioOperation)
        }

    }
}
