/*
 * Models one Bluetooth device that can be reached over BLE (GATT) and classic BR/EDR (including
 * SPP), holding its addresses, advertised identifiers, protocol bitmask, connection flags and
 * media playback state. Each media setter stores its value and then pushes it to every registered
 * GATT listener that also implements IMediaListener. The session properties build GATT, BR/EDR and
 * SPP sessions on first use through subclass factories, under the instance lock, and cache them.
 * The GATT session is rebuilt when it is idle and the BLE address has changed. clone and
 * updateAsBrEdr merge another record of the same device into this one, while equality rests only
 * on UUID.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.BaseSppSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IMediaListener
import com.quavorio.discover.IMediaParam
import com.quavorio.discover.info.AuracastInfo
import com.quavorio.discover.info.AuracastSupport
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Role and AuraCastRole are only passed through to the session types. firstTouchTime is fixed at
 * construction, while lastTouchTime moves only through assignment or clone.
 */
abstract class BaseBTDevice<Role, AuraCastRole>(
        @Volatile var bleAddress: String? = null,
        open var macAddress: String? = null,
        var vendorID: String?,
        var pid: String? = null,
        var colorID: String? = null,
        var deviceNameCRC: String? = null,
        var secondDeviceNameCRC: String? = null,
        var auraCastStatus: Int? = null,
        var groupIdentifier: String? = null,
        var deviceName: String? = null,
        var deviceNameInDeviceInfo: String? = null,
        var roleValue: Int? = null,
        var auraCastRoleValue: Int? = null,
        protected var auraCastSupport: Int? = null,
        var secureBleSupport: Int? = null,
        val firstTouchTime: Long = System.currentTimeMillis(),
        var lastTouchTime: Long = System.currentTimeMillis(),
        var auracastInfo: AuracastInfo? = null,
        var disconnectReason: Int? = null
) : IMediaParam {
    /**
     * Bitmask of EnumDeviceProtocol values. updateMixProtocolData merges it by OR and
     * removeBLEProtocolFlag clears the BLE bits, so it only gains bits by merging.
     */
    var protocolFlags: Int = 0

    var isLeAudioConnected: Boolean = false
    var isSPPConnected: Boolean = false
    private var isStandByMode: Boolean = false

    // Attr - MediaControl
    protected var _isPlaying: Boolean = false
    private var _volume: Int = 0
    private var _songName: String? = null
    private var _artistName: String? = null
    private var _albumName: String? = null
    private var _albumCover: String? = null

    // Attr - MediaInfo
    protected var _mediumSource: String? = null
    private var _trackSource: String? = null
    private var _durationMills: Long? = null
    private var _currentMills: Long? = null

    /**
     * Cached sessions; read and replaced inside the synchronized getters below, while the
     * get*Status methods read these fields without building anything.
     */
    private var _gattSession: BaseGattSession<*, Role, AuraCastRole>? = null

    private var _brEdrSession: BaseBrEdrSession<*, Role, AuraCastRole>? = null

    private var _sppSession: BaseSppSession? = null

    /**
     * A copy-on-write list lets the media setters iterate while other threads register or
     * unregister, without a ConcurrentModificationException.
     */
    protected val _gattListeners = CopyOnWriteArrayList<IGattListener>()
    val gattListeners: List<IGattListener>
        get() = _gattListeners

    /**
     * A fresh filtered list is built on every access, so a listener registered just before a
     * setter call receives that call's event.
     */
    protected val mediaListeners: List<IMediaListener>
        get() = gattListeners.filterIsInstance(IMediaListener::class.java)

    /**
     * Defaults to 30 000 ms; subclasses may override it with their own gap.
     */
    open val expiredGapMills: Long = EXPIRED_GAP_MILLS_UNIT

    internal fun registerGattListener(listener: IGattListener) {
        // addIfAbsent keeps one entry per listener, so registering twice still yields one callback
        // per event.
        _gattListeners.addIfAbsent(listener)
    }

    internal fun unregisterGattListener(listener: IGattListener) {
        _gattListeners.remove(listener)
    }

    internal fun clearGattListeners() {
        _gattListeners.clear()
    }

    /**
     * These checks go through the gattSession/brEdrSession getters, so asking for a status can
     * create and cache a session as a side effect when the address is usable.
     */
    fun isGattConnected(): Boolean = gattSession?.isConnected == true

    fun isPairing(): Boolean = gattSession?.isPairing == true

    fun getSecureConnect(): Boolean = gattSession?.secureConnect == true

    fun isGattConnecting(): Boolean = gattSession?.isConnecting == true

    fun isBrEdrConnected(): Boolean = brEdrSession?.isConnected == true

    open fun setVolume(value: Int) {
        // The field is written before the callbacks run, so a listener that reads volume back sees
        // the new value; callbacks run on the caller's thread.
        _volume = value
        mediaListeners.forEach { it.onVolume(value) }
    }

    open fun setPlaying(value: Boolean) {
        _isPlaying = value
        mediaListeners.forEach { it.onPlayStatus(value) }
    }

    open fun setSongName(value: String?) {
        _songName = value
        mediaListeners.forEach { it.onSongName(value) }
    }

    open fun setArtistName(value: String?) {
        _artistName = value
        mediaListeners.forEach { it.onArtistName(value) }
    }

    open fun setAlbumName(value: String?) {
        _albumName = value
        mediaListeners.forEach { it.onAlbumName(value) }
    }

    open fun setAlbumCover(value: String?) {
        _albumCover = value
        mediaListeners.forEach { it.onAlbumCover(value) }
    }

    open fun setMediumSource(value: String?) {
        _mediumSource = value
        mediaListeners.forEach { it.onMediumSource(value) }
    }

    open fun setTrackSource(value: String?) {
        _trackSource = value
        mediaListeners.forEach { it.onTrackSource(value) }
    }

    open fun setDurationMills(value: Long?) {
        _durationMills = value
        mediaListeners.forEach { it.onDuration(value) }
    }

    open fun setCurrentMills(value: Long?) {
        _currentMills = value
        mediaListeners.forEach { it.onCurrent(value) }
    }

    /**
     * Copies identity and advertisement fields but leaves sessions, listeners, media state,
     * secureBleSupport, deviceNameInDeviceInfo, auracastInfo and firstTouchTime untouched, then
     * merges the protocol data instead of overwriting it.
     */
    open fun clone(device: BaseBTDevice<*, *>) {
        bleAddress = device.bleAddress
        macAddress = device.macAddress
        vendorID = device.vendorID
        pid = device.pid
        colorID = device.colorID
        deviceNameCRC = device.deviceNameCRC
        secondDeviceNameCRC = device.secondDeviceNameCRC
        roleValue = device.roleValue
        auraCastRoleValue = device.auraCastRoleValue
        auraCastSupport = device.auraCastSupport
        auraCastStatus = device.auraCastStatus
        groupIdentifier = device.groupIdentifier
        lastTouchTime = device.lastTouchTime
        deviceName = device.deviceName
        updateMixProtocolData(device)
    }

    /**
     * Takes only the classic-side fields from the other record; bleAddress and the CRC, role and
     * Auracast fields are kept.
     */
    open fun updateAsBrEdr(brEdrDevice: BaseBTDevice<*, *>) {
        vendorID = brEdrDevice.vendorID
        pid = brEdrDevice.pid
        colorID = brEdrDevice.colorID
        macAddress = brEdrDevice.macAddress
        deviceName = brEdrDevice.deviceName
        updateMixProtocolData(brEdrDevice)
    }

    private fun updateMixProtocolData(device: BaseBTDevice<*, *>) {
        // The XOR holds the protocol bits on which the two records disagree. If those bits involve
        // BR/EDR (as Tools.supportBrEdr judges), only one side knows the classic link, so an SPP
        // flag of true from either side is kept. Otherwise the other record's flag replaces ours.
        // Example: flags 1 and 3 give diff 2 and, after the OR, flags 3.
        val diff = protocolFlags xor device.protocolFlags
        if (Tools.supportBrEdr(diff)) {
            isSPPConnected = isSPPConnected || device.isSPPConnected
        } else {
            isSPPConnected = device.isSPPConnected
        }
        protocolFlags = protocolFlags or device.protocolFlags
    }

    open fun sameContent(device: BaseBTDevice<*, *>): Boolean {
        // Addresses are compared through Tools.sameAddress rather than ==. Our deviceNameCRC may
        // match either CRC of the other device, but our secondDeviceNameCRC is never checked.
        // lastTouchTime is included, so two sightings at different times never compare equal.
        return Tools.sameAddress(bleAddress, device.bleAddress)
                && Tools.sameAddress(macAddress, device.macAddress)
                && vendorID == device.vendorID
                && pid == device.pid
                && colorID == device.colorID
                && (deviceNameCRC == device.deviceNameCRC || deviceNameCRC == device.secondDeviceNameCRC)
                && roleValue == device.roleValue
                && auraCastRoleValue == device.auraCastRoleValue
                && auraCastSupport == device.auraCastSupport
                && auraCastStatus == device.auraCastStatus
                && groupIdentifier == device.groupIdentifier
                && lastTouchTime == device.lastTouchTime
                && deviceName == device.deviceName
    }

    /**
     * A null auraCastSupport is handed to getByValue as is, and only a result of SUPPORT counts.
     */
    fun isAuraCastSupport(): Boolean =
            AuracastSupport.SUPPORT == AuracastSupport.getByValue(auraCastSupport)

    fun isSecureBleSupport(): Boolean =
            secureBleSupport?.let { 1 == it } ?: false

    fun isBTConnected(): Boolean {
        // True if SPP is connected, either name CRC passes Tools.isCRCMatch, or LE Audio is
        // connected; toString prints this as isA2DPConnected.
        return isSPPConnected
                || Tools.isCRCMatch(deviceNameCRC)
                || Tools.isCRCMatch(secondDeviceNameCRC)
                || isLeAudioConnected
    }

    /**
     * Identity is only UUID. All devices whose UUID is null are equal and hash to 0. Mutable
     * fields do not affect equality, so these objects stay usable as set or map keys.
     */
    override fun hashCode(): Int {
        return UUID?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        // Any subclass instance with the same UUID is equal, whatever its concrete class or Role
        // types.
        if (other !is BaseBTDevice<*, *>) {
            return false
        }
        return UUID == other.UUID
    }

    fun removeBLEProtocolFlag() {
        // ANDing with the inverted BLE value clears exactly those bits and keeps every other
        // protocol bit.
        protocolFlags = protocolFlags and EnumDeviceProtocol.PROTOCOL_BLE.value.inv()
    }

    /**
     * A session that is connecting or connected is always reused, even if bleAddress has changed
     * since; an idle one is reused while the address still matches. Only an idle session with a
     * different address, or no session at all, leads to a new build. If the address is null or
     * blank, null is returned and any old session stays cached.
     */
    val gattSession: BaseGattSession<*, Role, AuraCastRole>? get() = synchronized(this) {
        val lastSession = _gattSession
        val appointedAddress = bleAddress
        val targetProtocol = Tools.targetGattProtocol(protocolFlags)

        if (lastSession != null) {
            if (lastSession.isConnecting || lastSession.isConnected) {
                Logger.d(TAG, "gattSession >>> [${UUID}] [$macAddress] use latest session [${lastSession.bleAddress}] cause connecting/connected. ${System.identityHashCode(this)}")
                return@synchronized lastSession
            } else {
                if (Tools.sameAddress(lastSession.bleAddress, appointedAddress)) {
                    Logger.d(TAG, "gattSession >>> [${UUID}] [$macAddress] use latest session [${lastSession.bleAddress}] cause ble address didn't changed. ${System.identityHashCode(this)}")
                    return@synchronized lastSession
                }
            }
        }

        // lastSession is null OR disconnected && different address
        appointedAddress?.takeIf { it.isNotBlank() }?.let { address ->
            if (lastSession != null) {
                Logger.i(TAG, "gattSession >>> [${UUID}] [$macAddress] disconnect and clear last Gatt session [${lastSession.bleAddress}].${System.identityHashCode(this)}")
                // The old session is disconnected and its coroutine scope cancelled before it is
                // dropped, so it does not keep running beside the new one.
                lastSession.disconnect()
                lastSession.cancelCoroutineScope()
            }
            // Cleared before building, so if buildGattSession throws, the superseded session is no
            // longer cached.
            _gattSession = null
            Logger.i(TAG, "gattSession >>> [${UUID}] [$macAddress] try to gen Gatt session [$address] protocol[$targetProtocol].${System.identityHashCode(this)}")
            // The proxy gets references to this device's listener list and its register/unregister
            // functions, so the session works on the same listener list as the media setters.
            val newSession = buildGattSession(address, GattListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener))
            Logger.i(TAG, "gattSession >>> [${System.identityHashCode(newSession)}] [${UUID}] new Gatt session gen [${newSession.bleAddress}].${System.identityHashCode(this)}")
            _gattSession = newSession
            return@synchronized newSession
        } ?: let {
            Logger.e(TAG, "gattSession >>> [${UUID}] [$macAddress] illegal ble address [$appointedAddress]. ${System.identityHashCode(this)}")
            return@synchronized null
        }
    }

    /**
     * Reads the field directly, so it never builds a session and is null until gattSession has
     * produced one.
     */
    fun getGattStatus(): EnumConnectionStatus? = _gattSession?.state

    /**
     * Unlike GATT, a cached BR/EDR session is never replaced, even if macAddress later changes.
     * With a null or blank MAC it returns null without logging. The factory receives no address,
     * so the subclass must read macAddress itself.
     */
    val brEdrSession: BaseBrEdrSession<*, Role, AuraCastRole>? get() = synchronized(this) {
        _brEdrSession?.let {
            Logger.d(TAG, "brEdrSession >>> use latest session [${it.macAddress}]")
            it
        } ?: let {
            macAddress?.takeIf { it.isNotBlank() }?.let {
                buildBrEdrSession(GattListenerProxy(::_gattListeners, ::registerGattListener, ::unregisterGattListener))
                        .also { session ->
                            Logger.i(TAG, "brEdrSession >>> [${System.identityHashCode(session)}] [$macAddress] new BrEdr session gen")
                            _brEdrSession = session
                        }
            }
        }
    }

    fun getBrEdrStatus(): EnumConnectionStatus? = _brEdrSession?.state

    /**
     * Cached for the life of the object like BR/EDR; a null or blank macAddress logs an error and
     * yields null each time until an address is set.
     */
    val sppSession: BaseSppSession? get() = synchronized(this) {
        _sppSession?.let {
            Logger.d(TAG, "sppSession >>> use latest session [${it.macAddress}]")
            it
        } ?: let {
            val address = macAddress
            address?.takeIf { it.isNotBlank() }?.let { validAddress ->
                buildSppSession(validAddress, this)
                        .also {
                            Logger.i(TAG, "sppSession >>> new SPP session gen [${it.macAddress}]")
                            _sppSession = it
                        }
            } ?: let {
                Logger.e(TAG, "sppSession >>> illegal ble address [$address]")
                null
            }
        }
    }

    /**
     * Open so subclasses can supply their own SPP session; the default is handed this device as
     * its owner.
     */
    open fun buildSppSession(macAddress: String, btDevice: BaseBTDevice<Role, AuraCastRole>): BaseSppSession = BaseSppSession(macAddress, btDevice)

    override fun toString(): String {
        return "pro[${Tools.productLine(this)}]" +
                "vid[$vendorID]" +
                "Pid[$pid]" +
                "colorID[$colorID]" +
                "UUID[${UUID}]" +
                "BLE[$bleAddress]" +
                "MAC[$macAddress]" +
                "protocolFlags[$protocolFlags]" +
                "deviceName[$deviceName]" +
                "deviceNameCRC[$deviceNameCRC]" +
                "secondDeviceNameCRC[$secondDeviceNameCRC]" +
                "isSPPConnected[$isSPPConnected]" +
                "isA2DPConnected[${isBTConnected()}]" +
                "roleValue[$roleValue]" +
                "auraCastRoleValue[$auraCastRoleValue]" +
                "auraCastSupport[$auraCastSupport]" +
                "auraCastStatus[$auraCastStatus]" +
                "groupIdentifier[$groupIdentifier]" +
                "first.ts[$firstTouchTime]" +
                "last.ts[$lastTouchTime]" +
                "auracastInfo[$auracastInfo]" +
                "instance hashcode[${System.identityHashCode(this)}]"
    }

    abstract fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, Role, AuraCastRole>

    abstract fun buildGattSession(bleAddress: String, listenerProxy: GattListenerProxy): BaseGattSession<*, Role, AuraCastRole>

    /**
     * Sole input to equals and hashCode, and printed in the GATT log lines to tell instances
     * apart.
     */
    abstract val UUID: String?

    open val uuid: String? get() = UUID

    override val albumCover: String? get() = _albumCover

    override val albumName: String? get() = _albumName

    override val artistName: String? get() = _artistName

    override val currentMills: Long? get() = _currentMills

    override val durationMills: Long? get() = _durationMills

    override val mediumSource: String? get() = _mediumSource

    override val songName: String? get() = _songName

    override val trackSource: String? get() = _trackSource

    override val volume: Int get() = _volume

    override val isPlaying: Boolean get() = _isPlaying

    open fun isStandByMode(): Boolean {
        return isStandByMode
    }

    abstract fun isReceiver(): Boolean

    abstract fun isBroadcaster(): Boolean

    abstract val role: Role?

    abstract val auraCastRole: AuraCastRole?

    abstract fun matchMacAddress(btDeviceMacAddress: String?): Boolean

    abstract fun isMute(): Boolean

    abstract fun isAuraCastDisabled(): Boolean

    abstract fun isAuraCastOn(): Boolean

    companion object {
        /**
         * Base expiry gap of 30 seconds, in milliseconds, used as the default for expiredGapMills.
         */
        const val EXPIRED_GAP_MILLS_UNIT = 30 * 1000L
        private const val TAG = "BaseBLEDevice"
    }
}
