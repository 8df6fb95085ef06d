package com.quavorio.webview.models.luxury

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.isSupportGroupOta
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.V5DeviceListener
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.V5Message
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsResponse
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import com.ralteto.one.configuration.model.Firmware
import com.quavorio.thread.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableSharedFlow

class LuxuryV5HybridViewModel(
) : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2> {
    companion object {
        private const val TAG = "LuxuryV5HybridViewModel"
        /**
         * 15 * 1000L = 15,000 ms, as a Long for withTimeout.
         */
        private const val FETCH_LAST_FIRMWARE_TIMEOUT = 15 * 1000L
    }

    private lateinit var activityRef: WeakReference<DeviceControlHybridActivity>

    private lateinit var deviceId: String

    private lateinit var deviceManager: DeviceManager

    private lateinit var device: DeviceInfo2

    /**
     * Current V5 device
     */
    override fun currentDevice(): DeviceInfo2 = device

    private data class ListenerEntry(
        val device: DeviceInfo2,
        val listener: V5DeviceListener
    )

    // Registered major-device listeners keyed by device tag.
    private lateinit var sessions: MutableMap<String, ListenerEntry>

    private var bridge: WebViewBridge? = null
    override fun setWebViewBridge(bridge: WebViewBridge?) {
        this.bridge = bridge
    }

    lateinit var stateFlow: MutableSharedFlow<LuxuryV5UiState>
        private set
    private lateinit var stateHolder: DeviceEventListener

    private lateinit var hybridHelperLazy: Lazy<HybridV5Helper>
    private val hybridHelper: HybridV5Helper get() = hybridHelperLazy.value
    private lateinit var lightControlLazy: Lazy<LightControlState>

    private lateinit var controlState: LightControlState

    private var eqInfo: V5EqInfo? = null
    private var isEnabled: Boolean = false

    override fun getGattStatusCallback(): ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? =
        gattCallback

    override fun getBrEdrStatusCallback(): ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? =
        brEdrCallback

    /**
     * Returns the latest firmware for the current device, or null when it can't be resolved.
     */
    suspend fun fetchLastFirmware(): Firmware? {
        val pid = currentDevice().pid()
        // Without a pid there is nothing to look up, so no firmware is reported.
        if (pid.isNullOrBlank()) {
            Logger2.warnLazy(TAG) { missingPidMessage() }
            return null
        }
        // The secondary firmware version is passed along with the group-OTA flag so the resolver
        // can pick a target when the device supports group OTA.
        val secondaryFwVersion = stateHolder.secondaryFirmwareVersion(currentDevice())
        val targetFirmware = resolveTargetFirmware(
            currentDevice().isSupportGroupOta(),
            currentDevice().firmwareVersion(),
            secondaryFwVersion
        )
        // A blank target means there is nothing to compare against, and the result is null.
        if (targetFirmware.isNullOrBlank()) {
            Logger2.infoLazy(TAG) { noTargetFirmwareMessage() }
            return null
        }
        // The lookup must finish within 15,000 ms. Otherwise withTimeout throws
        // TimeoutCancellationException to the caller instead of returning null.
        return withTimeout(FETCH_LAST_FIRMWARE_TIMEOUT) {
            fetchLastFirmwareCheckRet(
                pid,
                targetFirmware
            )
        }
    }

    suspend fun fetchOtaStatus() {
        val deviceInfo = currentDevice()
        updateDeviceInfo(stateHolder.buildDeviceInfo(deviceInfo))
        // A null result here is reported as a false flag. A timeout thrown by fetchLastFirmware
        // escapes this method, and no OTAStatus event is sent.
        val info = fetchLastFirmware()
        val trySendMsg = JsResponse(info != null, isSupportGroupOTA = currentDevice().isSupportGroupOta())
        getWebViewBridge()?.sendEvent("OTAStatus", Tools.toJson(trySendMsg))
    }

    override fun s(owner: LifecycleOwner) {
        super.s(owner)
        // Only stereo groups ask for the firmware version and left serial number, sent forward
        // over the device's active session.
        if (currentDevice().groupType() == PartyInfo.GroupType.Stereo) {
            currentDevice().requestDevInfo(
                arrayOf(V5DevInfoFeatID.FirmwareVersion, V5DevInfoFeatID.LeftSerialNumber),
                V5Identifier.Forward,
                currentDevice().activeSession()
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Each stored listener is detached from its own device before the map is emptied, so no
        // device keeps calling back into a cleared ViewModel.
        sessions.values.forEach {
            it.device.removeListener(it.listener)
        }
        sessions.clear()
        ScanManager.unregisterListener(playerListener)
        Logger.info(
            TAG,
            "onCleared() >>> ViewModel cleared, mood sound continues playing"
        )
    }

    override fun onDeviceRemoved(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is DeviceInfo2) {
            // A device with no tag or no registered entry is ignored. Removing the entry first
            // means a second removal is a no-op.
            val tag = device.tag() ?: return
            val entry = sessions.remove(tag) ?: return
            device.removeListener(entry.listener)
        }
    }

    private var gattCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null

    private var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    private data class SetBedsideLampTemperature(var temperature: Int, var hexColor: String?)

    inner class MajorDeviceListener(
        private val device: DeviceInfo2
    ) : V5DeviceListener {

        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
            if (status == EnumConnectionStatus.DISCONNECTED) {
                viewModelScope.launch(AppDispatchers.background()) {
                    onGattDisconnected()
                }
            }
            // This coroutine and the disconnect handler are launched separately on the background
            // dispatcher, so neither is guaranteed to run first. Both are cancelled with
            // viewModelScope once the ViewModel is cleared.
            viewModelScope.launch(AppDispatchers.background()) {
                applyDeviceUpdate()
            }
            // The external callback runs on the calling thread without waiting for either launched
            // coroutine.
            getGattStatusCallback()?.invoke(status, session)
        }

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            if (status == EnumConnectionStatus.DISCONNECTED) {
                viewModelScope.launch(AppDispatchers.background()) {
                    onBrEdrDisconnected()
                }
            }
            viewModelScope.launch(AppDispatchers.background()) {
                applyDeviceUpdate()
            }
            getBrEdrStatusCallback()?.invoke(status, session)
        }

        override fun onCommand(commanded: V5Message) {
            // Commands and responses both go to the same handler.
            hybridHelper.handleMessage(device, commanded)
        }

        override fun onResponse(responsed: V5Message) {
            hybridHelper.handleMessage(device, responsed)
        }

        // Rebuilds the displayed device info from this device.
        private fun applyDeviceUpdate() {
            updateDeviceInfo(stateHolder.buildDeviceInfo(device))
        }

        fun getDevice(): DeviceInfo2 {
            return device
        }
    }
}
