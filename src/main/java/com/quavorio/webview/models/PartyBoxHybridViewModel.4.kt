/*
 * Handles requests from a hybrid web page for one party speaker, chosen by uuid. Each handler gets
 * the device with getDevice(), turns the JSON payload into a bean with GsonUtil, and sends
 * commands through the protocol from getBLEProtocol(device). It answers through the callback with
 * "0" or "-1", and in this file the message and body are null every time. The getters first ask
 * the device for fresh state. They then answer the callback and push the device's current fields
 * to the page through notify calls run in viewModelScope.
 */
package com.quavorio.webview.models

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetDjEffectWithTimeout
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.partybox.PartyBoxTopPanelActivity
import com.quavorio.portalActivity
import com.quavorio.webview.ActivePartyButtons
import com.quavorio.webview.CommonHybridActivity
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The uuid is used here only in the error logs written when getDevice() returns null. The device
 * itself is looked up again on each request.
 */
class PartyBoxHybridViewModel(private val uuid: String) :
    ViewModel(),
    IHybridViewModel<
            PartyBoxBusinessSession,
            PartyBoxSppBusiness,
            PartyBoxBTDevice,
            GeneralRole,
            GeneralRole,
            PartyBoxBTDevice,
            PartyBoxDevice
            > {

    companion object {
        /**
         * TAG prefixes every log line this class writes.
         */
        private const val TAG = "PartyBoxHybridViewModel"
    }

    // Decodes an ActivePartyButtons payload and sends one DJ-effect update per button value that
    // hexStringToInt turns into a number. Values it cannot convert are skipped. The request fails
    // only when all three are missing.
    private fun handleSetActivePartyButtons(
        data: JsonObject?,
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        // A null payload gives a null string here, so isNullOrBlank below rejects both a missing
        // payload and an empty one.
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetActivePartyButtons() >>> \n$jsonString")
        when {
            jsonString.isNullOrBlank() -> {
                Logger.w(TAG, "handleSetActivePartyButtons() >>> missing json content")
                callback("-1", null, null)
                return
            }

            else -> {
                val params =
                    GsonUtil.parseJsonToBean(jsonString, ActivePartyButtons::class.java)
                // A null bean means GsonUtil could not map the JSON onto ActivePartyButtons.
                if (params == null) {
                    Logger.w(
                        TAG,
                        "handleSetActivePartyButtons() >>> fail to unmarshall as json bean"
                    )
                    callback("-1", null, null)
                    return
                }
                val device = getDevice()
                if (device == null) {
                    Logger.e(
                        TAG,
                        "handleSetActivePartyButtons() >>> cant find device instance by uuid[$uuid]"
                    )
                    callback("-1", null, null)
                    return
                }
                val activeVocal =
                    hexStringToInt(params.activeVocal)
                val activeDjSound = hexStringToInt(
                    params.activeDJSound
                )
                val activeVibeTone = hexStringToInt(
                    params.activeVibeTone
                )
                // For example, if only activeVocal converts, the request goes on and sets slot 1
                // only. If none of the three convert, the callback gets "-1".
                if (activeVocal == null && activeDjSound == null && activeVibeTone == null) {
                    Logger.e(
                        TAG,
                        "handleSetActivePartyButtons() >>> invalid params jsonString=[$jsonString]"
                    )
                    callback("-1", null, null)
                    return
                }
                // setting vocal
                if (activeVocal != null) {
                    // Slots go out in the order vocal 1, vibe 2, DJ 3, not in the order the fields
                    // were read. Each slot gets setDjEffect with the slot number, then
                    // setDjEffectTone with the same value.
                    device.setDjEffect(getBLEProtocol(device), 1, activeVocal)
                    device.setDjEffectTone(getBLEProtocol(device), activeVocal)
                }
                // setting vibe
                if (activeVibeTone != null) {
                    device.setDjEffect(getBLEProtocol(device), 2, activeVibeTone)
                    device.setDjEffectTone(getBLEProtocol(device), activeVibeTone)
                }
                // setting dj
                if (activeDjSound != null) {
                    device.setDjEffect(getBLEProtocol(device), 3, activeDjSound)
                    device.setDjEffectTone(getBLEProtocol(device), activeDjSound)
                }
                // Success is reported as soon as the commands are issued. No result from them is
                // checked.
                callback("0", null, null)
                return
            }
        }
    }

    // Suspends while syncGetDjEffectWithTimeout runs. Its outcome is not examined, so the callback
    // gets "0" whether or not fresh data arrived. The current tone ids are then pushed to the
    // page.
    @SuppressLint("MissingPermission")
    private suspend fun handleGetActivePartyButtons(
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetActivePartyButtons() >>> device is null")
            callback("-1", null, null)
            return
        }

        val bleProtocol = getBLEProtocol(device)
        syncGetDjEffectWithTimeout(device, bleProtocol = bleProtocol)
        callback("0", null, null)
        notifyActivePartyButtons()
    }

    @SuppressLint("MissingPermission")
    private fun notifyActivePartyButtons() {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "notifyLightPatternStatus() >>> device is null")
            return
        }
        viewModelScope.launch {
            // The argument list picks the three-parameter notifyActivePartyButtons overload, not
            // this method. The launch is tied to viewModelScope, so it is cancelled once the
            // ViewModel is cleared.
            notifyActivePartyButtons(
                device.djEffectButton1ToneId,
                device.djEffectButton2ToneId,
                device.djEffectButton3ToneId
            )
        }
    }

    // Needs both a pattern and a status. patternId goes through hexStringToInt and then
    // EnumLightPattern.getByValue. A value that does not convert, or that matches no enum entry,
    // ends with "-1".
    private fun handleSetLightPatternStatus(
        data: JsonObject?,
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetLightPatternStatus() >>> \n$jsonString")
        when {
            jsonString.isNullOrBlank() -> {
                Logger.w(TAG, "handleSetLightPatternStatus() >>> missing json content")
                callback("-1", null, null)
                return
            }

            else -> {
                val params =
                    GsonUtil.parseJsonToBean(jsonString, SetLightPatternStatus::class.java)
                if (params == null) {
                    Logger.w(
                        TAG,
                        "handleSetLightPatternStatus() >>> fail to unmarshall as json bean"
                    )
                    callback("-1", null, null)
                    return
                }
                val device = getDevice()
                if (device == null) {
                    Logger.e(
                        TAG,
                        "handleSetLightPatternStatus() >>> cant find device instance by uuid[$uuid]"
                    )
                    callback("-1", null, null)
                    return
                }
                val patternId = params.patternId
                val status = params.status
                val lightPattern = EnumLightPattern.getByValue(
                    hexStringToInt(
                        patternId
                    )
                )
                // A null status fails the request even when the pattern is valid. Only a known
                // pattern with a status reaches the device.
                if (lightPattern == null || status == null) {
                    Logger.e(
                        TAG,
                        "handleSetLightPatternStatus() >>> invalid params jsonString=[$jsonString]"
                    )
                    callback("-1", null, null)
                    return
                }
                // params.status is the same value already checked as status, so it is non-null
                // here.
                device.setLightPatternState(getBLEProtocol(device), lightPattern, params.status)
                callback("0", null, null)
                return
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun handleGetLightPatternStatus(
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetLightPatternStatus() >>> device is null")
            callback("-1", null, null)
            return
        }

        val bleProtocol = getBLEProtocol(device)
        syncGetLightInfoWithTimeout(device, TAG, bleProtocol = bleProtocol)
        callback("0", null, null)
        notifyLightPatternStatus()
    }

    @SuppressLint("MissingPermission")
    fun notifyLightPatternStatus() {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "notifyLightPatternStatus() >>> device is null")
            return
        }
        viewModelScope.launch {
            // lightInfo is read when the coroutine runs and goes to the overload that takes the
            // light info.
            notifyLightPatternStatus(device.lightInfo)
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleGetMicEffectInfo(
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetMicEffectInfo() >>> device is null")
            callback("-1", null, null)
            return
        }

        val bleProtocol = getBLEProtocol(device)
        device.reqMicInfo(bleProtocol)
        device.reqEasySingMicInfo(bleProtocol)
        device.reqKaraoke(bleProtocol)
        callback("0", null, null)
        notifyMicEffectInfo()
    }

    @SuppressLint("MissingPermission")
    private fun notifyMicEffectInfo() {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "notifyMicEffectInfo() >>> device is null")
            return
        }
        viewModelScope.launch {
            // Passes the device itself along with its easy-sing, wireless-mic and karaoke EQ info,
            // as read when the coroutine runs.
            notifyMicEffectInfo(
                device,
                device.easySingMicInfo,
                device.wirelessMicInfo,
                device.karaokeMicEQInfo
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun handleSetMicEffectInfo(
        data: JsonObject?,
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetMicEffectInfo() >>> \n$jsonString")
        when {
            jsonString.isNullOrBlank() -> {
                Logger.w(TAG, "handleSetMicEffectInfo() >>> missing json content")
                callback("-1", null, null)
                return
            }

            else -> {
                val params =
                    GsonUtil.parseJsonToBean(jsonString, SetMicEffectInfo::class.java)
                if (params == null) {
                    Logger.w(
                        TAG,
                        "handleSetMicEffectInfo() >>> fail to unmarshall as json bean"
                    )
                    callback("-1", null, null)
                    return
                }
                val device = getDevice()
                if (device == null) {
                    Logger.e(
                        TAG,
                        "handleSetMicEffectInfo() >>> cant find device instance by uuid[$uuid]"
                    )
                    callback("-1", null, null)
                    return
                }
                params.run {
                    val micVolumeInfo = this?.volumeInfo
                    // The volume command needs both micIndex and volume. If either is missing,
                    // this section is skipped without error.
                    if (micVolumeInfo != null) {
                        Logger.d(TAG, "handleSetMicEffectInfo() >>> volumeInfo: $micVolumeInfo")
                        val micIndex = micVolumeInfo.micIndex
                        val volume = micVolumeInfo.volume
                        if (micIndex != null && volume != null) {
                            device.setMicVolume(getBLEProtocol(device), micIndex.toInt(), volume)
                        }
                    }
                }

                params.run {
                    this?.eqPresetActiveId?.apply {
                        Logger.d(TAG, "handleSetMicEffectInfo() >>> eqPresetActiveId: $this")
                        // The preset id is a hex string cut to one byte. For example "0A" gives
                        // 10, and "1FF" gives 511, which becomes the byte 0xFF. A string that is
                        // not hex sends no EQ command; the other sections are still applied.
                        toIntOrNull(16)?.let { device.setMicEqualizer(getBLEProtocol(device), it.toByte()) }
                    }
                }
                // Each effect with a gain present is sent as its own setKaraoke call, in the order
                // treble, echo, bass. An effect without a gain is left unchanged on the device.
                params.run {
                    val effects = this?.effects

                    effects?.treble?.gain?.run {
                        device.setKaraoke(getBLEProtocol(device), KaraokeTypeEnum.TREBLE, this)
                    }
                    effects?.echo?.gain?.run {
                        device.setKaraoke(getBLEProtocol(device), KaraokeTypeEnum.ECHO, this)
                    }
                    effects?.bass?.gain?.run {
                        device.setKaraoke(getBLEProtocol(device), KaraokeTypeEnum.BASS, this)
                    }
                }
                // Reached whenever the payload parsed and the device was found, whatever was sent.
                callback("0", null, null)
                return
            }
        }
    }

    // Opens PartyBoxTopPanelActivity for the current device through portalActivity, with the
    // hybrid activity as the starting point.
    private fun handleEnterTopPanelSettings(
        activity: CommonHybridActivity,
        callback: (resultCode: String?, message: String?, body: JSONObject?) -> Unit
    ) {
        // The device is checked before anything else, so the top panel screen is never opened
        // without a device.
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleEnterTopPanelSettings() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null)
            return
        }
        portalActivity(activity, PartyBoxTopPanelActivity::class.java, device)
        // "0" is reported right after the launch call returns. It says nothing about what happens
        // later on the opened screen.
        callback("0", null, null)
    }
}
