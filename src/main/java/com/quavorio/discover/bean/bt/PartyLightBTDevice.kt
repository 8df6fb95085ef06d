/*
 * Models one party-light device found over Bluetooth, holding its advertised and reported status
 * fields and sending its commands. The nested Builder collects scan data and calls the main
 * constructor, which fills the base class. clone and sameContent handle the same seven fields so a
 * refreshed scan can be compared with, and merged into, a known device. Every command method
 * checks that gattSession is a PartyLightGattSession and does nothing when it is not, or when it
 * is null.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.PartyLightGattSession
import com.quavorio.connect.session.PartyLightBusinessSession
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuraCastLinkedStatus
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.AuracastSupport
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.EnumSyncOnOff
import com.quavorio.discover.info.PartyBoxBatteryCharging
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyLightRole
import com.quavorio.discover.util.Tools

class PartyLightBTDevice : BaseBTDevice<PartyLightRole, PartyLightRole>, PartyLightBusinessSession {

    /**
     * vendorID and uniqueDeviceID have no defaults and must be given at creation. The other fields
     * are mutable with null or false defaults, so a parser can fill them one by one before build.
     */
    data class Builder(
        val vendorID: String,

        var bleAddress: String? = null,

        val uniqueDeviceID: String?,

        var macAddress: String? = null,

        var pid: String? = null,

        var colorID: String? = null,

        var groupId: String? = null,

        var stageNum: Int? = null,

        var auraCastStatus: Int? = null,

        var auraCastLinkStatus: Int? = null,

        var firmwareVersion: String? = null,

        var charging: Int? = null,

        var batteryLv: Int? = null,

        var acWithoutBattery: Boolean? = null,

        var deviceName: String? = null,

        var platform: EnumOtaCrcType? = null,

        var connectable: Boolean = false,

        ) {

        /**
         * Maps charging, batteryLv, acWithoutBattery and auraCastLinkStatus onto the
         * underscore-prefixed constructor parameters. serialNumber and _partyConnectStatus are not
         * set through this path.
         */
        fun build(): PartyLightBTDevice {
            return PartyLightBTDevice(
                bleAddress = bleAddress,
                macAddress = macAddress,
                vendorID = vendorID,
                pid = pid,
                colorID = colorID,
                groupId = groupId,
                auraCastStatus = auraCastStatus,
                deviceName = deviceName,
                platform = platform,
                connectable = connectable,
                uniqueDeviceID = uniqueDeviceID,
                stageNum = stageNum,
                firmwareVersion = firmwareVersion,
                _charging = charging,
                _batteryLv = batteryLv,
                _acWithoutBattery = acWithoutBattery,
                _auraCastLinkStatus = auraCastLinkStatus
            )
        }
    }

    var connectable: Boolean = false

    var uniqueDeviceID: String? = null

    var serialNumber: String? = null

    var stageNum: Int? = null

    var firmwareVersion: String? = null

    var _partyConnectStatus: Int? = null

    var _charging: Int? = null

    var _batteryLv: Int? = null

    var _acWithoutBattery: Boolean? = null

    var _auraCastLinkStatus: Int? = null

    private var isBroadcaster = false

    private var isReceiver = false

    private var isAuraCastDisabled = false

    /**
     * Fixed at DEFAULT. role and auraCastRole return these values unchanged.
     */
    private val _role = PartyLightRole.DEFAULT

    private val _auraCastRole = PartyLightRole.DEFAULT

    /**
     * 30 * 1000 gives 30000 milliseconds, exposed through expiredGapMills.
     */
    private val _expiredGapMills = 30 * 1000L

    /**
     * The base class gets null for several positional arguments and always gets
     * AuracastSupport.SUPPORT.value, so every instance reports AuraCast support, whatever was
     * scanned.
     */
    constructor(
        bleAddress: String?,
        macAddress: String?,
        vendorID: String,
        pid: String?,
        colorID: String?,
        groupId: String?,
        auraCastStatus: Int?,
        deviceName: String?,
        platform: EnumOtaCrcType?,
        connectable: Boolean,
        uniqueDeviceID: String? = null,
        stageNum: Int? = null,
        firmwareVersion: String? = null,
        _charging: Int? = null,
        _batteryLv: Int? = null,
        _acWithoutBattery: Boolean? = null,
        _auraCastLinkStatus: Int? = null
    ) : super(
        bleAddress, macAddress, vendorID, pid, colorID, null, null, auraCastStatus,
        groupId, deviceName, null, null, null, AuracastSupport.SUPPORT.value
    ) {
        this.connectable = connectable
        this.uniqueDeviceID = uniqueDeviceID
        this.stageNum = stageNum
        this.firmwareVersion = firmwareVersion
        this._charging = _charging
        this._batteryLv = _batteryLv
        this._acWithoutBattery = _acWithoutBattery
        this._auraCastLinkStatus = _auraCastLinkStatus
    }

    /**
     * Lowercases the ID, so "AB12" becomes "ab12". It is null when uniqueDeviceID is null.
     */
    override val UUID: String? get() = uniqueDeviceID?.lowercase()

    /**
     * The base fields are copied first. The subclass fields are copied only when the source is
     * also a PartyLightBTDevice. connectable, serialNumber and the audio and group fields at the
     * bottom are never copied.
     */
    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)
        if (device !is PartyLightBTDevice) {
            return
        }
        uniqueDeviceID = device.uniqueDeviceID
        stageNum = device.stageNum
        firmwareVersion = device.firmwareVersion
        _charging = device._charging
        _batteryLv = device._batteryLv
        _acWithoutBattery = device._acWithoutBattery
        _auraCastLinkStatus = device._auraCastLinkStatus
    }

    /**
     * Any other device type gives false before the base comparison runs. It compares the same
     * seven fields that clone copies, so after clone(x), sameContent(x) depends only on the base
     * result.
     */
    override fun sameContent(device: BaseBTDevice<*, *>): Boolean {
        return device is PartyLightBTDevice && super.sameContent(device)
                &&
                uniqueDeviceID == device.uniqueDeviceID
                && stageNum == device.stageNum
                && firmwareVersion == device.firmwareVersion
                && _charging == device._charging
                && _batteryLv == device._batteryLv
                && _acWithoutBattery == device._acWithoutBattery
                && _auraCastLinkStatus == device._auraCastLinkStatus

    }

    /**
     * Both null and 0 count as not staged. For example, stageNum 2 gives true.
     */
    fun isStaged(): Boolean = stageNum != null && stageNum != 0

    /**
     * True only when getByValue maps _auraCastLinkStatus to LINKED.
     */
    fun isAuraCastLinked() = AuraCastLinkedStatus.LINKED == AuraCastLinkedStatus.getByValue(_auraCastLinkStatus)

    fun isCharging() = PartyBoxBatteryCharging.CHARGING == PartyBoxBatteryCharging.getByValue(_charging)

    /**
     * Tools.formatBatteryLv does the formatting of the raw level.
     */
    fun getBatteryLevel() = Tools.formatBatteryLv(_batteryLv)

    /**
     * An unreported value (null) is treated as false.
     */
    fun getAcWithoutBattery() = _acWithoutBattery ?: false

    override fun isAuraCastDisabled() = isAuraCastDisabled

    /**
     * Both conditions must hold: the device must support AuraCast and the raw auraCastStatus must
     * map to ON. Because the constructor always passes SUPPORT, the status value is usually what
     * decides.
     */
    override fun isAuraCastOn(): Boolean =
        isAuraCastSupport()
                && AuraCastStatus.ON == AuraCastStatus.getByValue(auraCastStatus)

    /**
     * This device type always reports not muted.
     */
    override fun isMute(): Boolean {
        return false
    }

    override fun isBroadcaster(): Boolean = isBroadcaster

    override fun isReceiver(): Boolean = isReceiver

    override val role: PartyLightRole? get() = _role

    override val auraCastRole: PartyLightRole? get() = _auraCastRole

    override val expiredGapMills: Long get() = _expiredGapMills

    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean =
        Tools.sameAddress(btDeviceMacAddress, macAddress)

    /**
     * The listenerProxy parameter is not used. A new proxy is built over this device's
     * _gattListeners and its register and unregister functions, so the session shares the device's
     * listener list.
     */
    override fun buildGattSession(bleAddress: String, listenerProxy: GattListenerProxy) =
        PartyLightGattSession(bleAddress, this, GattListenerProxy(::_gattListeners, register = ::registerGattListener, unregister = ::unregisterGattListener))

    /**
     * Uses the same kind of proxy as buildGattSession, so GATT and BR/EDR sessions notify the same
     * listeners.
     */
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, PartyLightRole, PartyLightRole> {

        return DefaultBrEdrSession(this, GattListenerProxy(::_gattListeners, register = ::registerGattListener, unregister = ::unregisterGattListener))
    }

    override fun reqDeviceInfo() {
        (gattSession as? PartyLightGattSession)?.reqDeviceInfo()
    }

    /**
     * Forwards the CRC, size, version string and bpType unchanged. Nothing happens if no
     * PartyLightGattSession is active.
     */
    override fun dfuStart(
        dfuCrc: Int,
        dfuSize: Int,
        dfuVersion: String,
        bpType: Byte
    ) {
        (gattSession as? PartyLightGattSession)?.dfuStart(dfuCrc, dfuSize, dfuVersion, bpType)
    }

    /**
     * Each call passes one block of firmware bytes. Like dfuApply and dfuCancel, it is dropped
     * silently without a PartyLightGattSession.
     */
    override fun dfuSetData(bytes: ByteArray) {
        (gattSession as? PartyLightGattSession)?.dfuSetData(bytes)
    }

    override fun dfuApply() {
        (gattSession as? PartyLightGattSession)?.dfuApply()
    }

    override fun dfuCancel() {
        (gattSession as? PartyLightGattSession)?.dfuCancel()
    }

    override fun sendCommand(sendCommand: GeneralGattCommand) {
        (gattSession as? PartyLightGattSession)?.sendCommand(sendCommand)
    }

    /**
     * Starts at NONE_CHANNEL. This field and the five below it are outside clone and sameContent,
     * so updates to them do not change the content comparison.
     */
    var audioChannel = AudioChannel.NONE_CHANNEL
    var audioSource = AudioSource.NONE_AUDIO
    var syncOnOff = EnumSyncOnOff.OFF
    var groupName: String? = null
    var secondaryInfo: PartyBoxSecondaryInfo? = null
    var breakpoint: Int? = null
}
