/*
 * Bridges a device's native state and a hybrid web page in both directions. The notify methods
 * turn device beans into JSON, mostly through GsonUtil, log them and hand them to
 * notificationInvoker under fixed keys; with no invoker set, nothing is sent. onCustomEvent takes
 * page events, throttles the "enter" family through a timestamp shared by every implementation,
 * and dispatches by name to handlers that reply through a callback, "0" for success and "-1" for
 * failure. Product images flow through a shared five-entry LRU of Base64 strings, a Glide load
 * bridged into a coroutine, and compression. The member reportV5Analytics checks availability and
 * launches the top-level function, which does the upload.
 */
package com.quavorio.webview.models

import android.content.Context
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger
import com.quavorio.report.OneCloudAnalyticsTemp
import com.quavorio.report.OneCloudReporter
import com.quavorio.thread.DISPATCHER_API
import kotlinx.coroutines.withContext
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Base64
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.collection.LruCache
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.JsonObject
import com.quavorio.EventUtils
import com.quavorio.FirebaseEventManager
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.command.partybox.gatt.aimic.EasySingMicInfo
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.session.BaseBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxLightInfo
import com.quavorio.discover.util.Tools
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.partybox.miceffect.MicState
import com.quavorio.product.info.ProductInfoActivity
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.context
import com.quavorio.genMediaStoreSignature
import com.quavorio.webview.AIVocalRemoval
import com.quavorio.webview.ActivePartyButtons
import com.quavorio.webview.AirTouchGroupStatus
import com.quavorio.webview.CommonHybridActivity
import com.quavorio.webview.DeviceInfo
import com.quavorio.webview.DiscoverModel
import com.quavorio.webview.EqPreset
import com.quavorio.webview.EventAction
import com.quavorio.webview.GetEQ
import com.quavorio.webview.GetStorage
import com.quavorio.webview.GuitarVolumeInfo
import com.quavorio.webview.IHybridNotification
import com.quavorio.webview.JSAuracastInfo
import com.quavorio.webview.JSBassboostInfo
import com.quavorio.webview.JSHKStudioLightInfo
import com.quavorio.webview.JSNearbyAuracastBroadcasterInfo
import com.quavorio.webview.JsAudioSourceInfo
import com.quavorio.webview.JsGetHorizon3FeatureInfo
import com.quavorio.webview.JsGetHorizon3SleepMode
import com.quavorio.webview.JsLightInfo
import com.quavorio.webview.JsSoundbarFeature
import com.quavorio.webview.LightPatternStatus
import com.quavorio.webview.Mic
import com.quavorio.webview.MicEffect
import com.quavorio.webview.MicEffectInfo
import com.quavorio.webview.MicEffects
import com.quavorio.webview.MicInfos
import com.quavorio.webview.MomentStatus
import com.quavorio.webview.MusicServiceList
import com.quavorio.webview.NearbyProductList
import com.quavorio.webview.NetworkInfo
import com.quavorio.webview.OTAStatus
import com.quavorio.webview.PartyBoxBtJsLightInfo
import com.quavorio.webview.PartyBoxFeature
import com.quavorio.webview.PlayInfo
import com.quavorio.webview.ProductBaseInfo
import com.quavorio.webview.ProductRenderImage
import com.quavorio.webview.ProductSettings
import com.quavorio.webview.SecondaryDeviceInfo
import com.quavorio.webview.SetStorage
import com.quavorio.webview.ValueObj
import com.quavorio.webview.Volume
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.app.debug.CampaignHybridActivity
import com.galsaza.model.DeviceItem
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the device's V5 analytics report, uploading it on DISPATCHER_API.
 */
suspend fun reportV5Analytics(device: BaseDevice<*, *, *, *, *, *>, model: IHybridViewModel<*, *, *, *, *, *, *>, ctx: Context?)  {
    val report = OneCloudAnalyticsTemp.formatV5AnalyticsReport(device)
    // Any failure turning the report into a string is logged and ends the call, so nothing is
    // uploaded or marked.
    val jsonObj = try {
        report.toString()
    } catch (e: Exception) {
        Logger.e(
            model.tag,
            "reportV5Analytics() >>> exception while converting report json obj to string"
        )
        return
    }

    // The upload runs on DISPATCHER_API while this coroutine suspends, so the caller's dispatcher
    // (DISPATCHER_FAST_MAIN when launched from the member reportV5Analytics) is not held by it.
    val result = withContext(DISPATCHER_API) {
        OneCloudReporter.upload(jsonObj)
    }
    Logger.d(model.tag, "reportV5Analytics() >>> report result[$result]")
    // Marking under "general" happens only after a true result, so a failed upload leaves the
    // device unmarked; "general" is also the key the member reportV5Analytics checks with
    // isUploadAvailable before launching.
    if (result) {
        OneCloudReporter.markUpload(device, "general")
    }
}

/**
 * The type parameters tie the device type to its GATT and SPP business sessions and its Bluetooth
 * device type, so one implementation serves one device family. As a DefaultLifecycleObserver, an
 * implementation can be added to a lifecycle directly.
 */
interface IHybridViewModel<
        GattBusiness : BaseBusinessSession,
        SppBusiness : DefaultSppBusinessSession,
        BTDeviceType : BaseBTDevice<Role, AuraCastRole>,
        Role,
        AuraCastRole,
        OfflineDummyType,
        DeviceType : BaseDevice<out GattBusiness, out SppBusiness, out BTDeviceType, Role, AuraCastRole, OfflineDummyType>
        > : DefaultLifecycleObserver {
    companion object {
        /**
         * One preferences file backs both storage handlers, so a value written by setStorage is
         * what getStorage reads back.
         */
        private const val HYBRID_WEB_STORAGE_SP_NAME: String = "HYBRID_WEB_STORAGE_SP_NAME"
        /**
         * 204,800 bytes (200 × 1024). It is the target size for lossy compression in
         * compressAndToBase64; PNG output is not checked against it.
         */
        private const val MAX_BITMAP_SIZE = 200 * 1024
        /**
         * Held in the companion, so one timestamp is shared by every implementation and instance:
         * an accepted "enter" event on one screen throttles the next within 800 ms on any other.
         * It is updated only when an event is let through.
         */
        private var lastTimeOfEnterNativePage: Long = 0
        /**
         * Keyed by render URI and holding at most five Base64 strings, shared by all instances.
         * Only loadProductImgBase64WithTimeout reads and fills it; album covers are never cached
         * here.
         */
        val productImgBase64Lru: LruCache<String, String> = LruCache(5)
    }

    val tag: String
    /**
     * Nullable: the member reportV5Analytics does nothing without it, and the page handlers log
     * device?.uuid so they still run with no device.
     */
    val device: BaseDevice<*, *, *, *, *, *>?

    var notificationInvoker: IHybridNotification?

    var gattConnectStatusListener: ((EnumConnectionStatus, BaseGattSession<*, *, *>) -> Unit)?

    var brEdrConnectStatusListener: ((EnumConnectionStatus, BaseBrEdrSession<*, *, *>) -> Unit)?

    fun notifyEQInfo(info: GetEQ) {

        // Each notify method follows this path: bean to JSON text through GsonUtil, then rebuilt
        // as a JSONObject for the invoker. The serialization happens even when notificationInvoker
        // is null; only the send is skipped.
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyEQInfo() >>> ${json}")

        this.notificationInvoker?.notifyObj("eqInfo", JSONObject(json))
    }

    fun notifyMomentStatus(status: MomentStatus) {
        val json = GsonUtil.parseBeanToJson(status)
        Logger.d(tag, "notifyMomentStatus() >>> ${json}")
        this.notificationInvoker?.notifyObj("momentStatus", JSONObject(json))
    }

    /**
     * JSONException is declared because JSONObject(json) throws it when the Gson output is not a
     * JSON object.
     */
    @Throws(JSONException::class)
    fun notifySleepMode(info: JsGetHorizon3SleepMode?) {

        // A null info is dropped silently, whereas notifyPlayInfo sends an explicit null.
        if (info == null) {
            return
        }

        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifySleepMode() >>> ${json}")

        this.notificationInvoker?.notifyObj("sleepMode", JSONObject(json))
    }

    @Throws(JSONException::class)
    fun notifyMicInfoFeature(info: JsGetHorizon3FeatureInfo) {
        // Sends under the same "horizon3Feature" key and with the same bean type as
        // notifyHorizon3Feature.
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyHorizon3Feature() >>> ${json}")
        this.notificationInvoker?.notifyObj("horizon3Feature", JSONObject(json))
    }


    /**
     * Builds one "micEffect" payload from three separate mic reports plus the device's own stored
     * wireless connect status.
     */
    fun notifyMicEffectInfo(
        device: PartyBoxDevice,
        generalMicInfo: GeneralMicInfo?,
        wirelessMicInfo: WirelessMicInfo?,
        karaokeMicEQInfo: KaraokeMicEQInfo?
    ) {
        // Order matters: the count of EasySing items sets the first wireless index. Example: two
        // enabled EasySing mics give wireless mic 1 index "03" and mic 2 index "04".
        val micInfoItems = mutableListOf<Mic>()

        // Collect EasySing microphones information

        val easySingItems = collectEasySingMicsInfo(generalMicInfo)
        micInfoItems.addAll(easySingItems)

        // Collect wireless microphones information
        val status = device.wirelessMicInfo?.micConnectStatus ?: 0
        val wirelessItems = collectWirelessMicsInfo(status, wirelessMicInfo, easySingItems.size)
        micInfoItems.addAll(wirelessItems)

        val hasEasySingDonglePlugin =
            generalMicInfo != null && generalMicInfo.easySingDongleConnectStatus
        // False only when no EasySing mic is enabled (or generalMicInfo is null) and
        // wirelessMicInfo is present with micConnectStatus equal to MIC_ALL_PLUG_OUT; a missing
        // wireless report counts as enabled.
        val easySingDongleEnable =
            ((generalMicInfo != null && (generalMicInfo.easySingMic1Enable || generalMicInfo.easySingMic2Enable)) || wirelessMicInfo == null || wirelessMicInfo.micConnectStatus != MicState.MIC_ALL_PLUG_OUT.stateVal)
        val micInfo = MicInfos(easySingDongleEnable, micInfoItems)
        // With no karaokeMicEQInfo every level is null.
        val effects = MicEffects(
            bass = MicEffect(karaokeMicEQInfo?.karaokeBassLevel),
            echo = MicEffect(karaokeMicEQInfo?.karaokeEchoLevel),
            treble = MicEffect(karaokeMicEQInfo?.karaokeTrebleLevel)
        )
        // The preset index goes out as two-digit lowercase hex, e.g. 10 becomes "0a"; "00" when
        // generalMicInfo is absent.
        val presetEq =
            EqPreset(generalMicInfo?.let { it.easySingDonglePresetEQIndex.toHexString() } ?: "00")
        // 初始化 `volumes`
        val volumes = mutableListOf<Volume>()

        // The main mic wins: when mainMicEnable is 1, only its volume is listed, at index "00",
        // and EasySing volumes are skipped even with the dongle connected. Otherwise each enabled
        // EasySing mic that has info adds its own volume.
        if (generalMicInfo != null && generalMicInfo.mainMicEnable == 1) {
            // 添加主麦克的音量
            volumes.add(
                Volume(
                    micIndex = 0.toHexString(),
                    volume = generalMicInfo.mainMicVolume
                )
            )
        } else if (generalMicInfo != null && generalMicInfo.easySingDongleConnectStatus) {
            if (generalMicInfo.easySingMic1Enable) {
                val easySingMic1Info = generalMicInfo.easySingMic1Info
                if (easySingMic1Info != null) {
                    val easySingMic1Volume = easySingMic1Info.micVolume

                    volumes.add(
                        Volume(
                            micIndex = (generalMicInfo.easySingMic1Info?.micIndex ?: 0).toHexString(),
                            volume = easySingMic1Volume
                        )
                    )
                }
            }
            if (generalMicInfo.easySingMic2Enable) {
                val easySingMic2Info = generalMicInfo.easySingMic2Info
                if (easySingMic2Info != null) {
                    val easySingMic2Volume = easySingMic2Info.micVolume
                    volumes.add(
                        Volume(
                            micIndex = (generalMicInfo.easySingMic2Info?.micIndex ?: 0).toHexString(),
                            volume = easySingMic2Volume
                        )
                    )
                }
            }
        }
        // Whether effects are enabled depends only on the product id's configuration, not on which
        // mics are connected.
        val enableEffect = AppConfigurationUtils.isSupportSpeakerMicVolume(device.pid)
        val micEffectInfo = MicEffectInfo(
            hasEasySingDonglePlugin,
            enableEffect,
            effects,
            presetEq,
            micInfo
        )

        // With no volume entry the field keeps whatever MicEffectInfo gave it, rather than being
        // assigned an empty list.
        if (volumes.isNotEmpty()) {
            micEffectInfo.volumes = volumes
        }

        val json = GsonUtil.parseBeanToJson(micEffectInfo)
        Logger.d(tag, "notifyMicEffectInfo() >>> ${json}")

        this.notificationInvoker?.notifyObj("micEffect", JSONObject(json))
    }

    /**
     * A mic is listed only when its enable flag is set and its info is non-null; mic 1 always
     * comes before mic 2.
     */
    private fun collectEasySingMicsInfo(
        generalMicInfo: GeneralMicInfo?,
        deviceMid: String = "01"
    ): List<Mic> {
        val micList = mutableListOf<Mic>()
        if (generalMicInfo != null && generalMicInfo.easySingMic1Enable && generalMicInfo.easySingMic1Info != null) {
            micList.add(getEasySingMicItem(generalMicInfo.easySingMic1Info))
        }
        if (generalMicInfo != null && generalMicInfo.easySingMic2Enable && generalMicInfo.easySingMic2Info != null) {
            micList.add(getEasySingMicItem(generalMicInfo.easySingMic2Info))
        }
        return micList
    }

    private fun getEasySingMicItem(easySingMicInfo: EasySingMicInfo?): Mic {
        // Battery details are only reported by mic generation 3 and above
        val isCharging = easySingMicInfo != null && easySingMicInfo.micGenVersion >= 3 &&
                easySingMicInfo.micBatteryInfo?.isCharging == true
        // -1 stands for an unknown level: either below generation 3, or the mic sent no battery
        // info.
        val batteryLevel = if (easySingMicInfo != null && easySingMicInfo.micGenVersion >= 3) {
            easySingMicInfo.micBatteryInfo?.batteryLevel ?: -1
        } else {
            -1
        }
        // acWithoutBattery is passed through whatever the generation, unlike the charging flag and
        // the level.
        val batteryInfo = com.quavorio.webview.BatteryInfo(
            isCharging,
            easySingMicInfo?.micBatteryInfo?.acWithoutBattery,
            batteryLevel
        )
        // The color id goes out as uppercase hex and the index as lowercase two-digit hex; the
        // last argument is 1 only for generation-5 mics.
        return Mic(
            batteryInfo,
            convertCIdToHex(easySingMicInfo?.micColorId),
            easySingMicInfo?.micGenVersion,
            easySingMicInfo?.micIndex?.toHexString(),
            null,
            if (easySingMicInfo?.micGenVersion == 5) 1 else 0
        )
    }

    /**
     * The status picks which wireless mics to read: 1 for mic 1, 2 for mic 2, 3 for both; any
     * other value yields an empty list. Mic 2 is numbered one past mic 1 even when listed alone,
     * so with no EasySing mics and status 2 its index is "02".
     */
    private fun collectWirelessMicsInfo(
        status: Int,
        wirelessMicInfo: WirelessMicInfo?,
        easySingListSize: Int,
        deviceMid: String = "01"
    ): List<Mic> {
        val micBatteryList = mutableListOf<Mic>()
        // Serves as both the color id and the generation of the placeholder below.
        val defaultMicValue = 1
        wirelessMicInfo?.let { info ->
            when (status) {
                1 -> collectWirelessMic1(info, deviceMid, easySingListSize + 1)?.let { micBatteryList.add(it) }
                2 -> collectWirelessMic2(info, deviceMid, easySingListSize + 1)?.let { micBatteryList.add(it) }
                3 -> {
                    collectWirelessMic1(info, deviceMid, easySingListSize + 1)?.let { micBatteryList.add(it) }
                    collectWirelessMic2(info, deviceMid, easySingListSize + 1)?.let { micBatteryList.add(it) }
                }

                else -> Logger.d(tag, "wirelessMicInfo is not null, status is: $status")
            }
        } ?: run {
            // No usable wireless mic details: add a placeholder mic for a connected state
            when (status) {
                // Example: one EasySing mic and status 3 with no wireless info give a single
                // placeholder with color "01", generation 1, index "02" and no battery info.
                1, 2, 3 -> micBatteryList.add(
                    Mic(
                        null,
                        convertCIdToHex(defaultMicValue),
                        defaultMicValue,
                        (easySingListSize + 1).toHexString(),
                        null,
                        0
                    )
                )

                else -> Logger.d(tag, "wirelessMicInfo is null,status is: $status")
            }
        }
        Log.d(tag, "wirelessMic: micBatteryList: $micBatteryList")
        return micBatteryList
    }

    private fun collectWirelessMic1(
        wirelessMicInfo: WirelessMicInfo?,
        deviceMid: String,
        startIndex: Int
    ): Mic? {
        // A generation of 0 means the slot holds no mic, so the method returns null and the mic is
        // left out of the list.
        if (wirelessMicInfo != null && wirelessMicInfo.mic1GenVersion != 0) {
            val isCharging = wirelessMicInfo.mic1GenVersion >= 3 &&
                    wirelessMicInfo.mic1batteryInfo?.isCharging == true
            val batteryLevel = if (wirelessMicInfo.mic1GenVersion >= 3) {
                wirelessMicInfo.mic1batteryInfo?.batteryLevel ?: -1
            } else {
                -1
            }
            val batteryInfo = com.quavorio.webview.BatteryInfo(
                isCharging,
                wirelessMicInfo.mic1batteryInfo?.acWithoutBattery,
                batteryLevel
            )
            return Mic(
                batteryInfo,
                convertCIdToHex(wirelessMicInfo.mic1ColorId),
                wirelessMicInfo.mic1GenVersion,
                startIndex.toHexString(),
                null,
                0
            )
        }
        return null
    }

    private fun collectWirelessMic2(
        wirelessMicInfo: WirelessMicInfo?,
        deviceMid: String,
        startIndex: Int
    ): Mic? {
        // The index is startIndex + 1 so that, with status 3, mic 1 and mic 2 get consecutive
        // numbers from the same starting point.
        if (wirelessMicInfo != null && wirelessMicInfo.mic2GenVersion != 0) {
            val isCharging = wirelessMicInfo.mic2GenVersion >= 3 &&
                    wirelessMicInfo.mic2batteryInfo?.isCharging == true
            val batteryLevel = if (wirelessMicInfo.mic2GenVersion >= 3) {
                wirelessMicInfo.mic2batteryInfo?.batteryLevel ?: -1
            } else {
                -1
            }
            val batteryInfo = com.quavorio.webview.BatteryInfo(
                isCharging,
                wirelessMicInfo.mic2batteryInfo?.acWithoutBattery,
                batteryLevel
            )
            return Mic(
                batteryInfo,
                convertCIdToHex(wirelessMicInfo.mic2ColorId),
                wirelessMicInfo.mic2GenVersion,
                (startIndex + 1).toHexString(),
                null,
                0
            )
        }
        return null
    }

    private fun convertCIdToHex(colorId: Int?): String? {
        // 0 is treated like null, meaning no color. Otherwise the id becomes uppercase two-digit
        // hex, e.g. 10 gives "0A" and 255 gives "FF"; a fixed locale keeps the output independent
        // of the device default.
        if (colorId != null && colorId != 0) {
            return String.format(Locale.CHINA, "%02X", colorId)
        }
        return null
    }

    fun notifyDeviceInfo(info: DeviceInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyDeviceInfo() >>> ${json}")

        this.notificationInvoker?.notifyObj("deviceInfo", JSONObject(json))
    }

    fun notifyProductSetting(setting: ProductSettings) {
        val json = GsonUtil.parseBeanToJson(setting)
        Logger.d(tag, "notifyProductSetting() >>> ${json}")

        this.notificationInvoker?.notifyObj("productSettings", JSONObject(json))
    }

    fun notifyAudioSourceFeature(info: JsAudioSourceInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyAudioSource() >>> ${json}")

        this.notificationInvoker?.notifyObj("audioSource", JSONObject(json))
    }

    fun notifyPlayInfo(info: PlayInfo?) {
        Logger.d(tag, "notifyPlayInfo() >>> ${info}")

        // A null info is still sent, as a null payload under "playInfo".
        if (info == null) {
            this.notificationInvoker?.notifyObj("playInfo", null)
        } else {
            info.let {
                val json = GsonUtil.parseBeanToJson(it)
                this.notificationInvoker?.notifyObj("playInfo", JSONObject(json))
            }
        }
    }
    fun notifyLightPatternStatus(lightInfo: PartyBoxLightInfo?) {
        val inActivePatterns = lightInfo?.inActivePatterns ?: emptyList()
        val supportLightPatterns = lightInfo?.supportLightPatterns ?: emptyList()
        // Each supported pattern becomes a "0x"-prefixed two-digit hex id, e.g. token 5 gives
        // "0x05", and is active unless inActivePatterns contains it (matched by equals). A null
        // lightInfo sends an empty array.
        val patterns = supportLightPatterns.map { pattern ->
            val color = intToHexString(pattern.patternTokenId, true)
            LightPatternStatus(patternId = color, status = !(inActivePatterns.contains(pattern)))
        }
        val json = GsonUtil.parseBeanToJson(patterns)
        Logger.d(tag, "notifyLightPatternStatus() >>> ${json}")
        this.notificationInvoker?.notifyArray("lightPatternStatus", JSONArray(json))
    }

    fun notifyBassBoostInfo(info: JSBassboostInfo) {
        // Built with Tools.toJSONObj instead of GsonUtil, and not logged.
        this.notificationInvoker?.notifyObj("bassboostInfo", Tools.toJSONObj(info))
    }

    fun notifyAuracastInfo(info: JSAuracastInfo) {
        this.notificationInvoker?.notifyObj("auracastInfo", Tools.toJSONObj(info))
    }

    fun notifyNearbyAuracastBroadcasters(info: JSNearbyAuracastBroadcasterInfo) {
        this.notificationInvoker?.notifyObj("nearbyAuracastBroadcasters", Tools.toJSONObj(info))
    }

    fun notifySoundbarFeature(
        info: JsSoundbarFeature
    ) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifySoundbarFeature() >>> ${json}")
        this.notificationInvoker?.notifyObj("soundbarFeature", JSONObject(json))
    }

    fun notifyLightInfo(info: JsLightInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyLightInfo() >>> $info")
        this.notificationInvoker?.notifyObj("lightInfo", JSONObject(json))
    }


    /**
     * Uses the same "lightInfo" key as notifyLightInfo, so the page receives either bean under one
     * name.
     */
    fun notifyPartyBoxBtLightInfo(info: PartyBoxBtJsLightInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyPartyBoxBtLightInfo() >>> $info")
        this.notificationInvoker?.notifyObj("lightInfo", JSONObject(json))
    }

    fun notifyHorizon3Feature(info: JsGetHorizon3FeatureInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyHorizon3Feature() >>> $json")
        this.notificationInvoker?.notifyObj("horizon3Feature", JSONObject(json))
    }

    fun notifyPartyBoxFeature(
        pitchShifterLevel: Int?,
        guitarVolumeInfo: GuitarVolumeInfo?,
        aiVocalRemoval: AIVocalRemoval?,
        supportConnectPreviousModels: Boolean?,
        playtimeBoostStatus: Boolean?
    ) {
        // Null arguments are passed into the bean as they are; how they show in the JSON is up to
        // GsonUtil.
        val partyBoxFeature = PartyBoxFeature(
            aiVocalRemoval = aiVocalRemoval,
            pitchShifterValue = pitchShifterLevel,
            supportConnectPreviousModels = supportConnectPreviousModels,
            guitarVolumeInfo = guitarVolumeInfo,
            playtimeBoostStatus = playtimeBoostStatus,
        )
        val json = GsonUtil.parseBeanToJson(partyBoxFeature)
        Logger.d(tag, "notifyPartyBoxFeature() >>> $json")
        this.notificationInvoker?.notifyObj("partyboxFeature", JSONObject(json))
    }

    fun notifyQSymphonyInfo(info: QSymphonyInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyQSymphonyInfo() >>> $json")
        this.notificationInvoker?.notifyObj("qSymphonyInfo", JSONObject(json))
    }


    fun notifyOtaStatus(status: OTAStatus) {
        val json = GsonUtil.parseBeanToJson(status)
        Logger.d(tag, "notifyOtaStatus() >>> $json")
        this.notificationInvoker?.notifyObj("OTAStatus", JSONObject(json))
    }

    fun notifyNearbyProduct(info: NearbyProductList?) {
        // A null info still sends a null payload; the empty-list JSON built for it is only logged.
        val json = GsonUtil.parseBeanToJson(info ?: listOf<NearbyProductList>())
        Logger.d(tag, "notifyNearbyProduct() >>> $json")
        this.notificationInvoker?.notifyObj("nearbyProducts", info?.let { JSONObject(json) })
    }

    fun notifyNetworkInfo(info: NetworkInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyNetworkInfo() >>> $json")
        this.notificationInvoker?.notifyObj("networkInfo", JSONObject(json))
    }

    fun notifyAirTouchGroupStatus(info: AirTouchGroupStatus) {
        this.notificationInvoker?.notifyObj("airTouchStatus", Tools.toJSONObj(info))
    }

    fun notifyActivePartyButtons(
        djEffectButton1ToneId: Int?,
        djEffectButton2ToneId: Int?,
        djEffectButton3ToneId: Int?
    ) {
        // Null tone ids stay null; others become "0x" plus two lowercase hex digits, e.g. 18 gives
        // "0x12".
        val activePartyButtons = ActivePartyButtons(
            activeVocal = intToHexString(djEffectButton1ToneId, true),
            activeVibeTone = intToHexString(djEffectButton2ToneId, true),
            activeDJSound = intToHexString(djEffectButton3ToneId, true)
        )
        val json = GsonUtil.parseBeanToJson(activePartyButtons)
        Logger.d(tag, "notifyActivePartyButtons() >>> $json")
        this.notificationInvoker?.notifyObj("activePartyButtons", JSONObject(json))
    }

    @Throws(JSONException::class)
    fun notifyMusicService(info: MusicServiceList) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyMusicService() >>> $json")
        this.notificationInvoker?.notifyObj("musicService", JSONObject(json))
    }

    fun notifySecondaryDeviceInfos(info: List<SecondaryDeviceInfo>?) {
        // A null list sends an empty array rather than null.
        val json = GsonUtil.parseBeanToJson(info ?: listOf<SecondaryDeviceInfo>())
        Logger.d(tag, "notifySecondaryDeviceInfos() >>> $json")
        this.notificationInvoker?.notifyArray("secondaryDeviceInfos", JSONArray(json))
    }

    fun notifyDiscoveredProduct(model: DiscoverModel?) {
        // Unlike notifyPlayInfo, a null model sends nothing.
        if (model == null) return
        val json = GsonUtil.parseBeanToJson(model)
        Logger.d(tag, "notifyDiscoveredProduct() >>> $json")
        this.notificationInvoker?.notifyObj("discoveredProduct", JSONObject(json))
    }

    fun notifyHKStudioLightInfo(info: JSHKStudioLightInfo) {
        val json = GsonUtil.parseBeanToJson(info)
        Logger.d(tag, "notifyHKStudioLightInfo() >>> $json")
        this.notificationInvoker?.notifyObj("HKStudioLightInfo", JSONObject(json))
    }

    fun handleStartForResult(result: ActivityResult) {
        Logger.d(tag, "handleStartForResult() >>> $result")
        // Only an OK result that ProductInfoActivity reports as a successful OTA clears the page's
        // OTA state, by sending OTAStatus(false).
        if (Activity.RESULT_OK == result.resultCode && ProductInfoActivity.isOtaSuccess(result)) {
            Logger.d(tag, "handleStartForResult() >>> remove ota info from")
            notifyOtaStatus(OTAStatus(false))
        }
    }

    fun reportV5Analytics(owner: LifecycleOwner, scope: CoroutineScope) {
        // Does nothing without a device or when isUploadAvailable returns false for "general".
        val device = this.device ?: return
        if (!OneCloudReporter.isUploadAvailable(device, "general")) {
            return
        }
        val context = owner.context()
        scope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(tag, "reportV5Analytics() >>> uuid[${device.uuid}]")
            // With three arguments, this call resolves to the top-level suspend function, which
            // moves the upload itself onto DISPATCHER_API.
            reportV5Analytics(device, this@IHybridViewModel, context)
        }

    }

    fun intToHexString(
        value: Int?,
        withPrefix: Boolean = false,
        minDigits: Int = 2,
        uppercase: Boolean = false
    ): String? {
        // The format string is built from the flags: minDigits 2 gives "%02x", minDigits 0 gives
        // "%x", and uppercase swaps in X. Example: 10 gives "0a", "0x0a" with withPrefix, and
        // "000A" with minDigits 4 and uppercase. A null value gives null, and -1 prints as
        // "ffffffff".
        return value?.let {
            String.format(
                "%${if (minDigits > 0) "0$minDigits" else ""}${if (uppercase) 'X' else 'x'}",
                value
            )
        }?.let {
            (if (withPrefix) "0x" else "").plus(it)
        }
    }

    fun Int.toHexString(length: Int = 2): String {
        // The output is lowercase and zero-padded to length but never truncated: 3 gives "03", 300
        // gives "12c".
        return String.format("%0${length}x", this)
    }

    fun hexStringToInt(hexStr: String?): Int? {
        if (hexStr.isNullOrEmpty()) return null

        // "#" is stripped before "0x", so "#0x1f" gives 31, while an uppercase "0X" prefix is kept
        // and makes parsing fail. Any unparsable rest, including the empty string left by "#"
        // alone, is logged and gives null.
        return hexStr
            .removePrefix("#")
            .removePrefix("0x")
            .let { cleanHex ->
                runCatching {
                    cleanHex.toInt(16)
                }.onFailure {
                    Logger.e(tag, "hexStringToInt invalid hexStr >>> $hexStr")
                }.getOrNull()
            }
    }

    /**
     * Returns true only when an event is throttled; every other event, handled or unknown, returns
     * false. Unknown names get no callback.
     */
    suspend fun onCustomEvent(
        activity: CommonHybridActivity,
        eventName: String?,
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ): Boolean {
        Logger.d(
            tag,
            "onCustomEvent() >>> event[${eventName}] ${data?.toString()} $lastTimeOfEnterNativePage"
        )

        // Events named "enter..." or "enableGoogleCast" (any case) within 800 ms of the last
        // accepted one are dropped without a callback. The timestamp moves only on acceptance: if
        // one is accepted at 1000, one at 1500 is dropped and one at 1801 passes.
        if (eventName?.startsWith("enter") == true || "enableGoogleCast".equals(eventName, true)) {
            val now = System.currentTimeMillis()
            if (now - lastTimeOfEnterNativePage < 800L) {
                Logger.d(
                    tag,
                    "onCustomEvent() >>> prevent multiple enter native page in a short time. [${eventName}], [$now]"
                )
                return true
            } else {
                lastTimeOfEnterNativePage = now
            }
        }

        when (eventName) {
            "getStorage" -> {
                handleGetStorage(data, callback)
            }

            "setStorage" -> {
                handleSetStorage(data, callback)
            }

            "eventAction" -> {
                handleEventAction(activity, data, callback)
            }

            "enterBrowserWebPage" -> {
                handleEnterBrowserWebPage(activity, data, callback)
            }


            "getCampaignBannerInfo" -> {
                handleGetCampaignBannerInfo(activity, data, callback)
            }

            "showCampaignBanner" -> {
                handleShowCampaignBanner(activity, data, callback)
            }

            "vibration" -> {
                handleVibration(activity, callback)
            }

            "getProductImage" -> {
                handleGetProductImage(activity, data, callback)
            }
        }
        return false

    }

    private fun handleSetStorage(
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        val setStorage = data?.toString()
            ?.let { json -> GsonUtil.parseJsonToBean(json, SetStorage::class.java) }
        if (setStorage != null) {
            // A parsed body missing the key or the value gets "input field is error"; an absent or
            // unparsable body gets "parse data error".
            if (setStorage.key == null || setStorage.value == null) {
                callback("-1", "input field is error", null)
            } else {
                SPUtils.getInstance(HYBRID_WEB_STORAGE_SP_NAME)
                    .put(setStorage.key!!, setStorage.value!!)
                callback("0", null, null)
            }
        } else {
            callback("-1", "parse data error", null)
        }

    }

    private fun handleGetStorage(
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        val getStorage = data?.toString()
            ?.let { json -> GsonUtil.parseJsonToBean(json, GetStorage::class.java) }
        if (getStorage != null) {
            val key = getStorage.key
            if (key != null) {
                val value = SPUtils.getInstance(HYBRID_WEB_STORAGE_SP_NAME).getString(key)
                // The stored value comes back wrapped as a ValueObj in the result object.
                callback("0", null, Tools.toJSONObj(ValueObj(value)))
            } else {
                callback("-1", "parse data error", null)
            }
        } else {
            callback("-1", "parse data error", null)
        }

    }

    private fun handleGetCampaignBannerInfo(
        activity: CommonHybridActivity,
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        Logger.d(tag, "handleGetCampaignBannerInfo() >>> uuid[${device?.uuid}] data:${data}")
        // The reply is sent from a DISPATCHER_IO coroutine on the activity's lifecycleScope, so it
        // arrives off the main thread and reports "-1" whatever the data.
        activity.lifecycleScope.launch(DISPATCHER_IO) {
            callback("-1", "campaign banner info is not available", null)
        }
    }

    private fun handleShowCampaignBanner(
        activity: CommonHybridActivity,
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        // The return inside runCatching leaves the whole method after replying. On success no
        // callback is sent; if reading url or starting the activity throws, the error is only
        // logged and the page gets no reply.
        runCatching {
            Logger.d(tag, "handleEnterAppWebPage() >>> uuid[${device?.uuid}] data:${data}")
            val url = data?.get("url")?.asString
            if (url == null) {
                callback("-1", "url is not specified", null)
                return
            }
            CampaignHybridActivity.start(activity, url, device?.uuid)
        }.onFailure {
            Logger.e(tag, "", it)
        }
    }

    private fun handleEnterBrowserWebPage(
        activity: CommonHybridActivity,
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        // If no installed app handles the VIEW intent, startActivity throws
        // ActivityNotFoundException, which runCatching logs without replying. A successful launch
        // sends no reply either.
        runCatching {
            Logger.d(tag, "handleEnterAppWebPage() >>> uuid[${device?.uuid}] data:${data}")
            val url = data?.get("url")?.asString
            if (url == null) {
                callback("-1", "url is not specified", null)
                return
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }.onFailure {
            Logger.e(tag, "", it)
        }
    }

    fun handleVibration(
        activity: CommonHybridActivity,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {

        // API 31 and up reach the vibrator through VibratorManager; older versions use the
        // deprecated VIBRATOR_SERVICE.
        val vibrator =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val vibratorManager =
                    activity.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as? VibratorManager
                vibratorManager?.defaultVibrator
            } else {
                @Suppress("DEPRECATION")
                activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            }
        if (vibrator != null) {
            // One 10 ms pulse at amplitude 128 on the 1–255 scale.
            vibrator.vibrate(VibrationEffect.createOneShot(10, 128))
            callback("0", null, null)
        } else {
            // With no vibrator service found, the reply is "-1" with no error message.
            callback("-1", null, null)
        }
    }

    fun handleEventAction(
        activity: CommonHybridActivity,
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        val json = data?.toString()
        // A missing body replies "-1" without reporting anything.
        if (json == null) {
            callback("-1", null, null)
            return
        }
        val action = GsonUtil.parseJsonToBean(json, EventAction::class.java)
        val item = action?.diActionItem
        // If parsing yields null, the event is still reported, with the main-screen action type as
        // the default.
        val type = action?.diActionType
            ?: EventUtils.Dimension.EnumDiActionType.ACTION_MAIN_SCREEN.value
        val otherDimensions = action?.otherDimensions
        val labels = mutableMapOf("di_action_type" to type)
        if (!item.isNullOrBlank()) {
            labels["di_action_item"] = item
        }
        // Extra dimensions are copied last, so they can overwrite di_action_type and
        // di_action_item.
        otherDimensions?.forEach {
            labels[it.key] = it.value
        }

        FirebaseEventManager.report("event_action", device, labels)
        callback("0", null, null)
    }

    private suspend fun handleGetProductImage(
        activity: FragmentActivity,
        data: JsonObject?,
        callback: (ok: String?, errmsg: String?, result: JSONObject?) -> Unit
    ) {
        val productBaseInfo = data?.toString().takeIf { !it.isNullOrBlank() }
            ?.let { GsonUtil.parseJsonToBean(it, ProductBaseInfo::class.java) }

        if (productBaseInfo == null) {
            callback("-1", "Input invalid message from HTML", null)
            return
        }

        // Without a pid the path is null, and the reply names pid[null].
        val renderPath = productBaseInfo.pid?.let {
            AppConfigurationUtils.getModelRenderPath(it, productBaseInfo.colorId)
        }

        if (renderPath.isNullOrBlank()) {
            callback("-1", "empty render path by pid[${productBaseInfo.pid}]", null)
            return
        }

        var imgBase64 = renderPath
        // Loaded as PNG, so the size limit is not applied; a null result replies with the failing
        // render path.
        loadProductImgBase64WithTimeout(
            activity,
            renderPath,
            productBaseInfo.pid,
            Bitmap.CompressFormat.PNG
        )?.let {
            imgBase64 = it
        } ?: run {
            callback("-1", "fail to load bitmap by path: $renderPath", null)
            return
        }

        callback(
            "0",
            "",
            JSONObject(GsonUtil.parseBeanToJson(ProductRenderImage(imgBase64)))
        )

    }


    suspend fun loadProductImgBase64WithTimeout(
        context: Context,
        uri: String,
        pid: String?,
        format: Bitmap.CompressFormat
    ): String? =
        Tools.repeatWithTimeout(0, 5000L) {
            // The cache is keyed by uri alone, so the pid only matters on a miss, as part of the
            // Glide signature. Failed loads are not cached and are retried on the next call.
            productImgBase64Lru.get(uri)
                ?: loadUriAsBitmap(tag, uri, context, pid)
                    ?.compressAndToBase64(MAX_BITMAP_SIZE, format)
                    ?.also { productImgBase64Lru.put(uri, it) }
        }

    suspend fun loadAlbumCoverBase64WithTimeout(
        context: Context,
        uri: String?,
        albumCacheKey: String?,
        pid: String?,
        format: Bitmap.CompressFormat,
        musicService: EnumMusicServiceSource?,
        deviceItem: DeviceItem?,
        width: Int,
        height: Int,
        logTag: String
    ): String? =
        Tools.repeatWithTimeout(0, 5000L) {
            // No LRU here; albumCacheKey takes the place of the pid in the Glide signature.
            loadUriAsBitmap(logTag, uri, context, albumCacheKey)
                ?.compressAndToBase64(MAX_BITMAP_SIZE, format)
        }

    suspend fun loadUriAsBitmap(
        tag: String,
        uri: String?, context: Context?, keyTag: String?
    ): Bitmap? {
        // null.apply logs the warning and still returns null.
        if (uri.isNullOrBlank()) return null.apply {
            Logger.w(tag, "loadUriAsBitmap() >>> invalid uri")
        }
        if (context == null) {
            Logger.w(tag, "loadUriAsBitmap() >>> missing context. $uri")
            return null
        }

        // Bridges Glide's callbacks into this suspended call: success resumes with the bitmap,
        // while failure or clearing resumes with null. DATA disk caching keeps the fetched source,
        // and the signature puts uri and keyTag into the cache key.
        return suspendCancellableCoroutine { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .signature(genMediaStoreSignature(uri, keyTag, "loadAsBitmap"))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        Logger.d(
                            tag,
                            "loadUriAsBitmap() >>> load success. bitmap.size[${resource.byteCount}]. uri:$uri."
                        )
                        Tools.safeResume(continuation, resource)
                    }

                    // Glide can clear a target after it has delivered a bitmap; the isCompleted
                    // check keeps that from resuming a second time.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // 若取消则返回 null
                        if (continuation.isCompleted.not()) {
                            Tools.safeResume(continuation, null)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        Logger.w(tag, "loadUriAsBitmap() >>> load fail:$uri.")
                        // 若取消则返回 null
                        if (continuation.isCompleted.not()) {
                            Tools.safeResume(continuation, null)
                        }
                    }
                })
        }
    }

    fun Bitmap.compressAndToBase64(
        maxByteSize: Int,
        format: Bitmap.CompressFormat? = Bitmap.CompressFormat.PNG
    ): String? {
        // A non-positive limit or an empty bitmap gives null.
        if (maxByteSize <= 0 || byteCount <= 0) return null
        val outputStream = ByteArrayOutputStream()
        if (Bitmap.CompressFormat.PNG == format) {
            // PNG goes out in one pass at quality 100 and is not checked against maxByteSize.
            compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        } else {
            // Lower the quality step by step until the output fits
            var opt = 100
            // Tries qualities 100, 90 … 20 and stops at the first that fits; opt falls to 10 after
            // the pass at 20 and ends the loop, so the result can still exceed the limit. A null
            // format lands here too and is compressed as PNG on every pass.
            do {
                outputStream.reset()
                compress(format ?: Bitmap.CompressFormat.PNG, opt, outputStream)
                opt -= 10
            } while (outputStream.size() > maxByteSize && opt > 10)
        }
        // NO_WRAP keeps the Base64 string on a single line.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP)
    }


}
