/*
 * Receives named commands from a hybrid web page, runs the matching handler against the speaker
 * found in DeviceStore by uuid, and answers through a three-argument callback whose first argument
 * is "0" for success or "-1" for failure, with an optional JSONObject payload. The parent
 * interface's onCustomEvent gets the first chance at every command, and only unclaimed ones reach
 * the dispatch table here. The device is looked up again on every read rather than cached, so each
 * handler copies it into a local and checks it for null before use. Feature queries reply to the
 * callback first and then push the feature state to the page separately.
 */
package com.quavorio.webview.models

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
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.music.player.PartyBoxPlayerViewModel
import com.quavorio.music.player.mapPlayerViewModel
import com.quavorio.partybox.PartyBoxToneShifterDialog
import com.quavorio.radio.RadioActivity
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.KnobResetTime
import com.galsaza.utils.GsonUtil
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The activity is held only weakly, so it can be gone by the time a handler runs; launcher starts
 * the radio screen for a result.
 */
class PartyBoxHybridViewModel(
    internal val weakActivity: WeakReference<DeviceControlHybridActivity>,
    internal val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>
) : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    /**
     * Set to the callback of the latest command that the parent did not claim, and overwritten by
     * each later one.
     */
    private var mCallBack: Function3<String?, String?, JSONObject?, Unit>? = null
    /**
     * Each read is a fresh DeviceStore lookup, so it is null once the uuid is unknown, and two
     * reads in one handler can differ.
     */
    override val device: PartyBoxDevice?
        get() = DeviceStore.findPartyBox(uuid)

    companion object

    /**
     * Null when the activity has been collected, the device is missing, or the mapped view model
     * is not a PartyBoxPlayerViewModel, since the cast is a safe cast.
     */
    private fun getPlayerViewModel(): PartyBoxPlayerViewModel? {
        val activity = weakActivity.get() ?: return null
        return device?.mapPlayerViewModel(activity) as? PartyBoxPlayerViewModel
    }

    override suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ): Boolean {
        // NOTE: handle commands from web here
        if (super.onCustomEvent(activity, eventName, data, callback)) return true
        mCallBack = callback
        Logger.w("PartyBoxHybridViewModel", "onCustomEvent() >>> eventName: $eventName")
        // Any other activity type returns false before the dispatch, so no command is handled,
        // including those whose handlers only need a CommonHybridActivity.
        val basActivity = (activity as? DeviceControlHybridActivity) ?: return false
        // Unknown event names fall to the empty else branch and still reach the final return true.
        when (eventName) {
            "enterQSG" -> handleEnterQSG(activity, callback, data?.get("pId")?.asString)
            "setHorizon3TemporaryAmbient" -> handleSetTemporaryAmbient(activity, data, callback)
            "enterHorizon3Feature" -> handleHorizon3Feature(activity, data, callback)
            "setHorizon3Feature" -> handleSetHorizon3Feature(activity, data, callback)
            "getHorizon3Feature" -> handleGetHorizon3Feature(activity, data, callback)
            "getSleepMode" -> handlerGetHorizon3SleepMode(activity, data, callback)
            "setSleepMode" -> handlerSetHorizon3SleepMode(activity, data, callback)
            "powerOn" -> handlePowerOnOff(activity, callback)
            "getActivePartyButtons" -> handleGetActivePartyButtons(callback)
            "setActivePartyButton" -> handleSetActivePartyButtons(data, callback)
            "enterTopPannelSettings" -> handleEnterTopPanelSettings(activity, callback)
            "enterProductSettings" -> handleProductSetting(activity, callback)
            "enterRename" -> handleEnterRename(activity, callback)
            "enterProductInfo" -> handleEnterProductInfo(activity, callback)
            "restoreFactorySettings" -> handleRestoreFactorySettings(activity, callback)
            "enterAmbientSound" -> handleEnterAmbientSound(activity, data, callback)
            "getLightInfo" -> handleGetLightInfo(callback)
            "setHKStudioLightInfo" -> handleSetHKStudioLightInfo(data, callback)
            "getHKStudioLightInfo" -> handleGetHKStudioLightInfo(callback)
            "getPartyboxFeature" -> handleGetPartyBoxFeature(callback)
            "getEQ" -> handleGetEQ(basActivity, callback)
            "setEQ" -> handleSetEQ(data, callback, basActivity)
            "ungroup" -> handleUnGroup(basActivity, callback)
            "enterTWSStereo" -> handleEnterTwsStereo(basActivity, callback)
            "enterTWSStereoPrevious" -> handleEnterTwsStereoPrevious(basActivity, callback)
            "groupChannelChange" -> handleGroupChannelChange(basActivity, callback)
            "groupRename" -> handleGroupRename(basActivity, callback)
            "getDeviceInfo" -> handleGetDeviceInfo(callback)
            "enterOTA", "enterMicOTA" -> handleEnterOTA(basActivity, callback)
            "getOTAStatus" -> handleGetOtaStatus(basActivity, callback)
            "playDJSound" -> handlePlayDjSound(data, callback)
            "playFunction" -> handlePlayFunction(data, callback)
            "getPlayInfo" -> handleGetPlayInfo(callback)
            "setLightPatternStatus" -> handleSetLightPatternStatus(data, callback)
            "getLightPatternStatus" -> handleGetLightPatternStatus(callback)
            "setLightControl" -> handleSetLightControl(data, callback)
            "getMicEffectInfo" -> handleGetMicEffectInfo(callback)
            "setMicEffectInfo" -> handleSetMicEffectInfo(data, callback)
            "volumeChange" -> handleVolumeChange(data, callback)
            "enterMicEffects" -> handleEnterMicEffects(activity, callback)
            "enterCreateASystem" -> handleEnterCreateASystem(activity, callback)
            "enterEffectLab" -> handleEffectLabInfo(basActivity, callback)
            "switchFeedbackTone" -> handleSwitchFeedbackTone(data, callback)
            "getBassboostInfo" -> handleGetBassBoostInfo(callback)
            "setBassboostInfo" -> handleSetBassBoostInfo(callback, data!!)
            "enterFullPlayer" -> {
                // A radio-style device opens RadioActivity through the launcher; otherwise the
                // full player handler gets the device, which may be null.
                val playerVM = device
                if (playerVM != null && Tools.isRadioStyle(playerVM)) {
                    RadioActivity.portal(activity, launcher, playerVM)
                } else {
                    handleEnterFullPlayer(playerVM, activity, callback)
                }
            }
            "enterColorPicker" -> handleEnterColorPicker(activity, callback)
            "enterEditPitchShifter" -> handleEnterEditPitchShifter(activity, callback)
            "getKnobResetTimer" -> handleGetKnobResetTimer(callback)
            "setKnobResetTimer" -> handleSetKnobResetTimer(data, callback)
            "enterSoundTuning" -> handleGroupChannelChange(basActivity, callback)
            "enterProductSupport" -> handleEnterProductSupport(activity, callback, data?.get("pId")?.asString)
            else -> {}
        }
        // True is returned for every event that passed the activity check, whether or not a
        // handler matched it.
        return true
    }

    private fun handleEnterEditPitchShifter(
        activity: CommonHybridActivity,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ) {
        // A single local copy allows the smart cast and keeps one lookup for the whole method.
        val device = device
        if (device == null) {
            Logger.w("PartyBoxHybridViewModel", "handleEnterEditPitchShifter() >>> device is null")
            callback.invoke("-1", null, null)
            return
        }

        // The dialog is shown with a null fragment tag, and the callback is not invoked on this
        // path.
        PartyBoxToneShifterDialog(activity, device).show(activity.supportFragmentManager, null)
    }

    private fun handleGetKnobResetTimer(callback: Function3<String?, String?, JSONObject?, Unit>) {
        val device = device
        if (device == null) {
            Logger.w("PartyBoxHybridViewModel", "handleGetKnobResetTimer() >>> device is null")
            callback.invoke("-1", null, null)
            return
        }
        Logger.d("PartyBoxHybridViewModel", "device.knobMenuResetTime: ${device.knobMenuResetTime}")
        // A stored value is wrapped in KnobResetTime, serialized by Gson to a string and rebuilt
        // as a JSONObject for the page; a null value answers "-1".
        device.knobMenuResetTime?.let {
            val knobResetTime = KnobResetTime(it)
            val json = GsonUtil.parseBeanToJson(knobResetTime)
            Logger.d(tag, "notifyMicEffectInfo() >>> $json")
            callback.invoke("0", null, JSONObject(json))
        } ?: run {
            Logger.e("PartyBoxHybridViewModel", "handleSetKnobResetTimer() >>> device.knobMenuResetTime is null")
            callback.invoke("-1", null, null)
        }
    }

    private fun handleSetKnobResetTimer(
        data: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>,
    ) {
        val jsonString = data?.toString()
        Logger.d("PartyBoxHybridViewModel", "handleSetKnobResetTimer() >>> \n$jsonString")
        // Null data gives a null string here, so the request is rejected before any device lookup;
        // an empty object "{}" is not blank and goes on to parsing.
        if (jsonString.isNullOrBlank()) {
            Logger.w("PartyBoxHybridViewModel", "handleSetKnobResetTimer() >>> missing json content")
            callback.invoke("-1", null, null)
            return
        }
        //parse data to KnobResetTime
        val device = device
        if (device == null) {
            Logger.e("PartyBoxHybridViewModel", "handleSetKnobResetTimer() >>> cant find device instance by uuid[$uuid]")
            callback.invoke("-1", null, null)
            return
        }
        // Parsing can yield null or a bean whose timeSecond is null.
        val knobResetTime = GsonUtil.parseJsonToBean(jsonString, KnobResetTime::class.java)
        Logger.d("PartyBoxHybridViewModel", "handleSetKnobResetTimer() >>> knobResetTime after parseJsonToBean: $knobResetTime")
        // The elvis rejects both a null bean and a null timeSecond with "-1", so nothing is
        // written to the device in either case.
        val index = knobResetTime?.timeSecond?.toInt()  ?: run {
            Logger.e("PartyBoxHybridViewModel", "handleSetKnobResetTimer() >>> invalid params jsonString=[$jsonString]")
            callback.invoke("-1", null, null)
            return
        }
        val protocol = device.getBLEProtocol()
        // The timeSecond value has just passed the null check above; the protocol comes from the
        // device on each call.
        device.setKnobMenuResetTime(protocol, knobResetTime.timeSecond!!)
        // "0" is sent as soon as setKnobMenuResetTime returns; the value is not read back here.
        callback.invoke("0", null, null)
    }

    private fun handleGetPartyBoxFeature(callback: Function3<String?, String?, JSONObject?, Unit>) {
        val device = device
        if (device == null) {
            Logger.w("PartyBoxHybridViewModel", "handleGetPartyBoxFeature() >>> device is null")
            callback.invoke("-1", null, null)
            return
        }
        Logger.w("PartyBoxHybridViewModel", "handleGetPartyBoxFeature()")
        val protocol = device.getBLEProtocol()
        // Device info is requested on every call, but feature info only while deviceFeature is
        // still null.
        device.reqDeviceInfo(protocol)
        if(device.deviceFeature == null){
            device.reqDeviceFeatureInfo(protocol)
        }
        // The callback is answered before the push below, and the push uses whatever deviceFeature
        // holds at that moment, which can still be null right after the request.
        callback.invoke("0", null, null)
        notifyPartyBoxFeature()
    }

    /**
     * Internal, so code elsewhere in the module can push the feature state again, not only after
     * handleGetPartyBoxFeature.
     */
    internal fun notifyPartyBoxFeature() {
        val device = device
        if (device == null) {
            Logger.e("PartyBoxHybridViewModel", "notifyPartyBoxFeature() >>> cant find device instance by uuid[$uuid]")
            return
        }

        // The level is sent only when the feature says pitch shifting is supported:
        // supportPitchShifter true passes pitchShifterLevel, while false or a null deviceFeature
        // passes null.
        notifyPartyBoxFeature(
            if (device.deviceFeature?.supportPitchShifter == true) {
                device.pitchShifterLevel
            } else null
        )
    }

}
