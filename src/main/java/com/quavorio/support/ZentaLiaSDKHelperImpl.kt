/*
 * Turns device callbacks from the IZentaLiaSDKHelperEvents interface into EventBus posts and into
 * flag changes on device items looked up by UUID. A sleep-timer update becomes a MessageDataItem
 * tagged with the device UUID. A remote-control feature JSON sets a support flag on the device
 * item. A UPnP notification body is parsed as a JSONObject and handled by the first top-level key
 * it contains, in the order surround_level, sod_state, ota, pass_through, calibration.
 * Pass-through messages are then handled by a command name, and some of them also change the
 * offline flags of grouped devices and the offline-group registry, which is keyed by the device
 * CRC.
 */
package com.quavorio.support

import android.text.TextUtils
import com.google.gson.Gson
import com.quavorio.bean.DeviceNotification
import com.quavorio.hkone.HarmanDeviceManager
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler
import com.quavorio.hkone.model.BatteryInfo
import com.quavorio.hkone.model.DestroyCastGroupNotify
import com.quavorio.hkone.model.GroupCalibrationNotify
import com.quavorio.hkone.model.HttpGroupInfo
import com.quavorio.hkone.model.SetAnchorNotify
import com.quavorio.hkone.model.SetAuthStartNotify
import com.quavorio.hkone.model.SetCastGroupNotify
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.zentalia.ota.model.OTAStatus
import com.zentalia.ota.model.UPNPSubscribeOTAStatus
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.rightfrag_obervable.MessageDataItem
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.GsonParseUtil
import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem
import com.galsaza.view.pagesdevcenter.devicesetting.JBLEQItem
import com.galsaza.view.pagesdevcenter.devicesetting.JBLFeatureSupport
import com.galsaza.view.pagesdevcenter.devicesetting.JBLRearSpeakerVolume
import com.galsaza.view.pagesdevcenter.devicesetting.JBLTimer
import com.galsaza.view.pagesdevcenter.devicesetting.calibration.RaltaTorCalibrationState
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.GeneralConfig
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object it has one instance and no fields of its own, so every result goes either to
 * subscribers on the default EventBus or into the shared device items and OfflineDeviceHandler
 * groups.
 */
object ZentaLiaSDKHelperImpl : IZentaLiaSDKHelperEvents {
    /**
     * 更新定时相关信息
     * @param remainSecs 剩余时间
     * @param uuid 设备UUID
     */
    override fun updateSleepTimerEvent(remainSecs: Int, uuid: String?) {
        // The timer object carries only the remaining seconds, so subscribers tell which speaker
        // it belongs to from strDevUUID on the wrapping item.
        val jblTimer = JBLTimer()
        jblTimer.sleep_timer = remainSecs
        val messageItem = MessageDataItem()
        messageItem.strDevUUID = uuid
        messageItem.obj = jblTimer
        //发送事件
        EventBus.getDefault().post(messageItem)
    }

    /**
     * @param content 内容
     * @param uuid 设备UUID
     */
    override fun updateRemoteControlInfo(content: String, uuid: String) {
        // An unknown UUID ends the call before parsing, and no flag is touched.
        val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid) ?: return
        val fromJson = GsonParseUtil.getInstance().fromJson(
            content,
            JBLFeatureSupport::class.java
        )
        // The flag is true only when featureSupport.remoteController.support equals "true"
        // exactly; TextUtils.equals is case-sensitive and gives false for null, so "True" or any
        // missing link in the chain clears the flag, and a null parse result clears it through the
        // run branch.
        fromJson?.let {
            val featureSupport = it.featureSupport
            val remoteController = featureSupport?.remoteController
            deviceItem.bSupportRemoteController = TextUtils.equals(remoteController?.support, "true")
        } ?: run {
            deviceItem.bSupportRemoteController = false
        }
    }

    /**
     * @param body 内容
     * @param uuid 设备UUID
     */
    override fun receivedUPNPNotify(body: String, uuid: String) {
        LogsUtil.i("receivedUPNPNotify http body = $body uuid = $uuid")
        // The try wraps the whole dispatch, so a JSONException from any getJSONObject, getInt or
        // getString call ends handling of this body.
        try {
            val jsonObject = JSONObject(body)
            // Only one branch runs for each body, so a body holding both surround_level and ota
            // posts only the volume event.
            if (jsonObject.has("surround_level")) {
                val item = MessageDataItem()
                item.strDevUUID = uuid
                val jblRearSpeakerVolume = JBLRearSpeakerVolume()
                val jsonObject1 = jsonObject.getJSONObject("surround_level")
                // When level is missing the item is still posted, with its volume and
                // subscribe_type left unset.
                if (jsonObject1.has("level")) {
                    // The integer level is posted as text, so a level of 12 becomes "12".
                    jblRearSpeakerVolume.volume = jsonObject1.getInt("level").toString() + ""
                    jblRearSpeakerVolume.subscribe_type = "subscript_rear_speaker_volume"
                }
                item.obj = jblRearSpeakerVolume
                EventBus.getDefault().post(item)
            } else if (jsonObject.has("sod_state")) {
                val item = MessageDataItem()
                item.strDevUUID = uuid
                val jblRearSpeakerVolume = JBLRearSpeakerVolume()
                val jsonObject1 = jsonObject.getJSONObject("sod_state")
                // Unlike the surround branch, nothing is posted when state is absent; a state of 0
                // maps to "detached" and any other integer, such as 1 or -1, maps to "attached".
                if (jsonObject1.has("state")) {
                    if (jsonObject1.getInt("state") == 0) {
                        jblRearSpeakerVolume.status = "detached"
                    } else {
                        jblRearSpeakerVolume.status = "attached"
                    }
                    jblRearSpeakerVolume.subscribe_type = "subscript_rear_speaker_state"
                    item.obj = jblRearSpeakerVolume
                    EventBus.getDefault().post(item)
                }
            } else if (jsonObject.has("ota")) {
                val jsonObject1 = jsonObject.getJSONObject("ota")
                // Only the "reboot" event type produces a post; it reports an OTA status with the
                // fixed code 6 for this UUID.
                if (jsonObject1.has("event_type")) {
                    val eventType = jsonObject1.getString("event_type")
                    if (TextUtils.equals(eventType, "downloading")) {
                    } else if (TextUtils.equals(eventType, "reboot")) {
                        val upnpSubscribeOTAStatus = UPNPSubscribeOTAStatus()
                        val sta = OTAStatus()
                        sta.status = 6
                        upnpSubscribeOTAStatus.otaStatus = sta
                        upnpSubscribeOTAStatus.UUID = uuid
                        EventBus.getDefault().post(upnpSubscribeOTAStatus)
                    }
                }
            } else if (jsonObject.has("pass_through")) {
                val jsonObjectPass = jsonObject.getJSONObject("pass_through")
                if (jsonObjectPass.has("pass_string")) {
                    val jsonObject1 = jsonObjectPass.getJSONObject("pass_string")
                    if (jsonObject1.has("command")) {
                        val command = jsonObject1.getString("command")
                        // optJSONObject returns null when the key is absent or is not an object,
                        // and in that case the payload is read from the "payload" key instead.
                        var playload = jsonObject1.optJSONObject("playload")
                        if (playload == null || TextUtils.isEmpty(playload.toString())) {
                            playload = jsonObject1.optJSONObject("payload")
                        }
                        // Commands are matched ignoring case, and a command that matches no branch
                        // is dropped without any post.
                        if ("destroyCastGroup".equals(command, ignoreCase = true)) {
                            val destroyCastGroupNotify = DestroyCastGroupNotify()
                            destroyCastGroupNotify.UUID = uuid
                            // parseFromJson fills the notify object that is passed in, so the UUID
                            // set just before is kept.
                            DestroyCastGroupNotify.parseFromJson(
                                destroyCastGroupNotify, playload
                            )
                            //从离线设备列表中置为在线
                            val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                            // The cast group is found through the CRC of the notifying device, and
                            // every member UUID in gcUuids gets its offline flag cleared, which
                            // reverses the marking done by setCastGroup; members not known locally
                            // are skipped by the safe call.
                            val group =
                                OfflineDeviceHandler.get().getGroup(HarmanDeviceManager.getInstance().getCrc(deviceItem))
                            group?.gcUuids?.let {
                                for (value in it) {
                                    val deviceItem2 = WAUpnpDeviceManager.me().getDeviceItemByuuid(value)
                                    LogsUtil.i("printDeviceInfo========== receivedUPNPNotify online = " + HarmanDeviceManager.getInstance().getCrc(deviceItem2))
                                    deviceItem2?.bOfflineDevice = false
                                }
                            }
                            // The group is deleted only after its member list has been read and
                            // restored, because that list comes from the group.
                            OfflineDeviceHandler.get().deleteGroup(HarmanDeviceManager.getInstance().getCrc(deviceItem), false)
                            // The post comes after the flag updates, so subscribers already see
                            // the members as online.
                            EventBus.getDefault().post(destroyCastGroupNotify)
                            LogsUtil.i("receivedUPNPNotify DestroyCastGroupNotify uuid = $uuid")
                        } else if ("setCastGroup".equals(command, ignoreCase = true)) {
                            val setCastGroupNotify = SetCastGroupNotify()
                            setCastGroupNotify.UUID = uuid
                            // The payload is parsed into HttpGroupInfo; if the result is null, no
                            // device is flagged, but the notify is still posted with a null
                            // httpGroupInfo.
                            val fromJson =
                                GsonParseUtil.getInstance().fromJson(playload.toString(), HttpGroupInfo::class.java)
                            setCastGroupNotify.httpGroupInfo = fromJson
                            WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                            //将组内设备标记为离线
                            setCastGroupNotify.httpGroupInfo?.gcUuids?.let {
                                for (value in it) {
                                    val mDevice =
                                        WAUpnpDeviceManager.me().getDeviceItemByuuid(value)
                                    LogsUtil.i("printDeviceInfo========== receivedUPNPNotify offline = " + HarmanDeviceManager.getInstance().getCrc(mDevice))
                                    mDevice?.bOfflineDevice = true
                                }
                            }
                            EventBus.getDefault().post(setCastGroupNotify)
                            LogsUtil.i("receivedUPNPNotify SetCastGroupNotify uuid = $uuid")
                        } else if ("groupCalibration".equals(command, ignoreCase = true)) {
                            //groupCalibration 不做处理
                        } else if ("setAnchorResult".equals(command, ignoreCase = true)) {
                            val setAnchorNotify = SetAnchorNotify()
                            setAnchorNotify.UUID = uuid
                            // Same pattern as destroyCastGroup: the payload is parsed into the
                            // notify object and posted, with no change to any device state.
                            SetAnchorNotify.parseFromJson(
                                setAnchorNotify, playload
                            )
                            EventBus.getDefault().post(setAnchorNotify)
                            LogsUtil.i("receivedUPNPNotify setAnchorResult uuid = $uuid")
                        } else if ("setAuthResult".equals(command, ignoreCase = true)) {
                            val setAuthStartNotify = SetAuthStartNotify()
                            setAuthStartNotify.UUID = uuid
                            // The auth result follows the same fill-then-post pattern as
                            // setAnchorResult.
                            SetAuthStartNotify.parseFromJson(
                                setAuthStartNotify, playload
                            )
                            EventBus.getDefault().post(setAuthStartNotify)
                            LogsUtil.i("receivedUPNPNotify setAuthResult uuid = $uuid")
                        } else if ("getBatteryStatus".equals(command, ignoreCase = true)) {
                            // A single battery item is parsed and wrapped in a one-element list
                            // under the CRC of the device.
                            val fromJson =
                                GsonParseUtil.getInstance().fromJson(playload.toString(), JBLBatteryItem::class.java)
                            val batteryInfo = BatteryInfo()
                            val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                            batteryInfo.crc = HarmanDeviceManager.getInstance().getCrc(deviceItem)
                            batteryInfo.itemList = mutableListOf(fromJson)
                            LogsUtil.i("receivedUPNPNotify getBatteryStatus $batteryInfo ")
                            // The battery info is posted only when the device is known, has a
                            // project whose model config lists ProductFeature.Battery, and its CRC
                            // has no offline group or has one that isSingle or isBeforeGroup.
                            if (deviceItem != null && deviceItem.project != null) {
                                val modelConfig =
                                    AppConfigurationUtils.getModelConfigByModelName(deviceItem.project)
                                modelConfig?.let {
                                    if (it.capability?.contains(ProductFeature.Battery) == true) {
                                        LogsUtil.i("receivedUPNPNotify getBatteryStatus supportBattery$batteryInfo ")
                                        val group =
                                            OfflineDeviceHandler.get().getGroup(batteryInfo.crc)
                                        if (group == null || group.isSingle || group.isBeforeGroup) {
                                            EventBus.getDefault().post(batteryInfo)
                                        }
                                    }
                                }
                            }
                        } else if ("notifyGroupParameter".equals(command, ignoreCase = true)) {
                            // Group battery data comes from the payload's "battery" array and is
                            // posted without the capability or group checks used for
                            // getBatteryStatus.
                            val batteryInfo = BatteryInfo()
                            val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                            batteryInfo.crc = HarmanDeviceManager.getInstance().getCrc(deviceItem)
                            val list = ArrayList<JBLBatteryItem>()
                            // A missing "battery" array throws JSONException, which the outer
                            // catch absorbs, so nothing is posted.
                            val batteryArray = playload.getJSONArray("battery")
                            for (i in 0 until batteryArray.length()) {
                                val o = batteryArray.getJSONObject(i)
                                val fromJson = GsonParseUtil.getInstance().fromJson(o.toString(), JBLBatteryItem::class.java)
                                // Items on the left channel for this CRC go to the front and the
                                // others are appended in order; for items A (right), B (left), C
                                // (right) the list becomes [B, A, C], and of two left items the
                                // later one ends up first.
                                if (HarmanDeviceManager.getInstance().isLeftChannel(batteryInfo.crc, fromJson!!.id)) {
                                    list.add(0, fromJson)
                                } else {
                                    list.add(fromJson)
                                }
                            }
                            batteryInfo.itemList = list
                            LogsUtil.i("receivedUPNPNotify getBatteryStatus $batteryInfo ")
                            LogsUtil.i("receivedUPNPNotify getBatteryStatus supportBattery $batteryInfo ")
                            EventBus.getDefault().post(batteryInfo)
                        } else if ("notifyGernalConfigChanged".equals(command, ignoreCase = true)) {
                            val fromJson =
                                GsonParseUtil.getInstance().fromJson(playload.toString(), GeneralConfig::class.java)
                            // General-config and user-EQ changes share the DeviceNotification
                            // wrapper, so subscribers tell them apart by the type of the parsed
                            // object.
                            val deviceNotification = DeviceNotification(uuid, fromJson)
                            LogsUtil.i("receivedUPNPNotify notifyGernalConfigChanged $deviceNotification ")
                            EventBus.getDefault().post(deviceNotification)
                        } else if ("notifyUserEQChanged".equals(command, ignoreCase = true)) {
                            val fromJson =
                                GsonParseUtil.getInstance().fromJson(playload.toString(), JBLEQItem::class.java)
                            val deviceNotification = DeviceNotification(uuid, fromJson)
                            LogsUtil.i("receivedUPNPNotify notifyUserEQChanged  $deviceNotification ")
                            EventBus.getDefault().post(deviceNotification)
                        } else if ("notifyGroupCalibrationState".equals(command, ignoreCase = true)) {
                            val groupCalibrationNotify = GroupCalibrationNotify()
                            groupCalibrationNotify.UUID = uuid
                            // The state is read from the nested "calibration" object of the
                            // payload; if that object is missing, JSONException is thrown and
                            // caught below.
                            GroupCalibrationNotify.parseFromJson(
                                groupCalibrationNotify, playload.getJSONObject("calibration")
                            )
                            EventBus.getDefault().post(groupCalibrationNotify)
                            LogsUtil.i("receivedUPNPNotify GroupCalibrationNotify jsonObject = $jsonObject")
                        }
                    }
                }
            } else if (jsonObject.has("calibration")) {
                // The whole body is mapped to the calibration state, and the UUID is set
                // afterwards because it comes from the callback, not from the body.
                val fromJson = Gson().fromJson(jsonObject.toString(), RaltaTorCalibrationState::class.java)
                fromJson.uuid = uuid
                EventBus.getDefault().post(fromJson)
                LogsUtil.i("receivedUPNPNotify jsonObject = $fromJson")
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here; any events or flag changes made before the throw
            // stay in effect.
            e.printStackTrace()
        }
    }
}
