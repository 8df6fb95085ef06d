/*
 * Answers requests from a hybrid web page about one party box device, found through getDevice()
 * and the uuid, and reports back through a three-argument callback whose first argument is "0" on
 * success or "-1" on failure. The mic effects handler opens a native screen for the device. The
 * quick start guide and product support handlers look up the model config for a pid from the page
 * and open its URL in an in-app web view. The Horizon3 feature handler runs device reads one after
 * another, each in its own try, fills one JsGetHorizon3FeatureInfo and returns it to the page as
 * JSON.
 */
package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.isSupportTimeSyncInOobe
import com.quavorio.connect.syncGetAlarmInfo
import com.quavorio.connect.syncGetAmbientLightInfo
import com.quavorio.connect.syncGetLastStationWithTimeout
import com.quavorio.connect.syncGetPresetRadioListWithTimeout
import com.quavorio.connect.syncGetScreenDisplayInfo
import com.quavorio.connect.syncGetSleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.getBLEProtocol
import com.quavorio.portalActivity
import com.quavorio.log.Logger
import com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity
import com.quavorio.webview.Alarm
import com.quavorio.webview.AmbientLight
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.ScreenDisplay
import com.quavorio.webview.SleepMode
import com.quavorio.webview.getSourceName
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.setTimeStamp
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.functions.Function3
import org.json.JSONObject

/**
 * In the code shown, weakActivity is read only to name the ambient sound source in the sleep mode
 * result, and uuid is used only in log lines.
 */
class PartyBoxHybridViewModel(
    private val weakActivity: WeakReference<DeviceControlHybridActivity>,
    private val uuid: String
) : ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    /**
     * Sends "-1" with no payload when no device is found. Otherwise it passes on the outcome of
     * opening PartyBoxMicEffectActivity for that device.
     */
    private fun handleEnterMicEffects(
        activity: CommonHybridActivity,
        callback: Function3<in String?, in String?, in JSONObject?, Unit>
    ) {
        val peekDevice = getDevice() ?: run {
            Logger.e(
                "PartyBoxHybridViewModel",
                "handleEnterMicEffects() >>> cant find device instance by uuid[$uuid]"
            )
            callback.invoke("-1", null, null)
            return
        }

        // The boolean returned here is the only thing that picks between "0" and "-1" once a
        // device exists.
        val result = activity.portalActivity(
            PartyBoxMicEffectActivity::class.java, peekDevice)

        if (result) {
            callback.invoke("0", null, null)
        } else {
            callback.invoke("-1", null, null)
        }
    }

    /**
     * Checks three things in turn and answers "-1" at the first missing one: the pid, the model
     * config for that pid, then its QSG URL. Otherwise it opens the guide and answers "0".
     */
    private fun handleEnterQSG(
        activity: CommonHybridActivity,
        callback: Function3<in String?, in String?, in JSONObject?, Unit>,
        pidFromJS: String?,
        ) {
        Logger.d("PartyBoxHybridViewModel","handleEnterQSG()")
        // A missing pid, config or URL answers "-1".
        if (null == pidFromJS) return callback.invoke("-1", null, null)
        val modelConfig = AppConfigurationUtils.getModelConfig(pidFromJS)
        // The else branch is a return inside the if expression, so a missing config leaves the
        // function before urlQsg is ever assigned.
        val urlQsg = if(modelConfig!=null) {
            modelConfig.urls?.urlQsg
        } else {
            return callback.invoke("-1", null, null)
        }
        if(null == urlQsg) return callback.invoke("-1", null, null)
        Logger.d("PartyBoxHybridViewModel","launchQsg pid: $pidFromJS, \nurls: $urlQsg")

        // The page title comes from a skin string resource looked up by key, not from the page.
        val title = SkinResourcesUtils.getString("jbl_Quick_Start_Guide")
        loadingUrlInAppWebView(activity,urlQsg,title)
        callback.invoke("0", null, null)
    }

    /**
     * Follows the same lookup as handleEnterQSG, but a missing pid, config or support URL returns
     * without invoking the callback. The callback runs only once the page has been opened.
     */
    private fun handleEnterProductSupport(
        activity: CommonHybridActivity,
        callback: Function3<in String?, in String?, in JSONObject?, Unit>,
        pidFromJS: String?
    ) {
        Logger.d("PartyBoxHybridViewModel","handleEnterProductSupport()")
        if (null == pidFromJS) return
        val modelConfig = AppConfigurationUtils.getModelConfig(pidFromJS)
        val urlSupport = if(modelConfig!=null){
            modelConfig.urls?.urlSupport
        } else {
            return
        }
        if(null == urlSupport) return
        Logger.d("PartyBoxHybridViewModel","handleEnterProductSupport pid: $pidFromJS, \nurls: $urlSupport")

        val title = SkinResourcesUtils.getString("raltator_jbl_Product_Support")
        loadingUrlInAppWebView(activity,urlSupport,title)
        callback.invoke("0", null, null)
    }

    /**
     * Both URL handlers open their link through QuickStartGuideWebActivity, with the caption they
     * pass in as title.
     */
    private fun loadingUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String, title: String) {
        Logger.d(
            "PartyBoxHybridViewModel",
            "loadingUrlInAppWebView Url: $linkUrl"
        )

        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl, title)
    }

    /**
     * Reads each feature from the device in a fixed order and keeps whatever succeeds. A failed or
     * throwing read leaves its field null, and the remaining reads still run.
     */
    private suspend fun handleGetHorizon3Feature(
        activity: Activity,
        data: JsonObject,
        callback: Function3<in String?, in String?, in JSONObject?, Unit>
    ) {
        // Without a device, no read is tried and the page gets "-1" with the message "device is
        // null".
        val peekDevice = getDevice() ?: let {
            Logger.d(
                "PartyBoxHybridViewModel",
                "handlerGetHorizon3ScreenDisplay >>> cant find device instance by uuid[$uuid]"
            )
            callback.invoke("-1", "device is null", null)
            return
        }

        val jsGetHorizon3ScreenDisplay = JsGetHorizon3FeatureInfo()
        val bleProtocol = getBLEProtocol(peekDevice)
        // Called before any read, whether or not the reads that follow succeed.
        handleGetHorizon3FeatureNotify()
        // time sync, last station and preset radios share one try: a failure skips the rest of them
        try {
            // The device is stamped with the time only when it supports time sync in OOBE.
            if(isSupportTimeSyncInOobe(peekDevice)){
                setTimeStamp(peekDevice)
            }
            syncGetLastStationWithTimeout(peekDevice, getBLEProtocol(peekDevice), "PartyBoxHybridViewModel")
            syncGetPresetRadioListWithTimeout(
                peekDevice,
                getBLEProtocol(peekDevice),
                "PartyBoxHybridViewModel"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The alarm list is requested here. A true result means peekDevice.alarmInfo is read
            // afterwards, not that it holds a list.
            val result = syncGetAlarmInfo(peekDevice, "PartyBoxHybridViewModel", bleProtocol, AlarmInfo.RequestType.AlarmList)
            if (result) {
                peekDevice.alarmInfo?.alarmList?.let {
                    val tmp = arrayListOf<Alarm>()
                    // An alarm whose isActiveAlarm is false or null is dropped.
                    it.forEach { alarm ->
                        if (true == alarm.isActiveAlarm) {
                            // Both parts are padded to two digits, so hour 7 and minute 5 become
                            // "07:05".
                            val hour = String.format(Locale.ROOT, "%02d", alarm.alarmTime?.hour)
                            val minute = String.format(Locale.ROOT, "%02d", alarm.alarmTime?.minute)
                            val time = "${hour}:${minute}"

                            // A missing alarm id becomes 0 and a missing sunrise flag becomes
                            // false.
                            tmp.add(
                                Alarm(
                                    alarm.alarmID ?: 0,
                                    time,
                                    alarm.isSunRise ?: false
                                )
                            )
                        }
                    }
                    // This is set only when the list exists. An empty device list still sets an
                    // empty, non-null alarms, which by itself makes the final code "0".
                    jsGetHorizon3ScreenDisplay.alarms = tmp
                }
            } else {
                Logger.d("PartyBoxHybridViewModel", "handleGetHorizon3Feature >>> syncGetAlarmInfo false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            val result =
                syncGetSleepModeInfo(peekDevice, "PartyBoxHybridViewModel", bleProtocol)
            if (result) {
                peekDevice.sleepModeInfo?.let { info ->
                    Logger.d(
                        "PartyBoxHybridViewModel",
                        "SLEEP_MODE_RELATED handleGetHorizon3Feature >>> sleepModeInfo: $info"
                    )
                    // A null isActive becomes false. The timer is integer-divided by 60, so 1800
                    // gives 30, 90 gives 1, and null gives 0.
                    jsGetHorizon3ScreenDisplay.sleepMode = SleepMode(
                        info.isActive ?: false,
                        (info.timer ?: 0) / 60,
                        info.ambientSound?.getSourceName(weakActivity.get())
                    )
                }
            } else {
                Logger.d("PartyBoxHybridViewModel", "handleGetHorizon3Feature >>> syncGetSleepModeInfo false")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val result = syncGetAmbientLightInfo(
                peekDevice,
                bleProtocol
            )
            if (result) {
                // Every AmbientLight field has a default, so a successful read always sets
                // ambientLight, even when info is null.
                val info = peekDevice.ambientLightInfo
                jsGetHorizon3ScreenDisplay.ambientLight = AmbientLight(
                    info?.isActive ?: false,
                    info?.lightBrightness ?: 0,
                    info?.lightTemperatureColor ?: 0
                )
            } else {
                Logger.d(
                    "PartyBoxHybridViewModel",
                    "handleGetHorizon3Feature >>> syncGetAmbientLightInfo false"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val result = syncGetScreenDisplayInfo(
                peekDevice,
                bleProtocol
            )
            if (result) {
                // A missing screenDisplayInfo or brightness gives brightness 0, so a successful
                // read always sets screenDisplay.
                jsGetHorizon3ScreenDisplay.screenDisplay =
                    ScreenDisplay(peekDevice.screenDisplayInfo?.displayBrightness ?: 0)
            } else {
                Logger.d(
                    "PartyBoxHybridViewModel",
                    "handleGetHorizon3Feature >>> syncGetScreenDisplayInfo false"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returns "0" if any section was filled. For example, only the sleep mode read succeeding
        // is enough. Only when every section is null is the code "-1".
        val errorCode = if (jsGetHorizon3ScreenDisplay.screenDisplay != null ||
            jsGetHorizon3ScreenDisplay.ambientLight != null ||
            jsGetHorizon3ScreenDisplay.alarms != null ||
            jsGetHorizon3ScreenDisplay.radios != null ||
            jsGetHorizon3ScreenDisplay.sleepMode != null
        ) "0" else "-1"

        // Gson turns the bean into a JSON string, and JSONObject parses it again for the callback.
        // The JSON is sent even when the code is "-1".
        val parseBeanToJson = GsonUtil.parseBeanToJson(jsGetHorizon3ScreenDisplay)
        callback.invoke(errorCode, null, JSONObject(parseBeanToJson))
        Logger.d("PartyBoxHybridViewModel", "handleGetHorizon3Feature callback =$parseBeanToJson")
    }

}
