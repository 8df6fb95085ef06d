/*
 * Ties a hybrid page's lifecycle to the device returned by getDevice and uploads that device's
 * analytics. onResume registers the device listener, starts observing the device and its data, and
 * refreshes device info when the product id is valid. onPause reverses this by unregistering the
 * listener and cancelling launchedJob. reportFinalAnalyticsReport merges play analytics into the
 * analytics map, builds a report JSON, and uploads it on the IO dispatcher. Only after a
 * successful upload does it report a cloud event and clear, then sync, the device's analytics.
 */
package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.analyticsVersion
import com.quavorio.command.analytics.DeviceAnalyticsFeature4
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.clearAnalyticsData
import com.quavorio.connect.syncAnalyticsData
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.V2BTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.report.AnalyticsReportHelper
import com.quavorio.report.OneCloudReporter
import com.quavorio.webview.HybridCallback
import config.DeviceConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PortableHybridViewModel : ViewModel(), IHybridViewModel<DeviceConfig, Any, V2BTDevice, GeneralRole, GeneralRole, V2BTDevice, DiscoverDevice>  {

        companion object {
            private val HEX_CHANNEL_IDS: List<String> = listOf("0x01", "0x02", "0x03", "0x04", "0x05", "0x06", "0x07")
        }

    /**
     * Cancelled in onPause; when null there is nothing to cancel.
     */
    private var launchedJob: Job? = null

    fun reportFinalAnalyticsReport() {
        viewModelScope.launch(Dispatchers.Default) {
            val analyticsData = getDevice()?.analyticsMap()
            // Play analytics are added under their cloud key only when the list is non-empty, and
            // only when analyticsData itself is not null.
            getDevice()?.playAnalyticsList()?.let { postureAnalytics ->
                if (postureAnalytics.isNotEmpty()) {
                    analyticsData?.put(DeviceAnalyticsFeature4.DevicePlayAnalytics.cloudName, postureAnalytics)
                }
            }

            // The result is null when there is no device.
            val finalAnalyticsData = getDevice()?.let { AnalyticsReportHelper.buildReportJson(it, analyticsData as Map<String, Any>) }

            // A null JSON ends the coroutine silently, while a failing toString is logged before
            // ending it.
            val finalAnalyticsDataJsonStr: String = try {
                finalAnalyticsData?.toString() ?: return@launch
            } catch (e: Exception) {
                Logger.e("PortableHybridViewModel") {
                    "reportPortableAnalytics() >>> exception while converting report json obj to string"
                }
                return@launch
            }
            Logger.d("PortableHybridViewModel") {
                "reportPortableAnalytics() >>> Final Analytics JSON String :\n$finalAnalyticsDataJsonStr"
            }

            // A false result stops here, so the device's analytics are cleared only after a
            // successful upload.
            val reportResult = withContext(Dispatchers.IO) { reportResult(finalAnalyticsDataJsonStr) }
            Logger.d("PortableHybridViewModel") { "reportPortableAnalytics() >>> report result[$reportResult]" }
            if (!reportResult) return@launch

            // If the device is gone by now, nothing is reported, cleared or synced.
            val device = getDevice() ?: return@launch

            // Clearing runs before syncing, and both use the same analyticsVersion.
            OneCloudReporter.report(device,  "-109")
            device.clearAnalyticsData(device.analyticsVersion(),  "PortableHybridViewModel")
            device.syncAnalyticsData(device.analyticsVersion(),  "PortableHybridViewModel")

            // This check runs after clearing and syncing, so a missing activity only adds a log
            // line.
            if (activityRef.get() == null) {
                Logger.e("PortableHybridViewModel") {
                    val uuid = getDevice()?.uuid()
                    "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[$uuid] missing context"
                }
                return@launch
            }
        }
    }

    /**
     * Registers the listener that onPause unregisters, so the listener is active only while
     * resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val model = this
        Logger.d("PortableHybridViewModel") { "onResume() >>> uuid[${model.getDevice()?.uuid()}]" }
        val device = getDevice()
        // Without a device, the page is closed and no listener or observer is set up.
        if (device == null) {
            Logger.e("PortableHybridViewModel") { "onResume() >>> model[null], do finish page" }
            (activityRef?.get() as? Activity)?.finish()
            return
        }
        device.registerDeviceEventListener(deviceListener)
        observeDevice()
        observeDeviceData()
        val productId = device.productId()
        // The refresh is skipped when the product id is null or fails Tools.isValidProductId.
        if (productId != null && Tools.isValidProductId(productId)) {
            refreshDeviceInfo()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        getDevice()?.unregisterDeviceEventListener(deviceListener)
        launchedJob?.cancel()
    }

    /**
     * viewModelScope is cancelled when the ViewModel is cleared, so work launched through it does
     * not outlive the ViewModel.
     */
    override fun vmScope(): CoroutineScope = viewModelScope

    /**
     * Each dialog is dismissed only if it is non-null.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        stereoSwitchDialog?.dismiss()
        portableDialog?.dismiss()
        dialog?.dismiss()
        featureDialog?.dismiss()
        pairingDialog?.dismiss()
        standaloneDialog?.dismiss()
    }

    /**
     * Replaces any previously bound callback.
     */
    override fun bindHybridCallback(callback: HybridCallback) {
        hybridCallback = callback
    }
    override fun getTag() = logTag

    override fun onCreate(owner: LifecycleOwner) {
        // With no device, the activity is finished and neither coroutine is launched.
        val model = getDevice() ?: run {
            Logger.e("PortableHybridViewModel") { "onCreate() >>> uuid[${getDevice()?.uuid()}] model is null " }
            (activityRef?.get() as? Activity)?.finish()
            return
        }
        viewModelScope.launch(Dispatchers.Default) {
        }
        viewModelScope.launch(Dispatchers.Default) {
        }
    }

    /**
     * Null radio info or a null current station yields false, because null never equals Playing.
     */
    fun DiscoverDevice.isRadioPlaying(): Boolean {
        return PortableRadioInfo.State.Playing == radioInfo()?.currentStation?.state
    }

    fun DiscoverDevice.isRadioSource(): Boolean {
        // FM_AUDIO and DAB_AUDIO each accept either radio type. For example, FM_AUDIO with
        // DABRadio gives true, while any other source gives false.
        return when (audioSource()) {
            PortableAudioSource.FM_AUDIO ->
                when(radioInfo()?.currentRadioType) {
                    PortableRadioInfo.Type.FMRadio -> true
                    PortableRadioInfo.Type.DABRadio -> true
                    else -> false
                }
            PortableAudioSource.DAB_AUDIO -> when(radioInfo()?.currentRadioType) {
                PortableRadioInfo.Type.FMRadio -> true
                PortableRadioInfo.Type.DABRadio -> true
                else -> false
            }
            else -> false
        }
    }
}
