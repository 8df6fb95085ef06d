/*
 * Single listener contract for a party box device, combining the GATT and media callbacks with
 * device-specific events: info and feature refreshes, naming, lights, battery, timers, alarms,
 * radio, microphones, EQ, grouping, analytics and raw commands. Every method has an empty default,
 * so an implementer overrides only the events it handles.
 */
package com.quavorio.connect.listener

import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.analytics.PlayParser
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.timer.AutoOffTimerRsp
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.v5protocol.discover.DeviceMiscInfo

interface IPartyBoxDeviceListener : IGattListener, IMediaListener {

    /**
     * Parameterless callbacks only signal that something changed; they carry no data about the new
     * state.
     */
    fun onDeviceInfoUpdate() {}

    fun onDeviceFeatureUpdate() {}

    fun onDeviceNameUpdated(name: String) {}

    fun onSetDeviceInfo() {}

    fun onStereoGroupNameUpdated(groupName: String) {}

    fun onFeedbackTone() {}

    fun onAuthResult(success: Boolean) {}

    fun onStandByModeChanged() {}

    fun onPlayerInfoUpdate() {}

    fun onLightInfoUpdate() {}

    fun onScreenDisplayInfo() {}

    fun onAmbientLightInfo() {}

    fun onBatteryStatusUpdated() {}

    /**
     * Several payloads here are nullable, so implementations must accept null rather than assume a
     * parsed response.
     */
    fun onAutoOffTimerUpdate(response: AutoOffTimerRsp?) {}

    fun onAlarmInfo(alarmInfo: AlarmInfo?) {}

    /**
     * Delivers the radio state together with the related command; either can be null.
     */
    fun onRadioInfo(radioInfo: RadioInfo?, functionality: RadioInfo.Command?) {}

    fun onMicInfoUpdate(wirelessMicInfo: WirelessMicInfo) {}

    fun onKaraokeUpdate(karaokeMicEQInfo: KaraokeMicEQInfo) {}

    fun onSleepModeInfo(sleepModeInfo: SleepModeInfo?) {}

    fun onSimpleEQUpdate() {}

    fun onAdvanceEQUpdate() {}

    fun onAirTouchGroupStatusChanged(status: AirTouchGroupStatus) {}

    fun onPartyConnectStatusChanged(status: PartyConnectStatus) {}

    /**
     * The analytics map itself may be null.
     */
    fun onHomeDeviceAnalytics(analyticsData: MutableMap<String, Int>?) {}

    fun onAuracastAssistantSourceChanged() {}
    fun onEasySingMicInfoUpdate(generalMicInfo: GeneralMicInfo) {}
    fun onWirelessMicOtaResult(result: Byte?, message: String?) {}

    fun onLeAudioUpdate(isLeAudioOn: Boolean) {}
    fun onPBGeneralAnalyticsRsp(rsp: GeneralParser.AnalyticsParseRsp) {}
    fun onPBPlayAnalyticsData(rsp: PlayParser.AnalyticsParseRsp) {}
    /**
     * Reports the device, the command received and the sent command, which the type allows to be
     * null when no sent command is supplied.
     */
    fun onCommandReceived(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receivedCommand: IGeneralCommand
    ) {}
    fun onBassBoostUpdate(bassBoost: DeviceMiscInfo.BassBoost) {}
}
