package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.music.player.PartyBoxPlayerViewModel
import com.quavorio.music.player.mapPlayerViewModel
import com.quavorio.product.setting.activity.AuraCastBroadcastQualityActivity
import com.quavorio.radio.RadioActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * This bridges hybrid page events to the PartyBox device with this uuid. The ViewModel can outlive
 * its activity, so it holds the activity only through a WeakReference.
 */
abstract class AbsPBProtocolHybridViewModel(
    private val weakActivity: WeakReference<DeviceControlHybridActivity>,
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>,
) : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }

    /**
     * This is null until the first event passes the super call. After that it holds the callback
     * of the latest such event.
     */
    private var mCallBack: ((
        eventName: String?, subEventName: String?, result: JSONObject?
    ) -> Unit)? = null

    /**
     * The device is looked up in DeviceStore on every call rather than cached. It is null when no
     * PartyBox with this uuid is in the store.
     */
    override fun getDevice(): PartyBoxDevice? {
        return DeviceStore.findPartyBox(uuid)
    }

    /**
     * This is null when the activity has been collected, the device is missing, or the mapped
     * player view model is not a PartyBoxPlayerViewModel.
     */
    protected fun getPlayerViewModel(): PartyBoxPlayerViewModel? {
        return weakActivity.get()?.let { activity ->
            getDevice()?.let {
                mapPlayerViewModel(
                    it, activity
                ) as? PartyBoxPlayerViewModel
            }
        }
    }

    // Dispatches a JS event to its handler; events not handled here go to onSubCustomEvent.
    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (eventName: String?, subEventName: String?, result: JSONObject?) -> Unit
    ): Boolean {
        // The base interface gets the event first. When it handles it, mCallBack is left unchanged
        // and nothing below runs.
        if (super.onCustomEvent(activity, eventName, data, callback)) {
            return true
        }
        // This keeps only the newest callback. Each event that gets past the super call replaces
        // it, even when the activity check below then fails.
        mCallBack = callback
        Logger.w(TAG, "onCustomEvent() >>> eventName: $eventName")
        // This is the only path that returns false. Because the cast is checked here, the later
        // `activity as DeviceControlHybridActivity` casts in the branches cannot throw.
        val mActivity = activity as? DeviceControlHybridActivity ?: return false
        // Every matched branch returns true right away. Adding an event means adding a branch that
        // returns, or it will also reach onSubCustomEvent.
        when (eventName) {
            "getPartyboxFeature" -> {
                handleGetPartyBoxFeature(callback)
                return true
            }

            "setKnobResetTimer" -> {
                handleSetKnobResetTimer(data, callback)
                return true
            }

            "getKnobResetTimer" -> {
                handleGetKnobResetTimer(callback)
                return true
            }

            "restoreFactorySettings" -> {
                handleRestoreFactorySettings(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "powerOn" -> {
                handlePowerOnOff(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "volumeChange" -> {
                handleVolumeChange(data, callback)
                return true
            }

            "enterProductInfo" -> {
                handleEnterProductInfo(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "getDeviceInfo" -> {
                handleGetDeviceInfo(callback)
                return true
            }

            "enterAuracastQuality" -> {
                handleEnterAuracastQualty(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "setAudioSource" -> {
                handleSetAudioSource(data, callback)
                return true
            }

            "getAudioSource" -> {
                handleGetAudioSource(callback)
                return true
            }

            "ungroup" -> {
                handleUnGroup(mActivity, callback)
                return true
            }

            "getEQ" -> {
                handleGetEQ(mActivity, callback)
                return true
            }

            "setAuracastStatus" -> {
                handleSetAuracastStatus(data, callback)
                return true
            }

            "setEQ" -> {
                handleSetEQ(data, callback, mActivity)
                return true
            }

            "playDJSound" -> {
                handlePlayDjSound(data, callback)
                return true
            }

            "setBassboostInfo" -> {
                // The payload is forced non-null, so a "setBassboostInfo" event without data
                // throws NullPointerException instead of returning false.
                handleSetBassBoostInfo(callback, data!!)
                return true
            }

            "getBassboostInfo" -> {
                handleGetBassBoostInfo(callback)
                return true
            }

            "getOTAStatus" -> {
                handleGetOtaStatus(mActivity, callback)
                return true
            }

            "enterRename" -> {
                handleEnterRename(activity, callback)
                return true
            }

            "enterCreateASystem" -> {
                handleEnterCreateASystem(activity, callback)
                return true
            }

            "enterOTA" -> {
                handleEnterOTA(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "enterTWSStereo" -> {
                handleEnterTwsStereo(mActivity, callback)
                return true
            }

            "enterTWSStereoPrevious" -> {
                handleEnterTwsStereoPrevious(mActivity, callback)
                return true
            }

            "setIntoNormalGroup" -> {
                handleSetIntoNormalGroup(callback)
                return true
            }

            "playFunction" -> {
                handlePlayFunction(data, callback)
                return true
            }

            "switchFeedbackTone" -> {
                handleSwitchFeedbackTone(data, callback)
                return true
            }

            "getPlayInfo" -> {
                handleGetPlayInfo(callback)
                return true
            }

            "getProductSettings" -> {
                handleGetProductSettings(mActivity, callback)
                return true
            }

            "setProductSettings" -> {
                handleSetProductSettings(data, callback)
                return true
            }

            "setPartyboxAIVocalRemoval" -> {
                handleSetAiVocalRemoval(data, callback)
                return true
            }

            "enterEditPitchShifter" -> {
                handleEnterEditPitchShifter(
                    activity as DeviceControlHybridActivity,
                    callback
                )
                return true
            }

            "enterEffectLab" -> {
                handleEffectLabInfo(mActivity, callback)
                return true
            }

            "getAirTouchStatus" -> {
                handleGetAirTouchStatus(callback)
                return true
            }

            "enterQSG" -> {
                // When "pId" is absent, null is passed on. A "pId" given as JSON null makes Gson's
                // asString throw instead.
                handleEnterQSG(activity, callback, data?.get("pId")?.asString)
                return true
            }

            "enterProductSupport" -> {
                handleEnterProductSupport(
                    activity, callback, data?.get("pId")?.asString
                )
                return true
            }

            "enterColorPicker" -> {
                handleEnterColorPicker(activity, callback)
                return true
            }

            "setLightPatternStatus" -> {
                handleSetLightPatternStatus(data, callback)
                return true
            }

            "getLightPatternStatus" -> {
                handleGetLightPatternStatus(callback)
                return true
            }

            "getLightInfo" -> {
                handleGetLightInfo(callback)
                return true
            }

            "setLightControl" -> {
                handleSetLightControl(data, callback)
                return true
            }

            "enterTopPannelSettings" -> {
                handleEnterTopPanelSettings(activity, callback)
                return true
            }

            "getMicEffectInfo" -> {
                handleGetMicEffectInfo(callback)
                return true
            }

            "setMicEffectInfo" -> {
                handleSetMicEffectInfo(data, callback)
                return true
            }

            "enterMicEffects" -> {
                handleEnterMicEffects(activity, callback)
                return true
            }

            "setPlaytimeBoostStatus" -> {
                handleSetPlaytimeBoostStatus(data, callback)
                return true
            }

            "enterAuracastAssistant" -> {
                handleEnterAuracastAssistant(
                    activity as DeviceControlHybridActivity, callback
                )
                return true
            }

            "enterFullPlayer" -> {
                val device = getDevice()
                // Radio-style devices open RadioActivity in place of the full player. The lookup
                // is repeated here, so the device passed may differ from the one just tested.
                if (device != null && Tools.isRadioStyle(device)) {
                    RadioActivity.portal(
                        activity as DeviceControlHybridActivity,
                        launcher,
                        getDevice()
                    )
                    return true
                }
                // Non-radio devices, or a device that was not found (null), fall through to the
                // generic full player handler.
                handleEnterFullPlayer(getDevice(), activity, callback)
                return true
            }

            "showPrimaryGreenLED" -> {
                // The LED events pass no callback, so nothing is reported back to the page from
                // here.
                handlePrimaryGreenLed(true)
                return true
            }

            "hidePrimaryGreenLED" -> {
                handlePrimaryGreenLed(false)
                return true
            }

            "enterProductSettings" -> {
                handleProductSetting(activity as DeviceControlHybridActivity, callback)
                return true
            }

            "setHorizon3Feature" -> {
                handleSetHorizon3Feature(activity as Activity, data, callback)
                return true
            }

            "setActivePartyButton" -> {
                handleSetActivePartyButtons(data, callback)
                return true
            }

            "getActivePartyButtons" -> {
                handleGetActivePartyButtons(callback)
                return true
            }

            "setHorizon3TemporaryAmbient" -> {
                handleSetTemporaryAmbient(activity as Activity, data, callback)
                return true
            }

            "setHKStudioLightInfo" -> {
                handleSetHKStudioLightInfo(data, callback)
                return true
            }

            "getHKStudioLightInfo" -> {
                handleGetHKStudioLightInfo(callback)
                return true
            }

            "setGuitarVolume" -> {
                handleSetGuitarVolume(data, callback)
                return true
            }

            "enterHorizon3Feature" -> {
                handleHorizon3Feature(activity as DeviceControlHybridActivity, data, callback)
                return true
            }

            "groupChannelChange", "enterSoundTuning" -> {
                handleGroupChannelChange(mActivity, callback)
                return true
            }

            "groupRename" -> {
                handleGroupRename(mActivity, callback)
                return true
            }
        }
        // Any event with no branch above goes to the subclass hook and is reported as handled
        // (true), whether or not the subclass acts on it.
        onSubCustomEvent(activity, eventName, data, callback)
        return true
    }

    // Hook for subclasses to handle events not dispatched by onCustomEvent.
    open suspend fun onSubCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (eventName: String?, subEventName: String?, result: JSONObject?) -> Unit
    ) {
    }

    /**
     * When the device is missing, this only logs and returns. No screen opens and the callback is
     * never invoked.
     */
    private fun handleEnterAuracastQualty(
        activity: DeviceControlHybridActivity,
        callback: (eventName: String?, subEventName: String?, result: JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleEnterAuracastQualty() >>> cant find device instance by uuid[$uuid]"
            )
            return
        }
        Logger.d(TAG, "handleEnterAuracastQualty() >>> ")
        AuraCastBroadcastQualityActivity.portal(activity, device)
    }
}
