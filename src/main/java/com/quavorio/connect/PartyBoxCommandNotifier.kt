/*
 * Turns each command received from a PartyBox device into listener callbacks, in two tiers. First,
 * every listener returned by the proxy that implements IPartyBoxDeviceListener sees the raw pair
 * of sent and received commands. Then the received command ID picks a single typed callback on the
 * separate deviceListeners list. Most typed callbacks carry either no data or a value read from
 * the PartyBoxBTDevice at the moment of the call, so they reflect whatever state the device holds
 * then. The sent command is used only for logging, for the raw callback and for the generic 0x00
 * response, and the result pair only in the 0xC5 branch.
 */
package com.quavorio.connect

import com.quavorio.command.analytics.OneDeviceAnalyticsParser
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.SetAuthCommand
import com.quavorio.command.partybox.gatt.WirelessMicOTAResult
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

/**
 * Handles PartyBox-specific command notification to all registered [IPartyBoxDeviceListener] instances.
 *
 * These methods log commands and invoke the appropriate callbacks on listeners. Callback data is
 * read from [PartyBoxBTDevice]; analytics and easy-sing mic responses are parsed into the device
 * before the listeners are notified.
 */
object PartyBoxCommandNotifier {

    /**
     * Only logs and returns when the device is not a PartyBoxBTDevice, so neither listener group
     * hears about other device types. result defaults to null and is read only by the 0xC5 branch,
     * where null means no OTA callback.
     */
    internal fun notifyReceive(
        logTag: String,
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receiveCommand: IGeneralCommand,
        listenerProxy: GattListenerProxy,
        deviceListeners: List<IPartyBoxDeviceListener>,
        result: Pair<Boolean, Any>? = null
    ) {
        if (device !is PartyBoxBTDevice) {
            Logger.d(logTag, "notifyReceive() >>> device type is not match: uuid[${device.uuid}], type[${device::class.java}]")
            return
        }
        // A null sendCommand is logged with a send ID of 00, so unsolicited notifications still
        // produce a readable log line.
        Logger.d(
            logTag,
            "notifyReceive() >>> send cmd[0x${HexUtil.byte2HexStr(byteArrayOf(sendCommand?.commandID?.toByte() ?: 0x00))}]" +
                    " received cmd[0x${HexUtil.byte2HexStr(byteArrayOf(receiveCommand.commandID.toByte()))}]"
        )

        // Proxy listeners get onCommandReceived for every command, before and independent of the
        // typed dispatch below. Proxy entries that are not IPartyBoxDeviceListener are skipped.
        for (listener in listenerProxy.getter()) {
            Logger.d(logTag, "notifyReceive() >>> notify player info update")
            if (listener is IPartyBoxDeviceListener) {
                listener.onCommandReceived(device, sendCommand, receiveCommand)
            }
        }

        // The branches form one if-else chain, so only the first matching received ID produces a
        // typed callback. An ID matched by no branch produces only the raw callback above. A new
        // branch for an ID already tested earlier in the chain would never run.
        if (Tools.targetCommand(receiveCommand, 0x42.toByte())) { // cmd player
            Logger.d(logTag, "notifyReceive() >>> notify player info update")
            deviceListeners.forEach { listener -> listener.onPlayerInfoUpdate() }
        }
        else if (Tools.targetCommand(receiveCommand, 0xE2.toByte())) { // advance eq
            Logger.d(logTag, "notifyReceive() >>> notify advanced eq update")
            deviceListeners.forEach { listener -> listener.onAdvanceEQUpdate() }
        }
        else if (Tools.targetCommand(receiveCommand, 0x12.toByte())) {
            Logger.d(logTag, "notifyReceive() >>> notify device info update")
            deviceListeners.forEach { listener -> listener.onDeviceInfoUpdate() }

            // The extra checks run after onDeviceInfoUpdate, so listeners get the general update
            // first and then at most one status change. 0x39 wins if both extras are present. A
            // null status skips that callback without error.
            if(Tools.hasExtra(receiveCommand, 0x39.toByte())){

                val status = (device as PartyBoxBTDevice).partyConnectStatus
                Logger.d(logTag, "notifyReceive() >>> notify party connect status[${status?.statusName}]")
                status?.let {
                    deviceListeners.forEach { listener ->
                        listener.onPartyConnectStatusChanged(it)
                    }
                }
            }
            else if(Tools.hasExtra(receiveCommand, 0x64.toByte())){

                val status = (device as PartyBoxBTDevice).airTouchGroupStatus
                Logger.d(logTag, "notifyReceive() >>> notify air touch group status[${status?.statusName}]")
                status?.let {
                    deviceListeners.forEach { listener ->
                        listener.onAirTouchGroupStatusChanged(it)
                    }
                }
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xA2.toByte())) { // 0xA2
            Logger.d(logTag, "notifyReceive() >>> notify device feature update")
            deviceListeners.forEach { listener -> listener.onDeviceFeatureUpdate() }
        }
        else if (Tools.targetCommand(receiveCommand, 0x32.toByte(), 0x34.toByte())) {
            Logger.d(logTag, "notifyReceive() >>> notify light info update")
            deviceListeners.forEach { listener -> listener.onLightInfoUpdate() }
        }
        else if (Tools.targetCommand(receiveCommand, 0xF2.toByte())) {
            Logger.d(logTag, "notifyReceive() >>> notify feedback tone")
            deviceListeners.forEach { listener -> listener.onFeedbackTone() }
        }
        else if (Tools.targetCommand(receiveCommand, 0x9E.toByte())) {
            Logger.d(logTag, "notifyReceive() >>> notify battery status updated")
            deviceListeners.forEach { listener -> listener.onBatteryStatusUpdated() }
        }
        else if (Tools.targetCommand(receiveCommand, 0xF6.toByte())) {
            // with(SetAuthCommand) brings the isAuthSuccess extension into scope for the received
            // command, and listeners get its Boolean unchanged.
            val success = with(SetAuthCommand) { receiveCommand.isAuthSuccess() }
            Logger.d(logTag, "notifyReceive() >>> notify authentication rsp. [$success]")
            deviceListeners.forEach { listener -> listener.onAuthResult(success) }
        }
        else if (Tools.targetCommand(receiveCommand, 0x87.toByte())) {
            deviceListeners.forEach { listener -> listener.onScreenDisplayInfo() }
        }
        else if (Tools.targetCommand(receiveCommand, 0x79.toByte())) {

            // alarmInfo is read inside the loop, once per listener, rather than once before it as
            // in the bass boost and LE audio branches.
            deviceListeners.forEach { listener ->

                val info = (device as PartyBoxBTDevice).alarmInfo
                listener.onAlarmInfo(info)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0x00.toByte())) {
            // Generic response: dispatch by the command that was sent
            val realCmd = sendCommand?.commandID
            // A null sendCommand, or a sent ID other than 0x13, 0x88 or 0x80, yields no typed
            // callback. 0x88 reuses onScreenDisplayInfo like the 0x87 branch, and 0x80 reuses
            // onAmbientLightInfo like the 0x7B branch, so listeners cannot tell the direct
            // notification from this acknowledgement.
            if(realCmd!=null && 0x13.toByte() == realCmd){
                deviceListeners.forEach { listener ->
                    listener.onSetDeviceInfo()
                }
            }
            else if(realCmd!=null && 0x88.toByte() == realCmd){
                deviceListeners.forEach { listener ->
                    listener.onScreenDisplayInfo()
                }
            }
            else if(realCmd!=null && 0x80.toByte() == realCmd){
                deviceListeners.forEach { listener ->
                    listener.onAmbientLightInfo()
                }
            }
        }
        // Ambient Light (light effect mode)
        else if (Tools.targetCommand(receiveCommand, 0x7B.toByte())) {
            deviceListeners.forEach { listener -> listener.onAmbientLightInfo() }
        }
        // Radio Related.
        else if (Tools.targetCommand(receiveCommand, 0x76.toByte())) {
            Logger.d(logTag, "notifyReceive() >>> notify RET_RADIO_INFO")
            // functionality is taken from the same radioInfo, so a null radioInfo passes null for
            // both arguments.
            deviceListeners.forEach { listener ->
                listener.onRadioInfo((device as PartyBoxBTDevice).radioInfo, (device as PartyBoxBTDevice).radioInfo?.functionality)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xB6.toByte())) { // 0xB6
            deviceListeners.forEach { listener ->
                listener.onAutoOffTimerUpdate((device as PartyBoxBTDevice).autoOffTimerRsp)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xAD.toByte())) { //Command ID 0xAD
            var resultBytes = receiveCommand.payload
            // Payloads of two bytes or fewer are ignored: nothing is parsed, analyticsData keeps
            // its previous value and no listener is called. Three bytes is the smallest payload
            // that gets parsed. Listeners receive a fresh mutable copy, so edits they make do not
            // reach device.analyticsData.
            if (resultBytes != null && resultBytes.size > 2) {
                (device as PartyBoxBTDevice).analyticsData = OneDeviceAnalyticsParser.parse(resultBytes)
                deviceListeners.forEach { listener ->
                    listener.onHomeDeviceAnalytics(device.analyticsData?.toMutableMap())
                }
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0x8B.toByte())) { //Command ID 0x8B
            deviceListeners.forEach { listener -> listener.onSleepModeInfo((device as PartyBoxBTDevice).sleepModeInfo) }
        }
        // karaoke ====================
        else if (Tools.targetCommand(receiveCommand, 0x74.toByte(), 0x72.toByte())) {
            // A missing karaoke state is replaced by a default KaraokeMicEQInfo built here.
            // Listeners therefore always get a non-null value, but that default is not stored on
            // the device.
            val karaokeMicEQInfo = (device as PartyBoxBTDevice).karaokeMicEQInfo ?: KaraokeMicEQInfo()
            Logger.d(logTag, "notifyReceive() >>> notify NOTIFY_KARAOKE_STATUS | RET_KARAOKE_STATUS")
            deviceListeners.forEach { listener -> listener.onKaraokeUpdate(karaokeMicEQInfo) }
        }
        else if (Tools.targetCommand(receiveCommand, 0xC2.toByte(), 0xC3.toByte())) { // 0xC2, 0xC3
            // Same fallback for wireless mic info: when generalMicInfo holds none, a new
            // WirelessMicInfo is passed, and it is not written back.
            val wirelessMicInfo = (device as PartyBoxBTDevice).generalMicInfo.wirelessMicInfo ?: WirelessMicInfo()
            Logger.d(logTag, "notifyReceive() >>> notify RET_MIC_INFO_STATUS | RET_WIRELESS_MIC_INFO_STATUS")
            deviceListeners.forEach { listener ->
                listener.onMicInfoUpdate(wirelessMicInfo)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xD2.toByte())) { // 0xD2
            val payload = receiveCommand.payload
            // Drops the first payload byte before parsing, for example 6 bytes in and 5 parsed. A
            // null or empty payload hands null to the parser.
            val bytes = payload?.takeIf { it.isNotEmpty() }?.copyOfRange(1, payload.size)
            (device as PartyBoxBTDevice).generalMicInfo.let {
                // The parser is handed the device's own generalMicInfo and its return value is
                // dropped. The log and callbacks below read generalMicInfo from the device again
                // after this call.
                GeneralMicInfo.parseGeneralMicInfo(bytes,  it)
            }
            Logger.d(logTag, "notifyReceive() >>> notify RET_EASYSING_MIC_INFO_STATUS easySingMicInfo: ${(device as PartyBoxBTDevice).generalMicInfo}")
            deviceListeners.forEach { listener ->
                (device as PartyBoxBTDevice).generalMicInfo.let { easySingMicInfo ->
                    listener.onEasySingMicInfoUpdate(easySingMicInfo)
                }
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0x62.toByte())) { // 0x62
            // Read once before the loop, so every listener gets the same value even if the device
            // field changes while callbacks run.
            val bassBoost = (device as PartyBoxBTDevice).bassBoost
            Logger.d(logTag, "notifyReceive() >>> notify RET_BASS_BOOST")
            deviceListeners.forEach { listener ->
                listener.onBassBoostUpdate(bassBoost)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xC5.toByte())) {
            // For 0xC5 the data comes from the result pair, not from the device. result.first is
            // only logged. Listeners are called only when result.second is a WirelessMicOTAResult,
            // with its result and message fields, so a null result or any other type notifies
            // nobody.
            val success = result?.first
            val message = (result?.second as? WirelessMicOTAResult)?.toString()
            Logger.d(logTag, "notifyReceive() >>> notify RET_MIC_UPDATE_RESULT, result: $success, message = $message")
            val infoData = result?.second
            (infoData as? WirelessMicOTAResult)?.let {
                deviceListeners.forEach { listener ->
                    listener.onWirelessMicOtaResult(it.result, it.message)
                }
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xE5.toByte())) {
            // Read once before the loop, like bassBoost above, so all listeners see one consistent
            // value.
            val leAudioOn = (device as PartyBoxBTDevice).isLeAudioOn
            Logger.d(logTag, "notifyReceive() >>> notify RET_LE_AUDIO")
            deviceListeners.forEach { listener ->
                listener.onLeAudioUpdate(leAudioOn)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0x92.toByte())) { // 0x92
            Logger.d(logTag, "notifyReceive() >>> notify RET_SIMPLE_EQ")
            deviceListeners.forEach { listener ->
                listener.onSimpleEQUpdate()
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xB2.toByte())) { // 0xB2
            // The 0xB2 and 0xB4 branches log the same text; only the callback they invoke tells
            // them apart.
            Logger.d(logTag, "notifyReceive() >>> notify DEVICE_ANALYTICS_RESPONSE")
            val pbGeneralFeatRsp = (device as PartyBoxBTDevice).pbGeneralFeatRsp
            // A null stored response returns without calling any listener, after the log line
            // above has already run.
            if(pbGeneralFeatRsp == null) return
            deviceListeners.forEach { listener ->
                listener.onPBGeneralAnalyticsRsp(pbGeneralFeatRsp)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xB4.toByte())) { // 0xB4
            Logger.d(logTag, "notifyReceive() >>> notify DEVICE_ANALYTICS_RESPONSE")
            val pbPlayFeatRsp = (device as PartyBoxBTDevice).pbPlayFeatRsp
            // As with 0xB2, a null play response ends the method with no callback.
            if(pbPlayFeatRsp == null) return
            deviceListeners.forEach { listener ->
                listener.onPBPlayAnalyticsData(pbPlayFeatRsp)
            }
        }
        else if (Tools.targetCommand(receiveCommand, 0xE8.toByte())) {
            Logger.d(logTag, "notifyReceive() >>> notify RET_AURACAST_ASSISTANT_SOURCE")
            deviceListeners.forEach { listener ->
                listener.onAuracastAssistantSourceChanged()
            }
        }
    }
}
