/*
 * Declares the command surface of a party box session, covering device info, EQ, karaoke and mic,
 * grouping, lights, radio, alarm and sleep, Auracast, playback, analytics and DFU-free settings.
 * Every method takes a protocol Int as its first argument and returns Unit, so no call hands a
 * result back to its caller. Most req methods take nothing but protocol, while the set and update
 * methods carry the value to apply. The interface itself imposes no call order. Several parameters
 * are nullable, and each implementation has to accept null for them.
 */
package com.quavorio.connect.session

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.auracastassistant.ReqAuracastSourceParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastBroadcasterParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo

interface PartyBoxBusinessSession : BaseBusinessSession {

    fun reqDeviceInfo(protocol: Int)

    fun reqSimpleEQ(protocol: Int)

    fun reqKaraoke(protocol: Int)

    fun reqBassBoost(protocol: Int)

    fun reqEasySingMicInfo(protocol: Int)

    fun reqFeedbackTone(protocol: Int)

    /**
     * secondaryDevice is nullable, so the call is valid with only the primary device known.
     */
    fun setPrimaryChannel(
        protocol: Int,
        channel: AudioChannel,
        secondaryDevice: PartyBoxDevice?
    )

    fun setTopPanelLock(protocol: Int, status: LockTopPanelStatus)

    /**
     * Both targets are nullable, so a caller may pass the main one, the co one, both, or neither.
     */
    fun identifyDevice(protocol: Int, mainIdentify: EnumIdentifyDevice?, coIdentify: EnumIdentifyDevice?)

    fun setSimpleEQ(protocol: Int, eqSettings: EQSettings)

    fun setKaraoke(protocol: Int, type: KaraokeTypeEnum, level: Int)

    fun setBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost)

    fun setAuraCastStatus(protocol: Int, status: AuraCastStatus)

    fun setAuraCastSqMode(protocol: Int, isOn: Boolean)

    fun setAirTouchGroupStatus(protocol: Int, airTouchGroupStatus: AirTouchGroupStatus)

    fun setInstantPair(protocol: Int, status: InstantPairStatus)

    fun setLeAudioConnection(protocol: Int, status: LeAudioStatus)

    /**
     * secondaryDevice is nullable here as well.
     */
    fun unGroup(protocol: Int, secondaryDevice: PartyBoxDevice?)

    /**
     * Takes the same channel, status and secondary device as gen3GroupStereo, but without the
     * group ID and name strings.
     */
    fun gen2GroupTws(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        secondaryDevice: PartyBoxDevice?
    )

    /**
     * Changes only the group name string. The channel, status and secondary device go through
     * gen3GroupStereo.
     */
    fun gen3RenameStereo(protocol: Int, groupName: String)

    fun gen3GroupStereo(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        groupID: String,
        groupName: String,
        secondaryDevice: PartyBoxDevice?
    )

    fun reqRadioInfo(protocol: Int, cmd: ReqRadioInfoCommand)

    /**
     * cmdBytes is nullable, so a radio command can be issued with no payload bytes.
     */
    fun setRadioInfo(protocol: Int, cmd: RadioInfo.Command, cmdBytes: ByteArray?)

    fun reqLightInfo(protocol: Int)

    fun setLightMainSwitch(protocol: Int, on: Boolean)

    /**
     * element is a Byte here but an Int in setLightElement. Narrowing an Int with toByte keeps
     * only the low 8 bits, so 200 becomes -56.
     */
    fun setLightElementSwitch(protocol: Int, element: Byte, on: Boolean)

    fun setLightPattern(protocol: Int, pattern: EnumLightPattern)

    fun setLightElement(protocol: Int, element: Int)

    fun setLightPatternState(protocol: Int, pattern: EnumLightPattern, enabled: Boolean)

    fun setLightColor(protocol: Int, color: Color)

    fun setBrightness(protocol: Int, brightness: Int)

    fun openLightPatternLoop(protocol: Int)

    fun resetPatternColor(protocol: Int, patternID: String)

    fun setPattern(protocol: Int, activePatternId: String, colorLevel: Int)

    fun setRemoteDeviceName(protocol: Int, name: String)

    fun powerOn(protocol: Int)

    fun powerOff(protocol: Int)

    fun setAutoOffTimer(protocol: Int, seconds: Int)

    fun setKnobMenuResetTime(protocol: Int, resetTime: Int)

    /**
     * primary and secondary are independent flags, so one call can name either device or both.
     */
    fun flashLight(
        protocol: Int,
        primary: Boolean,
        secondary: Boolean
    )

    fun setDynamicLevel(protocol: Int, level: Int)

    fun reqAutoOffTimer(protocol: Int)

    fun reqAlarmInfo(protocol: Int, requestType: AlarmInfo.RequestType)

    /**
     * alarm and setting are both nullable while cmd is not, so a command can be sent with neither
     * object attached.
     */
    fun setAlarmInfo(
        protocol: Int,
        alarm: AlarmInfo.Alarm?,
        setting: AlarmInfo.Setting?,
        cmd: AlarmInfo.Command
    )

    fun reqSleepModeInfo(protocol: Int)

    /**
     * sleepModeInfo is nullable while command is required.
     */
    fun setSleepModeInfo(
        protocol: Int,
        sleepModeInfo: SleepModeInfo?,
        command: SleepModeInfo.Command
    )

    /**
     * Takes a raw ByteArray rather than a typed info object. The content is passed through as the
     * caller built it.
     */
    fun setDeviceInfo(protocol: Int, contentBytes: ByteArray)

    fun setRemoteVolume(protocol: Int, value: Int)

    fun setEasySingMicSensitivity(protocol: Int, value: Int)

    fun setEasySingMainVolume(protocol: Int, volume: Int)

    fun setFeedbackTone(protocol: Int, isOn: Boolean)

    fun setProjection(protocol: Int, isOn: Boolean)

    fun reqMicInfo(protocol: Int)

    /**
     * micIndex is a Byte here but an Int in setMicVolume. Converting an index above 127 with
     * toByte wraps it negative, for example 130 to -126.
     */
    fun setMicSensitivity(protocol: Int, micIndex: Byte, value: Int)

    fun setMicEqualizer(protocol: Int,activeId:Byte)

    fun setMicVolume(protocol: Int, micIndex: Int, volume: Int)

    fun reqPBGeneralAnalytics(protocol: Int)

    fun reqPBPlayAnalytics(protocol: Int)

    fun reqLeAudioConnection(protocol: Int)

    fun reqAuracastSource(protocol: Int, params: ReqAuracastSourceParams)

    fun setAuracastBroadcaster(protocol: Int, params: SetAuracastBroadcasterParams)

    fun setAuracastConnection(protocol: Int, params: SetAuracastConnectionParams)

    fun setPlayerStatus(protocol: Int, status: PlayerStatus)

    fun reqPlayerInfo(protocol: Int)

    fun reqDeviceFeatureInfo(protocol: Int)

    /**
     * Despite the get prefix, returns Unit like the req methods.
     */
    fun getStudioLightInfo(protocol: Int)

    /**
     * Both arguments are nullable, so a caller can supply the status, the volume, or both.
     */
    fun setAiVocalRemoval(protocol: Int, status: AiVocalRemovalStatus?, volume: Int?)

    fun enableLightSwitch(protocol: Int, isOn: Boolean)

    fun setPlayTimeBoostStatus(protocol: Int, status: Int)

    fun setDjEffectFilter(protocol: Int, djFilterID: Int, level: Int)

    fun setDjEffectVoice(protocol: Int, voiceID: Int)

    fun setDjEffectTone(protocol: Int, toneID: Int)

    fun setMoodStatus(protocol: Int, status: Int)

    fun setGuitarVolume(protocol: Int, volume: Int)

    fun setDjEffect(protocol: Int, buttonNumber: Int, djEffectId: Int)

    fun setPitchShifter(protocol: Int, level: Int)

    /**
     * Takes a prebuilt GeneralGattCommand instead of typed arguments, the same parameter type as
     * reqGeneralGattCommand.
     */
    fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand)

    /**
     * Returns Unit despite the get prefix, so the volume is not returned by this call.
     */
    fun getRemoteVolume(protocol: Int)

    fun reqOneAnalyticsData(protocol: Int)

    fun setUSBPortWorkingMode(protocol: Int, value: Int)

    fun playMusic(protocol: Int)

    fun pauseMusic(protocol: Int)

    fun prevMusic(protocol: Int)

    fun nextMusic(protocol: Int)

    fun reqAdvancedEQ(protocol: Int)

    fun cleanAnalyticsData(protocol: Int, command: Byte)

    fun factoryReset(protocol: Int)

    /**
     * A List lets one call name several battery features. The type does not rule out duplicates or
     * an empty list.
     */
    fun reqBatteryStatus(protocol: Int, features: List<EnumBatteryStatusFeature>)

    fun reqGeneralGattCommand(protocol: Int, command: GeneralGattCommand)

    fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int)

    fun reqAmbientLightInfo(protocol: Int)

    fun reqScreenDisplayInfo(protocol: Int)

    /**
     * The non-null info object travels together with a Command value that selects what is done
     * with it. The same pairing is used by updateScreenDisplayInfo.
     */
    fun updateAmbientLightInfo(
        protocol: Int,
        ambientLightInfo: AmbientLightInfo,
        command: AmbientLightInfo.Command
    )

    fun updateScreenDisplayInfo(
        protocol: Int,
        screenDisplayInfo: ScreenDisplayInfo,
        command: ScreenDisplayInfo.Command
    )

    fun setAudioSource(protocol: Int, audioSource: AudioSource)

    /**
     * isNeedAlgorithm is a Boolean? defaulting to false, so null can still be passed explicitly.
     * Kotlin forbids an override from redeclaring the default, so false applies even when the
     * method is called through an implementing class.
     */
    fun setAdvancedEQBE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean? = false)

    /**
     * Has the same signature and default rule as setAdvancedEQBE.
     */
    fun setAdvancedEQLE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean? = false)
}
