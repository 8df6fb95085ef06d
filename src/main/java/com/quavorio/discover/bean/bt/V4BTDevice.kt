/*
 * Models one discovered speaker and serves as its command front. The nested Builder gathers
 * advertised values and passes them to a private constructor, which stores them as raw integers.
 * Getters turn those integers into enums, and every command that takes a protocol goes to the
 * BR/EDR session for 1, the GATT session for 2, and nowhere otherwise. Fresh scan data arrives
 * through copyFrom, and isSameContent compares the same advertised fields so callers can tell
 * whether anything changed. The other settings (EQ, mic, light, radio, alarm, sleep) are plain
 * fields that outside code reads and writes. Party-connect status, play/pause and a standby-role
 * change also call the partybox listeners.
 */
package com.quavorio.discover.bean.bt

import android.util.Log
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastBroadcasterParams as AuracastBroadcasterParams
import com.quavorio.command.partybox.gatt.auracastassistant.SetAuracastConnectionParams as AuracastConnectionParams
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantInfos as AuracastInfos
import com.quavorio.command.partybox.gatt.auracastassistant.ReqAuracastSourceParams as AuracastSourceParams
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.AutoStandbyInfo
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.auracastassistant.EnumReqAuracastSourceActionType
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.partybox.gatt.battery.EnumBatteryStatusFeature
import com.quavorio.command.partybox.gatt.identify.EnumIdentifyDevice
import com.quavorio.command.partybox.gatt.light.EnumLightPattern
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.smarteq.EnumSmartEQ
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseDeviceSession
import com.quavorio.connect.PartyBoxBrEdrSession
import com.quavorio.connect.PartyBoxDeviceSession
import com.quavorio.connect.PartyBoxGattSession
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.Connectable
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.EnumSyncOnOff
import com.quavorio.discover.info.GattOverBrEdrMode
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.HotelMode
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.info.MuteStatus
import com.quavorio.discover.info.PartyBoxBatteryCharging
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.connect.session.PartyBoxBusinessSession as DeviceState
import com.quavorio.command.partybox.gatt.eq.EQSettings as EQInfo
import com.quavorio.command.partybox.gatt.eq.EQSettings
import com.quavorio.util.HexUtils
import com.quavorio.command.partybox.gatt.light.EnumLightPattern as LightActivePattern
import com.quavorio.command.partybox.gatt.light.Color as LightColor
import com.quavorio.discover.bean.bt.LightSettings
import com.quavorio.connect.listener.IPartyBoxDeviceListener as V4DeviceListener
import com.quavorio.discover.bean.bt.PartyBoxDevFeat as DeviceProfile
import com.quavorio.discover.bean.bt.BleSessionHolder

/**
 * The constructor takes 28 values. It hands 13 of them to BaseBTDevice and uses others to seed the
 * private fields below. Because the constructor is private, Builder.build() is the only way to
 * create an instance. The class is both a BaseBTDevice typed on GeneralRole, for its primary and
 * AuraCast roles, and a DeviceState, the type the session lookups return. That is why each
 * protocol command override keeps the exact signature of the session method it calls.
 */
class V4BTDevice private constructor(
    bleAddress: String?,
    macAddress: String?,
    vendorID: String?,
    pid: String?,
    colorID: String?,
    role: Int?,
    auraCastRole: Int?,
    deviceNameCRC: String?,
    auraCastSupport: Int?,
    auraCastStatus: Int?,
    groupId: String?,
    deviceName: String?,
    platform: EnumOtaCrcType?,
    secondDeviceNameCRC: String?,
    charging: Int?,
    batteryLv: Int?,
    acWithoutBattery: Boolean?,
    rawPartyConnectStatus: Int?,
    mute: Int?,
    _connectable: Int?,
    _btConnectionInfo: Int?,
    _bleStandbySupport: Int?,
    _micConnectionInfo: Int?,
    _spotifyQuickAccess: Int?,
    _supportGattEdr: Int?,
    _hotelMode: Int?,
    _supportHotelMode: Int?,
    _isAuraCastDisabled: Int?,
) : BaseBTDevice<GeneralRole, GeneralRole>(
    bleAddress,
    macAddress,
    vendorID,
    pid,
    colorID,
    deviceNameCRC,
    secondDeviceNameCRC,
    auraCastStatus,
    groupId,
    deviceName,
    role,
    auraCastRole,
    auraCastSupport,
),
    DeviceState {
    companion object {
        /**
         * Used only by buildGattSession, and only for products whose pid Tools reports as needing
         * a GATT delay or an extended one; every other product gets 0 there.
         */
        private const val GATT_TIME_OUT = 80L
        /**
         * Log tag shared by every Logger.d and Log.d call in this class.
         */
        private const val TAG = "V4BTDevice"
    }

    private var stereoGroupName: String? = null

    /**
     * Written only through setPartyBoxSecondaryInfo, which also stamps lastUpdateTime, so the two
     * stay in step as long as nothing else assigns this field.
     */
    private var partyBoxSecondaryInfo: PartyBoxSecondaryInfo? = null

    /**
     * Local value, separate from the secondDeviceNameCRC passed to the base class at construction.
     * It starts null and changes only through setSecondDeviceNameCrc.
     */
    private var secondDeviceNameCrc: String? = null

    private var stereoGroupNameCrc: String? = null

    private var autoStandbySeconds: Int? = null

    /**
     * EQ settings parked by callers through the pending-settings holder accessors. Nothing in this
     * class sends them to a session.
     */
    private var pendingSettings: EQInfo? = null

    /**
     * copyFrom carries this over only when the incoming device has a non-null value, so features
     * learned once survive later scans that carry none.
     */
    private var partyBoxFeatures: PartyBoxDevFeat? = null

    private var dualChannelFlag: Boolean = false

    private var isAiVocalRemovalEnabled: Boolean = false

    private var screenDisplayInfo: ScreenDisplayInfo? = null

    private var alarmInfo: AlarmInfo? = null

    private var sleepModeInfo: SleepModeInfo? = null

    private var ambientLightInfo: AmbientLightInfo? = null

    private var radioInfo: RadioInfo? = null

    private var attributeMap: Map<String, Int>? = null

    /**
     * Same type as partyBoxFeatures through the import alias, but a separate field. copyFrom does
     * not copy this one, so it stays whatever setDeviceProfile last stored.
     */
    private var deviceProfile: DeviceProfile? = null

    private var autoStandbyInfo: AutoStandbyInfo? = null

    private var karaokeMicEqInfo: KaraokeMicEQInfo? = null

    private var brightness: Int? = null

    private var micVolume: Int? = null

    private var micEffect: Int? = null

    private var djVoiceId: Int? = null

    /**
     * Like filterLevel and partyBoxFeatures, copyFrom keeps the current value when the incoming
     * device holds null.
     */
    private var volumeLevel: Int? = null

    private var filterLevel: Int? = null

    private var djEffectId: Int? = null

    private var resetTime: Int? = null

    private var micLevel: Int? = null

    private var micSetting: Int? = null

    private var toneId: Int? = null

    private var bassLevel: Int? = null

    private var lightingEfficacy: Int? = null

    private var isSingleMode: Boolean = false

    private var smartEq: EnumSmartEQ? = null

    private var isDeviceFlagU: Boolean = false

    private var isDjEffectEnabled: Boolean = false

    /**
     * Receives an empty source list whenever setSourceParams starts or stops an AuraCast scan, so
     * stale results are dropped before new ones arrive.
     */
    private var eventListener: AuracastInfos? = null

    /**
     * Changed by setSourceParams before the request reaches a session, and by setScanning. It
     * therefore reflects what was asked for, not a confirmed device state.
     */
    private var scanning: Boolean = false

    /** battery charging state */
    private var chargingState: Int? = charging

    /** battery level */
    private var batteryLevel: Int? = batteryLv

    /** if true no battery dev */
    private var isAcWithoutBattery: Boolean? = acWithoutBattery

    /**
     * Raw advertised value. getPartyConnectStatus maps it through PartyConnectStatus.fromValue.
     * setPartyConnectStatus notifies listeners, while setPartyConnectValue stores silently.
     */
    private var partyConnectStatus: Int? = rawPartyConnectStatus

    /** mute status */
    private var muteStatus: Int? = mute

    /**
     * Raw connectable value from the advertisement. isBleConnectable compares its mapped enum with
     * CONNECTABLE, so null or an unknown value reads as not connectable.
     */
    private var state: Int? = _connectable

    /** BT connection info */
    private var bttConnectionInfo: Int? = _btConnectionInfo

    /** BLE standby support */
    private var bleStandbySupport: Int? = _bleStandbySupport

    /** MIC connection info */
    private var micConnectionInfo: Int? = _micConnectionInfo

    /** spotify quick access */
    private var spotifyQuickAccess: Int? = _spotifyQuickAccess

    /**
     * These four raw integers are compared with enum values or with 1 by the getters below, so a
     * null value always reads as false or off. copyFrom and isSameContent both include all four.
     */
    private var supportGattOverBrEdr: Int? = _supportGattEdr
    private var hotelMode: Int? = _hotelMode
    private var supportHotelMode: Int? = _supportHotelMode
    private var isAuraCastDisabled: Int? = _isAuraCastDisabled

    /** mac address that stereoGroupLabel was last built from */
    private var _lastMacAddress: String? = macAddress

    /**
     * Built once here from the constructor MAC and rebuilt whenever getStereoGroupLabel sees a MAC
     * different from _lastMacAddress. A null MAC gives a null label.
     */
    private var stereoGroupLabel: String? = macAddress?.let { Tools.formatMacAddress(it) }

    /**
     * Keyed by string and holding values of any type. Within this class only the "isStandByMode"
     * entry is used, as the last standby role seen by notifyStandbyChanged.
     */
    private val statusFlags = LinkedHashMap<String, Any>()

    /**
     * Fixed at 30000 and exposed through getTimeoutMillis. Nothing here changes it.
     */
    private val timeoutMillis: Long = 30000L

    private var audioSource: AudioSource = AudioSource.NONE_AUDIO

    private var syncOnOff: EnumSyncOnOff = EnumSyncOnOff.OFF

    /** time (ms) partyBoxSecondaryInfo was last set */
    private var lastUpdateTime: Long = -1L

    /**
     * Local record only. The protocol commands that take an AudioChannel, such as gen3GroupStereo
     * and setPrimaryChannel, do not update it.
     */
    private var audioChannel: AudioChannel = AudioChannel.NONE_CHANNEL

    /**
     * Created once per device and never replaced. Every caller of getSessionCache gets the same
     * instance, so state stored in it is shared by all of them.
     */
    private val sessionCache = SessionCache()

    /**
     * Same rule as sessionCache: one holder for the device's lifetime, handed out by reference.
     */
    private val bleSessionHolder = BleSessionHolder()

    /**
     * One LightSettings instance returned by getGroupInfo. Callers that change it change the
     * device's copy directly.
     */
    private val groupInfo = LightSettings()

    /**
     * Non-null from construction, so getGeneralMicInfo never returns null. Callers update it in
     * place.
     */
    private val generalMicInfo: GeneralMicInfo = GeneralMicInfo()

    /**
     * Local record of the bass boost setting. The protocol overload setBassBoost(protocol,
     * bassBoost) sends a command and does not touch this field. Only the one-argument setter does.
     */
    private var bassBoost: DeviceMiscInfo.BassBoost = DeviceMiscInfo.BassBoost.Off

    private var airTouchGroupStatus: AirTouchGroupStatus =
        AirTouchGroupStatus.NOT_IN_AIR_TOUCH_GROUP

    /**
     * The raw value may be set to anything, but getRefreshInterval raises any value under 1000 to
     * 1000 on read.
     */
    private var refreshIntervalMs: Long = 5000L

    /**
     * Collects advertised values before any device exists. vendorID is required and non-null, and
     * macAddress has no default, so callers must pass it explicitly even when it is null. The WM
     * setters change single fields before build.
     */
    class Builder(
        vendorID: String,
        bleAddress: String? = null,
        macAddress: String?,
        pid: String? = null,
        colorID: String? = null,
        role: Int? = null,
        auraCastRole: Int? = null,
        deviceNameCRC: String? = null,
        auraCastSupport: Int? = null,
        groupId: String? = null,
        connectable: Int? = null,
        mute: Int? = null,
        charging: Int? = null,
        batteryLv: Int? = null,
        acWithoutBattery: Boolean? = null,
        partyConnectStatus: Int? = null,
        btConnectionInfo: Int? = null,
        bleStandbySupport: Int? = null,
        secondDeviceNameCRC: String? = null,
        micConnectionInfo: Int? = null,
        auraCastStatus: Int? = null,
        spotifyQuickAccess: Int? = null,
        supportGattEdr: Int? = null,
        hotelMode: Int? = null,
        supportHotelMode: Int? = null,
        isAuraCastDisabled: Int? = null,
        deviceName: String? = null,
        platform: EnumOtaCrcType? = null,
    ) {
        private val vendorID: String = vendorID
        /**
         * bleAddress and macAddress have no setters, so only the Builder constructor sets them,
         * and they are fixed for the builder's life.
         */
        private var bleAddress: String? = bleAddress
        private val macAddress: String? = macAddress
        private var pid: String? = pid
        private var colorID: String? = colorID
        private var role: Int? = role
        private var auraCastRole: Int? = auraCastRole
        private var deviceNameCRC: String? = deviceNameCRC
        private var auraCastSupport: Int? = auraCastSupport
        private var groupId: String? = groupId
        private var connectable: Int? = connectable
        private var mute: Int? = mute
        private var charging: Int? = charging
        private var batteryLv: Int? = batteryLv
        private var acWithoutBattery: Boolean? = acWithoutBattery
        private var partyConnectStatus: Int? = partyConnectStatus
        private var btConnectionInfo: Int? = btConnectionInfo
        private var bleStandbySupport: Int? = bleStandbySupport
        private var secondDeviceNameCRC: String? = secondDeviceNameCRC
        private var micConnectionInfo: Int? = micConnectionInfo
        private var auraCastStatus: Int? = auraCastStatus
        private var spotifyQuickAccess: Int? = spotifyQuickAccess
        private var supportGattEdr: Int? = supportGattEdr
        private var hotelMode: Int? = hotelMode
        private var supportHotelMode: Int? = supportHotelMode
        private var isAuraCastDisabled: Int? = isAuraCastDisabled
        private var deviceName: String? = deviceName
        private var platform: EnumOtaCrcType? = platform

        /**
         * Each WM setter overwrites one field, null included, and returns Unit, so calls cannot be
         * chained. The value matters only if it is set before build().
         */
        fun setMuteWM(mute: Int?) {
            this.mute = mute
        }

        fun setMicConnectionInfoWM(micConnectionInfo: Int?) {
            this.micConnectionInfo = micConnectionInfo
        }

        fun setChargingWM(charging: Int?) {
            this.charging = charging
        }

        fun setBatteryLvWM(batteryLv: Int?) {
            this.batteryLv = batteryLv
        }

        fun setGroupIdWM(groupId: String?) {
            this.groupId = groupId
        }

        fun setSpotifyQuickAccessWM(spotifyQuickAccess: Int?) {
            this.spotifyQuickAccess = spotifyQuickAccess
        }

        fun setSecondDeviceNameCrcWM(secondDeviceNameCrc: String?) {
            this.secondDeviceNameCRC = secondDeviceNameCrc
        }

        fun setHotelModeWM(hotelMode: Int?) {
            this.hotelMode = hotelMode
        }

        fun setAuraCastDisabledWM(isAuraCastDisabled: Int?) {
            this.isAuraCastDisabled = isAuraCastDisabled
        }

        fun setSupportHotelModeWM(supportHotelMode: Int?) {
            this.supportHotelMode = supportHotelMode
        }

        fun setDeviceNameWM(deviceName: String?) {
            this.deviceName = deviceName
        }

        fun setAuraCastRoleWM(auraCastRole: Int?) {
            this.auraCastRole = auraCastRole
        }

        fun setAuraCastStatusWM(auraCastStatus: Int?) {
            this.auraCastStatus = auraCastStatus
        }

        fun setAuraCastSupportWM(auraCastSupport: Int?) {
            this.auraCastSupport = auraCastSupport
        }

        fun setColorIdWM(colorID: String?) {
            this.colorID = colorID
        }

        fun setPartyConnectStatusWM(partyConnectStatus: Int?) {
            this.partyConnectStatus = partyConnectStatus
        }

        fun setDeviceNameCrcWM(deviceNameCrc: String?) {
            this.deviceNameCRC = deviceNameCrc
        }

        fun setRoleWM(role: Int?) {
            this.role = role
        }

        fun setSupportGattEdrWM(supportGattOverBrEdr: Int?) {
            this.supportGattEdr = supportGattOverBrEdr
        }

        fun setConnectableWM(connectable: Int?) {
            this.connectable = connectable
        }

        fun setBleStandbySupportWM(bleStandbySupport: Int?) {
            this.bleStandbySupport = bleStandbySupport
        }

        /**
         * Stores into btConnectionInfo, which build passes as the constructor's _btConnectionInfo
         * and the device keeps as bttConnectionInfo.
         */
        fun setSettingWM(setting: Int?) {
            this.btConnectionInfo = setting
        }

        fun setAcWithoutBatteryWM(acWithoutBattery: Boolean?) {
            this.acWithoutBattery = acWithoutBattery
        }

        fun setPidWM(pid: String?) {
            this.pid = pid
        }

        /**
         * pid is the only builder field with a public getter; the rest can be read only after
         * build().
         */
        fun getPid(): String? = pid

        fun setPlatformWM(platform: EnumOtaCrcType?) {
            this.platform = platform
        }

        /**
         * Arguments are positional and must match the constructor order exactly. For example,
         * partyConnectStatus fills rawPartyConnectStatus and connectable fills _connectable.
         * Swapping two Int? arguments would still compile while silently mixing up fields.
         */
        fun build(): V4BTDevice =
            V4BTDevice(
                bleAddress,
                macAddress,
                vendorID,
                pid,
                colorID,
                role,
                auraCastRole,
                deviceNameCRC,
                auraCastSupport,
                auraCastStatus,
                groupId,
                deviceName,
                platform,
                secondDeviceNameCRC,
                charging,
                batteryLv,
                acWithoutBattery,
                partyConnectStatus,
                mute,
                connectable,
                btConnectionInfo,
                bleStandbySupport,
                micConnectionInfo,
                spotifyQuickAccess,
                supportGattEdr,
                hotelMode,
                supportHotelMode,
                isAuraCastDisabled
            )

        /**
         * Mixes all 28 fields with the usual multiply-by-31 chain, and null fields add 0. The WM
         * setters change fields that feed this hash, so a Builder kept in a hash-based collection
         * must not be changed while it is stored there.
         */
        override fun hashCode(): Int {
            var result = vendorID.hashCode()
            result = result * 31 + (bleAddress?.hashCode() ?: 0)
            result = result * 31 + (macAddress?.hashCode() ?: 0)
            result = result * 31 + (pid?.hashCode() ?: 0)
            result = result * 31 + (colorID?.hashCode() ?: 0)
            result = result * 31 + (role?.hashCode() ?: 0)
            result = result * 31 + (auraCastRole?.hashCode() ?: 0)
            result = result * 31 + (deviceNameCRC?.hashCode() ?: 0)
            result = result * 31 + (auraCastSupport?.hashCode() ?: 0)
            result = result * 31 + (groupId?.hashCode() ?: 0)
            result = result * 31 + (connectable?.hashCode() ?: 0)
            result = result * 31 + (mute?.hashCode() ?: 0)
            result = result * 31 + (charging?.hashCode() ?: 0)
            result = result * 31 + (batteryLv?.hashCode() ?: 0)
            result = result * 31 + (acWithoutBattery?.hashCode() ?: 0)
            result = result * 31 + (partyConnectStatus?.hashCode() ?: 0)
            result = result * 31 + (btConnectionInfo?.hashCode() ?: 0)
            result = result * 31 + (bleStandbySupport?.hashCode() ?: 0)
            result = result * 31 + (secondDeviceNameCRC?.hashCode() ?: 0)
            result = result * 31 + (micConnectionInfo?.hashCode() ?: 0)
            result = result * 31 + (auraCastStatus?.hashCode() ?: 0)
            result = result * 31 + (spotifyQuickAccess?.hashCode() ?: 0)
            result = result * 31 + (supportGattEdr?.hashCode() ?: 0)
            result = result * 31 + (hotelMode?.hashCode() ?: 0)
            result = result * 31 + (supportHotelMode?.hashCode() ?: 0)
            result = result * 31 + (isAuraCastDisabled?.hashCode() ?: 0)
            result = result * 31 + (deviceName?.hashCode() ?: 0)
            result = result * 31 + (platform?.hashCode() ?: 0)
            return result
        }

        /**
         * Checks the same 28 fields as hashCode, in the same order, and returns false at the first
         * difference. Two builders are equal only when every field matches, nulls included, which
         * keeps equals consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Builder) return false

            return when {
                vendorID != other.vendorID -> false
                bleAddress != other.bleAddress -> false
                macAddress != other.macAddress -> false
                pid != other.pid -> false
                colorID != other.colorID -> false
                role != other.role -> false
                auraCastRole != other.auraCastRole -> false
                deviceNameCRC != other.deviceNameCRC -> false
                auraCastSupport != other.auraCastSupport -> false
                groupId != other.groupId -> false
                connectable != other.connectable -> false
                mute != other.mute -> false
                charging != other.charging -> false
                batteryLv != other.batteryLv -> false
                acWithoutBattery != other.acWithoutBattery -> false
                partyConnectStatus != other.partyConnectStatus -> false
                btConnectionInfo != other.btConnectionInfo -> false
                bleStandbySupport != other.bleStandbySupport -> false
                secondDeviceNameCRC != other.secondDeviceNameCRC -> false
                micConnectionInfo != other.micConnectionInfo -> false
                auraCastStatus != other.auraCastStatus -> false
                spotifyQuickAccess != other.spotifyQuickAccess -> false
                supportGattEdr != other.supportGattEdr -> false
                hotelMode != other.hotelMode -> false
                supportHotelMode != other.supportHotelMode -> false
                isAuraCastDisabled != other.isAuraCastDisabled -> false
                deviceName != other.deviceName -> false
                platform != other.platform -> false
                else -> true
            }
        }

        /**
         * Lists every field by name for logging. No field is hidden, so the MAC and BLE addresses
         * appear in full.
         */
        override fun toString(): String {
            return "Builder(vendorID=$vendorID, " +
                    "bleAddress=$bleAddress, " +
                    "macAddress=$macAddress, " +
                    "pid=$pid, " +
                    "colorID=$colorID, " +
                    "role=$role, " +
                    "auraCastRole=$auraCastRole, " +
                    "deviceNameCRC=$deviceNameCRC, " +
                    "auraCastSupport=$auraCastSupport, " +
                    "groupId=$groupId, " +
                    "connectable=$connectable, " +
                    "mute=$mute, " +
                    "charging=$charging, " +
                    "batteryLv=$batteryLv, " +
                    "acWithoutBattery=$acWithoutBattery, " +
                    "partyConnectStatus=$partyConnectStatus, " +
                    "btConnectionInfo=$btConnectionInfo, " +
                    "bleStandbySupport=$bleStandbySupport, " +
                    "secondDeviceNameCRC=$secondDeviceNameCRC, " +
                    "micConnectionInfo=$micConnectionInfo, " +
                    "auraCastStatus=$auraCastStatus, " +
                    "spotifyQuickAccess=$spotifyQuickAccess, " +
                    "supportGattEdr=$supportGattEdr, " +
                    "hotelMode=$hotelMode, " +
                    "supportHotelMode=$supportHotelMode, " +
                    "isAuraCastDisabled=$isAuraCastDisabled, " +
                    "deviceName=$deviceName, " +
                    "platform=$platform)"
        }
    }

    /** 1 = BR/EDR session, 2 = GATT session */
    private fun deviceStateFor(protocol: Int): DeviceState? {
        // Protocol 1 picks the BR/EDR session and 2 the GATT session. Any other number returns
        // null, so every forwarding method below turns into a silent no-op. The same happens when
        // a protocol is valid but the matching session is absent or of another type.
        return when (protocol) {
            // The BR/EDR lookup returns a PartyBoxBrEdrSession, and returning it where a
            // DeviceState is expected compiles only because that session type is a DeviceState.
            0x01 -> getBrEdrSession()
            0x02 -> getGattSession()
            else -> null
        }
    }

    /**
     * A safe cast: if the base class holds no BR/EDR session, or one of a different class, the
     * result is null rather than an exception.
     */
    private fun getBrEdrSession(): PartyBoxBrEdrSession? =
        getBrEdrSessionBase() as? PartyBoxBrEdrSession

    /**
     * The GATT session is cast straight to the DeviceState interface, so any GATT session that
     * implements it qualifies, not only PartyBoxGattSession.
     */
    private fun getGattSession(): DeviceState? =
        getGattSessionBase() as? DeviceState

    /**
     * Private session lookup used only by sendSoftwareType. It bypasses deviceStateFor and
     * therefore takes no protocol number.
     */
    private fun getPartyBoxSession(): PartyBoxDeviceSession? =
        getPrivateSessionBase() as? PartyBoxDeviceSession

    /** notifies listeners when the standby state differs from the last recorded one */
    private fun notifyStandbyChanged() {
        // The first call finds no entry and records the current standby role without notifying
        // anyone, which sets the baseline for later comparisons.
        var oldMode = statusFlags["isStandByMode"]
        if (oldMode == null) {
            oldMode = isStandbyRole()
            statusFlags["isStandByMode"] = oldMode
        }

        // Listeners are called only on a change. For example, if true was recorded and the primary
        // role is now PRIMARY, the role is no longer STANDBY, so false is stored and
        // onStandbyModeChanged runs once for each listener.
        if (oldMode != isStandbyRole()) {
            statusFlags["isStandByMode"] = isStandbyRole()
            getListeners().forEach { listener ->
                listener.onStandbyModeChanged()
            }
        }
    }

    /**
     * Skipped entirely when no PartyBoxDeviceSession exists. A null type is passed through
     * unchanged.
     */
    fun sendSoftwareType(type: EnumSoftwareType?) {
        getPartyBoxSession()?.sendSoftwareType(type)
    }

    /**
     * Wires the new BR/EDR session's state, notify and response callbacks to this device's own
     * handlers, so session events come back to this object.
     */
    override fun buildBrEdrSession(listenerProxy: SessionListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        return PartyBoxBrEdrSession(
            this,
            SessionListenerProxy(
                this::onSessionStateChanged,
                this::onSessionNotify,
                this::onSessionResponse
            )
        )
    }

    override fun buildGattSession(bleAddress: String, listenerProxy: SessionListenerProxy): PartyBoxGattSession {
        // The last argument is 0 unless Tools.requiresGattDelay or Tools.requiresExtendedGattDelay
        // returns true for this pid, in which case it is GATT_TIME_OUT (80). Both checks use the
        // same value, so an "extended" product gets no larger delay here.
        return PartyBoxGattSession(
            bleAddress,
            this,
            SessionListenerProxy(
                this::onSessionStateChanged,
                this::onSessionNotify,
                this::onSessionResponse
            ),
            if (!Tools.requiresGattDelay(getPid()) && !Tools.requiresExtendedGattDelay(getPid())) 0L else GATT_TIME_OUT
        )
    }

    override fun buildDeviceSession(
        macAddress: String,
        btDevice: BaseBTDevice<GeneralRole, GeneralRole>
    ): BaseDeviceSession {
        // The device session receives this device as its owner along with the given MAC.
        return PartyBoxDeviceSession(macAddress, btDevice)
    }

    override fun getTimeoutMillis(): Long {
        return timeoutMillis
    }

    /**
     * The pattern for most overrides below: log the call with the stereo label, then pass the same
     * arguments to the session chosen by protocol. No result is returned and nothing is cached
     * here, so a call with no matching session leaves no trace beyond the log line.
     */
    override fun setAdvancedEQBE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        Logger.d(
            TAG,
            "setAdvancedEQBE() >>> [${getStereoGroupLabel()}] protocol[$protocol] eqSettings[$eqSettings]"
        )
        deviceStateFor(protocol)?.setAdvancedEQBE(protocol, eqSettings, isNeedAlgorithm)
    }

    override fun setAdvancedEQLE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        Logger.d(
            TAG,
            "setAdvancedEQLE() >>> [${getStereoGroupLabel()}] protocol[$protocol] eqSettings[$eqSettings]"
        )
        deviceStateFor(protocol)?.setAdvancedEQLE(protocol, eqSettings, isNeedAlgorithm)
    }

    override fun setSimpleEQ(protocol: Int, eqSettings: EQSettings) {
        Logger.d(
            TAG,
            "setSimpleEQ() >>> [${getStereoGroupLabel()}] protocol[$protocol] eqSettings[$eqSettings]"
        )
        deviceStateFor(protocol)?.setSimpleEQ(protocol, eqSettings)
    }

    override fun reqSimpleEQ(protocol: Int) {
        Logger.d(
            TAG,
            "reqSimpleEQ() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqSimpleEQ(protocol)
    }

    /**
     * Sends a karaoke type and level pair. The level is forwarded unchanged, with no range check
     * in this class.
     */
    override fun seqKaraoke(protocol: Int, type: KaraokeTypeEnum, level: Int) {
        Logger.d(
            TAG,
            "seqKaraoke() >>> [${getStereoGroupLabel()}] protocol[$protocol] type[$type] level[$level]"
        )
        deviceStateFor(protocol)?.seqKaraoke(protocol, type, level)
    }

    override fun reqKaraoke(protocol: Int) {
        Logger.d(
            TAG,
            "reqKaraoke() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqKaraoke(protocol)
    }

    /**
     * Like several small setters below, this forwards without logging, so these calls appear in
     * the logs only if the session logs them.
     */
    override fun setMicValue(protocol: Int, micIndex: Byte, value: Int) {
        deviceStateFor(protocol)?.setMicValue(protocol, micIndex, value)
    }

    override fun setMicVolumeLevel(protocol: Int, micIndex: Int, volume: Int) {
        deviceStateFor(protocol)?.setMicVolumeLevel(protocol, micIndex, volume)
    }

    override fun setStandbySeconds(protocol: Int, seconds: Int) {
        deviceStateFor(protocol)?.setStandbySeconds(protocol, seconds)
    }

    override fun flashLight(protocol: Int, primary: Boolean, secondary: Boolean) {
        Logger.d(
            TAG,
            "flashLight() >>> [${getStereoGroupLabel()}] protocol[$protocol] primary[$primary] secondary[$secondary]"
        )
        deviceStateFor(protocol)?.flashLight(protocol, primary, secondary)
    }

    override fun setActivePattern(protocol: Int, activePattern: LightActivePattern?) {
        deviceStateFor(protocol)?.setActivePattern(protocol, activePattern)
    }

    override fun setActivePatternId(protocol: Int, patternID: String) {
        deviceStateFor(protocol)?.setActivePatternId(protocol, patternID)
    }

    override fun setActiveId(protocol: Int, activeId: Byte) {
        deviceStateFor(protocol)?.setActiveId(protocol, activeId)
    }

    override fun setAuraCastSqMode(protocol: Int, isOn: Boolean) {
        Logger.d(
            TAG,
            "setAuraCastSqMode() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.setAuraCastSqMode(protocol, isOn)
    }

    override fun setLightOn(protocol: Int, isOn: Boolean) {
        this.deviceStateFor(protocol)?.setLightOn(protocol, isOn)
    }

    override fun setSyncOn(protocol: Int, isOn: Boolean) {
        deviceStateFor(protocol)?.setSyncOn(protocol, isOn)
    }

    override fun setSwitchOn(protocol: Int, isOn: Boolean) {
        deviceStateFor(protocol)?.setSwitchOn(protocol, isOn)
    }

    override fun setLightPattern(protocol: Int, pattern: EnumLightPattern) {
        Logger.d(
            TAG,
            "setLightPattern() >>> [${getStereoGroupLabel()}] protocol[$protocol] pattern[$pattern]"
        )
        deviceStateFor(protocol)?.setLightPattern(protocol, pattern)
    }

    override fun setActivePatternLevel(protocol: Int, activePatternId: String, level: Int) {
        deviceStateFor(protocol)?.setActivePatternLevel(protocol, activePatternId, level)
    }

    override fun setLightPatternState(
        protocol: Int,
        pattern: EnumLightPattern,
        enabled: Boolean
    ) {
        Logger.d(
            TAG,
            "setLightPatternState() >>> [${getStereoGroupLabel()}] protocol[$protocol] pattern[$pattern] enabled[$enabled]"
        )

        deviceStateFor(protocol)?.setLightPatternState(protocol, pattern, enabled)
    }

    override fun setLightTokens(
        protocol: Int,
        lightTokens: ByteArray
    ) {
        deviceStateFor(protocol)?.setLightTokens(protocol, lightTokens)
    }

    override fun retBassBoost(protocol: Int) {
        Logger.d(
            TAG,
            "retBassBoost() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.retBassBoost(protocol)
    }

    override fun setBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost) {
        Logger.d(
            TAG,
            "setBassBoost() >>> [${getStereoGroupLabel()}] protocol[$protocol] bassBoost[$bassBoost]"
        )
        deviceStateFor(protocol)?.setBassBoost(protocol, bassBoost)
    }

    override fun setLightColor(protocol: Int, color: LightColor) {
        Logger.d(
            TAG,
            "setLightColor() >>> [${getStereoGroupLabel()}] protocol[$protocol] color[$color]"
        )
        deviceStateFor(protocol)?.setLightColor(protocol, color)
    }

    override fun setLightBrightness(protocol: Int, brightness: Int) {
        deviceStateFor(protocol)?.setLightBrightness(protocol, brightness)
    }

    override fun setAmbientLight(
        protocol: Int,
        ambientLightInfo: AmbientLightInfo,
        command: AmbientLightInfo.Command
    ) {
        deviceStateFor(protocol)?.setAmbientLight(protocol, ambientLightInfo, command)
    }

    override fun identifyDevice(
        protocol: Int,
        mainIdentify: EnumIdentifyDevice?,
        coIdentify: EnumIdentifyDevice?
    ) {
        Logger.d(
            TAG,
            "identifyDevice() >>> [${getStereoGroupLabel()}] protocol[$protocol] mainIdentify[$mainIdentify] coIdentify[$coIdentify]"
        )
        deviceStateFor(protocol)?.identifyDevice(protocol, mainIdentify, coIdentify)
    }

    override fun reqLightInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqLightInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqLightInfo(protocol)
    }

    override fun setFeedbackTone(protocol: Int, isOn: Boolean) {
        Logger.d(
            TAG,
            "setFeedbackTone() >>> [${getStereoGroupLabel()}] protocol[$protocol] isOn[$isOn]"
        )
        deviceStateFor(protocol)?.setFeedbackTone(protocol, isOn)
    }

    /**
     * Uses android.util.Log directly instead of Logger and omits the protocol and label from the
     * message, unlike the neighbouring methods.
     */
    override fun setLeAudioConnection(protocol: Int, status: LeAudioStatus) {
        Log.d(TAG, "setLeAudioConnection: ")
        deviceStateFor(protocol)?.setLeAudioConnection(protocol, status)
    }

    override fun reqLeAudioConnection(protocol: Int) {
        Log.d(TAG, "reqLeAudioConnection: ")
        deviceStateFor(protocol)?.reqLeAudioConnection(protocol)
    }

    override fun reqFeedbackTone(protocol: Int) {
        Logger.d(
            TAG,
            "reqFeedbackTone() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqFeedbackTone(protocol)
    }

    /**
     * Both status and volume may be null and are passed to the session as they are.
     */
    override fun setAiVocalRemoval(protocol: Int, status: AiVocalRemovalStatus?, volume: Int?) {
        deviceStateFor(protocol)?.setAiVocalRemoval(protocol, status, volume)
    }

    override fun setInstantPair(protocol: Int, status: InstantPairStatus) {
        Logger.d(
            TAG,
            "setInstantPair() >>> [${getStereoGroupLabel()}] protocol[$protocol] status[${status.value}]"
        )
        deviceStateFor(protocol)?.setInstantPair(protocol, status)
    }

    override fun setPairValue(protocol: Int, value: Int) {
        deviceStateFor(protocol)?.setPairValue(protocol, value)
    }

    /**
     * Sends the source to the device. The local audioSource field is updated only by the
     * one-argument setAudioSource.
     */
    override fun setAudioSource(protocol: Int, audioSource: AudioSource) {
        deviceStateFor(protocol)?.setAudioSource(protocol, audioSource)
    }

    override fun setAuraCastStatus(protocol: Int, status: AuraCastStatus) {
        Logger.d(
            TAG,
            "setAuraCastStatus() >>> [${getStereoGroupLabel()}] protocol[$protocol] status[$status]"
        )
        deviceStateFor(protocol)?.setAuraCastStatus(protocol, status)
    }

    override fun reqAdvancedEQ(protocol: Int) {
        Logger.d(
            TAG,
            "reqAdvancedEQ() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqAdvancedEQ(protocol)
    }

    override fun reqStandby(protocol: Int) {
        deviceStateFor(protocol)?.reqStandby(protocol)
    }

    override fun setLockTopPanel(protocol: Int, status: LockTopPanelStatus) {
        deviceStateFor(protocol)?.setLockTopPanel(protocol, status)
    }

    override fun reqPlayAnalytics(protocol: Int) {
        Logger.d(
            TAG,
            "reqPlayAnalytics() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqPlayAnalytics(protocol)
    }

    override fun reqPartyBoxAnalytics(protocol: Int) {
        Logger.d(
            TAG,
            "reqPartyBoxAnalytics >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqPartyBoxAnalytics(protocol)
    }

    override fun reqEasySingMicInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqEasySingMicInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqEasySingMicInfo(protocol)
    }

    override fun reqScreenDisplayInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqScreenDisplayInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqScreenDisplayInfo(protocol)
    }

    override fun updateScreenDisplayInfo(
        protocol: Int,
        screenDisplayInfo: ScreenDisplayInfo,
        command: ScreenDisplayInfo.Command
    ) {
        Logger.d(
            TAG,
            "updateScreenDisplayInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.updateScreenDisplayInfo(protocol, screenDisplayInfo, command)
    }

    /**
     * Two overloads share this name. This one carries an alarm, a setting and a command, while the
     * one below sends only the protocol. Neither changes the cached alarmInfo, which is set only
     * by the one-argument setAlarmInfo.
     */
    override fun setAlarmInfo(
        protocol: Int,
        alarm: AlarmInfo.Alarm?,
        setting: AlarmInfo.Setting?,
        cmd: AlarmInfo.Command
    ) {
        Logger.d(
            TAG,
            "setAlarmInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.setAlarmInfo(protocol, alarm, setting, cmd)
    }

    override fun setAlarmInfo(protocol: Int) {
        Logger.d(
            TAG,
            "setAlarmInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.setAlarmInfo(protocol)
    }

    override fun reqAlarmInfo(protocol: Int, requestType: AlarmInfo.RequestType) {
        Logger.d(
            TAG,
            "reqAlarmInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqAlarmInfo(protocol, requestType)
    }

    override fun setSleepModeInfo(
        protocol: Int,
        sleepModeInfo: SleepModeInfo?,
        command: SleepModeInfo.Command
    ) {
        Logger.d(
            TAG,
            "setAlarmInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.setSleepModeInfo(protocol, sleepModeInfo, command)
    }

    /**
     * Only forwards the request. None of the cached fields in this object are cleared, so callers
     * that need a fresh view must reload them afterwards.
     */
    override fun factoryReset(protocol: Int) {
        Logger.d(
            TAG,
            "factoryReset() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.factoryReset(protocol)
    }

    override fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int) {
        Logger.d(
            TAG,
            "setAuth() >>> [${getStereoGroupLabel()}] protocol[$protocol] action[$action] durationSeconds[$durationSeconds]"
        )
        deviceStateFor(protocol)?.setAuth(protocol, action, durationSeconds)
    }

    override fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand) {
        Logger.d(
            TAG,
            "sendCommand() >>> [${getStereoGroupLabel()}] protocol[$protocol] sendCommand[$sendCommand]"
        )
        deviceStateFor(protocol)?.sendCommand(protocol, sendCommand)
    }

    override fun setDjEffect(protocol: Int, buttonNumber: Int, djEffectId: Int) {
        Logger.d(
            TAG,
            "setDjEffect() >>> [${getStereoGroupLabel()}] protocol[$protocol] tonebuttonNumberID[$buttonNumber] djEffectId[$djEffectId]"
        )
        deviceStateFor(protocol)?.setDjEffect(protocol, buttonNumber, djEffectId)
    }

    override fun setDjEffectTone(protocol: Int, toneID: Int) {
        Logger.d(
            TAG,
            "setDjEffectTone() >>> [${getStereoGroupLabel()}] protocol[$protocol] toneID[$toneID]"
        )
        deviceStateFor(protocol)?.setDjEffectTone(protocol, toneID)
    }

    override fun setDjEffectVoice(protocol: Int, voiceID: Int) {
        Logger.d(
            TAG,
            "setDjEffectVoice() >>> [${getStereoGroupLabel()}] protocol[$protocol] voiceID[$voiceID]"
        )
        deviceStateFor(protocol)?.setDjEffectVoice(protocol, voiceID)
    }

    override fun setDjEffectFilter(protocol: Int, djFilterID: Int, level: Int) {
        Logger.d(
            TAG,
            "setDjEffectFilter() >>> [${getStereoGroupLabel()}] protocol[$protocol] djFilterID[$djFilterID] level[$level]"
        )
        deviceStateFor(protocol)?.setDjEffectFilter(protocol, djFilterID, level)
    }

    override fun reqDeviceFeatureInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqDeviceFeatureInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqDeviceFeatureInfo(protocol)
    }

    override fun reqRadioInfo(protocol: Int, cmd: ReqRadioInfoCommand) {
        Logger.d(
            TAG,
            "reqRadioInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol] cmd[$cmd]"
        )
        deviceStateFor(protocol)?.reqRadioInfo(protocol, cmd)
    }

    /**
     * cmdBytes may be null. HexUtils.toHexString receives it as it is for the log line, and the
     * bytes then reach the session unchanged.
     */
    override fun setRadioInfo(protocol: Int, cmd: RadioInfo.Command, cmdBytes: ByteArray?) {
        Logger.d(
            TAG,
            "setRadioInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol] cmd[${cmd.cmd}] cmdBytes[${
                HexUtils.toHexString(cmdBytes)
            }]"
        )
        deviceStateFor(protocol)?.setRadioInfo(protocol, cmd, cmdBytes)
    }

    /**
     * The feature list is rendered through Tools.listToString for the log only. The session gets
     * the original list.
     */
    override fun reqBatteryStatus(protocol: Int, features: List<EnumBatteryStatusFeature>) {
        Logger.d(
            TAG,
            "reqBatteryStatus() >>> [${getStereoGroupLabel()}] protocol[$protocol] features[${
                Tools.listToString(features)
            }]"
        )
        deviceStateFor(protocol)?.reqBatteryStatus(protocol, features)
    }

    /**
     * secondaryDevice may be null. The log then shows null for its id, and the null is still
     * forwarded.
     */
    override fun unGroup(protocol: Int, secondaryDevice: BaseDevice?) {
        Logger.d(
            TAG,
            "unGroup() >>> [${getStereoGroupLabel()}] protocol[$protocol] secondaryDevice[${secondaryDevice?.getDeviceId()}]"
        )
        deviceStateFor(protocol)?.unGroup(protocol, secondaryDevice)
    }

    /**
     * Compares through Tools.isSameMacAddress with the base MAC, not through the string equality
     * used by setMacAddress.
     */
    override fun isSameBtDevice(btDeviceMacAddress: String?): Boolean {
        return Tools.isSameMacAddress(btDeviceMacAddress, super.getMacAddress())
    }

    fun isBleConnectable(): Boolean {
        return Connectable.CONNECTABLE == Connectable.fromValue(state)
    }

    /**
     * An unknown or null role value falls back to NORMAL, so this never returns null.
     */
    fun getPrimaryRole(): GeneralRole {
        return GeneralRole.fromValue(super.getRoleValue()) ?: GeneralRole.NORMAL
    }

    /**
     * Reads the base class's AuraCast role value, not the primary role, and uses the same NORMAL
     * fallback.
     */
    fun getSecondaryRole(): GeneralRole {
        return GeneralRole.fromValue(super.getAuraCastRoleValue()) ?: GeneralRole.NORMAL
    }

    /**
     * All three role checks read the primary role, so a device can be in at most one of standby,
     * primary or secondary at a time.
     */
    override fun isStandbyRole(): Boolean = GeneralRole.STANDBY == getPrimaryRole()

    override fun isPrimaryRole(): Boolean = GeneralRole.PRIMARY == getPrimaryRole()

    override fun isSecondaryRole(): Boolean = GeneralRole.SECONDARY == getPrimaryRole()

    /** copies the advertised state of another V4BTDevice; keeps own values where the other has none */
    override fun copyFrom(device: BaseBTDevice<*, *>) {
        // The base fields are copied first. For a device of another subclass the method stops
        // there, and the standby notification below is skipped.
        super.copyFrom(device)
        if (device !is V4BTDevice) {
            return
        }
        // setMacAddress rebuilds the label from the new MAC. The two assignments below then
        // overwrite it with the other device's cached values, so the copied label wins.
        setMacAddress(device.getMacAddress())

        this._lastMacAddress = device._lastMacAddress

        this.stereoGroupLabel = device.stereoGroupLabel

        // From here to isAuraCastDisabled, every advertised field is overwritten, including with
        // null. This is the same set that isSameContent compares.
        this.state = device.state

        this.muteStatus = device.muteStatus

        this.chargingState = device.chargingState

        this.batteryLevel = device.batteryLevel

        this.isAcWithoutBattery = device.isAcWithoutBattery

        this.partyConnectStatus = device.partyConnectStatus

        this.bttConnectionInfo = device.bttConnectionInfo

        this.bleStandbySupport = device.bleStandbySupport

        this.micConnectionInfo = device.micConnectionInfo

        this.spotifyQuickAccess = device.spotifyQuickAccess

        this.supportHotelMode = device.supportHotelMode

        this.hotelMode = device.hotelMode

        this.supportGattOverBrEdr = device.supportGattOverBrEdr

        this.isAuraCastDisabled = device.isAuraCastDisabled

        // Only this field, volumeLevel and filterLevel keep their current value when the incoming
        // one is null.
        this.partyBoxFeatures = device.partyBoxFeatures ?: this.partyBoxFeatures

        this.volumeLevel = device.volumeLevel ?: this.volumeLevel

        this.filterLevel = device.filterLevel ?: this.filterLevel

        // Runs last, so the comparison sees whatever role value is in place after all the copying
        // above.
        notifyStandbyChanged()
    }

    override fun isSameContent(device: BaseBTDevice<*, *>): Boolean {
        // True only when the other object is also a V4BTDevice, the base content matches, and
        // every advertised field matches. MAC and BLE addresses are compared through Tools helpers
        // and the rest with ==, so two nulls count as equal. Cached settings such as volume or
        // partyBoxFeatures are not compared.
        if (device is V4BTDevice && super.isSameContent(device)) {
            if (Tools.isSameMacAddress(getMacAddress(), device.getMacAddress()) &&
                Tools.isSameAddress(getBleAddress(), device.getBleAddress()) &&
                state == device.state &&
                muteStatus == device.muteStatus &&
                chargingState == device.chargingState &&
                batteryLevel == device.batteryLevel &&
                isAcWithoutBattery == device.isAcWithoutBattery &&
                partyConnectStatus == device.partyConnectStatus &&
                bttConnectionInfo == device.bttConnectionInfo &&
                bleStandbySupport == device.bleStandbySupport &&
                micConnectionInfo == device.micConnectionInfo &&
                spotifyQuickAccess == device.spotifyQuickAccess &&
                supportHotelMode == device.supportHotelMode &&
                hotelMode == device.hotelMode &&
                supportGattOverBrEdr == device.supportGattOverBrEdr &&
                isAuraCastDisabled == device.isAuraCastDisabled
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Produces several lines for logging: group details, party connect status, connectable and
     * standby state, GATT-over-EDR support and battery, then the base class text.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("stereoGroupName[$stereoGroupName]")
            .append("groupIdentifier[$groupIdentifier]")
            .append("audioChannel[$audioChannel]")
            .append("\n")
            .append("partyConnectStatus[${getPartyConnectStatus()}]")
            .append("\n")
            .append("bleConnectable[${isBleConnectable()}]")
            .append("groupID[$groupIdentifier]")
            .append("\n")
            .append("isStandByMode[${isStandbyRole()}]")
            .append("\n")
            .append("supportGattOverBrEdr[${supportsGattOverBrEdr()}]")
            .append("\n")
        // Uses the null-safe getters, so an absent battery level shows through getBatteryLevel and
        // a null AC flag shows as false.
        sb.append("Battery[isAcWithoutBattery=${isAcWithoutBattery()}, isCharging=${isCharging()}, batteryLevel=${getBatteryLevel()}]")
            .append("\n")

        sb.append(super.toString()).append("\n")

        return sb.toString()
    }

    fun getBrightness(): Int? = brightness

    fun setBrightness(brightness: Int?) {
        this.brightness = brightness
    }

    fun setDualChannelFlag(value: Boolean) {
        dualChannelFlag = value
    }

    fun isDualChannelFlag(): Boolean {
        return dualChannelFlag
    }

    /**
     * Stores the enum's raw value and then calls onPartyConnectStatusChanged on every partybox
     * listener, even when the status has not changed.
     */
    fun setPartyConnectStatus(status: PartyConnectStatus) {
        partyConnectStatus = status.value
        getListeners().forEach { listener ->
            listener.onPartyConnectStatusChanged(status)
        }
    }

    /**
     * Returns null when the stored raw value has no matching PartyConnectStatus, including when
     * nothing was ever advertised.
     */
    fun getPartyConnectStatus(): PartyConnectStatus? {
        return PartyConnectStatus.fromValue(partyConnectStatus)
    }

    /**
     * Stores the raw value without notifying anyone, unlike setPartyConnectStatus.
     */
    fun setPartyConnectValue(v: Int?) {
        partyConnectStatus = v
    }

    fun setMuteValue(v: Int?) {
        muteStatus = v
    }

    /**
     * True only when the raw mute value maps to MUTE_ON. Null and unmapped values count as not
     * muted.
     */
    override fun isMuted(): Boolean {
        return MuteStatus.MUTE_ON == MuteStatus.fromValue(muteStatus)
    }

    /**
     * True only for the CHARGING mapping of the raw charging state. Null reads as not charging.
     */
    fun isCharging(): Boolean {
        return PartyBoxBatteryCharging.CHARGING == PartyBoxBatteryCharging.fromValue(chargingState)
    }

    /**
     * Passes the nullable level through Tools.orZero so callers always get an Int.
     */
    fun getBatteryLevel(): Int {
        return Tools.orZero(batteryLevel)
    }

    fun getChargingState(): Int? {
        return chargingState
    }

    fun setChargingState(v: Int?) {
        chargingState = v
    }

    fun getChargingValue(): Int? {
        return batteryLevel
    }

    fun setChargingValue(v: Int?) {
        batteryLevel = v
    }

    /**
     * A null flag reads as false here. getAcWithoutBatteryFlag returns the raw nullable value
     * instead.
     */
    fun isAcWithoutBattery(): Boolean {
        return isAcWithoutBattery ?: false
    }

    fun setLeAudioFlagL(v: Boolean?) {
        isAcWithoutBattery = v
    }

    /**
     * True only when the raw value equals SUPPORT_GATT_OVER_EDR's value. Null compares unequal, so
     * it reads false.
     */
    fun supportsGattOverBrEdr(): Boolean {
        return GattOverBrEdrMode.SUPPORT_GATT_OVER_EDR.value == supportGattOverBrEdr
    }

    fun isDeviceFlagU(): Boolean {
        return isDeviceFlagU
    }

    fun setDeviceFlagU(value: Boolean) {
        this.isDeviceFlagU = value
    }

    /**
     * Same rule: true only for an exact match with HOTEL_MODE's value.
     */
    fun isHotelModeOn(): Boolean {
        return HotelMode.HOTEL_MODE.value == hotelMode
    }

    fun setScanning(scanning: Boolean) {
        this.scanning = scanning
    }

    fun isScanning(): Boolean {
        return scanning
    }

    fun getAttributeMap(): Map<String, Int>? {
        return attributeMap
    }

    fun setAttributeMap(v: Map<String, Int>?) {
        this.attributeMap = v
    }

    /**
     * Only a raw value of exactly 1 means disabled. For example, 0, 2 or null all return false.
     */
    override fun isAuraCastDisabled(): Boolean {
        return isAuraCastDisabled?.let { 1 == it } ?: false
    }

    /**
     * Requires both base support and a status value that maps to ON. A device reporting ON without
     * support still returns false.
     */
    override fun isAuraCastOn(): Boolean {
        return isAuraCastSupported() && AuraCastStatus.ON == AuraCastStatus.fromValue(statusValue)
    }

    fun getAudioSource(): AudioSource {
        return audioSource
    }

    /**
     * Local field only. It does not send anything to the device, unlike the protocol overload
     * above.
     */
    fun setAudioSource(audioSource: AudioSource) {
        this.audioSource = audioSource
    }

    fun getAudioChannel(): AudioChannel {
        return audioChannel
    }

    fun getSyncOnOff(): EnumSyncOnOff {
        return syncOnOff
    }

    fun setSyncOnOff(syncOnOff: EnumSyncOnOff) {
        this.syncOnOff = syncOnOff
    }

    fun setAudioChannel(audioChannel: AudioChannel) {
        this.audioChannel = audioChannel
    }

    fun getSessionCache() = sessionCache

    fun getBleSessionHolder(): BleSessionHolder {
        return bleSessionHolder
    }

    /**
     * Cached lookup. When the base MAC still equals _lastMacAddress the stored label is returned
     * as it is. If the base MAC was changed without going through setMacAddress, for example from
     * A to B, the MAC check fails, and the label is rebuilt from B and remembered.
     */
    override fun getStereoGroupLabel(): String? {
        if (getMacAddress() == _lastMacAddress) {
            return stereoGroupLabel
        }
        stereoGroupLabel = getMacAddress()?.let { Tools.formatMacAddress(it) }
        _lastMacAddress = getMacAddress()
        return stereoGroupLabel
    }

    fun getStereoGroupName(): String? {
        return stereoGroupName
    }

    fun setStereoGroupName(stereoGroupName: String?) {
        this.stereoGroupName = stereoGroupName
    }

    fun getAutoStandbySeconds(): Int? {
        return autoStandbySeconds
    }

    fun setAutoStandbySeconds(autoStandbySeconds: Int?) {
        this.autoStandbySeconds = autoStandbySeconds
    }

    fun getLightingEfficacy(): Int? {
        return lightingEfficacy
    }

    fun setLightingEfficacy(lightingEfficacy: Int?) {
        this.lightingEfficacy = lightingEfficacy
    }

    fun getMicVolume(): Int? {
        return micVolume
    }

    fun setMicVolume(v: Int?) {
        micVolume = v
    }

    fun getMicEffect(): Int? {
        return micEffect
    }

    fun setMicEffect(v: Int?) {
        micEffect = v
    }

    fun getDjVoiceId(): Int? {
        return djVoiceId
    }

    fun setDjVoiceId(v: Int?) {
        djVoiceId = v
    }

    fun getDjEffectId(): Int? {
        return djEffectId
    }

    fun setDjEffectId(v: Int?) {
        djEffectId = v
    }

    fun getResetTime(): Int? {
        return resetTime
    }

    fun setResetTime(v: Int?) {
        resetTime = v
    }

    fun setDjEffectEnabled(v: Boolean) {
        isDjEffectEnabled = v
    }

    fun isDjEffectEnabled(): Boolean {
        return isDjEffectEnabled
    }

    fun getMicLevel(): Int? {
        return micLevel
    }

    fun setMicLevel(v: Int?) {
        micLevel = v
    }

    fun getMicSetting(): Int? {
        return micSetting
    }

    fun setMicSetting(v: Int?) {
        micSetting = v
    }

    fun getLastUpdateTime(): Long {
        return lastUpdateTime
    }

    fun getToneId(): Int? {
        return toneId
    }

    fun setToneId(v: Int?) {
        toneId = v
    }

    fun getStereoGroupNameCrc(): String? {
        return stereoGroupNameCrc
    }

    fun setStereoGroupNameCrc(v: String?) {
        this.stereoGroupNameCrc = v
    }

    fun getGroupInfo(): LightSettings {
        return groupInfo
    }

    fun isSingleMode(): Boolean = isSingleMode

    fun setSingleMode(v: Boolean) {
        isSingleMode = v
    }

    fun getVolumeLevel(): Int? = volumeLevel

    fun setVolumeLevel(v: Int?) {
        volumeLevel = v
    }

    fun getFilterLevel(): Int? {
        return filterLevel
    }

    fun setFilterLevel(v: Int?) {
        filterLevel = v
    }

    fun getBassLevel(): Int? {
        return bassLevel
    }

    fun setBassLevel(v: Int?) {
        bassLevel = v
    }

    fun getSecondDeviceNameCrc(): String? {
        return secondDeviceNameCrc
    }

    fun setSecondDeviceNameCrc(v: String?) {
        secondDeviceNameCrc = v
    }

    /**
     * The timestamp is taken even when value is null, so clearing the info also counts as an
     * update.
     */
    fun setPartyBoxSecondaryInfo(value: PartyBoxSecondaryInfo?) {
        partyBoxSecondaryInfo = value
        lastUpdateTime = System.currentTimeMillis()
    }

    fun getPartyBoxSecondaryInfo(): PartyBoxSecondaryInfo? = partyBoxSecondaryInfo

    /**
     * The holder only stores and returns the EQ object. Nothing here applies it.
     */
    fun getPendingSettingsHolder(): EQInfo? {
        return pendingSettings
    }

    fun setPendingSettingsHolder(v: EQInfo?) {
        pendingSettings = v
    }

    fun setPartyBoxFeatures(value: PartyBoxDevFeat?) {
        partyBoxFeatures = value
    }

    fun getPartyBoxFeatures(): PartyBoxDevFeat? {
        return partyBoxFeatures
    }

    fun getAutoStandbyInfo(): AutoStandbyInfo? {
        return autoStandbyInfo
    }

    fun setAutoStandbyInfo(v: AutoStandbyInfo?) {
        autoStandbyInfo = v
    }

    fun getAmbientLightInfo(): AmbientLightInfo? {
        return ambientLightInfo
    }

    fun setAmbientLightInfo(v: AmbientLightInfo?) {
        ambientLightInfo = v
    }

    fun getSleepModeInfo(): SleepModeInfo? {
        return sleepModeInfo
    }

    fun setSleepModeInfo(v: SleepModeInfo?) {
        sleepModeInfo = v
    }

    fun getAlarmInfo(): AlarmInfo? {
        return alarmInfo
    }

    fun setAlarmInfo(v: AlarmInfo?) {
        alarmInfo = v
    }

    fun getScreenDisplayInfo(): ScreenDisplayInfo? {
        return screenDisplayInfo
    }

    fun setScreenDisplayInfo(v: ScreenDisplayInfo?) {
        screenDisplayInfo = v
    }

    fun getRadioInfo(): RadioInfo? {
        return radioInfo
    }

    fun setRadioInfo(v: RadioInfo?) {
        radioInfo = v
    }

    fun getGeneralMicInfo(): GeneralMicInfo {
        return generalMicInfo
    }

    fun getKaraokeMicEqInfo(): KaraokeMicEQInfo? {
        return karaokeMicEqInfo
    }

    fun setKaraokeMicEqInfo(v: KaraokeMicEQInfo?) {
        karaokeMicEqInfo = v
    }

    fun getDeviceProfile(): DeviceProfile? {
        return deviceProfile
    }

    fun setDeviceProfile(v: DeviceProfile?) {
        deviceProfile = v
    }

    fun getSmartEq(): EnumSmartEQ? {
        return smartEq
    }

    fun setSmartEq(v: EnumSmartEQ?) {
        smartEq = v
    }

    fun getBassBoost(): DeviceMiscInfo.BassBoost {
        return bassBoost
    }

    fun setBassBoost(bassBoost: DeviceMiscInfo.BassBoost) {
        this.bassBoost = bassBoost
    }

    /** refresh interval in ms, never below 1000 */
    fun getRefreshInterval(): Long {
        // Clamps on read without changing the stored value. For example, after
        // setRefreshInterval(200) this returns 1000, while setRefreshInterval(3000) returns 3000.
        return if (refreshIntervalMs < 1000L) 1000L else refreshIntervalMs
    }

    fun setRefreshInterval(v: Long) {
        refreshIntervalMs = v
    }

    fun isAiVocalRemovalEnabled(): Boolean {
        return isAiVocalRemovalEnabled
    }

    fun setAiVocalRemovalEnabled(v: Boolean) {
        isAiVocalRemovalEnabled = v
    }

    fun getEventListener(): AuracastInfos? {
        return eventListener
    }

    fun setEventListener(eventListener: AuracastInfos?) {
        this.eventListener = eventListener
    }

    fun getAirTouchGroupStatus(): AirTouchGroupStatus {
        return airTouchGroupStatus
    }

    fun setAirTouchGroupStatus(v: AirTouchGroupStatus) {
        airTouchGroupStatus = v
    }

    /**
     * Built fresh on each call by filtering all registered listeners to the partybox listener
     * type, so listeners of other types never receive the callbacks fired in this class.
     */
    fun getListeners(): List<V4DeviceListener> =
        getAllListeners().filterIsInstance<V4DeviceListener>()

    override fun gen3RenameStereo(protocol: Int, groupName: String) {
        Logger.d(
            TAG,
            "gen3RenameStereo() >>> [${getStereoGroupLabel()}] protocol[$protocol] groupName[$groupName]"
        )
        deviceStateFor(protocol)?.gen3RenameStereo(protocol, groupName)
    }

    /**
     * Sends the AirTouch group change only. The local airTouchGroupStatus is changed only by
     * setAirTouchGroupStatus.
     */
    override fun setAirTouchGroup(protocol: Int, airTouchGroupStatus: AirTouchGroupStatus) {
        deviceStateFor(protocol)?.setAirTouchGroup(protocol, airTouchGroupStatus)
    }

    override fun setAuracastConnectionParams(protocol: Int, params: AuracastConnectionParams) {
        deviceStateFor(protocol)?.setAuracastConnectionParams(protocol, params)
    }

    override fun setSourceParams(protocol: Int, params: AuracastSourceParams) {
        // Local scan state changes before the request is forwarded. StartScan and StopScan each
        // clear the listener's source list and set scanning, while QueryCurrentStatus leaves both
        // alone. These changes happen even when no session matches the protocol.
        when (params.getActionType()) {
            EnumReqAuracastSourceActionType.StartScan -> {
                scanning = true
                eventListener?.setSources(emptyList())
            }
            EnumReqAuracastSourceActionType.StopScan -> {
                scanning = false
                eventListener?.setSources(emptyList())
            }
            EnumReqAuracastSourceActionType.QueryCurrentStatus -> {}
        }
        deviceStateFor(protocol)?.setSourceParams(protocol, params)
    }

    override fun setBroadcasterParams(
        protocol: Int,
        params: AuracastBroadcasterParams
    ) {
        deviceStateFor(protocol)?.setBroadcasterParams(protocol, params)
    }

    /**
     * Sends the status through the session's setStatus. setRawStatus below goes to a different
     * session method.
     */
    override fun setStatus(protocol: Int, status: Int) {
        deviceStateFor(protocol)?.setStatus(protocol, status)
    }

    override fun playMusic(protocol: Int) {
        Logger.d(
            TAG,
            "playMusic() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        // The local playing flag is set right after the request is handed off, without waiting for
        // a reply. onPlayStatusChanged then fires for every listener, even when no session matched
        // the protocol.
        deviceStateFor(protocol)?.playMusic(protocol)
        super.setMusicPlaying(true)
        getListeners().forEach { listener ->
            listener.onPlayStatusChanged()
        }
    }

    override fun pauseMusic(protocol: Int) {
        Logger.d(
            TAG,
            "pauseMusic() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        // Mirror of playMusic: the flag becomes false and every listener is told, whether or not a
        // session took the command.
        deviceStateFor(protocol)?.pauseMusic(protocol)
        super.setMusicPlaying(false)
        getListeners().forEach { listener ->
            listener.onPlayStatusChanged()
        }
    }

    /**
     * Unlike play and pause, track skipping changes no local state and notifies no listener.
     */
    override fun nextMusic(protocol: Int) {
        Logger.d(
            TAG,
            "nextMusic() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.nextMusic(protocol)
    }

    override fun prevMusic(protocol: Int) {
        Logger.d(
            TAG,
            "prevMusic() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.prevMusic(protocol)
    }

    override fun setPlayerStatus(protocol: Int, status: PlayerStatus) {
        Logger.d(
            TAG,
            "setPlayerStatus() >>> [${getStereoGroupLabel()}] protocol[$protocol] status[$status]"
        )
        deviceStateFor(protocol)?.setPlayerStatus(protocol, status)
    }

    override fun reqPlayerInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqPlayerInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqPlayerInfo(protocol)
    }

    /**
     * Only delegates to the base getter. It is overridden here alongside setMacAddress so the two
     * MAC accessors stay together with the label cache.
     */
    override fun getMacAddress(): String? {
        return super.getMacAddress()
    }

    override fun setMacAddress(v: String?) {
        // Nothing changes when the value is equal, so the cached label is rebuilt only on a real
        // MAC change. A null MAC clears the label.
        if (super.getMacAddress() != v) {
            super.setMacAddress(v)
            // Updated together with the base MAC so the next getStereoGroupLabel call sees a match
            // and reuses the label without formatting it again.
            this._lastMacAddress = v

            this.stereoGroupLabel = v?.let { x -> Tools.formatMacAddress(x) }
        }
    }

    override fun setVolume(protocol: Int, volume: Int) {
        deviceStateFor(protocol)?.setVolume(protocol, volume)
    }

    override fun setVolumeValue(protocol: Int, volume: Int) {
        deviceStateFor(protocol)?.setVolumeValue(protocol, volume)
    }

    override fun setRemoteDeviceName(protocol: Int, name: String) {
        Logger.d(
            TAG,
            "setRemoteDeviceName() >>> [${getStereoGroupLabel()}] protocol[$protocol] name[$name]"
        )
        deviceStateFor(protocol)?.setRemoteDeviceName(protocol, name)
    }

    override fun setDeviceInfo(protocol: Int, contentBytes: ByteArray) {
        Logger.d(
            TAG,
            "setDeviceInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol] contentBytes[${
                HexUtils.toHexString(contentBytes)
            }]"
        )
        deviceStateFor(protocol)?.setDeviceInfo(protocol, contentBytes)
    }

    override fun reqDeviceInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqDeviceInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqDeviceInfo(protocol)
    }

    /**
     * Passes the channel, connect status, group id, name and optional secondary device to the
     * session. The local audioChannel, partyConnectStatus and stereoGroupName fields are left as
     * they are.
     */
    override fun gen3GroupStereo(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        groupID: String,
        groupName: String,
        secondaryDevice: BaseDevice?
    ) {
        Logger.d(
            TAG,
            "gen3GroupStereo() >>> [${getStereoGroupLabel()}] protocol[$protocol] audioChannel[" +
                    "$audioChannel] connectStatus[$connectStatus] groupID[$groupID] groupName[$groupName] " +
                    "secondaryDevice[${secondaryDevice?.getDeviceId()}]"
        )
        deviceStateFor(protocol)?.gen3GroupStereo(
            protocol,
            audioChannel,
            connectStatus,
            groupID,
            groupName,
            secondaryDevice
        )
    }

    override fun setPrimaryChannel(
        protocol: Int,
        channel: AudioChannel,
        secondaryDevice: BaseDevice?
    ) {
        Logger.d(
            TAG,
            "setPrimaryChannel() >>> [${getStereoGroupLabel()}] protocol[$protocol] channel[" +
                    "$channel] secondaryDevice[${secondaryDevice?.getDeviceId()}]"
        )
        deviceStateFor(protocol)?.setPrimaryChannel(protocol, channel, secondaryDevice)
    }

    override fun gen2GroupTws(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        secondaryDevice: BaseDevice?
    ) {
        // Both values are read only to build the log line. The session gets the original
        // secondaryDevice, which may be null.
        val label = getStereoGroupLabel()
        val btMacAddress: String? = secondaryDevice?.getDeviceId()

        Logger.d(
            TAG,
            "gen2GroupTws() >>> [$label] protocol[$protocol] audioChannel[" +
                    "$audioChannel] connectStatus[$connectStatus] secondaryDevice[$btMacAddress]"
        )

        deviceStateFor(protocol)?.gen2GroupTws(protocol, audioChannel, connectStatus, secondaryDevice)
    }

    override fun reqAuraCast(protocol: Int) {
        deviceStateFor(protocol)?.reqAuraCast(protocol)
    }

    override fun reqStatus(protocol: Int) {
        deviceStateFor(protocol)?.reqStatus(protocol)
    }

    override fun reqSettings(protocol: Int) {
        deviceStateFor(protocol)?.reqSettings(protocol)
    }

    override fun openLightPatternLoop(protocol: Int) {
        Logger.d(
            TAG,
            "openLightPatternLoop() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.openLightPatternLoop(protocol)
    }

    override fun reqMicInfo(protocol: Int) {
        Logger.d(
            TAG,
            "reqMicInfo() >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqMicInfo(protocol)
    }

    override fun reqOneAnalyticsData(protocol: Int) {
        Logger.d(
            TAG,
            "reqOneAnalyticsData >>> [${getStereoGroupLabel()}] protocol[$protocol]"
        )
        deviceStateFor(protocol)?.reqOneAnalyticsData(protocol)
    }

    /**
     * The command byte is passed through unchanged, and the log line shows it as a decimal number.
     */
    override fun cleanOneAnalyticsData(protocol: Int, command: Byte) {
        Logger.d(
            TAG,
            "cleanOneAnalyticsData >>> [${getStereoGroupLabel()}] protocol[$protocol] command[$command]"
        )
        deviceStateFor(protocol)?.cleanOneAnalyticsData(protocol, command)
    }

    override fun setRemoteVolume(protocol: Int, value: Int) {
        Logger.d(
            TAG,
            "setRemoteVolume() >>> [${getStereoGroupLabel()}] protocol[$protocol] value[$value]"
        )
        deviceStateFor(protocol)?.setRemoteVolume(protocol, value)
    }

    /**
     * Goes to the session's setRawStatus, a separate path from setStatus with the same argument
     * types.
     */
    override fun setRawStatus(protocol: Int, status: Int) {
        deviceStateFor(protocol)?.setRawStatus(protocol, status)
    }

    override fun setLightMainSwitch(protocol: Int, on: Boolean) {
        Logger.d(
            TAG,
            "setLightMainSwitch() >>> [${getStereoGroupLabel()}] protocol[$protocol] on[$on]"
        )
        deviceStateFor(protocol)?.setLightMainSwitch(protocol, on)
    }

    override fun setLightElementSwitch(protocol: Int, element: Byte, on: Boolean) {
        Logger.d(
            TAG,
            "setLightElementSwitch() >>> [${getStereoGroupLabel()}] protocol[$protocol] element[$element] on[$on]"
        )
        deviceStateFor(protocol)?.setLightElementSwitch(protocol, element, on)
    }

    override fun reqLightElements(protocol: Int) {
        deviceStateFor(protocol)?.reqLightElements(protocol)
    }

    override fun setLevelValue(protocol: Int, level: Int) {
        deviceStateFor(protocol)?.setLevelValue(protocol, level)
    }

    override fun setIntensityLevel(protocol: Int, level: Int) {
        deviceStateFor(protocol)?.setIntensityLevel(protocol, level)
    }

    override fun setLevel(protocol: Int, value: Int) {
        deviceStateFor(protocol)?.setLevel(protocol, value)
    }

    /**
     * Sends the reset time to the device. The cached resetTime field is changed only by the
     * one-argument setResetTime.
     */
    override fun setResetTime(protocol: Int, resetTime: Int) {
        deviceStateFor(protocol)?.setResetTime(protocol, resetTime)
    }

    override fun setElement(protocol: Int, element: Int) {
        deviceStateFor(protocol)?.setElement(protocol, element)
    }

    /**
     * Returns the stored flag as it is, so callers can tell "not advertised" (null) from false,
     * which isAcWithoutBattery cannot show.
     */
    fun getAcWithoutBatteryFlag(): Boolean? = isAcWithoutBattery
}
