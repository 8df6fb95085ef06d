/*
 * Models one party-box speaker found over Bluetooth and acts as the single entry point for
 * commands sent to it. Raw integer fields arrive through Builder and are kept as-is. Getters
 * decode them into enums or booleans on each read. Each command method logs, then picks a session
 * by its protocol number: 1 goes to the BR/EDR session, 2 to the GATT session, and firmware update
 * calls go to the SPP session. clone() merges a freshly scanned copy into this instance,
 * sameContent() decides whether two scans differ, and compareSnapshots() tells listeners when
 * standby mode flips between merges.
 */
package com.quavorio.discover.bean.bt

import android.util.Log
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.bean.AutoStandbyInfo
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.command.partybox.gatt.ReqRadioInfoCommand
import com.quavorio.command.partybox.gatt.aimic.GeneralMicInfo
import com.quavorio.command.partybox.gatt.alarm.AlarmInfo
import com.quavorio.command.partybox.gatt.analytics.GeneralParser
import com.quavorio.command.partybox.gatt.analytics.PlayParser
import com.quavorio.command.partybox.gatt.auracastassistant.AuracastAssistantInfos
import com.quavorio.command.partybox.gatt.auracastassistant.EnumReqAuracastSourceActionType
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
import com.quavorio.command.partybox.gatt.mic.KaraokeMicEQInfo
import com.quavorio.command.partybox.gatt.mic.KaraokeTypeEnum
import com.quavorio.command.partybox.gatt.radio.RadioInfo
import com.quavorio.command.partybox.gatt.sleep.SleepModeInfo
import com.quavorio.command.partybox.gatt.timer.AutoOffTimerRsp
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseSppSession
import com.quavorio.connect.PartyBoxBrEdrSession
import com.quavorio.connect.PartyBoxGattSession
import com.quavorio.connect.PartyBoxSppBusiness
import com.quavorio.connect.PartyBoxSppSession
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.session.PartyBoxBusinessSession
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AiVocalRemovalStatus
import com.quavorio.discover.info.AirTouchGroupStatus
import com.quavorio.discover.info.AmbientLightInfo
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.AudioSource
import com.quavorio.discover.info.AuraCastStatus
import com.quavorio.discover.info.BLEStandbySupport
import com.quavorio.discover.info.BTConnectionInfo
import com.quavorio.discover.info.Connectable
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.EnumSyncOnOff
import com.quavorio.discover.info.GattOverBrEdrMode
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.HotelMode
import com.quavorio.discover.info.InstantPairStatus
import com.quavorio.discover.info.LeAudioStatus
import com.quavorio.discover.info.LockTopPanelStatus
import com.quavorio.discover.info.MicConnectionInfo
import com.quavorio.discover.info.MuteStatus
import com.quavorio.discover.info.PartyBoxBatteryCharging
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyConnectStatus
import com.quavorio.discover.info.PlayerStatus
import com.quavorio.discover.info.ScreenDisplayInfo
import com.quavorio.discover.info.SpotifyQuickAccess
import com.quavorio.discover.info.SupportHotelMode
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.raltator.ble.utils.HexUtil

/**
 * The constructor is private, so instances come from Builder.build(). Parameters without val/var
 * only feed the property initializers below or the base class, while the underscore-prefixed vars
 * keep raw integers that are decoded lazily by the getters further down. The base class receives
 * null in the slot after deviceName.
 */
class PartyBoxBTDevice private constructor(
    bleAddress: String?, macAddress: String?, vendorID: String?, pid: String?,
    colorID: String?, role: Int?, auraCastRole: Int?, deviceNameCRC: String?,
    auraCastSupport: Int?, auraCastStatus: Int?, groupId: String?, deviceName: String?,
    platform: EnumOtaCrcType?, secondDeviceNameCRC: String? = null,
    charging: Int? = null, batteryLv: Int? = null, acWithoutBattery: Boolean? = null,
    rawPartyConnectStatus: Int? = null, mute: Int? = null,
    private var _connectable: Int? = null,
    private var _btConnectionInfo: Int? = null, private var _bleStandbySupport: Int? = null,
    private var _micConnectionInfo: Int? = null, private var _spotifyQuickAccess: Int? = null,
    private var _supportGattEdr: Int? = null, private var _hotelMode: Int? = null,
    private var _supportHotelMode: Int? = null, private var _isAuraCastDisabled: Int? = null,
) : BaseBTDevice<GeneralRole, GeneralRole>(
    bleAddress, macAddress, vendorID, pid, colorID, deviceNameCRC, secondDeviceNameCRC,
    auraCastStatus, groupId, deviceName, null, role, auraCastRole, auraCastSupport
), PartyBoxBusinessSession, PartyBoxSppBusiness {

    /**
     * Raw advertised values that stay public and mutable. clone() copies each of them and
     * sameContent() compares them with ==, so a new raw field must be added to both places or
     * merges and change detection will miss it.
     */
    var charging: Int? = charging
    var batteryLv: Int? = batteryLv
    var acWithoutBattery: Boolean? = acWithoutBattery
    var rawPartyConnectStatus: Int? = rawPartyConnectStatus
    var mute: Int? = mute

    /**
     * The setter keeps the CRC cache in step with the address. Reads go straight to the base
     * class, so UUID below still re-checks the cache in case the base value changes without
     * passing through this setter.
     */
    override var macAddress: String?
        get() = super.macAddress
        set(value) {
            // Assigning the same address, as clone() does on every merge, skips the CRC
            // recomputation. Setting null stores null for both the cache and the CRC.
            if (super.macAddress != value) {
                super.macAddress = value
                cachedMacAddress = value
                cachedCrc = value?.let { Tools.toCRC(it) }
            }
        }

    /**
     * Both cache fields are seeded from the constructor parameter, not from the property. A device
     * built with a null address therefore starts with a null UUID.
     */
    private var cachedMacAddress: String? = macAddress
    private var cachedCrc: String? = macAddress?.let { Tools.toCRC(it) }
    /**
     * The result is the CRC of macAddress, memoised against the address it was computed from. When
     * the current address differs from cachedMacAddress, the CRC is recomputed and both cache
     * fields are refreshed before returning. A null address yields a null UUID.
     */
    override val UUID: String?
        get() {
            if (macAddress == cachedMacAddress) {
                return cachedCrc
            }
            cachedCrc = macAddress?.let { Tools.toCRC(it) }
            cachedMacAddress = macAddress
            return cachedCrc
        }

    /**
     * Last-seen values of derived flags, keyed by name. It is read and written only by
     * compareSnapshots(), and the only key used here is "isStandByMode". It is not copied by
     * clone(), so each instance tracks its own history.
     */
    private val stateSnapshots = mutableMapOf<String, Any>()
    /**
     * 30000 ms, that is 30 seconds, supplied to the base class.
     */
    override val expiredGapMills: Long = 30000L

    /**
     * A new filtered list is built on every read. Listeners registered as plain GATT listeners are
     * skipped for the PartyBox callbacks fired below.
     */
    val deviceListeners: List<IPartyBoxDeviceListener> get() = gattListeners.filterIsInstance<IPartyBoxDeviceListener>()
    /**
     * Unknown or missing raw role values read as NORMAL rather than null, so callers never have to
     * handle an absent role.
     */
    override val role: GeneralRole
        get() = GeneralRole.getByValue(super.roleValue) ?: GeneralRole.NORMAL
    /**
     * Same NORMAL fallback. isBroadcaster, isReceiver and isStandByMode() all depend on it.
     */
    override val auraCastRole: GeneralRole
        get() = GeneralRole.getByValue(super.auraCastRoleValue) ?: GeneralRole.NORMAL
    /**
     * Both conditions must hold. A device reporting status ON without AuraCast support still reads
     * as off.
     */
    override fun isAuraCastOn(): Boolean = isAuraCastSupport() && AuraCastStatus.ON == AuraCastStatus.getByValue(auraCastStatus)
    /**
     * Only the raw value 1 counts as disabled. Null and any other number read as not disabled.
     */
    override fun isAuraCastDisabled(): Boolean = 1 == _isAuraCastDisabled
    /**
     * PRIMARY means broadcaster, SECONDARY means receiver and STANDBY means standby. Because of
     * the NORMAL fallback, an unreadable raw value makes all three checks false.
     */
    override fun isBroadcaster(): Boolean = GeneralRole.PRIMARY == auraCastRole
    override fun isReceiver(): Boolean = GeneralRole.SECONDARY == auraCastRole
    override fun isStandByMode(): Boolean = GeneralRole.STANDBY == auraCastRole

    /**
     * Address comparison is delegated to Tools.sameAddress, not done with ==.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean {
        return Tools.sameAddress(btDeviceMacAddress, macAddress)
    }

    /**
     * The session gets a fresh GattListenerProxy whose getter reads this device's gattListeners
     * and whose add and remove mutate _gattListeners. Listeners registered through the session
     * therefore land in the device's own list, and deviceListeners sees them.
     */
    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy
    ): PartyBoxGattSession {
        // Product IDs recognised by Tools.isPartyBox120 or isPartyBox320 get 80 ms, and every
        // other pid gets 0. The value is handed to PartyBoxGattSession as its last argument.
        val interval = if (Tools.isPartyBox120(pid) || Tools.isPartyBox320(pid)) 80L else 0L
        return PartyBoxGattSession(
            bleAddress, this,
            GattListenerProxy(
                { gattListeners },
                { listener -> _gattListeners.add(listener) },
                { listener -> _gattListeners.remove(listener) }
            ), interval
        )
    }

    /**
     * Uses the same listener wiring as the GATT session, so BR/EDR callbacks reach the same
     * listener list.
     */
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, GeneralRole, GeneralRole> {
        return PartyBoxBrEdrSession(
            this, GattListenerProxy(
                { gattListeners },
                { listener -> _gattListeners.add(listener) },
                { listener -> _gattListeners.remove(listener) }
            )
        )
    }

    /**
     * Merges a newer copy of the device into this one. The base fields are copied first. The
     * PartyBox fields are copied only when the source is also a PartyBoxBTDevice, and any other
     * source gets the base copy without the standby check.
     */
    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)
        (device as? PartyBoxBTDevice)?.let {
            // This goes through the overriding setter, and the two cache fields are then
            // overwritten with the source's cache, so UUID matches the source exactly.
            this.macAddress = it.macAddress
            this.cachedMacAddress = it.cachedMacAddress
            this.cachedCrc = it.cachedCrc
            this._connectable = it._connectable
            this.mute = it.mute
            this.charging = it.charging
            this.batteryLv = it.batteryLv
            this.acWithoutBattery = it.acWithoutBattery
            this.rawPartyConnectStatus = it.rawPartyConnectStatus
            this._btConnectionInfo = it._btConnectionInfo
            this._bleStandbySupport = it._bleStandbySupport
            this._micConnectionInfo = it._micConnectionInfo
            this._spotifyQuickAccess = it._spotifyQuickAccess
            this._supportHotelMode = it._supportHotelMode
            this._hotelMode = it._hotelMode
            this._supportGattEdr = it._supportGattEdr
            this._isAuraCastDisabled = it._isAuraCastDisabled
            this.pbGeneralFeatRsp = it.pbGeneralFeatRsp
            this.pbPlayFeatRsp = it.pbPlayFeatRsp
            // This runs after every field has been copied, so the standby comparison sees the
            // merged state rather than the old one.
            compareSnapshots()
        }
    }

    /**
     * Detects changes in isStandByMode() across clone() calls. On the first call, getOrPut stores
     * the current value and returns it, so nothing fires. On later calls, listeners get
     * onStandByModeChanged only when the value differs from the stored one, and the new value is
     * stored so each flip is reported once.
     */
    private fun compareSnapshots() {
        stateSnapshots.run {
            if (getOrPut("isStandByMode") { isStandByMode() } != isStandByMode()) {
                // compute overwrites the stored snapshot with the new value, so the next clone()
                // compares against this one and a single flip fires listeners only once.
                compute("isStandByMode") { _, _ -> isStandByMode() }
                deviceListeners.forEach { it.onStandByModeChanged() }
            }
        }
    }

    /**
     * Returns true only when the other device is a PartyBoxBTDevice, the base comparison passes
     * and every listed field matches. Addresses use Tools.sameAddress and the second name CRC uses
     * Tools.equalsCRC. Raw Ints and analytics responses use ==. Runtime state such as radioInfo or
     * firmwareVersion is not compared.
     */
    override fun sameContent(device: BaseBTDevice<*, *>): Boolean {
        if (device is PartyBoxBTDevice && super.sameContent(device)) {
            return Tools.sameAddress(this.macAddress, device.macAddress)
                    && Tools.equalsCRC(this.secondDeviceNameCRC, device.secondDeviceNameCRC)
                    && this._connectable == device._connectable
                    && this.mute == device.mute
                    && this.charging == device.charging
                    && this.batteryLv == device.batteryLv
                    && this.acWithoutBattery == device.acWithoutBattery
                    && this.rawPartyConnectStatus == device.rawPartyConnectStatus
                    && this._btConnectionInfo == device._btConnectionInfo
                    && this._bleStandbySupport == device._bleStandbySupport
                    && this._micConnectionInfo == device._micConnectionInfo
                    && this._spotifyQuickAccess == device._spotifyQuickAccess
                    && this._supportHotelMode == device._supportHotelMode
                    && this._hotelMode == device._hotelMode
                    && this._supportGattEdr == device._supportGattEdr
                    && this._isAuraCastDisabled == device._isAuraCastDisabled
                    && this.pbGeneralFeatRsp == device.pbGeneralFeatRsp
                    && this.pbPlayFeatRsp == device.pbPlayFeatRsp
        }
        return false
    }

    /**
     * The SPP session receives the address and device passed in, not this instance's own fields.
     */
    override fun buildSppSession(
        macAddress: String,
        btDevice: BaseBTDevice<GeneralRole, GeneralRole>
    ): BaseSppSession {
        return PartyBoxSppSession(macAddress, btDevice)
    }

    /**
     * Each decoded getter re-reads its raw field on every access. A null or unrecognised raw value
     * gives false for the boolean getters and null for the nullable ones.
     */
    val bleConnectable: Boolean get() = Connectable.CONNECTABLE == Connectable.getByValue(_connectable)
    /**
     * Unlike its neighbours, this decoding is done by PartyConnectStatus.valueOf on the raw Int,
     * and its result is non-null.
     */
    val partyConnectStatus: PartyConnectStatus get() = PartyConnectStatus.valueOf(rawPartyConnectStatus)
    val micConnectionInfo: MicConnectionInfo? get() = MicConnectionInfo.getByValue(_micConnectionInfo)
    val isSpotifyTriggered: Boolean get() = SpotifyQuickAccess.ON == SpotifyQuickAccess.getByValue(_spotifyQuickAccess)
    override fun isMute(): Boolean = MuteStatus.MUTE_ON == MuteStatus.getByValue(mute)
    val isCharging: Boolean get() = PartyBoxBatteryCharging.CHARGING == PartyBoxBatteryCharging.getByValue(charging)
    /**
     * The raw level is passed through Tools.formatBatteryLv, which returns a plain Int even when
     * batteryLv is null.
     */
    val batteryLevel: Int get() = Tools.formatBatteryLv(batteryLv)
    /**
     * A missing value counts as false.
     */
    val isAcWithoutBattery: Boolean get() = acWithoutBattery ?: false
    /**
     * A muted device reports 0. For example, with volume 35 and mute decoding to MUTE_ON the
     * result is 0, and with any other mute value it is 35.
     */
    val volumeWithMute: Int get() = if (isMute()) 0 else volume
    val isBLEStandbySupport: Boolean get() = BLEStandbySupport.SUPPORT == BLEStandbySupport.getByValue(_bleStandbySupport)
    val btConnectInfo: BTConnectionInfo? get() = BTConnectionInfo.getByValue(_btConnectionInfo)
    /**
     * These three compare the raw Int with the enum's value directly, so a null raw field gives
     * false.
     */
    val isHotelMode: Boolean get() = HotelMode.HOTEL_MODE.value == _hotelMode
    val supportGattOverBrEdr: Boolean get() = GattOverBrEdrMode.SUPPORT_GATT_OVER_EDR.value == _supportGattEdr
    val supportHotelMode: Boolean get() = SupportHotelMode.SUPPORT.value == _supportHotelMode

    /**
     * Analytics replies kept across merges. clone() copies them and sameContent() compares them
     * with ==.
     */
    var pbGeneralFeatRsp: GeneralParser.AnalyticsParseRsp? = null
    var pbPlayFeatRsp: PlayParser.AnalyticsParseRsp? = null

    /**
     * State from this point down is filled in from session replies or by callers. clone() does not
     * copy it and sameContent() does not compare it.
     */
    var inOtaStatus: Boolean = false
    var deviceFeature: PartyBoxDevFeat? = null
    var radioInfo: RadioInfo? = null
    var alarmInfo: AlarmInfo? = null
    var screenDisplayInfo: ScreenDisplayInfo? = null
    var ambientLightInfo: AmbientLightInfo? = null
    var sleepModeInfo: SleepModeInfo? = null
    var autoOffTimerRsp: AutoOffTimerRsp? = null
    /**
     * The instance itself never changes and its contents are updated in place, so references held
     * elsewhere stay current.
     */
    val studioLightInfo = StudioLightInfo()
    var autoStandbyInfo: AutoStandbyInfo? = null
    var karaokeMicEQInfo: KaraokeMicEQInfo? = null
    var bassBoost = DeviceMiscInfo.BassBoost.Off
    var rawEQSettings: RawEQSettings? = null
    var firmwareVersion: String? = null
    var audioSource = AudioSource.NONE_AUDIO
    var generalMicInfo: GeneralMicInfo = GeneralMicInfo()
    var airTouchGroupStatus = AirTouchGroupStatus.NOT_IN_AIR_TOUCH_GROUP
    /**
     * Reads are clamped to at least 1000 while the stored field keeps what was assigned. Setting
     * 500 reads back as 1000, and setting 5000 reads back as 5000.
     */
    var delayDuration: Long = 5000
        get() = if (field < 1000) 1000 else field;
    var aiVocalRemovalSwitch: Int? = null
    var aiVocalRemovalValue: Int? = null
    var playbackDuration: Int? = null

    //Knob
    var pitchShifterLevel: Int? = null
    var knobMenuResetTime: Int? = null
    var guitarVolume: Int? = null
    var guitarStatus: Int? = null
    var mic1Sensitivity: Int? = null
    var mic2Sensitivity: Int? = null
    var playtimeBoost: Int? = null
    var usbPortWorkingMode: Int? = null
    var djEffectButton1ToneId: Int? = null
    var djEffectButton2ToneId: Int? = null
    var djEffectButton3ToneId: Int? = null
    /**
     * reqAuracastSource() empties its nearbySourceList when a scan starts or stops.
     */
    var auracastAssistantInfos: AuracastAssistantInfos? = null
        get() = field
    /**
     * Set to true on StartScan and to false on StopScan by reqAuracastSource(), before the request
     * is forwarded.
     */
    var isAuracastAssistantScanning: Boolean = false
        get() = field
    var syncOnOff: EnumSyncOnOff = EnumSyncOnOff.OFF
    /**
     * Every assignment, including null, stamps secondaryInfoUpdateMills with the current
     * wall-clock time.
     */
    var secondaryInfo: PartyBoxSecondaryInfo? = null
        set(value) {
            field = value
            secondaryInfoUpdateMills = System.currentTimeMillis()
        }
    /**
     * Stays -1 until secondaryInfo is first assigned. The private setter means only the
     * secondaryInfo setter can change it.
     */
    var secondaryInfoUpdateMills: Long = -1L
        private set
    var audioChannel = AudioChannel.NONE_CHANNEL
    /**
     * The same in-place update rule as studioLightInfo applies to both of these.
     */
    val lightInfo = PartyBoxLightInfo()
    val batteryStatusFeature = BatteryStatusFeature()
    var isFeedbackToneOn: Boolean = false
    var isLeAudioOn: Boolean = false
    var isInstantPair: Boolean = false
    var stereoGroupName: String? = null
    var isLockTopPanelOn: Boolean = false
    var analyticsData: Map<String, Int>? = null
    var serialNumber: String? = null

    /**
     * Each of these casts the current base-class session and yields null when there is no session
     * or when it has another type.
     */
    private val partyBoxGattSession get() = gattSession as? PartyBoxBusinessSession
    private val partyBoxBrEdrSession get() = brEdrSession as? PartyBoxBrEdrSession
    private val partyBoxSppSession get() = sppSession as? PartyBoxSppSession

    // protocol 1 goes over BR/EDR, protocol 2 over GATT
    private fun toSession(protocol: Int): PartyBoxBusinessSession? {
        // Any other protocol value, and a missing session, give null. The callers then drop the
        // command without an error.
        return when (protocol) {
            1 -> partyBoxBrEdrSession
            2 -> partyBoxGattSession
            else -> null
        }
    }

    /**
     * The forwarding methods from here on share one shape: log with this device's UUID, resolve
     * the session with toSession(), then pass the same protocol and arguments through. Nothing is
     * sent when no session matches.
     */
    override fun reqGeneralGattCommand(protocol: Int, command: GeneralGattCommand) {
        Logger.d(TAG, "reqGeneralGattCommand() >>> [$UUID] protocol[$protocol] command[$command]")
        toSession(protocol)?.reqGeneralGattCommand(protocol, command)
    }

    override fun reqDeviceInfo(protocol: Int) {
        Logger.d(TAG, "reqDeviceInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqDeviceInfo(protocol)
    }

    /**
     * The payload is logged as hex before it is forwarded unchanged.
     */
    override fun setDeviceInfo(protocol: Int, contentBytes: ByteArray) {
        Logger.d(
            TAG,
            "setDeviceInfo() >>> [$UUID] protocol[$protocol] contentBytes[${HexUtil.encodeHexStr(contentBytes)}]"
        )
        toSession(protocol)?.setDeviceInfo(protocol, contentBytes)
    }

    /**
     * The local playing flag is set and listeners are notified right after the forward, whether or
     * not a session took the command.
     */
    override fun playMusic(protocol: Int) {
        Logger.d(TAG, "playMusic() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.playMusic(protocol)
        _isPlaying = true
        deviceListeners.forEach { it.onPlayerInfoUpdate() }
    }

    override fun pauseMusic(protocol: Int) {
        Logger.d(TAG, "pauseMusic() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.pauseMusic(protocol)
        // This mirrors playMusic: the flag is cleared and listeners are notified even when
        // toSession() returns null.
        _isPlaying = false
        deviceListeners.forEach { it.onPlayerInfoUpdate() }
    }

    override fun prevMusic(protocol: Int) {
        Logger.d(TAG, "prevMusic() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.prevMusic(protocol)
    }

    override fun nextMusic(protocol: Int) {
        Logger.d(TAG, "nextMusic() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.nextMusic(protocol)
    }

    override fun setRemoteVolume(protocol: Int, value: Int) {
        Logger.d(TAG, "setRemoteVolume() >>> [$UUID] protocol[$protocol] value[$value]")
        toSession(protocol)?.setRemoteVolume(protocol, value)
    }

    override fun getRemoteVolume(protocol: Int) {
        Logger.d(TAG, "getRemoteVolume() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.getRemoteVolume(protocol)
    }

    override fun setPlayerStatus(protocol: Int, status: PlayerStatus) {
        Logger.d(TAG, "setPlayerStatus() >>> [$UUID] protocol[$protocol] status[$status]")
        toSession(protocol)?.setPlayerStatus(protocol, status)
    }

    override fun reqPlayerInfo(protocol: Int) {
        Logger.d(TAG, "reqPlayerInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqPlayerInfo(protocol)
    }

    override fun reqAdvancedEQ(protocol: Int) {
        Logger.d(TAG, "reqAdvancedEQ() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqAdvancedEQ(protocol)
    }

    override fun setAdvancedEQLE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        Logger.d(
            TAG,
            "setAdvancedEQLE() >>> [$UUID] protocol[$protocol] eqSettings[$eqSettings]"
        )
        toSession(protocol)?.setAdvancedEQLE(protocol, eqSettings, isNeedAlgorithm)
    }

    override fun setAdvancedEQBE(protocol: Int, eqSettings: EQSettings, isNeedAlgorithm: Boolean?) {
        Logger.d(
            TAG,
            "setAdvancedEQBE() >>> [$UUID] protocol[$protocol] eqSettings[$eqSettings]"
        )
        toSession(protocol)?.setAdvancedEQBE(protocol, eqSettings, isNeedAlgorithm)
    }

    /**
     * Only the secondary device's UUID is logged, and null is printed when there is no secondary
     * device. The whole object is still forwarded.
     */
    override fun gen3GroupStereo(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        groupID: String,
        groupName: String,
        secondaryDevice: PartyBoxDevice?
    ) {
        Logger.d(
            TAG,
            "gen3GroupStereo() >>> [$UUID] protocol[$protocol] audioChannel[$audioChannel] connectStatus[$connectStatus] groupID[$groupID] groupName[$groupName] secondaryDevice[${secondaryDevice?.UUID}]"
        )
        toSession(protocol)?.gen3GroupStereo(
            protocol,
            audioChannel,
            connectStatus,
            groupID,
            groupName,
            secondaryDevice
        )
    }

    override fun identifyDevice(
        protocol: Int,
        mainIdentify: EnumIdentifyDevice?,
        coIdentify: EnumIdentifyDevice?
    ) {
        Logger.d(
            TAG,
            "identifyDevice() >>> [$UUID] protocol[$protocol] mainIdentify[$mainIdentify] coIdentify[$coIdentify]"
        )
        toSession(protocol)?.identifyDevice(protocol, mainIdentify, coIdentify)
    }

    override fun gen3RenameStereo(protocol: Int, groupName: String) {
        Logger.d(
            TAG,
            "gen3RenameStereo() >>> [$UUID] protocol[$protocol] groupName[$groupName]"
        )
        toSession(protocol)?.gen3RenameStereo(protocol, groupName)
    }

    override fun setPrimaryChannel(
        protocol: Int,
        channel: AudioChannel,
        secondaryDevice: PartyBoxDevice?
    ) {
        Logger.d(
            TAG,
            "setPrimaryChannel() >>> [$UUID] protocol[$protocol] channel[$channel] secondaryDevice[${secondaryDevice?.UUID}]"
        )
        toSession(protocol)?.setPrimaryChannel(protocol, channel, secondaryDevice)
    }

    override fun unGroup(protocol: Int, secondaryDevice: PartyBoxDevice?) {
        Logger.d(
            TAG,
            "unGroup() >>> [$UUID] protocol[$protocol] secondaryDevice[${secondaryDevice?.UUID}]"
        )
        toSession(protocol)?.unGroup(protocol, secondaryDevice)
    }

    override fun reqDeviceFeatureInfo(protocol: Int) {
        Logger.d(TAG, "reqDeviceFeatureInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqDeviceFeatureInfo(protocol)
    }

    /**
     * This is the counterpart of gen3GroupStereo for the older grouping and carries no group ID or
     * name.
     */
    override fun gen2GroupTws(
        protocol: Int,
        audioChannel: AudioChannel,
        connectStatus: PartyConnectStatus,
        secondaryDevice: PartyBoxDevice?
    ) {
        Logger.d(
            TAG,
            "gen2GroupTws() >>> [$UUID] protocol[$protocol] audioChannel[$audioChannel] connectStatus[$connectStatus] secondaryDevice[${secondaryDevice?.UUID}]"
        )
        toSession(protocol)?.gen2GroupTws(protocol, audioChannel, connectStatus, secondaryDevice)
    }

    override fun flashLight(protocol: Int, primary: Boolean, secondary: Boolean) {
        Logger.d(
            TAG,
            "flashLight() >>> [$UUID] protocol[$protocol] primary[$primary] secondary[$secondary]"
        )
        toSession(protocol)?.flashLight(protocol, primary, secondary)
    }

    override fun setAuraCastStatus(protocol: Int, status: AuraCastStatus) {
        Logger.d(
            TAG,
            "setAuraCastStatus() >>> [$UUID] protocol[$protocol] status[$status]"
        )
        toSession(protocol)?.setAuraCastStatus(protocol, status)
    }

    /**
     * The DJ effect, tone, voice and filter setters forward their numeric IDs unchanged. Any range
     * checking is left to the session.
     */
    override fun setDjEffect(
        protocol: Int,
        buttonNumber: Int,
        djEffectId: Int
    ) {
        Logger.d(
            TAG,
            "setDjEffect() >>> [$UUID] protocol[$protocol] tonebuttonNumberID[$buttonNumber] djEffectId[$djEffectId]"
        )
        toSession(protocol)?.setDjEffect(protocol, buttonNumber, djEffectId)
    }

    override fun setDjEffectTone(protocol: Int, toneID: Int) {
        Logger.d(
            TAG,
            "setDjEffectTone() >>> [$UUID] protocol[$protocol] toneID[$toneID]"
        )
        toSession(protocol)?.setDjEffectTone(protocol, toneID)
    }

    override fun setDjEffectVoice(protocol: Int, voiceID: Int) {
        Logger.d(
            TAG,
            "setDjEffectVoice() >>> [$UUID] protocol[$protocol] voiceID[$voiceID]"
        )
        toSession(protocol)?.setDjEffectVoice(protocol, voiceID)
    }

    override fun setDjEffectFilter(protocol: Int, djFilterID: Int, level: Int) {
        Logger.d(
            TAG,
            "setDjEffectFilter() >>> [$UUID] protocol[$protocol] djFilterID[$djFilterID] level[$level]"
        )
        toSession(protocol)?.setDjEffectFilter(protocol, djFilterID, level)
    }

    override fun setLightPattern(protocol: Int, pattern: EnumLightPattern) {
        Logger.d(
            TAG,
            "setLightPattern() >>> [$UUID] protocol[$protocol] pattern[$pattern]"
        )
        toSession(protocol)?.setLightPattern(protocol, pattern)
    }

    override fun setLightPatternState(
        protocol: Int,
        pattern: EnumLightPattern,
        enabled: Boolean
    ) {
        Logger.d(
            TAG,
            "setLightPatternState() >>> [$UUID] protocol[$protocol] pattern[$pattern] enabled[$enabled]"
        )
        toSession(protocol)?.setLightPatternState(protocol, pattern, enabled)
    }

    override fun setLightMainSwitch(protocol: Int, on: Boolean) {
        Logger.d(
            TAG,
            "setLightMainSwitch() >>> [$UUID] protocol[$protocol] on[$on]"
        )
        toSession(protocol)?.setLightMainSwitch(protocol, on)
    }

    /**
     * The light element is a single Byte here, while setLightElement further down takes an Int.
     */
    override fun setLightElementSwitch(protocol: Int, element: Byte, on: Boolean) {
        Logger.d(
            TAG,
            "setLightElementSwitch() >>> [$UUID] protocol[$protocol] element[$element] on[$on]"
        )
        toSession(protocol)?.setLightElementSwitch(protocol, element, on)
    }

    override fun openLightPatternLoop(protocol: Int) {
        Logger.d(TAG, "openLightPatternLoop() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.openLightPatternLoop(protocol)
    }

    override fun setLightColor(protocol: Int, color: Color) {
        Logger.d(TAG, "setLightColor() >>> [$UUID] protocol[$protocol] color[$color]")
        toSession(protocol)?.setLightColor(protocol, color)
    }

    override fun reqLightInfo(protocol: Int) {
        Logger.d(TAG, "reqLightInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqLightInfo(protocol)
    }

    override fun sendCommand(protocol: Int, sendCommand: GeneralGattCommand) {
        Logger.d(TAG, "sendCommand() >>> [$UUID] protocol[$protocol] sendCommand[$sendCommand]")
        toSession(protocol)?.sendCommand(protocol, sendCommand)
    }

    override fun reqLeAudioConnection(protocol: Int) {
        Log.d(TAG, "reqLeAudioConnection: ")
        toSession(protocol)?.reqLeAudioConnection(protocol)
    }

    override fun setLeAudioConnection(protocol: Int, status: LeAudioStatus) {
        Log.d(TAG, "setLeAudioConnection: ")
        toSession(protocol)?.setLeAudioConnection(protocol, status)
    }

    override fun reqFeedbackTone(protocol: Int) {
        Logger.d(TAG, "reqFeedbackTone() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqFeedbackTone(protocol)
    }

    override fun setFeedbackTone(protocol: Int, isOn: Boolean) {
        Logger.d(TAG, "setFeedbackTone() >>> [$UUID] protocol[$protocol] isOn[$isOn]")
        toSession(protocol)?.setFeedbackTone(protocol, isOn)
    }

    override fun setTopPanelLock(protocol: Int, status: LockTopPanelStatus) {
        toSession(protocol)?.setTopPanelLock(protocol, status)
    }

    override fun setRemoteDeviceName(protocol: Int, name: String) {
        Logger.d(TAG, "setRemoteDeviceName() >>> [$UUID] protocol[$protocol] name[$name]")
        toSession(protocol)?.setRemoteDeviceName(protocol, name)
    }

    override fun factoryReset(protocol: Int) {
        Logger.d(TAG, "factoryReset() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.factoryReset(protocol)
    }

    override fun setAuth(protocol: Int, action: EnumAuthAction, durationSeconds: Int) {
        Logger.d(
            TAG,
            "setAuth() >>> [$UUID] protocol[$protocol] action[$action] durationSeconds[$durationSeconds]"
        )
        toSession(protocol)?.setAuth(protocol, action, durationSeconds)
    }

    /**
     * The feature list is logged through Tools.printList and forwarded unchanged. An empty list is
     * still forwarded.
     */
    override fun reqBatteryStatus(
        protocol: Int,
        features: List<EnumBatteryStatusFeature>
    ) {
        Logger.d(
            TAG,
            "reqBatteryStatus() >>> [$UUID] protocol[$protocol] features[${Tools.printList(features)}]"
        )
        toSession(protocol)?.reqBatteryStatus(protocol, features)
    }

    /**
     * The studio light, mood and projection calls forward without logging.
     */
    override fun getStudioLightInfo(protocol: Int) {
        toSession(protocol)?.getStudioLightInfo(protocol)
    }

    override fun enableLightSwitch(protocol: Int, isOn: Boolean) {
        toSession(protocol)?.enableLightSwitch(protocol, isOn)
    }

    override fun setPattern(
        protocol: Int,
        activePatternId: String,
        colorLevel: Int
    ) {
        toSession(protocol)?.setPattern(protocol, activePatternId, colorLevel)
    }

    override fun setBrightness(protocol: Int, brightness: Int) {
        toSession(protocol)?.setBrightness(protocol, brightness)
    }

    override fun setDynamicLevel(protocol: Int, level: Int) {
        toSession(protocol)?.setDynamicLevel(protocol, level)
    }

    override fun setLightElement(protocol: Int, element: Int) {
        toSession(protocol)?.setLightElement(protocol, element)
    }

    override fun setProjection(protocol: Int, isOn: Boolean) {
        toSession(protocol)?.setProjection(protocol, isOn)
    }

    override fun setMoodStatus(protocol: Int, status: Int) {
        toSession(protocol)?.setMoodStatus(protocol, status)
    }

    override fun resetPatternColor(protocol: Int, patternID: String) {
        toSession(protocol)?.resetPatternColor(protocol, patternID)
    }

    override fun reqScreenDisplayInfo(protocol: Int) {
        Logger.d(TAG, "reqScreenDisplayInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqScreenDisplayInfo(protocol)
    }

    override fun updateScreenDisplayInfo(
        protocol: Int,
        screenDisplayInfo: ScreenDisplayInfo,
        command: ScreenDisplayInfo.Command
    ) {
        Logger.d(TAG, "updateScreenDisplayInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.updateScreenDisplayInfo(protocol, screenDisplayInfo, command)
    }

    override fun reqAlarmInfo(protocol: Int, requestType: AlarmInfo.RequestType) {
        Logger.d(TAG, "reqAlarmInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqAlarmInfo(protocol, requestType)
    }

    override fun setAlarmInfo(
        protocol: Int,
        alarm: AlarmInfo.Alarm?,
        setting: AlarmInfo.Setting?,
        cmd: AlarmInfo.Command
    ) {
        Logger.d(TAG, "setAlarmInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.setAlarmInfo(protocol, alarm, setting, cmd)
    }

    override fun reqSleepModeInfo(protocol: Int) {
        Logger.d(TAG, "setAlarmInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqSleepModeInfo(protocol)
    }

    override fun setSleepModeInfo(
        protocol: Int,
        sleepModeInfo: SleepModeInfo?,
        command: SleepModeInfo.Command
    ) {
        Logger.d(TAG, "setAlarmInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.setSleepModeInfo(protocol, sleepModeInfo, command)
    }

    override fun setAuraCastSqMode(protocol: Int, isOn: Boolean) {
        Logger.d(TAG, "setAuraCastSqMode() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.setAuraCastSqMode(protocol, isOn)
    }

    override fun reqRadioInfo(protocol: Int, cmd: ReqRadioInfoCommand) {
        Logger.d(TAG, "reqRadioInfo() >>> [$UUID] protocol[$protocol] cmd[$cmd]")
        toSession(protocol)?.reqRadioInfo(protocol, cmd)
    }

    /**
     * cmdBytes may be null. It is logged as hex and forwarded unchanged alongside the command.
     */
    override fun setRadioInfo(protocol: Int, cmd: RadioInfo.Command, cmdBytes: ByteArray?) {
        Logger.d(
            TAG,
            "setRadioInfo() >>> [$UUID] protocol[$protocol] cmd[${cmd.cmd}] cmdBytes[${
                HexUtil.encodeHexStr(cmdBytes)
            }]"
        )
        toSession(protocol)?.setRadioInfo(protocol, cmd, cmdBytes)
    }

    override fun reqOneAnalyticsData(protocol: Int) {
        Logger.d(TAG, "reqOneAnalyticsData >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqOneAnalyticsData(protocol)
    }

    /**
     * The command byte is logged as an Int and forwarded as a Byte.
     */
    override fun cleanAnalyticsData(protocol: Int, command: Byte) {
        Logger.d(TAG,"cleanOneAnalyticsData >>> [$UUID] protocol[$protocol] command[${command.toInt()}]")
        toSession(protocol)?.cleanAnalyticsData(protocol,command)
    }

    override fun reqAmbientLightInfo(protocol: Int) {
        toSession(protocol)?.reqAmbientLightInfo(protocol)
    }

    override fun updateAmbientLightInfo(
        protocol: Int, ambientLightInfo: AmbientLightInfo,
        command: AmbientLightInfo.Command
    ) {
        toSession(protocol)?.updateAmbientLightInfo(protocol, ambientLightInfo, command)
    }

    override fun reqAutoOffTimer(protocol: Int) {
        toSession(protocol)?.reqAutoOffTimer(protocol)
    }

    override fun setAutoOffTimer(protocol: Int, seconds: Int) {
        toSession(protocol)?.setAutoOffTimer(protocol, seconds)
    }

    override fun reqKaraoke(protocol: Int) {
        Logger.d(TAG, "reqKaraoke() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqKaraoke(protocol)
    }

    override fun setKaraoke(protocol: Int, type: KaraokeTypeEnum, level: Int) {
        Logger.d(
            TAG,
            "seqKaraoke() >>> [$UUID] protocol[$protocol] type[$type] level[$level]"
        )
        toSession(protocol)?.setKaraoke(protocol, type, level)
    }

    override fun setMicEqualizer(protocol: Int, activeId: Byte) {
        toSession(protocol)?.setMicEqualizer(protocol, activeId)
    }

    override fun setMicVolume(protocol: Int, micIndex: Int, volume: Int) {
        toSession(protocol)?.setMicVolume(protocol, micIndex, volume)
    }

    override fun setEasySingMainVolume(protocol: Int, volume: Int) {
        toSession(protocol)?.setEasySingMainVolume(protocol, volume)
    }

    override fun reqMicInfo(protocol: Int) {
        Logger.d(TAG, "reqMicInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqMicInfo(protocol)
    }

    override fun reqEasySingMicInfo(protocol: Int) {
        Logger.d(TAG, "reqEasySingMicInfo() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqEasySingMicInfo(protocol)
    }

    override fun reqBassBoost(protocol: Int) {
        Logger.d(TAG, "retBassBoost() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqBassBoost(protocol)
    }

    override fun setBassBoost(protocol: Int, bassBoost: DeviceMiscInfo.BassBoost) {
        Logger.d(
            TAG,
            "setBassBoost() >>> [$UUID] protocol[$protocol] bassBoost[$bassBoost]"
        )
        toSession(protocol)?.setBassBoost(protocol, bassBoost)
    }

    override fun powerOn(protocol: Int) {
        toSession(protocol)?.powerOn(protocol)
    }

    override fun powerOff(protocol: Int) {
        toSession(protocol)?.powerOff(protocol)
    }

    override fun reqSimpleEQ(protocol: Int) {
        Logger.d(TAG, "reqSimpleEQ() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqSimpleEQ(protocol)
    }

    override fun setSimpleEQ(protocol: Int, eqSettings: EQSettings) {
        Logger.d(TAG, "setSimpleEQ() >>> [$UUID] protocol[$protocol] eqSettings[$eqSettings]")
        toSession(protocol)?.setSimpleEQ(protocol, eqSettings)
    }

    override fun setInstantPair(protocol: Int, status: InstantPairStatus) {
        Logger.d(
            TAG,
            "setInstantPair() >>> [$UUID] protocol[$protocol] status[${status.value}]"
        )
        toSession(protocol)?.setInstantPair(protocol, status)
    }

    /**
     * The firmware update calls take no protocol. They always target the SPP session and are
     * dropped when there is none.
     */
    override fun getDfuInfo(softwareType: EnumSoftwareType?) {
        partyBoxSppSession?.getDfuInfo(softwareType)
    }

    override fun applyDfu() {
        partyBoxSppSession?.applyDfu()
    }

    override fun cancelDfu() {
        partyBoxSppSession?.cancelDfu()
    }

    /**
     * Checksum, size, version, BT type and software type are handed straight to the SPP session
     * without validation.
     */
    override fun startDfu(
        dfuCrc: Int,
        dfuSize: Int,
        dfuVersion: String,
        bpType: EnumBtType,
        softwareType: EnumSoftwareType?
    ) {
        partyBoxSppSession?.startDfu(dfuCrc, dfuSize, dfuVersion, bpType, softwareType)
    }

    override fun setDfuData(dfuData: ByteArray) {
        partyBoxSppSession?.setDfuData(dfuData)
    }

    override fun setPitchShifter(protocol: Int, level: Int) {
        toSession(protocol)?.setPitchShifter(protocol, level)
    }

    override fun setKnobMenuResetTime(protocol: Int, resetTime: Int) {
        toSession(protocol)?.setKnobMenuResetTime(protocol, resetTime)
    }

    override fun setGuitarVolume(protocol: Int, volume: Int) {
        toSession(protocol)?.setGuitarVolume(protocol, volume)
    }

    override fun setMicSensitivity(protocol: Int, micIndex: Byte, value: Int) {
        toSession(protocol)?.setMicSensitivity(protocol, micIndex, value)
    }

    override fun setEasySingMicSensitivity(protocol: Int, value: Int) {
        toSession(protocol)?.setEasySingMicSensitivity(protocol, value)
    }

    override fun setPlayTimeBoostStatus(protocol: Int, status: Int) {
        toSession(protocol)?.setPlayTimeBoostStatus(protocol, status)
    }

    override fun setUSBPortWorkingMode(protocol: Int, value: Int) {
        toSession(protocol)?.setUSBPortWorkingMode(protocol, value)
    }

    override fun setAudioSource(protocol: Int, audioSource: AudioSource) {
        toSession(protocol)?.setAudioSource(protocol, audioSource)
    }

    override fun setAirTouchGroupStatus(protocol: Int, airTouchGroupStatus: AirTouchGroupStatus) {
        toSession(protocol)?.setAirTouchGroupStatus(protocol, airTouchGroupStatus)
    }

    /**
     * Status and volume are both nullable and are forwarded as given, so a caller can send either
     * one alone.
     */
    override fun setAiVocalRemoval(
        protocol: Int,
        status: AiVocalRemovalStatus?,
        volume: Int?
    ) {
        toSession(protocol)?.setAiVocalRemoval(protocol, status, volume)
    }

    override fun reqPBGeneralAnalytics(protocol: Int) {
        Logger.d(TAG, "reqPartyBoxAnalytics >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqPBGeneralAnalytics(protocol)
    }

    override fun reqPBPlayAnalytics(protocol: Int) {
        Logger.d(TAG, "reqPlayAnalytics() >>> [$UUID] protocol[$protocol]")
        toSession(protocol)?.reqPBPlayAnalytics(protocol)
    }

    override fun setAuracastBroadcaster(
        protocol: Int,
        params: SetAuracastBroadcasterParams
    ) {
        toSession(protocol)?.setAuracastBroadcaster(protocol, params)
    }

    override fun setAuracastConnection(
        protocol: Int,
        params: SetAuracastConnectionParams
    ) {
        toSession(protocol)?.setAuracastConnection(protocol, params)
    }

    /**
     * Local scan state is updated before the request is forwarded, even when no session exists.
     * StartScan and StopScan both empty the nearby source list, so stale sources are never shown
     * across scans. QueryCurrentStatus leaves the local state as it is.
     */
    override fun reqAuracastSource(
        protocol: Int,
        params: ReqAuracastSourceParams
    ) {
        when (params.actionType) {
            EnumReqAuracastSourceActionType.StartScan -> {
                isAuracastAssistantScanning = true
                auracastAssistantInfos?.apply {
                    nearbySourceList = emptyList()
                }
            }
            EnumReqAuracastSourceActionType.StopScan -> {
                isAuracastAssistantScanning = false
                auracastAssistantInfos?.apply {
                    nearbySourceList = emptyList()
                }
            }
            EnumReqAuracastSourceActionType.QueryCurrentStatus -> {}
        }
        toSession(protocol)?.reqAuracastSource(protocol, params)
    }

    /**
     * This changes only local state and sends nothing to the device. The raw value is stored so
     * that partyConnectStatus decodes it back, and every PartyBox listener is told the new status.
     */
    fun updatePartyConnectStatusManually(status: PartyConnectStatus) {
        rawPartyConnectStatus = status.value
        deviceListeners.forEach {
            it.onPartyConnectStatusChanged(status)
        }
    }

    /**
     * The output lists the decoded grouping, connection and standby values, followed by the base
     * class text.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("stereoGroupName[$stereoGroupName]")
            append("groupIdentifier[$groupIdentifier]")
            append("audioChannel[$audioChannel]").append("\n")
            append("partyConnectStatus[$partyConnectStatus]").append("\n")
            append("bleConnectable[$bleConnectable]")
            append("groupID[$groupIdentifier]").append("\n")
            append("isStandByMode[${isStandByMode()}]").append("\n")
            append("supportGattOverBrEdr[${supportGattOverBrEdr}]").append("\n")
            append(super.toString()).append("\n")
        }.toString()
    }

    companion object {
        private const val TAG = "PartyBoxBTDevice"
    }

    /**
     * A data class collecting scan fields by name. vendorID and macAddress are required, and
     * everything else defaults to null. Several names differ from the constructor's:
     * partyConnectStatus feeds rawPartyConnectStatus and connectable feeds _connectable.
     */
    data class Builder(
        val vendorID: String, var bleAddress: String? = null, val macAddress: String?,
        var pid: String? = null, var colorID: String? = null,
        var role: Int? = null, var auraCastRole: Int? = null, var deviceNameCRC: String? = null,
        var auraCastSupport: Int? = null, var groupId: String? = null, var connectable: Int? = null,
        var mute: Int? = null, var charging: Int? = null, var batteryLv: Int? = null,
        var acWithoutBattery: Boolean? = null, var partyConnectStatus: Int? = null,
        var btConnectionInfo: Int? = null, var bleStandbySupport: Int? = null,
        var secondDeviceNameCRC: String? = null, var micConnectionInfo: Int? = null,
        var auraCastStatus: Int? = null, var spotifyQuickAccess: Int? = null,
        var supportGattEdr: Int? = null, var hotelMode: Int? = null,
        var supportHotelMode: Int? = null, var isAuraCastDisabled: Int? = null,
        var deviceName: String? = null, var platform: EnumOtaCrcType? = null
    ) {
        /**
         * Arguments are passed by position, and most of them share the type Int? or String?, so a
         * reordering in either list still compiles and silently swaps fields. Keep this call in
         * step with the constructor's order.
         */
        fun build(): PartyBoxBTDevice = PartyBoxBTDevice(
            bleAddress, macAddress, vendorID, pid, colorID,
            role, auraCastRole, deviceNameCRC, auraCastSupport, auraCastStatus,
            groupId, deviceName, platform, secondDeviceNameCRC,
            charging, batteryLv, acWithoutBattery, partyConnectStatus, mute, connectable,
            btConnectionInfo, bleStandbySupport,
            micConnectionInfo, spotifyQuickAccess, supportGattEdr, hotelMode,
            supportHotelMode, isAuraCastDisabled,
        )
    }
}
