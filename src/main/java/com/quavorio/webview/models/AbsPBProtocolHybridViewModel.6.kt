package com.quavorio.webview.models

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.quavorio.getBLEProtocol
import com.quavorio.portalActivity
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.connect.syncGetLightInfoWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.log.Logger
import com.quavorio.partybox.PartyBoxTopPanelActivity
import com.quavorio.partybox.miceffect.PartyBoxMicEffectActivity
import com.quavorio.radio.LoadingDialog
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.zalsabex.SkinResourcesUtils
import com.galsaza.view.pagesdevcenter.devicesetting.QuickStartGuideWebActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Handles calls from the hybrid web page for a PartyBox device. Results go back through the
 * callback, with "0" for success and "-1" for failure.
 */
abstract class AbsPBProtocolHybridViewModel : ViewModel(), IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    companion object {
        const val TAG = "AbsPBHybridViewModel"
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * A WeakReference keeps this view model from holding the activity in memory after it is
     * destroyed.
     */
    private lateinit var weakActivity: WeakReference<DeviceControlHybridActivity>

    private lateinit var uuid: String

    /**
     * The ack and the notification wait until the synchronous light-info call returns, so the
     * light info notified is read after that call.
     */
    private suspend fun handleGetLightPatternStatus(callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetLightPatternStatus() >>> device is null")
            callback("-1", null, null)
            return
        }

        val protocol = device.getBLEProtocol()
        device.syncGetLightInfoWithTimeout(TAG, protocol)
        callback("0", null, null)
        notifyLightPatternStatus()
    }

    internal fun notifyLightPatternStatus() {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "notifyLightPatternStatus() >>> device is null")
            return
        }

        viewModelScope.launch {
            notifyLightPatternStatus(device.getLightInfo())
        }
    }

    private fun handleGetMicEffectInfo(callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetMicEffectInfo() >>> device is null")
            callback("-1", null, null)
            return
        }
        val protocol = device.getBLEProtocol()
        // Mic and karaoke info are requested here, but not awaited before the ack and notification
        // below.
        device.reqMicInfo(protocol)
        device.reqKaraoke(protocol)

        callback("0", null, null)

        notifyMicEffectInfo()
    }

    private fun notifyMicEffectInfo() {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "notifyMicEffectInfo() >>> device is null")
            return
        }

        viewModelScope.launch {
            notifyMicEffectInfo(device, device.getGeneralMicInfo(), device.getWirelessMicInfo(), device.getKaraokeMicEQInfo())
        }
    }

    /**
     * Blank JSON, unparseable JSON and a missing device each answer "-1" before anything is
     * written. After that, each field that is present is applied on its own, absent ones are
     * skipped, and "0" is sent once all writes are issued.
     */
    private fun handleSetMicEffectInfo(data: JsonObject?, callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val text = data?.toString()
        Logger.d(TAG, "handleSetMicEffectInfo() >>> \n$text")
        if (text.isNullOrBlank()) {
            Logger.w(TAG, "handleSetMicEffectInfo() >>> missing json content")
            callback("-1", null, null)
            return
        }

        val info = GsonUtil.parseJsonToBean(text, SetMicEffectInfo::class.java)
        if (info == null) {
            Logger.w(TAG, "handleSetMicEffectInfo() >>> fail to unmarshall as json bean")
            callback("-1", null, null)
            return
        }

        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleSetMicEffectInfo() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        val volumeInfo = info.getVolumeInfo()
        if (volumeInfo != null) {
            Logger.d(TAG, "handleSetMicEffectInfo() >>> volumeInfo: $volumeInfo")
            val micIndex = volumeInfo.getMicIndex()
            val volume = volumeInfo.getVolume()
            // Both the index and the volume are required; if either is absent, no volume write is
            // sent.
            if (micIndex != null && volume != null) {
                // Index 0 addresses the main volume, other indexes a single mic
                if (micIndex.toInt() == 0) {
                    device.setEasySingMainVolume(device.getBLEProtocol(), volume)
                } else {
                    device.setMicVolume(device.getBLEProtocol(), micIndex.toInt(), volume)
                }
            }
        }
        val eqPresetActiveId = info.getEqPresetActiveId()
        if (eqPresetActiveId != null) {
            Logger.d(TAG, "handleSetMicEffectInfo() >>> eqPresetActiveId: $eqPresetActiveId")
            // The id is parsed as hex whether or not it has the "0x" prefix, so "0x0A" and "0A"
            // both give 10. Text that is not hex throws NumberFormatException. toByte keeps only
            // the low 8 bits, so "0x1FF" (511) becomes -1.
            device.setMicEqualizer(device.getBLEProtocol(), eqPresetActiveId.removePrefix("0x").toInt(16).toByte())
        }

        val effects = info.getEffects()
        // Treble, echo and bass are sent as separate commands in this order, each only when its
        // gain is present.
        effects?.getTreble()?.getGain()?.let {
            device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.TREBLE, it)
        }
        effects?.getEcho()?.getGain()?.let {
            device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.ECHO, it)
        }
        effects?.getBass()?.getGain()?.let {
            device.setKaraoke(device.getBLEProtocol(), KaraokeTypeEnum.BASS, it)
        }

        callback("0", null, null)
    }

    private fun handleEnterTopPanelSettings(activity: CommonHybridActivity, callback:(code: String?, api: String?, data: JSONObject?)->Unit){
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleEnterTopPanelSettings() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        activity.portalActivity(PartyBoxTopPanelActivity::class.java, device)
        callback("0", null, null)
    }

    private fun handleEnterMicEffects(activity: CommonHybridActivity, callback:(code: String?, api: String?, data: JSONObject?)->Unit){
        val device = getDevice()
        if (device == null) {
            Logger.e(TAG, "handleEnterMicEffects() >>> cant find device instance by uuid[$uuid]")
            callback("-1", null, null)
            return
        }

        // Unlike top panel settings, this reports "-1" when portalActivity returns false.
        if(activity.portalActivity(PartyBoxMicEffectActivity::class.java, device)){
            callback("0", null, null)
        }else{
            callback("-1", null, null)
        }
    }

    private fun handleEnterQSG(activity: CommonHybridActivity, callback: (code: String?, api: String?, data: JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d(TAG, "handleEnterQSG()")
        pidFromJS ?: return
        val modelLink = AppConfigurationUtils.getModelConfig(pidFromJS)
        val modelUrl = modelLink?.urls?.urlQsg
        modelUrl?.let {
            Logger.d(TAG, "launchQsg pid: $pidFromJS, \nurls: $modelUrl")
            loadingUrlInAppWebView(activity, modelUrl, SkinResourcesUtils.getString("jbl_Quick_Start_Guide"))
            callback("0", null, null)
        }
    }

    private fun handleEnterProductSupport(activity: CommonHybridActivity, callback: (code: String?, api: String?, data: JSONObject?) -> Unit, pidFromJS: String?) {
        Logger.d(TAG, "handleEnterProductSupport()")
        pidFromJS ?: return
        val modelLink = AppConfigurationUtils.getModelConfig(pidFromJS)
        val modelUrl = modelLink?.urls?.urlSupport
        modelUrl?.let {
            Logger.d(TAG, "handleEnterProductSupport pid: $pidFromJS, \nurls: $modelUrl")
            loadingUrlInAppWebView(activity, modelUrl, SkinResourcesUtils.getString("raltator_jbl_Product_Support"))
            callback("0", null, null)
        }
    }

    private fun loadingUrlInAppWebView(activity: CommonHybridActivity, linkUrl: String, title: String) {
        Logger.d(TAG, "loadingUrlInAppWebView Url: $linkUrl")
        QuickStartGuideWebActivity.launchQuickStartGuideWebActivity(activity, linkUrl, title)
    }

    private fun handleSetTemporaryAmbient(activity: Activity, data: JsonObject?, callback: (code: String?, api: String?, data: JSONObject?) -> Unit) {
        val text = data?.toString()
        Logger.d(TAG, "SLEEP_MODE_RELATED handleSetTemporaryAmbient() >>> $text")
        // The data null check looks redundant, but text.isNullOrBlank() does not smart-cast data,
        // so it is what allows data.get below.
        if (text.isNullOrBlank() || data == null) {
            Logger.w(TAG, "SLEEP_MODE_RELATED handleSetTemporaryAmbient() >>> missing json content")
            callback("-1", null, null)
            return
        }
        // Missing keys fall back to disabled, brightness 0 and temperature 0.
        val enable = data.get("enable")?.asBoolean ?: false
        val brightness = data.get("brightness")?.asInt ?: 0
        val temperature = data.get("temperature")?.asInt ?: 0
        // Only an enabled ambient is previewed on the device
        if(enable){
            val sleepModeInfo = SleepModeInfo()
            sleepModeInfo.setLightBrightness(brightness)
            sleepModeInfo.setTemperatureColor(temperature)
            val device = getDevice()
            device?.setSleepModeInfo(device.getBLEProtocol(), sleepModeInfo, SleepModeInfo.Command.PreviewLight)
        }
    }

    /**
     * One dialog instance is reused, and it is shown only when it is not already added. If the
     * activity has been collected, nothing is shown. With the default 2000, it is dismissed after
     * 2 s. A value of 0 or less leaves it open. Each call with a positive delay starts its own
     * timer, and any of these timers can dismiss the dialog. weakActivity must be set before this
     * is called.
     */
    private fun showLoadingDialog(autoDismissMills: Long = 2000) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog?.isAdded == false) {
            weakActivity.get()?.let { loadingDialog?.show(it.supportFragmentManager) }

        }
        if (autoDismissMills > 0) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                delay(autoDismissMills)
                loadingDialog?.dismissAllowingStateLoss()
            }
        }
    }

}
