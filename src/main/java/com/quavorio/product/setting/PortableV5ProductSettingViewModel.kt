/*
 * ViewModel for a V5 portable device's settings screen: it reads the feedback tone and backward
 * screen state once on creation, writes setting changes to the device as device-info feature
 * payloads, and mirrors the device's replies into LiveData. Setters call writeDevInfoFeat, and
 * refresh methods call readDevInfoFeat. Neither returns the new state; the device's answer arrives
 * later through v5Listener.onDevFeat, which updates the LiveData and the device's cached auto
 * power off time. The listener is registered in onStart and removed in onDestroy, so replies are
 * only observed in between. Each request picks BR/EDR or GATT from isBrEdrConnected() at the
 * moment of the call.
 */
package com.quavorio.product.setting

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AutoPowerOff
import com.quavorio.v5protocol.bean.devinfofeat.V5AutoStandby
import com.quavorio.v5protocol.bean.devinfofeat.V5BackwardScreen
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5FactoryReset
import com.quavorio.v5protocol.bean.devinfofeat.V5FeedbackToneStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LEAudioStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PartyStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableLEAudioStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.thread.AppDispatchers
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.defaultCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for managing the settings of V5 portable devices.
 *
 * @param device The portable V5 device to configure
 * @param port The connection port to the device
 */
class PortableV5ProductSettingViewModel(
    private val device: BaseDevice<*, *, *, *, *, *>,
    private val port: String
) : ProductSettingViewModel(device, port) {

    /**
     * The initial read only runs for a PortableV5Device. Whenever the session is missing, the
     * request returns null or anything throws, both LiveData values end up false.
     */
    init {
        Logger2.d(TAG) {
            "PortableV5ProductSettingViewModel init >>> device[${device.displayName()}] port[$port]"
        }
        
        // 初始化反馈音和倒退屏幕状态
        if (device is PortableV5Device) {
            viewModelScope.launch {
                // Read both features over BR/EDR or GATT, whichever the device uses
                val status: Pair<V5FeedbackToneStatus?, V5BackwardScreen?>? = if (device.isBrEdrConnected()) {
                    // A null BR/EDR session makes let yield null, so status is null and both
                    // features fall back to disabled at the end of this coroutine.
                    device.brEdrSession?.let { session ->
                        try {
                            // Finds each feature ID by scanning the entries for a matching payload
                            // class. If no entry matches, !! throws, the catch below logs it, and
                            // the result becomes Pair(null, null).
                            val toneId = V5DevInfoFeatID.entries.firstOrNull {
                                it.payloadClz == V5FeedbackToneStatus::class
                            }!!
                            val screenId = V5DevInfoFeatID.entries.firstOrNull {
                                it.payloadClz == V5BackwardScreen::class
                            }!!
                            // Both features go in one request, and the reply is read by position:
                            // index 0 is the tone and index 1 is the screen, matching the order in
                            // the list. A short reply or an unexpected type at either index gives
                            // null through getOrNull and as? instead of failing.
                            val list = session.requestDevInfoFeats(
                                DevInfoRequest(listOf(toneId, screenId)),
                                defaultCallback()
                            ).data()
                            if (list != null) {
                                Pair(
                                    list.getOrNull(0) as? V5FeedbackToneStatus,
                                    list.getOrNull(1) as? V5BackwardScreen
                                )
                            } else {
                                Pair(null, null)
                            }
                        } catch (e: Exception) {
                            Logger.e(
                                "V5BaseBrEdrSession",
                                "parse 2 device info feature data exception ${V5FeedbackToneStatus::class} , ${V5BackwardScreen::class} , ${e.stackTraceToString()}"
                            )
                            Pair(null, null)
                        }
                    }
                } else {
                    // The GATT path has the same shape, but the IDs come from
                    // v5ClzDevInfoFeatIDMap. A missing key throws at !! and is caught like any
                    // other failure.
                    device.gattSession?.let { session ->
                        try {
                            val toneId = v5ClzDevInfoFeatIDMap[V5FeedbackToneStatus::class]!!
                            val screenId = v5ClzDevInfoFeatIDMap[V5BackwardScreen::class]!!
                            val list = session.requestDevInfoFeats(
                                DevInfoRequest(listOf(toneId, screenId)),
                                defaultCallback()
                            ).data()
                            if (list != null) {
                                Pair(
                                    list.getOrNull(0) as? V5FeedbackToneStatus,
                                    list.getOrNull(1) as? V5BackwardScreen
                                )
                            } else {
                                Pair(null, null)
                            }
                        } catch (e: Exception) {
                            Logger.e(
                                "V5GattSession",
                                "parse 2 device info feature data exception ${V5FeedbackToneStatus::class} , ${V5BackwardScreen::class} , ${e.stackTraceToString()}"
                            )
                            Pair(null, null)
                        }
                    }
                }
                val ledTone = status?.first
                // A missing tone payload is treated as disabled, so byEnabled receives false.
                feedbackToneConfig().value = EnumFeedbackToneConfig.byEnabled(ledTone?.enable ?: false)
                backwardScreenEnabled().value = status?.second?.enable ?: false
            }
        }
    }

    /**
     * Restores the device to factory settings, stopping any active audio playback first.
     *
     * @return true if the factory reset operation succeeded, false otherwise
     */
    override suspend fun restoreFactory(ctx: Context): Boolean {
        // Returns false before any cleanup when the device is not a PortableV5Device.
        Logger2.d(TAG) {
            "restoreFactory() >>> Attempting to restore factory settings for device[${device.displayName()}]"
        }

        if (device !is PortableV5Device) {
            return false
        }

        // The write runs on the IO dispatcher. First it hops to the main dispatcher to stop
        // MoodSoundPlayer, and withContext waits for that, so playback has stopped before the
        // reset is sent. A null reply from writeDevInfoFeatAwait counts as false.
        val result = withContext(AppDispatchers.io()) {
            // Stop audio playback before factory reset
            withContext(AppDispatchers.main()) {
                if (MoodSoundPlayer.isPlaying()) {
                    MoodSoundPlayer.stop()
                }
            }
            (device as PortableV5Device).writeDevInfoFeatAwait(
                arrayOf(V5FactoryReset()),
                (device as PortableV5Device).isBrEdrConnected()
            )?.isSuccess ?: false
        }

        Logger2.d(TAG) { "restoreFactory() >>> result[$result]" }
        // The device is removed from DeviceStore and its local cache is cleared whatever the
        // result is, including false.
        DeviceStore.removeDevice(device)
        LocalCacheAdapter.clearCache(device, ctx)
        return result
    }

    /**
     * Sets the auto power off timer using the V5 protocol
     * 
     * @param secs Time in seconds before the device automatically powers off
     */
    override fun setAutoPowerOffTimer(secs: Int) {
        Logger2.d(TAG) {
            "setAutoPowerOffTimer() >>> Setting auto power off timer to $secs seconds on device"
        }

        if (device !is PortableV5Device) {
            Logger2.d(TAG) { "setAutoPowerOffTimer() >>> Unsupported device type for refreshing auto power off timer" }
            return
        }

        // Send the command to set the auto power off timer
        val autoPowerOffStatus = if (secs > 0) V5AutoPowerOff.Status.ON else V5AutoPowerOff.Status.OFF
        // Any secs above zero sends ON with that time, for example 900 becomes ON with 900. Zero
        // or a negative value sends OFF with the same number. The cache and LiveData are updated
        // right away without waiting for the device; a later AutoPowerOff reply in onDevFeat
        // overwrites both.
        device.writeDevInfoFeat(
            arrayOf(
                V5AutoPowerOff(autoPowerOffStatus, secs)
            ),
            device.isBrEdrConnected()
        )
        
        // Update the device's cached value
        device.cacheAutoPowerOffSecs(secs)
        
        // Update the LiveData to notify observers
        autoPowerOffSecs().value = secs
    }
    
    /**
     * Explicitly sets the auto power off timer in seconds (specific for V5 portable devices)
     * 
     * @param secs Time in seconds before the device automatically powers off
     */
    override fun applyAutoPowerOffTimer(secs: Int) {
        // Runs the same write, cache and LiveData steps as setAutoPowerOffTimer, with the same
        // ON/OFF mapping. It returns without logging for other device types.
        if (device is PortableV5Device) {
            // Send the command to the device
            val autoPowerOffStatus = if (secs > 0) V5AutoPowerOff.Status.ON else V5AutoPowerOff.Status.OFF
            device.writeDevInfoFeat(
                arrayOf(
                    V5AutoPowerOff(autoPowerOffStatus, secs)
                ),
                device.isBrEdrConnected()
            )
            
            // Update the cached value
            device.cacheAutoPowerOffSecs(secs)
            
            // Update the LiveData to notify observers
            autoPowerOffSecs().value = secs
        }
    }

    /**
     * Toggles the AirTouch configuration setting for V5 portable devices.
     */
    override fun toggleAirTouchConfig() {
        // A null LiveData value counts as off, so the first toggle requests on. The LiveData
        // itself changes only when the device reports PartyStatus back through v5Listener.
        setAirTouchConfig(!(airTouchEnabled().value ?: false))
    }

    /**
     * Toggles the auto standby setting for V5 portable devices.
     */
    override fun toggleAutoStandby() {
        // A null value counts as off. autoStandbyEnabled is only updated when an AutoStandby
        // payload arrives in onDevFeat.
        setAutoStandby(!(autoStandbyEnabled().value ?: false))
    }

    /**
     * 监听LE Audio广播开关反馈
     */
    private val v5Listener = object : V5DeviceListener {


        override fun onDevFeat(
            devInfoMap: Map<V5DevInfoFeatID, IV5Payload>,
            isNotify: Boolean
        ) {
            super.onDevFeat(devInfoMap, isNotify)

            // Each feature key is checked on its own, because one map can carry several features
            // at once. The work is launched on viewModelScope, whose main dispatcher allows
            // setting LiveData.value directly.
            viewModelScope.launch {
                (devInfoMap.get(V5DevInfoFeatID.PartyStatus) as? V5PartyStatus)?.let { airTouchStereo ->
                    Logger2.d(TAG) { "onAirTouchReceived() >>> airTouchStereoOn[${airTouchStereo.airTouchStereoOn}]" }
                    // Stores the whole payload so that setAirTouchConfig can later copy it and
                    // keep its other fields.
                    updatePartyStatus(airTouchStereo)
                    airTouchEnabled().value = airTouchStereo.airTouchStereoOn
                }
                (devInfoMap.get(V5DevInfoFeatID.LEAudioStatusForV5Portable) as? V5LEAudioStatus)?.let { v5PortableIsLeAudio ->
                    Logger2.d(TAG) { "onLeAudioReceived() >>> isLeAudioReceived[${v5PortableIsLeAudio.enable}]" }
                    leAudioEnabled().value = v5PortableIsLeAudio.enable

                    val isSupportAudioBroadcastingSource =
                        (device as? PortableV5Device)?.btInfo()?.isBroadcastingSource() ?: false
                    // The LE Audio switch is disabled while the device reports being a
                    // broadcasting source. A non-V5 device yields false here, which leaves the
                    // switch clickable.
                    leAudioSwitchClickable().value = !isSupportAudioBroadcastingSource
                }
                (devInfoMap.get(V5DevInfoFeatID.MicConnectionStatus) as? V5PortableMicConnectionStatus)?.let { micConnectStatus ->
                    Logger2.d(TAG) { "onMicStatusReceived() >>> onMicStatusReceived[${micConnectStatus.enable}]" }
                    // This also writes leAudioSwitchClickable. When one map carries both the LE
                    // Audio and the mic payloads, this mic branch runs second, so its value wins:
                    // a connected mic disables both the switch and the setting.
                    leAudioSwitchClickable().value = !(micConnectStatus.enable)
                    leAudioSettingClickable().value = !(micConnectStatus.enable)
                }

                // 自动待机
                (devInfoMap.get(V5DevInfoFeatID.AutoStandby) as? V5AutoStandby)?.let { autoStandby ->
                    Logger2.d(TAG) { "onAutoPowerOffReceived() >>> status[${autoStandby.status}] timeInSeconds[${autoStandby.timeInSeconds}]" }
                    // Only the status decides enabled. The timeInSeconds field is logged but not
                    // stored.
                    autoStandbyEnabled().value =
                        autoStandby.status == V5AutoStandby.Status.ON

                }

                // 自动关机
                (devInfoMap.get(V5DevInfoFeatID.AutoPowerOff) as? V5AutoPowerOff)?.let { autoPowerOff ->
                    Logger2.d(TAG) { "onAutoPowerOffTimerV5Received() >>> status[${autoPowerOff.status}] timeInSeconds[${autoPowerOff.timeInSeconds}]" }
                    // OFF maps to 0 whatever time the device sends, matching the convention in
                    // setAutoPowerOffTimer that 0 means off. For example, ON with 600 gives 600,
                    // and OFF with 600 gives 0.
                    val seconds = if (autoPowerOff.status == V5AutoPowerOff.Status.ON) {
                        autoPowerOff.timeInSeconds
                    } else {
                        0
                    }
                    
                    // Cache the time in the device model
                    (device as? PortableV5Device)?.cacheAutoPowerOffSecs(seconds)
                    
                    // Update LiveData to notify observers
                    autoPowerOffSecs().value = seconds
                }
            }
        }

    }

    /**
     * Sets the AirTouch configuration for the device
     */
    public fun setAirTouchConfig(isOn: Boolean) {
        if (device is PortableV5Device) {
            viewModelScope.launch {
                // Copying the last stored party status changes only airTouchStereoOn and keeps the
                // other fields. With nothing stored yet, a new payload is built with four false
                // flags and isOn in the last position.
                val p = partyStatus()?.copy(airTouchStereoOn = isOn)
                    ?: V5PartyStatus(false, false, false, false, isOn)

                (device as PortableV5Device).writeDevInfoFeat(
                    arrayOf(p),
                    (device as PortableV5Device).isBrEdrConnected()
                )
            }
        }
    }

    /**
     * Sets the auto standby configuration for the device
     */
    public fun setAutoStandby(isOn: Boolean) {
        if (device is PortableV5Device) {
            // The time argument is always 0. This method does not touch autoStandbyEnabled, which
            // waits for the device's reply.
            device.writeDevInfoFeat(
                arrayOf(
                    V5AutoStandby(
                        if (isOn) V5AutoStandby.Status.ON else V5AutoStandby.Status.OFF,
                        0
                    )
                ),
                device.isBrEdrConnected()
            )
        }
    }

    override fun switchLeAudioConfig(){
        Logger2.d(TAG) { "switchLeAudioConfig : isV5PortableLeAudioProcessing set to true ${leAudioEnabled().value}" }
        // The flag is set before the product check, so it is set even when no command is sent.
        isV5PortableLeAudioProcessing = true

        // Sends the opposite of the current LE Audio state. A null or false value sends true, and
        // true sends false.
        if (Tools.isLeAudioProduct(device.productId())) {
            (device as? PortableV5Device)?.writeDevInfoFeat(
                arrayOf(V5PortableLEAudioStatus(!(leAudioEnabled().value == true))),
                (device as PortableV5Device).isBrEdrConnected()
            )
        }
    }

    /**
     * Clean up resources when the ViewModel is destroyed
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Matches the registration done in onStart, so replies stop updating LiveData once the
        // owner is destroyed.
        device.unregisterDeviceListener(v5Listener)
    }

    /**
     * Only a PortableV5Device gets the listener. For other devices, onDevFeat never fires, and the
     * refresh and toggle methods change nothing.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        (device as? PortableV5Device)?.registerDeviceListener(v5Listener)
    }

    /**
     * Requests the party status (AirTouch configuration) from the device
     */
    override fun refreshAirTouchConfig() {
        // The reply is not returned here. It arrives through v5Listener's PartyStatus branch,
        // which updates airTouchEnabled.
        if (device is PortableV5Device) {

            viewModelScope.launch {
                (device as PortableV5Device).readDevInfoFeat(
                    arrayOf(V5DevInfoFeatID.PartyStatus),
                    (device as PortableV5Device).isBrEdrConnected()
                )
            }
        }
    }

    /**
     * Requests the auto standby configuration from the device
     */
    override fun refreshAutoPowerOffConfig() {
        // This requests the AutoStandby feature, and its reply updates autoStandbyEnabled in
        // onDevFeat.
        if (device is PortableV5Device) {
            viewModelScope.launch {
                (device as PortableV5Device).readDevInfoFeat(
                    arrayOf(V5DevInfoFeatID.AutoStandby),
                    (device as PortableV5Device).isBrEdrConnected()
                )
            }
        }
    }

    /**
     * Shows the cached time immediately, then requests AutoPowerOff. The reply replaces both the
     * cache and the LiveData, including mapping OFF to 0.
     */
    override fun refreshAutoPowerOffTimerV5() {
        if (device is PortableV5Device) {
            // Update LiveData with the current value

            val timeInSeconds = device.cachedAutoPowerOffSecs()

            autoPowerOffSecs().value = timeInSeconds

            // Refresh from device to ensure accuracy
            viewModelScope.launch {
                (device as PortableV5Device).readDevInfoFeat(
                    arrayOf(V5DevInfoFeatID.AutoPowerOff),
                    (device as PortableV5Device).isBrEdrConnected()
                )
            }
        }
    }

    override fun refreshLeAudioConfig() {

        val isSupportAudioBroadcastingSource =
            (device as? PortableV5Device)?.btInfo()?.isBroadcastingSource() ?: false
        // This is computed for any device type: a non-V5 device has no btInfo here, so the setting
        // stays clickable.
        leAudioSettingClickable().value = !isSupportAudioBroadcastingSource


        if (device is PortableV5Device) {
            // The read needs both the product ID check and the device's own LE Audio support. The
            // reply updates leAudioEnabled and the switch's clickability through v5Listener.
            if (Tools.isLeAudioProduct(device.productId()) && device.isLeAudioSupported()) {
                device.readDevInfoFeat(
                    arrayOf(V5DevInfoFeatID.LEAudioStatusForV5Portable),
                    device.isBrEdrConnected()
                )
            }

        }
    }
    
    companion object {
        /**
         * Log tag shared by every Logger2 call in this class.
         */
        private const val TAG = "PortableV5PdtSettingVM"
    }
}
