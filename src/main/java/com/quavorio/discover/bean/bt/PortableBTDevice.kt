/*
 * A portable speaker's Bluetooth record, built from advertised fields through its Builder. It
 * keeps raw integer and string flags as received and decodes them on demand into typed values such
 * as bleConnectable, channel, isStreaming and batteryLevel. It extends BaseBTDevice and implements
 * PortableBusinessSession by forwarding device-info and link-mode requests to the current gatt
 * session when that session is a PortableBusinessSession; otherwise the calls do nothing. clone,
 * updateAsBrEdr and sameContent first let the base class handle its fields, then copy or compare
 * the portable-specific ones. The session factories wire PortableGattSession and
 * PortableBrEdrSession to this device's listener registry.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.EqSettings
import com.quavorio.command.portable.gatt.auracastassistant.AuraCastListener
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.PortableBrEdrSession
import com.quavorio.connect.PortableGattSession
import com.quavorio.connect.session.PortableBusinessSession
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.Connectable
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.PortableAuraCastSupportType
import com.quavorio.discover.info.PortableBatteryLevel
import com.quavorio.discover.info.SpotifyQuickAccess
import com.quavorio.discover.info.StereoPartnerStatus
import com.quavorio.discover.info.StreamingStatus
import com.quavorio.discover.util.Tools
import java.util.Locale

/**
 * @param _isAuraCastDisabled 1 means AuraCast is disabled on the device;
 * @param auraCastSupport means if current device can support AuraCast;
 * @param auraCastStatus means if current device enables AuraCast or not;
 * */
class PortableBTDevice private constructor(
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
    _streamingStatus: Int? = null
) : BaseBTDevice<GeneralRole, GeneralRole>(
    bleAddress = bleAddress,
    macAddress = macAddress,
    vendorID = vendorID,
    pid = pid,
    colorID = colorID,
    deviceNameCRC = deviceNameCRC,
    auraCastStatus = auraCastStatus,
    groupIdentifier = groupId,
    deviceName = deviceName,
    roleValue = role,
    auraCastRoleValue = auraCastRole,
    auraCastSupport = auraCastSupport
), PortableBusinessSession {

    companion object{
        const val KEY_TWS_LINKED_DEVICE = "KEY_TWS_LINKED_DEVICE"
    }

    /**
     * Lowercased, this becomes UUID. matchMacAddress compares it through
     * Tools.equalsMacAddressCRC, and both clone and updateAsBrEdr overwrite it from the other
     * device.
     */
    var macAddressCRC: String? = macAddressCRC
    /**
     * Raw channel code, and public unlike the other raw fields; the channel property maps it
     * through AudioChannel.getAudioChannel.
     */
    var _channel: Int? = _channel
    /**
     * These raw values stay exactly as received and are read only by the getters below. clone and
     * sameContent therefore copy and compare the raw values, not the decoded ones.
     */
    private var _connectable: Int? = _connectable
    private var _batteryLv: String? = _batteryLv
    private var _spotifyQuickAccess: Int? = _spotifyQuickAccess
    private var _longLastingStereoSupport: Int? = _longLastingStereoSupport
    private var _isAuraCastDisabled:Int? = _isAuraCastDisabled
    private var _stereoPartnerStatus:Int? = _stereoPartnerStatus
    private var _streamingStatus: Int? = _streamingStatus
    /**
     * These runtime fields start at -1, 0 or false. clone, sameContent, updateAsBrEdr and toString
     * leave them out, so they keep their values when another device's data is merged in.
     */
    var deviceIndex = -1
    var sBrEdrRxTxUUID: String? = null
    var masterBatteryLevel = -1
    var isMasterCharging = false
    var audioSource = 0
    // AuraCast support type reported by the device info
    var auraCastSupportFromDevInfo = PortableAuraCastSupportType.UNKNOWN

    /** What the portable protocol's replies report (see the commands of command.portable). */
    var volumeLevel: Int = 0
    /**
     * Like volumeLevel, none of these take part in clone or sameContent, so a refreshed scan
     * record neither resets nor overrides them.
     */
    var eqPreset: Int = 0
    var isSpeakerMode: Boolean = false
    var isConnectingBle: Boolean = false
    var isMuted: Boolean = false
    var isPaired: Boolean = false
    var displayName: String? = null
    var modelName: String? = null
    var deviceAddress: String? = null
    var radioProtocolIndex: Int = -1
    var radioInfo: PortableRadioInfo? = null
    var statusInfo: EqSettings? = null
    var scanListener: AuraCastListener? = null

    /**
     * Free-form per-device values keyed by string; clone does not copy them and sameContent does
     * not compare them.
     */
    private val extraInfo: HashMap<String, Any> = hashMapOf()
    /**
     * A null value removes the key instead of storing null. For example, setExtraInfo(k, 3)
     * followed by setExtraInfo(k, null) leaves no entry for k, so getExtraInfo(k) returns null,
     * just as it does for a key never set.
     */
    fun setExtraInfo(key: String, o: Any?) {
        if (o != null) {
            extraInfo[key] = o
        } else {
            extraInfo.remove(key)
        }
    }

    fun getExtraInfo(key: String): Any? {
        return extraInfo[key]
    }

    /**
     * Thirty seconds, 30 * 1000 = 30000 milliseconds, overriding the base class's expiry gap.
     */
    override val expiredGapMills = 30 * 1000L

    /**
     * A null or unmatched roleValue falls back to NORMAL instead of failing.
     */
    override val role: GeneralRole get() {
        return GeneralRole.getByValue(roleValue) ?: GeneralRole.NORMAL
    }

    /**
     * This decodes roleValue, the same source as role, so both properties yield the same
     * GeneralRole; isBroadcaster and isReceiver read this value.
     */
    override val auraCastRole: GeneralRole get() {
        return GeneralRole.getByValue(roleValue) ?: GeneralRole.NORMAL
    }

    /**
     * True only when auraCastStatus decodes to AuraCastStatus.ON.
     */
    override fun isAuraCastOn(): Boolean {
        return AuraCastStatus.ON == AuraCastStatus.getByValue(this.auraCastStatus)
    }
    /**
     * Only the exact value 1 counts as disabled; null, 0 or any other value reads as not disabled.
     */
    override fun isAuraCastDisabled(): Boolean {
        return 1 == _isAuraCastDisabled
    }

    /**
     * Locale.ROOT keeps the lowercasing independent of the default locale. The result is null when
     * no macAddressCRC is known, and getDeviceId returns the same value.
     */
    override val UUID: String? get() {
        return macAddressCRC?.lowercase(Locale.ROOT)
    }

    fun getDeviceId(): String? = UUID

    /**
     * A PRIMARY auraCastRole means broadcaster, SECONDARY means receiver, and NORMAL is neither.
     */
    override fun isBroadcaster(): Boolean {
        return GeneralRole.PRIMARY == this.auraCastRole
    }

    override fun isReceiver(): Boolean {
        return GeneralRole.SECONDARY == this.auraCastRole
    }

    /**
     * A match on either form is enough: the CRC through Tools.equalsMacAddressCRC, or the plain
     * macAddress through Tools.sameAddress. A caller holding only one form of the address still
     * finds the device.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean {
        return Tools.equalsMacAddressCRC(
            btDeviceMacAddress, this.macAddressCRC
        ) || Tools.sameAddress(btDeviceMacAddress, super.macAddress)
    }

    /**
     * The session gets a new GattListenerProxy built on references to this device's
     * _gattListeners, registerGattListener and unregisterGattListener. Through those references,
     * the session reads the device's current listener list and registers on the device itself.
     */
    override fun buildGattSession(bleAddress: String, listenerProxy: GattListenerProxy): PortableGattSession {
        return PortableGattSession(
            bleAddress = bleAddress,
            device = this,
            gattListenerProxy = GattListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    /**
     * This uses the same listener wiring as buildGattSession and returns a PortableBrEdrSession
     * typed with GeneralRole for both role parameters.
     */
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        return PortableBrEdrSession(
            this,
            GattListenerProxy(
                ::_gattListeners,
                ::registerGattListener,
                ::unregisterGattListener
            )
        )
    }

    /**
     * After the base update, only the CRC and the BR/EDR RX/TX UUID are copied, and only from
     * another PortableBTDevice; any other type gets just the base update.
     */
    override fun updateAsBrEdr(brEdrDevice: BaseBTDevice<*, *>) {
        super.updateAsBrEdr(brEdrDevice)
        if (brEdrDevice !is PortableBTDevice) {
            return
        }
        macAddressCRC = brEdrDevice.macAddressCRC
        sBrEdrRxTxUUID = brEdrDevice.sBrEdrRxTxUUID
    }

    /**
     * Every raw field the decoding getters read is copied, so decoded properties match the source
     * afterwards. volumeLevel, deviceIndex, extraInfo and the other runtime fields keep their own
     * values.
     */
    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)
        if (device !is PortableBTDevice) {
            return
        }
        macAddressCRC = device.macAddressCRC

        _connectable = device._connectable
        _batteryLv = device._batteryLv
        _spotifyQuickAccess = device._spotifyQuickAccess
        _channel = device._channel
        _longLastingStereoSupport = device._longLastingStereoSupport
        _isAuraCastDisabled = device._isAuraCastDisabled
        _stereoPartnerStatus = device._stereoPartnerStatus
        _streamingStatus = device._streamingStatus
        sBrEdrRxTxUUID = device.sBrEdrRxTxUUID
    }

    /**
     * The CRC is compared through Tools.equalsCRC, and the remaining fields by plain equality. Any
     * differing field, a failed base comparison, or a device of another type gives false. The
     * fields checked are the same ones clone copies.
     */
    override fun sameContent(device: BaseBTDevice<*, *>): Boolean {
        return if (device is PortableBTDevice && super.sameContent(device)
            && Tools.equalsCRC(this.macAddressCRC, device.macAddressCRC)
            && _connectable == device._connectable
            && _batteryLv == device._batteryLv
            && _spotifyQuickAccess == device._spotifyQuickAccess
            && _channel == device._channel
            && _longLastingStereoSupport == device._longLastingStereoSupport
            && _isAuraCastDisabled == device._isAuraCastDisabled
            && _stereoPartnerStatus == device._stereoPartnerStatus
            && _streamingStatus == device._streamingStatus
            && sBrEdrRxTxUUID == device.sBrEdrRxTxUUID
        ) {
            true
        } else {
            false
        }
    }

    /**
     * True only when the raw value decodes to Connectable.CONNECTABLE.
     */
    val bleConnectable: Boolean
        get() = Connectable.CONNECTABLE == Connectable.getByValue(_connectable)

    val channel: AudioChannel?
        get() = AudioChannel.getAudioChannel(_channel)

    val isSpotifyTriggered: Boolean
        get() = SpotifyQuickAccess.ON == SpotifyQuickAccess.getByValue(_spotifyQuickAccess)

    val isSupportLongLastingStereo: Boolean
        get() = 1 == _longLastingStereoSupport

    val isStereoPartnerOnline: Boolean
        get() = StereoPartnerStatus.ONLINE == StereoPartnerStatus.getByValue(_stereoPartnerStatus)

    var isStreaming: Boolean
        get() = StreamingStatus.STREAMING == StreamingStatus.getByValue(_streamingStatus)
        // The BR/EDR session clears it once it has reported the streaming device's battery.
        set(value) {
            // Writing true stores the STREAMING value and false stores the OFFLINE value, so any
            // earlier raw status code is replaced and the getter then matches what was written.
            _streamingStatus = (if (value) StreamingStatus.STREAMING else StreamingStatus.OFFLINE).value
        }

    /**
     * The raw battery string is decoded by bit value. The result is nullable, so an unknown string
     * yields null here.
     */
    val batteryLevel: PortableBatteryLevel?
        get() = PortableBatteryLevel.getByBitValue(_batteryLv)

    /**
     * The bit-value decoding is repeated here and its result passed to Tools.toPercentage, so that
     * call can receive null when the string does not decode.
     */
    val batteryPercentage: Int
        get() = Tools.toPercentage(PortableBatteryLevel.getByBitValue(_batteryLv))

    /**
     * This is null when there is no gatt session or the session does not implement
     * PortableBusinessSession; the three forwarding methods below then do nothing.
     */
    private val portableGattSession: PortableBusinessSession?
        get() = gattSession as? PortableBusinessSession

    override fun reqDeviceInfo() {
        portableGattSession?.reqDeviceInfo()
    }

    override fun setDeviceInfo(contentBytes: ByteArray) {
        portableGattSession?.setDeviceInfo(contentBytes)
    }

    override fun setLinkMode(mode: EnumSetLinkMode) {
        portableGattSession?.setLinkMode(mode)
    }

    /**
     * Always reports not muted and does not consult the isMuted field.
     */
    override fun isMute(): Boolean {
        return false
    }

    override fun playMusic() {

    }

    override fun pauseMusic() {

    }

    override fun nextMusic() {

    }

    override fun prevMusic() {

    }

    override fun setRemoteVolume(value: Int) {
    }

    override fun getRemoteVolume() {
    }

    /**
     * The raw fields are appended after the base text with no separators, plus the decoded
     * bleConnectable value.
     */
    override fun toString(): String {
        return StringBuilder(super.toString()).apply {
            append("macAddressCRC[$macAddressCRC]")
            append("_channel[$_channel]")
            append("bleConnectable[$bleConnectable]")
            append("_batteryLv[$_batteryLv]")
            append("_spotifyQuickAccess[$_spotifyQuickAccess]")
            append("_longLastingStereoSupport[$_longLastingStereoSupport]")
            append("_isAuraCastDisabled[$_isAuraCastDisabled]")
            append("_stereoPartnerStatus[$_stereoPartnerStatus]")
            append("_streamingStatus[$_streamingStatus]")
        }.toString()
    }

    /**
     * vendorID and macAddressCRC have no defaults, so every Builder must supply them. As a data
     * class, it also gets equals, hashCode and copy over all its fields.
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
        var connectable: Int? = null,
        var batteryLv: String? = null,
        var auraCastStatus: Int? = null,
        var spotifyQuickAccess: Int? = null,
        var channel: Int? = null,
        var longLastingStereoSupport: Int? = null,
        var isAuraCastDisabled: Int? = null,
        var stereoPartnerStatus: Int? = null,
        var streamingStatus: Int? = null,
        var deviceName:String? = null,
        var platform:EnumOtaCrcType? = null,
    ) {
        /**
         * Each Builder field goes to the private constructor, with connectable, batteryLv and the
         * other flag fields passed to the underscore-prefixed parameters.
         */
        fun build() = PortableBTDevice(
            bleAddress = bleAddress,
            macAddress = macAddress,
            vendorID = vendorID,
            pid = pid,
            colorID = colorID,
            role = role,
            auraCastRole = role,  //default set role as aura cast role;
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
            _streamingStatus = streamingStatus,
        )
    }
}
