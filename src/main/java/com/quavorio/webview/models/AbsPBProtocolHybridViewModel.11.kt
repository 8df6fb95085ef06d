package com.quavorio.webview.models

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.quavorio.getBLEProtocol
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.connect.syncGetEasySingMicInfoWithTimeout
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.ota.PartyBoxDeviceOtaFetchTask
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.ota.partybox.PartyBoxOtaActivity
import com.quavorio.thread.DISPATCHER_IO
import com.quavorio.webview.BeanMap
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.repository.CustomEQRepository
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.WhatsNew
import org.json.JSONObject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

abstract class AbsPBProtocolHybridViewModel : ViewModel(),
    IHybridViewModel<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice, PartyBoxDevice> {

    companion object {
        private const val TAG = "AbsPBHybridViewModel"
    }

    private var deviceRemoteUpdateModel: RemoteUpdateModel? = null
    private var micRemoteUpdateModel: RemoteUpdateModel? = null

    /**
     * Must be assigned before handleEnterOTA runs, since reading an unassigned lateinit property
     * throws.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    private var customEQRepository: CustomEQRepository? = null

    /**
     * Every early exit completes the deferred with null, so a caller awaiting it gets null rather
     * than waiting forever. On the fetch path it is completed from the fetch task's callback
     * instead.
     */
    private suspend fun syncGetEasySingMicRemoteUpdateModel(
        activity: DeviceControlHybridActivity,
    ): CompletableDeferred<RemoteUpdateModel?> =
        CompletableDeferred<RemoteUpdateModel?>().also { deferred ->
            withContext(DISPATCHER_IO) {
                val device = getDevice()
                if (device == null) {
                    Logger.w(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> missing device by uuid[$uuid]"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                // Mic info is queried over BLE only when the device has none cached. With no BLE
                // protocol the block is skipped, the info stays null, and the connect check below
                // completes with null.
                var easySingMicInfo = device.generalMicInfo
                if (easySingMicInfo == null) {
                    device.getBLEProtocol()?.apply {
                        if (!device.syncGetEasySingMicInfoWithTimeout(
                                logTag = TAG,
                                frameProtocol = this
                            )
                        ) {
                            Logger.d(
                                TAG,
                                "syncGetEasySingMicRemoteUpdateModel() >>> " +
                                        "sync get primary device[${device.uuid}] easySingMicInfo failed."
                            )
                            deferred.complete(null)
                            return@withContext
                        } else {
                            easySingMicInfo = device.generalMicInfo
                        }
                    }
                }

                // A null info and a null connect status both count as not connected. Past this
                // check easySingMicInfo is known to be non-null.
                if (easySingMicInfo?.easySingDongleConnectStatus != true) {
                    Logger.d(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> " +
                                "main[${device.uuid}], easySingMicInfo[${device.generalMicInfo}]"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                val targetPid = easySingMicInfo.easySingDonglePid
                if (targetPid.isNullOrBlank()) {
                    Logger.e(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> no suitable targetPid"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                val targetFw = easySingMicInfo.easySingDongleSoftwareVersion
                if (targetFw.isNullOrBlank()) {
                    Logger.e(
                        TAG,
                        "syncGetEasySingMicRemoteUpdateModel() >>> no suitable targetFw"
                    )
                    deferred.complete(null)
                    return@withContext
                }

                Logger.d(
                    TAG,
                    "syncGetEasySingMicRemoteUpdateModel() >>> " +
                            "targetPid[$targetPid], targetFw[$targetFw]"
                )

                // Loads the OTA configuration for this pid before the remote fetch starts.
                AppConfigurationUtils.loadOtaConfig(targetPid)

                // 延迟5秒后去获取远程升级信息
                delay(5000)
                // Copied into a val so the callback captures a fixed reference rather than the
                // mutable var above. Its type stays nullable, hence the safe call inside the
                // callback.
                val localMicInfo = easySingMicInfo
                PartyBoxDeviceOtaFetchTask(
                    productIdentify = targetPid,
                    hwVersion = "2.5.4",
                    fwVersion = targetFw,
                ) {
                    Logger.d(TAG, "syncGetRemoteUpdateModel() >>> result: $it")
                    localMicInfo?.apply {
                        remoteOTAConfig = RemoteOTAConfig().apply {
                            localPath = it?.localFilePath
                            version = it?.releaseVersion
                            // A null fetch result gives updateAvailable false and null for every
                            // other field.
                            updateAvailable = it?.isUpdateAvailable ?: false
                            // Round-trips through JSON so the map is rebuilt as Map<String,
                            // WhatsNew>. The TypeToken carries the generic type that Gson would
                            // otherwise lose to erasure.
                            whatsNew = it?.whatsNewMap?.run {
                                val json = GsonUtil.parseBeanToJson(this)
                                val type = object : TypeToken<Map<String, WhatsNew>>() {}.type
                                GsonUtils.fromJson<Map<String, WhatsNew>?>(json, type)
                            }
                            checkSum = it?.md5
                        }
                    }
                    // Completes with the raw fetch result, which may be null.
                    deferred.complete(it)
                }.execute(activity)
            }
        }

    /**
     * Callbacks in this class report "0" for success and "-1" for failure.
     */
    protected fun handleEnterOTA(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val party = getDevice()
        val isOtaAvailable: Boolean? = party?.isWirelessMicOtaAvailable
        // The speaker's own update model takes precedence over the mic's.
        val remoteUpdateModel = deviceRemoteUpdateModel ?: micRemoteUpdateModel
        if (remoteUpdateModel == null) {
            Logger.w(TAG, "handleEnterOTA() >>> missing remoteUpdateModel")
            return
        }
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleEnterOTA() >>> missing device")
            callback("-1", null, null)
            return
        }
        Logger.i(TAG, "handleEnterOTA() >>> model: [$remoteUpdateModel]")
        // A null availability flag is passed on as false.
        PartyBoxOtaActivity.launchOtaPage(
            activity,
            launcher,
            device,
            remoteUpdateModel,
            isOtaAvailable == true
        )
        callback("0", null, null)
    }

    private fun handlePlayFunction(
        data: JsonObject?,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val function = data?.get("function")?.asString
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handlePlayFunction() >>> missing device")
            callback("-1", null, null)
            return
        }
        if (Tools.isRadioStyle(device)) {
            val isRadioPlay = Tools.isRadioPlay(device)
            Logger.d(
                TAG,
                "handlePlayFunction() >>> radio function[$function] isRadioPlay[$isRadioPlay]"
            )
            // In radio mode only "playOrPause" does anything. Any other function is ignored yet
            // still reported as "0".
            when (function) {
                "playOrPause" -> {
                    device.setRadioInfo(
                        2,
                        if (isRadioPlay) RadioInfo.Command.FunctionalityStop
                        else RadioInfo.Command.FunctionalityPlay,
                        null
                    )
                }
            }
            callback("0", null, null)
        } else {
            // A null function gives a null target, which is reported as "-1".
            val targetFunction: PlayerStatus? =
                function?.run { BeanMap.toTargetPlayFunction(function, device) }
            if (targetFunction == null) {
                Logger.w(TAG, "handlePlayFunction() >>> invalid function[$function]")
                callback("-1", null, null)
            } else {
                val protocol = device.getBLEProtocol()
                Logger.d(
                    TAG,
                    "handlePlayFunction() >>> play function[$targetFunction] protocol[$protocol]"
                )
                // Play and pause have dedicated calls; every other status goes through
                // setPlayerStatus.
                when (targetFunction) {
                    PlayerStatus.PLAYER_STATE_PLAY -> device.playMusic(protocol)
                    PlayerStatus.PLAYER_STATE_PAUSE -> device.pauseMusic(protocol)
                    else -> device.setPlayerStatus(protocol, targetFunction)
                }
                callback("0", null, null)
            }
        }
    }

    private fun handleVolumeChange(
        data: JsonObject?,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleVolumeChange() >>> missing device")
            callback("-1", null, null)
            return
        }
        data?.get("volume")?.asInt?.apply {
            val roundedVolume = com.quavorio.discover.util.Tools.roundPercentage(this)
            val protocol = device.getBLEProtocol()
            Logger.d(
                TAG,
                "handleVolumeChange() >>> volume[$roundedVolume] protocol[$protocol]"
            )
            device.setRemoteVolume(protocol, roundedVolume)
            callback("0", null, null)
        }
    }

    private suspend fun handleGetEQ(
        activity: DeviceControlHybridActivity,
        callback: (String, String?, JSONObject?) -> Unit,
    ) {
        val device = getDevice()
        if (device == null) {
            Logger.w(TAG, "handleGetEQ() >>> missing device")
            callback("-1", null, null)
            return
        }
        customEQRepository?.getEQSetting(activity, device, TAG) { info ->
            Logger.d(TAG, "handleGetEQ() >>> info:$info")
            if (info == null) {
                callback("-1", null, null)
            } else {
                // The bean is serialized to a JSON string and parsed again as an org.json
                // JSONObject, the type the callback takes.
                val json = GsonUtil.parseBeanToJson(info)
                Logger.i(TAG, "handleGetEQ() >>> passback: $json")
                val jsonObj = JSONObject(json)
                callback("0", null, jsonObj)
            }
        }
    }
}
