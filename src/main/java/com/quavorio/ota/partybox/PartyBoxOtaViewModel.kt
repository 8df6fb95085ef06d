/*
 * Drives a PartyBox firmware update screen: it holds the target device and remote update model as
 * LiveData, decides whether battery and stereo-pair state allow an update, and runs the update
 * flow in a coroutine. startFlow either starts a wireless-mic update and polls for its result, or
 * transfers firmware through an SPP or BR/EDR task, then waits for the device to reboot,
 * reconnects it and compares its firmware version with the target. Task, device and mic listeners
 * feed progress, remaining-time and result values back, and stages report to the screen through
 * notifyViewStyleChange. updatePartyBoxDevice, updateModel and updateOtaType must run before
 * startFlow, which reads the device and the targetVersion they feed.
 */
package com.quavorio.ota.partybox

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.quavorio.getBLEProtocol
import com.quavorio.safeAddNonNullSources
import com.quavorio.toMin
import com.quavorio.command.partybox.gatt.mic.WirelessMicInfo
import com.quavorio.connect.PartyBoxGattSession
import com.quavorio.connect.PartyBoxSppSession
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncGetFirmwareVersionWithTimeout
import com.quavorio.connect.syncSPPConnectWithTimeout
import com.quavorio.connect.syncStartMicOtaWithTimeout
import com.quavorio.connect.syncWaitPartyBoxOnlineAndA2DPReconnectWithTimeout
import com.quavorio.connect.isBTDeviceA2DPNotConnected
import com.quavorio.connect.isHorizonCategory
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.ota.RemoteUpdateModel
import com.quavorio.task.CancelDfuFlowException
import com.quavorio.task.DisconnectException
import com.quavorio.task.NotiDfuErrorException
import com.quavorio.task.SppDisconnectException
import com.quavorio.task.partybox.ota.EnumPartyBoxDfuStatus
import com.quavorio.task.partybox.ota.IPartyBoxDfuTaskListener
import com.quavorio.task.partybox.ota.IPartyBoxTask
import com.quavorio.task.partybox.ota.MicOtaTask
import com.quavorio.task.partybox.ota.PartyBoxBaseOtaTaskV2
import com.quavorio.task.partybox.ota.PartyBoxOtaTask
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.ralteto.one.configuration.AppConfigurationUtils
import com.galsaza.action.lan.LocaleLanConfigUtil
import com.galsaza.view.component.ButtonStyle
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * protect the halted Ota process
 */
@JvmField
var isPbOtaProcessing: Boolean = false

/**
 * Also a lifecycle observer: its onCreate and onDestroy register and unregister the scanner
 * observer and device listener, so it only receives device callbacks while attached to a
 * lifecycle.
 */
class PartyBoxOtaViewModel : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "PartyBoxOtaViewModel"

        /**
         * Install wait ticks every 5 s with a 10-minute fallback ceiling; the mic wait ticks every
         * 2 s for up to 60 s; transfer time is re-estimated once per 200 packets; 30 is the lowest
         * battery level that allows an update without charging.
         */
        private const val INSTALL_WAITING_GAP_MILLS = 5000L
        private const val INSTALL_WAITING_TIMEOUT_MILLS = 10 * 60 * 1000L
        private const val INIT_TRANS_REMAINING_MIN = 10
        private const val WIRELESS_MIC_OTA_WAITING_GAP_MILLS = 2000L
        private const val WIRELESS_MIC_OTA_WAITING_TIMEOUT_MILLS = 60 * 1000L
        private const val REMAINING_TIME_CALCULATE_PACKAGES_GAP = 200
        private const val MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING = 30
    }

    /**
     * Firmware version and local file path handed to the transfer task by syncTrans.
     */
    private data class LocalOtaInfo(val version: String, val fPath: String)

    private val _device: MutableLiveData<PartyBoxDevice> = MutableLiveData()
    val device: LiveData<PartyBoxDevice> = _device
    private val _updateModel: MutableLiveData<RemoteUpdateModel> = MutableLiveData()
    val updateModel: LiveData<RemoteUpdateModel> = _updateModel
    private val _ableUpdate: MutableLiveData<Boolean> = MutableLiveData()
    val ableUpdate: LiveData<Boolean> = _ableUpdate

    /**
     * Falls back to the mic target version when the model has no release version.
     */
    val whatsNewTitle: LiveData<String?> = _updateModel.map {
        it.run {
            releaseVersion?: wirelessMicTargetVersion
        }
    }

    /**
     * Numbers each point per line, so points ["A", "B"] become "1. A\n2. B"; yields null when no
     * what's-new entry or point list exists for the locale.
     */
    val whatsNewContents: LiveData<String?> = _updateModel.map {
        val langId = LocaleLanConfigUtil.getLocaleLanForWeb()
        // Reads otaType at mapping time, so the notes follow whichever OTA type is set when the
        // model changes.
        val whatsNew = it.findWhatsNewByLang(langId, isMicOta = otaType.value == EnumOTAType.WIRELESS_MIC)
        whatsNew?.points?.let { points ->
            val sb = StringBuilder()
            points.forEachIndexed { index, point ->
                sb.append(index + 1).append(". ").append(point)
                if (index < points.size - 1) {
                    sb.append('\n')
                }
            }
            return@map sb.toString()
        }
        return@map null
    }

    /**
     * Holds the raw result byte from onWirelessMicOtaResult; the mic waiting timer treats 1 as
     * success.
     */
    private val _wirelessMicOtaResult = MediatorLiveData<Byte>()
    val wirelessMicOtaResult: LiveData<Byte> = _wirelessMicOtaResult
    private val _buttonStyle = MediatorLiveData<ButtonStyle>()
    val buttonStyle: LiveData<ButtonStyle> = _buttonStyle

    /**
     * Plain flag that nothing here reads; the flow itself branches on otaType.
     */
    var isWirelessMicUpdate = false
    private val _otaType = MutableLiveData<EnumOTAType>()
    val otaType: LiveData<EnumOTAType> = _otaType

    /**
     * Recomputed on each read from the current otaType; any value other than WIRELESS_MIC,
     * including null, yields the device handler.
     */
    val otaHandler: IOTAHandler
        get() = when(otaType.value) {
            EnumOTAType.WIRELESS_MIC -> IOTAHandler.MicOTAHandler
            else -> IOTAHandler.DeviceOTAHandler
        }

    private val _targetVersion = MediatorLiveData<String>()
    val targetVersion: LiveData<String> = _targetVersion
    private val _transProgress = MutableLiveData(0)
    val transProgress: LiveData<Int> = _transProgress
    private val _installProgress = MutableLiveData(0)
    val installProgress: LiveData<Int> = _installProgress
    private val _transRemainingMinutes = MutableLiveData(INIT_TRANS_REMAINING_MIN)
    val transRemainingMinutes: LiveData<Int> = _transRemainingMinutes
    /**
     * Computed during construction while _device is still empty, so it starts from the 10-minute
     * fallback of getTotalRemainMills.
     */
    private val _installRemainingMinutes = MutableLiveData(getTotalRemainMills().toMin())
    val installRemainingMinutes: LiveData<Int> = _installRemainingMinutes

    /**
     * flowJob is the running startFlow coroutine and installRemainingTimerJob the countdown of
     * either waiting phase; terminateTasks cancels both.
     */
    private var flowJob: Job? = null
    private var installRemainingTimerJob: Job? = null

    /**
     * Kept so terminateTasks and syncIdleStatusWithException can reach the task of the current
     * run.
     */
    private var lastOtaTask: IPartyBoxTask? = null
    /**
     * Timestamp of the last remaining-time sample; 0 means no sample yet, and terminateTasks
     * resets it so a new run starts fresh.
     */
    private var lastPackReceiveTime: Long = 0L

    init {
        isPbOtaProcessing = true
        // The callback picks the mic target version for WIRELESS_MIC and the release version for
        // DEVICE or any other type.
        _targetVersion.safeAddNonNullSources(_updateModel, _otaType) { model, type ->
            _targetVersion.value = when(type) {
                EnumOTAType.WIRELESS_MIC -> model?.wirelessMicTargetVersion
                EnumOTAType.DEVICE -> model?.releaseVersion
                else -> model?.releaseVersion
            }
        }
    }

    private val partyBoxDeviceObserver = object : IHmDeviceObserver {
        override fun onDeviceOnlineOrUpdate(baseDevice: BaseDevice<*, *, *, *, *, *>) {
            Logger.d(TAG, "onDeviceOnlineOrUpdate() >>> $baseDevice")
            // Only updates for the device currently shown trigger a recompute of ableUpdate.
            if (_device.value == baseDevice) {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    // dispatch the update onto the main thread
                    updateAbleUpdate()
                }
            }
        }
    }

    private val dfuTaskListener = object : IPartyBoxDfuTaskListener {
        // Maps task status to screen state: FINISH moves to Install, IDLE with an exception picks
        // an error screen, and IDLE without one or any other status changes nothing.
        override fun onDfuStatusChanged(dfuStatus: EnumPartyBoxDfuStatus, ex: Exception?) {
            Logger.i(TAG, "onDfuStatusChanged() >>> [dfuStatus:${dfuStatus.name}, ex:${ex}")
            when (dfuStatus) {
                EnumPartyBoxDfuStatus.FINISH -> {
                    notifyViewStyleChange(ViewStyle.Install)
                }

                EnumPartyBoxDfuStatus.IDLE -> {
                    when(ex) {
                        // notify dfu validation error
                        is NotiDfuErrorException -> notifyViewStyleChange(ViewStyle.Terminated)
                        // notify disconnection
                        is DisconnectException, is SppDisconnectException -> notifyViewStyleChange(ViewStyle.ReconnectError)
                        is CancelDfuFlowException -> Unit
                        // notifyTransError if there are unexpected cases
                        else ->  ex?.run {
                            notifyViewStyleChange(ViewStyle.TransError)
                        }
                    }
                }

                else -> Unit
            }
        }

        override fun onProgress(sent: Int, total: Int, progress: Float) {
            // Scales the 0..1 fraction to a percentage before rounding, e.g. 0.456 gives 46 before
            // Tools.roundPercentage.
            val roundProgress = Tools.roundPercentage((progress * 100).roundToInt())
            // postValue lets this callback run on any thread.
            _transProgress.postValue(roundProgress)
            // Samples the remaining time every 200 packets, including sent == 0, so the estimate
            // in calTransRemainingMills covers exactly that many packets.
            if (sent % REMAINING_TIME_CALCULATE_PACKAGES_GAP == 0) {
                val remainingMills = calTransRemainingMills(sent, total)
                val remainingMin = remainingMills.toMin()
                Logger.d(TAG, "onProgress() >>> progress[${Tools.round(progress, 2)}] roundProgress[$roundProgress] " +
                        "current[${sent}] total[${total}] remainingMin[${remainingMin}]")
                _transRemainingMinutes.postValue(remainingMin)
            }
        }

    }

    private val pbDeviceListener = object : IPartyBoxDeviceListener {
        override fun onDeviceInfoUpdate() {
            Logger.d(TAG, "onDeviceInfoUpdate() >>> ${this@PartyBoxOtaViewModel.device}")
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateAbleUpdate()
            }
        }

        // A null result is ignored; otherwise the byte is stored on the main dispatcher, where the
        // mic waiting timer polls it.
        override fun onWirelessMicOtaResult(result: Byte?, message: String?) {
            result?.let {
                viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    _wirelessMicOtaResult.value = it
                }
            }
        }

        override fun onMicInfoUpdate(wirelessMicInfo: WirelessMicInfo) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                updateAbleUpdate()
            }
        }
    }


    internal var viewStyleListener: IViewStyleListener? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        DeviceScanner.registerObserver(partyBoxDeviceObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        _device.value?.unregisterDeviceListener(pbDeviceListener)
        DeviceScanner.unregisterObserver(partyBoxDeviceObserver)
    }

    override fun onCleared() {
        super.onCleared()
        isPbOtaProcessing = false
    }

    /**
     * Moves the listener from the previous device to the new one so callbacks come from a single
     * device, then recomputes ableUpdate; syncInstallWaiting also calls this with the reconnected
     * device.
     */
    internal fun updatePartyBoxDevice(device: PartyBoxDevice) {
        Logger.i(TAG, "updatePartyBoxDevice() >>> \n${device}")
        _device.value?.unregisterDeviceListener(pbDeviceListener)
        device.registerDeviceListener(pbDeviceListener)
        _device.value = device
        updateAbleUpdate()
    }

    internal fun updateModel(model: RemoteUpdateModel) {
        Logger.i(TAG, "updateModel() >>> \n$model")
        _updateModel.value = model
    }

    internal fun updateOtaType(type: EnumOTAType){
        Logger.i(TAG, "updateOtaType() >>> type[$type]")
        _otaType.value = type
    }

    /**
     * Validates device, UUID and target version, reporting TransError and returning on the first
     * one missing, then launches the flow in flowJob.
     */
    fun startFlow(context: Context) {

        // prevent coming notis causing error states
        DeviceScanner.stopScan(context, false)

        val device = _device.value ?: run {
            Logger.e(TAG, "startFlow() >>> missing device")
            notifyViewStyleChange(ViewStyle.TransError)
            return
        }

        val uuid = device.UUID
        val protocol = device.getBLEProtocol()
        if (uuid.isNullOrBlank()) {
            Logger.e(TAG, "startFlow() >>> missing device UUID")
            notifyViewStyleChange(ViewStyle.TransError)
            return
        }

        Logger.d(TAG, "startFlow() >>> protocol[$protocol] device:\n$device")

        val version = targetVersion.value ?: run {
            Logger.e(TAG, "startFlow() >>> missing target version")
            notifyViewStyleChange(ViewStyle.TransError)
            return
        }

        flowJob = viewModelScope.launch(DISPATCHER_FAST_MAIN){
                // For a mic update, a successful start hands off to the mic waiting timer; if the
                // start fails, control falls through to the regular transfer path below.
                if(_otaType.value == EnumOTAType.WIRELESS_MIC){
                    if(device.syncStartMicOtaWithTimeout(device.getBLEProtocol())){
                        syncWirelessMicOtaWaiting(context, device, version, protocol)
                        return@launch
                    }
                }
                // Install waiting only follows when the task reports a started or resumed
                // transfer.
                if (syncTrans(context, device)) {
                    syncInstallWaiting(context, uuid, version, protocol)
                }
            }
    }

    /**
     * Connects with the transport chosen for the product, builds the matching task with
     * dfuTaskListener registered, and returns the task's start result; false means setup failed
     * and usually a TransError was already shown.
     */
    private suspend fun syncTrans(context: Context, device: PartyBoxDevice): Boolean {
        Logger.i(TAG, "syncTrans() >>> prepare")
        // Switches to Trans first so inOtaStatus is set before connecting.
        notifyViewStyleChange(ViewStyle.Trans)

        Logger.d(TAG, "syncTrans() >>> device:\n$device")
        val (localVer, localFile) = getLocalOtaInfo() ?: return false

        val lastOtaTask = device.run {
            // Products that isHomeBtOta rejects are updated over SPP, which requires a
            // PartyBoxSppSession; the others use a BR/EDR link and PartyBoxBaseOtaTaskV2.
            val task = if (!AppConfigurationUtils.isHomeBtOta(pid)) {
                when {
                    // enter ota by micro controller
                    !syncSPPConnectWithTimeout(context) -> {
                        Logger.e(TAG, "syncTrans() >>> connect spp timeout")
                        notifyViewStyleChange(ViewStyle.TransError)
                        return false
                    }
                }
                Logger.d(TAG, "syncTrans() >>> spp connect connected")
                val sppSession = sppSession
                if (sppSession !is PartyBoxSppSession) {
                    Logger.e(TAG, "syncTrans() >>> can't get spp session")
                    notifyViewStyleChange(ViewStyle.TransError)
                    return false
                }
                // The GATT session is passed only when it is a PartyBoxGattSession, otherwise
                // null.
                PartyBoxOtaTask(sppSession, gattSession as? PartyBoxGattSession)
            } else {
                when {
                    !syncBrEdrConnectWithTimeout(context) -> {
                        Logger.e(TAG, "syncTrans() >>> connect BR/EDR timeout")
                        notifyViewStyleChange(ViewStyle.TransError)
                        return false
                    }
                }

                when {
                    // Only an explicit false stops here, so a null answer still proceeds; this
                    // return shows no new screen state.
                    isBrEdrConnected() == false -> {
                        Logger.e(TAG, "syncTrans() >>> this connection is not br/edr")
                        return false
                    }
                }

                Logger.d(TAG, "syncTrans() >>> this connection is  br/edr")

                PartyBoxBaseOtaTaskV2(this)
            }

            task.apply {
                registerListener(dfuTaskListener)
            }
        }

        this.lastOtaTask = lastOtaTask
        Logger.i(TAG, "syncTrans() >>> task start")
        // The CRC type comes from the product's configuration; with no pid the lookup gets null.
        val crcType = EnumOtaCrcType.from(device.pid?.let { AppConfigurationUtils.otaCrcType(it) })
        return lastOtaTask.startOrResumeDfuFlow(crcType, localVer, localFile)
    }

    /**
     * Prefers the release version over the mic target version and requires a local file path;
     * either missing shows TransError and yields null.
     */
    private fun getLocalOtaInfo(): LocalOtaInfo? {
        val deviceModel = _updateModel.value
        val version = deviceModel?.releaseVersion?: deviceModel?.wirelessMicTargetVersion
        if (version.isNullOrBlank()) {
            Logger.e(TAG, "startUpdate() >>> can't get target ota firmware version")
            notifyViewStyleChange(ViewStyle.TransError)
            return null
        }
        val path = deviceModel?.localFilePath
        if (path.isNullOrBlank()) {
            Logger.e(TAG, "startUpdate() >>> can't get local file path")
            notifyViewStyleChange(ViewStyle.TransError)
            return null
        }
        Logger.d(TAG, "startUpdate() >>> ota version[$version] file path:$path")
        return LocalOtaInfo(version, path)
    }

    /**
     * Runs after a successful transfer: starts the countdown, waits for the device to come back
     * online with A2DP, reconnects on the original protocol, refreshes the firmware version and
     * compares it with targetVer.
     */
    private suspend fun syncInstallWaiting(context: Context, uuid: String, targetVer: String, protocol: Int) {

        Logger.d(TAG, "syncInstallWaiting() >>> prepare")

        launchInstallWaitingTimer()

        // Fixed 7 s pause after starting the countdown before waiting for the device to reappear.
        delay(7000L)

        // Uses the same ceiling as the countdown, so the online wait and the visible timer span
        // the same time.
        val rebootTime = getTotalRemainMills()
        Logger.d(TAG, "syncInstallWaiting() >>> rebootTime[$rebootTime], target version[$targetVer]")
        val device = uuid.syncWaitPartyBoxOnlineAndA2DPReconnectWithTimeout(context, rebootTime) ?: run {
            Logger.e(TAG, "syncInstallWaiting() >>> timeout waiting BLE adv")
            notifyViewStyleChange(ViewStyle.ReconnectError)
            return
        }

        Logger.d(TAG, "syncInstallWaiting() >>> try to connect gatt with device on protocol[$protocol]:\n$device")

        // Protocol 1 reconnects over BR/EDR and 2 over insecure GATT; any other value skips
        // reconnecting and goes straight on.
        when (protocol) {
            1 -> {
                if (!device.syncBrEdrConnectWithTimeout(context)) {
                    Logger.e(TAG, "syncInstallWaiting() >>> timeout connect BR/EDR")
                    notifyViewStyleChange(ViewStyle.ReconnectError)
                    return
                }
            }
            2 -> {
                if (!device.syncInsecureGattConnectWithTimeout(context, 2)) {
                    Logger.e(TAG, "syncInstallWaiting() >>> timeout connect gatt")
                    notifyViewStyleChange(ViewStyle.ReconnectError)
                    return
                }
            }
        }

        // re-register the device listener on the reconnected device
        updatePartyBoxDevice(device)

        delay(2 * 1000L)

        Logger.d(TAG, "syncInstallWaiting() >>> try to connect get device info")

        // A failed query is tolerated when a cached firmware version exists, which is then
        // compared instead.
        if (!device.syncGetFirmwareVersionWithTimeout(protocol = protocol)) {
            Logger.e(TAG, "syncInstallWaiting() >>> timeout get device info")
            if (device.firmwareVersion.isNullOrEmpty()) {
                notifyViewStyleChange(ViewStyle.UpdateFail)
                return
            }
        }

        // Cancelled before the verdict so the countdown can't later overwrite it with
        // ReconnectError.
        installRemainingTimerJob?.cancel()
        installRemainingTimerJob = null
        // Only an equal version counts as success, e.g. comparing 1.2.0 with target 1.2.0 gives 0;
        // older or newer versions both show UpdateFail.
        when(Tools.compareVersion(device.firmwareVersion, targetVer)) {
            0 -> {
                Logger.i(TAG, "syncInstallWaiting() >>> success ver.[${device.firmwareVersion}]")
                notifyViewStyleChange(ViewStyle.Success)

                // update the device config info into the cache data
                LocalCacheAdapter.updateDevice(device, Utils.getApp())
            }

            else -> {
                Logger.e(TAG, "syncInstallWaiting() >>> actual ver.[${device.firmwareVersion}] target ver.[$targetVer]")
                notifyViewStyleChange(ViewStyle.UpdateFail)
            }
        }
    }

    /**
     * Keeps a MicOtaTask as lastOtaTask for cancel and idle-status calls, shows Install right
     * away, and leaves the verdict to the mic waiting timer.
     */
    private fun syncWirelessMicOtaWaiting(context: Context, device: PartyBoxDevice, targetVer: String, protocol: Int) {

        Logger.d(TAG, "syncWirelessMicOtaWaiting() >>> prepare")

        lastOtaTask =  MicOtaTask(device).apply { registerListener(dfuTaskListener)  }
        notifyViewStyleChange(ViewStyle.Install)

        launchWirelessMicOtaWaitingTimer(context, device, targetVer, protocol)
    }

    /**
     * Counts down from getTotalRemainMills in 5 s steps, publishing minutes and progress; with the
     * 600000 ms fallback that is 121 ticks from 600000 down to 0 before ReconnectError, unless
     * syncInstallWaiting cancels it first.
     */
    private fun launchInstallWaitingTimer() {
        installRemainingTimerJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val total = getTotalRemainMills()
            var remainMillis = total
            while (remainMillis >= 0) {
                val remainMin = remainMillis.toMin()
                Logger.d(TAG, "launchInstallWaitingTimer() >>> remainMin[$remainMin]")
                _installRemainingMinutes.value = remainMin
                _installProgress.value = calInstallRemainingProgress(remainMillis, total)
                delay(INSTALL_WAITING_GAP_MILLS)
                remainMillis -= INSTALL_WAITING_GAP_MILLS
            }

            // waiting timed out
            notifyViewStyleChange(ViewStyle.ReconnectError)
        }
    }

    /**
     * Polls the mic result every 2 s for up to 60 s, 31 checks at most, and leaves early once the
     * result byte is 1.
     */
    private fun launchWirelessMicOtaWaitingTimer(context: Context,device: PartyBoxDevice, targetVer: String, protocol: Int) {
        installRemainingTimerJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            var remainMillis = WIRELESS_MIC_OTA_WAITING_TIMEOUT_MILLS
            while (remainMillis >= 0) {
                if(_wirelessMicOtaResult.value == 1.toByte()) break
                val remainMin = remainMillis.toMin()
                Logger.d(TAG, "launchWirelessMicOtaWaitingTimer() >>> remainMin[$remainMin]")
                _installRemainingMinutes.value = remainMin
                // Shows loading only while waiting; the style returns to NORMAL once the loop
                // ends.
                if(_buttonStyle.value != ButtonStyle.LOADING) _buttonStyle.value = ButtonStyle.LOADING
                Logger.d(TAG, "launchWirelessMicOtaWaitingTimer() >>> remainMin[${_buttonStyle.value.toString()}]")
                delay(WIRELESS_MIC_OTA_WAITING_GAP_MILLS)
                remainMillis -= WIRELESS_MIC_OTA_WAITING_GAP_MILLS
                Logger.d(TAG, "launchWirelessMicOtaWaitingTimer() >>> remainMills[$remainMillis], _wirelessMicOtaResult.value[${_wirelessMicOtaResult.value.toString()}]")
            }

            _buttonStyle.value = ButtonStyle.NORMAL

            // Anything other than 1 once the loop ends, including no result at all, counts as a
            // timeout.
            when(_wirelessMicOtaResult.value) {
                1.toByte() -> {
                    Logger.i(TAG, "launchWirelessMicOtaWaitingTimer() >>> success ver.[${targetVer}]")
                    notifyViewStyleChange(ViewStyle.Success)
                }

                else -> {
                    Logger.w(TAG, "launchWirelessMicOtaWaitingTimer() >>> timeout with status[${_wirelessMicOtaResult.value}] target ver[${targetVer}]")
                    notifyViewStyleChange(ViewStyle.ReconnectError)
                }
            }
        }
    }

    /**
     * Uses the product's configured reboot value times 1000 when the device and its pid are known;
     * otherwise 10 minutes, 600000 ms.
     */
    private fun getTotalRemainMills(): Long {
        val maxRebootMins = _device.value?.pid?.let { AppConfigurationUtils.otaRebootTimeout(it) }
        Logger.d(TAG, "getTotalRemainMills>>>> maxRebootMins:$maxRebootMins")
        return maxRebootMins
            ?.let { it * 1000L } ?: INSTALL_WAITING_TIMEOUT_MILLS
    }

    /**
     * Elapsed share of the wait as a percentage, clamped to 0 and 100; e.g. total 600000 and
     * remaining 450000 give 0.25, so 25.
     */
    private fun calInstallRemainingProgress(remainMills: Long, total: Long): Int {
        if (remainMills >= total) {
            return 0
        }

        if (remainMills <= 0L) {
            return 100
        }

        val rawProgress = Tools.round((total - remainMills).toFloat() / total, 2)
        return (rawProgress * 100).toInt()
    }

    /**
     * Clears the task reference and cancels both jobs before the async cancel, so later callbacks
     * and timers find nothing to act on.
     */
    fun terminateTasks() {
        Logger.w(TAG, "terminateTasks() >>> start")

        this.lastPackReceiveTime = 0L

        val ota = this.lastOtaTask
        this.lastOtaTask = null

        flowJob?.cancel()
        flowJob = null

        installRemainingTimerJob?.cancel()
        installRemainingTimerJob = null

        // The task is asked to cancel only while the device reports an SPP connection.
        viewModelScope.launch {
            when {
                _device.value != null && _device.value?.isSPPConnected() == true -> ota?.cancelOta()
            }
        }

        Logger.w(TAG, "terminateTasks() >>> finished")
    }

    /**
     * Scales the time taken by the last 200 packets to the packets left; e.g. total 1000, current
     * 400 and 20000 ms since the previous sample give 600 * 20000 / 200 = 60000 ms. The first
     * sample returns -1 because no earlier time exists.
     */
    private fun calTransRemainingMills(current: Int, total: Int): Long {
        val currentTime = System.currentTimeMillis()
        val prevTime = this.lastPackReceiveTime
        val remainingTime = if (prevTime == 0L) {
            -1L
        } else {
            (total - current) * (currentTime - prevTime) / REMAINING_TIME_CALCULATE_PACKAGES_GAP
        }
        this.lastPackReceiveTime = currentTime
        return remainingTime
    }

    /**
     * Products without battery support always pass; otherwise the device must be charging, on AC
     * without battery, or at least at 30% battery.
     */
    private fun mapAbleUpdate(device: PartyBoxDevice?):Boolean{
        if (device == null) {
            Logger.d(TAG, "ableUpdate >>> missing device")
            return false
        }
        if(!AppConfigurationUtils.isSupportBattery(device.pid)){
            Logger.d(TAG, "ableUpdate >>> device[${device.UUID}][${device.pid}] didn't support battery.")
            return true
        }
        Logger.d(TAG, "ableUpdate >>> device[${device.UUID}][${device.pid}] isCharging[${device.isCharging}] batteryLv[${device.batteryLevel}]")
        return device.run {
            isCharging || isAcWithoutBattery || batteryLevel >= MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING
        }
    }

    /**
     * Same rule for the secondary speaker of a stereo pair; missing secondary info leaves both
     * values null, so the result is false.
     */
    private fun secondaryMapAbleUpdate(device: PartyBoxDevice?):Boolean{
        if (device == null) {
            Logger.d(TAG, "ableUpdate >>> missing device")
            return false
        }
        if(!AppConfigurationUtils.isSupportBattery(device.pid)){
            Logger.d(TAG, "ableUpdate >>> device[${device.UUID}][${device.pid}] didn't support battery.")
            return true
        }

        val isCharing = device.secondaryInfo?.isCharging()
        val batteryLevel = device.secondaryInfo?.getBatteryLevel()
        Logger.d(TAG, "ableUpdate >>> secondary device[${device.UUID}][${device.pid}] isCharging[${isCharing}] batteryLv[${batteryLevel}]")
        return isCharing == true || (batteryLevel != null && batteryLevel >= MIN_BATTERY_LV_ALLOW_UPDATE_WITHOUT_CHARGING)
    }

    fun isBTDeviceA2DPNotConnected():Boolean{
        _device.value?.let {
            return it.isBTDeviceA2DPNotConnected()
        }
        return false
    }

    fun isHorizonCategory():Boolean{
        _device.value?.let {
            return it.isHorizonCategory() == true
        }
        return false
    }

    /**
     * Forwards the exception to the current task; does nothing when no task exists.
     */
    fun syncIdleStatusWithException(ex: Exception){
        Logger.d(TAG, "syncIdleStatusWithException() >>> $ex")
        lastOtaTask?.syncIdleStatusWithException(ex)
    }


    /**
     * Runs on the main thread since it sets the LiveData value directly: mic updates need the main
     * battery rule plus one usable mic, a stereo pair needs both speakers to pass, and any other
     * device needs only the main rule.
     */
    private fun updateAbleUpdate(){

        val device = _device.value ?: run {
            Logger.e(TAG, "updateAbleUpdate() >>> missing device instance")
            return
        }

        val valid = device.secondaryInfo?.isValidated() == true
        val isStereoPair = Tools.hasValidGroupId(device) && Tools.isStereoPair(device)

        Logger.d(TAG, "updateAbleUpdate() >>> main[${mapAbleUpdate(device)}] secondary exists[${device.secondaryInfo != null}] secondary[${secondaryMapAbleUpdate(device)}, isSecondaryInfoValidated:${valid}],isStereo[$isStereoPair]")

        _ableUpdate.value = if (_otaType.value == EnumOTAType.WIRELESS_MIC){
            mapAbleUpdate(device) && verifyMicUIOtaAvailable()
        }else if(isStereoPair){
            mapAbleUpdate(device) && secondaryMapAbleUpdate(device)
        }else{
            mapAbleUpdate(device)
        }
    }

    /**
     * True when either mic is charging or at 30% battery or more; with no mic info the list is
     * empty and the result is false.
     */
    private fun verifyMicUIOtaAvailable() = _device.value?.wirelessMicInfo?.run {
        listOf(mic1batteryInfo, mic2batteryInfo)
    }.orEmpty().any { info -> info?.isCharging == true || info?.batteryLevel?.run { this >= 30 } == true }

    /**
     * Sets inOtaStatus true only for Install or Trans during a DEVICE update and false for every
     * other call, then informs the screen listener.
     */
    private fun notifyViewStyleChange(viewStyle: ViewStyle) {
        _device.value?.run {
            inOtaStatus = (viewStyle == ViewStyle.Install || viewStyle == ViewStyle.Trans) && _otaType.value == EnumOTAType.DEVICE
        }
        viewStyleListener?.onChange(viewStyle)
    }
}
