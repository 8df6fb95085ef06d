/*
 * Connects a WebView page to one device: handleEvent routes four page events to handlers that read
 * or write sleep mode settings, open the ambient sound screen, or gather alarms, sleep mode,
 * ambient light and screen display into one JsGetHorizon3FeatureInfo reply. While the page is
 * resumed, subDeviceListener does two jobs. Device pushes become rebuilt feature snapshots sent by
 * notifyHorizon3Feature, and analytics pushes become an upload followed by a clear on the device.
 * Sleep mode edits pass through the inherited cache (saveSleepModeInfo, getCachedSleepModeInfo).
 * handleStartForResult reads that cache when a launched screen returns, so a set that needs a
 * sound transfer finishes there and answers through the inherited callback.
 */
package com.quavorio.webview.models.homebt

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.MessageToaster
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.isPartyBox
import com.quavorio.connect.queryAimicInfo3480iEx
import com.quavorio.connect.queryAnalyticsInfoEx
import com.quavorio.connect.syncGetAlarmInfo
import com.quavorio.connect.syncGetAmbientLightInfo
import com.quavorio.connect.syncGetScreenDisplayInfo
import com.quavorio.connect.syncGetSleepModeInfo
import com.quavorio.deviceIndex
import com.quavorio.log.Logger2
import com.quavorio.report.AnalyticsReporter
import com.quavorio.report.OneCloudReporter
import com.quavorio.webview.Alarm
import com.quavorio.webview.AmbientLight
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.JsGetHorizon3SleepMode
import com.quavorio.webview.Radio
import com.quavorio.webview.ScreenDisplay
import com.quavorio.webview.SoundSource
import com.quavorio.webview.models.AbsPBProtocolHybridViewModel
import com.quavorio.webview.toHorizon3SleepMode
import com.quavorio.webview.toSleepModeBean
import com.quavorio.webview.toSoundName
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundTransferActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.BTHorizonSleepAmbientSoundActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.refreshHorizonRepository
import com.quavorio.thread.AppDispatchers
import com.quavorio.util.JsonParser2
import com.quavorio.connect.listener.IPartyBoxDeviceListener as DeviceListener
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.quavorio.bar.app.R.string as StringRes

/**
 * The activity reference, uuid and launcher all go to the base class. launcher may be null and is
 * handed unchanged to the screens this class starts.
 */
class HomeBTHybridViewModel(
    weakActivity: WeakReference<DeviceControlHybridActivity>,
    uuid: String,
    launcher: ActivityResultLauncher<Intent>?
) : AbsPBProtocolHybridViewModel(weakActivity, uuid, launcher) {

    companion object {
        private const val TAG = "HomeBTHybridViewModel"
    }

    /**
     * It is public so it can be registered: onResume adds it and onPause removes it, so it is
     * attached only between those two calls.
     */
    val subDeviceListener: DeviceListener = object : DeviceListener {

        override fun onHomeDeviceAnalytics(analyticsData: MutableMap<String, Int>?) {
            super.onHomeDeviceAnalytics(analyticsData)

            Logger2.debug(TAG) { "ANALYTICS_RELATED onHomeDeviceAnalytics >>> uuid[" + uuid + "] analyticsData $analyticsData" }
            // The map may be null. reportAnalyticsData returns early for a null map and does the
            // upload asynchronously.
            reportAnalyticsData(analyticsData)
        }

        override fun onSleepModeInfo(sleepModeInfo: SleepModeInfo?) {
            Logger2.debug(TAG) { "onSleepModeInfo >>> $sleepModeInfo" }
            // The pushed info is not used, because notifyHorizon3Feature rereads every cached
            // field on the device. Running in viewModelScope on the main dispatcher ties the
            // rebuild to the view model's lifetime.
            viewModelScope.launch(AppDispatchers.main()) {
                notifyHorizon3Feature()
            }
        }

        override fun onScreenDisplayInfo() {
            Logger2.debug(TAG) { "onScreenDisplayInfo >>>" }
            // Same path as a sleep mode push: a screen display change rebuilds and resends the
            // whole snapshot.
            viewModelScope.launch(AppDispatchers.main()) {
                notifyHorizon3Feature()
            }
        }

        override fun onAmbientLightInfo() {
            Logger2.debug(TAG) { "onAmbientLightInfo >>>" }
            // Same path again for ambient light changes.
            viewModelScope.launch(AppDispatchers.main()) {
                notifyHorizon3Feature()
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        Logger2.info(TAG) { "onResume >>>" }

        // The listener is registered on every resume and removed in onPause, so it is attached
        // only while resumed.
        device?.apply {
            addListener(subDeviceListener)

            // Analytics are requested only when isSomethingOff() is false and the feature flag is
            // true. A null partyBoxDevFeat counts as unsupported because of the == true check. The
            // listener is added first, so it is in place before the request goes out.
            if (!isSomethingOff() && partyBoxDevFeat?.supportAnalytics() == true) {
                requestAnalyticsData()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger2.info(TAG) { "onPause >>>" }
        // Removing the listener stops new listener-triggered snapshots and uploads from being
        // started while paused.
        device?.removeListener(subDeviceListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.info(TAG) { "onDestroy >>>" }
        // Clears the transferring flag that handlerSetHorizon3SleepMode sets before it starts the
        // ambient sound transfer screen.
        setAmbientSoundTransferring(false)
    }

    override suspend fun handleEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (code: String?, desc: String?, passBack: Any?) -> Unit
    ) {
        // Any other eventName, null included, matches no branch, and the callback is not called
        // here for it.
        when (eventName) {
            "setSleepMode" -> {
                handlerSetHorizon3SleepMode(activity, data, callback)
            }

            "getSleepMode" -> {
                handlerGetHorizon3SleepMode(activity, data, callback)
            }

            "getHorizon3Feature" -> {
                handleGetHorizon3Feature(activity, data, callback)
            }

            "enterAmbientSound" -> {
                enterAmbientSound(activity, data, callback)
            }
        }
    }

    /**
     * Navigate to the Ambient Sound detail page for this UUID, using cached
     * sleep mode info if available.
     */
    private fun enterAmbientSound(
        activity: Activity,
        data: JsonObject?,
        callback: (code: String?, desc: String?, passBack: Any?) -> Unit
    ) {
        // The payload is serialized only to check that it is present and to log it; none of its
        // fields are read below.
        val content = data?.toString()
        Logger2.info(TAG) { "SLEEP_MODE_RELATED EnterAmbientSound() >>> $content" }

        // A null payload gives code -1. An empty object serializes to {} and passes this check.
        if (content.isNullOrBlank()) {
            Logger2.warn(TAG) { "SLEEP_MODE_RELATED EnterAmbientSound() >>> missing json content" }
            callback.invoke("-1", null, null)
            return
        }

        val device = device
        if (device == null) {
            Logger2.warn(TAG) { "SLEEP_MODE_RELATED EnterAmbientSound() >>> cant find device instance by uuid[" + uuid + "]" }
            callback.invoke("-1", null, null)
            return
        }
        // Sleep mode info cached by this view model takes precedence over the device's own copy.
        // Either may be null and is passed on unchanged.
        val sleepInfo = getCachedSleepModeInfo() ?: device.sleepModeInfo

        // On success no callback is made here; the started screen receives the launcher for its
        // result.
        BTHorizonSleepAmbientSoundActivity.start(activity, launcher, device, sleepInfo)
    }

    /**
     * Retrieve combined Horizon 3 features and report them to the WebView callback.
     */
    private suspend fun handleGetHorizon3Feature(
        activity: Activity,
        data: JsonObject?,
        callback: (code: String?, desc: String?, passBack: Any?) -> Unit
    ) {
        // Without a device the page gets -1 with the text "device is null", and no query is sent.
        val device = device
        if (device == null) {
            Logger2.info(TAG) { "handlerGetHorizon3ScreenDisplay >>> cant find device instance by uuid[" + uuid + "]" }
            callback.invoke("-1", "device is null", null)
            return
        }

        val deviceIndex = device.deviceIndex
        // All fields start unset. Each section below fills its field only when its sync call
        // returns true, and the result code at the end depends on that.
        val horizon3 = JsGetHorizon3FeatureInfo()

        //notify to UI first , then send request command. 
        notifyHorizon3Feature()
		
        // Refresh and the two query calls share one try block. An exception in any of them skips
        // the rest of this block but not the sync sections below. refreshHorizonRepository runs
        // only for isPartyBox devices.
        try {
            if (device.isPartyBox) {
				refreshHorizonRepository(device)
            }
            device.queryAimicInfo3480iEx(device.deviceIndex, "HomeBTHybridViewModel")
            device.queryAnalyticsInfoEx(device.deviceIndex, "HomeBTHybridViewModel")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Alarm
        try {
            // Each section asks the device to sync and reads the cached field only when the call
            // returns true. Exceptions are printed and swallowed, so one failing feature does not
            // stop the others.
            val synced = device.syncGetAlarmInfo(
                "HomeBTHybridViewModel", deviceIndex, AlarmInfo.RequestType.AlarmList
            )
            if (synced) {
                val alarmInfo = device.alarmInfo
                val list = alarmInfo?.alarmList
                if (list != null) {
                    val alarms = mutableListOf<Alarm>()
                    // Only alarms with isActiveAlarm exactly true are kept. An existing but empty
                    // list still sets alarms to an empty list, which counts as a supported feature
                    // in the code below.
                    list.forEach { alarm ->
                        if (alarm.isActiveAlarm == true) {
                            // Hour and minute are zero-padded with Locale.ROOT, so hour 7 and
                            // minute 5 give 07:05 in any device locale. A null hour or minute is
                            // printed by String.format as the text null.
                            val time = "${String.format(Locale.ROOT,"%02d",alarm.alarmTime?.hour)}:${String.format(Locale.ROOT,"%02d",alarm.alarmTime?.minute)}"
                            // A missing id becomes 0 and a missing light flag becomes false.
                            alarms.add(Alarm(alarm.alarmID ?: 0, time, alarm.isLightActive ?: false))
                        }
                    }
                    horizon3.alarms = alarms
                }
            } else {
                Logger2.info(TAG) { "handleGetHorizon3Feature >>> syncGetAlarmInfo false" }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Sleep mode
        try {
            // A true result with a null sleepModeInfo still leaves sleepMode unset.
            val synced = device.syncGetSleepModeInfo("HomeBTHybridViewModel", deviceIndex)
            if (synced) {
                val info = device.sleepModeInfo
                info?.let {
                    Logger2.info(TAG) { "SLEEP_MODE_RELATED handleGetHorizon3Feature >>> sleepModeInfo: $it" }
                    horizon3.sleepMode = it.toHorizon3SleepMode()
                }
            } else {
                Logger2.info(TAG) { "handleGetHorizon3Feature >>> syncGetSleepModeInfo false" }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Ambient light
        try {
            val synced = device.syncGetAmbientLightInfo(deviceIndex)
            if (synced) {
                val info = device.ambientLightInfo
                // Unlike the sleep section, a successful sync always sets ambientLight, even when
                // ambientLightInfo is null, using false, 0 and 0 as defaults.
                // notifyHorizon3Feature uses 50 for missing brightness and temperature instead.
                horizon3.ambientLight =
                    AmbientLight(
                        isEnable = info?.isActive ?: false,
                        brightness = info?.lightBrightness ?: 0,
                        temperature = info?.lightTemperatureColor ?: 0
                    )
            } else {
                Logger2.info(TAG) { "handleGetHorizon3Feature >>> syncGetAmbientLightInfo false" }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Screen display
        try {
            val synced = device.syncGetScreenDisplayInfo(deviceIndex)
            if (synced) {
                // A null info or brightness becomes brightness 0, so a successful sync always sets
                // screenDisplay.
                val info =
                    device.screenDisplayInfo
                // This reply reports the display brightness, as the push path does.
                horizon3.screenDisplay = ScreenDisplay(info?.displayBrightness?.toInt() ?: 0)
            } else {
                Logger2.info(TAG) { "handleGetHorizon3Feature >>> syncGetScreenDisplayInfo false" }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // return code "-1" if no feature is supported
        val code = if ((horizon3.screenDisplay != null) ||
            (horizon3.ambientLight != null) ||
            (horizon3.alarms != null) ||
            (horizon3.radios != null) ||
            (horizon3.sleepMode != null)
        ) "0" else "-1"
        // The code above is 0 when at least one field was set, else -1; for example, all four
        // syncs returning false gives -1. radios is never set in this method, so it does not
        // affect the code. The JsonParser2 string is wrapped in an org.json JSONObject and sent
        // with either code.
        val callbackJson =  JsonParser2.toJson(horizon3)
        callback.invoke(code, null,  JSONObject(callbackJson))
        Logger2.info(TAG) { "handleGetHorizon3Feature callback =$callbackJson" }
    }

    /**
     * Notify UI (webview) with combined device states.
     */
    private fun notifyHorizon3Feature() {
        // Reads only fields already cached on the device and sends no query. It is therefore not
        // suspend and is called from listener callbacks and activity results. Without a device
        // nothing is sent.
        val device = device
        if (device == null) {
            Logger2.error(TAG) { "handleGetHorizon3FeatureNotify() >>> cant find device instance by uuid[" + uuid + "]" }
            return
        }

        // A field is set only when its cached data is present, so a feature with nothing cached
        // stays unset in the pushed snapshot.
        val horizon3 = JsGetHorizon3FeatureInfo()

        // Presets
        device.radioInfo?.presetStationList?.let { presetList ->
            Logger2.info(TAG) { "handleGetHorizon3FeatureNotify() >>> uuid[" + uuid + "] presetStations:" + presetList }
            // Each preset becomes a Radio holding its station index (0 when missing) and whether
            // its state is Playing.
            val radios = presetList.map { station ->
                val isActive = station.state == RadioInfo.State.Playing
                Radio(station.stationIndex?.toInt() ?: 0, isActive)
            }
            horizon3.radios = radios
        }
        // Alarms
        device.alarmInfo?.alarmList?.let { alarmList ->
            Logger2.info(TAG) { "handleGetHorizon3FeatureNotify() >>> uuid[" + uuid + "] alarmList:" + alarmList }
            // Same alarm filtering and 07:05-style formatting as in handleGetHorizon3Feature, so
            // pushes and replies describe alarms alike.
            val alarms = mutableListOf<Alarm>()
            alarmList.forEach { alarm ->
                if (alarm.isActiveAlarm == true) {
                    val time = "${String.format(Locale.ROOT,"%02d",alarm.alarmTime?.hour)}:${String.format(Locale.ROOT,"%02d",alarm.alarmTime?.minute)}"
                    alarms.add(Alarm(alarm.alarmID ?: 0, time, alarm.isLightActive ?: false))
                }
            }
            horizon3.alarms = alarms
        }
        // Sleep
        device.sleepModeInfo?.let {
            Logger2.info(TAG) { "SLEEP_MODE_RELATED handleGetHorizon3FeatureNotify >>> sleepModeInfo: $it" }
            horizon3.sleepMode = it.toHorizon3SleepMode()
        }
        // Screen Display
        device.screenDisplayInfo?.displayBrightness?.let {
            // Set only when a brightness value exists, unlike the sync reply, which falls back to
            // 0.
            horizon3.screenDisplay = ScreenDisplay(it.toInt())
        }
        // Ambient light
        device.ambientLightInfo?.let {
            // A missing brightness or temperature becomes 50 here, not the 0 used in
            // handleGetHorizon3Feature.
            horizon3.ambientLight =
                AmbientLight(
                    isEnable = it.isActive ?: false,
                    brightness = it.lightBrightness?.toInt() ?: 50,
                    temperature = it.lightTemperatureColor?.toInt() ?: 50,
                )
        }

        Logger2.info(TAG) { "handleGetHorizon3FeatureNotify() >>> uuid[" + uuid + "] notifyHorizon3Feature:" + horizon3 }
        // sendFeatureInfo comes from the base class. handleGetHorizon3Feature also reaches it,
        // through this method, before sending its own reply.
        sendFeatureInfo(horizon3)
    }

    private suspend fun handlerGetHorizon3SleepMode(
        activity: Activity,
        data: JsonObject?,
        callback: (code: String?, desc: String?, passBack: Any?) -> Unit
    ) {

        // Without a device the page gets -1.
        val device = device
        if (device == null) {
            Logger2.error(TAG) { "SLEEP_MODE_RELATED handlerGet() >>> cant find device instance by uuid[" + uuid + "]" }
            callback.invoke("-1", null, null)
            return
        }

        // A query is sent only when the device has no sleep mode cached; otherwise the cached
        // value is answered without contacting the device.
        val sleepModeInfoCache = device.sleepModeInfo
        if (sleepModeInfoCache == null) {
            try {
                val index = device.deviceIndex
                // The sync result is only logged, and exceptions are printed and swallowed. The
                // value is read again below in every case.
                val synced = device.syncGetSleepModeInfo("HomeBTHybridViewModel", index)
                if (synced) {
                    Logger2.info(TAG) { "SLEEP_MODE_RELATED handlerGet() >>> syncGetSleepModeInfo true" }
                } else {
                    Logger2.info(TAG) { "SLEEP_MODE_RELATED handlerGet() >>> syncGetSleepModeInfo false" }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val sleepModeInfo2 = device.sleepModeInfo

        if (sleepModeInfo2 != null) {
            // The answer is also saved into this view model's cache, which enterAmbientSound and
            // the set flow read later.
            saveSleepModeInfo(sleepModeInfo2)
            Logger2.info(TAG) { "SLEEP_MODE_RELATED handlerGet() >>> sleepModeInfo=$sleepModeInfo2" }
            // The bean is built with the device, serialized and sent with code 0. A value that is
            // still missing gives -1.
            val sleepModeBean = sleepModeInfo2.toSleepModeBean(device)
            val passBackData = JsonParser2.toJson(sleepModeBean)
            Logger2.info(TAG) { "SLEEP_MODE_RELATED handlerGet() passBack=$passBackData" }
            callback.invoke("0", null, JSONObject(passBackData))
        } else {
            Logger2.info(TAG) { "SLEEP_MODE_RELATED handlerGet() false" }
            callback.invoke("-1", null, null)
        }
    }

    private suspend fun handlerSetHorizon3SleepMode(
        activity: Activity,
        data: JsonObject?,
        callback: (code: String?, desc: String?, passBack: Any?) -> Unit
    ) {

        val content = data?.toString()

        Logger2.info(TAG) { "SLEEP_MODE_RELATED handlerSet() >>> $content" }

        // A null or blank payload gives -1 before the device is looked up.
        if (content.isNullOrBlank()) {
            Logger2.warn(TAG) { "SLEEP_MODE_RELATED handlerSet() >>> missing json content" }
            callback.invoke("-1", null, null)
            return
        } else {

            val device = device
            if (device == null) {
                Logger2.warn(TAG) { "SLEEP_MODE_RELATED handlerSet() >>> missing device by uuid[" + uuid + "]" }
                callback.invoke("-1", null, null)
                return
            }

            // The active flag comes from the device's current info, defaulting to false, so the
            // payload cannot change it. For the timer, soundTimer 30 gives 1800 and a missing
            // value gives 0.
            val isActive = (device.sleepModeInfo?.isActive ?: false)
            // soundTimer arrives in minutes, the device expects seconds
            val timer = (data?.get("soundTimer")?.asInt ?: 0) * 60

            // A missing soundSource gives id 0 and the Ambient type code. fromCode maps the type
            // code back to a SoundType.
            val soundSource = data?.getAsJsonObject("soundSource")
            val soundId = (soundSource?.get("id")?.asInt ?: 0)
            val soundType =
                (soundSource?.get("type")?.asInt ?: SleepModeInfo.SoundType.Ambient.code)

            val ambientLightObj = data?.getAsJsonObject("ambientLight")
            // Brightness and temperature stay null when absent, while a missing enable flag means
            // off.
            val brightness: Int? = ambientLightObj?.get("brightness")?.asInt
            val temperature: Int? = ambientLightObj?.get("temperature")?.asInt
            val isEnable: Boolean = ambientLightObj?.get("enable")?.asBoolean ?: false

            // A fresh SleepModeInfo is built from the payload instead of editing the device's
            // copy, so device state is untouched until saveSleepMode runs.
            val sleepModeInfo = SleepModeInfo().apply {
                this.isActive = isActive
                this.isLightActive = isEnable
                this.lightBrightness = brightness
                this.temperatureColor = temperature
                this.timer = timer
                this.ambientSound =
                    SleepModeInfo.AmbientSound(SleepModeInfo.SoundType.fromCode(soundType), soundId)
            }

            Logger2.debug(TAG) { "SLEEP_MODE_RELATED handlerSet() sleepModeInfo=$sleepModeInfo" }

            // The reply JSON is built before branching and is used only by the direct-save path.
            val passBackData = JsonParser2.toJson(sleepModeInfo.toSleepModeBean(device))

            Logger2.debug(TAG) { "SLEEP_MODE_RELATED handlerSet() passBack=$passBackData" }

            // The new info goes into the cache first and is read back; the branch below works on
            // the cached copy.
            saveSleepModeInfo(sleepModeInfo)
            val cachedInfo = getCachedSleepModeInfo()
            if (cachedInfo != null) {
                // A transfer is needed only when the chosen sound has the Ambient type and
                // differs, by equality, from the device's current ambientSound. For example,
                // picking the sound already on the device saves directly.
                if ((cachedInfo.ambientSound?.type == SleepModeInfo.SoundType.Ambient) && (cachedInfo.ambientSound != device.sleepModeInfo?.ambientSound)) {
                    // a different ambient sound has to be transferred to the device first
                    Logger2.debug(TAG) { "SLEEP_MODE_RELATED handlerSet() need navigate to transferring" }
                    // soundName is the name of the Ambient value that toAmbient maps the sound to.
                    // A null result answers -1.
                    val soundName =
                        cachedInfo.ambientSound?.let { SleepModeInfo.AmbientSound.toAmbient(it) }?.name
                    if (soundName != null) {
                        // The flag is set before the transfer screen starts and is cleared in
                        // onDestroy. No callback is made on this path; the 1928 branch of
                        // handleStartForResult later answers from the cached info.
                        setAmbientSoundTransferring(true)
                        AmbientSoundTransferActivity.start(activity, launcher, device, soundName)
                    } else {
                        Logger2.error(TAG) { "SLEEP_MODE_RELATED handlerSet() soundName is empty" }
                        callback.invoke("-1", null, null)
                    }
                } else {
                    // Otherwise the new settings are written to the device at once, and the page
                    // gets 0 with the prepared JSON.
                    device.saveSleepMode(
                        device.deviceIndex, sleepModeInfo, SleepModeInfo.Command.SaveSleepMode
                    )
                    callback.invoke("0", null, JSONObject(passBackData))
                }
            }

            // Runs on every path that reaches here: after 500 ms it syncs device.sleepModeInfo
            // from the device, and its boolean result is ignored.
            viewModelScope.launch {
                delay(500)
                val deviceIndex = device.deviceIndex
                device.syncGetSleepModeInfo("HomeBTHybridViewModel", deviceIndex)
            }
            return
        }

    }

    override fun handleStartForResult(result: ActivityResult) {
        // Dispatches on the result code only; any other code is ignored.
        when (result.resultCode) {
            1928 -> {
                Logger2.debug(TAG) { "SLEEP_MODE_RELATED handleStartForResult() file transfer >>> sleepModeInfo=" + getCachedSleepModeInfo() }

                // A result without an intent ends here with no callback. A missing extra counts as
                // a failed transfer.
                val intent = result.data ?: return
                val isTransferSuccess = intent.getBooleanExtra(
                    "ambient_sound_transfer_result", false
                )

                Logger2.info(TAG) { "SLEEP_MODE_RELATED handleStartForResult() file transfer >>> isTransferSuccess=$isTransferSuccess" }

                if (isTransferSuccess) {
                    // On success, the cached info written by handlerSetHorizon3SleepMode is saved
                    // to the device, merged into the device's sleepModeInfo and answered with 0.
                    // With no cached info or no device, nothing is answered.
                    getCachedSleepModeInfo()?.let {
                        val passBackData = JsonParser2.toJson(
                            it.toSleepModeBean(device)
                        )
                        device?.apply {
                            saveSleepMode(deviceIndex, it, SleepModeInfo.Command.SaveSleepMode)
                            // ambientSound is assigned before update(it), and both run only when
                            // the device already holds sleep mode info.
                            sleepModeInfo?.ambientSound = it.ambientSound
                            sleepModeInfo?.update(it)

                            this@HomeBTHybridViewModel.callback?.invoke("0", null, JSONObject(passBackData))
                        }
                    }
                } else {
                    // A failed transfer shows a toast and answers -1 through the inherited
                    // callback when one is set.
                    MessageToaster.show(
                        text = StringRes.transfer_failed
                    )
                    callback?.invoke("-1", null, null)
                }
            }

            // These two codes only rebuild and push the feature snapshot.
            1110, 1111 ->
                notifyHorizon3Feature()
				
            1020 -> {
                // The returning screen passes its settings as a JSON string extra. Without the
                // extra, nothing happens and no callback runs.
                val jsonToParser = result.data?.getStringExtra(
                    "SLEEP_MODE_INFO"
                ) ?: return
                val sleepModeInfo =
                    JsonParser2.fromJson(jsonToParser, SleepModeInfo::class.java)

                Logger2.info(TAG) {
                    "SLEEP_MODE_RELATED handleStartForResult() >>> device[" + uuid + "] parsedData: " + sleepModeInfo
                }

                // The parsed value is cached before the null check, so a null parse result is also
                // passed to saveSleepModeInfo.
                saveSleepModeInfo(sleepModeInfo)

                if (sleepModeInfo != null) {
                    Logger2.info(TAG) { "SLEEP_MODE_RELATED handleStartForResult() >>> sleepModeInfo=$sleepModeInfo" }
                    // Only soundSource is filled. A missing sound gives index 0 and the Ambient
                    // type code, and the name comes from toSoundName or is null.
                    val sleepMode = JsGetHorizon3SleepMode().apply {
                        soundSource = SoundSource(
                            id = sleepModeInfo.ambientSound?.index ?: 0,
                            type = sleepModeInfo.ambientSound?.type?.code
                                ?: SleepModeInfo.SoundType.Ambient.code,
                            name = sleepModeInfo.ambientSound?.let {
                                it.toSoundName()
                            },
                        )
                    }
                    // startSleepModeTransfer comes from the base class; no callback is made in
                    // this branch.
                    startSleepModeTransfer(sleepMode)
                } else {
                    Logger2.info(TAG) { "SLEEP_MODE_RELATED handleStartForResult() false" }
                    // A JSON string that parses to null answers -1.
                    callback?.invoke("-1", null, null)
                }
            }
        }
    }

    private fun reportAnalyticsData(analyticsData: Map<String, Int>?) {
        // Nothing is uploaded without a device, or when OneCloudReporter.shouldReport returns
        // false for this device and the key -84.
        val device = device ?: return

        if (!OneCloudReporter.shouldReport(device, "-84")) return

        viewModelScope.launch(AppDispatchers.main()) {
            // A null map ends the coroutine before any report is built.
            val map = analyticsData ?: return@launch
            val reportJson = AnalyticsReporter.buildReport(device, map)
            // A failing toString ends the report with only an error log.
            val reportJStr = try {
                reportJson.toString()
            } catch (e: Exception) {
                Logger2.error(TAG) { "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[" + uuid + "] exception while converting report json obj to string" }
                return@launch
            }

            Logger2.info(TAG) { "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[" + uuid + "] report reportJStr:" + reportJStr }

            // The upload runs on the io dispatcher, and its boolean result is handled back on
            // main.
            val result = withContext(AppDispatchers.io()) {
                OneCloudReporter.reportSuspend(reportJStr)
            }

            Logger2.info(TAG) { "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[" + uuid + "] report result[" + result + "]" }

            if (result) {
                // Only after a successful upload is the device marked as reported under the same
                // key and its analytics cleared. A failed upload leaves both unchanged.
                OneCloudReporter.markReported(device, "-84")

                cleanAnalyticsData()

                activityRef.get() ?: run {
                    Logger2.error(TAG) { "ANALYTICS_RELATED reportAnalyticsData() >>> uuid[" + uuid + "] missing context" }
                    return@launch
                }
            }
        }
    }

    private fun requestAnalyticsData() {
        val device = device
        if (device == null) {
            Logger2.error(TAG) { "requestAnalyticsData() >>> cant find device instance by uuid[" + uuid + "]" }
            return
        }

        Logger2.info(TAG) { "ANALYTICS_RELATED requestAnalyticsData() >>> uuid[" + uuid + "]" }

        // Sends the request for this device's index; no answer is awaited here.
        device.requestAnalytics(device.deviceIndex)
    }

    private fun cleanAnalyticsData() {
        val device = device
        if (device == null) {
            Logger2.error(TAG) { "ANALYTICS_RELATED cleanAnalyticsData() >>> cant find device instance by uuid[" + uuid + "]" }
            return
        }

        Logger2.error(TAG) { "ANALYTICS_RELATED cleanAnalyticsData() >>> uuid[" + uuid + "]" }

        // Reached only after a successful upload; it sends clearAnalytics with the device index
        // and the fixed byte 0xAD.
        device.clearAnalytics(
            device.deviceIndex,
            0xAD.toByte()
        )
    }

}
