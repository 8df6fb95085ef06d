/*
 * Presents one speaker, which can be reached over BLE, over Wi-Fi, or only through an offline
 * placeholder, as a single device object that also acts as a DeviceSession. Read accessors pass
 * the Wi-Fi copy and the BT copy of each info block to Tools.merge. Identity values such as
 * firmware, serial number and device type fall back step by step to system info and then to the
 * offline item. Almost every command override forwards to getActiveSession(), which prefers Wi-Fi;
 * LWA and voice calls use only the Wi-Fi session, and raw commands use only GATT. getProSetting
 * and setProSetting register a temporary listener, send the request, and wait for the matching
 * response before unregistering.
 */
package com.quavorio.discover.bean

import android.text.TextUtils
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.command.one.EnumCommandMapping
import com.quavorio.command.one.OneCommand
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.command.one.bean.DJPad
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.command.one.bean.EnumBatterySavingStatus
import com.quavorio.command.one.bean.EnumBluetoothConfig
import com.quavorio.command.one.bean.EnumC4aPermissionStatus
import com.quavorio.command.one.bean.EnumFeedbackToneConfig
import com.quavorio.command.one.bean.EnumVoiceSource
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.command.one.bean.ProdSetting
import com.quavorio.command.one.bean.ProdSettingResponse
import com.quavorio.discover.DeviceCallbacks
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.V3BTDevice
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.EnumJBLOneColorID
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.ralteto.one.configuration.model.ProductFeature
import com.galsaza.model.DeviceItem
import com.quavorio.util.JsonParser2 as JsonUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.quavorio.discover.listener.DeviceListener
import com.quavorio.command.one.bean.AudioAdjustRequest
import com.quavorio.command.one.bean.BassRequest
import com.quavorio.command.one.bean.BroadcastRequest
import com.quavorio.command.one.bean.ColorPicker
import com.quavorio.command.one.bean.EQSetting as EqSettings
import com.quavorio.command.one.bean.Member as GroupMember
import com.quavorio.command.one.bean.GroupSettingsRequest
import com.quavorio.command.one.bean.SetLightInfoRequest as LightInfoRequest
import com.quavorio.command.one.bean.LightOffRequest
import com.quavorio.command.one.bean.LightPatternRequest
import com.quavorio.command.one.bean.LWAInfo as LwaInfo
import com.quavorio.command.one.bean.MomentRequest
import com.quavorio.command.one.bean.MusicRequest
import com.quavorio.command.one.bean.NameChangedEvent
import com.quavorio.command.one.bean.PlayInfoRequest
import com.quavorio.command.one.bean.PrimaryDevice
import com.quavorio.command.one.bean.ResetType
import com.quavorio.command.one.bean.SetVoiceToneRequest
import com.quavorio.command.one.bean.SevenBandEqRequest
import com.quavorio.command.one.bean.SoundRequest
import com.quavorio.command.one.bean.SoundscapeRequest
import com.quavorio.command.one.bean.SpatialRequest
import com.quavorio.command.one.bean.StandbyRequest
import com.quavorio.command.one.bean.StartPartyRequest
import com.quavorio.command.one.bean.VaAuthResult
import com.quavorio.command.one.bean.VolumeConfig
import com.quavorio.connect.session.OneBusiness as DeviceSession
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.quavorio.service.CommandResponse
import com.quavorio.util.JsonParser2

/**
 * Any of the three constructor arguments may be null and is handed unchanged to BaseDevice. For
 * that reason every accessor below uses null-propagating chains and returns null, false or 0 when
 * the transport it needs is missing.
 */
open class V3BaseDevice(
    bleDevice: BaseBTDevice<*, *>? = null,
    wifiDevice: DeviceItem? = null,
    offlineDummy: DeviceItem? = null
) : BaseDevice<DeviceSession, Any, V3BTDevice, OneRole, OneAuracastRole, DeviceItem>(
    bleDevice,
    wifiDevice,
    offlineDummy
), DeviceSession, DeviceCallbacks {

    val connecting = AtomicBoolean(false)

    /**
     * Holds the last date format sent by setDateFormat, which compares against it to skip repeats.
     * It is null at first, so the first call made while Wi-Fi is connected always sends.
     */
    private var dateFormat: String? = null

    /**
     * Only setReady changes this flag and only isReady reads it; no code in this class sets it on
     * its own.
     */
    private var ready = false

    /**
     * Holds the last region code sent by setRegionCode, which compares against it to skip repeats.
     * It starts as null, like dateFormat.
     */
    private var regionCode: String? = null

    /**
     * Supplies the role when no merged group info exists: the BT device's role, or SINGLE when
     * there is no BT device or its role is null.
     */
    private fun resolveGroupRole(): OneRole {
        return getBtDevice()?.role ?: OneRole.SINGLE
    }

    /**
     * Reads the PureVoice, FlexListening and DeepSleep product settings. Wi-Fi is used when the
     * mapping has a Wi-Fi command and Wi-Fi is connected. Otherwise BLE is used when the mapping
     * has a BLE command and BLE is connected. When neither applies, it returns null at once. The
     * result is whatever Tools.awaitWithTimeout returns for the 15000L timeout argument.
     */
    suspend fun getProSetting(
        port: String? = null
    ): ProdSettingResponse<*, *>? {
        val cmd = EnumCommandMapping.GET_PROD_SETTING
        // This is a query, so each setting key is sent with an empty value. The keys name the
        // settings whose values the device should report.
        val param: MutableMap<String, String> = HashMap()
        param[ProdSetting.PureVoice.value] = ""
        param[ProdSetting.FlexListening.value] = ""
        param[ProdSetting.DeepSleep.value] = ""
        val wifiCmd = cmd.wifiCmd
        // Example: if GET_PROD_SETTING has an empty Wi-Fi command, this branch takes the BLE path
        // even while Wi-Fi is connected.
        if (TextUtils.isEmpty(wifiCmd) || !isWifiConnected()) {
            // A bleCmd of -1 is treated the same as a disconnected BLE link: nothing is sent.
            if (cmd.bleCmd == -1 ||
                !isBleConnected()
            ) {
                Logger2.debug("OneExtsTag") {
                    "no available session, device: ${this@V3BaseDevice}"
                }
                // Nothing is sent and no listener is registered, so the caller cannot tell "no
                // transport" apart from a null response.
                return null
            } else {
                // The deferred completes on the first matching response only. The as? cast turns a
                // payload of any other type into null instead of throwing.
                val deferred = CompletableDeferred<ProdSettingResponse<*, *>?>()
                val listener = object : DeviceCallbacks {
                    override fun onCommandResponse(command: EnumCommandMapping, response: Any?) {
                        if (command == cmd) {
                            deferred.complete(response as? ProdSettingResponse<*, *>)
                        }
                    }
                }
                // The listener is registered before the command goes out, so a reply that arrives
                // quickly is not lost.
                registerListener(listener)

                //BLE 命令在当前协程上下文中异步下发
                CoroutineScope(coroutineContext).launch {
                    // sendRawCommand always goes through the GATT session. Because the launched
                    // job runs in the caller's context, cancelling the caller also cancels the
                    // send.
                    this@V3BaseDevice.sendRawCommand(cmd.bleCmd, JsonUtil.toJson(param))
                }

                // The wait runs inside try/finally. The listener is removed on success, on timeout
                // and on cancellation, so repeated calls do not pile up listeners.
                val result = try {
                    Tools.awaitWithTimeout(0, 15000L) {
                        deferred.await()
                    }
                } finally {
                    unregisterListener(listener)
                }
                return result
            }
        } else {
            // The Wi-Fi path uses the same pattern: register the listener, send, wait, and
            // unregister in finally.
            val deferred = CompletableDeferred<ProdSettingResponse<*, *>?>()
            val listener = object : DeviceCallbacks {
                override fun onCommandResponse(command: EnumCommandMapping, response: Any?) {
                    if (command == cmd) {
                        deferred.complete(response as? ProdSettingResponse<*, *>)
                    }
                }
            }
            registerListener(listener)
            // If getWifiSession() returns null here, nothing is sent, and the wait ends only
            // through the timeout or an unrelated response for the same command.
            getWifiSession()?.sendWifiCmd(
                port,
                cmd.wifiCmd,
                JsonUtil.toJson(param)
            )
            // A ProdSettingResponse, or null from the cast, is returned. Whatever awaitWithTimeout
            // yields on timeout is passed straight through.
            val result = try {
                Tools.awaitWithTimeout(0, 15000L) {
                    deferred.await()
                }
            } finally {
                unregisterListener(listener)
            }
            return result
        }

    }

    /**
     * Only the non-null arguments become keys. For example, setProSetting(deepSleep = "1") sends a
     * map with just the DeepSleep entry. If every argument is null, an empty map is serialized and
     * sent. The function returns after the reply or the timeout and discards the reply.
     */
    suspend fun setProSetting(
        pureVoice: String? = null,
        flexListening: String? = null,
        deepSleep: String? = null,
        port: String? = null
    ) {
        // This uses the same transport rule as getProSetting: Wi-Fi when its command exists and it
        // is connected, otherwise BLE.
        val cmd = EnumCommandMapping.SET_PROD_SETTING
        val param: MutableMap<String, String> = HashMap()
        if (pureVoice != null) {
            param[ProdSetting.PureVoice.value] = pureVoice
        }
        if (flexListening != null) {
            param[ProdSetting.FlexListening.value] = flexListening
        }
        if (deepSleep != null) {
            param[ProdSetting.DeepSleep.value] = deepSleep
        }
        val wifiCmd = cmd.wifiCmd
        if (TextUtils.isEmpty(wifiCmd) || !isWifiConnected()) {
            if (cmd.bleCmd == -1 ||
                !isBleConnected()
            ) {
                // With no usable transport, the call only logs and returns normally. Callers get
                // no error.
                Logger2.debug("OneExtsTag") {
                    "no available session, device: ${this@V3BaseDevice}"
                }
            } else {
                // Any response for SET_PROD_SETTING completes the wait. Its content is not
                // checked.
                val deferred = CompletableDeferred<Any?>()
                val listener = object : DeviceCallbacks {
                    override fun onCommandResponse(command: EnumCommandMapping, response: Any?) {
                        if (command == cmd) {
                            deferred.complete(response)
                        }
                    }
                }
                registerListener(listener)

                // The BLE command goes out through GATT in a child coroutine while this coroutine
                // moves on to await the reply.
                CoroutineScope(coroutineContext).launch {
                    this@V3BaseDevice.sendRawCommand(cmd.bleCmd, JsonUtil.toJson(param))
                }

                // The awaited value is ignored. The wait only keeps the caller suspended until the
                // device answers or the timeout passes.
                try {
                    Tools.awaitWithTimeout(0, 15000L) {
                        deferred.await()
                    }
                } finally {
                    unregisterListener(listener)
                }
            }
        } else {
            // The Wi-Fi branch mirrors the BLE one but sends the command directly on the Wi-Fi
            // session with the given port.
            val deferred = CompletableDeferred<Any?>()
            val listener = object : DeviceCallbacks {
                override fun onCommandResponse(command: EnumCommandMapping, response: Any?) {
                    if (command == cmd) {
                        deferred.complete(response)
                    }
                }
            }
            registerListener(listener)
            getWifiSession()?.sendWifiCmd(
                port,
                cmd.wifiCmd,
                JsonUtil.toJson(param)
            )
            // The listener is removed in finally here too, whatever way the wait ends.
            try {
                Tools.awaitWithTimeout(0, 15000L) {
                    deferred.await()
                }
            } finally {
                unregisterListener(listener)
            }
        }

    }

    //WiFi 已连接时使用 WiFi 会话，否则使用 BLE 会话
    fun getActiveSession(): DeviceSession? {
        // Wi-Fi wins whenever it is connected, even if BLE is also up.
        if (isWifiConnected()) {
            return getWifiSession()
        }
        // This is null when there is no GATT session or when that session is not a DeviceSession.
        return getGattSession()
    }

    /**
     * The as? cast gives null instead of throwing when the base GATT session has another type.
     */
    fun getGattSession(): DeviceSession? =
        getBaseGattSession() as? DeviceSession

    /**
     * The as? cast gives null when the base BT device is not a V3BTDevice, which makes every
     * BT-side lookup below fall through.
     */
    override fun getBtDevice(): V3BTDevice? =
        getBaseBtDevice() as? V3BTDevice

    open fun getProductCode() =
        DeviceHelper.getProductCode(this)

    open fun getMacAddress() =
        DeviceHelper.getMacAddress(this)

    /**
     * Each get*Info accessor follows this pattern: the Wi-Fi copy is the first argument and the BT
     * copy the second, and Tools.merge decides how they combine. Either one may be null.
     */
    open fun getLightInfo() =
        Tools.merge(
            getWifiDevice()?.lightInfo,
            getBtDevice()?.lightInfo
        )

    open fun getFavoriteInfo() =
        Tools.merge(
            getWifiDevice()?.favoriteInfo,
            getBtDevice()?.favoriteInfo
        )

    open fun getEqInfo() =
        Tools.merge(
            getWifiDevice()?.eqInfo,
            getBtDevice()?.eqInfo
        )

    open fun getTouchInfo() =
        Tools.merge(
            getWifiDevice()?.touchInfo,
            getBtDevice()?.touchInfo
        )

    open fun getAmbientInfo() =
        Tools.merge(
            getWifiDevice()?.ambientInfo,
            getBtDevice()?.ambientInfo
        )

    open fun getAlexaInfo() =
        Tools.merge(
            getWifiDevice()?.alexaInfo,
            getBtDevice()?.alexaInfo
        )

    open fun getLedInfo() =
        Tools.merge(
            getWifiDevice()?.ledInfo,
            getBtDevice()?.ledInfo
        )

    open fun getVoiceInfo() =
        Tools.merge(
            getWifiDevice()?.voiceInfo,
            getBtDevice()?.voiceInfo
        )

    open fun getSpatialInfo() =
        Tools.merge(
            getWifiDevice()?.spatialInfo,
            getBtDevice()?.spatialInfo
        )

    open fun getDspInfo() =
        Tools.merge(
            getWifiDevice()?.dspInfo,
            getBtDevice()?.dspInfo
        )

    open fun getUpdateInfo() =
        Tools.merge(
            getWifiDevice()?.updateInfo,
            getBtDevice()?.updateInfo
        )

    //查询组成员
    fun getGroupMembers(): List<GroupMember>? =
        getWifiDevice()?.groupMembers

    /**
     * Group members above come from the Wi-Fi device only. Pairing info, like most blocks, is
     * merged.
     */
    open fun getPairingInfo() =
        Tools.merge(
            getWifiDevice()?.pairingInfo,
            getBtDevice()?.pairingInfo
        )

    open fun getBassInfo() =
        Tools.merge(
            getWifiDevice()?.bassInfo,
            getBtDevice()?.bassInfo
        )

    open fun getMusicInfo() =
        Tools.merge(
            getWifiDevice()?.musicInfo,
            getBtDevice()?.musicInfo
        )

    open fun getGroupSettings() =
        Tools.merge(
            getWifiDevice()?.groupSettings,
            getBtDevice()?.groupSettings
        )

    open fun getSleepInfo() =
        Tools.merge(
            getWifiDevice()?.sleepInfo,
            getBtDevice()?.sleepInfo
        )

    open fun getVersionInfo() =
        Tools.merge(
            getWifiDevice()?.versionInfo,
            getBtDevice()?.versionInfo
        )

    /**
     * This is false when timer info, its data or the isOn flag is missing.
     */
    fun isTimerOn() =
        getTimerInfo()?.data?.isOn == true

    open fun getGroupInfo() =
        Tools.merge(
            getWifiDevice()?.groupInfo,
            getBtDevice()?.groupInfo
        )

    open fun getTimerInfo() =
        Tools.merge(
            getWifiDevice()?.timerInfo,
            getBtDevice()?.timerInfo
        )

    open fun getPlayerInfo() =
        Tools.merge(
            getWifiDevice()?.playerInfo,
            getBtDevice()?.playerInfo
        )

    open fun getStandbyInfo() =
        Tools.merge(
            getWifiDevice()?.standbyInfo,
            getBtDevice()?.standbyInfo
        )

    open fun getAuthInfo() =
        Tools.merge(
            getWifiDevice()?.authInfo,
            getBtDevice()?.authInfo
        )

    open fun getCastInfo() =
        Tools.merge(
            getWifiDevice()?.castInfo,
            getBtDevice()?.castInfo
        )

    open fun getModelName() =
        DeviceHelper.getModelName(this)

    open fun getMergedInfoB() =
        Tools.merge(
            getWifiDevice()?.mergedInfoB,
            getBtDevice()?.mergedInfoB
        )

    open fun getSpeakerInfo() =
        Tools.merge(
            getWifiDevice()?.speakerInfo,
            getBtDevice()?.speakerInfo
        )

    open fun getVolumeSettings() =
        Tools.merge(
            getWifiDevice()?.volumeSettings,
            getBtDevice()?.volumeSettings
        )

    open fun getStreamInfo() =
        Tools.merge(
            getWifiDevice()?.streamInfo,
            getBtDevice()?.streamInfo
        )

    open fun getCalibrationInfo() =
        Tools.merge(
            getWifiDevice()?.calibrationInfo,
            getBtDevice()?.calibrationInfo
        )

    open fun getVolumeInfo() =
        Tools.merge(
            getWifiDevice()?.volumeInfo,
            getBtDevice()?.volumeInfo
        )

    open fun getSourceInfo() =
        Tools.merge(
            getWifiDevice()?.sourceInfo,
            getBtDevice()?.sourceInfo
        )

    open fun getPowerInfo() =
        Tools.merge(
            getWifiDevice()?.powerInfo,
            getBtDevice()?.powerInfo
        )

    open fun getBatteryStatus() =
        Tools.merge(
            getWifiDevice()?.batteryStatus,
            getBtDevice()?.batteryStatus
        )

    /**
     * Returns the text before the first dot. For example, "12.3.4" gives "12", "12" has no dot and
     * is returned whole, and a null version gives null.
     */
    fun getMajorVersion(): String?{
        var index=getSoftwareVersion()?.indexOf(".")
        if(index==null||index==-1){
            return getSoftwareVersion()
        }else{
            return getSoftwareVersion()?.substring(0,index)
        }
    }

    /**
     * Charging is read from the battery status isACMode flag. It is false when there is no status
     * data.
     */
    override fun isCharging(): Boolean =
        getBatteryStatus()?.data?.let {
            it.isACMode
        } ?: false

    /**
     * The raw level goes through Tools.coerceLevel. The result is 0 when no battery status exists.
     */
    override fun getBatteryLevel(): Int =
        getBatteryStatus()?.data?.let {
            Tools.coerceLevel(it.batteryLevel)
        } ?: 0

    open fun getStatusInfo() =
        Tools.merge(
            getWifiDevice()?.statusInfo,
            getBtDevice()?.statusInfo
        )

    open fun getFeatureSupport() =
        Tools.merge(
            getWifiDevice()?.featureSupport,
            getBtDevice()?.featureSupport
        )

    open fun getNetworkSettings() =
        Tools.merge(
            getWifiDevice()?.networkSettings,
            getBtDevice()?.networkSettings
        )

    open fun getAccountInfo() =
        Tools.merge(
            getWifiDevice()?.accountInfo,
            getBtDevice()?.accountInfo
        )

    open fun getSecurityInfo() =
        Tools.merge(
            getWifiDevice()?.securityInfo,
            getBtDevice()?.securityInfo
        )

    open fun getSystemInfo() =
        Tools.merge(
            getWifiDevice()?.systemInfo,
            getBtDevice()?.systemInfo
        )

    open fun getTuningInfo() =
        Tools.merge(
            getWifiDevice()?.tuningInfo,
            getBtDevice()?.tuningInfo
        )

    /**
     * The hardware version comes only from merged system info, with no Wi-Fi or offline fallback.
     */
    fun getHardwareVersion() =
        getSystemInfo()?.data?.hardwareVersion

    /**
     * Order of sources: Wi-Fi devStatus firmware, then system-info firmware, then the offline
     * placeholder's devStatus firmware.
     */
    fun getFirmwareVersion(): String? {
        return getWifiDevice()?.deviceItem?.devStatus?.firmware ?: run {
            getSystemInfo()?.data?.firmware ?: offlineDummy?.devStatus?.firmware
        }
    }

    /**
     * The elvis covers the whole Wi-Fi chain. If the Wi-Fi item exists but
     * Tools.getSoftwareVersion returns null, system info is used. The offline placeholder is never
     * consulted.
     */
    fun getSoftwareVersion(): String? {
        return getWifiDevice()?.deviceItem?.let { Tools.getSoftwareVersion(it) }
            ?: getSystemInfo()?.data?.softwareVersion
    }

    /**
     * The system-info version comes first, then the offline placeholder's Version field.
     */
    fun getVersion(): String? {
        return getSystemInfo()?.data?.version ?: offlineDummy?.Version
    }

    /**
     * The SSID exists only when a Wi-Fi device is present.
     */
    fun getWifiSsid(): String? {
        return getWifiDevice()?.deviceItem?.devStatus?.essid
    }

    open fun getIpAddress(): String? {
        return getWifiDevice()?.ipAddress
    }

    open fun getHostName() =
        DeviceHelper.getHostName(this)

    open fun getReminderInfo() =
        Tools.merge(
            getWifiDevice()?.reminderInfo,
            getBtDevice()?.reminderInfo
        )

    open fun getVendorName() =
        DeviceHelper.getVendorName(this)

    open fun getNetworkInfo() =
        Tools.merge(
            getWifiDevice()?.networkInfo,
            getBtDevice()?.networkInfo
        )

    open fun getDeviceInfo() =
        Tools.merge(
            getWifiDevice()?.deviceInfo,
            getBtDevice()?.deviceInfo
        )

    open fun getGroupParameters() =
        Tools.merge(
            getWifiDevice()?.groupParameters,
            getBtDevice()?.groupParameters
        )

    /**
     * The level is read from merged volume info. It is null when any link in the chain is missing.
     */
    fun getVolumeLevel() =
        getVolumeInfo()?.data?.level?.value

    open fun getTimeInfo() =
        DeviceHelper.getTimeInfo(this)

    open fun getUptime() =
            DeviceHelper.getUptime(this)

    fun getSerialNumber() =
        resolveSerialNumber()

    //依次取 WiFi 设备、系统信息、离线设备的序列号
    private fun resolveSerialNumber(): String? {
        // A blank Wi-Fi serial counts as missing. For example, "" from Wi-Fi moves on to system
        // info.
        var result = getWifiDevice()?.serialNumber
        if (result.isNullOrBlank()) {
            result = getSystemInfo()?.data?.serialNumber
        }
        // A blank system-info serial is also skipped. The offline value is returned as it is, so
        // it may itself be null or blank.
        if (!result.isNullOrBlank()) {
            return result
        }
        return offlineDummy?.serialNum
    }

    /**
     * Without group info, the BT-derived role is used. If groupMode equals SINGLE.value, the role
     * is SINGLE. Otherwise it is GO when this device's group id equals the group's id and GC when
     * it does not. If both ids are null they count as equal, so the role is GO.
     */
    val role: OneRole get() {
        val info = getGroupInfo()?.data ?: return resolveGroupRole()
        if (info.groupMode == GroupMode.SINGLE.value) {
            return OneRole.SINGLE
        }
        return if (Tools.getDeviceGroupId(this) == info.groupInfo?.group?.id) {
            OneRole.GO
        } else {
            OneRole.GC
        }
    }

    /**
     * Null when group info or its inner groupInfo is missing.
     */
    fun getValidGroupId(): String? {
        return getGroupInfo()?.data?.groupInfo?.validGroupId
    }

    /**
     * Writes the name into the object that getGroupInfo() returns. Nothing happens if any link in
     * the chain is null. The rename methods below call this before they send.
     */
    fun updateLocalGroupName(name: String) {
        getGroupInfo()?.data?.groupInfo?.group?.name = name
    }

    /**
     * With a Wi-Fi device, the colorId is mapped through EnumJBLOneColorID and written as
     * lowercase hex; an intValue of 26 gives "1a". If that mapping yields null, the code falls
     * through to the BT cid and then to getDefaultCid().
     */
    override fun getCid(): String? {
        return getWifiDevice()?.let {
            EnumJBLOneColorID.fromValue(it.colorId)?.intValue?.toString(16)
        } ?: run {
            getBtDevice()?.cid ?: getDefaultCid()
        }
    }

    override fun getBleAddress(): String? {
        return getBtDevice()?.bleAddress
    }

    override fun getDisplayName(): String? =
        DeviceHelper.getDisplayName(this)

    override fun getCategory(): Int =
        DeviceHelper.getCategory(this)

    override fun isSupportedDevice(): Boolean =
        DeviceHelper.isSupportedDevice(this)

    /**
     * && binds tighter than ||. BLE counts only for a non-secondary device, while Wi-Fi or classic
     * connection counts on its own. A secondary device reachable only over BLE is therefore
     * offline.
     */
    override fun isOnline(): Boolean {
        return isBleAvailable() && !isSecondaryDevice() || isWifiConnected() || isClassicConnected()
    }

    /**
     * Returns early with the Wi-Fi item's type when Tools.getDeviceType gives a non-null value.
     * Otherwise it uses the BT deviceType, then the offline placeholder's type.
     */
    fun getDeviceType(): Int? {
        getWifiDevice()?.deviceItem?.let { item ->
            Tools.getDeviceType(item)?.let { return it }
        }
        return getBtDevice()?.deviceType ?: offlineDummy?.let {
            Tools.getDeviceType(
                it
            )
        }
    }

    /**
     * Both checks must pass: the product catalog entry for the pid lists IRLearning, and the
     * device-reported feature support says isLRLearningSupport. A null pid gives false without
     * asking the device.
     */
    fun isIrLearningSupported(): Boolean {
        val pid = getPid() ?: null
        var supportIrLearning = false
        if (pid != null) {
            val ishave =
                ProductCatalog.getProductConfig(pid)?.capability?.contains(ProductFeature.IRLearning)
            if (ishave != null && ishave) {
                supportIrLearning = true
            }
        }
        if (supportIrLearning) {
            var supportConfig = getFeatureSupport()?.data?.isLRLearningSupport() ?: false
            if (supportConfig) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否支持 Moment，需要同时满足：
     * （1）产品配置中包含 Moment；
     * （2）设备上报的配置支持 Moment。
     */
    fun isMomentSupported(): Boolean {
        // As with IR learning, a null pid or a catalog miss returns false before the
        // device-reported flag is read. That flag is taken from volume info.
        val pid = getPid() ?: null
        var supportMoment = false
        if (pid != null) {
            val ishave = ProductCatalog.getProductConfig(pid)?.capability?.contains(ProductFeature.Moment)
            if (ishave != null && ishave) {
                supportMoment = true
            }
        }
        if (supportMoment) {
            var supportConfig = getVolumeInfo()?.data?.isMomentSupport ?: false
            if (supportConfig) {
                return true
            }
        }
        return false

    }

    fun getDeviceId(): String? {
        return getWifiDevice()?.deviceId
    }

    // 是否支持 alexaVA 情况
    fun isAlexaVaSupported(supportAlexaVA: Boolean): Boolean {
        // The argument picks which block is read. true reads alexaInfo.isEnabled and false reads
        // authInfo.isEnabled. Either one gives false when missing.
        return if (supportAlexaVA) {
            getAlexaInfo()?.data?.isEnabled ?: false
        } else {
            getAuthInfo()?.data?.isEnabled ?: false
        }
    }

    // 是否支持lwa情况
    fun isLwaSupported(): Boolean {
        // The lambda is invoked at once, so this is the same as reading isLwaSupport directly. A
        // missing block gives false.
        return { getFeatureSupport()?.data?.isLwaSupport() ?: false }.invoke()
    }

    fun isReady() = ready

    /**
     * False when feature-support data is missing.
     */
    fun is7BandSupported() =
        getFeatureSupport()?.data?.let {
            it.is7BandSupport()
        } ?: false

    fun setReady(ready: Boolean) {
        this.ready = ready
    }

    /**
     * Without a BT device, this and isPrimaryDevice both return false, so a Wi-Fi-only device is
     * neither primary nor secondary.
     */
    fun isSecondaryDevice(): Boolean {
        return getBtDevice()?.isSecondary() ?: false
    }

    fun isPrimaryDevice(): Boolean {
        return getBtDevice()?.isPrimary() == true
    }

    /**
     * The run block only supplies false when feature-support data is missing.
     */
    fun isBatterySavingSupported() =
        getFeatureSupport()?.data?.let {
            it.isBatterySavingSupport
        } ?: run {
            false
        }

    /**
     * Checks the named feature in group parameters, not in feature support. An example name is
     * "smart_sound_mode".
     */
    fun isFeatureSupported(feature: String) =
        getGroupParameters()?.data?.isSupportFeature(feature) == true

    /**
     * True if either the feature-support flag or the group-parameter feature is set.
     */
    fun isSmartSoundModeSupported() =
        getFeatureSupport()?.data?.isSmartSoundModeSupport == true ||
                isFeatureSupported("smart_sound_mode")

    /**
     * The match is an exact, case-sensitive string compare with "true". A value such as "1" or
     * "TRUE" gives false.
     */
    fun isPresetEqSupported() =
        getFeatureSupport()?.data?.userEQ?.presetSupport == "true"

    /**
     * Puts the value on both the Wi-Fi and BT device objects directly, without using the active
     * session. setChromeCastOptIn is the call that goes through a session.
     */
    fun setChromeCastOpt(optIn: ChromeCastOpt) {
        getWifiDevice()?.setChromeCastOpt(optIn)
        getBtDevice()?.setChromeCastOpt(optIn)
    }

    /**
     * Goes through the Wi-Fi session only. It does nothing when there is none, with no BLE
     * fallback.
     */
    open fun sendWifiCommand(command: String, payload: String?, token: String?) {
        getWifiSession()?.sendCommandWithToken(command, payload, token)
    }

    fun setSessionTimeout(secs: Long) {
        getWifiSession()?.setTimeout(secs)
    }

    /**
     * Picks the port with Tools.getDefaultPort and then goes through setMusic, so the
     * active-session rule applies.
     */
    fun sendMusicRequest(req: MusicRequest) {
        setMusic(req, Tools.getDefaultPort(this))
    }

    /**
     * Updates the local group-settings mode on both transport copies. No command is sent here.
     */
    fun applyGroupRequest(request: GroupSettingsRequest) {
        this.getWifiDevice()?.run {
            groupSettings?.data?.mode = request.mode
        }
        getBtDevice()?.apply {
            groupSettings?.data?.mode = request.mode
        }
        // Playlist items are copied only when the request marks them as changed. If the flag is
        // set and the request playlist is null, the items become null.
        if (request.isPlaylistChanged) {
            this.getWifiDevice()?.run {
                groupSettings?.data?.config?.playlist?.items = request.playlist?.items
            }
            getBtDevice()?.apply {
                groupSettings?.data?.config?.playlist?.items = request.playlist?.items
            }
        }
    }

    /**
     * Applies the EQ to the music info of both the Wi-Fi and BT copies. Nothing is sent to the
     * device.
     */
    fun applySettings(settings: EqSettings) {
        this.getWifiDevice()?.run {
            musicInfo?.data?.updateEq(settings)
        }
        getBtDevice()?.apply {
            musicInfo?.data?.updateEq(settings)
        }
    }

    /**
     * Builds a debug dump from super.toString() plus identifiers and both battery readings. Each
     * getter runs anew on every call.
     */
    override fun toString(): String {
        var sb = StringBuilder(super.toString())
        sb.append("pid[${getPid()}]\n")
            .append("cid[${getCid()}]\n")
            .append("serialNum[${getSerialNumber()}]\n")
            .append("deviceName[${getDeviceName()}]\n")
            .append("Mac From WiFi[${getWifiDevice()?.deviceItem?.let { Tools.getMacAddress(it) }}]\n")
            .append("DeviceItem.UUID[${getWifiDevice()?.deviceItem?.uuid}]\n")
            .append("batteryLv source DeviceItem[${getWifiDevice()?.deviceItem?.devInfoExt?.batteryPercent}]")
            .append("BatteryStatusExt[${getBatteryStatus()?.data?.batteryLevel}]")
            .append("hashCode[${this.hashCode()}]\n")
        return sb.toString()
    }

    /**
     * Sends only when Wi-Fi is connected and the format differs from the cached one. The cache is
     * set before getWifiSession() is called, so a repeat call with the same format sends nothing,
     * even if the session was null the first time.
     */
    override fun setDateFormat(formatDate: String, port: String?) {
        if (isWifiConnected() && dateFormat != formatDate) {
            dateFormat = formatDate
            getWifiSession()?.setDateFormat(formatDate, port)
        }
    }

    /**
     * Gated on Wi-Fi like the date format, but sent through getActiveSession(), which is the Wi-Fi
     * session while Wi-Fi is connected.
     */
    override fun setRegionCode(code: String, port: String?) {
        if (isWifiConnected() && regionCode != code) {
            regionCode = code
            getActiveSession()?.setRegionCode(code, port)
        }
    }

    /**
     * The local group name is updated first, whether or not an active session exists to send the
     * rename.
     */
    override fun renameGroup(name: String, port: String?) {
        updateLocalGroupName(name)
        getActiveSession()?.renameGroup(name, port)
    }

    /**
     * Same order as renameGroup: the local name is updated first, then the stereo-group rename is
     * sent.
     */
    override fun renameStereoGroup(name: String, port: String?) {
        updateLocalGroupName(name)
        getActiveSession()?.renameStereoGroup(name, port)
    }

    //同步修改 BT 与 WiFi 设备的名称，并通知各自的监听者
    override fun renameDevice(name: String, port: String?) {
        // The rename is sent first. Then the BT name is updated and only its listeners that are
        // DeviceListener instances are told. The Wi-Fi item's Name is set and every Wi-Fi listener
        // gets the same event.
        getActiveSession()?.renameDevice(name, port)
        getBtDevice()?.let { device ->
            device.updateName(name)
            device.listeners.filterIsInstance<DeviceListener>().forEach {
                it.onNameChanged(NameChangedEvent(name, true))
            }
        }
        getWifiDevice()?.let { device ->
            device.deviceItem.Name = name
            device.listeners.forEach {
                it.onNameChanged(NameChangedEvent(name, true))
            }
        }
    }

    /**
     * The value goes through Tools.coerceLevel before it is sent. It is dropped when no session
     * exists.
     */
    override fun setVolume(value: Int) {
        getActiveSession()?.setVolume(
            Tools.coerceLevel(value)
        )
    }

    /**
     * Always uses GATT, even when Wi-Fi is connected. getProSetting and setProSetting rely on this
     * for their BLE path.
     */
    override fun sendRawCommand(commandID: Int, payload: String?) {
        getGattSession()?.sendRawCommand(commandID, payload)
    }

    /**
     * Explicitly picks DeviceSession's default body for this call instead of forwarding to a
     * session object.
     */
    override fun notifyRemainFileLength(remainFileLength: Int, isFrist: String?) {
        super<DeviceSession>.notifyRemainFileLength(remainFileLength, isFrist)
    }

    /**
     * This method and the voice methods after it use only the Wi-Fi session. Without Wi-Fi they
     * silently do nothing.
     */
    override fun sendLwaInfo(lwaInfo: LwaInfo, port: String?) {
        getWifiSession()?.sendLwaInfo(lwaInfo, port)
    }

    override fun requestLwaState(port: String?) {
        getWifiSession()?.requestLwaState(port)
    }

    override fun logoutLwa(port: String?) {
        getWifiSession()?.logoutLwa(port)
    }

    override fun requestVoiceLanguage(port: String?) {
        getWifiSession()?.requestVoiceLanguage(port)
    }

    override fun requestVoiceToneList(port: String?) {
        getWifiSession()?.requestVoiceToneList(port)
    }

    override fun setVoiceTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
        getWifiSession()?.setVoiceTone(setVoiceToneRequest, port)
    }

    override fun previewVoiceTone(setVoiceToneRequest: SetVoiceToneRequest, port: String?) {
        getWifiSession()?.previewVoiceTone(setVoiceToneRequest, port)
    }

    override fun setVoiceSource(source: EnumVoiceSource, port: String?) {
        getWifiSession()?.setVoiceSource(source, port)
    }

    override fun enableVoiceSource(source: EnumVoiceSource, port: String?) {
        getWifiSession()?.enableVoiceSource(source, port)
    }

    override fun disableVoiceSource(source: EnumVoiceSource, port: String?) {
        getWifiSession()?.disableVoiceSource(source, port)
    }

    /**
     * From here on, each command forwards to getActiveSession() with its arguments and port
     * unchanged. It is silently dropped when neither a Wi-Fi nor a GATT session exists.
     */
    override fun requestSync() {
        getActiveSession()?.requestSync()
    }

    override fun requestRefresh() {
        getActiveSession()?.requestRefresh()
    }

    override fun requestReconnect() {
        getActiveSession()?.requestReconnect()
    }

    override fun requestState() {
        getActiveSession()?.requestState()
    }

    override fun requestStop() {
        getActiveSession()?.requestStop()
    }

    override fun selectSource(source: String, port: String?) {
        getActiveSession()?.selectSource(source, port)
    }

    override fun playSource(source: String, port: String?) {
        getActiveSession()?.playSource(source, port)
    }

    override fun pauseSource(source: String, port: String?) {
        getActiveSession()?.pauseSource(source, port)
    }

    override fun stopSource(source: String, port: String?) {
        getActiveSession()?.stopSource(source, port)
    }

    override fun resumeSource(source: String, port: String?) {
        getActiveSession()?.resumeSource(source, port)
    }

    override fun startParty(req: StartPartyRequest, port: String?) {
        getActiveSession()?.startParty(req, port)
    }

    override fun sendVaAuthResult(vAAuthResult: VaAuthResult?, port: String?) {
        getActiveSession()?.sendVaAuthResult(vAAuthResult, port)
    }

    override fun setPlayInfo(req: PlayInfoRequest, port: String?) {
        getActiveSession()?.setPlayInfo(req, port)
    }

    override fun setSevenBandEq(req: SevenBandEqRequest, port: String?) {
        getActiveSession()?.setSevenBandEq(req, port)
    }

    override fun sendPayload(payloadJson: String, port: String?) {
        getActiveSession()?.sendPayload(payloadJson, port)
    }

    override fun setPlaylist(payloadJson: String, port: String?) {
        getActiveSession()?.setPlaylist(payloadJson, port)
    }

    override fun sendCustomPayload(payload: String, port: String?) {
        getActiveSession()?.sendCustomPayload(payload, port)
    }

    override fun setLightPattern(req: LightPatternRequest, port: String?) {
        getActiveSession()?.setLightPattern(req, port)
    }

    override fun setEq(eq: EqSettings, port: String?) {
        getActiveSession()?.setEq(eq, port)
    }

    override fun setPowerSaving(isOn: Boolean, port: String?) {
        getActiveSession()?.setPowerSaving(isOn, port)
    }

    override fun setLedEnabled(on: Boolean, port: String?) {
        getActiveSession()?.setLedEnabled(on, port)
    }

    override fun setStandbyTimeout(timeoutSecs: Int, port: String?) {
        getActiveSession()?.setStandbyTimeout(timeoutSecs, port)
    }

    override fun setAutoPowerOffTimeout(timeoutSecs: Int, port: String?) {
        getActiveSession()?.setAutoPowerOffTimeout(timeoutSecs, port)
    }

    override fun setSleepTimer(secs: Int, port: String?) {
        getActiveSession()?.setSleepTimer(secs, port)
    }

    override fun setTimer(secs: Int, port: String?) {
        getActiveSession()?.setTimer(secs, port)
    }

    override fun setMoment(req: MomentRequest, port: String?) {
        getActiveSession()?.setMoment(req, port)
    }

    override fun setMusic(req: MusicRequest, port: String?) {
        getActiveSession()?.setMusic(req, port)
    }

    override fun setLightOff(req: LightOffRequest, port: String?) {
        getActiveSession()?.setLightOff(req, port)
    }

    override fun setSpatial(req: SpatialRequest, port: String?) {
        getActiveSession()?.setSpatial(req, port)
    }

    override fun setDebugMode(debugMode: DebugMode, port: String?) {
        getActiveSession()?.setDebugMode(debugMode, port)
    }

    override fun setGroupSettings(item: GroupSettingsRequest, port: String?) {
        getActiveSession()?.setGroupSettings(item, port)
    }

    override fun setPartySound(partySound: Int, port: String?) {
        getActiveSession()?.setPartySound(partySound, port)
    }

    override fun setFeatureValue(value: String, port: String?) {
        getActiveSession()?.setFeatureValue(value, port)
    }

    override fun setLightInfo(req: LightInfoRequest, port: String?) {
        getActiveSession()?.setLightInfo(req, port)
    }

    override fun setSoundscape(req: SoundscapeRequest, port: String?) {
        getActiveSession()?.setSoundscape(req, port)
    }

    /**
     * The anchor and step are passed through unchanged. Any range check is left to the session.
     */
    override fun adjustAnchor(anchor: String, step: Int, port: String?) {
        getActiveSession()?.adjustAnchor(anchor, step, port)
    }

    override fun setColorPicker(picker: ColorPicker, port: String?) {
        getActiveSession()?.setColorPicker(picker, port)
    }

    override fun setBroadcast(request: BroadcastRequest, port: String?) {
        getActiveSession()?.setBroadcast(request, port)
    }

    override fun setPrimaryDevice(primaryDevice: PrimaryDevice, port: String?) {
        getActiveSession()?.setPrimaryDevice(primaryDevice, port)
    }

    override fun reset(type: ResetType, port: String?) {
        getActiveSession()?.reset(type, port)
    }

    override fun setBatterySavingStatus(status: EnumBatterySavingStatus, port: String?) {
        getActiveSession()?.setBatterySavingStatus(status, port)
    }

    override fun setChromeCastOptIn(optIn: ChromeCastOpt, port: String?) {
        getActiveSession()?.setChromeCastOptIn(optIn, port)
    }

    override fun setC4aPermissionStatus(status: EnumC4aPermissionStatus, port: String?) {
        getActiveSession()?.setC4aPermissionStatus(status, port)
    }

    override fun setFeedbackToneConfig(config: EnumFeedbackToneConfig, port: String?) {
        getActiveSession()?.setFeedbackToneConfig(config, port)
    }

    override fun setVoiceLocale(source: String, locale: String, port: String?) {
        getActiveSession()?.setVoiceLocale(source, locale, port)
    }

    override fun setBass(req: BassRequest, port: String?) {
        getActiveSession()?.setBass(req, port)
    }

    override fun setAudioAdjust(req: AudioAdjustRequest, port: String?) {
        getActiveSession()?.setAudioAdjust(req, port)
    }

    override fun setStandby(req: StandbyRequest, port: String?) {
        getActiveSession()?.setStandby(req, port)
    }

    override fun setVolumeConfig(config: VolumeConfig, port: String?) {
        getActiveSession()?.setVolumeConfig(config, port)
    }

    /**
     * Generic entry point for a prebuilt OneCommand. It follows the same Wi-Fi-first routing.
     */
    override fun sendCommand(command: OneCommand, port: String?) {
        getActiveSession()?.sendCommand(command, port)
    }

    override fun selectPreset(id: String, port: String?) {
        getActiveSession()?.selectPreset(id, port)
    }

    override fun setBluetoothConfig(config: EnumBluetoothConfig, port: String?) {
        getActiveSession()?.setBluetoothConfig(config, port)
    }

    override fun setDJPad(djPad: DJPad, port: String?) {
        getActiveSession()?.setDJPad(djPad, port)
    }

    override fun setSound(req: SoundRequest, port: String?) {
        getActiveSession()?.setSound(req, port)
    }

    override fun selectEqPreset(id: Int, port: String?) {
        getActiveSession()?.selectEqPreset(id, port)
    }

    override fun requestDeviceInfo(port: String?) {
        getActiveSession()?.requestDeviceInfo(port)
    }

    override fun requestBatteryStatus(port: String?) {
        getActiveSession()?.requestBatteryStatus(port)
    }

    override fun requestFeatureSupport(port: String?) {
        getActiveSession()?.requestFeatureSupport(port)
    }

    override fun requestGroupInfo(port: String?) {
        getActiveSession()?.requestGroupInfo(port)
    }

    override fun requestGroupParameter(port: String?) {
        getActiveSession()?.requestGroupParameter(port)
    }

    override fun requestEqInfo(port: String?) {
        getActiveSession()?.requestEqInfo(port)
    }

    override fun requestEqList(port: String?) {
        getActiveSession()?.requestEqList(port)
    }

    override fun requestSmartButtonConfig(port: String?) {
        getActiveSession()?.requestSmartButtonConfig(port)
    }

    override fun requestLightInfo(port: String?) {
        getActiveSession()?.requestLightInfo(port)
    }

    override fun requestAutoPowerOff(port: String?) {
        getActiveSession()?.requestAutoPowerOff(port)
    }

    override fun requestBluetoothConfig(port: String?) {
        getActiveSession()?.requestBluetoothConfig(port)
    }

    override fun requestFeedbackTone(port: String?) {
        getActiveSession()?.requestFeedbackTone(port)
    }

    override fun requestC4aPermission(port: String?) {
        getActiveSession()?.requestC4aPermission(port)
    }

    override fun requestChromeCastOptIn(port: String?) {
        getActiveSession()?.requestChromeCastOptIn(port)
    }

    override fun requestAlexaStatus(port: String?) {
        getActiveSession()?.requestAlexaStatus(port)
    }

    override fun requestVaStatus(port: String?) {
        getActiveSession()?.requestVaStatus(port)
    }

    override fun requestSleepTimer(port: String?) {
        getActiveSession()?.requestSleepTimer(port)
    }

    override fun requestStandbyTimer(port: String?) {
        getActiveSession()?.requestStandbyTimer(port)
    }

    override fun requestDebugMode(port: String?) {
        getActiveSession()?.requestDebugMode(port)
    }

    override fun requestPartySound(port: String?) {
        getActiveSession()?.requestPartySound(port)
    }

    override fun requestDJPad(port: String?) {
        getActiveSession()?.requestDJPad(port)
    }

    override fun requestPrimaryDevice(port: String?) {
        getActiveSession()?.requestPrimaryDevice(port)
    }

    override fun requestCalibration(port: String?) {
        getActiveSession()?.requestCalibration(port)
    }

    /**
     * Calibration start and cancel follow the active-session rule, so they go over BLE when Wi-Fi
     * is not connected.
     */
    override fun startCalibration(port: String?) {
        getActiveSession()?.startCalibration(port)
    }

    override fun cancelCalibration(port: String?) {
        getActiveSession()?.cancelCalibration(port)
    }

    override fun requestCalibrationResult(port: String?) {
        getActiveSession()?.requestCalibrationResult(port)
    }

    override fun requestOtaStatus(port: String?) {
        getActiveSession()?.requestOtaStatus(port)
    }

    /**
     * OTA start and cancel follow the same routing and do not wait for any reply.
     */
    override fun startOta(port: String?) {
        getActiveSession()?.startOta(port)
    }

    override fun cancelOta(port: String?) {
        getActiveSession()?.cancelOta(port)
    }

    override fun requestSoundscape(port: String?) {
        getActiveSession()?.requestSoundscape(port)
    }

    override fun requestAmbientInfo(port: String?) {
        getActiveSession()?.requestAmbientInfo(port)
    }

    override fun requestTouchInfo(port: String?) {
        getActiveSession()?.requestTouchInfo(port)
    }

    override fun requestBassInfo(port: String?) {
        getActiveSession()?.requestBassInfo(port)
    }

    override fun requestMusicInfo(port: String?) {
        getActiveSession()?.requestMusicInfo(port)
    }

    override fun requestPlayerInfo(port: String?) {
        getActiveSession()?.requestPlayerInfo(port)
    }

    override fun requestPairingInfo(port: String?) {
        getActiveSession()?.requestPairingInfo(port)
    }

    override fun requestSpatialInfo(port: String?) {
        getActiveSession()?.requestSpatialInfo(port)
    }

    override fun requestDspInfo(port: String?) {
        getActiveSession()?.requestDspInfo(port)
    }

    override fun requestVoiceInfo(port: String?) {
        getActiveSession()?.requestVoiceInfo(port)
    }

    override fun requestNetworkInfo(port: String?) {
        getActiveSession()?.requestNetworkInfo(port)
    }

    override fun requestNetworkSettings(port: String?) {
        getActiveSession()?.requestNetworkSettings(port)
    }

    override fun requestSourceInfo(port: String?) {
        getActiveSession()?.requestSourceInfo(port)
    }

    override fun requestPowerInfo(port: String?) {
        getActiveSession()?.requestPowerInfo(port)
    }

    override fun requestStatusInfo(port: String?) {
        getActiveSession()?.requestStatusInfo(port)
    }

    override fun requestSecurityInfo(port: String?) {
        getActiveSession()?.requestSecurityInfo(port)
    }

    override fun requestSystemInfo(port: String?) {
        getActiveSession()?.requestSystemInfo(port)
    }

    override fun requestTuningInfo(port: String?) {
        getActiveSession()?.requestTuningInfo(port)
    }

    override fun requestUpdateInfo(port: String?) {
        getActiveSession()?.requestUpdateInfo(port)
    }

    override fun requestStreamInfo(port: String?) {
        getActiveSession()?.requestStreamInfo(port)
    }

    override fun requestFavoriteInfo(port: String?) {
        getActiveSession()?.requestFavoriteInfo(port)
    }

    override fun requestReminderInfo(port: String?) {
        getActiveSession()?.requestReminderInfo(port)
    }

    override fun requestAccountInfo(port: String?) {
        getActiveSession()?.requestAccountInfo(port)
    }

    override fun requestVersionInfo(port: String?) {
        getActiveSession()?.requestVersionInfo(port)
    }

    override fun requestTimerInfo(port: String?) {
        getActiveSession()?.requestTimerInfo(port)
    }

    override fun requestAuthInfo(port: String?) {
        getActiveSession()?.requestAuthInfo(port)
    }

    override fun requestCastInfo(port: String?) {
        getActiveSession()?.requestCastInfo(port)
    }

    override fun requestLedInfo(port: String?) {
        getActiveSession()?.requestLedInfo(port)
    }

    override fun requestSleepInfo(port: String?) {
        getActiveSession()?.requestSleepInfo(port)
    }

    override fun requestVolumeInfo(port: String?) {
        getActiveSession()?.requestVolumeInfo(port)
    }

    override fun requestSpeakerInfo(port: String?) {
        getActiveSession()?.requestSpeakerInfo(port)
    }

    override fun requestVolumeSettings(port: String?) {
        getActiveSession()?.requestVolumeSettings(port)
    }

    override fun requestGroupMembers(port: String?) {
        getActiveSession()?.requestGroupMembers(port)
    }

    override fun requestHostName(port: String?) {
        getActiveSession()?.requestHostName(port)
    }

    /**
     * Fire-and-forget request with no return value, unlike getProSetting, which waits for the
     * matching response.
     */
    override fun requestProductSettings(port: String?) {
        getActiveSession()?.requestProductSettings(port)
    }


    // One-shot listener: waits for the matching command, then passes on the parsed settings (or null on failure).
    class ProdSettingCallback(
        private val mapping: EnumCommandMapping,
        private val device: V3BaseDevice,
        private val continuation: CancellableContinuation<Any?>
    ) : DeviceListener {
        /**
         * Matches only on the BLE command id. Responses for other commands are ignored and the
         * continuation stays suspended.
         */
        override fun onProdSettingResponse(response: CommandResponse) {
            if (response.bleCmd == this.mapping.bleCmd) {
                // Unregistering before resuming keeps a second matching response from resuming the
                // same continuation again.
                this.device.unregisterCallback(this)
                try {
                    // The payload is parsed into a raw ProdSettingResponse, and the parsed object
                    // is what the waiting coroutine receives.
                    continuation.resume(
                        JsonParser2.fromJson(
                            response.payload,
                            ProdSettingResponse::class.java
                        )
                    )
                } catch (exception: Exception) {
                    // If parsing throws, the continuation is resumed with null so the waiting
                    // coroutine still gets an answer.
                    exception.printStackTrace()
                    continuation.resume(null)
                }
            }
        }
    }
}
