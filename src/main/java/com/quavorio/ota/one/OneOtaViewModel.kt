/*
 * Drives the firmware update screen for one device. It holds the target device, its battery status
 * and the server's firmware check as LiveData, and derives from them whether an update may start
 * and which release notes to show. Each OtaStatus written to _otaStatus goes through the observers
 * registered in onCreate into handleOtaStatus, which starts scanning, arms a timeout for that
 * state, runs the install countdown or stops everything on a terminal state. Timeout, install
 * timer, status polling and battery polling run in viewModelScope, and each job is kept in its own
 * field so it can be cancelled. This object must observe the activity's lifecycle before statuses
 * are posted, and updateDevice must run before requestDeviceOta, which returns early without a
 * target.
 */
package com.quavorio.ota.one

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.quavorio.bar.app.R
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.command.one.bean.Member
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.connect.syncGetBatteryStatusWithTimeout
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getGCMemberInOTA
import com.quavorio.getOTAMaxRebootTimeMillis
import com.quavorio.isOneCommander
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.OtaStatusDelegateJob
import com.quavorio.oobe.wifi.flow.FirstOTACheckFlow
import com.quavorio.safeAddNonNullSources
import com.quavorio.supportBattery
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.toMin
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Set true in init and false in onCleared; only this file can write it.
 */
var isOneOtaProcessing = false
    private set

internal class OneOtaViewModel(val weakActivity: WeakReference<OneOtaActivity>) :
    ViewModel(),
    DefaultLifecycleObserver {

    companion object {
        private const val TAG = "OneOtaViewModel"
        private const val REMAINING_TIME_CALCULATE_PACKAGES_GAP = 20
    }

    /*
     * Store the target checking response.
     */
    private val _checkFwResp = MutableLiveData<CheckFWResp>()
    val checkFwResp: LiveData<CheckFWResp>
        get() = _checkFwResp

    /*
     * Target device.
     */
    private val _device = MutableLiveData<OneDevice>()
    val device: LiveData<OneDevice>
        get() = _device
    /**
     * Null until updateDevice runs; most helpers fall back to defaults or return early while it is
     * null.
     */
    internal val targetDevice: OneDevice? get() = device.value

    private val _targetFwVersion = MutableLiveData<String>()
    val targetFirmwareVersion: LiveData<String>
        get() = _targetFwVersion

    /**
     * Reboot budget used for the install timeout and countdown; with no device it falls back to 10
     * * 60 * 1000 = 600000 ms.
     */
    private val otaMaxRebootTimeMillis: Long
        get() = targetDevice?.getOTAMaxRebootTimeMillis() ?: 10 * 60 * 1000L

    /*
     * Battery normal or not decided whether OTA is available.
     */
    private val _ableUpdate: MediatorLiveData<Boolean>
    val ableUpdate: LiveData<Boolean>
        get() = _ableUpdate

    val whatsNewContents: LiveData<String>

    /**
     * Filled from the device's cached battery data or by the polling loop in checkBatteryStatus,
     * and combined with the device into ableUpdate.
     */
    internal val batteryStatus = MutableLiveData<BatteryStatusResponse>()
    /**
     * Single source of OTA state. Every write reaches handleOtaStatus through the observer in
     * onCreate, even a repeated status, while enumOtaStatus and transProgress drop repeats. It
     * starts as UNKNOWN, which maps to ViewStyle.Ready.
     */
    internal val _otaStatus = MutableLiveData(
        OtaStatus(
            status = EnumOtaStatus.UNKNOWN.value
        )
    )

    val enumOtaStatus: LiveData<EnumOtaStatus>
    val transProgress: LiveData<Int>

    /**
     * Starts at the minute value of 2 * 60 * 1000 ms, and resetLastingProgress sets it back to
     * that value.
     */
    internal val _transRemainingMinutes = MutableLiveData((2 * 60 * 1000L).toMin())
    val transRemainingMinutes: LiveData<Int>
        get() = _transRemainingMinutes

    private val _installProgress = MutableLiveData<Int>()
    val installProgress: LiveData<Int>
        get() = _installProgress

    /**
     * Built before any device is set, so the start value comes from the 600000 ms fallback of
     * otaMaxRebootTimeMillis.
     */
    private val _installRemainingMinutes = MutableLiveData<Int>(otaMaxRebootTimeMillis.toMin())
    val installRemainingMinutes: LiveData<Int>
        get() = _installRemainingMinutes

    private val _failToConnectToServer = MutableLiveData(false)
    /**
     * Notify views to indicate if fail to connect to server.
     */
    val failToConnectToServer: LiveData<Boolean>
        get() = _failToConnectToServer

    private val _member = MutableLiveData<Member>()

    /**
     * Group member info of the target commander, fetched again once its OTA has finished.
     */
    val targetGCMember: LiveData<Member>
        get() = _member

    init {
        isOneOtaProcessing = true

        // Recomputes the release notes when either the firmware check or the device changes; each
        // source reads the other's latest value.
        val data = MediatorLiveData<String>()
        data.addSource(checkFwResp) { checkFwRsp ->
            data.value = device.value.parseWhatsNewContent(checkFwRsp)
        }
        data.addSource(device) { oneDevice ->
            data.value = oneDevice.parseWhatsNewContent(checkFwResp.value)
        }
        // Keeps observers from redrawing when both sources produce the same text.
        whatsNewContents = data.distinctUntilChanged()

        val data3 = MediatorLiveData<Boolean>()
        // Combines the device and the battery response into the update flag through
        // parsePowerAbleUpdate.
        data3.safeAddNonNullSources(device, batteryStatus) { outer, inner ->
            data3.value = outer.parsePowerAbleUpdate(inner)
        }
        _ableUpdate = data3

        // Maps the status number to the enum once and filters repeats, so the view style listener
        // fires once per change of state; transProgress treats a missing progress as 0.
        enumOtaStatus = _otaStatus.map { it.getEnumStatus() }.distinctUntilChanged()
        transProgress = _otaStatus.map { it.progress ?: 0 }.distinctUntilChanged()
    }

    /**
     * No device gives false. A device without battery support may always update. A battery device
     * may update only when the response reports OTA available, and a missing response counts as
     * not available.
     */
    private fun OneDevice?.parsePowerAbleUpdate(batteryStatus: BatteryStatusResponse?): Boolean {
        return if (this == null) {
            false
        } else {
            if (supportBattery()) {
                batteryStatus?.isOtaAvailable() ?: false
            } else {
                true
            }
        }
    }

    private fun OneDevice?.parseTargetFirmwareVersion(checkFwRsp: CheckFWResp?): String? {
        val version = checkFwRsp?.result?.getOrNull(0)?.version
        if (!version.isNullOrBlank()) {
            return version
        }

        return this?.wifiDevice?.deviceItem?.devStatus?.firmware
    }

    /**
     * Uses the first result's release notes. When they are missing or blank it falls back to the
     * generic string resource, which needs the activity alive; otherwise the result is null.
     */
    private fun OneDevice?.parseWhatsNewContent(checkFwRsp: CheckFWResp?): String? {
        val releaseNotice = checkFwRsp?.result?.getOrNull(0)?.releaseNotes
        if (!releaseNotice.isNullOrBlank()) {
            return releaseNotice
        }

        return weakActivity.get()?.getString(R.string.bug_fixes_and_performance_improvements)
    }

    fun updateTargetFirmwareVersion(version: String?) {
        Logger.d(TAG, "updateTargetFirmwareVersion() >>> version[$version]")
        _targetFwVersion.value = version
    }

    fun updateCheckFwResp(checkFwRsp: CheckFWResp) {
        _checkFwResp.value = checkFwRsp
    }

    /**
     * Registers the events listener before publishing the device so that its status events reach
     * this model, then loads battery status for ableUpdate.
     */
    fun updateDevice(device: OneDevice) {
        device.registerDeviceListener(eventsListener)

        _device.value = device

        checkBatteryStatus(device)
    }

    var viewStyleListener: IViewStyleListener? = null

    /**
     * Returns null for enum values outside these groups, and onCreate then skips the listener;
     * TransError and ReconnectError are never produced here.
     */
    private fun mapToViewStyle(status: EnumOtaStatus): ViewStyle? {
        return when (status) {
            EnumOtaStatus.UNKNOWN -> {
                ViewStyle.Ready
            }
            EnumOtaStatus.NOT_START, EnumOtaStatus.CHECKING -> {
                ViewStyle.Checking
            }
            EnumOtaStatus.NEW_VERSION, EnumOtaStatus.DOWNLOADING -> {
                ViewStyle.Trans
            }
            EnumOtaStatus.BURNING_START, EnumOtaStatus.BURNING_SUCCESS -> {
                ViewStyle.Install
            }
            EnumOtaStatus.UPDATE_TO_DATE, EnumOtaStatus.SUCCESS -> {
                ViewStyle.Success
            }
            EnumOtaStatus.BURNING_FAIL, EnumOtaStatus.FAIL -> {
                ViewStyle.UpdateFail
            }
            else -> {
                null
            }
        }
    }

    /**
     * When the target is a commander and the status is terminal (success, up to date or either
     * failure), fetches its group member info again on the main dispatcher and publishes it only
     * when the lookup returns one.
     */
    private fun handleOnCommanderGCOTAStatus(status: OtaStatus) {
        val isOneCommander = targetDevice.isOneCommander()
        val isOTAFinished = status.getEnumStatus().let {
            when (it) {
                EnumOtaStatus.UPDATE_TO_DATE, EnumOtaStatus.SUCCESS -> { true }
                EnumOtaStatus.BURNING_FAIL, EnumOtaStatus.FAIL -> { true }
                else -> { false }
            }
        }
        Logger.d(TAG, "handleOnOTAFinish() >>> [$status], isOneCommander:$isOneCommander, isOTAFinished:$isOTAFinished")
        if (isOneCommander && isOTAFinished) {
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val target = targetDevice ?: return@launch
                val member = target.getGCMemberInOTA(TAG)
                if (member != null) {
                    _member.value = member
                }
            }
        }
    }

    /**
     * NOT_START also starts scanning, and CHECKING and NEW_VERSION get a 60 s timeout. Burning
     * states run the install countdown with the reboot budget as the timeout. Terminal states stop
     * all jobs, and success first writes the new version into the cached device status.
     */
    private fun handleOtaStatus(status: OtaStatus) {
        Logger.d(TAG, "handleOtaStatus() >>> [$status]")

        val eStatus = status.getEnumStatus()
        when (eStatus) {
            EnumOtaStatus.NOT_START -> {
                startScan()
                timeoutCheck(eStatus, 60 * 1000L)
            }
            EnumOtaStatus.CHECKING, EnumOtaStatus.NEW_VERSION -> {
                timeoutCheck(eStatus, 60 * 1000L)
            }
            EnumOtaStatus.DOWNLOADING -> {
                // DOWNLOADING also hands its progress to timeoutCheck, so the delegate's changed
                // check sees the progress as well as the state.
                timeoutCheck(
                    eStatus,
                    targetDevice?.let { with(FirstOTACheckFlow) { it.getDownloadTimeout() } } ?: 120 * 1000L,
                    status.progress
                )
            }
            EnumOtaStatus.BURNING_START, EnumOtaStatus.BURNING_SUCCESS -> {
                installTimer()
                timeoutCheck(eStatus, otaMaxRebootTimeMillis)
            }
            EnumOtaStatus.UPDATE_TO_DATE, EnumOtaStatus.SUCCESS -> {
                updateFirmwareInfo()
                stopAllBusiness()
            }
            EnumOtaStatus.BURNING_FAIL, EnumOtaStatus.FAIL -> {
                stopAllBusiness()
            }
            else -> {
                // do nothing
            }
        }
    }

    /*
     * Write the target firmware version into the cached status of the target device.
     */
    internal fun updateFirmwareInfo() {
        // Logs a warning and changes nothing when no device is set.
        val target = targetDevice ?: let {
            Logger.w(TAG, "updateFirmwareInfo() >>> missing target device")
            return@updateFirmwareInfo
        }

        targetFirmwareVersion.value?.takeIf {
            it.isNotEmpty()
        }?.apply {
            // Reached only with a non-empty version; the return skips the warning below, which
            // logs only when devStatus is missing.
            target.wifiDevice?.deviceItem?.devStatus?.let { devStatus ->
                devStatus.firmware = this
                Logger.i(
                    TAG,
                    "updateFirmwareInfo() >>> update latest firmware[$this] to device[${target.uuid}] by hand"
                )
                return@updateFirmwareInfo
            }
            Logger.w(
                TAG,
                "updateFirmwareInfo() >>> empty devStatus to update latest firmware[$this] to device[${target.uuid}] by hand"
            )
        } ?: run {
            // Runs only when the target version is null or empty, since apply above yields the
            // non-null string otherwise.
            Logger.w(
                TAG,
                "updateFirmwareInfo() >>> empty targetVersion for device[${target.uuid}]"
            )
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // If the activity is already gone, no observers are registered, and status writes then
        // trigger neither view styles nor side effects.
        val activity = weakActivity.get() ?: return

        // Both observers are tied to the activity's lifecycle and stop with it.
        enumOtaStatus.observe(activity) { status ->
            mapToViewStyle(status)?.let {
                viewStyleListener?.onChange(it)
            }
        }

        // Raw status observer: handleOtaStatus and the commander check run for every write,
        // including repeats.
        _otaStatus.observe(activity) {
            handleOtaStatus(it)
            handleOnCommanderGCOTAStatus(it)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Restarts the scan stopped in onPause only while an update is in flight; idle and
        // terminal states leave it off.
        when (enumOtaStatus.value) {
            EnumOtaStatus.NOT_START,
            EnumOtaStatus.CHECKING,
            EnumOtaStatus.NEW_VERSION,
            EnumOtaStatus.DOWNLOADING,
            EnumOtaStatus.BURNING_START,
            EnumOtaStatus.BURNING_SUCCESS -> {
                startScan()
            }
            else -> {}
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        stopScan()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        // Cancels battery polling, unhooks the device listener and stops the monitoring jobs;
        // scanning was already stopped in onPause.
        loopGetBatteryStatusJob?.cancel()

        targetDevice?.unregisterDeviceListener(eventsListener)
        stopOtaStatusMonitor()
    }

    override fun onCleared() {
        super.onCleared()

        isOneOtaProcessing = false
    }

    fun requestDeviceOta() {
        Logger.i(TAG, "requestDeviceOta() >>> ")

        val device = targetDevice ?: run {
            Logger.e(TAG, "requestDeviceOta() >>> missing target device")
            return
        }

        // Posting NOT_START first makes handleOtaStatus start scanning and arm the 60 s timeout
        // before the request is sent.
        _otaStatus.value = OtaStatus(
            status = EnumOtaStatus.NOT_START.value
        )

        resetLastingProgress()

        // Battery polling is no longer needed once the update is requested.
        loopGetBatteryStatusJob?.cancel()

        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // A failed or missing response routes to onTrigFailToConnectToServer.
            OneOtaViewModelRequestDeviceOta(device, this@OneOtaViewModel)()
        }
    }

    fun onTrigFailToConnectToServer() {
        Logger.w(TAG, "onFailToConnectToServer() >>> trig")

        // Shows the server error and stops device events, polling, the install timer and scanning;
        // the OTA status itself is left unchanged.
        _failToConnectToServer.value = true
        targetDevice?.unregisterDeviceListener(eventsListener)
        stopOtaStatusMonitor()
        stopScan()
    }

    fun clearFailToConnectToServer() {
        Logger.i(TAG, "clearFailToConnectToServer() >>> restore to default state")

        _failToConnectToServer.value = false

        // Going back to UNKNOWN maps to ViewStyle.Ready, so the screen returns to its starting
        // view.
        _otaStatus.value = OtaStatus(
            status = EnumOtaStatus.UNKNOWN.value
        )
        resetLastingProgress()
    }

    private fun resetLastingProgress() {
        _transRemainingMinutes.value = (2 * 60 * 1000L).toMin()
        _installProgress.value = 0
        _installRemainingMinutes.value = targetDevice.getOTAMaxRebootTimeMillis().toMin()
    }

    /**
     * Uses battery data cached on the device when present; apply is inline, so this return leaves
     * checkBatteryStatus and no polling starts.
     */
    private fun checkBatteryStatus(device: OneDevice) {
        device.batteryStatusExt
            ?.data
            ?.apply {
                batteryStatus.value = this
                return
            }

        loopGetBatteryStatusJob = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            if (batteryStatus.value != null) {
                return@launch
            }

            Logger.d(TAG, "checkBatteryStatus() >>> loop check battery status")
            var data = device.syncGetBatteryStatusWithTimeout(TAG)
            // Each pass stores a non-null reply and exits. A null reply waits 15 s before asking
            // again. For example, null, null and then data means three queries with two 15 s
            // waits.
            while (true) {
                data?.let {
                    batteryStatus.value = it
                } ?: run {
                    if (batteryStatus.value == null) {
                        Logger.d(TAG, "checkBatteryStatus() >>> continue loop")
                        delay(15 * 1000L)
                    }
                }

                if (batteryStatus.value != null) {
                    break
                }

                Logger.d(TAG, "checkBatteryStatus() >>> loop check battery status")
                data = device.syncGetBatteryStatusWithTimeout(TAG)
            }
        }
    }

    /**
     * Delegate pairing the running timeout job with the state and progress it watches.
     */
    private var timeoutCheck: OtaStatusDelegateJob? = null

    private fun timeoutCheck(
        srcStatus: EnumOtaStatus,
        timeoutMills: Long,
        progress: Int? = null
    ) {
        // Keeps the running timer when the delegate reports no change. With no timer, or after a
        // change, the old job is cancelled and a new one is started.
        if (timeoutCheck?.changed(srcStatus, progress) == false) {
            return
        }

        timeoutCheck?.cancel()
        timeoutCheck = OtaStatusDelegateJob(
            viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                OneOtaViewModelTimeoutCheck(timeoutMills, srcStatus, this@OneOtaViewModel)()
            },
            srcStatus,
            progress
        )

        Logger.i(
            TAG,
            "timeoutCheck() >>> start monitoring state[${srcStatus.desc}] progress[$progress] timeout[${timeoutMills / 1000}]secs"
        )
    }

    private fun cancelTimeoutCheck() {
        Logger.d(TAG, "cancelTimeoutCheck() >>> ")

        timeoutCheck?.cancel()
        timeoutCheck = null
    }

    private var installTimer: Job? = null

    /**
     * Counts down the reboot budget in 20 s steps, and the isActive guard keeps repeated burning
     * statuses from restarting it. For example, 600000 ms takes 30 steps (580000, 560000, ... 0),
     * and the loop ends at 0 after about 600 s.
     */
    private fun installTimer() {
        if (Tools.isActive(installTimer)) {
            return
        }

        installTimer = viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            var duration = targetDevice?.getOTAMaxRebootTimeMillis() ?: 10 * 60 * 1000L
            val originDuration = duration
            _installProgress.value = 0
            _installRemainingMinutes.value = duration.toMin()
            // A non-positive budget leaves progress at 0 and the countdown at its start value.
            if (duration <= 0) {
                return@launch
            }

            val step = 20 * 1000L

            delay(step)
            while (true) {
                duration -= step
                _installProgress.value = with(FirstOTACheckFlow) { duration.asBurningPercentage(originDuration) }
                _installRemainingMinutes.value = duration.toMin()
                if (duration <= 0) {
                    break
                }
                delay(step)
            }
        }
    }

    /**
     * Every timeout becomes FAIL, which handleOtaStatus answers by stopping all jobs, and the view
     * shows UpdateFail.
     */
    fun onTimeout(state: EnumOtaStatus) {
        Logger.e(TAG, "onTimeout() >>> [${state.desc}]")

        _otaStatus.value = OtaStatus(
            status = EnumOtaStatus.FAIL.value
        )
    }

    /**
     * Given this model so that device events can post statuses; registered in updateDevice and
     * again when the scan finds a new instance of the target.
     */
    private val eventsListener = OneOtaEventsListener(this)

    private var getOtaStatusLoopJob: Job? = null

    /**
     * Stops the install countdown and status polling but not the timeout check.
     */
    private fun stopOtaStatusMonitor() {
        Logger.w(TAG, "stopOtaStatusMonitor() >>> ")

        installTimer?.cancel()
        installTimer = null

        getOtaStatusLoopJob?.cancel()
        getOtaStatusLoopJob = null
    }

    private var loopGetBatteryStatusJob: Job? = null

    /**
     * Does nothing while a poll is active or no device is set; the poll runs on the default
     * dispatcher.
     */
    fun startLoopGetOtaStatus() {
        if (Tools.isActive(getOtaStatusLoopJob)) {
            return
        }

        val device = device.value ?: return
        Logger.i(TAG, "startLoopGetOtaStatus() >>> ")

        getOtaStatusLoopJob?.cancel()

        getOtaStatusLoopJob = viewModelScope.launch(DISPATCHER_DEFAULT) {
            OneOtaViewModelStartLoopGetOtaStatus(device)()
        }
    }

    /**
     * Ignores other device types and other uuids. For the target's uuid it merges the new instance
     * through addOrUpdate and registers eventsListener on it.
     */
    private val scanListener = object : IHmDeviceObserver {
        override fun onDeviceOnlineOrUpdate(device: BaseDevice<*, *, *, *, *, *>) {
            if (device !is OneDevice) {
                return
            }

            targetDevice?.takeIf {
                it.uuid == device.uuid
            }?.apply {
                Logger.i(TAG, "onDeviceOnlineOrUpdate() >>> update new instance of uuid[$uuid]")
                addOrUpdate(device)
                registerDeviceListener(eventsListener)
            }
        }
    }

    private fun startScan() {
        Logger.i(TAG, "startScan() >>> ")

        DeviceScanner.registerObserver(scanListener)
    }

    private fun stopScan() {
        Logger.i(TAG, "stopScan() >>> ")

        DeviceScanner.unregisterObserver(scanListener)
    }

    /**
     * Called on terminal states and after device info confirms the update; cancels the timeout,
     * polling, the install timer and scanning.
     */
    internal fun stopAllBusiness() {
        cancelTimeoutCheck()
        stopOtaStatusMonitor()
        stopScan()
    }
}
