/*
 * Connects a hybrid WebView device-control page to a Bluetooth device, passing sleep mode, alarm,
 * radio, ambient light, screen display and analytics data both ways. JavaScript events come in
 * through onSubCustomEvent and go to the private handlers, which read or write the device and
 * answer through the given callback with status "0" or "-1" plus an optional JSON body. Device
 * pushes come in through subDeviceListener, which is registered in onResume and removed in
 * onPause. Some sleep mode changes need a second screen, started through launcher; its outcome
 * comes back in subHandleStartForResult, keyed by result code. sleepModeInfoTemp holds the pending
 * sleep mode between the request and that result.
 */
package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.BLEProtocol
import com.quavorio.CustomToast
import com.quavorio.bar.app.R
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.isSupportTimeSyncInOobe
import com.quavorio.connect.syncGetAlarmInfo
import com.quavorio.connect.syncGetAmbientLightInfo
import com.quavorio.connect.syncGetLastStationWithTimeout
import com.quavorio.connect.syncGetPresetRadioListWithTimeout
import com.quavorio.connect.syncGetScreenDisplayInfo
import com.quavorio.connect.syncGetSleepModeInfo
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.log.Logger
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.Alarm
import com.quavorio.webview.AmbientLight
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.JsGetHorizon3SleepMode
import com.quavorio.webview.Radio
import com.quavorio.webview.ScreenDisplay
import com.quavorio.webview.SoundSource
import com.quavorio.webview.collectJsSleepModeInfo
import com.quavorio.webview.getSourceName
import com.quavorio.webview.toSleepMode
import com.galsaza.utils.GsonUtil
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundFileErrorTipDialog
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.AmbientSoundTransferActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.BTHorizonSleepAmbientSoundActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.setTimeStamp
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.launch
import org.json.JSONObject

class HomeBTHybridViewModel(
    weakActivity: WeakReference<DeviceControlHybridActivity>,
    uuid: String,
    launcher: ActivityResultLauncher<Intent>?
) : AbsPBProtocolHybridViewModel(weakActivity, uuid, launcher) {
    /**
     * The three info callbacks only log, then move onto viewModelScope with DISPATCHER_FAST_MAIN
     * before calling the matching base handler, so the work stops when the view model is cleared.
     * The analytics callback calls reportAnalyticsData directly, and that method does its own
     * launch.
     */
    override val subDeviceListener: IPartyBoxDeviceListener = object : IPartyBoxDeviceListener {

        override fun onScreenDisplayInfo() {
            Logger.i(TAG, "onScreenDisplayInfo >>>")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                subDeviceListenerOnScreenDisplayInfo()
            }
        }

        override fun onAmbientLightInfo() {
            Logger.i(TAG, "onAmbientLightInfo >>>")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                subDeviceListenerOnAmbientLightInfo()
            }
        }

        // The pushed sleepModeInfo argument is only logged; subDeviceListenerOnSleepModeInfo is
        // called without it.
        override fun onSleepModeInfo(sleepModeInfo: SleepModeInfo?) {
            Logger.i(TAG, "onSleepModeInfo >>> $sleepModeInfo")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                subDeviceListenerOnSleepModeInfo()
            }
        }
        override fun onHomeDeviceAnalytics(analyticsData: MutableMap<String, Int>?) {
            super.onHomeDeviceAnalytics(analyticsData)
            Logger.i(
                TAG,
                "ANALYTICS_RELATED onHomeDeviceAnalytics >>> uuid[$uuid] analyticsData $analyticsData"
            )
            reportAnalyticsData(analyticsData)
        }
    }

    /**
     * Registration happens on every resume and is undone in onPause, so device pushes reach this
     * view model only while the page is in the foreground. Analytics are requested only when the
     * device is out of standby and its analytics flag is exactly true; a null deviceFeature or a
     * null flag skips the request. Nothing happens if device is null.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Logger.d(TAG, "onResume >>>")
        device?.let { device ->
            device.registerDeviceListener(subDeviceListener)
            if (!device.isStandByMode() && device.deviceFeature?.getSupportDeviceAnalyticsInfo() == true) {
                requestAnalyticsData()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        Logger.d(TAG, "onPause >>>")
        device?.unregisterDeviceListener(subDeviceListener)
    }

    /**
     * Clears the ambient sound transfer flag when the page is destroyed. The dialog reference is
     * nullable, so the dismiss call does nothing if no dialog was set.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger.d(TAG, "onDestroy >>>")
        isAmbientSoundTransfer = false
        ambientSoundFileErrorTipDialog?.dismiss()
    }

    /**
     * Only these four event names get handled. Any other name falls into the empty branch, and its
     * callback is never invoked, so the page gets no reply.
     */
    override suspend fun onSubCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ) {
        when (eventName) {
            "enterAmbientSound" -> {
                handleEnterAmbientSound(activity, data, callback)
            }
            "getSleepMode" -> {
                handlerGetHorizon3SleepMode(activity, data, callback)
            }
            "getHorizon3Feature" -> {
                handleGetHorizon3Feature(activity, data, callback)
            }
            "setSleepMode" -> {
                handlerSetHorizon3SleepMode(activity, data, callback)
            }
            else -> {

            }
        }
    }

    private var ambientSoundFileErrorTipDialog: AmbientSoundFileErrorTipDialog? = null

    /**
     * Receives the results of screens started through launcher. Codes 1110 and 1111 take the same
     * path and re-push the cached feature snapshot to the page.
     */
    override fun subHandleStartForResult(result: ActivityResult) {
        when (result.resultCode) {
            1110, 1111 -> {
                handleGetHorizon3FeatureNotify()
            }
            // result carries the sleep mode info picked on the ambient sound page
            1020 -> {
                // If the intent data or the SLEEP_MODE_INFO extra is missing, nothing happens:
                // there is no push and no mCallBack reply.
                result.data?.let { data ->
                    val sleepModeInfoJson = data.getStringExtra("SLEEP_MODE_INFO")
                    sleepModeInfoJson?.let {
                        val parsedData = GsonUtil.parseJsonToBean(
                            sleepModeInfoJson,
                            SleepModeInfo::class.java
                        )
                        Logger.d(
                            TAG,
                            "SLEEP_MODE_RELATED handleStartForResult() >>> device[$uuid] parsedData: $parsedData"
                        )
                        // The parse result is stored even when it is null, so a failed parse also
                        // clears any pending sleep mode held earlier.
                        sleepModeInfoTemp = parsedData
                        if (parsedData != null) {
                            Logger.d(
                                TAG,
                                "SLEEP_MODE_RELATED handleStartForResult() >>> sleepModeInfo=$parsedData"
                            )
                            // Only soundSource is filled in. With no ambientSound, the index falls
                            // back to 0, the type to the Ambient code and the name to null.
                            val sleepMode = JsGetHorizon3SleepMode().apply {
                                soundSource = SoundSource(
                                    parsedData.ambientSound?.index ?: 0,
                                    (parsedData.ambientSound?.type ?: SleepModeInfo.SoundType.Ambient).code,
                                    parsedData.ambientSound?.let {
                                        it.getSourceName()
                                    }
                                )
                            }
                            notifySleepMode(sleepMode)
                        } else {
                            Logger.d(
                                TAG,
                                "SLEEP_MODE_RELATED handleStartForResult() false"
                            )
                            // A parse failure is answered with "-1" through mCallBack, not through
                            // any handler's callback.
                            mCallBack?.invoke(
                                "-1",
                                null,
                                null
                            )
                        }
                    }
                }
            }
            // result carries the outcome of the ambient sound file transfer
            1928 -> {
                // The transfer flag is read with false as the default, so a missing extra counts
                // as a failure and only shows the toast. On success nothing is sent unless both
                // sleepModeInfoTemp and device are non-null; in that case there is also no reply.
                Logger.i(
                    TAG,
                    "SLEEP_MODE_RELATED handleStartForResult() file transfer >>> sleepModeInfo=$sleepModeInfoTemp"
                )
                result.data?.let { data ->
                    val isTransferSuccess =
                        data.getBooleanExtra(
                            "ambient_sound_transfer_result",
                            false
                        )
                    Logger.d(
                        TAG,
                        "SLEEP_MODE_RELATED handleStartForResult() file transfer >>> isTransferSuccess=$isTransferSuccess"
                    )
                    if (isTransferSuccess) {
                        sleepModeInfoTemp?.let {
                            // The reply JSON is built from the pending info before the save
                            // command goes out, so it shows the values that were requested.
                            val retJson = GsonUtil.parseBeanToJson(
                                it.collectJsSleepModeInfo(device)
                            )
                            device?.let { realDevice ->
                                realDevice.setSleepModeInfo(
                                    realDevice.BLEProtocol,
                                    it,
                                    SleepModeInfo.Command.SaveSleepMode
                                )
                                // The ambient sound is copied onto the device's cached sleep mode
                                // before update(it) runs. If the cache is null, both steps are
                                // skipped, but the save command and the "0" reply still happen.
                                realDevice.sleepModeInfo?.ambientSound = it.ambientSound
                                realDevice.sleepModeInfo?.update(it)
                                mCallBack?.invoke("0", null, JSONObject(retJson))
                            }
                        }
                    } else {
                        CustomToast.showInfo(textRes = R.string.something_went_wrong_please_try_again_later)
                    }
                }
            }
        }
    }

    /**
     * Sends one analytics request over the device's BLE protocol and returns no result. The data
     * arrives later through onHomeDeviceAnalytics.
     */
    private fun requestAnalyticsData() {
        val realDevice = device ?: let {
            Logger.e(
                TAG,
                "requestAnalyticsData() >>> cant find device instance by uuid[$uuid]"
            )
            return@requestAnalyticsData
        }
        Logger.d(TAG, "ANALYTICS_RELATED requestAnalyticsData() >>> uuid[$uuid]")
        realDevice.reqOneAnalyticsData(realDevice.BLEProtocol)
    }

    /**
     * Answers getHorizon3Feature. It first pushes the cached snapshot through
     * handleGetHorizon3FeatureNotify, so that push carries whatever the device held before this
     * refresh. It then reads time, radio, alarm, sleep mode, ambient light and screen display from
     * the device, one after another. Each part has its own try block, so an exception in one part
     * leaves only that field unset and the others still run.
     */
    private suspend fun handleGetHorizon3Feature(
        activity: Activity,
        data: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ) {
        if (device == null) {
            Logger.d(
                TAG,
                "handlerGetHorizon3ScreenDisplay >>> cant find device instance by uuid[$uuid]"
            )
            callback.invoke(
                "-1",
                "device is null",
                null
            )
            return
        }
        device?.let { realDevice ->
            val webviewFeatureInfo = JsGetHorizon3FeatureInfo()
            val bleProtocol = realDevice.BLEProtocol
            handleGetHorizon3FeatureNotify()
            // The time stamp and both radio reads share one try block, so a throw from
            // setTimeStamp skips both radio refreshes. The radio results are not copied into
            // webviewFeatureInfo here; they only refresh the device's cached state.
            try {
                if (realDevice.isSupportTimeSyncInOobe()) {
                    realDevice.setTimeStamp()
                }
                realDevice.syncGetLastStationWithTimeout(
                    logTag = TAG,
                    protocol = realDevice.BLEProtocol,
                )
                realDevice.syncGetPresetRadioListWithTimeout(
                    logTag = TAG,
                    protocol = realDevice.BLEProtocol,
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val result = realDevice.syncGetAlarmInfo(
                    logTag = TAG,
                    protocol = bleProtocol,
                    requestType = AlarmInfo.RequestType.AlarmList,
                )
                // Only alarms whose isActiveAlarm is exactly true are sent. Hour and minute are
                // zero-padded with Locale.ROOT to keep ASCII digits; for example hour 7 and minute
                // 5 give "07:05". A missing alarmID becomes 0 and a missing isSunRise becomes
                // false.
                if (result) {
                    val alarmList = realDevice.alarmInfo?.alarmList
                    alarmList?.let {
                        val alarms = mutableListOf<Alarm>()
                        it.map { info ->
                            if (true == info.isActiveAlarm) {
                                val hour =
                                    String.format(
                                        Locale.ROOT,
                                        "%02d",
                                        info.alarmTime?.hour,
                                    )

                                val minute =
                                    String.format(Locale.ROOT, "%02d", info.alarmTime?.minute)
                                alarms.add(
                                    Alarm(
                                        id = info.alarmID ?: 0,
                                        time = "${hour}:${minute}",
                                        sunrise = info.isSunRise ?: false
                                    )
                                )
                            }
                        }
                        // alarms is set whenever the list is non-null. A list with no active
                        // alarms gives an empty list, and that still counts as present in the
                        // status check below.
                        webviewFeatureInfo.alarms = alarms
                    }
                } else {
                    Logger.d(TAG, "handleGetHorizon3Feature >>> syncGetAlarmInfo false")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val result = realDevice.syncGetSleepModeInfo(
                    logTag = TAG,
                    protocol = bleProtocol,
                )
                // After a successful read, the sleep mode comes from the device's cache; a null
                // cache leaves sleepMode unset.
                if (result) {
                    val sleepModeInfo = realDevice.sleepModeInfo

                    sleepModeInfo?.let { sleepModeInfo ->
                        Logger.d(
                            TAG,
                            "SLEEP_MODE_RELATED handleGetHorizon3Feature >>> sleepModeInfo: $sleepModeInfo"
                        )
                        webviewFeatureInfo.sleepMode = sleepModeInfo.toSleepMode()
                    }
                } else {
                    Logger.d(TAG, "handleGetHorizon3Feature >>> syncGetSleepModeInfo false")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val result = realDevice.syncGetAmbientLightInfo(
                    protocol = bleProtocol
                )
                // After a successful read, missing ambient light fields fall back to false, 0 and
                // 0. The push path uses 50 for brightness and temperature instead.
                if (result) {
                    val info = realDevice.ambientLightInfo
                    webviewFeatureInfo.ambientLight = AmbientLight(
                        enable = info?.isActive ?: false,
                        brightness = info?.lightBrightness ?: 0,
                        temperature = info?.lightTemperatureColor ?: 0
                    )
                } else {
                    Logger.d(TAG, "handleGetHorizon3Feature >>> syncGetAmbientLightInfo false")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                val result = realDevice.syncGetScreenDisplayInfo(
                    protocol = bleProtocol
                )
                if (result) {
                    val screenDisplayInfo = realDevice.screenDisplayInfo

                    // This path reads displayBrightness, as the push path does, and uses 0 when it is missing.
                    webviewFeatureInfo.screenDisplay =
                        ScreenDisplay(brightness = screenDisplayInfo?.displayBrightness ?: 0)
                } else {
                    Logger.d(TAG, "handleGetHorizon3Feature >>> syncGetScreenDisplayInfo false")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The status is "-1" only when all five parts are null. Any one part, even an empty
            // alarm list, gives "0". The JSON body is sent in both cases.
            val status = if (webviewFeatureInfo.screenDisplay == null &&
                webviewFeatureInfo.ambientLight == null &&
                webviewFeatureInfo.alarms == null &&
                webviewFeatureInfo.radios == null &&
                webviewFeatureInfo.sleepMode == null
            ) "-1" else "0"
            val retJson = GsonUtil.parseBeanToJson(webviewFeatureInfo)
            callback.invoke(
                status,
                null,
                JSONObject(retJson)
            )
            Logger.d(TAG, "handleGetHorizon3Feature callback =$retJson")
        }
    }

    /**
     * Builds a full feature snapshot from the device's cached state, without any BLE request, and
     * pushes it to the page. It runs at the start of handleGetHorizon3Feature and for result codes
     * 1110 and 1111. Each part whose cache is null is left unset.
     */
    internal fun handleGetHorizon3FeatureNotify() {
        val realDevice = device ?: let {
            Logger.e(
                TAG,
                "handleGetHorizon3FeatureNotify() >>> cant find device instance by uuid[$uuid]"
            )
            return@handleGetHorizon3FeatureNotify
        }
        val jsGetHorizon3FeatureInfo = JsGetHorizon3FeatureInfo()
        realDevice.radioInfo?.presetStationList?.let { radios ->
            Logger.d(
                TAG,
                "handleGetHorizon3FeatureNotify() >>> uuid[$uuid] presetStations:$radios"
            )
            // Every preset station is added, whatever its state. selected is true only when its
            // state is Playing, and a missing stationIndex becomes 0.
            jsGetHorizon3FeatureInfo.radios = mutableListOf<Radio>().apply {
                radios.map { info ->
                    add(
                        Radio(
                            id = info.stationIndex ?: 0,
                            selected = info.state == RadioInfo.State.Playing
                        )
                    )
                }
            }
        }
        realDevice.alarmInfo?.let { alarmInfo ->
            alarmInfo.alarmList?.let { alarms ->
                Logger.d(
                    TAG,
                    "handleGetHorizon3FeatureNotify() >>> uuid[$uuid] alarmList:$alarms"
                )
                // Uses the same active-only filter and "HH:mm" zero-padding as the alarm read in
                // handleGetHorizon3Feature.
                jsGetHorizon3FeatureInfo.alarms = mutableListOf<Alarm>().apply {
                    alarms.map { info ->
                        if (true == info.isActiveAlarm) {
                            val hour = String.format(Locale.ROOT, "%02d", info.alarmTime?.hour)
                            val minute = String.format(Locale.ROOT, "%02d", info.alarmTime?.minute)
                            add(
                                Alarm(
                                    id = info.alarmID ?: 0,
                                    time = "${hour}:${minute}",
                                    sunrise = info.isSunRise ?: false
                                )
                            )
                        }
                    }
                }
            }
        }

        realDevice.sleepModeInfo?.let { sleepModeInfo ->
            Logger.d(
                TAG,
                "SLEEP_MODE_RELATED handleGetHorizon3FeatureNotify >>> sleepModeInfo: $sleepModeInfo"
            )
            jsGetHorizon3FeatureInfo.sleepMode = sleepModeInfo.toSleepMode()
        }

        // A null displayBrightness leaves screenDisplay unset here, rather than sending 0.
        realDevice.screenDisplayInfo?.let { info ->
            info.displayBrightness?.let {
                jsGetHorizon3FeatureInfo.screenDisplay =
                    ScreenDisplay(brightness = it)
            }
        }

        // Missing brightness and temperature fall back to 50 here, and a missing isActive falls
        // back to false.
        realDevice.ambientLightInfo?.let { realInfo ->
            jsGetHorizon3FeatureInfo.ambientLight = AmbientLight(
                enable = realInfo.isActive ?: false,
                brightness = realInfo.lightBrightness ?: 50,
                temperature = realInfo.lightTemperatureColor ?: 50
            )
        }
        Logger.d(
            TAG,
            "handleGetHorizon3FeatureNotify() >>> uuid[$uuid] notifyHorizon3Feature:$jsGetHorizon3FeatureInfo"
        )
        notifyHorizon3Feature(jsGetHorizon3FeatureInfo)
    }

    /**
     * Answers getSleepMode. The device is asked only when its cached sleep mode is null; otherwise
     * the cache is used as it is. A failed or throwing read falls through to the same null check,
     * which answers "-1".
     */
    private suspend fun handlerGetHorizon3SleepMode(
        activity: Activity,
        paramsJson: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ) {
        val realDevice = device ?: let {
            Logger.e(
                TAG,
                "SLEEP_MODE_RELATED handlerGet() >>> cant find device instance by uuid[$uuid]"
            )
            callback.invoke(
                "-1",
                null,
                null
            )
            return
        }

        if (realDevice.sleepModeInfo == null) {
            try {
                val t = realDevice.BLEProtocol
                val result = realDevice.syncGetSleepModeInfo(
                    logTag = TAG,
                    protocol = t
                )
                if (result) {
                    Logger.d(
                        TAG,
                        "SLEEP_MODE_RELATED handlerGet() >>> syncGetSleepModeInfo true"
                    )
                } else {
                    Logger.d(
                        TAG,
                        "SLEEP_MODE_RELATED handlerGet() >>> syncGetSleepModeInfo false"
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val sleepModeInfo = realDevice.sleepModeInfo

        sleepModeInfo?.let {
            // The value read is kept as the pending sleep mode, so a later enterAmbientSound opens
            // the ambient sound page with it.
            sleepModeInfoTemp = it
            Logger.d(
                TAG,
                "SLEEP_MODE_RELATED handlerGet() >>> sleepModeInfo=$sleepModeInfo"
            )
            val passBack = GsonUtil.parseBeanToJson(
                it.collectJsSleepModeInfo(realDevice)
            )
            callback.invoke(
                "0",
                null,
                JSONObject(passBack)
            )
            Logger.d(
                TAG,
                "SLEEP_MODE_RELATED handlerGet() passBack=$passBack"
            )
            return
        }
        Logger.d(
            TAG,
            "SLEEP_MODE_RELATED handlerGet() false"
        )
        callback.invoke(
            "-1",
            null,
            null
        )
    }

    /**
     * Answers setSleepMode by building a new SleepModeInfo from the request. Depending on the
     * chosen sound, it either saves the new sleep mode directly or first opens the ambient sound
     * transfer screen.
     */
    private suspend fun handlerSetHorizon3SleepMode(
        activity: Activity,
        paramsJson: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ) {
        val requestParams: String? = paramsJson?.let {
            it.toString()
        }
        Logger.d(
            TAG,
            "SLEEP_MODE_RELATED handlerSet() >>> $requestParams"
        )

        // paramsJson.toString() gives requestParams, so both checks reject a missing body; the
        // blank check also rejects an empty string.
        if (paramsJson == null || requestParams.isNullOrBlank()) {
            Logger.w(
                TAG,
                "SLEEP_MODE_RELATED handlerSet() >>> missing json content"
            )
            callback.invoke(
                "-1",
                null,
                null
            )
            return
        }

        val realDevice = device ?: let {
            Logger.w(
                TAG,
                "SLEEP_MODE_RELATED handlerSet() >>> missing device by uuid[$uuid]"
            )
            callback.invoke("-1", null, null)
            return@handlerSetHorizon3SleepMode
        }

        // isActive is taken from the device's cached state, not from the request, and is false
        // when there is no cache.
        val isActive = realDevice.sleepModeInfo?.isActive ?: false
        val timer =
            paramsJson.get("soundTimer")?.asInt?.let { it * 60 } ?: 0
        val sound = paramsJson.getAsJsonObject("soundSource")
        // A missing sound id becomes 0 and a missing type becomes the Ambient code. Light
        // brightness and temperature stay null when absent, and enable defaults to false.
        val soundId = sound?.get("id")?.asInt ?: 0
        val soundType =
            sound?.get("type")?.asInt ?: SleepModeInfo.SoundType.Ambient.code
        val light = paramsJson.getAsJsonObject("ambientLight")
        val lightBrightness = light?.get("brightness")?.asInt
        val lightTemperature = light?.get("temperature")?.asInt
        val lightEnable = light?.get("enable")?.asBoolean ?: false
        val sleepModeInfo = SleepModeInfo().apply {
            this.isActive = isActive
            this.isLightActive = lightEnable
            this.lightBrightness = lightBrightness
            this.temperatureColor = lightTemperature
            this.timer = timer
            this.ambientSound = SleepModeInfo.AmbientSound(
                SleepModeInfo.SoundType.geTypeWithCode(soundType),
                soundId
            )
        }
        Logger.i(TAG, "SLEEP_MODE_RELATED handlerSet() sleepModeInfo=$sleepModeInfo")
        val passBack = GsonUtil.parseBeanToJson(
            sleepModeInfo.collectJsSleepModeInfo(realDevice)
        )
        Logger.i(
            TAG,
            "SLEEP_MODE_RELATED handlerSet() passBack=$passBack"
        )

        // The new info is stored as pending before the branch below, so the 1928 result path saves
        // this same object after a transfer.
        sleepModeInfoTemp = sleepModeInfo
        sleepModeInfoTemp?.let {
            // a changed ambient sound has to be transferred to the device first
            if (it.ambientSound?.type == SleepModeInfo.SoundType.Ambient
                && it.ambientSound != realDevice.sleepModeInfo?.ambientSound
            ) {
                Logger.i(
                    TAG,
                    "SLEEP_MODE_RELATED handlerSet() need navigate to transferring"
                )
                // On the transfer path this handler's callback is not called; the reply comes
                // later through mCallBack in the 1928 result branch. If no name is found, nothing
                // is saved and no reply is sent.
                val soundName =
                    it.ambientSound?.let { sound -> with(SleepModeInfo.AmbientSound) { sound.getAmbientByIndex() } }?.name
                if (soundName != null) {
                    isAmbientSoundTransfer = true
                    AmbientSoundTransferActivity.portal(activity, launcher, realDevice, soundName)
                } else {
                    Logger.e(TAG, "SLEEP_MODE_RELATED handlerSet() soundName is empty")
                }
            } else {
                // Without a transfer, the save command goes out and "0" is sent right after the
                // call returns.
                realDevice.setSleepModeInfo(
                    realDevice.BLEProtocol,
                    sleepModeInfo,
                    SleepModeInfo.Command.SaveSleepMode
                )

                callback.invoke(
                    "0",
                    null,
                    JSONObject(passBack)
                )
            }
        }
        // Runs on every path past the device check, including the transfer path and the case where
        // no name is found. It is launched on viewModelScope's default dispatcher, not
        // DISPATCHER_FAST_MAIN, and this method does not wait for it.
        viewModelScope.launch {
            handlerSetHorizon3SleepMode3(realDevice)
        }
    }

    /**
     * Answers enterAmbientSound. The request body must not be blank, but its content is not read.
     * On success no callback is made; the chosen sound comes back through result code 1020.
     */
    private fun handleEnterAmbientSound(
        activity: Activity,
        paramsJson: JsonObject?,
        callback: Function3<String?, String?, JSONObject?, Unit>
    ) {
        val requestParams: String? = paramsJson?.let {
            it.toString()
        }
        Logger.d(
            TAG,
            "SLEEP_MODE_RELATED EnterAmbientSound() >>> $requestParams"
        )

        if (requestParams.isNullOrBlank()) {
            Logger.w(
                TAG,
                "SLEEP_MODE_RELATED EnterAmbientSound() >>> missing json content"
            )
            callback.invoke(
                "-1",
                null,
                null
            )
            return
        }

        val realDevice = device ?: let {
            Logger.w(
                TAG,
                "SLEEP_MODE_RELATED EnterAmbientSound() >>> cant find device instance by uuid[$uuid]"
            )
            callback.invoke(
                "-1",
                null,
                null
            )
            return@handleEnterAmbientSound
        }

        BTHorizonSleepAmbientSoundActivity.portal(
            activity,
            launcher,
            realDevice,
            sleepModeInfoTemp ?: realDevice.sleepModeInfo
        )
    }

    /**
     * Reports only when a device exists and OneCloudReporter allows upload for it with "-84". The
     * report itself runs in a DISPATCHER_FAST_MAIN coroutine, so this method returns at once.
     */
    private fun reportAnalyticsData(analyticsData: Map<String, Int>?) {
        val realDevice = device ?: return
        if (!OneCloudReporter.isUploadAvailable(realDevice, "-84")) return
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            reportAnalyticsData(analyticsData, realDevice)
        }
    }

    /**
     * Sends the clear command to the device over its BLE protocol; it returns no result and makes
     * no callback.
     */
    internal fun cleanAnalyticsData() {
        val realDevice = device ?: let {
            Logger.e(
                TAG,
                "ANALYTICS_RELATED cleanAnalyticsData() >>> cant find device instance by uuid[$uuid]"
            )
            return@cleanAnalyticsData
        }
        Logger.e(TAG, "ANALYTICS_RELATED cleanAnalyticsData() >>> uuid[$uuid]")
        realDevice.cleanAnalyticsData(
            protocol = realDevice.BLEProtocol,
            command = (-83).toByte()
        )
    }

    companion object {

        /**
         * Used as the log tag here and passed as logTag to the sync helpers.
         */
        private const val TAG = "HomeBTHybridViewModel"
    }
}
