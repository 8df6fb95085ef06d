/*
 * Adapts the generic product settings view model to a device that speaks the V5 feature protocol.
 * A listener is registered in onCreate and removed in onDestroy. It receives feature maps from the
 * device and pushes feedback tone and auto power off values into live data, caching the timer on
 * the device as well. setAutoPowerOffTimer writes a V5AutoPowerOff and updates that cache.
 * getAutoPowerOffTimer shows the cached value, then asks the device for a fresh one, which comes
 * back through the listener. restoreFactory stops mood sound, sends a reset, clears the caches and
 * drops the device from the store.
 */
package com.quavorio.product.setting

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.connect.onDeviceFactoryReset
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.HomeBTV5Device
import com.quavorio.log.Logger2
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.bean.devinfofeat.IV5Payload
import com.quavorio.v5protocol.bean.devinfofeat.V5AutoPowerOff
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5FactoryReset
import com.quavorio.v5protocol.bean.devinfofeat.V5FeedbackToneStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5LLSConnectionStatus
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableFeedbackToneStatus
import com.quavorio.webview.MoodSoundPlayer
import com.quavorio.webview.models.wddr.EnumCacheType
import com.quavorio.webview.models.wddr.WddrCacheManager
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeBTV5ProductSettingViewModel(
    private val device: BaseDevice<*, *, *, *, *, *>,
    private val port: String
) : ProductSettingViewModel(device, port) {
    companion object {
        private const val TAG = "HomeBTV5ProductSettingViewModel"
    }

    init {
        Logger2.log(TAG) { "HomeBTV5ProductSettingViewModel init >>> device[${device.deviceId()}] port[$port]" }
    }

    /**
     * Handles feature reports from the device, whether they are answers to reads or unsolicited
     * notifications.
     */
    private val v5Listener = object : V5DeviceListener {
        override fun onDevFeat(devInfoMap: Map<V5DevInfoFeatID, IV5Payload>, isNotify: Boolean) {
            super.onDevFeat(devInfoMap, isNotify)
            // viewModelScope runs on the main thread, which assigning LiveData.value requires,
            // since onDevFeat may be called from another thread.
            viewModelScope.launch {
                (devInfoMap[V5DevInfoFeatID.FeedbackToneStatusForV5Portable] as? V5PortableFeedbackToneStatus)?.also {
                    Logger2.log(TAG) { "onFeedbackToneReceived() FeedbackToneStatusForV5Portable>>> isFeedbackToneOn[${it.enable}]" }
                    getFeedbackToneLiveData().value =
                        if (it.enable) EnumFeedbackToneConfig.ON
                        else EnumFeedbackToneConfig.OFF
                }
                (devInfoMap[V5DevInfoFeatID.FeedbackToneStatus] as? V5FeedbackToneStatus)?.also {
                    Logger2.log(TAG) { "onFeedbackToneReceived() FeedbackToneStatus>>> isFeedbackToneOn[${it.enable}]" }
                    getFeedbackToneLiveData().value =
                        if (it.enable) EnumFeedbackToneConfig.ON
                        else EnumFeedbackToneConfig.OFF
                }
                (devInfoMap[V5DevInfoFeatID.AutoPowerOff] as? V5AutoPowerOff)?.also {
                    Logger2.log(TAG) { "onDevFeat() >>> AutoPowerOff status[${it.status}] timerSecs[${it.timeInSeconds}] isNotify[$isNotify]" }
                    // A disabled timer is published as 0 whatever time it carries. For example,
                    // OFF with 1800 seconds becomes 0, so 0 means disabled everywhere downstream.
                    val secs = if (it.status == V5AutoPowerOff.Status.ON) it.timeInSeconds else 0
                    Logger2.log(TAG) { "Updating HomeBTV5Device autoPowerOffSecs to $secs" }
                    getAutoPowerOffSecsLiveData().value = secs
                    (device as? HomeBTV5Device)?.setAutoPowerOffSecs(secs)
                }
                (devInfoMap[V5DevInfoFeatID.LLSConnectionStatus] as? V5LLSConnectionStatus)?.also {
                    Logger2.log(TAG) { "onDevFeat() >>> Stereo Mode: [${it.isOn}]" }
                    // Only the on state is acted on; a report of off changes nothing here.
                    if (it.isOn) onStereoModeOn()
                }
            }
        }
    }

    override suspend fun restoreFactory(ctx: Context): Boolean {
        Logger2.log(TAG) { "restoreFactory() >>> Attempting to restore factory settings for device[${device.deviceId()}]," }

        // Other device types return false before any cache or store cleanup.
        if (device !is HomeBTV5Device) return false

        val result = withContext(AppDispatchers.io()) {
            // Mood sound is stopped on the main thread and finished before the reset is written on
            // the io dispatcher.
            withContext(AppDispatchers.main()) {
                if (MoodSoundPlayer.isPlaying()) {
                    MoodSoundPlayer.stop()
                }
            }

            // A null write result is counted as failure.
            device.writeAwait(
                arrayOf(V5FactoryReset()),
                device.isBle()
            )?.isSuccess ?: false
        }

        device.deviceId()?.let {
            Logger2.log(TAG) { "restoreFactory() >>> Cleaning cache for device[${device.deviceId()}]" }
            WddrCacheManager.clear(deviceSerial = it, type = EnumCacheType.MEMORY)
            WddrCacheManager.clear(deviceSerial = it, type = EnumCacheType.STORAGE)
        }

        Logger2.log(TAG) { "restoreFactory() >>> result[$result]" }

        // The device is removed and its caches reset even when the reset write failed, so the
        // result only reports the outcome.
        DeviceStore.removeDevice(device)
        LocalCacheAdapter.reset(device, ctx)
        onDeviceFactoryReset(device)

        return result
    }

    override fun setAutoPowerOffTimer(secs: Int) {
        Logger2.log(TAG) { "setAutoPowerOffTimer() >>> Setting auto power off timer to $secs seconds on device" }

        if (device !is HomeBTV5Device) {
            Logger2.log(TAG) { "setAutoPowerOffTimer() >>> Unsupported device type for refreshing auto power off timer" }
            return
        }

        device.write(
            arrayOf(
                V5AutoPowerOff(
                    if (secs > 0) V5AutoPowerOff.Status.ON else V5AutoPowerOff.Status.OFF,
                    secs
                )
            ),
            device.isBle()
        )

        // The cache is updated without waiting for the device, and a later AutoPowerOff report
        // overwrites it.
        device.setAutoPowerOffSecs(secs)
    }

    fun getAutoPowerOffTimer() {
        Logger2.log(TAG) { "getAutoPowerOffTimer() >>> Refreshing auto power off timer from device" }
        if (device !is HomeBTV5Device) {
            Logger2.log(TAG) { "getAutoPowerOffTimer() >>> Unsupported device type for refreshing auto power off timer" }
            return
        }

        // The cached value is shown first so the screen has a value while the read is pending; the
        // reply arrives through v5Listener.
        getAutoPowerOffSecsLiveData().value = device.getAutoPowerOffSecs()
        viewModelScope.launch {
            device.read(
                arrayOf(V5DevInfoFeatID.AutoPowerOff),
                device.isBle()
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Unregistering is attempted on any device, though only HomeBTV5Device registered the
        // listener in onCreate.
        device.unregisterListener(v5Listener)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        (device as? HomeBTV5Device)?.registerListener(v5Listener)
    }
}
