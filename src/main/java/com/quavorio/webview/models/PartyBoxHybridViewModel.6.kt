/*
 * Serves a hybrid web page that controls a party box speaker: it builds feature snapshots from the
 * device's cached info and answers the page's sleep-mode requests. Request handlers answer through
 * a callback whose first argument is "0" on success or "-1" on failure. The get handler caches the
 * device's sleep mode in sleepModeInfoTemp, and the set handler only saves or starts a sound
 * transfer once that cache holds a value. The lateinit fields weakActivity, uuid and launcher must
 * be assigned before any handler runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo.AmbientSound.Companion.getAmbientByIndex
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetSleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.webview.Alarm
import com.quavorio.webview.AmbientLight
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.Radio
import com.quavorio.webview.ScreenDisplay
import com.quavorio.webview.SleepMode
import com.quavorio.webview.collectJsSleepModeInfo
import com.quavorio.webview.getSourceName
import com.galsaza.utils.GsonUtil
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundTransferActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.BTHorizonSleepAmbientSoundActivity
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Binds IHybridViewModel to the party box session, business, device and role types, so getDevice()
 * yields a PartyBoxBTDevice with its sleep, radio, alarm and light info.
 */
class PartyBoxHybridViewModel : ViewModel(), IHybridViewModel<
    PartyBoxBusinessSession,
    PartyBoxSppBusiness,
    PartyBoxBTDevice,
    GeneralRole,
    GeneralRole,
    PartyBoxBTDevice,
    PartyBoxDevice,
    > {
    companion object {
        private const val TAG = "PartyBoxHybridViewModel"
        /**
         * Prefix for every sleep-mode log line, so those messages can be filtered together.
         */
        private const val PROTOCOL_KEY_TAG = "SLEEP_MODE_RELATED"
    }

    /**
     * WeakReference does not keep the activity alive; get() may return null, and that null is
     * passed on to getSourceName and collectJsSleepModeInfo.
     */
    private lateinit var weakActivity: WeakReference<DeviceControlHybridActivity>

    /**
     * Only used in log messages here.
     */
    private lateinit var uuid: String

    // temporary data
    private var sleepModeInfoTemp: SleepModeInfo? = null

    /**
     * Starts the ambient-sound and transfer screens through their portal calls.
     */
    private lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Intent>

    /**
     * Reads only info already cached on the device and sends no queries; each section of the
     * snapshot stays unset when its source info is null.
     */
    fun handleGetHorizon3FeatureNotify() {
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleGetHorizon3FeatureNotify() >>> cant find device instance by uuid[$uuid]")
            return
        }

        val jsInfo = JsGetHorizon3FeatureInfo()
        // An empty or null preset list leaves radios unset; a null stationIndex becomes 0, and
        // only State.Playing counts as playing.
        device.radioInfo?.presetStationList?.takeIf { it.isNotEmpty() }?.let {
            jsInfo.radios = mutableListOf<Radio>().apply {
                it.forEach { info ->
                    add(Radio(info.stationIndex ?: 0, info.state == RadioInfo.State.Playing))
                }
            }
        }
        // Only alarms with isActiveAlarm == true are sent, so a null flag counts as inactive.
        device.alarmInfo?.alarmList?.takeIf { it.isNotEmpty() }?.let {
            jsInfo.alarms = mutableListOf<Alarm>().apply {
                it.forEach { info ->
                    if (info.isActiveAlarm == true) {
                        // Pads hour and minute to two digits, e.g. hour 7 and minute 5 become
                        // "07:05".
                        val time = String.format(Locale.ROOT, "%02d", info.alarmTime?.hour) + ":" +
                                String.format(Locale.ROOT, "%02d", info.alarmTime?.minute)
                        add(Alarm(info.alarmID ?: 0, time, info.isLightActive ?: false))
                    }
                }
            }
        }
        device.sleepModeInfo?.let {
            Logger.d(TAG, "$PROTOCOL_KEY_TAG handleGetHorizon3FeatureNotify >>> sleepModeInfo: $it")
            // The device timer is in seconds and the page uses minutes: 1800 becomes 30, and
            // integer division drops any remainder.
            jsInfo.sleepMode = SleepMode(it.isActive ?: false,
                (it.timer ?: 0) / 60,
                        it.ambientSound?.getSourceName(weakActivity.get())
            )
        }

        // screenDisplay is set only when a brightness value is present.
        device.screenDisplayInfo?.let {
            it.displayBrightness?.let {
                jsInfo.screenDisplay = ScreenDisplay(it)
            }
        }

        device.ambientLightInfo?.let {
            // A null brightness or colour temperature defaults to 50.
            jsInfo.ambientLight = AmbientLight(it.isActive ?: false, it.lightBrightness ?: 50, it.lightTemperatureColor ?: 50)
        }

        notifyHorizon3Feature(jsInfo)
    }

    private suspend fun handlerGetHorizon3SleepMode(
        activity: Activity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "$PROTOCOL_KEY_TAG handlerGet() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        // Fetches from the device only when nothing is cached; the boolean result is just logged
        // and exceptions are swallowed, so the field is read again below to decide the answer.
        if (device.sleepModeInfo == null) {
            try {
                val result = device.syncGetSleepModeInfo(TAG, device.getBLEProtocol())
                if (result) {
                    Logger.d(TAG, "$PROTOCOL_KEY_TAG handlerGet() >>> syncGetSleepModeInfo true")
                } else {
                    Logger.d(TAG, "$PROTOCOL_KEY_TAG handlerGet() >>> syncGetSleepModeInfo false")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val sleepModeInfo = device.sleepModeInfo
        if (sleepModeInfo != null) {
            // Caching here is what lets a later set request run its save or transfer branch.
            sleepModeInfoTemp = sleepModeInfo
            Logger.d(TAG, "$PROTOCOL_KEY_TAG handlerGet() >>> sleepModeInfo=$sleepModeInfo")
            val jsSleepModeInfo = sleepModeInfo.collectJsSleepModeInfo(weakActivity.get(),device)

            val json = GsonUtil.parseBeanToJson(jsSleepModeInfo)
            callback("0", null, JSONObject(json))
            Logger.d(TAG, "$PROTOCOL_KEY_TAG handlerGet() passBack=$json")
        } else {
            Logger.d(TAG, "$PROTOCOL_KEY_TAG handlerGet() false")
            callback("-1", null, null)
        }
    }

    private suspend fun handlerSetHorizon3SleepMode(
        activity: Activity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        // Missing or blank JSON fails at once with "-1", before the device is looked up.
        val content = data?.toString()
        Logger.d(TAG, "$PROTOCOL_KEY_TAG handlerSet() >>> $content")
        if (content.isNullOrBlank()) {
            Logger.w(TAG, "$PROTOCOL_KEY_TAG handlerSet() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "$PROTOCOL_KEY_TAG handlerSet() >>> missing device by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        // The active flag keeps the device's current value; the page cannot change it through this
        // request.
        val isActive = device.sleepModeInfo?.isActive ?: false
        // The page sends minutes and the device takes seconds: 30 becomes 1800, and a missing
        // value becomes 0.
        val timer = data.get("soundTimer")?.asInt?.times(60) ?: 0

        val soundSource = data.getAsJsonObject("soundSource")
        val soundId = soundSource?.get("id")?.asInt ?: 0
        // A missing source defaults to the Ambient type with id 0.
        val soundType = soundSource?.get("type")?.asInt ?: SleepModeInfo.SoundType.Ambient.code

        val ambientLight = data.getAsJsonObject("ambientLight")
        // Brightness and temperature stay null when absent; no default is applied.
        val brightness = ambientLight?.get("brightness")?.asInt
        val temperature = ambientLight?.get("temperature")?.asInt
        val isLightActive = ambientLight?.get("enable")?.asBoolean ?: false

        val sleepModeInfo = SleepModeInfo().also {
            it.isActive = isActive
            it.isLightActive = isLightActive
            it.lightBrightness = brightness
            it.temperatureColor = temperature
            it.timer = timer
            it.ambientSound = SleepModeInfo.AmbientSound(SleepModeInfo.SoundType.geTypeWithCode(soundType), soundId)
        }

        Logger.i(TAG, "$PROTOCOL_KEY_TAG handlerSet() sleepModeInfo=$sleepModeInfo")
        // Built before the branch below, so the page receives the values it sent, as rendered by
        // collectJsSleepModeInfo.
        val passBack = GsonUtil.parseBeanToJson(sleepModeInfo.collectJsSleepModeInfo(weakActivity.get(),device))
        Logger.i(TAG, "$PROTOCOL_KEY_TAG handlerSet() passBack=$passBack")
        // This block runs only when sleepModeInfoTemp holds a value. The ambient sound just sent
        // is compared with the device's.
        sleepModeInfoTemp?.run {
            // a changed ambient sound has to be transferred to the device first
            if (sleepModeInfo.ambientSound?.type == SleepModeInfo.SoundType.Ambient &&
                sleepModeInfo.ambientSound != device.sleepModeInfo?.ambientSound
            ) {
                Logger.i(TAG,"$PROTOCOL_KEY_TAG handlerSet() need navigate to transferring")
                // A null name logs an error, and then nothing is saved and no callback is made.
                val soundName = sleepModeInfo.ambientSound?.getAmbientByIndex()?.name
                if (soundName != null) {
                    // The flag is set before the transfer screen opens. This branch does not call
                    // the callback. The transfer result saves sleepModeInfoTemp, so it takes the new info.
                    sleepModeInfoTemp = sleepModeInfo
                    isAmbientSoundTransfer = true
                    AmbientSoundTransferActivity.portal(activity, launcher, device, soundName)
                } else {
                    Logger.e(TAG, "$PROTOCOL_KEY_TAG handlerSet() soundName is empty")
                }
            } else {
                // Reached for non-Ambient sounds or an unchanged ambient sound; the save goes
                // straight to the device and the page gets "0".
                device.setSleepModeInfo(
                    device.getBLEProtocol(),
                    sleepModeInfo,
                    SleepModeInfo.Command.SaveSleepMode
                )

                callback("0", null, JSONObject(passBack))
            }
        }

        // Runs in every path past the device check, whether the request saved, started a transfer
        // or did nothing; viewModelScope cancels it if the view model is cleared.
        viewModelScope.launch {
            device.syncGetSleepModeInfo(TAG, device.getBLEProtocol())
        }
    }

    private fun handleEnterAmbientSound(
        activity: Activity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        // Fails with "-1" on blank JSON or a missing device; on success the callback is not called
        // here.
        val content = data?.toString()
        Logger.d(TAG, "$PROTOCOL_KEY_TAG EnterAmbientSound() >>> $content")
        if (content.isNullOrBlank()) {
            Logger.w(TAG, "$PROTOCOL_KEY_TAG EnterAmbientSound() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "$PROTOCOL_KEY_TAG EnterAmbientSound() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        // Pending edits in sleepModeInfoTemp take priority over the device's cached sleep mode.
        BTHorizonSleepAmbientSoundActivity.portal(activity, launcher, device, sleepModeInfoTemp ?: device.sleepModeInfo)

    }

    /**
     * Previews light settings on the device without saving them; no callback is made on success.
     */
    private fun handleSetTemporaryAmbient(
        activity: Activity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ){
        val content = data?.toString()
        Logger.d(TAG, "$PROTOCOL_KEY_TAG handleSetTemporaryAmbient() >>> $content")
        if (content.isNullOrBlank()) {
            Logger.w(TAG, "$PROTOCOL_KEY_TAG handleSetTemporaryAmbient() >>> missing json content")
            callback("-1", null, null)
            return
        }

        // Missing fields default to false and 0, so only an explicit enable=true sends anything.
        val turnedOn = data.get("enable")?.asBoolean ?: false
        val brightness = data.get("brightness")?.asInt ?: 0
        val temperature = data.get("temperature")?.asInt ?: 0
        if (turnedOn) {
            // Only brightness and temperature are set; with the PreviewLight command the other
            // fields keep their SleepModeInfo defaults.
            val sleepModeInfo = SleepModeInfo()
            sleepModeInfo.lightBrightness = brightness
            sleepModeInfo.temperatureColor = temperature
            val device = getDevice()
            // A null device skips the send without a callback.
            device?.setSleepModeInfo(
                device.getBLEProtocol(),
                sleepModeInfo,
                SleepModeInfo.Command.PreviewLight
            )
        }

    }
}
