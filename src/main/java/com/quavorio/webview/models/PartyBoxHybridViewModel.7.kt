/*
 * Bridges a hybrid web page and a PartyBox speaker: each handler takes JSON from the page, sends
 * commands to the device or opens a native screen, and then reports back through a callback whose
 * code is "0" for success and "-1" for failure. handleSetHorizon3Feature reads the optional radio,
 * screenDisplay, ambientLight and sleepMode sections and sends one device command for each field
 * it finds. handleHorizon3Feature maps an event name to a native screen. The HKStudio light
 * handlers hand their work to a repository. One loading dialog is created on first use and reused;
 * it appears on a radio type change and is closed by a delayed coroutine on viewModelScope.
 */
package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncActivePresetStation
import com.quavorio.connect.syncSetSleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.product.controls.screendisplay.horizon.SetBedtimeActivity
import com.quavorio.product.controls.screendisplay.horizon.SetScreenSaverActivity
import com.quavorio.product.setting.activity.BaseProductSettingsActivity
import com.quavorio.radio.LoadingDialog
import com.quavorio.radio.RadioActivity
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JSHKStudioLightInfo
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.SeekBarDebouncer
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.BTHorizonAlarmsActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The activity is held through a WeakReference, so dialogs appear only while it is still
 * reachable. The launcher goes to the radio and alarm screens, and the debouncer's tracking state
 * is switched by each HKStudio light update.
 */
class PartyBoxHybridViewModel(
    protected val weakActivity: WeakReference<DeviceControlHybridActivity>,
    protected val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>,
    private val seekBarDebouncer: SeekBarDebouncer
) : ViewModel(),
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
        const val TAG = "PartyBoxHybridViewModel"
    }

    // The repository is created when the view model is built. If it is ever null, the HKStudio
    // handlers make no call and never invoke their callback.
    private var hkStudioRepository: HKStudioRepository? = HKStudioRepository()
    private var loadingDialog: LoadingDialog? = null

    // ========== Private shared methods ==========
    private fun showLoadingDialog(autoDismissMills: Long = 5000L) {
        // A single dialog instance is shared across calls. Repeated calls reuse it and do not
        // stack new dialogs.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        // The dialog is shown only when it is not already added. If the activity has been
        // collected, nothing is shown, but the dismiss timer below still runs.
        if (loadingDialog?.isAdded == false) {
            weakActivity.get()?.let {
                loadingDialog?.show(it.supportFragmentManager)
            }
        }
        // A value of zero or less turns off auto-dismiss. Each call starts its own timer, so the
        // first timer to expire closes the dialog. For example, calls at 0 s and 1 s with the 5000
        // ms default close it at 5 s.
        if (autoDismissMills > 0) {
            // Dismiss the dialog automatically after the given delay
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                delay(autoDismissMills)
                dismissLoadingDialog()
            }
        }
    }

    private fun dismissLoadingDialog() {
        // dismissAllowingStateLoss lets the dismissal go ahead even after the host has saved its
        // state.
        loadingDialog?.dismissAllowingStateLoss()
    }

    private suspend fun handleSetHorizon3Feature(
        activity: Activity,
        data: JsonObject?,
        callback: (
            code: String,
            msg: String?,
            passback: JSONObject?
        ) -> Unit
    ) {
        val content = data?.toString()
        Logger.d(TAG, "handleSetHorizon3Feature() >>> $content")
        // Both a missing object and an empty serialization count as missing content and return
        // "-1" before any device work.
        if (data == null || content.isNullOrBlank()) {
            Logger.w(TAG, "handleSetHorizon3Feature() >>> missing json content")
            callback.invoke("-1", null, null)
            return
        }
        // The device is copied into a local value, so the null check smart-casts it for the rest
        // of the method.
        val device = this.device
        if (device == null) {
            Logger.w(TAG, "handleSetHorizon3Feature() >>> cant find device instance by uuid[${uuid}]")
            callback.invoke("-1", null, null)
            return
        }
        // The radio id is compared with stationIndex. Only the first matching preset is activated;
        // for example, id 3 selects the station whose stationIndex is 3. If no preset matches or
        // radioInfo is null, nothing is sent and this section invokes no callback.
        val radioObject = data.getAsJsonObject("radio")
        val id = radioObject?.get("id")?.asInt
        Logger.i(TAG, "handleSetHorizon3Feature() >>> radio:${radioObject}")
        id?.let {
            device.radioInfo?.let { radioInfo ->
                radioInfo.presetStationList
                    ?.filter { it.stationIndex == id }
                    ?.also { Logger.d(TAG, "handleSetHorizon3Feature() >>> filterStation:$it") }
                    ?.getOrNull(0)?.let { station ->
                        val protocol = device.getBLEProtocol()
                        device.syncActivePresetStation(protocol, TAG, station)
                        // The loading dialog appears only when the chosen station's radio type
                        // differs from the current one.
                        if (station.radioType != radioInfo.currentRadioType) {
                            showLoadingDialog()
                        }
                    }
            }
        }

        // Each section is handled on its own, and every field present invokes the callback once.
        // For example, {"ambientLight":{"enable":true,"brightness":50}} sends two commands and
        // yields two "0" callbacks. A request holding only a radio section yields none.
        val screenDisplayObject = data.getAsJsonObject("screenDisplay")
        val brightness = screenDisplayObject?.get("brightness")?.asInt
        brightness?.let {
            // The outgoing model carries only the changed field. The device's cached
            // screenDisplayInfo, if present, is updated to the same value.
            val model = ScreenDisplayInfo()
            model.displayBrightness = it
            device.screenDisplayInfo?.displayBrightness = it
            val protocol = device.getBLEProtocol()
            // The Command value chooses which field of the model is sent.
            device.updateScreenDisplayInfo(protocol, model, ScreenDisplayInfo.Command.Brightness)
            callback.invoke("0", null, null)
            Logger.i(TAG, "setScreenBrightness=$it")
        }
        val ambientLightObject = data.getAsJsonObject("ambientLight")
        val ambientLightEnable = ambientLightObject?.get("enable")?.asBoolean
        val ambientLightBrightness = ambientLightObject?.get("brightness")?.asInt
        val ambientLightTemperature = ambientLightObject?.get("temperature")?.asInt
        ambientLightEnable?.let {
            // Ambient light follows the same pattern: a single-field model, a local cache update,
            // and a command naming that field.
            val model = AmbientLightInfo()
            model.active = it
            device.ambientLightInfo?.active = it
            val protocol = device.getBLEProtocol()
            device.updateAmbientLightInfo(protocol, model, AmbientLightInfo.Command.Status)
            callback.invoke("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo Status=$it")
        }
        ambientLightBrightness?.let {
            val model = AmbientLightInfo()
            model.lightBrightness = it
            device.ambientLightInfo?.lightBrightness = it
            val protocol = device.getBLEProtocol()
            device.updateAmbientLightInfo(protocol, model, AmbientLightInfo.Command.Brightness)
            callback.invoke("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo Brightness=$it")
        }
        ambientLightTemperature?.let {
            val model = AmbientLightInfo()
            model.lightTemperatureColor = it
            device.ambientLightInfo?.lightTemperatureColor = it
            val protocol = device.getBLEProtocol()
            device.updateAmbientLightInfo(
                protocol,
                model,
                AmbientLightInfo.Command.TemperatureColor
            )
            callback.invoke("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo TemperatureColor=$it")
        }

        val sleepModeObject = data.getAsJsonObject("sleepMode")
        val sleepEnable = sleepModeObject?.get("enable")?.asBoolean
        sleepEnable?.let {
            val model = SleepModeInfo()
            model.active = it
            device.sleepModeInfo?.active = it
            val protocol = device.getBLEProtocol()
            // Sleep mode is the only section whose reply depends on the device call. A false
            // result from syncSetSleepModeInfo becomes "-1".
            val result =
                device.syncSetSleepModeInfo(TAG, protocol, model, SleepModeInfo.Command.Status)
            if (result) {
                callback.invoke("0", null, null)
            } else {
                callback("-1", null, null)
                Logger.d(TAG, "handlerGetHorizon3ScreenDisplay >>> syncSetSleepModeInfo false")
            }
            Logger.i(TAG, "setSleepModeInfo=$it")
        }
    }

    private fun handleHorizon3Feature(
        activity: DeviceControlHybridActivity,
        data: JsonObject?,
        callback: (
            code: String,
            msg: String?,
            passback: JSONObject?
        ) -> Unit
    ) {
        // Apart from the device check, no input is validated. A missing or unknown event still
        // reaches the "0" callback below without opening any screen.
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "handleHorizon3Feature() >>> cant find device instance by uuid[${uuid}]")
            callback.invoke("-1", null, null)
            return
        }
        Logger.d(TAG, "handleHorizon3Feature data = ${data?.toString()}")
        // Radio and alarm screens open through the shared launcher together with the device. The
        // screen saver and bedtime screens receive only the uuid.
        val eventName = data?.get("event")?.asString
        eventName?.let {
            val launcher = this.launcher
            when (it) {
                "radio" -> {
                    RadioActivity.portal(activity, launcher, device)
                }

                "alarm" -> {
                    BTHorizonAlarmsActivity.portal(activity, launcher, device)
                }

                "screenSaver" -> {
                    SetScreenSaverActivity.launch(activity, uuid)
                }

                "bedtime" -> {
                    SetBedtimeActivity.launch(activity, uuid)
                }
            }
        }

        callback.invoke("0", null, null)
    }

    private fun handleProductSetting(
        activity: DeviceControlHybridActivity,
        callback: (
            code: String,
            msg: String?,
            passback: JSONObject?
        ) -> Unit
    ) {
        val device = this.device
        if (device == null) {
            Logger.e(TAG, "handleProductSetting() >>> cant find device instance by uuid[${uuid}]")
            callback.invoke("-1", null, null)
            return
        }
        Logger.d(TAG, "handleProductSetting() >>> ")
        // The Boolean returned by portal decides between "0" and "-1".
        if (BaseProductSettingsActivity.portal(activity, device, 0)) {
            callback.invoke("0", null, null)
        } else {
            callback.invoke("-1", null, null)
        }
    }

    private fun handleSetHKStudioLightInfo(
        data: JsonObject?,
        callback: (
            code: String,
            msg: String?,
            passback: JSONObject?
        ) -> Unit
    ) {
        val device = this.device
        if (device == null) {
            Logger.e(
                TAG,
                "handleSetHKStudioLightInfo() >>> cant find device instance by uuid[${uuid}]"
            )
            callback("-1", null, null)
            return
        }
        // Identity hash codes of bleDevice and gattSession tell instances apart in the logs.
        Logger.d(
            TAG,
            "handleSetHKStudioLightInfo() >>> ${System.identityHashCode(device.bleDevice)},${System.identityHashCode(device.gattSession)},"
        )
        Logger.i(
            TAG,
            "handleSetHKStudioLightInfo() >>> LIGHT_INFO_RELATED uuid[${uuid}] data:${data}"
        )
        // The data is parsed here only to choose the debouncer state. When data is null this step
        // is skipped, and the repository is still called with null.
        data?.toString()?.let {
            val lightInfo = GsonUtil.parseJsonToBean(it, JSHKStudioLightInfo::class.java)
            if (lightInfo == null) {
                Logger.w(TAG, "handleSetHKStudioLightInfo() >>> content to bean error")
                callback("-1", null, null)
                // This return exits the whole function, so a parse failure never reaches the
                // repository.
                return
            }
            // When none of enable, resetPatternColorId and setLightWandEffect is set, the
            // debouncer enters tracking state. If any of them is present, its tracking state is
            // reset.
            if (lightInfo.enable == null
                && lightInfo.resetPatternColorId == null
                && lightInfo.setLightWandEffect == null
            ) {
                seekBarDebouncer.setTrackingState()
            } else {
                seekBarDebouncer.resetTrackingState()
            }
        }
        // The repository's result string is passed through unchanged as the callback code.
        hkStudioRepository?.setStudioLightInfo(device, TAG, data) { result ->
            callback(result, null, null)
        }
    }

    private suspend fun handleGetHKStudioLightInfo(
        callback: (
            code: String,
            msg: String?,
            passback: JSONObject?
        ) -> Unit
    ) {
        val device = this.device
        if (device == null) {
            Logger.e(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED cant find device instance by uuid[${uuid}]"
            )
            callback("-1", null, null)
            return
        }
        // The light info from the repository is serialized with Gson and then wrapped in an
        // org.json JSONObject for the passback, always with code "0".
        hkStudioRepository?.getStudioLightInfo(device, TAG) {
            Logger.i(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED lightInfo:\n${it}"
            )
            val json = GsonUtil.parseBeanToJson(it)
            Logger.i(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED passback:\n${json}"
            )
            // JSONObject(String) throws JSONException when the text is not a JSON object.
            val jsonObject = JSONObject(json)
            callback("0", null, jsonObject)
        }
    }
}
