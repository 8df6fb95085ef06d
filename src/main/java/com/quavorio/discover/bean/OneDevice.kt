/*
 * Combines up to three views of one speaker (a Bluetooth device, a Wi-Fi device item and an
 * offline placeholder item) into one object that the app reads state from and sends commands
 * through. Most state properties pass the Wi-Fi and Bluetooth copies of a timestamped value to
 * Tools.compareLater and return what it gives back. Plain fields such as firmware, serial number
 * and playback duration instead fall back in a fixed order: Wi-Fi, then device info, then the
 * offline item. Commands go through adaptBusiness, which picks the Wi-Fi session while Wi-Fi is
 * online and the GATT session otherwise. A few calls go only to the Wi-Fi session, and some
 * setters also patch both cached copies locally.
 */
package com.quavorio.discover.bean

import com.quavorio.command.one.AttachOneCommand
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.ControlSoundscapeV2
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.command.one.bean.DeviceNameRspUnion
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.command.one.bean.GeneralConfigType
import com.quavorio.command.one.bean.GroupDeviceAction
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.one.bean.LWAInfo
import com.quavorio.command.one.bean.PreviewSoundscapeRequest
import com.quavorio.command.one.bean.ProdSetting
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.command.one.bean.Rear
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
import com.quavorio.command.one.bean.TriggerDiagnosisRequest
import com.quavorio.connect.DefaultSppBusinessSession
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.connect.session.OneBusiness
import com.quavorio.connect.syncCmd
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
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.EnumJBLOneColorID
import com.quavorio.discover.util.Tools
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.galsaza.model.DeviceItem

import java.util.concurrent.atomic.AtomicBoolean

/**
 * All three constructor arguments may be null and are handed unchanged to BaseDevice. The
 * bleDevice argument is typed as any BaseBTDevice, but the overriding bleDevice property below
 * only exposes it when it is a OneBTDevice.
 */
class OneDevice(
    bleDevice: BaseBTDevice<*, *>? = null,
    wifiDevice: DeviceItem? = null,
    offlineDummy: DeviceItem? = null
) : BaseDevice<OneBusiness, DefaultSppBusinessSession, OneBTDevice, OneRole, OneAuracastRole, DeviceItem>(bleDevice, wifiDevice, offlineDummy), OneBusiness, OneBusinessParams {

    var isLoadingDiagnosisReport: Boolean = false
    /**
     * Holds the last code that setCountryCode passed on, and starts as null so the first call
     * while Wi-Fi is online is sent. It is updated before the send, so a send that fails is not
     * repeated for the same code.
     */
    private var lastCountryCode: String? = null
    /**
     * Holds the last formatted time zone that setTimeZone passed on, with the same rules as
     * lastCountryCode: null at first, and set before the send.
     */
    private var lastTimeZone: String? = null
    /**
     * Declared as a var holding an AtomicBoolean, so callers can change the flag in place through
     * its atomic methods. Nothing in this class reads or writes it.
     */
    var inOobe = AtomicBoolean(false)

    /**
     * Each media property calls its matching function on every read, so this class keeps no copy
     * of volume, play state or track data.
     */
    override val volume: Int
        get() = volume()

    override val isPlaying: Boolean
        get() = isPlay()

    override val songName: String?
        get() = songName()

    override val artistName: String?
        get() = artistName()

    override val albumName: String?
        get() = albumName()

    override val albumCover: String?
        get() = albumCover()

    override val mediumSource: String?
        get() = mediumSource()

    override val trackSource: String?
        get() = trackSource()

    /**
     * Both durations are nullable Long values passed straight through, so null means no value and
     * is not replaced with zero.
     */
    override val durationMills: Long?
        get() = duration()

    override val currentMills: Long?
        get() = current()

    fun getMediaSupportDolbyAtoms(): Boolean = mediaSupportDolbyAtoms()

    fun getMediaSupportDolbyAudio(): Boolean = mediaSupportDolbyAudio()

    /**
     * Comes only from the Wi-Fi item, so it is null whenever no Wi-Fi device is attached, even if
     * Bluetooth is connected.
     */
    override val regionCode: String?
        get() = wifiDevice?.regionCode

    /**
     * Like the other Ext properties below, this passes the Wi-Fi copy first and the Bluetooth copy
     * second to Tools.compareLater. Either copy may be null when that transport is absent or has
     * not reported yet.
     */
    override val featSupportExt: FeatureSupportTs?
        get() = Tools.compareLater(wifiDevice?.featSupportExt, bleDevice?.featSupportExt)

    override val smartBtnConfigExt: GetSmartBtnConfigTs?
        get() = Tools.compareLater(wifiDevice?.smartBtnConfigExt, bleDevice?.smartBtnConfigExt)

    override val soundscapeV2ListExt: SoundscapeV2ListTs?
        get() = Tools.compareLater(wifiDevice?.soundscapeV2ListExt, bleDevice?.soundscapeV2ListExt)

    override val controlSoundscapeV2Ext: ControlSoundscapeV2Ts?
        get() = Tools.compareLater(wifiDevice?.controlSoundscapeV2Ext, bleDevice?.controlSoundscapeV2Ext)

    override val deviceInfoExt: DeviceInfoTs?
        get() = Tools.compareLater(wifiDevice?.deviceInfoExt, bleDevice?.deviceInfoExt)

    override val voiceLanguageResponseExt: VoiceLanguageResponseTs?
        get() = Tools.compareLater(wifiDevice?.voiceLanguageResponseExt, bleDevice?.voiceLanguageResponseExt)

    override val startVoiceToneResponseExt: VoiceToneResponseTs?
        get() = Tools.compareLater(wifiDevice?.startVoiceToneResponseExt, bleDevice?.startVoiceToneResponseExt)

    override val endVoiceToneResponseExt: VoiceToneResponseTs?
        get() = Tools.compareLater(wifiDevice?.endVoiceToneResponseExt, bleDevice?.endVoiceToneResponseExt)

    override val c4aPermissionStatusExt: C4APermissionStatusTs?
        get() = Tools.compareLater(wifiDevice?.c4aPermissionStatusExt, bleDevice?.c4aPermissionStatusExt)

    override val alexaCBLStatusExt: AlexaCBLStatusTs?
        get() = Tools.compareLater(wifiDevice?.alexaCBLStatusExt, bleDevice?.alexaCBLStatusExt)

    override val lwaStateResponseExt: LwaStateResponseTs?
        get() = Tools.compareLater(wifiDevice?.lwaStateResponseExt, bleDevice?.lwaStateResponseExt)

    override val getGroupDevicesFlagExt: GetGroupDevicesFlagTs?
        get() = Tools.compareLater(wifiDevice?.getGroupDevicesFlagExt, bleDevice?.getGroupDevicesFlagExt)

    /**
     * Returns false until feature support has been received over either transport.
     */
    fun isLwaSupport(): Boolean {
        return featSupportExt?.featSupport?.isLwaSupport() ?: false
    }

    /**
     * The caller's flag picks the source. When it is true, the LWA state decides; when it is
     * false, the Alexa CBL status decides. A missing status counts as not logged in.
     */
    fun isAlexaEnable(supportAlexaVA: Boolean): Boolean {
        return if (supportAlexaVA) {
            lwaStateResponseExt?.status?.getLogged() == true
        } else {
            alexaCBLStatusExt?.status?.logged == true
        }
    }

    override val chromecastOptExt: ChromeCastOptInTs?
        get() = Tools.compareLater(wifiDevice?.chromecastOptExt, bleDevice?.chromecastOptExt)

    override val rearSpeakerVolumeExt: RearSpeakerVolumeTs?
        get() = Tools.compareLater(wifiDevice?.rearSpeakerVolumeExt, bleDevice?.rearSpeakerVolumeExt)

    override val diagnosisStatusExt: DiagnosisStatusTs?
        get() = Tools.compareLater(wifiDevice?.diagnosisStatusExt, bleDevice?.diagnosisStatusExt)

    override val calibrationExt: CalibrationTs?
        get() = Tools.compareLater(wifiDevice?.calibrationExt, bleDevice?.calibrationExt)

    override val autoPowerOffExt: AutoPowerOffTs?
        get() = Tools.compareLater(wifiDevice?.autoPowerOffExt, bleDevice?.autoPowerOffExt)

    override val bluetoothConfigExt: BluetoothConfigTs?
        get() = Tools.compareLater(wifiDevice?.bluetoothConfigExt, bleDevice?.bluetoothConfigExt)

    override val feedbackToneConfigExt: FeedbackToneConfigTs?
        get() = Tools.compareLater(wifiDevice?.feedbackToneConfigExt, bleDevice?.feedbackToneConfigExt)

    override val batterySavingStatus: BatterySavingStatusTs?
        get() = Tools.compareLater(wifiDevice?.batterySavingStatus, bleDevice?.batterySavingStatus)

    override val groupInfoExt: GroupInfoTs?
        get() = Tools.compareLater(wifiDevice?.groupInfoExt, bleDevice?.groupInfoExt)

    override val eqListExt: EQListTs?
        get() = Tools.compareLater(wifiDevice?.eqListExt, bleDevice?.eqListExt)

    override val batteryStatusExt: BatteryStatusTs?
        get() = Tools.compareLater(wifiDevice?.batteryStatusExt, bleDevice?.batteryStatusExt)

    override val streamingStatusExt: StreamingStatusTs?
        get() = Tools.compareLater(wifiDevice?.streamingStatusExt, bleDevice?.streamingStatusExt)

    override val sleepTimerExt: SleepTimerTs?
        get() = Tools.compareLater(wifiDevice?.sleepTimerExt, bleDevice?.sleepTimerExt)

    override val groupParameterExt: GroupParameterTs?
        get() = Tools.compareLater(wifiDevice?.groupParameterExt, bleDevice?.groupParameterExt)

    override val prodSettingStatusExt: ProdSettingStatusTs?
        get() = Tools.compareLater(wifiDevice?.prodSettingStatusExt, bleDevice?.prodSettingStatusExt)

    /**
     * This is a var with a backing field, but the getter never reads that field. An assignment is
     * stored, yet every read still returns the value chosen from the Wi-Fi and Bluetooth copies.
     */
    override var lightInfoExt: LightInfoTs? = null
        get() = Tools.compareLater(wifiDevice?.lightInfoExt, bleDevice?.lightInfoExt)

    override val deviceAudioSourceExt: DeviceAudioSourceTs?
        get() = Tools.compareLater(wifiDevice?.deviceAudioSourceExt, bleDevice?.deviceAudioSourceExt)

    override val smartModeInfoExt: SmartModeInfoTs?
        get() = Tools.compareLater(wifiDevice?.smartModeInfoExt, bleDevice?.smartModeInfoExt)

    override val qSymphonyInfoExt: QSymphonyInfoTs?
        get() = Tools.compareLater(wifiDevice?.qSymphonyInfoExt, bleDevice?.qSymphonyInfoExt)

    override val topPanelLockExt: TopPanelLockTs?
        get() = Tools.compareLater(wifiDevice?.topPanelLockExt, bleDevice?.topPanelLockExt)

    /**
     * Reads the C4A permission status, not chromecastOptExt. It is true only when that status
     * exists and getEnable() returns true.
     */
    fun isChromeCastEnabled(): Boolean {
        return c4aPermissionStatusExt?.status?.getEnable() == true
    }

    /**
     * The Wi-Fi device's own status wins. Next comes the device info chosen between transports,
     * and then the offline item. A null at any step moves on to the next source.
     */
    fun getFirmware(): String? {
        val fromWIFI = wifiDevice?.deviceItem?.devStatus?.firmware
        if (fromWIFI != null) return fromWIFI
        return deviceInfoExt?.deviceInfo?.firmware ?: offlineDummy?.devStatus?.firmware
    }

    /**
     * Uses the same fallback order as getFirmware: the Wi-Fi item through
     * Tools.getPlaybackDuration, then the Bluetooth field, then the offline item through the same
     * helper.
     */
    fun getPbDuration(): Int? {
        return (wifiDevice?.deviceItem?.let { Tools.getPlaybackDuration(it) }
            ?: bleDevice?.playbackDuration
            ?: offlineDummy?.let { Tools.getPlaybackDuration(it) })
    }

    /**
     * Takes the Wi-Fi item's value through Tools.hmCastVer first and only falls back to device
     * info when that gives null. It does not use the offline item.
     */
    fun getHmCastVer(): String? {
        return (wifiDevice?.deviceItem?.let { Tools.hmCastVer(it) }
            ?: deviceInfoExt?.deviceInfo?.hmCastVer)
    }

    /**
     * Returns the text before the first dot. For "3.12.1" the dot is at index 1, so the result is
     * "3". With no dot the whole string is returned, and with no version the result is null.
     */
    fun hmCastMajorVer(): String? {
        val dotIndex = getHmCastVer()?.indexOf(".")
        if (dotIndex == null || dotIndex == -1) {
            return getHmCastVer()
        } else {
            return getHmCastVer()?.substring(0, dotIndex)
        }
    }

    fun getSerialNumber(): String? = getValidSerialNumber()

    override val eqExt: EQTs?
        get() = Tools.compareLater(wifiDevice?.eqExt, bleDevice?.eqExt)

    /**
     * Returns 0 when no battery status is known. Otherwise the reported level passes through
     * Tools.roundPercentage before it is exposed.
     */
    override val batteryLevel: Int
        get() {
            val batteryLevel = this.batteryStatusExt?.data?.getBatteryLevel() ?: return 0
            return Tools.roundPercentage(batteryLevel)
        }

    /**
     * True only when battery status exists and reports AC mode. An unknown state reads as not
     * charging.
     */
    override val isCharging: Boolean
        get() = this.batteryStatusExt?.data?.isACMode() == true

    /**
     * Picks the command path used by most commands below. While isWiFiOnline() is true the Wi-Fi
     * session is used, and otherwise the GATT session. The SPP session is never chosen here, and
     * the result is null when neither path is usable.
     */
    val adaptBusiness: OneBusiness?
        get() = when {
            isWiFiOnline() -> wifiSession
            else -> gattBusiness
        }

    /**
     * Prefers the OS version from device info and falls back to the offline item's Version field
     * when device info has none.
     */
    fun getOneOsVer(): String? {
        deviceInfoExt?.deviceInfo?.oneOsVer?.let {
            return it
        }
        return offlineDummy?.Version
    }

    fun getPrevOneOsVer(): String? {
        return deviceInfoExt?.deviceInfo?.prevOneOsVer
    }

    /**
     * Is null both when there is no GATT session and when the session is not a OneBusiness.
     */
    val gattBusiness: OneBusiness?
        get() = gattSession as? OneBusiness

    override val sppBusiness: DefaultSppBusinessSession?
        get() = sppSession as? DefaultSppBusinessSession

    /**
     * Narrows the stored Bluetooth device. A base device of any other type reads as null, which in
     * turn disables every bleDevice-based fallback in this class.
     */
    override val bleDevice: OneBTDevice?
        get() = _btDevice as? OneBTDevice

    override val hadAuraCastPhysicalBtn: Boolean
        get() = bleDevice?.hadAuraCastPhysicalBtn ?: false

    /**
     * Taken from the Bluetooth device's state. Without a Bluetooth device it is false.
     */
    fun isNetworkConnected(): Boolean {
        return bleDevice?.isNetworkConnected ?: false
    }

    /**
     * Bluetooth presence counts only while the device does not report a network connection. For
     * example, Bluetooth online with the network connected, Wi-Fi offline and no SPP link gives
     * false. Wi-Fi online or an SPP connection alone gives true.
     */
    override fun isOnline(): Boolean {
        return (isBLEOnline() && !isNetworkConnected()) || isWiFiOnline() || isSPPConnected()
    }

    /**
     * Both sides must agree. The app's model config for this pid must list the Moment capability,
     * and the device's feature support must flag soundscape. A null pid or a missing model config
     * gives false.
     */
    fun getSupportSoundScapeV1(): Boolean {
        val pid = pid ?: return false
        if (AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(ProductFeature.Moment) == true) {
            if (featSupportExt?.featSupport?.soundscape?.isSupport == true) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same Moment model capability as version 1. The device side comes from the smart
     * button config rather than from feature support.
     */
    fun getSupportSoundScapeV2(): Boolean {
        val pid = pid ?: return false
        if (AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(ProductFeature.Moment) == true) {
            if (smartBtnConfigExt?.config?.supportSoundScapeV2 == true) {
                return true
            }
        }
        return false
    }

    /**
     * Requires the IRLearning capability in the model config and the device's isLRLearningSupport
     * flag. Either one missing gives false.
     */
    fun getSupportIRLearning(): Boolean {
        val pid = pid ?: return false
        if (AppConfigurationUtils.getModelConfig(pid)?.capability?.contains(ProductFeature.IRLearning) == true) {
            if (featSupportExt?.featSupport?.isLRLearningSupport() == true) {
                return true
            }
        }
        return false
    }

    /**
     * Depends only on what the device reports; the app model config is not consulted.
     */
    fun getSupportSmartMode(): Boolean {
        return featSupportExt?.featSupport?.isSmartModeSupport() ?: false
    }

    fun getSupportSmartSoundMode(): Boolean {
        return featSupportExt?.featSupport?.isSmartSoundModeSupport() ?: false
    }

    /**
     * Checks only the app model config for this pid. The device itself is not asked whether it
     * supports diagnosis reports.
     */
    fun getConfiguredDiagnosisReport(): Boolean {
        return pid?.let { AppConfigurationUtils.getModelConfig(it)?.capability?.contains(ProductFeature.DiagnosisReport) } ?: false
    }

    fun getSupportBatterySaving(): Boolean {
        return featSupportExt?.featSupport?.isBatterySavingSupport() ?: false
    }

    fun getSupport7BandsEq(): Boolean {
        return (featSupportExt?.featSupport?.is7BandSupport() ?: false)
    }

    /**
     * This is an exact string comparison, so a null value or any other spelling than "true" gives
     * false.
     */
    fun getSupportPresetEq(): Boolean {
        return featSupportExt?.featSupport?.userEQ?.presetSupport == "true"
    }

    /**
     * The Wi-Fi color string is mapped to an enum and its int value is written in hexadecimal, so
     * an int value of 26 becomes "1a". If there is no Wi-Fi item or the string does not map, the
     * Bluetooth colorID is used, then getDummyCid().
     */
    override val cid: String?
        get() = wifiDevice?.let { EnumJBLOneColorID.str2Enum(it.colorStr)?.intValue?.toString(16) } ?: bleDevice?.colorID ?: getDummyCid()

    /**
     * When group info exists, SINGLE group mode gives SINGLE. Otherwise the device is GO if its
     * wlan0 MAC, without colons, equals the group id, and GC if not. Without group info the role
     * comes from the Bluetooth broadcast.
     */
    val role: OneRole get() {
        groupInfoExt?.groupInfo?.let {
            if (it.groupMode == GroupMode.SINGLE.value) {
                return OneRole.SINGLE
            }
            return if (Tools.wlan0MacWithoutColon(this) == it.groupInfo?.group?.id) OneRole.GO else OneRole.GC
        }
        return getRoleByBroadcast()
    }

    override fun macAddressCRC(): String? {
        return bleDevice?.macAddressCRC
    }

    /**
     * Falls back to SINGLE when there is no Bluetooth device or it reports no role.
     */
    private fun getRoleByBroadcast(): OneRole {
        return bleDevice?.role ?: OneRole.SINGLE
    }

    /**
     * Blank serial numbers from Wi-Fi or device info are skipped in favour of the next source. The
     * offline item's value is returned as it is, so it may be blank or null.
     */
    private fun getValidSerialNumber(): String? {
        wifiDevice?.serialNumber?.let {
            if (it.isNotBlank()) {
                return it
            }
        }

        deviceInfoExt?.deviceInfo?.serialNumber?.let {
            if (it.isNotBlank()) {
                return it
            }
        }

        return offlineDummy?.serialNum
    }

    /**
     * Null when the smart button config or its soundscape section has not been received.
     */
    val activeSoundscapeId: Int?
        get() = smartBtnConfigExt?.config?.soundscape?.activeSoundscapeId

    fun getESSID(): String? {
        return wifiDevice?.deviceItem?.devStatus?.essid
    }

    /**
     * Reads validGroupId from the nested group info. It is null until group info arrives over
     * either transport.
     */
    fun getGroupId(): String? {
        return groupInfoExt?.groupInfo?.groupInfo?.validGroupId
    }

    fun getDlnaPlayStatus(): String? {
        return wifiDevice?.dlnaPlayStatus
    }

    fun getRears(): List<Rear>? {
        return wifiDevice?.rears
    }

    /**
     * True only when a Bluetooth device is attached and reports standby. Wi-Fi state plays no
     * part.
     */
    fun isStandby(): Boolean {
        return bleDevice?.isStandby == true
    }

    /**
     * This and the other plain forwarding commands below send through adaptBusiness. When it is
     * null the call does nothing and nothing is reported back.
     */
    override fun sendAttachCommand(command: AttachOneCommand, port: String?) {
        adaptBusiness?.sendAttachCommand(command, port)
    }

    override fun getDeviceInfo(port: String?) {
        adaptBusiness?.getDeviceInfo(port)
    }

    /**
     * Sends the new name, then immediately updates the cached names and notifies listeners with a
     * success response. This local update happens even when adaptBusiness is null, so the shown
     * name can change before the device confirms it.
     */
    override fun sendSetDeviceName(name: String, port: String?) {
        adaptBusiness?.sendSetDeviceName(name, port)
        bleDevice?.let {
            it.onDeviceName(name)
            // Only GATT listeners that implement IOneDeviceListener are told about the new name.
            // Other listener types are skipped.
            it.gattListeners.filterIsInstance<IOneDeviceListener>().forEach { l ->
                l.onDeviceName(DeviceNameRspUnion(name, true))
            }
        }

        wifiDevice?.let {
            // Writes the name straight into the Wi-Fi device item so later reads of it see the new
            // name.
            it.deviceItem.Name = name
            // Every Wi-Fi listener gets the same success response that the Bluetooth listeners
            // get.
            it.wifiListeners.forEach { l ->
                l.onDeviceName(DeviceNameRspUnion(name, true))
            }
        }
    }

    override fun getAPList(port: String?) {
        adaptBusiness?.getAPList(port)
    }

    override fun setCastGroup(payloadJson: String, port: String?) {
        adaptBusiness?.setCastGroup(payloadJson, port)
    }

    override fun setAuraCastGroup(payloadJson: String, port: String?) {
        adaptBusiness?.setAuraCastGroup(payloadJson, port)
    }

    override fun playMusic() {
        adaptBusiness?.playMusic()
    }

    override fun pauseMusic() {
        adaptBusiness?.pauseMusic()
    }

    override fun prevMusic() {
        adaptBusiness?.prevMusic()
    }

    override fun nextMusic() {
        adaptBusiness?.nextMusic()
    }

    /**
     * The value is passed through Tools.roundPercentage before sending, the same helper that
     * shapes batteryLevel.
     */
    override fun setRemoteVolume(value: Int) {
        adaptBusiness?.setRemoteVolume(Tools.roundPercentage(value))
    }

    override fun getRemoteVolume() {
        adaptBusiness?.getRemoteVolume()
    }

    /**
     * Seeking goes only to the Wi-Fi session and takes no port, so it does nothing without Wi-Fi.
     */
    fun seek(secs: Long) {
        wifiSession?.seek(secs)
    }

    override fun getFeatureSupport(port: String?) {
        adaptBusiness?.getFeatureSupport(port)
    }

    override fun getEQList(port: String?) {
        adaptBusiness?.getEQList(port)
    }

    override fun setActiveEQ(item: SetActiveEQItemRequest, port: String?) {
        adaptBusiness?.setActiveEQ(item, port)
    }

    override fun getEQ(port: String?) {
        adaptBusiness?.getEQ(port)
    }

    override fun setEQ(eq: EQSetting, port: String?) {
        adaptBusiness?.setEQ(eq, port)
    }

    override fun startAuth(timeoutSecs: Int, port: String?) {
        adaptBusiness?.startAuth(timeoutSecs, port)
    }

    override fun cancelAuth(port: String?) {
        adaptBusiness?.cancelAuth(port)
    }

    override fun setWifiNetwork(req: SetWifiNetworkRequest, port: String?) {
        adaptBusiness?.setWifiNetwork(req, port)
    }

    /**
     * Unlike requestDeviceOta, this status query uses only the Wi-Fi session, even when a GATT
     * path exists.
     */
    override fun getOtaStatus(port: String?) {
        wifiSession?.getOtaStatus(port)
    }

    override fun requestDeviceOta(port: String?) {
        adaptBusiness?.requestDeviceOta(port)
    }

    override fun getOtaAccessPoint(port: String?) {
        adaptBusiness?.getOtaAccessPoint(port)
    }

    override fun getBatteryStatus(port: String?) {
        adaptBusiness?.getBatteryStatus(port)
    }

    override fun setCalibration(port: String?) {
        adaptBusiness?.setCalibration(port)
    }

    override fun getCalibrationState(port: String?) {
        adaptBusiness?.getCalibrationState(port)
    }

    override fun cancelCalibration(port: String?) {
        adaptBusiness?.cancelCalibration(port)
    }

    override fun getC4aPermissionStatus(port: String?) {
        adaptBusiness?.getC4aPermissionStatus(port)
    }

    override fun setC4aPermissionStatus(status: EnumC4aPermissionStatus, port: String?) {
        adaptBusiness?.setC4aPermissionStatus(status, port)
    }

    override fun getChromeCastOptIn(port: String?) {
        adaptBusiness?.getChromeCastOptIn(port)
    }

    override fun setChromeCastOptIn(optIn: ChromeCastOpt, port: String?) {
        adaptBusiness?.setChromeCastOptIn(optIn, port)
    }

    override fun enterAuraCast(port: String?) {
        adaptBusiness?.enterAuraCast(port)
    }

    override fun exitAuraCast(port: String?) {
        adaptBusiness?.exitAuraCast(port)
    }

    override fun getAuraCastSqMode(port: String?) {
        adaptBusiness?.getAuraCastSqMode(port)
    }

    override fun setAuraCastSqMode(on: Boolean, port: String?) {
        adaptBusiness?.setAuraCastSqMode(on, port)
    }

    override fun setPlayPartySound(partySound: Int, port: String?) {
        adaptBusiness?.setPlayPartySound(partySound, port)
    }

    override fun setDjEvent(value: String, port: String?) {
        adaptBusiness?.setDjEvent(value, port)
    }

    override fun setDebugMode(debugMode: DebugMode, port: String?) {
        adaptBusiness?.setDebugMode(debugMode, port)
    }

    override fun alexaCBLStatus(port: String?) {
        adaptBusiness?.alexaCBLStatus(port)
    }

    override fun alexaCBLLogout(port: String?) {
        adaptBusiness?.alexaCBLLogout(port)
    }

    /**
     * The LWA, voice tone, voice language and Google logout calls from here on go only to
     * wifiSession. Without Wi-Fi they do nothing.
     */
    override fun getLWAState(port: String?) {
        wifiSession?.getLWAState(port)
    }

    override fun requestLWALogout(port: String?) {
        wifiSession?.requestLWALogout(port)
    }

    override fun setLWAAuthCode(lwaInfo: LWAInfo, port: String?) {
        wifiSession?.setLWAAuthCode(lwaInfo, port)
    }

    override fun getVoiceRequestStartTone(source: EnumVoiceSource, port: String?) {
        wifiSession?.getVoiceRequestStartTone(source, port)
    }

    override fun getVoiceRequestEndTone(source: EnumVoiceSource, port: String?) {
        wifiSession?.getVoiceRequestEndTone(source, port)
    }

    override fun getVoiceLanguage(source: EnumVoiceSource, port: String?) {
        wifiSession?.getVoiceLanguage(source, port)
    }

    override fun getSupportedVoiceLanguage(source: EnumVoiceSource, port: String?) {
        wifiSession?.getSupportedVoiceLanguage(source, port)
    }

    override fun requestGoogleLogout(port: String?) {
        wifiSession?.requestGoogleLogout(port)
    }

    override fun setVoiceRequestStartTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
        wifiSession?.setVoiceRequestStartTone(setVoiceToneRequest, port)
    }

    override fun setVoiceRequestEndTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
        wifiSession?.setVoiceRequestEndTone(setVoiceToneRequest, port)
    }

    override fun setVoiceLanguage(setVoiceLanguageRequest: SetVoiceLanguageRequest, port: String?) {
        wifiSession?.setVoiceLanguage(setVoiceLanguageRequest, port)
    }

    override fun getSmartBtnConfig(port: String?) {
        adaptBusiness?.getSmartBtnConfig(port)
    }

    override fun setSmartBtnConfig(config: SmartBtnConfig, port: String?) {
        adaptBusiness?.setSmartBtnConfig(config, port)
    }

    override fun previewSoundscape(request: PreviewSoundscapeRequest, port: String?) {
        adaptBusiness?.previewSoundscape(request, port)
    }

    override fun cancelSoundscape(port: String?) {
        adaptBusiness?.cancelSoundscape(port)
    }

    override fun getSoundscapeV2Config(port: String?) {
        adaptBusiness?.getSoundscapeV2Config(port)
    }

    override fun setSoundscapeV2Config(req: SetSoundscapeV2ConfigRequest, port: String?) {
        adaptBusiness?.setSoundscapeV2Config(req, port)
    }

    override fun controlSoundscapeV2(req: ControlSoundscapeV2, port: String?) {
        adaptBusiness?.controlSoundscapeV2(req, port)
    }

    override fun getSoundscapeV2State(port: String?) {
        adaptBusiness?.getSoundscapeV2State(port)
    }

    override fun getProductUsage(port: String?) {
        adaptBusiness?.getProductUsage(port)
    }

    override fun getDeviceName(port: String?) {
        adaptBusiness?.getDeviceName(port)
    }

    override fun playDemoSound(port: String?) {
        adaptBusiness?.playDemoSound(port)
    }

    override fun cancelDemoSound(port: String?) {
        adaptBusiness?.cancelDemoSound(port)
    }

    override fun getRearSpeakerVolume(port: String?) {
        adaptBusiness?.getRearSpeakerVolume(port)
    }

    /**
     * A convenience overload. It fills the port from Tools.getBarPort(this) and then takes the
     * normal forwarding path.
     */
    fun sendAppController(req: SendAppControllerRequest) {
        sendAppController(req, Tools.getBarPort(this))
    }

    override fun sendAppController(req: SendAppControllerRequest, port: String?) {
        adaptBusiness?.sendAppController(req, port)
    }

    override fun setFactoryRestore(port: String?) {
        adaptBusiness?.setFactoryRestore(port)
    }

    override fun setAutoPowerOffTimer(secs: Int, port: String?) {
        adaptBusiness?.setAutoPowerOffTimer(secs, port)
    }

    override fun getAutoPowerOffTimer(port: String?) {
        adaptBusiness?.getAutoPowerOffTimer(port)
    }

    override fun setBluetoothConfig(config: EnumBluetoothConfig, port: String?) {
        adaptBusiness?.setBluetoothConfig(config, port)
    }

    override fun getBluetoothConfig(port: String?) {
        adaptBusiness?.getBluetoothConfig(port)
    }

    override fun setFeedbackToneConfig(config: EnumFeedbackToneConfig, port: String?) {
        adaptBusiness?.setFeedbackToneConfig(config, port)
    }

    override fun getFeedbackToneConfig(port: String?) {
        adaptBusiness?.getFeedbackToneConfig(port)
    }

    override fun getGeneralConfig(type: GeneralConfigType, port: String?) {
        adaptBusiness?.getGeneralConfig(type, port)
    }

    override fun setGeneralConfig(req: GeneralConfig, port: String?) {
        adaptBusiness?.setGeneralConfig(req, port)
    }

    override fun setBatterySavingStatus(status: EnumBatterySavingStatus, port: String?) {
        adaptBusiness?.setBatterySavingStatus(status, port)
    }

    override fun getBatterySavingStatus(port: String?) {
        adaptBusiness?.getBatterySavingStatus(port)
    }

    override fun setIRLearn(port: String?) {
        adaptBusiness?.setIRLearn(port)
    }

    override fun triggerCastLED(port: String?) {
        adaptBusiness?.triggerCastLED(port)
    }

    override fun clearHistoryOneOSVersion(port: String?) {
        adaptBusiness?.clearHistoryOneOSVersion(port)
    }

    override fun setAnchorIndicate(timeoutSecs: Int, port: String?) {
        adaptBusiness?.setAnchorIndicate(timeoutSecs, port)
    }

    override fun setAnchorCancel(port: String?) {
        adaptBusiness?.setAnchorCancel(port)
    }

    override fun destroyCastGroup(port: String?) {
        adaptBusiness?.destroyCastGroup(port)
    }

    override fun getGroupInfo(port: String?) {
        adaptBusiness?.getGroupInfo(port)
    }

    override fun getAuraCastGroupInfo(port: String?) {
        adaptBusiness?.getAuraCastGroupInfo(port)
    }

    override fun getAuraCastGroupParameter(port: String?) {
        adaptBusiness?.getAuraCastGroupParameter(port)
    }

    override fun renameAuraCastGroup(name: String, port: String?) {
        adaptBusiness?.renameAuraCastGroup(name, port)
    }

    override fun destroyAuraCastGroup(port: String?) {
        adaptBusiness?.destroyAuraCastGroup(port)
    }

    override fun groupCalibration(anchor: String, step: Int, port: String?) {
        adaptBusiness?.groupCalibration(anchor, step, port)
    }

    override fun switchStereoChannel(port: String?) {
        adaptBusiness?.switchStereoChannel(port)
    }

    override fun skipDemoSound(port: String?) {
        adaptBusiness?.skipDemoSound(port)
    }

    override fun getGroupParameter(port: String?) {
        adaptBusiness?.getGroupParameter(port)
    }

    override fun getGroupCalibrationState(port: String?) {
        adaptBusiness?.getGroupCalibrationState(port)
    }

    override fun renameGroup(name: String, port: String?) {
        adaptBusiness?.renameGroup(name, port)
    }

    override fun triggerDiagnosis(req: TriggerDiagnosisRequest, port: String?) {
        adaptBusiness?.triggerDiagnosis(req, port)
    }

    override fun getDJPad(port: String?) {
        adaptBusiness?.getDJPad(port)
    }

    override fun setDJPad(djPad: DJPad, port: String?) {
        adaptBusiness?.setDJPad(djPad, port)
    }

    override fun getStreamingStatus(port: String?) {
        adaptBusiness?.getStreamingStatus(port)
    }

    override fun setSleepTimer(secs: Int, port: String?) {
        adaptBusiness?.setSleepTimer(secs, port)
    }

    override fun getSleepTimer(port: String?) {
        adaptBusiness?.getSleepTimer(port)
    }

    override fun getPersonalListeningMode(port: String?) {
        adaptBusiness?.getPersonalListeningMode(port)
    }

    override fun setPersonalListeningMode(isOn: Boolean, port: String?) {
        adaptBusiness?.setPersonalListeningMode(isOn, port)
    }

    override fun getMediaSourceStatus(port: String?) {
        adaptBusiness?.getMediaSourceStatus(port)
    }

    override fun getColorPicker(port: String?) {
        adaptBusiness?.getColorPicker(port)
    }

    override fun setColorPicker(picker: ColorPicker, port: String?) {
        adaptBusiness?.setColorPicker(picker, port)
    }

    override fun getOOBEEncryptionKey(port: String?) {
        adaptBusiness?.getOOBEEncryptionKey(port)
    }

    override fun getGroupDevicesOtaStatus(port: String?) {
        adaptBusiness?.getGroupDevicesOtaStatus(port)
    }

    override fun getGroupDevicesFlag(port: String?) {
        adaptBusiness?.getGroupDevicesFlag(port)
    }

    /**
     * Sends only while Wi-Fi is online and the value differs from the last one sent. Two calls
     * with the same string send once. A call made while offline does not record the value, so the
     * next online call still sends it.
     */
    override fun setTimeZone(formatDate: String, port: String?) {
        if (!isWiFiOnline()) return
        if (lastTimeZone == formatDate) return
        lastTimeZone = formatDate
        wifiSession?.setTimeZone(formatDate, port)
    }

    override fun setCountryCode(code: String, port: String?) {
        if (!isWiFiOnline()) return
        if (lastCountryCode == code) return
        lastCountryCode = code
        // Because of the isWiFiOnline check above, adaptBusiness resolves to the Wi-Fi session
        // here too.
        adaptBusiness?.setCountryCode(code, port)
    }

    /**
     * Patches both cached EQ copies so that eqExt shows the new settings whichever copy is
     * returned. A copy whose ext or data is null is left untouched.
     */
    fun updateEQSettings(settings: EQSetting) {
        wifiDevice?.eqExt?.data?.eqSetting = settings
        bleDevice?.eqExt?.data?.eqSetting = settings
    }

    /**
     * Sets the active EQ id in both cached lists. The gain is copied only when the request marks
     * the custom EQ as active. If the request has no payload, the stored custom gain becomes null.
     */
    fun updateActiveEQ(request: SetActiveEQItemRequest) {
        wifiDevice?.eqListExt?.data?.activeEQID = request.activeEQID
        bleDevice?.eqListExt?.data?.activeEQID = request.activeEQID
        if (request.isCustomEQActive()) {
            wifiDevice?.eqListExt?.data?.findCustomEQ()?.eqListPayload?.gain = request.eqPayload?.gain
            bleDevice?.eqListExt?.data?.findCustomEQ()?.eqListPayload?.gain = request.eqPayload?.gain
        }
    }

    /**
     * Passes the opt-in state to both transport devices, so either copy of chromecastOptExt can
     * reflect it.
     */
    fun onChromeCastOptIn(optIn: ChromeCastOpt?) {
        wifiDevice?.onChromeCastOptIn(optIn)
        bleDevice?.onChromeCastOptIn(optIn)
    }

    /**
     * Smart mode, rear speaker, light, audio source and group action commands forward the same way
     * as the others. They do nothing when adaptBusiness is null.
     */
    override fun setSmartMode(req: SetSmartModeRequest, port: String?) {
        adaptBusiness?.setSmartMode(req, port)
    }

    override fun getSmartMode(port: String?) {
        adaptBusiness?.getSmartMode(port)
    }

    override fun getRearSpeakerStatus(port: String?) {
        adaptBusiness?.getRearSpeakerStatus(port)
    }

    override fun setLightInfo(req: SetLightInfoRequest, port: String?) {
        adaptBusiness?.setLightInfo(req, port)
    }

    override fun getLightInfo(port: String?) {
        adaptBusiness?.getLightInfo(port)
    }

    override fun resetLightPatternColor(id: String, port: String?) {
        adaptBusiness?.resetLightPatternColor(id, port)
    }

    override fun setDeviceAudioSource(req: SetDeviceAudioSourceRequest, port: String?) {
        adaptBusiness?.setDeviceAudioSource(req, port)
    }

    override fun getDeviceAudioSourceList(port: String?) {
        adaptBusiness?.getDeviceAudioSourceList(port)
    }

    override fun setGroupDevicesAction(req: GroupDeviceAction, port: String?) {
        adaptBusiness?.setGroupDevicesAction(req, port)
    }

    /**
     * The payload string is passed through unchanged; this class does not check or build it.
     */
    override fun playTone(payload: String, port: String?) {
        adaptBusiness?.playTone(payload, port)
    }

    override fun switchAuraCastStereoChannel(port: String?) {
        adaptBusiness?.switchAuraCastStereoChannel(port)
    }

    override fun getQSymphonyInfo(port: String?) {
        adaptBusiness?.getQSymphonyInfo(port)
    }

    override fun setLightWandEffect(id: Int, port: String?) {
        adaptBusiness?.setLightWandEffect(id, port)
    }

    /**
     * Adds this class's identifiers to the parent's text for logging. Each value is shown in
     * brackets, and a missing value prints as null.
     */
    override fun toString(): String {
        return super.toString().plus(
            StringBuilder()
                .append("pid").append("[").append(pid).append("]\n")
                .append("cid").append("[").append(cid).append("]\n")
                .append("serialNum").append("[").append(getSerialNumber()).append("]\n")
                .append("deviceName").append("[").append(deviceName).append("]\n")
                .append("Mac From WiFi").append("[").append(wifiDevice?.deviceItem?.let { Tools.macAddress(it) }).append("]\n")
                .append("DeviceItem.UUID").append("[").append(wifiDevice?.deviceItem?.uuid).append("]\n")
                .append("batteryLv source").append(" DeviceItem[").append(wifiDevice?.deviceItem?.devInfoExt?.batteryPercent).append("]")
                .append("BatteryStatusExt[").append(batteryStatusExt?.data?.getBatteryLevel()).append("]")
                .append("hashCode[").append(hashCode()).append("]\n")
                .toString()
        )
    }

    // Sent over Wi-Fi when online, otherwise over GATT, waiting for the matching reply.
    suspend fun getProSetting(port: String? = null): ProdSettingResponse? {
        // Asks for all three product settings at once by listing each key with an empty value.
        fun payload(): HashMap<String, String> {
            val params: HashMap<String, String> = HashMap()
            params[ProdSetting.PureVoice.value] = ""
            params[ProdSetting.FlexListening.value] = ""
            params[ProdSetting.DeepSleep.value] = ""
            return params
        }
        // The reply type comes from the declared return type. The result is null when syncCmd
        // gives no response.
        return syncCmd(EnumCommandMapping.GET_PROD_SETTING, payload(), port)
    }

    // Only the settings that are given are sent.
    suspend fun setProSetting(pureVoice: String? = null, flexListening: String? = null, deepSleep: String? = null, port: String? = null) {
        // Adds only the arguments that are not null. If all are null, an empty map is still sent.
        fun payload(): HashMap<String, String> {
            val params: HashMap<String, String> = HashMap()
            pureVoice?.let { params[ProdSetting.PureVoice.value] = it }
            flexListening?.let { params[ProdSetting.FlexListening.value] = it }
            deepSleep?.let { params[ProdSetting.DeepSleep.value] = it }
            return params
        }
        // The reply is requested as Any and then discarded, so callers cannot tell whether the
        // device applied the settings.
        syncCmd<Any>(EnumCommandMapping.SET_PROD_SETTING, payload(), port)
    }

}
