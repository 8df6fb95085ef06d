package com.quavorio.webview.models

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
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
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.JSHKStudioLightInfo
import com.quavorio.webview.repository.HKStudioRepository
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.SeekBarDebouncer
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.BTHorizonAlarmsActivity
import org.json.JSONObject

/**
 * Abstract bridge from hybrid page calls to the PartyBox device for uuid. Every handler reports
 * through callback with "0" for success and "-1" for failure.
 */
abstract class AbsPBProtocolHybridViewModel(
    private val uuid: String,
    private val launcher: ActivityResultLauncher<Intent>
) :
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
        private const val TAG = "AbsPBHybridViewModel"
    }

    private var loadingDialog: LoadingDialog? = null
    private var hkStudioRepository: HKStudioRepository? = null

    // This debouncer is shared by all light-info calls on this view model, so tracking state
    // carries over between requests.
    private val seekBarDebouncer = SeekBarDebouncer()

    private fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
    }

    private suspend fun handleSetHorizon3Feature(
        activity: Activity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        // Null when data is null. The blank check also rejects an empty payload.
        val content = data?.toString()
        Logger.d(TAG, "handleSetHorizon3Feature() >>> $content")

        if (content.isNullOrBlank()) {
            Logger.w(TAG, "handleSetHorizon3Feature() >>> missing json content")
            callback("-1", null, null) // 未包含参数
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.w(
                TAG,
                "handleSetHorizon3Feature() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        // Non-null here because a null data yields null content and returns above.
        val jsonObject = data as JsonObject
        val radioJsonObject = jsonObject.getAsJsonObject("radio")
        val radioId = radioJsonObject?.get("id")?.asInt
        Logger.i(TAG, "handleSetHorizon3Feature() >>> radio:$radioJsonObject")
        radioId?.let { id ->
            device.radioInfo?.let { radioInfo ->
                radioInfo.presetStationList?.filter {
                    it.stationIndex == id
                }?.let { presetStations ->
                    Logger.d(
                        TAG,
                        "handleSetHorizon3Feature() >>> filterStation:$presetStations"
                    )
                    // Only the first preset with a matching stationIndex is activated.
                    presetStations.getOrNull(0)?.let { presentTarget ->
                        syncActivePresetStation(
                            device,
                            getBLEProtocol(device),
                            TAG,
                            presentTarget
                        )
                        // The loading dialog is shown only when the preset switches to a different
                        // radio type than the current one.
                        if (presentTarget.radioType != radioInfo.currentRadioType) {
                            showLoadingDialog()
                        }
                    }
                }
            }
        }

        // Each section below is applied independently, so one request may carry several sections.
        // Callback can fire once per applied field. The radio section never calls it, so a request
        // with none of these keys gets no callback at all.
        val screenDisplayJsonObject = jsonObject.getAsJsonObject("screenDisplay")
        screenDisplayJsonObject?.get("brightness")?.asInt?.let { brightness ->
            val screenDisplayInfo = ScreenDisplayInfo().apply {
                // A fresh info object carries only the brightness, paired with the Brightness
                // command, so other display fields are not sent.
                displayBrightness = brightness
            }
            // 内存中直接挂载 更改状态
            device.screenDisplayInfo?.displayBrightness = brightness

            device.updateScreenDisplayInfo(
                getBLEProtocol(device),
                screenDisplayInfo,
                ScreenDisplayInfo.Command.Brightness
            )
            callback("0", null, null)
            Logger.i(TAG, "setScreenBrightness=${brightness}")
        }

        // Status, brightness and temperature are sent as separate commands in that order, each
        // with its own callback.
        val ambientLight = jsonObject.getAsJsonObject("ambientLight")
        val ambientLightStatus = ambientLight?.get("enable")?.asBoolean
        val ambientLightBrightness = ambientLight?.get("brightness")?.asInt
        val ambientLightTempColor = ambientLight?.get("temperature")?.asInt
        ambientLightStatus?.let { status ->
            val ambientLightInfo = AmbientLightInfo().apply {
                active = status
            }
            // 内存中直接挂载 更改状态
            device.ambientLightInfo?.active = status

            device.updateAmbientLightInfo(
                getBLEProtocol(device),
                ambientLightInfo,
                AmbientLightInfo.Command.Status
            )
            callback("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo Status=${status}")
        }
        ambientLightBrightness?.let { brightness ->
            val ambientLightInfo = AmbientLightInfo().apply {
                lightBrightness = brightness
            }
            // The cached value is updated before sending, as for the other fields.
            device.ambientLightInfo?.lightBrightness = brightness
            device.updateAmbientLightInfo(
                getBLEProtocol(device),
                ambientLightInfo,
                AmbientLightInfo.Command.Brightness
            )
            callback("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo Brightness=${brightness}")
        }
        ambientLightTempColor?.let { tempColor ->
            val ambientLightInfo = AmbientLightInfo().apply {
                lightTemperatureColor = tempColor
            }
            // 内存中直接挂载 更改状态
            device.ambientLightInfo?.lightTemperatureColor = tempColor
            device.updateAmbientLightInfo(
                getBLEProtocol(device),
                ambientLightInfo,
                AmbientLightInfo.Command.TemperatureColor
            )
            callback("0", null, null)
            Logger.i(TAG, "updateAmbientLightInfo TemperatureColor=${tempColor}")
        }

        val sleepModeJsonObject = jsonObject.getAsJsonObject("sleepMode")
        sleepModeJsonObject?.get("enable")?.asBoolean?.let { status ->
            val sleepModeInfo = SleepModeInfo().apply {
                active = status
            }

            // 内存中直接挂载 更改状态
            device.sleepModeInfo?.active = status

            // Sleep mode is the only section whose reply depends on the device write. The other
            // sections report "0" as soon as the update is issued.
            val result = syncSetSleepModeInfo(device, TAG, getBLEProtocol(device), sleepModeInfo, SleepModeInfo.Command.Status)
            if (result) {
                callback("0", null, null)
            } else {
                callback("-1", null, null)
                Logger.d(TAG, "handlerGetHorizon3ScreenDisplay >>> syncSetSleepModeInfo false")
            }
            Logger.i(TAG, "setSleepModeInfo=${status}")
        }
    }

    /**
     * 根据 event 打开对应的 Horizon 3 功能页面
     */
    private fun handleHorizon3Feature(
        activity: DeviceControlHybridActivity,
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {

        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleHorizon3Feature() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        Logger.d(TAG, "handleHorizon3Feature data = ${data?.toString()}")
        // With null data or a missing event, no page opens but "0" is still reported below.
        val jsonData = data as JsonObject?
        val event = jsonData?.get("event")?.asString
        when (event) {
            "bedtime" -> {
                // portal
                SetBedtimeActivity.launch(activity, uuid)
            }
            "screenSaver" -> {
                // portal
                SetScreenSaverActivity.launch(activity, uuid)
            }
            "alarm" -> {
                // portal
                BTHorizonAlarmsActivity.portal(activity, launcher, device)
            }
            "radio" -> {
                // portal
                RadioActivity.portal(activity, launcher, device)
            }
            else -> {}
        }
        // Reached for unknown events too, so "0" only means the device was found.
        callback("0", null, null)
    }

    /**
     * 访问产品设置
     */
    private fun handleProductSetting(
        activity: DeviceControlHybridActivity,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleProductSetting() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        Logger.d(TAG, "handleProductSetting() >>> ")
        // Success follows the Boolean returned by portal.
        if (BaseProductSettingsActivity.portal(activity, device, 0)) {
            callback("0", null, null)
        } else {
            callback("-1", null, null) // 失败
        }
    }

    private fun handleSetHKStudioLightInfo(
        data: JsonObject?,
        callback: (String?, String?, JSONObject?) -> Unit
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleSetHKStudioLightInfo() >>> cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        Logger.d(
            TAG,
            "handleSetHKStudioLightInfo() >>> ${System.identityHashCode(device.bleDevice)},${
                System.identityHashCode(device.gattSession)
            },"
        )

        Logger.i(
            TAG,
            "handleSetHKStudioLightInfo() >>> LIGHT_INFO_RELATED uuid[${uuid}] data:$data"
        )
        // The payload is parsed here only to pick the debouncer state.
        data?.let { data ->
            data.toString()?.let { content ->
                val defaultFilledInfo = GsonUtil.parseJsonToBean(
                    content,
                    JSHKStudioLightInfo::class.java
                )
                if (defaultFilledInfo == null) {
                    Logger.w(
                        TAG,
                        "handleSetHKStudioLightInfo() >>> content to bean error"
                    )
                    callback("-1", null, null) // 参数非法
                    // A payload that cannot be parsed into JSHKStudioLightInfo stops before
                    // anything reaches the repository.
                    return
                }
                // With none of enable, resetPatternColorId or setLightWandEffect present, the
                // request is treated as continuous slider input and the debouncer enters tracking.
                // Any of those fields ends tracking.
                if (defaultFilledInfo.enable == null
                    && defaultFilledInfo.resetPatternColorId == null
                    && defaultFilledInfo.setLightWandEffect == null
                ) {
                    seekBarDebouncer.setTrackingState()
                } else {
                    seekBarDebouncer.resetTrackingState()
                }
            }
        }
        // The raw data, not the parsed bean, is forwarded. The bean above only decides the
        // debouncer state. When hkStudioRepository is null nothing is sent and callback is not
        // called.
        hkStudioRepository?.setStudioLightInfo(device, TAG, data) { result ->
            callback(result, null, null)
        }
    }

    private suspend fun handleGetHKStudioLightInfo(
        callback: (String?, String?, JSONObject?) -> Unit,
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.e(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED cant find device instance by uuid[$uuid]"
            )
            callback("-1", null, null) // 设备不存在
            return
        }

        hkStudioRepository?.getStudioLightInfo(device, TAG) { lightInfo ->
            Logger.i(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED lightInfo:\n${lightInfo}"
            )
            val passbackJsonStr = GsonUtil.parseBeanToJson(lightInfo)
            Logger.i(
                TAG,
                "handleGetHKStudioLightInfo() >>> LIGHT_INFO_RELATED passback:\n${passbackJsonStr}"
            )
            // The bean is serialized with Gson and re-read as org.json because callback takes a
            // JSONObject.
            callback("0", null, JSONObject(passbackJsonStr))
        }
    }
}
