/*
 * Represents one discovered speaker reachable over Bluetooth, holding the fields read from its
 * advertisement and caching the latest replies it sends back over a connection. Instances are made
 * through the nested Builder, which passes its values in order into the private constructor and
 * from there into the base device. Outgoing requests all take one path: each command method looks
 * up the current GATT session and, if that session implements OneBusiness, hands the call to it;
 * otherwise nothing is sent. Replies come back through the internal on* methods, which wrap each
 * response in its matching timestamped holder and store it in an Ext property, or push playback,
 * volume and track data to the base class and its media listeners. Packed bit flags in status and
 * small integer flags are decoded only when their getter properties are read.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.command.one.AttachOneCommand
import com.quavorio.command.one.bean.AlexaCBLStatusResponse
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.C4aPermissionStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.command.one.bean.DeviceAudioSourceInfo
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.EQListResponse
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp
import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.command.one.bean.GetGroupParameterRsp
import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.LightInfo
import com.quavorio.command.one.bean.LwaStateResponse
import com.quavorio.command.one.bean.MediaResponse
import com.quavorio.command.one.bean.MetaDataNotify
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.QSymphonyInfo
import com.quavorio.command.one.bean.RearSpeakerVolumeResponse
import com.quavorio.command.one.bean.SendAppControllerRequest
import com.quavorio.command.one.bean.SetActiveEQItemRequest
import com.quavorio.command.one.bean.SetDeviceAudioSourceRequest
import com.quavorio.command.one.bean.SetLightInfoRequest
import com.quavorio.command.one.bean.SetSmartModeRequest
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SetVoiceLanguageRequest
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.command.one.bean.SetWifiNetworkRequest
import com.quavorio.command.one.bean.SmartBtnConfig
import com.quavorio.command.one.bean.SmartModeInfo
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.command.one.bean.StreamingStatus
import com.quavorio.command.one.bean.TriggerDiagnosisRequest
import com.quavorio.command.one.bean.VolumeAndMuteResponse
import com.quavorio.command.one.command.EnumMuteStatus
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.DefaultBrEdrSession
import com.quavorio.connect.OneGattSession
import com.quavorio.connect.session.OneBusiness
import com.quavorio.discover.AlexaCBLStatusTs
import com.quavorio.discover.AutoPowerOffTs
import com.quavorio.discover.BatterySavingStatusTs
import com.quavorio.discover.BatteryStatusTs
import com.quavorio.discover.BluetoothConfigTs
import com.quavorio.discover.C4APermissionStatusTs
import com.quavorio.discover.CalibrationTs
import com.quavorio.discover.ChromeCastOptInTs
import com.quavorio.discover.ControlSoundscapeV2Ts
import com.quavorio.discover.DeviceAudioSourceTs
import com.quavorio.discover.DeviceInfoTs
import com.quavorio.discover.DiagnosisStatusTs
import com.quavorio.discover.EQListTs
import com.quavorio.discover.EQTs
import com.quavorio.discover.FeatureSupportTs
import com.quavorio.discover.FeedbackToneConfigTs
import com.quavorio.discover.GetGroupDevicesFlagTs
import com.quavorio.discover.GetSmartBtnConfigTs
import com.quavorio.discover.GroupInfoTs
import com.quavorio.discover.GroupParameterTs
import com.quavorio.discover.LightInfoTs
import com.quavorio.discover.LwaStateResponseTs
import com.quavorio.discover.OneBusinessParams
import com.quavorio.discover.ProdSettingStatusTs
import com.quavorio.discover.QSymphonyInfoTs
import com.quavorio.discover.RearSpeakerVolumeTs
import com.quavorio.discover.SleepTimerTs
import com.quavorio.discover.SmartModeInfoTs
import com.quavorio.discover.SoundscapeV2ListTs
import com.quavorio.discover.StreamingStatusTs
import com.quavorio.discover.TopPanelLockTs
import com.quavorio.discover.VoiceLanguageResponseTs
import com.quavorio.discover.VoiceToneResponseTs
import com.quavorio.discover.info.EnumOneAuthentication
import com.quavorio.discover.info.GroupType
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.VolumeHelper

class OneBTDevice : BaseBTDevice<OneRole, OneAuracastRole>, OneBusiness, OneBusinessParams {

    companion object {
        /**
         * Log tag used by the debug lines in onMediaSourceStatus and onGroupDevicesFlag.
         */
        private const val TAG = "OneBTDevice"
    }

    /**
     * Thirty seconds in milliseconds (30 * 1000 = 30,000), overriding the base class value; the L
     * suffix makes the product a Long.
     */
    override val expiredGapMills: Long = 30 * 1000L // 30 Second
    /**
     * Each Ext property here caches the most recent reply of one kind, wrapped in its Ts holder.
     * It stays null until the matching on* callback in this class runs, and the private setter
     * means only those callbacks can replace it.
     */
    override var featSupportExt: FeatureSupportTs? = null
        private set
    override var smartBtnConfigExt: GetSmartBtnConfigTs? = null
        private set
    override var eqListExt: EQListTs? = null
        private set
    override var eqExt: EQTs? = null
        private set
    override var batteryStatusExt: BatteryStatusTs? = null
        private set
    override var soundscapeV2ListExt: SoundscapeV2ListTs? = null
        private set
    override var controlSoundscapeV2Ext: ControlSoundscapeV2Ts? = null
        private set
    override var deviceInfoExt: DeviceInfoTs? = null
        private set
    override var c4aPermissionStatusExt: C4APermissionStatusTs? = null
        private set
    override var alexaCBLStatusExt: AlexaCBLStatusTs? = null
        private set
    override var startVoiceToneResponseExt: VoiceToneResponseTs? = null
        private set
    override var endVoiceToneResponseExt: VoiceToneResponseTs? = null
        private set
    override var lwaStateResponseExt: LwaStateResponseTs? = null
        private set
    override var voiceLanguageResponseExt: VoiceLanguageResponseTs? = null
        private set
    override var chromecastOptExt: ChromeCastOptInTs? = null
        private set
    override var lightInfoExt: LightInfoTs? = null
        private set
    override var calibrationExt: CalibrationTs? = null
        private set

    override var rearSpeakerVolumeExt: RearSpeakerVolumeTs? = null
        private set
    override var autoPowerOffExt: AutoPowerOffTs? = null
        private set

    override var bluetoothConfigExt: BluetoothConfigTs? = null
        private set
    override var feedbackToneConfigExt: FeedbackToneConfigTs? = null
        private set
    /**
     * Advertisement fields that are not passed to the base class; they are set from the Builder,
     * overwritten by clone and compared in sameContent.
     */
    var version: String? = null
    var macAddressCRC: String? = null
    /**
     * Bit field from the advertisement: bit 0 is read by authentication, bit 4 by isStandby and
     * bit 5 by bleConnectable.
     */
    var status: Int? = null
    var networkConnected: Int? = null
    /**
     * Raw group type value, turned into a GroupType by the groupType getter on every read.
     */
    private var _groupType: Int? = null
    /**
     * Raw AuraCast play state; isAuraCastPlaying treats only 1 as playing, and null as not
     * playing.
     */
    private var _auraCastPlayState: Int? = null
    /**
     * A null value is read as enabled, because isAuraCastDisabled returns true only for 1.
     */
    private var _auraCastDisabled: Int? = null // 0: enable - 1: disable
    /**
     * Raw flag read by hadAuraCastPhysicalBtn, where only 1 means the button is present.
     */
    private var _auraCastPhysicalBtn: Int? = null
    /**
     * Set only by onBatterySavingStatus. A null status there leaves the previous value in place.
     */
    override var batterySavingStatus: BatterySavingStatusTs? = null
        private set
    override var streamingStatusExt: StreamingStatusTs? = null
        private set
    override var sleepTimerExt: SleepTimerTs? = null
        private set
    var playbackDuration: Int? = null
    var firstOnlineTime: Long? = null
    var lastOnlineTime: Long? = null
    /**
     * Unlike most Ext caches, these three have public setters, so code outside this class can also
     * reset them. onGroupParameter merges new replies into groupParameterExt, and both
     * onGroupParameter and onGroupInfo set their cache to null when the reply is null.
     */
    override var groupParameterExt: GroupParameterTs? = null
    override var groupInfoExt: GroupInfoTs? = null
    override var getGroupDevicesFlagExt: GetGroupDevicesFlagTs? = null

    override var deviceAudioSourceExt: DeviceAudioSourceTs? = null
        private set
    override var smartModeInfoExt: SmartModeInfoTs? = null
        private set
    override var qSymphonyInfoExt: QSymphonyInfoTs? = null
        private set
    override var topPanelLockExt: TopPanelLockTs? = null
        private set
    /**
     * Publicly settable as well; onProdSettingStatus replaces it on each reply.
     */
    override var prodSettingStatusExt: ProdSettingStatusTs? = null
    override var diagnosisStatusExt: DiagnosisStatusTs? = null
        private set

    var skipVerify: Boolean = false
    /**
     * Collects scanned advertisement values before a device is created. vendorID must be given;
     * macAddressCRC must be passed explicitly but may be null. Every other field defaults to null,
     * so callers only set what they parsed.
     */
    data class Builder(
        val vendorID: String,
        var bleAddress: String? = null,
        val macAddressCRC: String?,
        var macAddress: String? = null,
        var version: String? = null,
        var pid: String? = null,
        var colorID: String? = null,
        var role: Int? = null,
        var auraCastRole: Int? = null,
        var isPlaying: Int? = null,
        var deviceNameCRC: String? = null,
        var auraCastSupport: Int? = null,
        var secureBleSupport: Int? = null,
        var groupIdCRC: String? = null,

        var status: Int? = null,
        var networkConnected: Int? = null,
        var groupType: Int? = null,
        var auraCastPlayState: Int? = null,
        var auraCastDisabled: Int? = null,
        var auraCastPhysicalBtn: Int? = null,
        var deviceName: String? = null,
        var secondDeviceNameCRC: String? = null
    ) {
        /**
         * The private constructor takes its arguments by position, so the order here must match it
         * exactly. For example, groupIdCRC is passed in the groupIdentifier slot, and swapping two
         * String? or Int? arguments would still compile but store values in the wrong fields.
         */
        fun build(): OneBTDevice {

            return OneBTDevice(
                bleAddress,
                macAddress,
                vendorID,
                pid,
                colorID,
                role,
                auraCastRole,
                deviceNameCRC,
                auraCastSupport,
                groupIdCRC,
                deviceName,
                secondDeviceNameCRC,
                secureBleSupport,
                version,
                macAddressCRC,
                status,
                networkConnected,
                groupType,
                auraCastPlayState,
                auraCastDisabled,
                auraCastPhysicalBtn
            )
        }
    }

    /**
     * Private, so devices of this type are created through Builder.build. Most values go on to the
     * base constructor in its own order, with null in two slots this device does not supply. The
     * rest are kept in this class's own fields.
     */
    private constructor(
        bleAddress: String?,
        macAddress: String?,
        vendor: String?,
        pid: String?,
        colorID: String?,
        role: Int?,
        auraCastRole: Int?,
        deviceNameCRC: String?,
        auraCastSupport: Int?,
        groupIdentifier: String?,
        deviceName: String?,
        secondDeviceNameCRC: String?,
        secureBleSupport: Int?,
        version: String?,
        macAddressCRC: String?,
        status: Int?,
        networkConnected: Int?,
        _groupType: Int?,
        _auraCastPlayState: Int?,
        _auraCastDisabled: Int?,
        _auraCastPhysicalBtn: Int?
    ) : super(
        bleAddress,
        macAddress,
        vendor,
        pid,
        colorID,
        deviceNameCRC,
        secondDeviceNameCRC,
        null,
        groupIdentifier,
        deviceName,
        null,
        role,
        auraCastRole,
        auraCastSupport,
        secureBleSupport
    ) {
        // The parameters share their names with the properties, so this. is needed to assign the
        // fields; without it the name would refer to the read-only parameter.
        this.version = version
        this.macAddressCRC = macAddressCRC
        this.status = status
        this.networkConnected = networkConnected
        this._groupType = _groupType
        this._auraCastPlayState = _auraCastPlayState
        this._auraCastDisabled = _auraCastDisabled
        this._auraCastPhysicalBtn = _auraCastPhysicalBtn

    }

    /**
     * Decodes bit 0 of status into the pairing state, for example status 0x21 gives 1 and status
     * 0x20 gives 0. A null status yields null.
     */
    @Deprecated("This flag is no longer used in the oobe flow")
    val authentication: EnumOneAuthentication?
        get() {
            return status?.let {
                // The inner return exits the getter itself, not only the let block.
                val pairingValue: Int = it and 0x01
                return EnumOneAuthentication.fromValue(pairingValue)
            }
        }

    /**
     * True only when bit 5 of status is 0: status 0x10 (16) gives (16 shr 5) and 1 = 0, so
     * connectable, while 0x20 (32) gives 1, so not. A null status compares null == 0, which is
     * false.
     */
    val bleConnectable: Boolean
        get() = status?.let { (it shr 5) and 0x01 } == 0

    /**
     * Reads bit 4 of status, because shr and and are infix calls evaluated left to right. For
     * example 0x10 gives 1, so standby, and 0x20 gives 0. A null status returns false.
     */
    val isStandby: Boolean
        get() = status?.let { it shr 4 and 0x01 } == 1

    /**
     * Taken from the cached device info reply, so it stays null until onDeviceInfo has stored one.
     */
    override val regionCode: String? get() {
        return deviceInfoExt?.deviceInfo?.countryCode
    }

    /**
     * Both roles are recomputed from the base class's raw values on every read, so they follow any
     * change clone makes to those values.
     */
    override val role: OneRole get() {
        return OneRole.getRole(super.roleValue)
    }

    override val auraCastRole: OneAuracastRole get() {
        return OneAuracastRole.getRole(super.auraCastRoleValue)
    }

    /**
     * Returns false whenever AuraCast is not supported, whatever the role. Otherwise broadcaster
     * and receiver count as on and NORMAL as off.
     */
    override fun isAuraCastOn(): Boolean {
        var on = false
        if (isAuraCastSupport()) {
            val role = auraCastRole
            // Because the when is used as an expression without an else branch, it must cover
            // every OneAuracastRole value.
            on = when (role) {
                OneAuracastRole.BROADCAST,
                OneAuracastRole.RECEIVER -> true

                OneAuracastRole.NORMAL -> false
            }
        }
        return on
    }

    override fun isAuraCastDisabled(): Boolean {
        return _auraCastDisabled?.let { 1 == it } ?: false
    }

    /**
     * The lowercased MAC CRC serves as this device's identifier, so CRCs that differ only in
     * letter case give the same UUID. It is null when no CRC was advertised.
     */
    override val UUID: String? get() {
        return macAddressCRC?.lowercase()
    }

    override fun isBroadcaster(): Boolean {
        return OneAuracastRole.BROADCAST == auraCastRole
    }

    override fun isReceiver(): Boolean {
        return OneAuracastRole.RECEIVER == auraCastRole
    }

    /**
     * Copies a fresh scan result into this instance. The base fields are always copied first; the
     * fields added by this class are copied only when the source is also a OneBTDevice. None of
     * the cached Ext replies are touched here.
     */
    override fun clone(device: BaseBTDevice<*, *>) {
        super.clone(device)

        if (device !is OneBTDevice) return

        this.version = device.version
        this.macAddressCRC = device.macAddressCRC
        this.status = device.status
        this.networkConnected = device.networkConnected
        this._groupType = device._groupType
        this._auraCastPlayState = device._auraCastPlayState
        this._auraCastDisabled = device._auraCastDisabled
        this._auraCastPhysicalBtn = device._auraCastPhysicalBtn
        // secondDeviceNameCRC is stored by the base class, but this subclass copies it.
        this.secondDeviceNameCRC = device.secondDeviceNameCRC
    }

    /**
     * Returns false for any device that is not a OneBTDevice. Otherwise the base comparison must
     * hold and every field this class adds must match. The MAC CRC is compared through
     * Tools.equalsCRC, and the rest are compared with ==, which compares the contents of strings
     * and boxed integers.
     */
    override fun sameContent(device: BaseBTDevice<*, *>): Boolean {
        var same = false

        if (device is OneBTDevice) {
            same = super.sameContent(device) &&
                    (version == device.version) &&
                    Tools.equalsCRC(macAddressCRC, device.macAddressCRC) &&
                    status == device.status &&
                    networkConnected == device.networkConnected &&
                    _groupType == device._groupType &&
                    _auraCastPlayState == device._auraCastPlayState &&
                    _auraCastDisabled == device._auraCastDisabled &&
                    _auraCastPhysicalBtn == device._auraCastPhysicalBtn &&
                    secondDeviceNameCRC == device.secondDeviceNameCRC
        }

        return same
    }

    /**
     * Each of these flags is true only when the raw value equals 1; null or any other number gives
     * false.
     */
    val isNetworkConnected: Boolean
        get() = networkConnected?.let { 1 == it } ?: false

    val isAuraCastPlaying: Boolean
        get() = _auraCastPlayState?.let { 1 == it } ?: false

    val hadAuraCastPhysicalBtn: Boolean
        get() = _auraCastPhysicalBtn?.let { 1 == it } ?: false

    val groupType: GroupType
        get() = GroupType.getGroupType(_groupType)

    /**
     * Private and written only by onGattVolumeAndMute, so isMute reports false until the first
     * mute status has been received.
     */
    private var muteStatus: EnumMuteStatus? = null
    override fun isMute(): Boolean =
        EnumMuteStatus.MUTE == muteStatus

    /**
     * Matches if the given address fits the advertised MAC CRC, or if it is the same as the full
     * MAC address the base class holds. Either check alone is enough.
     */
    override fun matchMacAddress(btDeviceMacAddress: String?): Boolean {
        return Tools.equalsMacAddressCRC(btDeviceMacAddress, macAddressCRC) || Tools.sameAddress(
            btDeviceMacAddress,
            super.macAddress
        )
    }

    /**
     * Creates a GATT session bound to this device. The proxy it builds reads and changes this
     * device's own gattListeners through the register and unregister methods, so listeners added
     * to the device reach the session.
     */
    override fun buildGattSession(
        bleAddress: String,
        listenerProxy: GattListenerProxy
    ): OneGattSession {
        return OneGattSession(
            bleAddress,
            this,
            GattListenerProxy(
                { gattListeners },
                { listener -> registerGattListener(listener) },
                { listener -> unregisterGattListener(listener) }
            )
        )
    }

    /**
     * Same listener wiring as the GATT session, but for a classic Bluetooth session. The command
     * methods below never reach this session, because getOneGattSession only looks at gattSession.
     */
    override fun buildBrEdrSession(listenerProxy: GattListenerProxy): BaseBrEdrSession<*, OneRole, OneAuracastRole> {
        return DefaultBrEdrSession(
            this,
            GattListenerProxy(
                { gattListeners },
                { listener -> registerGattListener(listener) },
                { listener -> unregisterGattListener(listener) }
            )
        )
    }

    /**
     * Returns the current GATT session only if it implements OneBusiness; when no session exists
     * or it is of another type, the result is null.
     */
    private fun getOneGattSession(): OneBusiness? {
        return gattSession?.let { if (it is OneBusiness) it else null }
    }

    /**
     * Each command method in this class forwards its arguments through getOneGattSession, so when
     * no suitable session exists nothing is sent and no error is raised. Nothing is returned here;
     * any reply arrives later through the matching on* callback below.
     */
    override fun sendAttachCommand(command: AttachOneCommand, port: String?) {
        getOneGattSession()?.sendAttachCommand(command, port)
    }

    override fun getDeviceInfo(port: String?) {
        getOneGattSession()?.getDeviceInfo(port)
    }

    override fun sendSetDeviceName(name: String, port: String?) {
        getOneGattSession()?.sendSetDeviceName(name, port)
    }

    override fun alexaCBLStatus(port: String?) {
        getOneGattSession()?.alexaCBLStatus(port)
    }

    override fun alexaCBLLogout(port: String?) {
        getOneGattSession()?.alexaCBLLogout(port)
    }

    override fun getLWAState(port: String?) {
        getOneGattSession()?.getLWAState(port)
    }

    override fun requestLWALogout(port: String?) {
        getOneGattSession()?.requestLWALogout(port)
    }

    override fun setLWAAuthCode(lwaInfo: LWAInfo, port: String?) {
        getOneGattSession()?.setLWAAuthCode(lwaInfo, port)
    }

    override fun getVoiceRequestStartTone(source: EnumVoiceSource, port: String?) {
        getOneGattSession()?.getVoiceRequestStartTone(source, port)
    }

    override fun getVoiceRequestEndTone(source: EnumVoiceSource, port: String?) {
        getOneGattSession()?.getVoiceRequestEndTone(source, port)
    }

    override fun getVoiceLanguage(source: EnumVoiceSource, port: String?) {
        getOneGattSession()?.getVoiceLanguage(source, port)
    }

    override fun getSupportedVoiceLanguage(source: EnumVoiceSource, port: String?) {
        getOneGattSession()?.getSupportedVoiceLanguage(source, port)
    }

    override fun requestGoogleLogout(port: String?) {
        getOneGattSession()?.requestGoogleLogout(port)
    }

    override fun setVoiceRequestStartTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
        getOneGattSession()?.setVoiceRequestStartTone(setVoiceToneRequest, port)
    }

    override fun setVoiceRequestEndTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
        getOneGattSession()?.setVoiceRequestEndTone(setVoiceToneRequest, port)
    }

    override fun setVoiceLanguage(
        setVoiceLanguageRequest: SetVoiceLanguageRequest,
        port: String?
    ) {
        getOneGattSession()?.setVoiceLanguage(setVoiceLanguageRequest, port)
    }

    override fun getAPList(port: String?) {
        getOneGattSession()?.getAPList(port)
    }

    override fun setCastGroup(payloadJson: String, port: String?) {
        getOneGattSession()?.setCastGroup(payloadJson, port)
    }

    override fun setAuraCastGroup(payloadJson: String, port: String?) {
        getOneGattSession()?.setAuraCastGroup(payloadJson, port)
    }

    override fun playMusic() {
        getOneGattSession()?.playMusic()
    }

    override fun pauseMusic() {
        getOneGattSession()?.pauseMusic()
    }

    override fun prevMusic() {
        getOneGattSession()?.prevMusic()
    }

    override fun nextMusic() {
        getOneGattSession()?.nextMusic()
    }

    /**
     * The playback and volume calls take no port argument, unlike most other commands.
     */
    override fun setRemoteVolume(value: Int) {
        getOneGattSession()?.setRemoteVolume(value)
    }

    override fun getRemoteVolume() {
        getOneGattSession()?.getRemoteVolume()
    }

    override fun getFeatureSupport(port: String?) {
        getOneGattSession()?.getFeatureSupport(port)
    }

    override fun getEQList(port: String?) {
        getOneGattSession()?.getEQList(port)
    }

    override fun setActiveEQ(item: SetActiveEQItemRequest, port: String?) {
        getOneGattSession()?.setActiveEQ(item, port)
    }

    override fun getEQ(port: String?) {
        getOneGattSession()?.getEQ(port)
    }

    override fun setEQ(eq: EQSetting, port: String?) {
        getOneGattSession()?.setEQ(eq, port)
    }

    /**
     * The timeout in seconds is passed to the session unchanged; this class does not check it.
     */
    override fun startAuth(timeoutSecs: Int, port: String?) {
        getOneGattSession()?.startAuth(timeoutSecs, port)
    }

    override fun cancelAuth(port: String?) {
        getOneGattSession()?.cancelAuth(port)
    }

    override fun authPair(timeoutSecs: Int, port: String?) {
        getOneGattSession()?.authPair(timeoutSecs, port)
    }

    override fun setWifiNetwork(req: SetWifiNetworkRequest, port: String?) {
        getOneGattSession()?.setWifiNetwork(req, port)
    }

    override fun getOtaStatus(port: String?) {
        getOneGattSession()?.getOtaStatus(port)
    }

    override fun requestDeviceOta(port: String?) {
        getOneGattSession()?.requestDeviceOta(port)
    }

    override fun getOtaAccessPoint(port: String?) {
        getOneGattSession()?.getOtaAccessPoint(port)
    }

    override fun getBatteryStatus(port: String?) {
        getOneGattSession()?.getBatteryStatus(port)
    }

    override fun setCalibration(port: String?) {
        getOneGattSession()?.setCalibration(port)
    }

    override fun getCalibrationState(port: String?) {
        getOneGattSession()?.getCalibrationState(port)
    }

    override fun cancelCalibration(port: String?) {
        getOneGattSession()?.cancelCalibration(port)
    }

    override fun getC4aPermissionStatus(port: String?) {
        getOneGattSession()?.getC4aPermissionStatus(port)
    }

    override fun setC4aPermissionStatus(status: EnumC4aPermissionStatus, port: String?) {
        getOneGattSession()?.setC4aPermissionStatus(status, port)
    }

    override fun getChromeCastOptIn(port: String?) {
        getOneGattSession()?.getChromeCastOptIn(port)
    }

    override fun setChromeCastOptIn(optIn: ChromeCastOpt, port: String?) {
        getOneGattSession()?.setChromeCastOptIn(optIn, port)
    }

    override fun setCountryCode(code: String, port: String?) {
        getOneGattSession()?.setCountryCode(code, port)
    }

    override fun enterAuraCast(port: String?) {
        getOneGattSession()?.enterAuraCast(port)
    }

    override fun exitAuraCast(port: String?) {
        getOneGattSession()?.exitAuraCast(port)
    }

    override fun getAuraCastSqMode(port: String?) {
        getOneGattSession()?.getAuraCastSqMode(port)
    }

    override fun setAuraCastSqMode(on: Boolean, port: String?) {
        getOneGattSession()?.setAuraCastSqMode(on, port)
    }

    override fun setPlayPartySound(partySound: Int, port: String?) {
        getOneGattSession()?.setPlayPartySound(partySound, port)
    }

    override fun setDjEvent(value: String, port: String?) {
        getOneGattSession()?.setDjEvent(value, port)
    }

    override fun setDebugMode(debugMode: DebugMode, port: String?) {
        getOneGattSession()?.setDebugMode(debugMode, port)
    }

    override fun getSmartBtnConfig(port: String?) {
        getOneGattSession()?.getSmartBtnConfig(port)
    }

    override fun setSmartBtnConfig(config: SmartBtnConfig, port: String?) {
        getOneGattSession()?.setSmartBtnConfig(config, port)
    }

    override fun previewSoundscape(request: PreviewSoundscapeRequest, port: String?) {
        getOneGattSession()?.previewSoundscape(request, port)
    }

    override fun cancelSoundscape(port: String?) {
        getOneGattSession()?.cancelSoundscape(port)
    }

    override fun getSoundscapeV2Config(port: String?) {
        getOneGattSession()?.getSoundscapeV2Config(port)
    }

    override fun setSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest, port: String?) {
        getOneGattSession()?.setSoundscapeV2Config(req, port)
    }

    override fun controlSoundscapeV2(req: ControlSoundscapeV2, port: String?) {
        getOneGattSession()?.controlSoundscapeV2(req, port)
    }

    override fun getSoundscapeV2State(port: String?) {
        getOneGattSession()?.getSoundscapeV2State(port)
    }

    override fun getProductUsage(port: String?) {
        getOneGattSession()?.getDeviceInfo(port)
    }

    override fun getDeviceName(port: String?) {
        getOneGattSession()?.getDeviceName(port)
    }

    override fun getRearSpeakerVolume(port: String?) {
        getOneGattSession()?.getRearSpeakerVolume(port)
    }

    override fun sendAppController(req: SendAppControllerRequest, port: String?) {
        getOneGattSession()?.sendAppController(req, port)
    }

    override fun setFactoryRestore(port: String?) {
        getOneGattSession()?.setFactoryRestore(port)
    }

    override fun setAutoPowerOffTimer(secs: Int, port: String?) {
        getOneGattSession()?.setAutoPowerOffTimer(secs, port)
    }

    override fun getAutoPowerOffTimer(port: String?) {
        getOneGattSession()?.getAutoPowerOffTimer(port)
    }

    override fun setBluetoothConfig(config: EnumBluetoothConfig, port: String?) {
        getOneGattSession()?.setBluetoothConfig(config, port)
    }

    override fun getBluetoothConfig(port: String?) {
        getOneGattSession()?.getBluetoothConfig(port)
    }

    override fun setFeedbackToneConfig(config: EnumFeedbackToneConfig, port: String?) {
        getOneGattSession()?.setFeedbackToneConfig(config, port)
    }

    override fun getFeedbackToneConfig(port: String?) {
        getOneGattSession()?.getFeedbackToneConfig(port)
    }

    override fun getGeneralConfig(type: GeneralConfigType, port: String?) {
        getOneGattSession()?.getGeneralConfig(type, port)
    }

    override fun setGeneralConfig(req: GeneralConfig, port: String?) {
        getOneGattSession()?.setGeneralConfig(req, port)
    }

    override fun setBatterySavingStatus(status: EnumBatterySavingStatus, port: String?) {
        getOneGattSession()?.setBatterySavingStatus(status, port)
    }

    override fun getBatterySavingStatus(port: String?) {
        getOneGattSession()?.getBatterySavingStatus(port)
    }

    override fun setIRLearn(port: String?) {
        getOneGattSession()?.setIRLearn(port)
    }

    override fun getDJPad(port: String?) {
        getOneGattSession()?.getDJPad(port)
    }

    override fun setDJPad(djPad: DJPad, port: String?) {
        getOneGattSession()?.setDJPad(djPad, port)
    }

    override fun triggerCastLED(port: String?) {
        getOneGattSession()?.triggerCastLED(port)
    }

    override fun clearHistoryOneOSVersion(port: String?) {
        getOneGattSession()?.clearHistoryOneOSVersion(port)
    }

    override fun setAnchorIndicate(timeoutSecs: Int, port: String?) {
        getOneGattSession()?.setAnchorIndicate(timeoutSecs, port)
    }

    override fun setAnchorCancel(port: String?) {
        getOneGattSession()?.setAnchorCancel(port)
    }

    override fun destroyCastGroup(port: String?) {
        getOneGattSession()?.destroyCastGroup(port)
    }

    override fun getGroupInfo(port: String?) {
        getOneGattSession()?.getGroupInfo(port)
    }

    override fun getAuraCastGroupInfo(port: String?) {
        getOneGattSession()?.getAuraCastGroupInfo(port)
    }

    override fun getAuraCastGroupParameter(port: String?) {
        getOneGattSession()?.getAuraCastGroupParameter(port)
    }

    override fun renameAuraCastGroup(name: String, port: String?) {
        getOneGattSession()?.renameAuraCastGroup(name, port)
    }

    override fun destroyAuraCastGroup(port: String?) {
        getOneGattSession()?.destroyAuraCastGroup(port)
    }

    override fun groupCalibration(anchor: String, step: Int, port: String?) {
        getOneGattSession()?.groupCalibration(anchor, step, port)
    }

    override fun switchStereoChannel(port: String?) {
        getOneGattSession()?.switchStereoChannel(port)
    }

    override fun skipDemoSound(port: String?) {
        getOneGattSession()?.skipDemoSound(port)
    }

    override fun getGroupParameter(port: String?) {
        getOneGattSession()?.getGroupParameter(port)
    }

    override fun getGroupCalibrationState(port: String?) {
        getOneGattSession()?.getGroupCalibrationState(port)
    }

    override fun renameGroup(name: String, port: String?) {
        getOneGattSession()?.renameGroup(name, port)
    }

    override fun getStreamingStatus(port: String?) {
        getOneGattSession()?.getStreamingStatus(port)
    }

    override fun setSleepTimer(secs: Int, port: String?) {
        getOneGattSession()?.setSleepTimer(secs, port)
    }

    override fun getSleepTimer(port: String?) {
        getOneGattSession()?.getSleepTimer(port)
    }

    override fun getPersonalListeningMode(port: String?) {
        getOneGattSession()?.getPersonalListeningMode(port)
    }

    override fun setPersonalListeningMode(isOn: Boolean, port: String?) {
        getOneGattSession()?.setPersonalListeningMode(isOn, port)
    }

    override fun getMediaSourceStatus(port: String?) {
        getOneGattSession()?.getMediaSourceStatus(port)
    }

    override fun getColorPicker(port: String?) {
        getOneGattSession()?.getColorPicker(port)
    }

    override fun setColorPicker(picker: ColorPicker, port: String?) {
        getOneGattSession()?.setColorPicker(picker, port)
    }

    override fun getOOBEEncryptionKey(port: String?) {
        getOneGattSession()?.getOOBEEncryptionKey(port)
    }

    override fun setSmartMode(req: SetSmartModeRequest, port: String?) {
        getOneGattSession()?.setSmartMode(req, port)
    }

    override fun getSmartMode(port: String?) {
        getOneGattSession()?.getSmartMode(port)
    }

    override fun getRearSpeakerStatus(port: String?) {
        getOneGattSession()?.getRearSpeakerStatus(port)
    }

    override fun setLightInfo(req: SetLightInfoRequest, port: String?) {
        getOneGattSession()?.setLightInfo(req, port)
    }

    override fun getLightInfo(port: String?) {
        getOneGattSession()?.getLightInfo(port)
    }

    override fun resetLightPatternColor(id: String, port: String?) {
        getOneGattSession()?.resetLightPatternColor(id, port)
    }

    override fun getGroupDevicesOtaStatus(port: String?) {
        getOneGattSession()?.getGroupDevicesOtaStatus(port)
    }

    override fun getGroupDevicesFlag(port: String?) {
        getOneGattSession()?.getGroupDevicesFlag(port)
    }

    override fun setDeviceAudioSource(req: SetDeviceAudioSourceRequest, port: String?) {
        getOneGattSession()?.setDeviceAudioSource(req, port)
    }

    override fun getDeviceAudioSourceList(port: String?) {
        getOneGattSession()?.getDeviceAudioSourceList(port)
    }

    override fun setGroupDevicesAction(req: GroupDeviceAction, port: String?) {
        getOneGattSession()?.setGroupDevicesAction(req, port)
    }

    override fun playTone(payload: String, port: String?) {
        getOneGattSession()?.playTone(payload, port)
    }

    override fun switchAuraCastStereoChannel(port: String?) {
        getOneGattSession()?.switchAuraCastStereoChannel(port)
    }

    override fun getQSymphonyInfo(port: String?) {
        getOneGattSession()?.getQSymphonyInfo(port)
    }

    override fun setLightWandEffect(id: Int, port: String?) {
        getOneGattSession()?.setLightWandEffect(id, port)
    }

    /**
     * Unlike the other commands, this calls the default body defined in OneBusiness instead of
     * going through the GATT session.
     */
    override fun triggerDiagnosis(request: TriggerDiagnosisRequest, port: String?) {
        super<OneBusiness>.triggerDiagnosis(request, port)

    }

    override fun cancelDemoSound(port: String?) {
    }

    override fun playDemoSound(port: String?) {
    }

    override fun setTimeZone(formatDate: String, port: String?) {

    }
    /**
     * Handles a combined volume and mute report, where either part may be missing. The raw level
     * is converted with VolumeHelper before it is stored. Media listeners are told about mute only
     * when a mute value was present, and they receive the result of isMute rather than the raw
     * value.
     */
    internal fun onGattVolumeAndMute(rsp: VolumeAndMuteResponse) {
        rsp.volumeLevel?.let { setVolume(VolumeHelper.getVolume(it)) }
        rsp.muteStatus?.let {
            muteStatus = EnumMuteStatus.fromValue(it)
            for (listener in mediaListeners) {
                listener.onMute(isMute())
            }

        }
    }

    /**
     * Updates the play state only when mediaStatus is present, but always remaps the medium source
     * and notifies listeners, even when neither value changed.
     */
    internal fun onMediaSourceStatus(rsp: MediaResponse) {
        Logger.d(TAG, "onMediaSourceStatus() >>> $rsp")
        rsp.mediaStatus?.let {
            // The raw media status is reduced to a playing or not playing flag by
            // Tools.isMediaSourcePlaying, and listeners then read it back through the base
            // isPlaying property.
            _isPlaying = Tools.isMediaSourcePlaying(it)
            for (listener in mediaListeners) {
                listener.onPlayStatus(super.isPlaying)

            }
        }

        // The current medium source is passed to the mapping so the reply can be combined with it.
        _mediumSource = rsp.mapToMediumType(super.mediumSource)
        for (listener in mediaListeners) {
            listener.onMediumSource(super.mediumSource)
        }
    }


    /**
     * The callbacks from here on are internal, so only code in the same module (such as the
     * session) can call them. Most wrap the reply in a new Ts holder and replace the previous
     * cache entry.
     */
    internal fun onFeatureSupport(featSupport: FeatureSupport) {
        featSupportExt = FeatureSupportTs(featSupport)
    }

    internal fun onSmartBtnConfig(config: SmartBtnConfig) {
        smartBtnConfigExt = GetSmartBtnConfigTs(config)
    }

    internal fun onEQListResponse(eqListRsp: EQListResponse) {
        eqListExt = EQListTs(eqListRsp)
    }

    internal fun onEQResponse(eqRsp: EQResponse) {
        eqExt = EQTs(eqRsp)
    }

    internal fun onBatteryStatus(status: BatteryStatusResponse) {
        batteryStatusExt = BatteryStatusTs(status)
    }

    /**
     * Copies each track field from the notification into the base class, one setter at a time,
     * including nulls. This means a notification missing a field clears the value previously
     * shown.
     */
    internal fun onMetaNotify(metaNotify: MetaDataNotify) {

        setSongName(metaNotify.title)
        setArtistName(metaNotify.artist)
        setAlbumName(metaNotify.album)
        // The cover is not read directly from the notification but built from it by
        // Tools.albumCoverUrl.
        setAlbumCover(Tools.albumCoverUrl(metaNotify))
        setTrackSource(metaNotify.providerApp)
        setDurationMills(metaNotify.duration)
        setCurrentMills(metaNotify.position)
    }

    /**
     * Replaces the whole cached soundscape list with a new holder.
     */
    internal fun onSoundscapeV2List(list: List<SoundscapeV2Item>) {
        soundscapeV2ListExt = SoundscapeV2ListTs(list)
    }

    /**
     * Applies a config change to the cached list in place instead of building a new holder. If no
     * list has been cached yet, or the holder's list is null, the change is dropped.
     */
    internal fun onSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest) {
        soundscapeV2ListExt?.apply {
            soundscapeV2List?.apply { Tools.update(this, req) }
        }
    }

    /**
     * Reuses the existing holder if there is one, so fields this call does not set (such as state)
     * keep their earlier values. A new holder is created only for the first update, and
     * refreshTimeStamp marks the entry as updated now.
     */
    internal fun onControlSoundscapeV2(control: ControlSoundscapeV2) {
        controlSoundscapeV2Ext = controlSoundscapeV2Ext.run {
            val ts = this ?: ControlSoundscapeV2Ts()
            ts.apply {
                soundscapeId = control.soundscapeId
                actionId = control.actionId
                refreshTimeStamp()
            }
        }
    }

    /**
     * Writes soundscapeId and state into the same holder that onControlSoundscapeV2 uses, leaving
     * actionId as it was.
     */
    internal fun onSoundscapeV2State(rsp: GetSoundscapeV2StateResponse) {
        controlSoundscapeV2Ext = controlSoundscapeV2Ext.run {
            val ts = this ?: ControlSoundscapeV2Ts()
            ts.apply {
                soundscapeId = rsp.soundscapeId
                state = rsp.state
                refreshTimeStamp()
            }
        }
        // When the reported soundscape is playing, it also becomes the active soundscape in the
        // cached smart button config. This happens only if that config and its soundscape section
        // are already cached; otherwise the chain stops at the first null.
        rsp.soundscapeId?.also { soundscapeId ->
            if (rsp.playing()) {
                smartBtnConfigExt?.config?.soundscape?.activeSoundscapeId = soundscapeId
            }
        }
    }

    /**
     * A null reply is ignored, so the previous cached value is kept. The callbacks through
     * onStreamingStatus follow the same rule, except onDeviceName and onGroupInfo.
     */
    internal fun onDeviceInfo(info: DeviceInfo?) {
        if (info == null) return
        deviceInfoExt = DeviceInfoTs(info)
    }

    internal fun onC4APermissionStatus(rsp: C4aPermissionStatusResponse?) {
        if (rsp == null) return
        c4aPermissionStatusExt = C4APermissionStatusTs(rsp)
    }

    internal fun onAlexaCBLStatus(rsp: AlexaCBLStatusResponse?) {
        if (rsp == null) return
        alexaCBLStatusExt = AlexaCBLStatusTs(rsp)
    }

    internal fun onLwaStateResponse(rsp: LwaStateResponse?) {
        if (rsp == null) return
        lwaStateResponseExt = LwaStateResponseTs(rsp)
    }

    internal fun onChromeCastOptIn(optIn: ChromeCastOpt?) {
        if (optIn == null) return
        chromecastOptExt = ChromeCastOptInTs(optIn)
    }

    /**
     * Unlike the other callbacks, a null name is stored, so the base deviceName is cleared.
     */
    internal fun onDeviceName(name: String?) {
        deviceName = name
    }

    internal fun onCalibration(calibration: Calibration) {
        calibrationExt = CalibrationTs(calibration)
    }

    internal fun onRearSpeakerVolume(rsp: RearSpeakerVolumeResponse?) {
        if (rsp == null) return
        rearSpeakerVolumeExt = RearSpeakerVolumeTs(rsp)
    }

    internal fun onAutoPowerOff(secs: Int?) {
        if (secs == null) return
        autoPowerOffExt = AutoPowerOffTs(secs)
    }

    internal fun onBluetoothConfig(config: EnumBluetoothConfig?) {
        if (config == null) return
        bluetoothConfigExt = BluetoothConfigTs(config)
    }

    /**
     * A null reply clears the cached group info instead of keeping the old one.
     */
    internal fun onGroupInfo(groupInfo: GetGroupInfo?) {
        if (groupInfo == null) {
            groupInfoExt = null
            return
        }
        groupInfoExt = GroupInfoTs(groupInfo)
    }

    internal fun onFeedbackToneConfig(config: EnumFeedbackToneConfig?) {
        if (config == null) return
        feedbackToneConfigExt = FeedbackToneConfigTs(config)
    }

    internal fun onBatterySavingStatus(status: EnumBatterySavingStatus?) {
        if (status == null) return
        batterySavingStatus = BatterySavingStatusTs(status)
    }

    internal fun onStreamingStatus(status: StreamingStatus?) {
        if (status == null) return
        streamingStatusExt = StreamingStatusTs(status)
    }

    internal fun onSleepTimer(secs: Int) {
        sleepTimerExt = SleepTimerTs(secs)
    }

    /**
     * A null reply clears the cache. Otherwise a new reply is merged into the cached parameters
     * through copyWith, and the very first reply is stored as it is.
     */
    internal fun onGroupParameter(status: GetGroupParameterRsp?) {
        if (status == null) {
            groupParameterExt = null
            return
        }
        // For example, with no cache, groupParameterExt?.groupParameter is null, so the elvis
        // operator picks status. Once a value is cached, copyWith is called with the new reply.
        var ret = groupParameterExt?.groupParameter?.copyWith(status) ?: status
        groupParameterExt = GroupParameterTs(ret)
    }

    internal fun onLightInfo(lightInfo: LightInfo) {
        lightInfoExt = LightInfoTs(lightInfo)
    }

    internal fun onGroupDevicesFlag(rsp: GetGroupDevicesFlagRsp) {
        Logger.d(TAG, "onGroupDevicesFlag() >>> $rsp")
        getGroupDevicesFlagExt = GetGroupDevicesFlagTs(rsp)
    }

    internal fun onDeviceAudioSourceInfo(deviceAudioSourceInfo: DeviceAudioSourceInfo) {
        deviceAudioSourceExt = DeviceAudioSourceTs(deviceAudioSourceInfo)
    }

    internal fun onSmartModeInfo(smartModeInfo: SmartModeInfo) {
        smartModeInfoExt = SmartModeInfoTs(smartModeInfo)
    }

    /**
     * A null reply clears this cache as well, because let is skipped and null is assigned.
     */
    internal fun onGetQSymphonyInfo(qSymphonyInfo: QSymphonyInfo?) {
        qSymphonyInfoExt = qSymphonyInfo?.let { QSymphonyInfoTs(it) }
    }

    /**
     * The raw lock value is stored without interpretation.
     */
    internal fun onTopPanelLock(value: Int) {
        topPanelLockExt = TopPanelLockTs(value)
    }

    internal fun onProdSettingStatus(rsp: ProdSettingResponse) {
        prodSettingStatusExt = ProdSettingStatusTs(rsp)
    }

    /**
     * Appends this class's fields after the base text, each as name[value] with no separator
     * between entries. bleConnectable is recomputed from status at the time of the call.
     */
    override fun toString(): String {
        return StringBuilder(super.toString())
            .append("version[$version]")
            .append("macAddressCRC[$macAddressCRC]")
            .append("status[$status]")
            .append("networkConnected[$networkConnected]")
            .append("secondDeviceNameCRC[$secondDeviceNameCRC]")
            .append("secureBleSupport[$secureBleSupport]")
            .append("_groupType[$_groupType]")
            .append("_auraCastPlayState[$_auraCastPlayState]")
            .append("_auraCastDisabled[$_auraCastDisabled]")
            .append("_auraCastPhysicalBtn[$_auraCastPhysicalBtn]")
            .append("bleConnectable[$bleConnectable]")
            .toString()
    }

}
