/*
 * Receives UPnP notification bodies from the base SDK helper, turns them into typed objects, and
 * sends them to two audiences: the registered IZentaLiaSDKHelperEvents listeners, which get the
 * uuid, and the wifiListeners of the matching device found in DeviceStore. receivedUPNPNotify
 * first forwards the raw body, then parseSpecNotify tries every known shape in turn.
 * passThroughGson decodes pass_through.pass_string by its command into one PassString field, which
 * handlePassThroughBody routes. The OTA, calibration, SOD, surround, lip-sync and TV stream
 * parsers feed handleOTABody and the notify overloads. The remaining overrides either broadcast
 * playback and service events to the same listener queue or delegate UI and grouping queries to
 * nonEventHandler, which return fixed defaults when no handler is set. The listener queue and
 * nonEventHandler are shared state of this singleton, so nothing is delivered until they are set.
 */
package com.quavorio.support

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.AuraCastSqModelResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.CalibrationState
import com.quavorio.command.one.bean.DiagnosisStatusResponse
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GetGroupCalibrationStateRsp
import com.quavorio.command.one.bean.GetGroupInfoRsp
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GroupDevicesChange
import com.quavorio.command.one.bean.NotifyDeviceAudioSourceResponse
import com.quavorio.command.one.bean.NotifyPersonalListeningMode
import com.quavorio.command.one.bean.NotifyQSymphonyInfo
import com.quavorio.command.one.bean.NotifyRears
import com.quavorio.command.one.bean.NotifySoundscapeV2MusicState
import com.quavorio.command.one.bean.NotifySoundscapeV2Setting
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.upnp.AudioSyncResponse
import com.quavorio.command.one.bean.upnp.PassString
import com.quavorio.command.one.bean.upnp.PassThrough
import com.quavorio.command.one.bean.upnp.SetAnchorResult
import com.quavorio.command.one.bean.upnp.TvStreamInfoWrapper
import com.quavorio.command.one.bean.upnp.UpnpNotifyOta
import com.quavorio.command.one.bean.upnp.UpnpNotifyPassThrough
import com.quavorio.command.one.bean.upnp.UpnpSodState
import com.quavorio.command.one.bean.upnp.UpnpSurroundState
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.galsaza.utils.GsonUtil
import com.galsaza.app.ZentaliaSDKHelper
import com.galsaza.model.CusDialogProgItem
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceInfoExt
import com.galsaza.model.DeviceItem
import com.galsaza.model.MenuSlideItem
import com.galsaza.model.local_music.MainItem
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.view.alarm.bean.ItemAlarmSource

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Because this is an object, the listener queue and nonEventHandler below are process-wide and
 * shared by every caller that registers with it.
 */
object ZentaLiaSDKHelperProxy : ZentaliaSDKHelper() {
    private const val TAG = "ZentaLiaSDKHelperProxy"

    /**
     * 对应协议中命令`setAnchorResult`
     */
    private const val SET_ANCHOR_RESULT = "setAnchorResult"
    /**
     * Command strings compared against pass_string.command. The deserializer fills a PassString
     * field under one of these constants, and handlePassThroughBody must test the same constant to
     * read that field back.
     */
    private const val NOTIFY_GROUP_DEVICES_CHANGED = "notifyGroupDevicesChange"
    private const val GET_BATTERY_STATUS = "getBatteryStatus"
    private const val NOTIFY_GROUP_PARAMETER = "notifyGroupParameter"
    private const val NOTIFY_REAR_SPEAKER_STATUS = "notifyRearSpeakerStatus"
    private const val NOTIFY_GROUP_CALIBRATION_STATE = "notifyGroupCalibrationState"
    private const val NOTIFY_EQ_LIST = "notifyEQList"
    private const val NOTIFY_USER_EQ_CHANGED = "notifyUserEQChanged"
    private const val NOTIFY_GERNAL_CONFIG_CHANGED = "notifyGernalConfigChanged"

    /**
     * 通用事件监听器集合
     */
    private val eventListeners = ConcurrentLinkedQueue<IZentaLiaSDKHelperEvents>()

    /**
     * 注册事件监听器
     */
    fun registerEventListener(listener: IZentaLiaSDKHelperEvents) {
        // Skips a listener that is already queued, so it is not called twice per event.
        // ConcurrentLinkedQueue iteration is weakly consistent, so registering or removing a
        // listener during a forEach dispatch does not throw ConcurrentModificationException.
        if (!eventListeners.contains(listener)) eventListeners.add(listener)
    }

    /**
     * 注销事件监听器
     */
    fun unregisterEventListener(listener: IZentaLiaSDKHelperEvents) {
        // Removes by equals(); a listener that was never registered leaves the queue unchanged.
        eventListeners.remove(listener)
    }

    /**
     * Drops every registered listener at once; nonEventHandler is separate and stays set.
     */
    fun clearEventListeners() {
        eventListeners.clear()
    }

    /**
     * Musicplayer > SDK#model#callback
     */
    var nonEventHandler: IZentaLiaSDKHelperNonEvents? = null

    /**
     * 解析 pass_through.pass_string 中的 command 与 payload，按 command 填充 PassString 对应字段
     */
    private val passThroughGson: Gson =
        GsonBuilder().registerTypeAdapter(
            UpnpNotifyPassThrough::class.java,
            object : JsonDeserializer<UpnpNotifyPassThrough> {
                // Walks the nested path root > pass_through > pass_string and returns null at any
                // level that is missing or not an object. fromJson in parseSpecNotify then yields
                // null, so handlePassThroughBody is skipped for that body.
                override fun deserialize(
                    json: JsonElement?, typeOfT: Type?,
                    context: JsonDeserializationContext?
                ): UpnpNotifyPassThrough? {
                    val rootAsJObj = json?.let { Tools.safeAsJObj(it) } ?: return null
                    val passThroughAsJObj =
                        rootAsJObj.get("pass_through")
                            ?.let { Tools.safeAsJObj(it) }
                            ?: return null
                    val passStringAsJObj =
                        passThroughAsJObj.get("pass_string")
                            ?.let { Tools.safeAsJObj(it) }
                            ?: return null

                    // The command is taken only when it is a JSON string. The payload is kept as
                    // its serialized text so each branch below can re-parse it into its own bean
                    // type.
                    val command =
                        passStringAsJObj.get("command")?.let { Tools.safeAsJString(it) }
                    val payload =
                        passStringAsJObj.get("payload")?.let { Tools.safeToString(it) }

                    // The wrapper is built before the command is examined, so an unrecognized
                    // command still yields a non-null UpnpNotifyPassThrough that carries only the
                    // command, and handlePassThroughBody then matches no branch.
                    val passString = PassString(
                        command = command
                    )
                    val torrent =
                        UpnpNotifyPassThrough(PassThrough(passString))
                    // Logged before any payload is parsed, so the log shows the wrapper with only
                    // its command set.
                    Logger.d(TAG, "parseSpecNotify() >>> $command, $torrent")

                    if (command == EnumCommandMapping.LP_SET_CAST_GROUP.wifiCmd
                        || command == EnumCommandMapping.NOTIFY_AURA_CAST_GROUP_INFO.wifiCmd
                        || command == EnumCommandMapping.DESTROY_AURA_CAST_GROUP.wifiCmd
                    ) {
                        // Cast-group set, Aura group info and Aura group destroy notifications all
                        // decode into the shared groupInfo field. DESTROY_CAST_GROUP is not in
                        // this list, so its groupInfo stays unset.
                        passString.groupInfo =
                            GsonUtil.parseJsonToBean(payload, GetGroupInfoRsp::class.java)
                    } else if (command == NOTIFY_GROUP_DEVICES_CHANGED) {
                        passString.groupDevicesChange = GsonUtil.parseJsonToBean(
                            payload, GroupDevicesChange::class.java
                        )
                    } else if (command == SET_ANCHOR_RESULT) {
                        passString.anchor =
                            GsonUtil.parseJsonToBean(payload, SetAnchorResult::class.java)
                    } else if (command == GET_BATTERY_STATUS) {
                        passString.battery =
                            GsonUtil.parseJsonToBean(payload, BatteryStatusResponse::class.java)
                    } else if (command == NOTIFY_GROUP_PARAMETER
                        || command == EnumCommandMapping.NOTIFY_AURA_CAST_GROUP_PARAMETER.wifiCmd
                    ) {
                        // Unlike the other branches, this one reads the battery array nested
                        // inside the payload instead of the whole payload. For a payload
                        // {"battery":[{...},{...}]}, the array text becomes batteryJsonStr and
                        // then a two-element list. Both safe calls are null-checked, so a payload
                        // with no object or no battery key leaves batteryJsonStr null.
                        val batteryJsonStr = Tools.safeAsJObj(passStringAsJObj.get("payload"))
                            ?.get("battery")?.let { Tools.safeToString(it) }
                        // The anonymous TypeToken subclass keeps the generic List<out
                        // BatteryStatusResponse> type, which plain List::class would lose to
                        // erasure at runtime.
                        val batteryList: List<BatteryStatusResponse>? =
                            GsonUtil.parseJsonToList(
                                batteryJsonStr,
                                object : TypeToken<List<out BatteryStatusResponse>>() {}.type
                            )
                        passString.batteryList = batteryList
                    } else if(command == EnumCommandMapping.NOTIFY_SOUNDSCAPE_V2_STATE.wifiCmd) {
                        passString.soundScapeV2State =
                            GsonUtil.parseJsonToBean(payload, GetSoundscapeV2StateResponse::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_GENERAL_CONFIG_CHANGED.wifiCmd) {
                        passString.generalConfig = GsonUtil.parseJsonToBean(payload, GeneralConfig::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_DIAGNOSIS_STATUS.wifiCmd) {
                        passString.diagnosisStatus = GsonUtil.parseJsonToBean(payload, DiagnosisStatusResponse::class.java)
                    } else if (command == NOTIFY_REAR_SPEAKER_STATUS) {
                        Logger.d(TAG, "handlePassThroughBody() >>> NOTIFY_REAR_SPEAKER_STATUS \n${payload}")
                        passString.rears = GsonUtil.parseJsonToBean(payload, NotifyRears::class.java)
                    } else if (command == NOTIFY_GROUP_CALIBRATION_STATE) {
                        passString.groupcalibrationState = GsonUtil.parseJsonToBean(payload, GetGroupCalibrationStateRsp::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_SOUNDSCAPE_V2_MUSIC_STATE.wifiCmd) {
                        passString.soundscapeV2MusicState = GsonUtil.parseJsonToBean(
                            payload, NotifySoundscapeV2MusicState::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_AURA_CAST_SQ_MODE.wifiCmd) {
                        passString.auraCastSqStatus = GsonUtil.parseJsonToBean(payload, AuraCastSqModelResponse::class.java)
                    } else if (command == NOTIFY_EQ_LIST) {
                        passString.eqList = GsonUtil.parseJsonToBean(payload, EQListResponse::class.java)
                    } else if (command == NOTIFY_USER_EQ_CHANGED) {
                        passString.eqResponse = GsonUtil.parseJsonToBean(payload, EQResponse::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_SOUNDSCAPE_V2_SETTING.wifiCmd) {
                        passString.soundscapeV2Setting = GsonUtil.parseJsonToBean(payload, NotifySoundscapeV2Setting::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_LIGHT_INFO.wifiCmd) {
                        passString.notifyLightInfo = GsonUtil.parseJsonToBean(payload, SetLightInfoRequest::class.java)
                    } else if (command == EnumCommandMapping.NOTIFY_DEVICE_AUDIO_SOURCE.wifiCmd) {
                        passString.notifyDeviceAudioSource = GsonUtil.parseJsonToBean(payload, NotifyDeviceAudioSourceResponse::class.java)
                    } else if(command == EnumCommandMapping.NOTIFY_SMART_MODE.wifiCmd) {
                        passString.notifySmartMode = GsonUtil.parseJsonToBean(payload, SetSmartModeRequest::class.java)
                    } else if(command == EnumCommandMapping.NOTIFY_Q_SYMPHONY_INFO.wifiCmd) {
                        Logger.d(TAG, "passThroughGson#deserialize() >>> NOTIFY_Q_SYMPHONY_INFO rsp receivedresponse:${payload}")
                        // Only the inner qSymphonyInfo of the parsed wrapper is stored. A null
                        // parse result leaves the field null through the safe call.
                        passString.qSymphonyInfo = GsonUtil.parseJsonToBean(payload, NotifyQSymphonyInfo::class.java)?.qSymphonyInfo
                    } else if(command == EnumCommandMapping.NOTIFY_PERSONAL_LISTENING_MODE.wifiCmd) {
                        passString.notifyPersonalListeningMode = GsonUtil.parseJsonToBean(payload, NotifyPersonalListeningMode::class.java)
                    } else if(command == EnumCommandMapping.NOTIFY_PROD_SETTING.wifiCmd) {
                        val generalConfig = GsonUtil.parseJsonToBean(payload, ProdSettingResponse::class.java)
                        passString.notifyProdSetting = generalConfig
                    }
                    // Returned even when no branch matched, so callers get a non-null object whose
                    // payload fields are all unset.
                    return torrent
                }
            }).create()

    /**
     * Listeners get the raw body before any parsing, so they also see notifications that no parser
     * below recognizes.
     */
    override fun receivedUPNPNotify(body: String, uuid: String) {
        eventListeners.forEach { it.receivedUPNPNotify(body, uuid) }

        // Parsing and all typed callbacks run synchronously on the thread that called
        // receivedUPNPNotify, after the raw broadcast has finished.
        parseSpecNotify(body, uuid)
    }

    /**
     * Tries every known body shape against the same text instead of choosing one. Each handler
     * returns early when its key field is null, so a shape whose key field is absent from the body
     * sends nothing, and one body can trigger several paths.
     */
    private fun parseSpecNotify(body: String, uuid: String) {
        Logger.d(TAG, "parseSpecNotify() >>> uuid[${uuid}] body:${body}")
            body.let {
                if(it.contains("notifyGroupDevicesChange")) {
                    Logger.d(TAG, "parseSpecNotify() >>> onUpnpNotifyGroupDevicesChange uuid[${uuid}] body:${body}")
                }
                // Uses passThroughGson rather than GsonUtil because only that instance has the
                // custom UpnpNotifyPassThrough deserializer registered.
                val upnpNotifyPassThroughInstance = passThroughGson.fromJson(body, UpnpNotifyPassThrough::class.java)
                if(null != upnpNotifyPassThroughInstance) {
                    handlePassThroughBody(upnpNotifyPassThroughInstance, uuid)
                }
                // The OTA parse runs after the pass-through dispatch and does not depend on its
                // outcome.
                val upnpNotifyOtaInstance = GsonUtil.parseJsonToBean(body, UpnpNotifyOta::class.java)
                if(null != upnpNotifyOtaInstance) {
                    handleOTABody(upnpNotifyOtaInstance, uuid)
                }
                var calibrationState = GsonUtil.parseJsonToBean(body, CalibrationState::class.java)
                if(null != calibrationState) {
                    notify(calibrationState, uuid)
                }
                val nc = GsonUtil.parseJsonToBean(body, UpnpSodState::class.java)
                if(null != nc) {
                    notify(nc, uuid)
                }
                val upnpSurrondLevelInstance = GsonUtil.parseJsonToBean(body, UpnpSurroundState::class.java)
                if(null != upnpSurrondLevelInstance) {
                    notify(upnpSurrondLevelInstance, uuid)
                }
                val lipSyncInstance = GsonUtil.parseJsonToBean(body, AudioSyncResponse::class.java)
                if(null != lipSyncInstance) {
                    notify(lipSyncInstance, uuid)
                }
                val tvStreamInfoWrapInstance = GsonUtil.parseJsonToBean(body, TvStreamInfoWrapper::class.java)
                if(null != tvStreamInfoWrapInstance) {
                    notify(tvStreamInfoWrapInstance, uuid)
                }
            }
    }
    /**
     * Routes one decoded pass-through notification by comparing its command with the same
     * constants the deserializer used. Some branches first update the device's own state through a
     * wifiDevice on* call, then notify its wifiListeners, then eventListeners. Others reach only
     * some of these audiences, so check each branch before assuming who hears a command.
     */
    private fun handlePassThroughBody(source: UpnpNotifyPassThrough, uuid: String) {
        // This lookup only feeds the log line; each branch calls DeviceStore.findOne again itself.
        val oneDev = DeviceStore.findOne(uuid)
        oneDev?.wifiDevice?.let {
            Logger.d(TAG, "handlePassThroughBody() >>> [${it?.UUID}] ${source?.passThrough?.passString?.command}")
        }
        if(source?.passThrough?.passString?.command == NOTIFY_GROUP_DEVICES_CHANGED) {
            // Returns when groupDevicesChange is null. GC is then checked once per listener, and
            // when it is null no listener is called.
            val groupDevicesChange = source?.passThrough?.passString?.groupDevicesChange ?: return
            Logger.d(TAG, "handlePassThroughBody() >>> onUpnpNotifyGroupDevicesChange ${source.passThrough?.passString?.groupDevicesChange}")
            eventListeners.forEach { obs ->
                groupDevicesChange.GC?.let {
                    obs.onUpnpNotifyGroupDevicesChange(uuid, it)
                }
            }
        } else if(source?.passThrough?.passString?.command == EnumCommandMapping.DESTROY_CAST_GROUP.wifiCmd
            || source?.passThrough?.passString?.command == EnumCommandMapping.DESTROY_AURA_CAST_GROUP.wifiCmd
        ) {
            // The device and its wifiListeners are cleared with null group info. eventListeners
            // receive whatever groupInfo was decoded, which is null for DESTROY_CAST_GROUP because
            // the deserializer fills it only for DESTROY_AURA_CAST_GROUP.
            val groupInfo = source.passThrough?.passString?.groupInfo
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.onGroupInfo(null)
                it.wifiListeners.forEach { obs ->
                    obs.onGroupInfo(null)
                }
            }
            eventListeners.forEach { obs ->
                obs.onUpnpSetCastGroup(uuid, groupInfo)
            }
        }  else if(source?.passThrough?.passString?.command == EnumCommandMapping.LP_SET_CAST_GROUP.wifiCmd
            || source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_AURA_CAST_GROUP_INFO.wifiCmd
        ) {
            // Unlike the destroy branch, a missing groupInfo stops the whole branch. The device
            // stores the full response, while wifiListeners get only its inner groupInfo and are
            // skipped when that is null.
            val groupInfo = source?.passThrough?.passString?.groupInfo ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.onGroupInfo(groupInfo)
                it.wifiListeners.forEach { obs ->
                    groupInfo.groupInfo?.let {
                        obs.onGroupInfo(it)
                    }
                }
            }
            eventListeners.forEach { obs ->
                obs.onUpnpSetCastGroup(uuid, groupInfo)
            }
        } else if(source?.passThrough?.passString?.command == SET_ANCHOR_RESULT) {
            // Only eventListeners hear anchor results; no device state is touched.
            val onAnchor = source?.passThrough?.passString?.anchor ?: return
            eventListeners.forEach { obs ->
                obs.onUpnpSetAnchorResult(uuid, onAnchor)
            }
        } else if(source?.passThrough?.passString?.command == GET_BATTERY_STATUS) {
            // Order: device state first, then that device's wifiListeners, then eventListeners
            // with the uuid. If the uuid is not in DeviceStore, only eventListeners are called.
            val battery = source?.passThrough?.passString?.battery ?: return
            // update wifi device battery status
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.onBatteryStatus(battery)
                it.wifiListeners.forEach { obs ->
                    obs.onBatteryStatus(battery)
                }
            }

            eventListeners.forEach { obs ->
                obs.onUpnpBatteryStatus(uuid, battery)
            }
        } else if(source?.passThrough?.passString?.command == NOTIFY_GROUP_PARAMETER
            || source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_AURA_CAST_GROUP_PARAMETER.wifiCmd
        ) {
            // The parsed batteryList replaces the battery list inside the device's existing group
            // parameter, so nothing changes unless groupParameterExt already holds one.
            val batteries = source?.passThrough?.passString?.batteryList ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                // This is a non-local return from the inline let, so it leaves
                // handlePassThroughBody entirely when the device has no group parameter. No
                // eventListeners call exists in this branch.
                val parameter = it.groupParameterExt?.groupParameter ?: return

                // toMutableList builds a new list, so later edits to parameter.battery do not
                // alter the list held in passString.
                parameter.battery = batteries.toMutableList()
                it.onGroupParameter(parameter)
                it.wifiListeners.forEach { obs ->
                    obs.onGetGroupParameter(parameter)
                }
            }
        } else if(source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_SOUNDSCAPE_V2_STATE.wifiCmd) {
            val soundScapeV2State = source?.passThrough?.passString?.soundScapeV2State ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.onSoundscapeV2State(soundScapeV2State)
                it.wifiListeners.forEach { obs ->
                    obs.onSoundscapeV2State(soundScapeV2State, isNotify = true)
                }
            }

            eventListeners.forEach { obs ->
                obs.onUpnpSoundscapeV2State(uuid, soundScapeV2State)
            }
        } else if(source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_GENERAL_CONFIG_CHANGED.wifiCmd) {
            // General config changes reach only the wifiListeners of a known device. There is no
            // device-state update and no eventListeners call.
            val generalConfig = source.passThrough.passString.generalConfig ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onGeneralConfigNotify(generalConfig)
                }
            }
        } else if(source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_DIAGNOSIS_STATUS.wifiCmd) {
            // Follows the same three-step order as the battery branch: device state, its
            // wifiListeners, then eventListeners.
            val diagnosisStatus = source?.passThrough?.passString?.diagnosisStatus ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.onDiagnosisStatus(diagnosisStatus)
                it.wifiListeners.forEach { obs ->
                    obs.onDiagnosisStatus(diagnosisStatus)
                }
            }

            eventListeners.forEach { obs ->
                obs.onDiagnosisStatus(uuid, diagnosisStatus)
            }
        } else if(source?.passThrough?.passString?.command == NOTIFY_REAR_SPEAKER_STATUS) {
            // Nothing happens when the uuid is not in DeviceStore. When it is, a missing rears
            // list becomes an empty list, so the device and its listeners are told about zero rear
            // speakers instead of being skipped.
            DeviceStore.findOne(uuid)?.wifiDevice?.let { dev ->
                val ret = source?.passThrough?.passString?.rears?.rears ?: listOf()
                dev.onGetRearSpeaker(ret)
                dev.wifiListeners.forEach {
                    it.onSpeakerRearNotify(ret)
                }
            }
        } else if(source?.passThrough?.passString?.command == NOTIFY_GROUP_CALIBRATION_STATE) {
            // Calibration state is not stored on the device; wifiListeners and eventListeners both
            // receive the same response object.
            val response = source?.passThrough?.passString?.groupcalibrationState ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onGetGroupCalibrationState(response)
                }
            }
            eventListeners.forEach {
                it.onUpnpNotifyGroupCalibrationState(uuid, response)
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_SOUNDSCAPE_V2_MUSIC_STATE.wifiCmd) {
            // Soundscape music state, soundscape setting and Aura cast SQ mode update no device
            // state. They go to the device's wifiListeners and then to eventListeners.
            val soundScapeV2MusicState = source?.passThrough?.passString?.soundscapeV2MusicState ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onSoundscapeV2MusicState(soundScapeV2MusicState)
                }
            }

            eventListeners.forEach { obs ->
                obs.onUpnpSoundscapeV2MusicState(uuid, soundScapeV2MusicState)
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_AURA_CAST_SQ_MODE.wifiCmd) {
            val auraCastSqState = source.passThrough.passString.auraCastSqStatus ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onAuraCastSqMode(auraCastSqState)
                }
            }

            eventListeners.forEach {
                it.onUpnpAuraCastSqStatus(uuid, auraCastSqState)
            }
        } else if(source?.passThrough?.passString?.command == NOTIFY_EQ_LIST) {
            // The EQ list and user EQ notifications go only to wifiListeners and are dropped when
            // the uuid is not in DeviceStore.
            val eqList = source.passThrough?.passString?.eqList ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onEQList(eqList)
                }
            }
        } else if(source?.passThrough?.passString?.command == NOTIFY_USER_EQ_CHANGED) {
            val eqResponse = source.passThrough?.passString?.eqResponse ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onEQ(eqResponse)
                }
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_SOUNDSCAPE_V2_SETTING.wifiCmd) {
            val soundScapeV2Setting = source?.passThrough?.passString?.soundscapeV2Setting ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onSoundscapeV2Setting(soundScapeV2Setting)
                }
            }

            eventListeners.forEach { obs ->
                obs.onSoundscapeV2Setting(uuid, soundScapeV2Setting)
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_LIGHT_INFO.wifiCmd) {
            // Light info and smart mode notifications, like EQ, reach only the wifiListeners of a
            // known device and are logged before dispatch.
            val notifyLightInfo = source?.passThrough?.passString?.notifyLightInfo ?: return
            Logger.d(TAG, "LIGHT_INFO_RELATED notifyLightInfo() >>> uuid:${uuid}, notifyLightInfo:${notifyLightInfo}")
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onNotifyLightInfo(notifyLightInfo)
                }
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_SMART_MODE.wifiCmd) {
            val notifySmartMode = source.passThrough.passString.notifySmartMode ?: return
            Logger.d(TAG, "SMART_MODE notifySmartMode() >>> uuid:${uuid}, notifySmartMode:${notifySmartMode}")
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.onNotifySmartMode(notifySmartMode)
                }
            }
        }  else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_Q_SYMPHONY_INFO.wifiCmd) {
            // qSymphonyInfo is not null-checked here, so a null value is still passed to the
            // device and to eventListeners.
            val response = source?.passThrough?.passString?.qSymphonyInfo
            Logger.d(TAG, "parseSpecBusinessResponse() >>> NOTIFY_Q_SYMPHONY_INFO rsp receivedUUID[${uuid}] response:${response}")
            val oneDevice = DeviceStore.findOne(uuid)
            oneDevice?.wifiDevice?.let {
                it.onGetQSymphonyInfo(response)
            }

            // eventListeners receive the device's own uuid rather than the uuid argument. When the
            // device is not in DeviceStore, no eventListener is called.
            eventListeners.forEach {
                oneDevice?.uuid?.let { u->
                    it.notifyQSymphonyInfo(u, response)
                }
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_PERSONAL_LISTENING_MODE.wifiCmd) {
            // Logged before the null check, so a notification without a parsed mode still appears
            // in the log.
            Logger.d(TAG, "NOTIFY_PERSONAL_LISTENING_MODE >>> uuid:${uuid}, ${source.passThrough.passString.notifyPersonalListeningMode}")
            val notifyPersonalListeningMode = source.passThrough.passString.notifyPersonalListeningMode ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.wifiListeners.forEach { obs ->
                    obs.notifyPersonalListeningMode(notifyPersonalListeningMode)
                }
            }
        } else if (source?.passThrough?.passString?.command == EnumCommandMapping.NOTIFY_PROD_SETTING.wifiCmd) {
            // The prod setting is stored on the device through onProdSettingStatus before its
            // wifiListeners are told; eventListeners are not called.
            Logger.d(TAG, "NOTIFY_PROD_SETTING >>> uuid:${uuid}, ${source.passThrough.passString.notifyProdSetting}")
            val notifyProdSetting = source.passThrough.passString.notifyProdSetting ?: return
            DeviceStore.findOne(uuid)?.wifiDevice?.let {
                it.onProdSettingStatus(notifyProdSetting)
                it.wifiListeners.forEach { obs ->
                    obs.notifyProdSetting(notifyProdSetting)
                }
            }
        }
    }
    /**
     * Maps the OTA event type string to an EnumOtaStatus. The `?: return` on the when subject
     * leaves when eventType is null, and an unknown type matches no case and sends nothing. Only
     * "downloading" forwards progress; for progress 40, listeners get OtaStatus(status =
     * DOWNLOADING.value, progress = 40), and the other types pass null progress.
     */
    private fun handleOTABody(source: UpnpNotifyOta, uuid: String) {
        val notifyOta = source
        val otaEvent = notifyOta.otaEvent ?: return
        when(otaEvent.eventType ?: return) {
            "downloading" -> callbackUpnpOtaStatus(
                uuid,
                EnumOtaStatus.DOWNLOADING,
                otaEvent.progress
            )
            "reboot" -> callbackUpnpOtaStatus(uuid, EnumOtaStatus.BURNING_START)
            "UpgradeAvailable" -> callbackUpnpOtaStatus(uuid, EnumOtaStatus.NEW_VERSION)
            "checking" -> callbackUpnpOtaStatus(uuid, EnumOtaStatus.CHECKING)
            "noUpgradeAvailable" -> callbackUpnpOtaStatus(uuid, EnumOtaStatus.UPDATE_TO_DATE)
        }

    }

    /**
     * Each notify overload handles one body shape. It returns when that shape's key value is null,
     * then calls eventListeners with the uuid before the wifiListeners of the matching device.
     * None of these overloads stores the value on the device itself.
     */
    private fun notify(source: CalibrationState, uuid: String) {
        val calibration = source.calibration ?: return
        Logger.d(TAG, "CalibrationState.notify() >>> uuid[${uuid}] body:${calibration}")
        eventListeners.forEach { obs ->
            obs.onUpnpCalibrationState(uuid, calibration)
        }
        DeviceStore.findOne(uuid)?.wifiDevice?.let {
            Logger.d(TAG, "CalibrationState.notify() >>> found target OneDevice instance:\n${it}")
            it.wifiListeners.forEach { listener ->
                listener.onCalibration(calibration)
            }
        }
    }

    private fun notify(source: UpnpSodState, uuid: String) {
        val state = source.state ?: return
        eventListeners.forEach { obs ->
            obs.onUpnpSodState(uuid, state)
        }
        DeviceStore.findOne(uuid)?.wifiDevice?.let {
            Logger.d(TAG, "UpnpSodState.notify() >>> found target OneDevice instance:\n${it}")
            it.wifiListeners.forEach { listener ->
                listener.onSodState(state)
            }
        }
    }

    /**
     * The surround level is nested one level down, so both surroundLevel and its level must be
     * present; otherwise nothing is sent.
     */
    private fun notify(source: UpnpSurroundState, uuid: String) {
        val level = source.surroundLevel?.level ?: return
        eventListeners.forEach { obs ->
            obs.onUpnpSurroundState(uuid, level)
        }
        DeviceStore.findOne(uuid)?.wifiDevice?.let {
            Logger.d(TAG, "UpnpSurroundState.notify() >>> found target OneDevice instance:\n${it} level : ${level}")
            it.wifiListeners.forEach { listener ->
                listener.onSurroundState(level)
            }
        }
    }

    /**
     * Like surround, this needs both lipSync and its value to be non-null before any listener is
     * called.
     */
    private fun notify(source: AudioSyncResponse, uuid: String) {
        val value = source.lipSync?.value ?: return
        eventListeners.forEach { obs ->
            obs.onUpnpAudioSync(uuid, value)
        }
        DeviceStore.findOne(uuid)?.wifiDevice?.let {
            Logger.d(TAG, "AudioSyncResponse.notify() >>> found target OneDevice instance:\n${it} level : ${value}")
            it.wifiListeners.forEach { listener ->
                listener.onAudioSync(value)
            }
        }
    }

    /**
     * The TV stream info is sent without unwrapping it further; only a missing info field stops
     * it.
     */
    private fun notify(source: TvStreamInfoWrapper, uuid: String) {
        val info = source.info ?: return
        eventListeners.forEach { obs ->
            obs.onUpnpTvStreamInfo(uuid, info)
        }
        DeviceStore.findOne(uuid)?.wifiDevice?.let {
            Logger.d(TAG, "TvStreamInfoWrapper.notify() >>> found target OneDevice instance[${it.UUID}]\n${info}")
            it.wifiListeners.forEach { listener ->
                listener.onTvStreamInfo(info)
            }
        }
    }

    /**
     * Shared by all OTA event types. It builds one OtaStatus and passes that same instance to
     * eventListeners and then to the device's wifiListeners.
     */
    private fun callbackUpnpOtaStatus(uuid: String, status: EnumOtaStatus, progress: Int? = null) {
        Logger.d(TAG, "callbackUpnpOtaStatus() >>> uuid[${uuid}] status[${status}] progress[${progress}]")
        val otaStat = OtaStatus(status = status.value, progress = progress)
        eventListeners.forEach {
            it.onUpnpOtaStatus(uuid, otaStat)
        }
        DeviceStore.findOne(uuid)?.wifiDevice?.let {
            Logger.d(TAG, "callbackUpnpOtaStatus() >>> found target OneDevice instance:\n${it}")
            it.wifiListeners.forEach { listener ->
                listener.onOtaStatus(otaStat)
            }
        }
    }

    /**
     * 播放历史事件
     */
    override fun logTimerEvent(dataInfo: DataFragInfo?, timer: Int) {
        // Playback history, playback action, service status and remote-control events are only
        // broadcast to eventListeners; none of them touch DeviceStore.
        eventListeners.forEach { it.logTimerEvent(dataInfo, timer) }
    }

    /**
     * 播放控制动作事件
     */
    override fun playbackActionEvent(action: String) {
        eventListeners.forEach { it.playbackActionEvent(action) }
    }

    /**
     * 服务开启/关闭状态事件
     */
    override fun serviceStatusEvent(isAdd: Boolean) {
        eventListeners.forEach { it.serviceStatusEvent(isAdd) }
    }

    override fun updateRemoteControlInfo(content: String, uuid: String) {
        eventListeners.forEach { it.updateRemoteControlInfo(content, uuid) }
    }

    /**
     * 睡眠定时剩余时长事件
     */
    @Deprecated(message = "Use precious remain time from GET_SLEEP_TIMER instead")
    override fun updateSleepTimerEvent(remainSecs: Int, uuid: String?) {
        // A null or blank uuid is ignored. Sleep timer events go only to the wifiListeners of that
        // device, never to eventListeners.
        Logger.d(TAG, "updateSleepTimerEvent() >>> [${uuid}] ${remainSecs}")
        uuid?.takeUnless { it.isNullOrBlank() }?.let {
            DeviceStore.findOne(it)?.wifiDevice?.let {
                Logger.d(TAG, "updateSleepTimerEvent() >>> [${it.UUID}] ${remainSecs}")
                it.wifiListeners.forEach { obs ->
                    obs.onSleepTimerEvent(remainSecs)
                }
            }
        }
    }
    /**
     * 本地音乐界面操作事件
     */
    override fun openPlayview(activity: Activity?) {
        // From here on, UI and grouping calls are delegated to nonEventHandler. With no handler
        // set, Unit calls do nothing and queries return fixed fallbacks.
        nonEventHandler?.openPlayview(activity)
    }

    override fun showTuneInPlayView(activity: FragmentActivity?) {
        nonEventHandler?.showTuneInPlayView(activity)
    }

    override fun changePlayView(activity: FragmentActivity?, deviceInfo: DeviceInfoExt?) {
        nonEventHandler?.changePlayView(activity, deviceInfo)
    }

    override fun changeTabBackground(activity: Activity?) {
        nonEventHandler?.changeTabBackground(activity)
    }

    override fun setStationPlayStatus(activity: Activity?) {
        nonEventHandler?.setStationPlayStatus(activity)
    }

    override fun doGrouping(): Boolean {
        // Without a handler, both doGrouping and exitGrouping report false.
        return nonEventHandler?.doGrouping() ?: false
    }

    override fun exitGrouping(): Boolean {
        return nonEventHandler?.exitGrouping() ?: false
    }

    /**
     * Without a handler, the master, slave and RT slave group uuid getters all return an empty
     * string.
     */
    override fun getMasterGroupUUID(): String {
        return nonEventHandler?.getMasterGroupUUID() ?: ""
    }

    override fun getSlaveGroupUUID(): String {
        return nonEventHandler?.getSlaveGroupUUID() ?: ""
    }


    override fun getFragMenuContentRTSlaveGroupUUID(): String {
        return nonEventHandler?.getFragMenuContentRTSlaveGroupUUID() ?: ""
    }

    /**
     * Returns -1 when no handler is set.
     */
    override fun getOperateVolume(): Int {
        return nonEventHandler?.getOperateVolume() ?: -1
    }

    override fun setOperateVolume(volume: Int) {
        nonEventHandler?.setOperateVolume(volume)
    }

    override fun getFragMenuContentRTExitGrouping(): Boolean {
        return nonEventHandler?.getFragMenuContentRTExitGrouping() ?: false
    }

    override fun setFragMenuContentRTOnlineFromUPNP(exit: Boolean) {
        nonEventHandler?.setFragMenuContentRTOnlineFromUPNP(exit)
    }

    override fun setFragMenuContentRTExitGrouping(exit: Boolean) {
        nonEventHandler?.setFragMenuContentRTExitGrouping(exit)
    }

    override fun setRemoveFromSlaveList(remove: Boolean) {
        nonEventHandler?.setRemoveFromSlaveList(remove)
    }


    /**
     * 音乐服务开关状态
     * */
    override fun setMusicServiceOpened(isOpened: Boolean) {
        // Unlike the other delegating overrides, this one also broadcasts to eventListeners, after
        // the handler has been called.
        Logger.d(TAG, "setMusicServiceOpened >>> isOpened:$isOpened")
        nonEventHandler?.setMusicServiceOpened(isOpened)

        eventListeners.forEach {
            it.setMusicServiceOpened(isOpened)
        }
    }

    override fun notificationReceiver(context: Context) {
        nonEventHandler?.notificationReceiver(context)
    }

    override fun openRTMenu(activity: Activity?, openViewpager: Boolean) {
        nonEventHandler?.openRTMenu(activity, openViewpager)
    }

    override fun openMenu(activity: Activity?, open: Boolean) {
        nonEventHandler?.openMenu(activity, open)
    }

    override fun isMusicContentPagersActivity(activity: Activity?): Boolean {
        return nonEventHandler?.isMusicContentPagersActivity(activity) ?: false
    }

    override fun showMusicContent(activity: Activity?, open: Boolean) {
        nonEventHandler?.showMusicContent(activity, open)
    }

    override fun musicContentPagersActivityClearFragmentStack() {
        nonEventHandler?.musicContentPagersActivityClearFragmentStack()
    }

    override fun musicContentPagersActivitySendMessage(activity: FragmentActivity?, delay: Int) {
        nonEventHandler?.musicContentPagersActivitySendMessage(activity, delay)
    }

    override fun saveServiceStatus(context: Context?, list: List<MainItem>?) {
        nonEventHandler?.saveServiceStatus(context, list)
    }

    override fun isSourceDisabled(source: String?, supportedSources: List<MainItem>?): Boolean {
        // The fallback is true, so with no handler every source counts as disabled; for example,
        // isSourceDisabled("x", list) returns true whatever the list holds.
        return nonEventHandler?.isSourceDisabled(source, supportedSources) ?: true
    }

    override fun keyToSourceType(keyword: Int): String {
        return nonEventHandler?.keyToSourceType(keyword) ?: ""
    }

    /**
     * Without a handler, both the visible and supported source lists are null rather than empty.
     */
    override fun getVisibleSource(context: Context?): List<MenuSlideItem>? {
        return nonEventHandler?.getVisibleSource(context)
    }

    override fun getSupportedSources(context: Context?): List<MainItem>? {
        return nonEventHandler?.getSupportedSources(context)
    }

    @Deprecated(message = "use MusicServiceRepo instead")
    override fun getMusicServiceUrl(): String {
        // Returns an empty string without consulting nonEventHandler.
        return ""
    }

    override fun setLoadingVisibility(loadingItem: CusDialogProgItem?) {
        nonEventHandler?.setLoadingVisibility(loadingItem)
    }

    override fun openServiceManager(activity: FragmentActivity?) {
        nonEventHandler?.openServiceManager(activity)
    }

    /**
     * Without a handler, the alarm source list is null.
     */
    override fun getAlarmSources(context: Context?, deviceItem: DeviceItem?): List<ItemAlarmSource>? {
        return nonEventHandler?.getAlarmSources(context, deviceItem)
    }

    override fun openSleepTimerDlg(activity: FragmentActivity?, uuid: String) {
        nonEventHandler?.openSleepTimerDlg(activity, uuid)
    }

    override fun openMSLoginDlg(activity: FragmentActivity?, item: MenuSlideItem, callback: IOkHttpRequestCallback, uuid: String) {
        nonEventHandler?.openMSLoginDlg(activity, item, callback, uuid)
    }

    override fun openHBSpotifyDlg(activity: FragmentActivity?, uuid: String) {
        nonEventHandler?.openHBSpotifyDlg(activity, uuid)
    }

    override fun showSlidingUpPanel(activity: FragmentActivity?, isShow: Boolean) {
        nonEventHandler?.showSlidingUpPanel(activity, isShow)
    }
}
