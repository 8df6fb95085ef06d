/*
 * Merges one speaker's Bluetooth half, Wi-Fi half and an optional offline placeholder into one
 * device object. Most read-only properties try these sources in a fixed order and return the first
 * non-blank value, though the order differs per property. The addOrUpdate and remove methods swap
 * the halves under a shared lock, copy listeners between them and refresh the cached UUID, which
 * in turn drives equals and hashCode. Subclasses supply the typed bleDevice, the SPP business and
 * the battery state.
 */
package com.quavorio.discover.bean

import com.galsaza.model.DeviceItem
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.command.EnumMuteStatus
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.BaseBusinessSession
import com.quavorio.discover.IMediaParam
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.discover.util.Tools
import com.quavorio.discover.util.crc.CrcHelper
import com.quavorio.log.Logger
import kotlin.math.min

/**
 * 用于描述一个发现的整机。
 * 例如：蓝牙、Wi-Fi、SPP等
 */
abstract class BaseDevice<
        GattBusiness : BaseBusinessSession,
        SppBusiness : DefaultSppBusinessSession,
        BTDeviceType : BaseBTDevice<Role, AuraCastRole>,
        Role,
        AuraCastRole,
        OfflineDummyType> private constructor(

) : BaseBusinessSession, IMediaParam {
    /**
     * Every source is optional. The Bluetooth instance is stored as given and the DeviceItem is
     * wrapped in a new WiFiDevice. offlineDummy is assigned before updateUUID because getDummyUUID
     * reads it.
     */
    constructor(
        btDevice: BaseBTDevice<*, *>? = null,
        deviceItem: DeviceItem? = null,
        offlineDummy: OfflineDummyType? = null
    ) : this() {
        btDevice?.run {
            _btDevice = this
            Logger.d(
                TAG, "init() >>> [${Tools.objectUniID(this@BaseDevice)}][${this@BaseDevice.UUID}]" +
                        " update bt instance [${Tools.objectUniID(btDevice)}][${btDevice.UUID}]"
            )
        }

        deviceItem?.run {
            wifiDevice = WiFiDevice(this)
        }
        this.offlineDummy = offlineDummy
        updateUUID()
    }
    private val writeDeviceLock = Object()
    /**
     * Any Wi-Fi half means ONE. Otherwise Tools.productLine is asked about the Bluetooth device,
     * and if it returns null the placeholder's runtime type decides. UNKNOWN is returned when
     * nothing matches.
     */
    val productLine: EnumProductLine get() {
        wifiDevice?.run { return EnumProductLine.ONE }
        bleDevice?.run {
            Tools.productLine(this)?.run { return this }
        }
        offlineDummy?.run {
            if (this is DeviceItem) return EnumProductLine.ONE
            if (this is PartyBoxBTDevice) return EnumProductLine.PARTY_BOX
            if (this is PortableBTDevice) return EnumProductLine.PORTABLE
            if (this is PartyLightBTDevice) return EnumProductLine.PARTY_LIGHT
            if (this is V5BTDevice) return EnumProductLine.BAND_BOX
        }
        return EnumProductLine.UNKNOWN
    }

    var customerServiceReportId: String? = null
    /**
     * Set only by updateUUID. While it is null, the UUID getter falls back to the placeholder's
     * UUID.
     */
    private var _UUID: String? = null
    /**
     * Filled lazily by getMacAddressCRC and never cleared in this class, so a later MAC change
     * does not refresh it.
     */
    private var macAddressCRC: String? = null
    @Volatile
    protected var _btDevice: BaseBTDevice<*, *>? = null
        private set
    @Volatile
    var wifiDevice: WiFiDevice? = null
        private set

    @Volatile
    var offlineDummy: OfflineDummyType? = null

    val wifiSession get() = wifiDevice?.wifiSession
    open val gattSession: BaseGattSession<*, *, *>? get() = bleDevice?.gattSession
    open val brEdrSession: BaseBrEdrSession<*, *, *>? get() = bleDevice?.brEdrSession
    val sppSession get() = bleDevice?.sppSession
    val bleAddress get() = bleDevice?.bleAddress
    /**
     * Checks the Wi-Fi speaker name, then the name in the Bluetooth device info, then the
     * Bluetooth deviceName, then the placeholder. Blank values are skipped, so a Wi-Fi name of " "
     * falls through to the Bluetooth side.
     */
    val deviceName: String? get() {
        wifiDevice?.deviceItem?.speakerName?.run {
            if (isNotBlank()) return this
        }
        bleDevice?.deviceNameInDeviceInfo?.run {
            if (isNotBlank()) return this
        }
        bleDevice?.deviceName?.run {
            if (isNotBlank()) return this
        }
        return getDummyDeviceName()
    }

    val UUID: String? get() = _UUID ?: getDummyUUID()
    val uuid: String? get() = UUID
    /**
     * pid prefers the Bluetooth side, while cid prefers the Wi-Fi side.
     */
    val pid: String? get() = bleDevice?.pid ?: wifiDevice?.pid ?: getDummyPid()
    val vid: String? get() = bleDevice?.vendorID
    open val cid: String? get() = wifiDevice?.colorStr ?: bleDevice?.colorID ?: getDummyCid()
    /**
     * The Wi-Fi MAC is used if not blank, then the Bluetooth MAC, then the placeholder's. The
     * inner run is called on a nullable receiver without ?., so it runs even when bleDevice is
     * null, and isNullOrBlank handles that null.
     */
    val macAddress: String? get() { return wifiDevice?.deviceItem?.run { Tools.macAddress(this) }
        .run {
            if (!isNullOrBlank()) return this
            bleDevice?.macAddress.run {
                if (!isNullOrBlank()) return this
                return getDummyMacAddress()
            }
        }
        }

    /**
     * If Tools.wlan0 returns null the lookup continues. Only a OneBTDevice contributes, through
     * wlan0Mac in its extended device info, and the placeholder comes last.
     */
    val wlan0: String? get() {
        wifiDevice?.run {
            deviceItem?.run { Tools.wlan0(this)?.run { return this } }
        }
        bleDevice?.run {
            var devInfo: DeviceInfo? = null
            if (this is OneBTDevice) this.deviceInfoExt?.deviceInfo?.run { devInfo = this }
            devInfo?.wlan0Mac?.run { return this }
        }
        return getDummyWlan0()
    }

    open fun macAddressCRC() = getMacAddressCRC()

    /**
     * Returns the cache when it is non-blank. Otherwise it hashes the current macAddress with
     * Tools.toCRC and caches the result. With no MAC it returns null and caches nothing.
     */
    private fun getMacAddressCRC(): String? {
        macAddressCRC?.let { if (it.isNotBlank()) return macAddressCRC }
        macAddress?.let {
            if (it.isNotBlank()) {
                macAddressCRC = Tools.toCRC(it)
                return macAddressCRC
            }
        }
        return null
    }

    /**
     * Each of these queries returns false when there is no Bluetooth half.
     */
    fun isBTConnected() = bleDevice?.isBTConnected() ?: false
    fun isGattConnected() = bleDevice?.isGattConnected() ?: false
    fun isSecureConnect() = bleDevice?.getSecureConnect() ?: false
    fun isGattConnecting() = bleDevice?.isGattConnecting() ?: false
    fun isPairing() = bleDevice?.isPairing() ?: false
    fun isBrEdrConnected() = bleDevice?.isBrEdrConnected() ?: false
    fun isSecureBleSupport() = bleDevice?.isSecureBleSupport() ?: false

    /**
     * Takes the earlier time when both halves exist, for example Wi-Fi 1200 and Bluetooth 900 give
     * 900. If only one half exists its time is used, and -1 means neither.
     */
    val firstTouchTime: Long get() {
        val t1 = wifiDevice?.firstTouchTime
        val t2 = bleDevice?.firstTouchTime
        return if (t1 != null && t2 != null) {
            min(t1, t2)
        } else t1 ?: t2 ?: -1L
    }

    val lastTouchTime get() = bleDevice?.lastTouchTime ?: -1L

    open fun isAuraCastSupport() = this.bleDevice?.isAuraCastSupport() ?: false
    fun isAuraCastOn() = this.bleDevice?.isAuraCastOn() ?: false
    fun isAuraCastDisabled() = this.bleDevice?.isAuraCastDisabled() ?: false
    open fun isBroadcaster() = this.bleDevice?.isBroadcaster() ?: false
    open fun isReceiver() = this.bleDevice?.isReceiver() ?: false
    open fun isStandByMode() = this.bleDevice?.isStandByMode() ?: false
    val auraCastRole get() = bleDevice?.auraCastRoleValue

    abstract val sppBusiness: SppBusiness?

    abstract val hadAuraCastPhysicalBtn: Boolean

    abstract val isCharging: Boolean

    abstract val batteryLevel: Int

    /**
     * The source is chosen by whether a Wi-Fi half exists, not by which value is present. With
     * Wi-Fi online and a null Wi-Fi volume, the result is 0 even if Bluetooth has a volume.
     */
    override val volume: Int get() = (if (isWiFiOnline()) wifiDevice?.volume else bleDevice?.volume) ?: 0

    override val isPlaying: Boolean get() = (if (isWiFiOnline()) wifiDevice?.isPlaying else bleDevice?.isPlaying) ?: false

    /**
     * The Bluetooth half is merged before the Wi-Fi half, and each call takes the lock on its own.
     */
    fun addOrUpdate(src: BaseDevice<*, *, *, *, *, *>?) {
        src?.bleDevice?.run { addOrUpdate(this) }
        src?.wifiDevice?.deviceItem?.run { addOrUpdate(this) }
    }

    /**
     * An existing Bluetooth instance is kept and the new data is cloned into it, so the object
     * already held is not replaced. Only a first instance is adopted, after its listeners are
     * synced with the Wi-Fi half. The UUID is recomputed in both cases.
     */
    fun addOrUpdate(device: BaseBTDevice<*, *>) = synchronized(writeDeviceLock) {
        if (_btDevice != null) _btDevice?.clone(device)
        else {
            syncListeners(device, wifiDevice)
            _btDevice = device
            Logger.d(TAG, "addOrUpdate() >>> [${Tools.objectUniID(this)}][${this.UUID}]" +
                    " update bt instance [${Tools.objectUniID(device)}][${device.UUID}]")
        }
        updateUUID()
    }

    /**
     * Reuses the current WiFiDevice when updateDeviceItem returns one and creates a new one
     * otherwise. Listeners are synced and parameters pushed before the instance is published to
     * wifiDevice.
     */
    fun addOrUpdate(device: DeviceItem) = synchronized(writeDeviceLock) {
        val newInstance = newOrUpdate(device)
        syncListeners(bleDevice, newInstance)
        newInstance.notifyParamsChanged(device)
        wifiDevice = newInstance
        updateUUID()
    }

    /**
     * Does not lock, replace the half or recompute the UUID, and does nothing without a Wi-Fi
     * half.
     */
    fun update(device: DeviceItem) {
        wifiDevice?.notifyParamsChanged(device)
    }

    /**
     * Copies listeners in both directions only when both halves exist. For Bluetooth listeners
     * that are not IOneDeviceListener, the as? cast yields null, and that null is passed on.
     */
    private fun syncListeners(btDevice: BaseBTDevice<*, *>?, wiFiDevice: WiFiDevice?) {
        if (btDevice == null || wiFiDevice == null) return
        wiFiDevice.wifiListeners.forEach { btDevice.registerGattListener(it) }
        btDevice.gattListeners.forEach {
            wiFiDevice.registerDeviceListener(it as? IOneDeviceListener)
        }
    }

    private fun newOrUpdate(device: DeviceItem): WiFiDevice {
        val currentWifiDevice = this.wifiDevice
        if (currentWifiDevice != null) {
            val wifiDevice = currentWifiDevice.updateDeviceItem(device)
            if (wifiDevice != null) return wifiDevice
        }
        return WiFiDevice(device)
    }

    fun isWiFiOnline() = wifiDevice != null
    fun isBLEOnline() = bleDevice != null
    fun isOffline() = !isOnline()
    fun isSPPConnected() = bleDevice?.isSPPConnected ?: false
    /**
     * Counts as online if either half is present or Bluetooth is connected. Both remove methods
     * return the negation of this.
     */
    open fun isOnline() = (isBLEOnline() || isWiFiOnline() || isBTConnected())

    /**
     * A Wi-Fi half alone is enough. GATT also needs the device to be outside OOBE, where only
     * OneDevice can report OOBE, and it needs either a secure connection or no secure-BLE support.
     * A OneDevice that supports secure BLE but is not securely connected therefore skips GATT and
     * tries BR/EDR, then SPP.
     */
    fun getAbleSendCmd(): Boolean {
        if (isWiFiOnline())
            return true
        gattSession?.run {
            if (isConnected
                && ((this@BaseDevice as? OneDevice)?.inOobe?.get() != true)
                && (this@BaseDevice.isSecureConnect() || (this@BaseDevice as? OneDevice)?.isSecureBleSupport() != true)
            ) {
                return true
            }
        }
        brEdrSession?.run {
            if (isConnected && ((this@BaseDevice as? OneDevice)?.inOobe?.get() != true)) {
                return true
            }
        }
        if (isSPPConnected() && (this as? OneDevice)?.inOobe?.get() != true) {
            return true
        }
        return false
    }

    //获取静音状态
    fun isMute(): Boolean {
        // The Wi-Fi mute flag decides only when dlnaDesireMute is present. Otherwise the Bluetooth
        // half answers, and false is returned when neither half exists.
        wifiDevice?.deviceItem?.run {
            devInfoExt?.run {
                dlnaDesireMute?.run { return EnumMuteStatus.isMute(this) }
            }
        }
        bleDevice?.run {
            return this.isMute()
        }
        return false
    }

    //获取静音之后的音量
    fun getVolumeWithMute() = if (isMute()) 0 else volume

    fun getGattStatus() = bleDevice?.getGattStatus()
    fun getBrEdrStatus() = bleDevice?.getBrEdrStatus()
    /**
     * Clears the half only when it is the very same instance (===), so removing a replaced or
     * foreign object changes nothing. isOffline is read after the lock is released.
     */
    fun remove(device: BaseBTDevice<*, *>): Boolean {
        synchronized(writeDeviceLock) {
            _btDevice?.run {
                if (this === device) {
                    Logger.d(
                        TAG, "remove() >>> [${Tools.objectUniID(this@BaseDevice)}][${this@BaseDevice.UUID}]" +
                                " clear bt instance [${Tools.objectUniID(device)}][${device.UUID}]"
                    )
                    _btDevice = null
                }
            }
        }
        return isOffline()
    }

    /**
     * Matches by MAC CRC through Tools.equalsMacAddressCRC rather than by identity. Neither remove
     * recomputes _UUID, so the device keeps its identity after losing a half.
     */
    fun remove(device: DeviceItem): Boolean {
        synchronized(writeDeviceLock) {
            wifiDevice?.deviceItem?.run {
                if (Tools.equalsMacAddressCRC(this, device)) {
                    this@BaseDevice.wifiDevice = null
                }
            }
        }
        return isOffline()
    }

    abstract val bleDevice: BTDeviceType?

    fun registerDeviceListener(listener: IGattListener?) {
        listener ?: return
        bleDevice?.registerGattListener(listener)
        wifiDevice?.registerDeviceListener(listener as? IOneDeviceListener)
    }

    fun unregisterDeviceListener(listener: IGattListener?) {
        listener ?: return
        bleDevice?.unregisterGattListener(listener)
        wifiDevice?.unregisterDeviceListener(listener as? IOneDeviceListener)
    }

    fun clearListeners() {
        bleDevice?.clearGattListeners()
        wifiDevice?.clearDeviceListeners()
    }

    /**
     * The placeholder getters use the placeholder only when it is a DeviceItem or a BaseBTDevice.
     * Any other type yields null.
     */
    fun getDummyPid(): String? {
        offlineDummy?.run {
            if (this is DeviceItem) return Tools.toPid(this)
            if (this is BaseBTDevice<*, *>) return this.pid
        }
        return null
    }

    fun getDummyCid(): String? {
        offlineDummy?.run {
            if (this is DeviceItem) return Tools.colorStr(this)
            if (this is BaseBTDevice<*, *>) return this.colorID
        }
        return null
    }

    fun getDummyDeviceName(): String? {
        offlineDummy?.run {
            if (this is DeviceItem) return this.speakerName
            if (this is BaseBTDevice<*, *>) return this.deviceName
        }
        return null
    }

    private fun getDummyUUID(): String? {
        offlineDummy?.run {
            // dummyUUID is an extension from CrcHelper, brought into scope by with.
            if (this is DeviceItem) return this.let { item -> with(CrcHelper) { item.dummyUUID() } }
            if (this is BaseBTDevice<*, *>) return this.UUID
        }
        return null
    }

    private fun getDummyMacAddress(): String? {
        offlineDummy?.run {
            if (this is DeviceItem) return Tools.macAddress(this)
            if (this is BaseBTDevice<*, *>) return this.macAddress
        }
        return null
    }

    /**
     * A DeviceItem falls back to devStatus.mac when Tools.wlan0 gives null. A Bluetooth
     * placeholder returns its Bluetooth MAC instead.
     */
    private fun getDummyWlan0(): String? {
        offlineDummy?.run {
            if (this is DeviceItem) {
                Tools.wlan0(this)?.run { return this }
                this.devStatus?.run { return this.mac }
            }
            if (this is BaseBTDevice<*, *>) return this.macAddress
        }
        return null
    }

    /**
     * Both UUIDs must be non-blank and match ignoring case. A device whose UUID is null or blank
     * is unequal to every device, itself included.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is BaseDevice<*, *, *, *, *, *>) return false
        val uuid1 = UUID
        val uuid2 = other.UUID
        return uuid1?.isNotBlank() == true
                && uuid2?.isNotBlank() == true
                && uuid1.equals(uuid2, true)
    }

    /**
     * Lowercases the UUID so that case-insensitive equality yields equal hashes. It falls back to
     * the identity hash when there is no UUID.
     */
    override fun hashCode() = UUID?.lowercase()?.hashCode() ?: super.hashCode()

    override fun toString(): String {
        return with(StringBuilder()) {
            append("UUID[${UUID}]").append("\n")
            append("BT: ${bleDevice?.toString()}").append("\n")
            append("WiFi.uuid[${wifiDevice?.deviceItem?.uuid}]\n")
            append("WiFi.speakerName[${wifiDevice?.deviceItem?.getSpeakerName()}]\n")
            append("WiFi.MAC[${wifiDevice?.deviceItem?.run { Tools.macAddress(this) }}]\n")
            append("WiFi.IP[${wifiDevice?.deviceItem?.IP}]\n")
            append("isBLEOnline[${isBLEOnline()}]\n")
            append("isWiFiOnline[${isWiFiOnline()}]\n")
            append("isSPPOnline[${isSPPConnected()}]\n")
            append("type[${this@BaseDevice.javaClass}]").append("\n")
            return@with toString()
        }
    }

    /**
     * Requires the same concrete class. Without Bluetooth on either side the Wi-Fi halves are
     * compared with ==. If only one side has Bluetooth the result is false. Otherwise Bluetooth
     * sameContent and Wi-Fi equality must both hold.
     */
    open fun sameContent(device: BaseDevice<*, *, *, *, *, *>?): Boolean {
        device ?: return false
        if (this.javaClass != device.javaClass) return false
        val thisBLE = bleDevice
        val thatBLE = device.bleDevice
        return if (thisBLE == null && thatBLE == null) {
            this.wifiDevice == device.wifiDevice
        } else {
            if (thisBLE == null || thatBLE == null) false
            else thisBLE.sameContent(thatBLE) && this.wifiDevice == device.wifiDevice
        }
    }

    /**
     * Tries the Bluetooth UUID from _btDevice, then the Wi-Fi MAC CRC, then the placeholder's
     * UUID, skipping blanks. If all are blank, _UUID keeps its previous value and is never reset
     * to null.
     */
    private fun updateUUID() {
        _btDevice?.UUID?.run {
            if (isNotBlank()) {
                _UUID = this
                return
            }
        }
        wifiDevice?.deviceItem?.run { Tools.macAddressCRCWithCache(this) }?.run {
            if (isNotBlank()) {
                _UUID = this
                return
            }
        }
        getDummyUUID()?.run {
            if (isNotBlank()) _UUID = this
        }
    }

    companion object {
        private const val TAG = "BaseDevice"
    }
}
