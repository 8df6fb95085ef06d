package com.quavorio.webview.models.luxury

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralteto.one.configuration.ProductCatalog
import com.google.gson.JsonObject
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.DeviceManager
import com.quavorio.log.Logger2
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.WebViewBridge
import com.quavorio.webview.models.IHybridViewModel
import kotlinx.coroutines.CoroutineScope
import com.quavorio.bar.app.R
import java.lang.ref.WeakReference

/**
 * ViewModel for V5 luxury products.
 * Implements IHybridViewModel to handle JS events.
 */

class LuxuryV5HybridViewModel(
    private val activityRef: WeakReference<DeviceControlHybridActivity>,
    override var device: DeviceInfo2,
    override val deviceManager: DeviceManager,
) : ViewModel(), IHybridViewModel<Any, Any, BtDeviceInfo, GeneralRole, GeneralRole, BtDeviceInfo, DeviceInfo2> {

    /**
     * Same value as HTAG; getTag returns it.
     */
    private val tag: String = HTAG

    override var gattCallback: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)? = null
    override var brEdrCallback: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)? = null

    override var bridge: WebViewBridge? = null

    /**
     * Work launched here is cancelled when the ViewModel is cleared.
     */
    override val coroutineScope: CoroutineScope
        get() = viewModelScope

    // One listener entry per device id.
    private val sessions: MutableMap<String, ListenerEntry> = mutableMapOf()

    /**
     * Both fields take part in equals and hashCode, so an instance must not be changed while it is
     * a key in a hash-based collection.
     */
    private class SetBedsideLampTemperature(
        var temperature: Int,
        var hexColor: String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is SetBedsideLampTemperature) return false

            if (temperature != other.temperature) return false
            if (hexColor != other.hexColor) return false

            return true
        }

        override fun hashCode(): Int {
            // For temperature 4000 and a null hexColor: 31 * 4000 + 0 = 124000.
            var result = temperature.hashCode()
            result = 31 * result + (hexColor?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SetBedsideLampTemperature(temperature=$temperature, hexColor=$hexColor)"
        }
    }

    /**
     * Main event handler for JS calls.
     * The interface's default handling runs first; events it does not consume are handled here.
     */
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        jsonObject: JsonObject?,
        callback: (String?, String?, Any?) -> Unit
    ): Boolean {
        // The interface's shared handling gets the first chance at every event; if it reports the
        // event as consumed, nothing below runs.
        if (super<IHybridViewModel>.onCustomEvent(activity, eventName, jsonObject, callback)) return true

        // Some names share a handler: "setBedsideLampBrightness" goes to the same brightness
        // setter as "setLightBrightness", and "channelAssignmentClicked" and "enterSoundTuning"
        // both go to dispatchDeviceCommand.
        when (eventName) {
            "getDeviceInfo" -> getDeviceInfo()
            "enterProductSettings" -> openProductSettings(activity, callback)
            "enterProductInfo" -> openProductInfo(activity, callback)
            "enterProductSupport" -> openProductSupport(activity, jsonObject, callback)
            "getLightControlInfo" -> getLightControlInfo4(callback)
            "changeLightShow" -> changeLightShow(jsonObject, callback)
            "CustomColorChanged" -> launchChangeCustomColor(jsonObject, callback)
            "setLightColorPreset" -> setLightColorPreset(jsonObject, callback)
            "setLightBrightness" -> setLightBrightness(jsonObject, callback)
            "setLightState" -> setLightState(jsonObject, callback)
            "getBedsideLampInfo" -> getBedsideLampInfo4(callback)
            "setBedsideLampTemperature" -> setBedsideLampTemperature(jsonObject, callback)
            "setBedsideLampBrightness" -> setLightBrightness(jsonObject, callback)
            "getPlayInfo" -> handleGetPlayInfo4(callback)
            "getPlaytimeBoostInfo" -> getPlayTimeBoostInfo(jsonObject, callback)
            "setPlaytimeboostInfo" -> setBandBoxMicInfo(jsonObject, callback)
            "playFunction" -> handlePlayFunction(jsonObject, callback)
            "getEasySingMicStatus" -> getMicConnectionInfo(jsonObject, callback)
            "openBedsideLampSettings" -> updateBedSideLampLightingStatus(callback, isOpened = true)
            "exitBedsideLampDetail" -> updateBedSideLampLightingStatus(callback, isOpened = false)
            "ChangeLightEventForBedSideSunset" -> turnOffSunsetOnLightChange(jsonObject, callback)
            "getOTAStatus" -> getOtaStatus5(callback)
            "enterOTA" -> enterOta(activity, callback)
            "enterCreateASystem" -> enterCreateASystem(activity, callback)
            "enterFullPlayer" -> enterFullPlayer(activity, callback)
            "enterQSG" -> handleEnterQsg(
                activity,
                callback,
                jsonObject?.get("pId")?.asString
            )
            "requestFusionData" -> getHelper().request(jsonObject, callback)
            "ungroup" -> reportDeviceStatus(callback)
            "channelAssignmentClicked" -> dispatchDeviceCommand(callback)
            "setSunsetMode" -> launchSetSunsetMode(jsonObject, callback)
            "stopSunsetMode" -> stopSunsetMode(callback)
            "getSunsetModeInfo" -> getSunsetModeInfo(callback)
            "getMoodSoundInfo" -> handleGetMoodSoundInfo(callback)
            "setMoodSoundState" -> launchSetMoodSoundState(jsonObject, callback)
            "setMoodSound" -> launchSetMoodSound(jsonObject, callback)
            "moodSoundPlayer" -> handleMoodSoundPlayer(jsonObject, callback)
            "getBassboostInfo" -> getBassBoostInfo(jsonObject, callback)
            "setBassboostInfo" -> setBassBoostInfo(jsonObject, callback)
            "getBassBoostLightInfo" -> getBassBoostLightInfo(jsonObject, callback)
            "setBassBoostLightInfo" -> setBassBoostLightInfo(jsonObject, callback)
            "setLightControlInfo" -> launchSetLightControlInfo(jsonObject, callback)
            "getEQ" -> {
                getPortableEQ(jsonObject, callback)
            }
            "setEQ" -> setEq(jsonObject, callback)
            "onDisabledEQCardClick" -> handleDisabledEqCardClick(callback)
            "onDisabledPBCardClick" -> handleDisabledPbCardClick(callback)
            "onDisabledLightControlCardClick" -> turnOnLightState5(jsonObject, callback)
            "showPlaytimeBoostInfo" -> handleShowPlaytimeBoostInfo(callback)
            "showStereoStandalonePopup" -> handleShowStereoStandalonePopup(callback)
            "saveStereoGroup" -> saveStereoGroup(callback)
            "onResetLighting" -> resetLighting(callback)
            "enterSoundTuning" -> dispatchDeviceCommand(callback)
            else -> Unit
        }
        // Always returns true, even for event names matched by no branch, so the caller treats
        // every event as consumed here.
        return true
    }

    // Reuses the listener already kept for a device id instead of creating a second one.
    override fun registerDeviceListener(device: BaseDevice<*, *, *, *, *, *>) {
        // Devices of any other type are ignored without registering a listener.
        if (device !is DeviceInfo2) return
        // A device without a uniqueId gets no listener, because there is no key to store it under.
        val key = device.uniqueId ?: return
        val entry = sessions[key]
        if (entry == null) {
            val listener = DeviceCallbacks(device)
            sessions[key] = ListenerEntry(device, listener)
            device.registerListener(listener)
        } else {
            // The stored listener is registered on the device passed in now, which may be a
            // different object with the same id than the one kept in the entry.
            device.registerListener(entry.listener)
        }
    }

    fun openProductSupport(
        activity: CommonHybridActivity,
        jObj: JsonObject?,
        callback: (String?, String?, Any?) -> Unit
    ) {
        val pId = jObj?.get("pId")?.asString
        // A missing "pId" is reported to the page as code "-1" with a message.
        if (pId == null) {
            Logger2.error(tag = HTAG) { "pId is null" }
            callback("-1", "pId is null", null)
            return
        }

        val config = ProductCatalog.findProductConfig(pId)
        val linkUrl = config?.urls?.urlSupport
        // Both an unknown pId and a product without a support URL end up here with code "-1".
        if (linkUrl == null) {
            Logger2.info(tag = HTAG) { "linkUrl is null for pId: $pId" }
            callback("-1", "linkUrl is null for pId: $pId", null)
            return
        }
        Logger2.info(tag = HTAG) { "Opening support URL for pId: $pId, linkUrl: $linkUrl" }
        val title = activity.getString(R.string.product_support)
        loadUrlInAppWebView(activity, linkUrl, title)
        // "0" is sent only after the support page has been handed to the in-app web view.
        callback("0", null, null)
    }

    override fun getTag(): String = tag

    companion object {
        const val HTAG = "LuxuryV5HybridViewModel"
    }
}
