package com.quavorio.webview.models

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.quavorio.portalActivity
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.EnumCoulsonStatus
import com.quavorio.command.one.bean.EnumSoundscapeV2Action
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.getAlexaCblLoggedWithTimeout
import com.quavorio.connect.getAlexaLwaLoggedWithTimeout
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.log.Logger
import com.quavorio.miceffect.MicEffectActivityV2
import com.quavorio.moment.MomentViewModel
import com.quavorio.music.mini.EnumMiniPlayerType
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.webview.BeanMap
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.EnumDeviceInfoStatus
import com.quavorio.webview.GetCoulsonStatus
import com.galsaza.utils.GsonUtil
import com.galsaza.model.DeviceItem
import org.json.JSONObject

class OneHybridViewModel(
    private val momentViewModel: MomentViewModel?
) : ViewModel(),
    IHybridViewModel<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem, OneDevice> {

    companion object

    /**
     * Set only by assembleCoulsonStatus, and read by handleEnterCoulson. It stays null until the
     * status has been fetched at least once.
     */
    private var coulsonStatus: EnumCoulsonStatus? = null

    private fun handleEnterMicEffects(activity: CommonHybridActivity, callback: CallJsMethodResult) {
        // "0" means the mic effect page was opened, and "-1" means portalActivity declined to open
        // it.
        if (activity.portalActivity(MicEffectActivityV2::class.java, getDevice())) {
            callback("0", null, null)
        } else {
            callback("-1", null, null)
        }
    }

    private fun handleGetPlayInfo(
        activity: FragmentActivity, device: OneDevice, callback: CallJsMethodResult
    ) {
        // The request is acknowledged first, and then the current play info is pushed to the page.
        callback("0", null, null)
        notifyPlayInfo(device, true)
    }

    fun notifyDeviceInfo() {
        val info = BeanMap.run {
            val device = getDevice()
            // A Wi-Fi-online device is reported as Wi-Fi connected, and any other device as BLE
            // connected.
            val status = when {
                getDevice().isWiFiOnline -> EnumDeviceInfoStatus.WIFI_CONNECTED
                else -> EnumDeviceInfoStatus.BLE_CONNECTED
            }
            toDeviceInfo(device, status, getDevice().groupInfoExt?.groupInfo)
        }
        notifyDeviceInfo(info)
    }

    override fun handleStartForResult(result: ActivityResult) {
        super.handleStartForResult(result)
        // The battery is refreshed only after an OK result that reports a successful OTA update.
        // Any other result is ignored here.
        if (Activity.RESULT_OK == result.resultCode) {
            when {
                ProductInfoActivity.isOtaSuccess(result) -> {
                    com.quavorio.log.Logger.d("OneHybridViewModel", "handleStartForResult getBatteryStatus")
                    getDevice().getBatteryStatus()
                }
            }
        }
    }

    internal fun handleSecondaryDeviceInfos() {
        val secondaryDeviceInfoList = BeanMap.toSecondaryDeviceInfoList(getDevice())
        notifySecondaryDeviceInfos(secondaryDeviceInfoList)
    }

    /**
     * A missing or unrecognised function name invokes no handler and no callback.
     */
    private fun handlePlayFunction(device: OneDevice, data: JsonObject?, callback: CallJsMethodResult) {
        val function = data?.get("function")?.asString
        when (function) {
            "playOrPause" -> handlePlayOrPauseMusic(device, callback)
            "previous" -> handlePrevMusic(device, callback)
            "next" -> handleNextMusic(device, callback)
        }
    }

    private fun cancelSoundScapeV2(device: OneDevice, soundscapeId: Int?) {
        Logger.i(
            "OneHybridViewModel",
            "cancelSoundScapeV2() >>> device[${device.uuid}] moment[$soundscapeId]"
        )
        // PREVIEW_STOP targets the device's currently active soundscape id, which may be null.
        val data = ControlSoundscapeV2(
            action = EnumSoundscapeV2Action.PREVIEW_STOP.value,
            audioId = soundscapeId,
            isSystem = true,
            optional1 = "true",
            optional2 = null
        )
        device.controlSoundscapeV2(data)
    }

    private fun handlePlayOrPauseMusic(device: OneDevice, callback: CallJsMethodResult) {
        // Every type other than MOMENT, including null, goes through the regular player path.
        when (val playerType = getPlayerType()) {
            EnumMiniPlayerType.MOMENT -> handleMomentPlayOrPause(device, callback)
            EnumMiniPlayerType.PLAYER -> handlePlayerPlayOrPause(device, callback)
            else -> handlePlayerPlayOrPause(device, callback)
        }
    }

    private fun handleMomentPlayOrPause(device: OneDevice, callback: CallJsMethodResult) {
        // With no momentViewModel nothing is cancelled, yet the callback still reports "0".
        momentViewModel?.cancelSoundScapeV2()
        com.quavorio.log.Logger.i("OneHybridViewModel", "handlePlayerPlayOrPause() >>> cancelSoundScapeV2")
        callback.invoke("0", null, null)
    }

    private fun handlePlayerPlayOrPause(device: OneDevice, callback: CallJsMethodResult) {
        if (device.isPlaying) {
            com.quavorio.log.Logger.i("OneHybridViewModel", "handlePlayerPlayOrPause() >>> pause")
            device.pauseMusic()
            // Pausing also stops a running soundscape preview on devices that support it.
            // Otherwise the preview would keep playing after the music paused.
            if (device.supportSoundScapeV2) {
                cancelSoundScapeV2(device, device.activeSoundscapeId)
                com.quavorio.log.Logger.d("OneHybridViewModel", "handlePlayerPlayOrPause() >>> device[${device.uuid}] did cancel moment")
            }
        } else {
            com.quavorio.log.Logger.i("OneHybridViewModel", "handlePlayerPlayOrPause() >>> play")
            device.playMusic()
        }
        callback.invoke("0", null, null)
    }

    private fun handlePrevMusic(device: OneDevice, callback: CallJsMethodResult) {
        com.quavorio.log.Logger.i("OneHybridViewModel", "handlePrevMusic() >>> process")
        device.prevMusic()
        callback.invoke("0", null, null)
    }

    private fun handleNextMusic(device: OneDevice, callback: CallJsMethodResult) {
        com.quavorio.log.Logger.i("OneHybridViewModel", "handleNextMusic() >>> process")
        device.nextMusic()
        callback.invoke("0", null, null)
    }

    private fun handleVolumeChange(device: OneDevice, data: JsonObject?, callback: CallJsMethodResult) {
        // A missing volume leaves the callback uninvoked.
        data?.get("volume")?.asInt?.let { volume ->
            com.quavorio.log.Logger.i("OneHybridViewModel", "handleVolumeChange() >>> volume[$volume]")
            device.setRemoteVolume(com.quavorio.discover.util.Tools.roundPercentage(volume))
            callback.invoke("0", null, null)
        }
    }

    private suspend fun handleGetEQ(device: OneDevice, callback: CallJsMethodResult) {
        // A null EQ returns without invoking the callback, so the page gets no reply at all.
        val getEQ = syncBuildGetEQ(device) ?: return
        callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(getEQ)))
        notifyEQInfo(getEQ)
    }

    private suspend fun handleGetGroupParameter(device: OneDevice, callback: CallJsMethodResult) {
        // In this method featSupport is only logged. The EQ branch depends solely on
        // support7BandsEq.
        val featSupport = getFeatureSupport(device)

        com.quavorio.log.Logger.d("OneHybridViewModel", "handleGetEQInfo() >>> featSupport:\n${GsonUtil.parseBeanToJson(featSupport)}")

        if (device.support7BandsEq) {
            onGet7BandsEq(device, callback)
        } else {
            onGetEq(device, callback)
        }
    }

    private suspend fun assembleCoulsonStatus(device: OneDevice): GetCoulsonStatus {
        val featSupport = getFeatureSupport(device)
        com.quavorio.log.Logger.d("OneHybridViewModel", "assembleCoulsonStatus() >>> featSupport:\n${GsonUtil.parseBeanToJson(featSupport)}")

        // LWA-capable devices report Alexa login through the LWA query, and all others through the
        // CBL query. Both queries are time-limited.
        val alexaStatus = when {
            featSupport.isLwaSupport -> device.getAlexaLwaLoggedWithTimeout("OneHybridViewModel")
            else -> device.getAlexaCblLoggedWithTimeout("OneHybridViewModel")
        }
        val googleStatus = device.getC4aPermissionStatusWithTimeout("OneHybridViewModel")

        // Cached so a later enter-Coulson request can reuse this result without querying the
        // device again.
        coulsonStatus = EnumCoulsonStatus.fromValue(alexaStatus, googleStatus)
        val coulsonStatusInt = coulsonStatus?.value
        val info = "assembleCoulsonStatus() >>> " +
                "featSupport: " +
                "alexaStatus: $alexaStatus, googleStatus: $googleStatus, coulsonStatus: $coulsonStatusInt"
        com.quavorio.log.Logger.d("OneHybridViewModel", info)

        // The value is null when fromValue yields null, so the page then receives a status without
        // a value.
        return GetCoulsonStatus(coulsonStatus?.value)
    }

    private suspend fun handleGetCoulsonStatus(device: OneDevice, callback: CallJsMethodResult) {
        val result = assembleCoulsonStatus(device)

        callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(result)))
    }

    private fun handleEnterCoulson(activity: Activity, device: OneDevice, callback: CallJsMethodResult) {
        com.quavorio.log.Logger.d("OneHybridViewModel", "handleEnterCoulson()")

        // If the status was never fetched, no EnterCoulson event is sent, but the page is still
        // told "0".
        coulsonStatus?.let {
            sendEvent(OHVMEvent.EnterCoulson(it))
        }

        callback.invoke("0", null, null)
    }

    /**
     * The page gets its answer before listeners are notified. A null result answers "-1" and skips
     * the notification entirely.
     */
    private suspend fun handleGetOtaStatus(device: OneDevice, callback: CallJsMethodResult) {
        val ota = fetchOTAStatus(device)
        if (ota != null) {
            callback.invoke("0", null, JSONObject(GsonUtil.parseBeanToJson(ota)))
        } else {
            callback.invoke("-1", null, null)
        }
        ota ?: return

        super.notifyOtaStatus(ota)
    }

    private fun handleEnterProductInfo(activity: Activity, device: OneDevice, callback: CallJsMethodResult) {
        com.quavorio.log.Logger.d("OneHybridViewModel", "handleEnterProductInfo()")

        ProductInfoActivity.launchProductInfoPage(activity, device)
        callback.invoke("0", null, null)
    }
}
