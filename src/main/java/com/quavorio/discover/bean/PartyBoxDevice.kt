/*
 * Presents one party speaker as a device object by wrapping a Bluetooth device, which it reaches
 * through `bleDevice`, and an optional offline snapshot, `offlineDummy`. Read-only state comes
 * from `bleDevice` first and falls back to the offline snapshot or to fixed defaults when no live
 * device is attached. Every command method forwards its arguments to the same `bleDevice` method,
 * so a missing device turns each call into a silent no-op. Three methods also change local cached
 * state: renaming the stereo group, renaming the device and switching LE Audio. Renaming also
 * notifies the device's listeners directly, so the UI sees the change without waiting for the
 * speaker to report back.
 */
package com.quavorio.discover.bean

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.analytics.PlayParser
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantSource
import com.quavorio.command.partybox.gatt.auracastassistant.ReqAuracastSourceParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastBroadcasterParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.partybox.gatt.battery.BatteryStatusFeature
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.command.partybox.gatt.eq.RawEQSettings
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.partybox.gatt.light.Color
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.light.StudioLightInfo
import com.quavorio.command.partybox.gatt.mic.EnumMicConnection
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.timer.AutoOffTimerRsp
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyBoxDevFeat
import com.quavorio.discover.bean.bt.PartyBoxLightInfo
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.util.Tools
import com.quavorio.v5protocol.discover.DeviceMiscInfo

/**
 * Hands `bleDevice` and `offlineDummy` to `BaseDevice` with null in the middle slot, and
 * implements both the session and the SPP business interfaces itself by delegation. Both
 * constructor arguments may be null, which leaves an object whose getters return only defaults and
 * whose commands do nothing.
 */
class PartyBoxDevice(
    bleDevice: BaseBTDevice<*, *>? = null,
    offlineDummy: PartyBoxBTDevice? = null
) : BaseDevice<PartyBoxBusinessSession, PartyBoxSppBusiness, PartyBoxBTDevice, GeneralRole, GeneralRole, PartyBoxBTDevice>(bleDevice, null, offlineDummy), PartyBoxBusinessSession, PartyBoxSppBusiness {
    /**
     * Sentinel strings for an unset group id in its two widths, and for an unset firmware version
     * and MAC address.
     */
    companion object {
        private const val TAG = "PartyBoxDevice"
        const val INVALID_GROUP_ID1 = "00"
        const val INVALID_GROUP_ID2 = "00000000"
        const val INVALID_FIRMWARE = "0.0.0"
        const val INVALID_MAC = "00:00:00:00:00:00"
    }


    /**
     * A safe cast of the base class's `sppSession`. It is null both when there is no SPP session
     * and when the session is of another type.
     */
    override val sppBusiness: PartyBoxSppBusiness?
        get() = sppSession as? PartyBoxSppBusiness

    /**
     * A safe cast of `_btDevice` that every delegating member below goes through. If the wrapped
     * device is not a `PartyBoxBTDevice`, reads yield null or their defaults and commands are
     * dropped, with no error raised.
     */
    override val bleDevice: PartyBoxBTDevice?
        get() = _btDevice as? PartyBoxBTDevice

    /**
     * The setter writes through to the Bluetooth device. With no device the assignment is lost and
     * the getter keeps returning null. `artistName` and `albumName` below behave the same way.
     */
    override var songName: String?
        get() = bleDevice?.songName
        set(value) {
            bleDevice?.setSongName(value)
        }
    override var artistName: String?
        get() = bleDevice?.artistName
        set(value) {
            bleDevice?.setArtistName(value)
        }

    override var albumName: String?
        get() = bleDevice?.albumName
        set(value) {
            bleDevice?.setAlbumName(value)
        }

    override val albumCover: String?
        get() = bleDevice?.albumCover

    /**
     * Kept only for older callers; new code reads `audioSource`.
     */
    @Deprecated("Use audioSource instead", ReplaceWith("audioSource"))
    override val mediumSource: String?
        get() = bleDevice?.mediumSource




    override val trackSource: String?
        get() = bleDevice?.trackSource

    /**
     * Track length and play position in milliseconds. Both are null when no device is attached.
     */
    override val durationMills: Long?
        get() = bleDevice?.durationMills

    override val currentMills: Long?
        get() = bleDevice?.currentMills

    /**
     * Reports whether the speaker has an Auracast button by asking the device whether Auracast is
     * supported. It is false when no device is attached.
     */
    override val hadAuraCastPhysicalBtn: Boolean
        get() = bleDevice?.isAuraCastSupport() ?:false

    /**
     * The live device wins. The offline snapshot is used when there is no live device or when the
     * live value is still null, so a stored version shows before the speaker reports its own.
     */
    val firmwareVersion: String?
        get() = bleDevice?.firmwareVersion ?: offlineDummy?.firmwareVersion

    /**
     * Uses the same live-then-offline fallback as `firmwareVersion`.
     */
    val pbDuration: Int?
    get() = bleDevice?.playbackDuration ?: offlineDummy?.playbackDuration

    override val isCharging: Boolean
        get() = bleDevice?.isCharging ?: false

    /**
     * Reads 0 when no device is attached, which looks the same as a drained battery to callers.
     */
    override val batteryLevel: Int
        get() = bleDevice?.batteryLevel ?: 0

    /**
     * This boolean and the ones below default to false when no device is attached, so "unknown"
     * and "off" cannot be told apart.
     */
    val isAcWithoutBattery: Boolean
        get() = bleDevice?.isAcWithoutBattery ?:false

    val bleStandbySupport: Boolean
        get() = bleDevice?.isBLEStandbySupport ?:false

    val isHotelMode: Boolean
        get() = bleDevice?.isHotelMode ?:false

    val supportGattOverBrEdr: Boolean
        get() = bleDevice?.supportGattOverBrEdr ?:false

    val supportHotelMode: Boolean
        get() = bleDevice?.supportHotelMode ?:false


    val rawEQSettings: RawEQSettings?
        get() = bleDevice?.rawEQSettings

    val deviceFeature: PartyBoxDevFeat?
        get() = bleDevice?.deviceFeature

    val lightInfo: PartyBoxLightInfo?
        get() = bleDevice?.lightInfo

    val audioChannel: AudioChannel?
        get() = bleDevice?.audioChannel
    val partyConnectStatus: PartyConnectStatus?
        get() = bleDevice?.partyConnectStatus

    /**
     * Live serial number first, then the offline snapshot's.
     */
    val serialNumber: String?
        get() = bleDevice?.serialNumber ?: offlineDummy?.serialNumber

    /**
     * True only when a device is attached and it reports that it can connect.
     */
    val isConnectable: Boolean
        get() = bleDevice?.bleConnectable ?:false

    /**
     * Uses a three-step fallback: the live device's identifier, then `secondaryInfo`'s, then the
     * offline snapshot's. For example, with the live identifier null and an offline
     * `secondaryInfo` holding "1A2B", the result is "1A2B". Note that `secondaryInfo` may itself
     * have come from the offline snapshot.
     */
    val groupID: String?
        get() = bleDevice?.groupIdentifier ?: secondaryInfo?.groupIdentifier ?: offlineDummy?.groupIdentifier

    /**
     * Resolves the stereo group name through the same chain as `groupID`.
     */
    val groupName: String?
        get() = bleDevice?.stereoGroupName ?: secondaryInfo?.stereoGroupName ?: offlineDummy?.stereoGroupName


    /**
     * Live secondary info first, then the offline snapshot's. `groupID` and `groupName` both read
     * it.
     */
    val secondaryInfo: PartyBoxSecondaryInfo?
        get() = bleDevice?.secondaryInfo ?: offlineDummy?.secondaryInfo

    /**
     * Returns -1 when no device is attached. Otherwise it returns whatever update time the device
     * stored.
     */
    val secondaryInfoUpdateMills: Long
        get() = bleDevice?.secondaryInfoUpdateMills ?: -1L

    val audioSource: AudioSource?
        get() = bleDevice?.audioSource

    val isFeedbackToneOn: Boolean
        get() = bleDevice?.isFeedbackToneOn ?:false

    /**
     * Declared nullable but never null, because the chain ends in `GeneralRole.NORMAL`. The order
     * is live role, then offline role, then `NORMAL`.
     */
    val role: GeneralRole?
        get() = bleDevice?.role ?: offlineDummy?.role  ?: GeneralRole.NORMAL

    val batteryStatusFeature: BatteryStatusFeature?
        get() = bleDevice?.batteryStatusFeature

    val studioLightInfo: StudioLightInfo?
        get() = bleDevice?.studioLightInfo

    val screenDisplayInfo: ScreenDisplayInfo?
        get() = bleDevice?.screenDisplayInfo

    val alarmInfo: AlarmInfo?
        get() = bleDevice?.alarmInfo

    val sleepModeInfo: SleepModeInfo?
        get() = bleDevice?.sleepModeInfo

    val ambientLightInfo: AmbientLightInfo?
        get() = bleDevice?.ambientLightInfo

    val radioInfo: RadioInfo?
        get() = bleDevice?.radioInfo

    /**
     * Analytics counters keyed by name. Null when no device is attached.
     */
    val analyticsData: Map<String, Int>?
        get() = bleDevice?.analyticsData

    val autoOffTimerRsp: AutoOffTimerRsp?
        get() = bleDevice?.autoOffTimerRsp

    val karaokeMicEQInfo: KaraokeMicEQInfo?
        get() = bleDevice?.karaokeMicEQInfo

    /**
     * Taken from inside `generalMicInfo`, so it is null when either the device or its general mic
     * info is missing.
     */
    val wirelessMicInfo: WirelessMicInfo?
        get() = bleDevice?.generalMicInfo?.wirelessMicInfo

    val generalMicInfo: GeneralMicInfo?
        get() = bleDevice?.generalMicInfo

    /**
     * Defaults to `Off` rather than null, so callers always get a concrete bass-boost value.
     */
    val bassBoost: DeviceMiscInfo.BassBoost
        get() = bleDevice?.bassBoost ?: DeviceMiscInfo.BassBoost.Off

    /**
     * Defaults to "not in group" when no device is attached.
     */
    val airTouchGroupStatus: AirTouchGroupStatus
        get() = bleDevice?.airTouchGroupStatus ?: AirTouchGroupStatus.NOT_IN_AIR_TOUCH_GROUP

    val djEffectButton1ToneId: Int?
        get() = bleDevice?.djEffectButton1ToneId

    val djEffectButton2ToneId: Int?
        get() = bleDevice?.djEffectButton2ToneId

    val djEffectButton3ToneId: Int?
        get() = bleDevice?.djEffectButton3ToneId

    val pitchShifterLevel: Int?
        get() = bleDevice?.pitchShifterLevel

    /**
     * Passes a possibly null connect status straight to `EnumMicConnection.isConnected`, which
     * decides what null means.
     */
    val isMicConnected: Boolean
        get() = EnumMicConnection.isConnected(wirelessMicInfo?.micConnectStatus)

    /**
     * True when either microphone can take an update.
     */
    val isWirelessMicOtaAvailable: Boolean
        get() = isWirelessMic1OtaAvailable || isWirelessMic2OtaAvailable

    /**
     * The explicit null check matters. Without it, a missing mic info would give `null != 0` and
     * therefore true. Any nonzero byte counts as available: 0x01 or 0x02 gives true, 0x00 gives
     * false.
     */
    val isWirelessMic1OtaAvailable: Boolean
        get() = wirelessMicInfo != null && wirelessMicInfo?.mic1CanOTA != 0.toByte()

    /**
     * Same rule as mic 1, applied to the second microphone's flag.
     */
    val isWirelessMic2OtaAvailable: Boolean
     get() = wirelessMicInfo != null && wirelessMicInfo?.mic2CanOTA != 0.toByte()

    val isLeAudioOn: Boolean
        get() = bleDevice?.isLeAudioOn ?:false

    /**
     * Falls back to 5000 milliseconds when no device is attached.
     */
    val delayDuration: Long
        get() = bleDevice?.delayDuration ?: 5000L

    val isLockTopPanelOn: Boolean
        get() = bleDevice?.isLockTopPanelOn ?:false

    val knobMenuResetTime: Int?
        get() = bleDevice?.knobMenuResetTime

    /**
     * Maps the raw status to a three-valued result: null when there is no device or no value, true
     * only for exactly 0x01, false otherwise. For example, 0x00 and 0x02 both give false.
     */
    val guitarStatus: Boolean?
        get() = bleDevice?.guitarStatus?.run { this == 0x01 }

    val guitarVolume: Int?
        get() = bleDevice?.guitarVolume

    val isInstantPair: Boolean
        get() = bleDevice?.isInstantPair ?:false

    /**
     * Uses the same 0x01-only rule as `guitarStatus`, with null kept for "not reported".
     */
    val aiVocalRemovalSwitch: Boolean?
        get() = bleDevice?.aiVocalRemovalSwitch?.run {this == 0x01}

    val aiVocalRemovalValue: Int?
        get() = bleDevice?.aiVocalRemovalValue

    val mic1Sensitivity: Int?
        get() = bleDevice?.mic1Sensitivity

    val mic2Sensitivity: Int?
        get() = bleDevice?.mic2Sensitivity

    /**
     * Uses the same 0x01-only rule for playtime boost. Any other raw value reads as off.
     */
    val isPlaytimeBoostOn: Boolean?
        get() = bleDevice?.playtimeBoost?.run {this == 0x01}

    val usbPortWorkingMode: Int?
        get() = bleDevice?.usbPortWorkingMode

    /**
     * The setter turns null into false before storing it, so the stored flag is never null. With
     * no device, both the read and the write are skipped.
     */
    var inOtaStatus: Boolean?
        get() = bleDevice?.inOtaStatus
        set(value) {
            bleDevice?.inOtaStatus = (value == true)
        }

    /**
     * False when no device is attached.
     */
    override fun isStandByMode(): Boolean =
        bleDevice?.isStandByMode() ?:false
    val pbGeneralFeatRsp: GeneralParser.AnalyticsParseRsp?
        get() = bleDevice?.pbGeneralFeatRsp
    /**
     * Despite its name, this holds the parsed play-analytics response from the device, not a map
     * built here.
     */
    val playFeatValueMap: PlayParser.AnalyticsParseRsp?
        get() = bleDevice?.pbPlayFeatRsp

    /**
     * Null when there is no device or no Auracast assistant info. An empty list means the device
     * has info but no nearby sources.
     */
    val nearbyAuracastSourceList: List<AuracastAssistantSource>?
        get() = bleDevice?.auracastAssistantInfos?.nearbySourceList

    /**
     * The Auracast source the speaker currently uses. Null under the same conditions as the nearby
     * list.
     */
    val currentAuracastSource: AuracastAssistantSource?
        get() = bleDevice?.auracastAssistantInfos?.currentSource

    val isAuracastAssistantScanning: Boolean
        get() = bleDevice?.isAuracastAssistantScanning ?:false

    /**
     * Forwarding starts here. Each command passes the caller's `protocol` integer and arguments
     * unchanged to the same-named device method and returns nothing. With no device the call does
     * nothing and reports no error.
     */
    override fun reqGeneralGattCommand(protocol: Int, command: GeneralGattCommand) {
        this.bleDevice?.reqGeneralGattCommand(protocol, command)
    }

    override fun reqDeviceInfo(protocol: Int) {
        this.bleDevice?.reqDeviceInfo(protocol)
    }

    override fun setKnobMenuResetTime(protocol: Int, resetTime: Int) {
        this.bleDevice?.setKnobMenuResetTime(protocol, resetTime)
    }

    override fun setGuitarVolume(protocol: Int, volume: Int) {
        this.bleDevice?.setGuitarVolume(protocol, volume)
    }

    /**
     * `micIndex` is passed as a byte here but as an int in `setMicVolume`, so callers must use the
     * type each method expects.
     */
    override fun setMicSensitivity(protocol: Int, micIndex: Byte, value: Int) {
        this.bleDevice?.setMicSensitivity(protocol, micIndex, value)
    }

    override fun setEasySingMicSensitivity(protocol: Int, value: Int) {
        this.bleDevice?.setEasySingMicSensitivity(protocol, value)
    }

    override fun setPlayTimeBoostStatus(protocol: Int, status: Int) {
        this.bleDevice?.setPlayTimeBoostStatus(protocol, status)
    }

    override fun setUSBPortWorkingMode(protocol: Int, value: Int) {
        this.bleDevice?.setUSBPortWorkingMode(protocol, value)
    }
    /**
     * Sends the source change only. `audioSource` is updated only when the device itself changes
     * it.
     */
    override fun setAudioSource(protocol: Int, audioSource: AudioSource) {
        this.bleDevice?.setAudioSource(protocol, audioSource)
    }

    override fun setAirTouchGroupStatus(protocol: Int, airTouchGroupStatus: AirTouchGroupStatus) {
       this.bleDevice?.setAirTouchGroupStatus(protocol, airTouchGroupStatus)
    }
    /**
     * Forwards raw bytes as given. No length or content checks happen here.
     */
    override fun setDeviceInfo(protocol: Int, contentBytes: ByteArray) {
        this.bleDevice?.setDeviceInfo(protocol, contentBytes)
    }

    override fun playMusic(protocol: Int) {
        this.bleDevice?.playMusic(protocol)
    }

    override fun pauseMusic(protocol: Int) {
        this.bleDevice?.pauseMusic(protocol)
    }

    override fun prevMusic(protocol: Int) {
       this.bleDevice?.prevMusic(protocol)
    }

    override fun nextMusic(protocol: Int) {
        this.bleDevice?.nextMusic(protocol)
    }

    /**
     * The only forwarder that transforms its argument: the value goes through
     * `Tools.roundPercentage` before it is sent.
     */
    override fun setRemoteVolume(protocol: Int, value: Int) {
        this.bleDevice?.setRemoteVolume(protocol, Tools.roundPercentage(value))
    }

    /**
     * Returns nothing; it only forwards the read request to the device.
     */
    override fun getRemoteVolume(protocol: Int) {
       this.bleDevice?.getRemoteVolume(protocol)
    }

    override fun setPlayerStatus(protocol: Int, status: PlayerStatus) {
        this.bleDevice?.setPlayerStatus(protocol, status)
    }

    override fun reqPlayerInfo(protocol: Int) {
        this.bleDevice?.reqPlayerInfo(protocol)
    }

    override fun reqAdvancedEQ(protocol: Int) {
        this.bleDevice?.reqAdvancedEQ(protocol)
    }

    /**
     * The LE and BE variants of the advanced EQ command take the same arguments and differ only in
     * which device method they reach. `isNeedAlgorithm` may be null.
     */
    override fun setAdvancedEQLE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        this.bleDevice?.setAdvancedEQLE(protocol, eqSettings, isNeedAlgorithm)
    }


    override fun setAdvancedEQBE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        this.bleDevice?.setAdvancedEQBE(protocol, eqSettings, isNeedAlgorithm)
    }

    /**
     * `secondaryDevice` may be null. It is forwarded as is, together with the group id and name
     * the caller chose.
     */
    override fun gen3GroupStereo(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        groupID: String,
        groupName: String,
        secondaryDevice: PartyBoxDevice?
    ) {
        this.bleDevice?.gen3GroupStereo(
            protocol,
            audioChannel,
            connectStatus,
            groupID,
            groupName,
            secondaryDevice
        )
    }

    /**
     * Either identify target may be null. Both are forwarded as given.
     */
    override fun identifyDevice(
        protocol: Int,
        mainIdentify: EnumIdentifyDevice?,
        coIdentify: EnumIdentifyDevice?
    ) {
        this.bleDevice?.identifyDevice(protocol, mainIdentify, coIdentify)
    }

    /**
     * Stores the new stereo group name on the device and notifies every listener before the
     * command is sent, so the UI shows the new name even if the speaker never confirms it. With no
     * device, neither the update nor the send happens.
     */
    override fun gen3RenameStereo(protocol: Int, groupName: String) {
       this.bleDevice?.also {device ->
            device.stereoGroupName = groupName
            device.deviceListeners.forEach { it.onStereoGroupNameUpdated(groupName) }
        }
        this.bleDevice?.gen3RenameStereo(protocol, groupName)
    }

    /**
     * Forwards the channel change together with the possibly null secondary device.
     */
    override fun setPrimaryChannel(protocol: Int, channel: AudioChannel, secondaryDevice: PartyBoxDevice?) {
       this.bleDevice?.setPrimaryChannel(protocol, channel, secondaryDevice)
    }

    override fun unGroup(protocol: Int, secondaryDevice: PartyBoxDevice?) {
        this.bleDevice?.unGroup(protocol, secondaryDevice)
    }

    override fun reqDeviceFeatureInfo(protocol: Int) {
        this.bleDevice?.reqDeviceFeatureInfo(protocol)
    }

    /**
     * The older grouping command. Unlike `gen3GroupStereo`, it takes no group id or name.
     */
    override fun gen2GroupTws(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        secondaryDevice: PartyBoxDevice?
    ) {
        this.bleDevice?.gen2GroupTws(protocol, audioChannel, connectStatus, secondaryDevice)
    }

    /**
     * The two booleans choose which speakers flash: the primary, the secondary, or both.
     */
    override fun flashLight(protocol: Int, primary: Boolean, secondary: Boolean) {
        this.bleDevice?.flashLight(protocol, primary, secondary)
    }

    override fun setAuraCastStatus(protocol: Int, status: AuraCastStatus) {
        this.bleDevice?.setAuraCastStatus(protocol, status)
    }

    /**
     * Sends which DJ button gets which effect id. The per-button tone ids above change only when
     * the device updates them.
     */
    override fun setDjEffect(protocol: Int, buttonNumber: Int, djEffectId: Int) {
        this.bleDevice?.setDjEffect(protocol, buttonNumber, djEffectId)

    }

    override fun setDjEffectTone(protocol: Int, toneID: Int) {
        this.bleDevice?.setDjEffectTone(protocol, toneID)
    }

    override fun setDjEffectVoice(protocol: Int, voiceID: Int) {
        this.bleDevice?.setDjEffectVoice(protocol, voiceID)
    }

    override fun setDjEffectFilter(protocol: Int, djFilterID: Int, level: Int) {
        this.bleDevice?.setDjEffectFilter(protocol, djFilterID, level)
    }

    override fun setLightPattern(protocol: Int, pattern: EnumLightPattern) {
        this.bleDevice?.setLightPattern(protocol, pattern)
    }

    override fun setLightPatternState(protocol: Int, pattern: EnumLightPattern, enabled: Boolean) {
        this.bleDevice?.setLightPatternState(protocol, pattern, enabled)
    }

    override fun setLightMainSwitch(protocol: Int, on: Boolean) {
       this.bleDevice?.setLightMainSwitch(protocol, on)
    }

    /**
     * The element is sent as a raw byte. `setLightElement` further down takes an int instead.
     */
    override fun setLightElementSwitch(protocol: Int, element: Byte, on: Boolean) {
        this.bleDevice?.setLightElementSwitch(protocol, element, on)
    }

    override fun openLightPatternLoop(protocol: Int) {
       this.bleDevice?.openLightPatternLoop(protocol)
    }

    override fun setLightColor(protocol: Int, color: Color) {
        this.bleDevice?.setLightColor(protocol, color)
    }

    override fun reqLightInfo(protocol: Int) {
        this.bleDevice?.reqLightInfo(protocol)
    }

    override fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand) {
        this.bleDevice?.sendCommand(protocol, sendCommand)
    }

    override fun reqLeAudioConnection(protocol: Int) {
        this.bleDevice?.reqLeAudioConnection(protocol)
    }

    /**
     * Sets the local flag before the command goes out, so `isLeAudioOn` shows the requested state
     * at once. Only `LeAudioStatus.ON` stores true; every other status stores false.
     */
    override fun setLeAudioConnection(protocol: Int, status: LeAudioStatus) {
        this.bleDevice?.isLeAudioOn = status == LeAudioStatus.ON
        this.bleDevice?.setLeAudioConnection(protocol, status)
    }

    override fun reqFeedbackTone(protocol: Int) {
        this.bleDevice?.reqFeedbackTone(protocol)
    }

    override fun setFeedbackTone(protocol: Int, isOn: Boolean) {
        this.bleDevice?.setFeedbackTone(protocol, isOn)
    }

    override fun setTopPanelLock(protocol: Int, status: LockTopPanelStatus) {
        this.bleDevice?.setTopPanelLock(protocol, status)
    }

    /**
     * Sends the rename first, then sets both `deviceName` and `deviceNameInDeviceInfo` so readers
     * of either field see the new name. It then notifies listeners. This order is the reverse of
     * `gen3RenameStereo`, which updates locally before sending.
     */
    override fun setRemoteDeviceName(protocol: Int, name: String) {
        this.bleDevice?.setRemoteDeviceName(protocol, name)
        this.bleDevice?.also { device ->
            device.deviceName = name
            device.deviceNameInDeviceInfo = name
            device.deviceListeners.forEach { listener -> listener.onDeviceNameUpdated(name) }
        }
    }

    /**
     * Forwards the list of requested battery features as given; an empty list is passed through
     * unchanged.
     */
    override fun reqBatteryStatus(protocol: Int, features: List<EnumBatteryStatusFeature>) {
        this.bleDevice?.reqBatteryStatus(protocol, features)
    }

    override fun factoryReset(protocol: Int) {
       this.bleDevice?.factoryReset(protocol)
    }

    /**
     * The duration is in seconds and is forwarded unchanged.
     */
    override fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int) {
        this.bleDevice?.setAuth(protocol, action, durationSeconds)
    }

    override fun enableLightSwitch(protocol: Int, isOn: Boolean) {
        this.bleDevice?.enableLightSwitch(protocol, isOn)
    }

    override fun getStudioLightInfo(protocol: Int) {
       this.bleDevice?.getStudioLightInfo(protocol)
    }

    /**
     * The pattern is named by a string id and paired with a color level.
     */
    override fun setPattern(protocol: Int, activePatternId: String, colorLevel: Int) {
        this.bleDevice?.setPattern(protocol, activePatternId, colorLevel)
    }

    override fun setBrightness(protocol: Int, brightness: Int) {
       this.bleDevice?.setBrightness(protocol, brightness)
    }

    override fun setDynamicLevel(protocol: Int, level: Int) {
        this.bleDevice?.setDynamicLevel(protocol, level)
    }

    override fun setLightElement(protocol: Int, element: Int) {
       this.bleDevice?.setLightElement(protocol, element)
    }

    override fun setProjection(protocol: Int, isOn: Boolean) {
        this.bleDevice?.setProjection(protocol, isOn)
    }

    override fun setMoodStatus(protocol: Int, status: Int) {
       this.bleDevice?.setMoodStatus(protocol, status)
    }

    override fun resetPatternColor(protocol: Int, patternID: String) {
        this.bleDevice?.resetPatternColor(protocol, patternID)
    }

    override fun reqScreenDisplayInfo(protocol: Int) {
       this.bleDevice?.reqScreenDisplayInfo(protocol)
    }

    /**
     * The request command object selects which radio data the device is asked for.
     */
    override fun reqRadioInfo(protocol: Int, cmd: ReqRadioInfoCommand) {
       this.bleDevice?.reqRadioInfo(protocol, cmd)
    }

    /**
     * The command bytes may be null for commands that carry no payload.
     */
    override fun setRadioInfo(protocol: Int, cmd: RadioInfo.Command, cmdBytes: ByteArray?) {
      this.bleDevice?.setRadioInfo(protocol, cmd, cmdBytes)
    }

    override fun reqOneAnalyticsData(protocol: Int) {
        this.bleDevice?.reqOneAnalyticsData(protocol)
    }

    /**
     * The byte selects which analytics data to clear and is forwarded as is.
     */
    override fun cleanAnalyticsData(protocol: Int, command: Byte) {
        this.bleDevice?.cleanAnalyticsData(protocol, command)
    }

    override fun updateScreenDisplayInfo(
        protocol: Int,
        screenDisplayInfo: ScreenDisplayInfo,
        command: ScreenDisplayInfo.Command
    ) {
        this.bleDevice?.updateScreenDisplayInfo(protocol, screenDisplayInfo, command)
    }

    override fun reqAlarmInfo(protocol: Int, requestType: AlarmInfo.RequestType) {
       this.bleDevice?.reqAlarmInfo(protocol, requestType)
    }

    /**
     * `alarm` and `setting` may each be null. `cmd` decides which of them the device method uses.
     */
    override fun setAlarmInfo(
        protocol: Int,
        alarm: AlarmInfo.Alarm?,
        setting: AlarmInfo.Setting?,
        cmd: AlarmInfo.Command
    ) {
        this.bleDevice?.setAlarmInfo(protocol, alarm, setting, cmd)
    }

    override fun reqSleepModeInfo(protocol: Int) {
       this.bleDevice?.reqSleepModeInfo(protocol)
    }

    /**
     * `sleepModeInfo` may be null when the command needs no payload.
     */
    override fun setSleepModeInfo(
        protocol: Int,
        sleepModeInfo: SleepModeInfo?,
        command: SleepModeInfo.Command
    ) {
        this.bleDevice?.setSleepModeInfo(protocol, sleepModeInfo, command)
    }

    override fun setAuraCastSqMode(protocol: Int, isOn: Boolean) {
        this.bleDevice?.setAuraCastSqMode(protocol, isOn)
    }

    override fun reqAmbientLightInfo(protocol: Int) {
        this.bleDevice?.reqAmbientLightInfo(protocol)
    }

    override fun updateAmbientLightInfo(
        protocol: Int,
        ambientLightInfo: AmbientLightInfo,
        command: AmbientLightInfo.Command
    ) {
        this.bleDevice?.updateAmbientLightInfo(protocol, ambientLightInfo, command)
    }

    override fun reqAutoOffTimer(protocol: Int) {
        this.bleDevice?.reqAutoOffTimer(protocol)
    }

    /**
     * The timer length is given in seconds.
     */
    override fun setAutoOffTimer(protocol: Int, seconds: Int) {
        this.bleDevice?.setAutoOffTimer(protocol, seconds)
    }

    override fun reqKaraoke(protocol: Int) {
        this.bleDevice?.reqKaraoke(protocol)
    }

    /**
     * Sends a karaoke setting as a type plus a level. `karaokeMicEQInfo` changes only when the
     * device updates it.
     */
    override fun setKaraoke(protocol: Int, type: KaraokeTypeEnum, level: Int) {
        this.bleDevice?.setKaraoke(protocol, type, level)
    }

    /**
     * The mic index is an int here, unlike the byte index in `setMicSensitivity`.
     */
    override fun setMicVolume(protocol: Int, micIndex: Int, volume: Int) {
        this.bleDevice?.setMicVolume(protocol, micIndex, volume)
    }

    override fun setEasySingMainVolume(protocol: Int, volume: Int) {
        this.bleDevice?.setEasySingMainVolume(protocol, volume)
    }

    override fun setMicEqualizer(protocol: Int, activeId: Byte) {
        this.bleDevice?.setMicEqualizer(protocol, activeId)
    }

    override fun reqMicInfo(protocol: Int) {
        this.bleDevice?.reqMicInfo(protocol)
    }

    override fun reqEasySingMicInfo(protocol: Int) {
        this.bleDevice?.reqEasySingMicInfo(protocol)
    }

    override fun reqBassBoost(protocol: Int) {
        this.bleDevice?.reqBassBoost(protocol)
    }

    /**
     * Sends the change only. `bassBoost` above still reads the device's stored value.
     */
    override fun setBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost) {
        this.bleDevice?.setBassBoost(protocol, bassBoost)
    }

    override fun powerOn(protocol: Int) {
        this.bleDevice?.powerOn(protocol)
    }

    override fun powerOff(protocol: Int) {
        this.bleDevice?.powerOff(protocol)
    }

    override fun reqSimpleEQ(protocol: Int) {
        this.bleDevice?.reqSimpleEQ(protocol)
    }

    override fun setSimpleEQ(protocol: Int, eqSettings: EQSettings) {
        this.bleDevice?.setSimpleEQ(protocol, eqSettings)
    }

    override fun setInstantPair(protocol: Int, status: InstantPairStatus) {
        this.bleDevice?.setInstantPair(protocol, status)
    }

    /**
     * The firmware-update methods from here on take no `protocol` argument, unlike the other
     * commands. They forward straight to the device.
     */
    override fun getDfuInfo(softwareType: EnumSoftwareType?) {
        this.bleDevice?.getDfuInfo(softwareType)
    }

    override fun applyDfu() {
        this.bleDevice?.applyDfu()
    }

    override fun cancelDfu() {
        this.bleDevice?.cancelDfu()
    }

    /**
     * Forwards the update's checksum, size in bytes, version string, Bluetooth type and an
     * optional software type.
     */
    override fun startDfu(
        dfuCrc: Int,
        dfuSize: Int,
        dfuVersion: String,
        bpType: EnumBtType,
        softwareType: EnumSoftwareType?
    ) {
        this.bleDevice?.startDfu(dfuCrc, dfuSize, dfuVersion, bpType, softwareType)
    }

    /**
     * Forwards one chunk of update data as given.
     */
    override fun setDfuData(dfuData: ByteArray) {
        this.bleDevice?.setDfuData(dfuData)
    }

    override fun setPitchShifter(protocol: Int, level: Int) {
        this.bleDevice?.setPitchShifter(protocol, level)
    }

    /**
     * Either the switch status or the volume may be null, so a caller can change just one of them.
     */
    override fun setAiVocalRemoval(
        protocol: Int,
        status: AiVocalRemovalStatus?,
        volume: Int?
    ) {
        this.bleDevice?.setAiVocalRemoval(protocol, status, volume)
    }

    override fun reqPBGeneralAnalytics(protocol: Int) {
      this.bleDevice?.reqPBGeneralAnalytics(protocol)
    }

    override fun reqPBPlayAnalytics(protocol: Int) {
       this.bleDevice?.reqPBPlayAnalytics(protocol)

    }

    override fun setAuracastBroadcaster(protocol: Int, params: SetAuracastBroadcasterParams) {
        this.bleDevice?.setAuracastBroadcaster(protocol, params)
    }

    override fun setAuracastConnection(protocol: Int, params: SetAuracastConnectionParams) {
        this.bleDevice?.setAuracastConnection(protocol, params)
    }

    /**
     * Forwards the Auracast source request parameters as given.
     */
    override fun reqAuracastSource(protocol: Int, params: ReqAuracastSourceParams) {
        this.bleDevice?.reqAuracastSource(protocol, params)
    }

    /**
     * Builds a multi-line dump: four grouping and connection fields, the standby flag, then the
     * base class's text. Every getter is called each time, and a missing device shows as null, or
     * as false for the booleans.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("audioChannel[${audioChannel}]").append("\n")
            append("partyConnectStatus[${partyConnectStatus}]").append("\n")
            append("groupID[${groupID}]").append("\n")
            append("isStandByMode[${isStandByMode()}]").append("\n")
            append("supportGattOverBrEdr[${supportGattOverBrEdr}]").append("\n")
            append("${super.toString()}").append("\n")
        }.toString()
    }

}
