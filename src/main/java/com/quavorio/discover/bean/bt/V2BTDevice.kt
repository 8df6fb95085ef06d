/*
 * V2BTDevice represents one discovered portable speaker. It keeps the speaker's advertised raw
 * fields and its mutable runtime state, and it routes every ProtocolSession call to either its
 * BR/EDR session or its GATT session, chosen by an integer protocol code. Instances come only from
 * the nested Builder. When a fresh scan result arrives, updateFrom merges its fields into the
 * existing object, and isSameContent compares the same set of fields. Most request and set methods
 * silently do nothing when no session of the needed kind exists, so callers get no error for an
 * unknown protocol or a missing session.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.session.ProtocolSession

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.ReqPortableRadioInfoCommand
import com.quavorio.command.portable.gatt.auracastassistant.PortableEnumReqAuracastSourceActionType
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.PortableBrEdrSession
import com.quavorio.connect.PortableGattSession
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.Connectable
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.GattOverBrEdrMode
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.GroupAction
import com.quavorio.discover.info.GroupType
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.info.PortableAudioSource
import com.quavorio.discover.info.PortableAuraCastSupportType
import com.quavorio.discover.info.PortableBatteryLevel
import com.quavorio.discover.info.PortableSecondaryInfo
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2

import com.quavorio.command.portable.gatt.auracastassistant.AuraCastBroadcasterParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastListener
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceParams
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastSourceSetParams

import com.quavorio.command.portable.EqSettings as DeviceEQ
import com.quavorio.command.portable.EqSettings

import com.quavorio.discover.info.AudioSettings

import java.util.ArrayList
import java.util.HashMap

/**
 * The constructor is private, so Builder.build is the only way to create an instance. Parameters
 * without a leading underscore that the base class also takes go straight to BaseBTDevice. The
 * underscored parameters, plus supportGattEdr and rawPartyConnectStatus, seed the private fields
 * declared further down, which are initialized during construction even though they appear after
 * the methods.
 */
class V2BTDevice private constructor(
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
    macAddressCRC: String?,
    _channel: Int? = null,
    _connectable: Int? = null,
    _batteryLv: String? = null,
    _spotifyQuickAccess: Int? = null,
    _longLastingStereoSupport: Int? = null,
    _isAuraCastDisabled: Int? = null,
    _stereoPartnerStatus: Int? = null,
    supportGattEdr: Int? = null,
    _supportGattEdr: Int? = null,
    rawPartyConnectStatus: Int? = null,
    _streamingStatus: Int? = null,
) : BaseBTDevice<GeneralRole, GeneralRole>(
    /* bleAddress = */ bleAddress,
    /* macAddress = */ macAddress,
    /* vendorID = */ vendorID,
    /* pid = */ pid,
    /* colorID = */ colorID,
    /* deviceNameCRC = */ deviceNameCRC,
    auraCastStatus = auraCastStatus,
    groupId = groupId,
    deviceName = deviceName,
    role = role,
    auraCastRole = auraCastRole,
    auraCastSupport = auraCastSupport,
), ProtocolSession {

    var deviceIndex: Int = 0

    var audioSettings: AudioSettings? = null

    var volumeLevel: Int = 0
    var eqPreset: Int = 0

    /**
     * The custom setters on this and the following properties only store the value. Unlike
     * secondaryInfo, they do not touch lastUpdateTime.
     */
    var deviceAddress: String? = null
        set(value) {
            field = value
        }

    var serialNumber: String? = null
        set(value) {
            field = value
        }

    var radioProtocolIndex: Int = -1
        set(value) {
            field = value
        }

    var isSpeakerLinked: Boolean = false
        set(value) {
            field = value
        }

    var firmwareVersion: String? = null
        set(value) {
            field = value
        }

    var isNotified: Boolean = false
        set(value) {
            field = value
        }

    var isTouchLocked: Boolean = false
        set(value) {
            field = value
        }

    var groupLabel: String? = null
        set(value) {
            field = value
        }

    var bluetoothLinkMode: Int? = null
        set(value) {
            field = value
        }

    /**
     * Every assignment, including assigning null, stamps lastUpdateTime with the current
     * wall-clock time in milliseconds.
     */
    var secondaryInfo: PortableSecondaryInfo? = null
        set(value) {
            field = value
            lastUpdateTime = System.currentTimeMillis()
        }

    /**
     * A value of -1 means no update has been recorded yet. Outside code cannot write it; it
     * changes only through the secondaryInfo setter or refreshLastUpdateTime.
     */
    var lastUpdateTime: Long = -1L
        private set

    var rawPayload: ByteArray? = null
        set(value) {
            field = value
        }

    var isPaired: Boolean = false

    var isStreaming: Boolean = false

    var isHostMode: Boolean = false

    var auraCastSupportType: PortableAuraCastSupportType = PortableAuraCastSupportType.UNKNOWN

    var scanListener: AuraCastListener? = null
    var isScanning: Boolean = false

    private val pendingParams: HashMap<String, Any> = HashMap()

    var statusInfo: DeviceEQ? = null
    var audioSource: PortableAudioSource = PortableAudioSource.NONE_AUDIO
    var radioInfo: PortableRadioInfo? = null

    var extraParams: HashMap<String, Any>? = null
    var groupMembers: ArrayList<HashMap<String, Any>>? = null

    /**
     * This is 30 seconds, and getConnectTimeout returns it unchanged.
     */
    private val connectTimeoutMs: Long = 30_000L

    /**
     * If the raw role value is missing or not a known GeneralRole, the role falls back to NORMAL
     * rather than null, so callers always get a role.
     */
    override fun getCurrentRole(): GeneralRole {
        return GeneralRole.fromValue(this.getRawRole()) ?: GeneralRole.NORMAL
    }

    /**
     * This gives the same result as getCurrentRole. isPrimary and isSecondary use it, so an
     * unrecognized raw role counts as neither primary nor secondary.
     */
    override fun getRoleOrNormal(): GeneralRole = GeneralRole.fromValue(getRawRole()) ?: GeneralRole.NORMAL

    /**
     * The match succeeds if either check passes: the given address matches the stored
     * macAddressCRC through Tools, or it equals the full MAC address held by the base class. A
     * device known only by its CRC can therefore still match a full address.
     */
    override fun isMatchMacAddress(btDeviceMacAddress: String?): Boolean =
        Tools.isMacAddressMatchCRC(btDeviceMacAddress, macAddressCRC)
                || Tools.isSameMacAddress(btDeviceMacAddress, super.getMacAddress())

    // The given listener proxy is not used; the session always gets a proxy bound to this device's listeners.
    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: ListenerProxy
    ): PortableGattSession = PortableGattSession(
        bleAddress,
        this,
        ListenerProxy(this::_gattListeners, this::registerGattListener, this::unregisterGattListener)
    )

    /**
     * As with the GATT session, the passed listenerProxy is not used. The BR/EDR session gets a
     * proxy over this device's GATT listener list and its register and unregister methods.
     */
    override fun buildBrEdrSession(listenerProxy: ListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> =
        PortableBrEdrSession(
            this,
            ListenerProxy(this::_gattListeners, this::registerGattListener, this::unregisterGattListener)
        )

    /**
     * Returns null both when no GATT session exists and when the session does not implement
     * ProtocolSession.
     */
    private fun getPortableGattSession(): ProtocolSession? {
        return gattSession as? ProtocolSession
    }
    /**
     * Returns null when the BR/EDR session is absent or is not a PortableBrEdrSession.
     */
    private fun getPortableBrEdrSession(): PortableBrEdrSession? {
        return brEdrSession as? PortableBrEdrSession
    }

    /**
     * Protocol 1 selects BR/EDR and protocol 2 selects GATT, as set in the companion object. Any
     * other code returns null, which turns every forwarding call below into a no-op. For example,
     * requestVersion(3) sends nothing and reports no error.
     */
    private fun getSessionByProtocol(protocol: Int): ProtocolSession? {
        return when (protocol) {
            PROTOCOL_BR_EDR -> getPortableBrEdrSession()
            PROTOCOL_GATT -> getPortableGattSession()
            else -> null
        }
    }

    /**
     * This and the overrides that follow pass the same protocol value on to the chosen session,
     * because the session methods take it as their first argument too.
     */
    override fun identifyDevice(protocol: Int, devInt: Int) {
        getSessionByProtocol(protocol)?.identifyDevice(protocol, devInt)
    }

    override fun requestFeedbackTone(protocol: Int) {
        getSessionByProtocol(protocol)?.requestFeedbackTone(protocol)
    }

    override fun setFeedbackTone(protocol: Int, isOn: Boolean) {
        getSessionByProtocol(protocol)?.setFeedbackTone(protocol, isOn)
    }

    override fun setDevInfo(protocol: Int, contentBytes: ByteArray) {
        getSessionByProtocol(protocol)?.setDevInfo(protocol, contentBytes)
    }

    override fun setDeviceName(protocol: Int, newName: String) {
        getSessionByProtocol(protocol)?.setDeviceName(protocol, newName)
    }

    override fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int) {
        getSessionByProtocol(protocol)?.setAuth(protocol, action, durationSeconds)
    }

    override fun onPlayerStatusChanged(protocol: Int, status: PlayerStatus) {
        getSessionByProtocol(protocol)?.onPlayerStatusChanged(protocol, status)
    }

    override fun createGroupStereo(
        protocol: Int,
        action: GroupAction,
        actionType: GroupType,
        role: GeneralRole,
        channel: AudioChannel,
        groupId: String,
        groupName: String,
        secondaryMacAddress: ByteArray
    ) {
        getSessionByProtocol(protocol)?.createGroupStereo(
            protocol,
            action,
            actionType,
            role,
            channel,
            groupId,
            groupName,
            secondaryMacAddress
        )
    }

    override fun requestDevInfo(protocol: Int) {
        getSessionByProtocol(protocol)?.requestDevInfo(protocol)
    }

    override fun requestDeviceAnalytics(protocol: Int) {
        getSessionByProtocol(protocol)?.requestDeviceAnalytics(protocol)
    }

    override fun clearDeviceAnalytics(protocol: Int) {
        getSessionByProtocol(protocol)?.clearDeviceAnalytics(protocol)
    }

    override fun requestMicStatus(protocol: Int, deviceIndex: Int) {
        getSessionByProtocol(protocol)?.requestMicStatus(protocol, deviceIndex)
    }

    /**
     * Scan start and stop update local state before the request is forwarded. For StartScan and
     * StopScan, isScanning is set and scanListener, if one is set, receives an empty source list.
     * QueryCurrentStatus changes no local state. The session call happens in every case, even when
     * no session exists for the protocol, in which case nothing is sent but isScanning has still
     * changed.
     */
    override fun requestAuracastSource(protocol: Int, params: AuraCastSourceParams) {
        when (params.actionType) {
            PortableEnumReqAuracastSourceActionType.QueryCurrentStatus -> Unit
            PortableEnumReqAuracastSourceActionType.StartScan -> {
                this.isScanning = true
                scanListener?.onSourcesUpdated(emptyList())
            }
            PortableEnumReqAuracastSourceActionType.StopScan -> {
                this.isScanning = false
                scanListener?.onSourcesUpdated(emptyList())
            }
        }
        getSessionByProtocol(protocol)?.requestAuracastSource(protocol, params)
    }

    override fun setAuracastConnection(protocol: Int, params: AuraCastSourceSetParams) {
        getSessionByProtocol(protocol)?.setAuracastConnection(protocol, params)
    }

    /**
     * Only the protocol and EQ settings are logged. isNeedAlgorithm and isXtreme4 are passed
     * through unchanged and may be null.
     */
    override fun setAdvEq(
        protocol: Int,
        eqSettings: EqSettings,
        isNeedAlgorithm: Boolean?,
        isXtreme4: Boolean?
    ) {
        Logger.debug("V2BTDevice", "setAdvancedEQLE() >>> [${this.getDeviceId()}] protocol[$protocol] eqSettings[$eqSettings]")
        getSessionByProtocol(protocol)?.setAdvEq(protocol, eqSettings, isNeedAlgorithm, isXtreme4)
    }

    override fun requestAdvEq(protocol: Int) {
        Logger.debug("V2BTDevice", "reqAdvancedEQ() >>> [${this.getDeviceId()}] protocol[$protocol]")
        getSessionByProtocol(protocol)?.requestAdvEq(protocol)
    }

    override fun requestVersion(protocol: Int) {
        getSessionByProtocol(protocol)?.requestVersion(protocol)
    }

    override fun requestSerialNumber(protocol: Int) {
        getSessionByProtocol(protocol)?.requestSerialNumber(protocol)
    }

    override fun requestBatteryStatus(protocol: Int) {
        getSessionByProtocol(protocol)?.requestBatteryStatus(protocol)
    }

    override fun setPlaytimeBoost(protocol: Int, isOn: Boolean) {
        getSessionByProtocol(protocol)?.setPlaytimeBoost(protocol, isOn)
    }

    override fun setLinkMode(protocol: Int, mode: EnumSetLinkMode) {
        getSessionByProtocol(protocol)?.setLinkMode(protocol, mode)
    }

    /**
     * Unlike the other forwarding methods, this one logs a warning and returns early when no
     * session matches the protocol. Logger2 takes message lambdas, so the strings are built only
     * when that log level is active.
     */
    override fun setAuracastBroadcaster(protocol: Int, params: AuraCastBroadcasterParams) {
        val session = getSessionByProtocol(protocol)

        Logger2.debug("V2BTDevice") {
            "setAuracastBroadcaster() >>> protocol=$protocol, session=$session, params.actionType=${params.actionType}, params.name=${params.name}"
        }

        if (session == null) {
            Logger2.warn("V2BTDevice") { "setAuracastBroadcaster() >>> session is null for protocol=$protocol" }
            return
        }

        Logger2.debug("V2BTDevice") { "setAuracastBroadcaster() >>> calling session.setAuracastBroadcaster()" }
        session.setAuracastBroadcaster(protocol, params)
    }

    override fun setScreenDisplay(protocol: Int, status: Byte) {
        getSessionByProtocol(protocol)?.setScreenDisplay(protocol, status)
    }

    override fun requestPlayerInfo(protocol: Int) {
        getSessionByProtocol(protocol)?.requestPlayerInfo(protocol)
    }

    override fun requestDevicePlayerTypes(protocol: Int) {
        getSessionByProtocol(protocol)?.requestDevicePlayerTypes(protocol)
    }

    override fun requestAuracastGroupInfo(protocol: Int) {
        getSessionByProtocol(protocol)?.requestAuracastGroupInfo(protocol)
    }

    override fun requestScreenDisplay(protocol: Int) {
        getSessionByProtocol(protocol)?.requestScreenDisplay(protocol)
    }

    override fun requestPlaytimeBoost(protocol: Int) {
        getSessionByProtocol(protocol)?.requestPlaytimeBoost(protocol)
    }

    override fun switchAudioChannel(protocol: Int, channel: Int) {
        getSessionByProtocol(protocol)?.switchAudioChannel(protocol, channel)
    }

    override fun onFeedbackToneChanged(protocol: Int) {
        getSessionByProtocol(protocol)?.onFeedbackToneChanged(protocol)
    }

    override fun onChannelChanged(protocol: Int, value: Int) {
        getSessionByProtocol(protocol)?.onChannelChanged(protocol, value)
    }

    override fun requestRadioInfo(protocol: Int, cmd: ReqPortableRadioInfoCommand) {
        getSessionByProtocol(protocol)?.requestRadioInfo(protocol, cmd)
    }

    override fun setRadioInfo(
        protocol: Int,
        cmd: PortableRadioInfo.Command,
        cmdBytes: ByteArray?
    ) {
        getSessionByProtocol(protocol)?.setRadioInfo(protocol, cmd, cmdBytes)
    }

    override fun clearPlayAnalytics(protocol: Int) {
        getSessionByProtocol(protocol)?.clearPlayAnalytics(protocol)
    }

    override fun requestPlayAnalytics(protocol: Int) {
        getSessionByProtocol(protocol)?.requestPlayAnalytics(protocol)
    }

    /**
     * The command object is written into the debug log through its string form before it is
     * forwarded.
     */
    override fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand) {
        Logger.debug("V2BTDevice", "sendCommand() >>> [${this.getDeviceId()}] protocol[$protocol] sendCommand[$sendCommand]")
        getSessionByProtocol(protocol)?.sendCommand(protocol, sendCommand)
    }

    /**
     * The base fields are merged first. Device-specific fields are copied only when the source is
     * also a V2BTDevice. gattOverEdrSupport, gattOverEdrMode and partyConnectStatus are not
     * copied, so they keep the values this instance was built with.
     */
    override fun updateFrom(device: BaseBTDevice<*, *>) {
        super.updateFrom(device)
        if (device !is V2BTDevice) {
            return
        }
        macAddressCRC = device.macAddressCRC
        connectable = device.connectable
        batteryLevel = device.batteryLevel
        spotifyQuickAccess = device.spotifyQuickAccess
        channel = device.channel
        longLastingStereoSupport = device.longLastingStereoSupport
        isAuraCastDisabled = device.isAuraCastDisabled
        stereoPartnerStatus = device.stereoPartnerStatus
        streamingStatus = device.streamingStatus
        serialNumber = device.serialNumber
    }

    /**
     * A non-V2BTDevice is never equal in content. The fields checked here are the same ones
     * updateFrom copies. The CRC is compared through Tools rather than with ==, and all other
     * fields use plain equality, so two nulls count as equal.
     */
    override fun isSameContent(device: BaseBTDevice<*, *>): Boolean {
        if (device !is V2BTDevice) {
            return false
        }
        return super.isSameContent(device)
                && Tools.isSameMacAddressCRC(macAddressCRC, device.macAddressCRC)
                && connectable == device.connectable
                && batteryLevel == device.batteryLevel
                && spotifyQuickAccess == device.spotifyQuickAccess
                && channel == device.channel
                && longLastingStereoSupport == device.longLastingStereoSupport
                && isAuraCastDisabled == device.isAuraCastDisabled
                && stereoPartnerStatus == device.stereoPartnerStatus
                && streamingStatus == device.streamingStatus
                && serialNumber == device.serialNumber
    }

    /**
     * The device ID is the MAC address CRC in lower case, so IDs differing only by letter case
     * compare equal. It is null when no CRC was supplied.
     */
    override fun getDeviceId(): String? {
        return macAddressCRC?.lowercase()
    }

    /**
     * True only when the raw value is exactly 1. Null, 0 or any other number means AuraCast is
     * treated as enabled.
     */
    override fun isAuraCastDisabled(): Boolean =
        isAuraCastDisabled != null && 1 == isAuraCastDisabled

    /**
     * Relies on AuraCastStatus.fromValue. Any status other than ON, including an unknown or
     * missing one, gives false.
     */
    override fun isAuraCastOn(): Boolean =
        AuraCastStatus.ON == AuraCastStatus.fromValue(getAuraCastStatus())

    override fun getConnectTimeout(): Long {
        return connectTimeoutMs
    }

    override fun isPrimary(): Boolean {
        return GeneralRole.PRIMARY == this.getRoleOrNormal()
    }

    override fun isSecondary(): Boolean {
        return GeneralRole.SECONDARY == this.getRoleOrNormal()
    }

    /**
     * Always false, so V2 devices are never handled as legacy devices.
     */
    override fun isLegacyDevice(): Boolean {
        return false
    }

    /**
     * Reads gattOverEdrMode, which comes from the _supportGattEdr constructor parameter. It is
     * true only when that value equals SUPPORT_GATT_OVER_EDR's value; null gives false.
     */
    fun isGattOverEdrMode(): Boolean {
        val target = GattOverBrEdrMode.SUPPORT_GATT_OVER_EDR.value
        return gattOverEdrMode?.let{ target == it} ?: false
    }

    /**
     * The raw battery string is kept as advertised and converted to a PortableBatteryLevel on each
     * call.
     */
    fun getBatteryLevel(): PortableBatteryLevel = PortableBatteryLevel.fromValue(this.batteryLevel)

    /**
     * Maps the same battery level to a percentage through Tools, so this result always agrees with
     * getBatteryLevel.
     */
    fun getBatteryLevelPercent(): Int {
        return Tools.toBatteryPercent(PortableBatteryLevel.fromValue(this.batteryLevel))
    }

    /**
     * Returns null when the raw status is unknown. Builder never sets this field, so Builder-made
     * devices pass null here.
     */
    fun getPartyConnectStatus(): PartyConnectStatus? = PartyConnectStatus.fromValue(this.partyConnectStatus)

    fun getAudioChannel(): AudioChannel {
        val value = channel
        return AudioChannel.fromRawValue(value)
    }

    /**
     * Returns true only when the raw value maps to CONNECTABLE. A null or unmapped value gives
     * false.
     */
    fun isConnectable(): Boolean = Connectable.CONNECTABLE == Connectable.fromValue(this.connectable)

    /**
     * Same rule as isAuraCastDisabled: support is reported only for a raw value of exactly 1.
     */
    fun isLongLastingStereoSupport(): Boolean =
        this.longLastingStereoSupport != null && 1 == this.longLastingStereoSupport

    /**
     * Lets callers mark the device as fresh without replacing secondaryInfo.
     */
    fun refreshLastUpdateTime() {
        this.lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * The fields are appended right after the base text with no separators. The bleConnectable
     * entry shows the derived boolean rather than the raw connectable value.
     */
    override fun toString(): String {
        return StringBuilder(super.toString()).run {
            append("macAddressCRC[$macAddressCRC]")
            append("_channel[$channel]")
            append("bleConnectable[${isConnectable()}]")
            append("_batteryLv[$batteryLevel]")
            append("_spotifyQuickAccess[$spotifyQuickAccess]")
            append("_longLastingStereoSupport[$longLastingStereoSupport]")
            append("_isAuraCastDisabled[$isAuraCastDisabled]")
            append("_stereoPartnerStatus[$stereoPartnerStatus]")
            append("_streamingStatus[$streamingStatus]")
            toString()
        }
    }

    /**
     * Anyone can read this, but only this class can assign it: at construction and in updateFrom.
     * It is the source of getDeviceId.
     */
    var macAddressCRC: String? = macAddressCRC
        private set

    /**
     * These hold the raw advertised integers and strings as received. Public accessors interpret
     * them; for example, isConnectable converts connectable.
     */
    private var connectable: Int? = _connectable
    private var batteryLevel: String? = _batteryLv
    private var spotifyQuickAccess: Int? = _spotifyQuickAccess
    private var longLastingStereoSupport: Int? = _longLastingStereoSupport
    private var isAuraCastDisabled: Int? = _isAuraCastDisabled
    private var stereoPartnerStatus: Int? = _stereoPartnerStatus
    /**
     * Two separate constructor parameters feed two fields. supportGattEdr goes to
     * gattOverEdrSupport, and _supportGattEdr goes to gattOverEdrMode, which is the one
     * isGattOverEdrMode reads.
     */
    private var gattOverEdrSupport: Int? = supportGattEdr
    private var gattOverEdrMode: Int? = _supportGattEdr
    private var partyConnectStatus: Int? = rawPartyConnectStatus
    private var streamingStatus: Int? = _streamingStatus

    /**
     * Kept public and mutable, and copied by updateFrom. getAudioChannel converts it on each read.
     */
    var channel: Int? = _channel
    var displayName: String? = null
    var modelName: String? = null

    var isSpeakerMode: Boolean = false
    var isMuted: Boolean = false
    var isConnectingBle: Boolean = false
        set(value) {
            field = value
        }

    /**
     * vendorID and macAddressCRC have no defaults and must be given, although macAddressCRC may be
     * null. Builder's _supportGattEdr ends up in gattOverEdrMode. Builder has no fields for
     * supportGattEdr or the party connect status, so those start as null on every built device.
     * Because Builder is a data class, copy() can derive variants from one set of scan fields.
     */
    data class Builder(
        val vendorID: String,
        var bleAddress: String? = null,
        val macAddressCRC: String?,
        var macAddress: String? = null,
        var pid: String? = null,
        var colorID: String? = null,
        var role: Int? = null,
        var deviceNameCRC: String? = null,
        var auraCastSupport: Int? = null,
        var groupId: String? = null,
        var _supportGattEdr: Int? = null,
        var connectable: Int? = null,
        var batteryLv: String? = null,
        var auraCastStatus: Int? = null,
        var spotifyQuickAccess: Int? = null,
        var channel: Int? = null,
        var longLastingStereoSupport: Int? = null,
        var isAuraCastDisabled: Int? = null,
        var stereoPartnerStatus: Int? = null,
        var streamingStatus: Int? = null,
        var deviceName: String? = null,
        var platform: EnumOtaCrcType? = null,
    ) {
        // The role value is used for both the role and the AuraCast role.
        fun build(): V2BTDevice = V2BTDevice(
            bleAddress = bleAddress,
            macAddress = macAddress,
            vendorID = vendorID,
            pid = pid,
            colorID = colorID,
            role = role,
            auraCastRole = role,
            deviceNameCRC = deviceNameCRC,
            auraCastSupport = auraCastSupport,
            auraCastStatus = auraCastStatus,
            groupId = groupId,
            deviceName = deviceName,
            platform = platform,
            macAddressCRC = macAddressCRC,
            _channel = channel,
            _connectable = connectable,
            _batteryLv = batteryLv,
            _spotifyQuickAccess = spotifyQuickAccess,
            _longLastingStereoSupport = longLastingStereoSupport,
            _isAuraCastDisabled = isAuraCastDisabled,
            _stereoPartnerStatus = stereoPartnerStatus,
            _supportGattEdr = _supportGattEdr,
            _streamingStatus = streamingStatus,
        )
    }

    /**
     * These codes are the only protocol values getSessionByProtocol accepts.
     */
    companion object {
        private const val PROTOCOL_BR_EDR = 1
        private const val PROTOCOL_GATT = 2
    }
}
