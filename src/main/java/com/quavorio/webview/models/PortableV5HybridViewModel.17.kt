/*
 * Links a hybrid web page for one portable V5 speaker to the device layer, routing web events to
 * device features and keeping device listeners registered. Each device MAC address keeps one
 * listener binding: onDeviceAdded creates or reuses a DeviceCommandListener, onDeviceRemoved
 * unregisters and drops it, and onCleared unregisters every remaining binding and the scan
 * listener. Web events go first to the inherited onCustomEvent handler and otherwise are
 * dispatched by name to a feature method that answers through the supplied callback. The device
 * property must be assigned before onCreate runs, because onCreate reads it straight away.
 */
package com.quavorio.webview.models

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.DeviceManager
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5EqInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.WebViewBridge
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

class PortableV5HybridViewModel(
    val activityRef: WeakReference<DeviceControlHybridActivity>,
    private val deviceAddress: String,
    private val deviceManager: DeviceManager,
    val stateFlow: MutableSharedFlow<HybridUiState>,
    private val defaultEffectId: Int
) : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, PortableV5Device> {

    companion object

    private data class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?
    )

    // Listener bindings per device, keyed by the device's MAC address
    private val deviceBindings: MutableMap<String, DeviceEntry> = mutableMapOf()

    override var hybridListener: WebViewBridge? = null
    override var gattStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null
    private var isActivateRefresh = false
    private var remoteUpdateModel: RemoteUpdateModel? = null
    private var eqInfoList: List<V5EqInfo>? = null
    /**
     * Computed on each read from the constructor address, so the tag always equals the address
     * this instance was created for.
     */
    override val tag: String get() = deviceAddress
    /**
     * Backed by viewModelScope, so coroutines launched through this scope are cancelled when the
     * view model is cleared.
     */
    override val coroutineScope: CoroutineScope get() = viewModelScope

    /**
     * Only this class can assign it. Reading it before assignment throws
     * UninitializedPropertyAccessException, which is why onCreate depends on it being set first.
     */
    lateinit var device: PortableV5Device
        private set

    /**
     * Hands back the DeviceManager injected at construction rather than looking one up.
     */
    override fun getDeviceSession(): DeviceManager = deviceManager

    /**
     * Ignores devices of other types and devices that report no MAC address. When the same address
     * is added twice, the second call registers the stored listener on the new device object, so
     * both calls share one listener.
     */
    override fun onDeviceAdded(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is PortableV5Device) {
            val mac = device.getMacAddress()
            if (mac != null) {
                // Reuse the listener already bound to this device, else bind a new one
                deviceBindings[mac]?.let {
                    device.registerDeviceListener(it.listener)
                    // Replacing the entry points the stored device at the newest object, so a
                    // later onCleared unregisters from that object.
                    deviceBindings[mac] = DeviceEntry(device, it.listener)
                }
                    ?: run {
                        // A new listener is stored before it is registered, so the map already
                        // holds the binding when the device starts using it.
                        val listener = DeviceCommandListener(device)
                        deviceBindings[mac] = DeviceEntry(device, listener)
                        device.registerDeviceListener(listener)
                    }
            }
        }
    }

    override fun onDeviceRemoved(device: BaseDevice<*, *, *, *, *, *>) {
        if (device is PortableV5Device) {
            val mac = device.getMacAddress()
            if (mac != null) {
                // remove returns null for an unknown or already removed address, so nothing is
                // unregistered in that case. The stored listener is taken off the device object
                // passed in, not the one kept in the entry.
                deviceBindings.remove(mac)?.let { device.unregisterDeviceListener(it.listener) }
            }
        }
    }

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        jObj: JsonObject?,
        callback: (
            deviceAddress: String,
            methodName: String,
            msgObject: Any
        ) -> Unit
    ): Boolean {
        // The inherited handler takes priority; once it reports the event as handled, none of the
        // names below are checked.
        if (super.onCustomEvent(activity, eventName, jObj, callback)) {
            return true
        }
        // Event names that match no branch, and a null name, do nothing here.
        when (eventName) {
            "enterOTA" -> {
                enterOta(activity, callback)
            }
            "enterQSG" -> {
                // The product id is null when jObj is null or has no pId key.
                handleEnterQSG2(activity, callback, jObj?.get("pId")?.asString)
            }
            "requestFusionData" -> {
                hybridHelper.requestFusionData(jObj, callback)
            }
            "enterProductInfo" -> {
                openProductInfo(activity, callback)
            }
            "setLightControlInfo" -> {
                setLightControlInfo(jObj, callback)
            }
            "onDisabledEQCardClick" -> {
                onDisabledEQCardClick(callback)
            }
            "getPlaytimeBoostInfo" -> {
                getPlaytimeBoostInfo(jObj, callback)
            }
            "CustomColorChanged" -> {
                changeCustomColor(jObj, callback)
            }
            "getSmartEQInfo" -> {
                getSmartEQ2(jObj, callback)
            }
            "onDisabledPBCardClick" -> {
                onDisabledPBCardClick(callback)
            }
            "getMoodSoundInfo" -> {
                handleGetMoodSoundInfo(callback)
            }
            "setBassboostInfo" -> {
                setBassBoostInfo(jObj, callback)
            }
            "showStereoStandalonePopup" -> {
                showStereoStandalonePopup(callback)
            }
            "setSunsetMode" -> {
                handleSetSunsetMode(jObj, callback)
            }
            "setBedsideLampTemperature" -> {
                setBedsideLampTemperature(jObj, callback)
            }
            "getEasySingMicStatus" -> {
                getEasySingMicStatus(jObj, callback)
            }
            "onDisabledLightControlCardClick" -> {
                onDisabledLightControlCardClick(jObj, callback)
            }
            "getBassBoostLightInfo" -> {
                getBassBoostLightInfo(jObj, callback)
            }
            "enterCreateASystem" -> {
                handleEnterBtStereoPair(activity, callback)
            }
            "channelAssignmentClicked" -> {
                onChannelAssignmentClicked(callback)
            }
            "setBedsideLampBrightness" -> {
                // This name and setLightBrightness below go to the same method with the same
                // arguments.
                setLightBrightness(jObj, callback)
            }
            "setLightBrightness" -> {
                setLightBrightness(jObj, callback)
            }
            "getMicEffectInfo" -> {
                getMicEffectInfo(callback)
            }
            "getLightControlInfo" -> {
                getLightControlInfo2(callback)
            }
            "getPlayInfo" -> {
                handleGetPlayInfo3(callback)
            }
            "ungroup" -> {
                ungroup(callback)
            }
            "setPlaytimeboostInfo" -> {
                setPlaytimeBoostInfo(jObj, callback)
            }
            "getEQ" -> {
                getPortableEQ(jObj, callback)
            }
            "setEQ" -> {
                setPortableEQ(jObj, callback)
            }
            "getSunsetModeInfo" -> {
                getSunsetModeInfo(callback)
            }
            "onEasySingMicDisabledCardClick" -> {
                onEasySingMicDisabledCardClick(callback)
            }
            "openBedsideLampSettings" -> {
                // Opening and exiting the bedside lamp settings share one method, with true here
                // and false for exitBedsideLampDetail.
                setBedsideLampSettingsOpened(callback, true)
            }
            "setLightState" -> {
                setLightState(jObj, callback)
            }
            "stopSunsetMode" -> {
                handleCancelSunsetMode2(callback)
            }
            "changeLightShow" -> {
                handleChangeLightShow(jObj, callback)
            }
            "getDeviceInfo" -> {
                // This is the only branch that passes neither the callback nor the JSON payload.
                getDeviceInfo()
            }
            "getBassboostInfo" -> {
                getBassBoostInfo(jObj, callback)
            }
            "onResetLighting" -> {
                resetLighting(callback)
            }
            "setMoodSound" -> {
                handleSetMoodSound(jObj, callback)
            }
            "playFunction" -> {
                handlePlayFunction3(jObj, callback)
            }
            "setLightColorPreset" -> {
                setLightColorPreset(jObj, callback)
            }
            "enterFullPlayer" -> {
                handleEnterFullPlayer3(activity, callback)
            }
            "setMoodSoundState" -> {
                setMoodSoundState(jObj, callback)
            }
            "setSmartEQ" -> {
                setSmartEQ2(jObj, callback)
            }
            "enterProductSettings" -> {
                openProductSettings(activity, callback)
            }
            "saveStereoGroup" -> {
                saveStereoGroup(callback)
            }
            "showSmartEQInfo" -> {
                showSmartEQInfo(callback)
            }
            "setBassBoostLightInfo" -> {
                setBassBoostLightInfo(jObj, callback)
            }
            "getOTAStatus" -> {
                getOtaStatus2(callback)
            }
            "moodSoundPlayer" -> {
                handleMoodSoundPlayer(jObj, callback)
            }
            "exitBedsideLampDetail" -> {
                setBedsideLampSettingsOpened(callback, false)
            }
            "setMicEffectInfo" -> {
                setMicEffectInfo(jObj, callback)
            }
            "showPlaytimeBoostInfo" -> {
                showPlaytimeBoostInfo(callback)
            }
        }
        // True is returned for every event name, including unmatched ones, so callers treat every
        // event as consumed.
        return true
    }

    override fun onCleared() {
        // The qualified call picks ViewModel's onCleared from among the supertypes.
        super<ViewModel>.onCleared()
        // Listeners are removed from the device object last stored for each address, matching what
        // onDeviceAdded kept.
        for (entry in deviceBindings.values) {
            entry.device.unregisterDeviceListener(entry.listener)
        }
        // The map is cleared after the loop rather than during it, so it is never modified while
        // being iterated.
        deviceBindings.clear()
        // Takes the device-list listener off ScanManager so scan updates stop reaching this view
        // model after it is cleared.
        ScanManager.unregisterListener(getDeviceListListener())
        // Nothing in this method stops mood sound playback, which the log message records.
        Logger.log("PortableV5HybridViewModel", "onCleared() >>> ViewModel cleared, mood sound continues playing")
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // A stereo group also reports the firmware version and the left speaker's serial number
        if (device.getGroupType() == PartyInfo.GroupType.Stereo) {
            // The request carries V5Identifier.Forward and the device's own channel. Speakers that
            // are not in a stereo group send no request here.
            device.requestDevInfo(
                arrayOf(V5DevInfoFeatID.FirmwareVersion, V5DevInfoFeatID.LeftSerialNumber),
                V5Identifier.Forward,
                device.getChannel()
            )
        }
        // Runs for every group type, after any stereo info request has been sent.
        addDeviceListChangeListener()
    }
}
