package com.quavorio.webview.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetDjEffectWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.webview.AIVocalRemoval
import com.quavorio.webview.ActivePartyButtons
import com.quavorio.webview.GuitarVolumeInfo
import com.quavorio.webview.KnobResetTime
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Answers hybrid page requests for the PartyBox found by uuid. Every handler calls back exactly
 * once, with "0" on success or "-1" on failure, and always passes null as the error message.
 */
abstract class AbsPBProtocolHybridViewModel(private val uuid: String) : ViewModel(),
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
        private const val TAG = "AbsPBHybridViewModel"
        private const val ERROR_CODE: String = "-1"
        private const val RESULT_CODE: String = "0"
    }

    private fun handleGetKnobResetTimer(callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetKnobResetTimer() >>> device is null")
            callback(ERROR_CODE, null, null)
            return
        }

        Logger.d(TAG, "device.knobMenuResetTime: ${device.knobMenuResetTime}")
        // Reads only the cached value and never queries the device. If nothing has been cached
        // yet, the caller gets "-1".
        device.knobMenuResetTime?.let { knobMenuResetTime ->
            val knobResetTime = KnobResetTime(knobMenuResetTime.toInt())
            val jsonString = GsonUtil.parseBeanToJson(knobResetTime)
            Logger.d(getTag(), "handleGetKnobResetTimer() >>> $jsonString")
            callback(RESULT_CODE, null, JSONObject(jsonString))
        } ?: run {
            Logger.e(TAG, "handleGetKnobResetTimer() >>> device.knobMenuResetTime is null")
            callback(ERROR_CODE, null, null)
        }
    }

    private fun handleSetKnobResetTimer(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetKnobResetTimer() >>> \n$jsonString")
        // A null or blank payload is rejected here. An empty object serialises as "{}", which
        // passes this check and is then rejected by the field check further down.
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetKnobResetTimer() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleSetKnobResetTimer() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }
        val knobResetTime = GsonUtil.parseJsonToBean(jsonString, KnobResetTime::class.java)
        Logger.d(TAG, "handleSetKnobResetTimer() >>> knobResetTime after parseJsonToBean: $knobResetTime")

        val timeSecond = knobResetTime?.timeSecond
        if (timeSecond == null) {
            Logger.e(TAG, "handleSetKnobResetTimer() >>> invalid params jsonString=[$jsonString]")
            callback(ERROR_CODE, null, null)
            return
        }
        // Converted to Int before sending, so the device receives a whole number of seconds.
        val knobResetTimerInt = timeSecond.toInt()

        device.setKnobMenuResetTime(getBLEProtocol(device), knobResetTimerInt)

        callback(RESULT_CODE, null, null)
    }






    private fun handleSetGuitarVolume(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetGuitarVolume() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetGuitarVolume() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleSetGuitarVolume() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }
        val guitarVolumeInfo = GsonUtil.parseJsonToBean(jsonString, GuitarVolumeInfo::class.java)
        Logger.d(TAG, "handleSetGuitarVolume() >>> guitarVolumeInfo after parseJsonToBean: $guitarVolumeInfo")

        val volume = guitarVolumeInfo?.volume
        if (volume == null) {
            Logger.e(TAG, "handleSetGuitarVolume() >>> invalid params jsonString=[$jsonString]")
            callback(ERROR_CODE, null, null)
            return
        }

        // Converted to Int before sending, so the device receives a whole-number volume.
        val volumeInt = volume.toInt()
        device.setGuitarVolume(getBLEProtocol(device), volumeInt)

        callback(RESULT_CODE, null, null)
    }

    private fun handleGetPartyBoxFeature(callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetPartyBoxFeature() >>> device is null")
            callback(ERROR_CODE, null, null)
            return
        }
        Logger.w(TAG, "handleGetPartyBoxFeature()")

        val protocol = getBLEProtocol(device)

        // The device info request is always sent. The feature request is sent only while no
        // feature set is cached yet.
        device.reqDeviceInfo(protocol)
        if (device.deviceFeature == null) {
            device.reqDeviceFeatureInfo(protocol)
        }

        // Success is reported right after the requests are sent, without waiting for replies. The
        // notify below therefore pushes whatever values are cached at this moment.
        callback(RESULT_CODE, null, null)

        notifyPartyBoxFeature()
    }

    // Pushes the device's current cached state to the page. It sends no request to the device, so
    // it can be called again whenever cached values change.
    internal fun notifyPartyBoxFeature() {
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "notifyPartyBoxFeature() >>> cant find device instance by uuid[$uuid]")
            return
        }
        val pitchEffectId = device.pitchShifterLevel
        val guitarStatus = device.guitarStatus
        val guitarVolume = device.guitarVolume


        // Null unless both guitar status and guitar volume are known, so a half-known guitar state
        // is never sent.
        val aiVocalRemoval = if (guitarStatus != null && guitarVolume != null) {
            GuitarVolumeInfo(
                guitarStatus,
                guitarVolume
            )
        } else {
            null
        }
        // Reported when the device supports AI vocal removal outright, or when it supports the
        // easy-sing mic and the dongle is connected. Otherwise it is null.
        val aiRemoval = if ((device.deviceFeature?.supportAIVocalRemoval == true)
            || (device.deviceFeature?.supportEasySingMic == true && device.generalMicInfo?.easySingDongleConnectStatus == true)
        ) {
            AIVocalRemoval(
                device.aiVocalRemovalSwitch, device.aiVocalRemovalValue
            )
        } else {
            null
        }

        val playtimeBoostOn = device.isPlaytimeBoostOn
        Logger.d(TAG, "device.isPlaytimeBoostOn: $playtimeBoostOn")

        notifyPartyBoxFeature(
            pitchEffectId,
            aiVocalRemoval,
            aiRemoval,
            false,
            playtimeBoostOn
        )
    }

    private fun handleSetActivePartyButtons(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetActivePartyButtons() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetActivePartyButtons() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val activePartyButtons = GsonUtil.parseJsonToBean(jsonString, ActivePartyButtons::class.java)
        if (activePartyButtons == null) {
            Logger.w(TAG, "handleSetActivePartyButtons() >>> fail to unmarshall as json bean")
            callback(ERROR_CODE, null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleSetActivePartyButtons() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }

        activePartyButtons.run {
            val vocalId = hexStringToInt(activeVocal)
            val djSoundId = hexStringToInt(activeDJSound)
            val vibeToneId = hexStringToInt(activeVibeTone)

            // Fails only when all three ids are null. If at least one id is present the request
            // goes ahead, the null ones are skipped and the caller still gets "0".
            if (vocalId == null && djSoundId == null && vibeToneId == null) {
                Logger.e(TAG, "handleSetActivePartyButtons() >>> invalid params jsonString=[$jsonString]")
                callback(ERROR_CODE, null, null)
                return
            }

            // Button slots are fixed here: vocal goes to slot 1, vibe tone to slot 2 and DJ sound
            // to slot 3. This differs from the order of the parsed fields. Each slot gets
            // setDjEffect followed by setDjEffectTone with the same id.
            vocalId?.let {
                device.setDjEffect(getBLEProtocol(device), 1, vocalId)
                device.setDjEffectTone(getBLEProtocol(device), vocalId)
            }
            vibeToneId?.let {
                device.setDjEffect(getBLEProtocol(device), 2, vibeToneId)
                device.setDjEffectTone(getBLEProtocol(device), vibeToneId)
            }
            djSoundId?.let {
                device.setDjEffect(getBLEProtocol(device), 3, djSoundId)
                device.setDjEffectTone(getBLEProtocol(device), djSoundId)
            }
        }

        callback(RESULT_CODE, null, null)
    }

    private suspend fun handleGetActivePartyButtons(callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetActivePartyButtons() >>> device is null")
            callback(ERROR_CODE, null, null)
            return
        }

        // Suspends until the DJ effect query answers or times out. Only then does the caller get
        // "0" and the cached button tone ids get pushed.
        syncGetDjEffectWithTimeout(device, getBLEProtocol(device))
        callback(RESULT_CODE, null, null)
        notifyActivePartyButtons()
    }



    private fun notifyActivePartyButtons() {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "notifyLightPatternStatus() >>> device is null")
            return
        }

        // The tone ids are read when the coroutine runs, not when it is launched. The push is
        // cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            notifyActivePartyButtons(
                device.djEffectButton1ToneId,
                device.djEffectButton2ToneId,
                device.djEffectButton3ToneId
            )
        }
    }

    private fun handleSetLightPatternStatus(data: JsonObject?, callback: (resultCode: String, errorMessage: String?, body: JSONObject?) -> Unit) {
        val jsonString = data?.toString()
        Logger.d(TAG, "handleSetLightPatternStatus() >>> \n$jsonString")
        if (jsonString.isNullOrBlank()) {
            Logger.w(TAG, "handleSetLightPatternStatus() >>> missing json content")
            callback(ERROR_CODE, null, null)
            return
        }
        val setLightPatternStatus = GsonUtil.parseJsonToBean(jsonString, SetLightPatternStatus::class.java)
        if (setLightPatternStatus == null) {
            Logger.w(TAG, "handleSetLightPatternStatus() >>> fail to unmarshall as json bean")
            callback(ERROR_CODE, null, null)
            return
        }
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleSetLightPatternStatus() >>> cant find device instance by uuid[$uuid]")
            callback(ERROR_CODE, null, null)
            return
        }

        val patternIdStr = setLightPatternStatus.patternId
        val status = setLightPatternStatus.status

        // The pattern id arrives as a hex string. A value that yields no EnumLightPattern, or a
        // missing status, is rejected before anything is written to the device.
        val lightPattern = EnumLightPattern.getByValue(hexStringToInt(patternIdStr))
        if (lightPattern == null || status == null) {
            Logger.e(TAG, "handleSetLightPatternStatus() >>> invalid params jsonString=[$jsonString]")
            callback(ERROR_CODE, null, null)
            return
        }

        device.setLightPatternState(getBLEProtocol(device), lightPattern, status)

        callback(RESULT_CODE, null, null)
    }

}
