/*
 * Runs the first firmware over-the-air check during Wi-Fi setup. It watches the view model's OTA
 * status and download progress and sets a timeout for each stage. The observers registered in
 * init() start polling, timers and timeout checks on the view model. Final statuses either stop
 * all work or call onNextStep. During burning, the timeout callback compares the live firmware
 * with originFw to catch an update that finished without reporting success. init() must be called
 * before any of this observing happens.
 */
package com.quavorio.oobe.wifi.flow

import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.connect.syncGetDeviceInfoWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.getOTAMaxRebootTimeMillis
import com.quavorio.isBeforeGroup
import com.quavorio.isGroup
import com.quavorio.isOneCommander
import com.quavorio.isSoundBar
import com.quavorio.log.Logger
import com.quavorio.oobe.wifi.EnumMode
import com.quavorio.oobe.wifi.IOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FirstOTACheckFlow(dialog: IOOBEDialog, vm: WiFiOOBEViewModel) : IOOBEFlow(dialog, vm) {

    companion object {

        private const val TAG = "FirstOTACheckFlow"

        internal const val BURNING_UPDATE_INTERVAL_MILLS = 20000L

        /** 600000 = 10' */
        internal const val BURNING_START_TIMEOUT_MILLS = 600000L

        /* 60000 = 1' */
        internal const val DEFAULT_TIMEOUT_MILLS = 60000L

        /** 1020000 = 17' */
        internal const val MAX_REBOOT_TIMEOUT_MILLS_FOR_1300BAR = 1020000L

        /** 120000 = 2' */
        internal const val DOWNLOADING_TIMEOUT_MILLS = 120000L

        /** 900000 = 15' */
        internal const val GROUP_DOWNLOADING_TIMEOUT_MILLS = 900000L

        /**
         * Devices where isGroup or isBeforeGroup is true get the 15-minute download limit. All
         * others get 2 minutes.
         */
        fun OneDevice.getDownloadTimeout(): Long {
            val isOneGroup = (isGroup() || isBeforeGroup())
            Logger.d(TAG, "getDownloadTimeout isOneGroup:$isOneGroup UUID:$uuid")
            return if (isOneGroup) GROUP_DOWNLOADING_TIMEOUT_MILLS else DOWNLOADING_TIMEOUT_MILLS
        }

        /**
         * The receiver is the remaining time, so the result is the share of max already elapsed.
         * For example, max 600000 and remaining 150000 give (450000 / 600000) * 100 = 75. A
         * receiver larger than max gives a negative value.
         */
        fun Long.asBurningPercentage(max: Long): Int {
            return (((max - this).toFloat() / max) * 100).toInt()
        }
    }

    /**
     * Read once when the flow is built and never refreshed, so it stays the baseline that later
     * firmware reads are compared against.
     */
    private val originFw = dialog.device.getFirmware()

    init {
        Logger.i(TAG, "init() >>> UUID[${dialog.device.uuid}] originFw[$originFw]")
    }

    fun init() {
        // Both observers are attached to the dialog inside this one coroutine on
        // DISPATCHER_FAST_MAIN.
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            dialog.observe(vm.otaStatus) {
                Logger.d(TAG, "observe otaStatus >>> [$it]")
                when (it) {
                    // An unknown status restarts the whole watch: it clears any burning timer,
                    // starts status polling and battery monitoring, and sets the 60-second
                    // timeout.
                    EnumOtaStatus.UNKNOWN -> {
                        vm.cancelBurningTimer()
                        vm.startLoopGetOtaStatus()
                        vm.startBatteryStatusMonitor()
                        vm.timeoutCheck(it, DEFAULT_TIMEOUT_MILLS)
                    }

                    EnumOtaStatus.NOT_START, EnumOtaStatus.CHECKING,EnumOtaStatus.NEW_VERSION -> {
                        vm.timeoutCheck(it, DEFAULT_TIMEOUT_MILLS)
                    }

                    EnumOtaStatus.DOWNLOADING -> {
                       // The current progress is passed along here. The progress observer below
                       // resets the timeout each time progress changes.
                       vm.timeoutCheck(it, dialog.device.getDownloadTimeout(), vm.downloadProgress.value)
                    }

                    EnumOtaStatus.UPDATE_TO_DATE, EnumOtaStatus.SUCCESS -> {
                        onNextStep()
                    }

                    // Failure stops timers and all background work but does not advance the flow.
                    // Recovery goes through onRetry.
                    EnumOtaStatus.FAIL, EnumOtaStatus.BURNING_FAIL -> {
                        vm.cancelBurningTimer()
                        vm.cancelTimeoutCheck()
                        vm.stopAllBusinesses()
                    }

                    EnumOtaStatus.BURNING_START -> {
                        vm.startBurningTimer()
                        // The limit comes from the device's maximum reboot time. The callback
                        // returns true only when the firmware is unchanged. When it has changed,
                        // isOtaSuccessByComparingFwVersion has already called onNextStep.
                        vm.timeoutCheck(it,  dialog.device.getOTAMaxRebootTimeMillis()) {
                            !isOtaSuccessByComparingFwVersion()
                        }
                    }

                    else -> {}
                }
            }

            dialog.observe(vm.downloadProgress) {
                val progress = it.toInt()
                Logger.d(TAG, "otaProgress >>> [$progress]")
                // Progress events are ignored in any other status, so a late progress update
                // cannot set a download timeout during another stage.
                if (vm.otaStatus.value != EnumOtaStatus.DOWNLOADING) return@observe
                vm.timeoutCheck(EnumOtaStatus.DOWNLOADING, dialog.device.getDownloadTimeout(), progress)
            }
        }
    }

    /**
     * 比较当前固件版本与流程开始时的版本，版本有变化则进入下一步并返回 true。
     */
    suspend fun isOtaSuccessByComparingFwVersion(): Boolean {
        val uuid = dialog.device.uuid
        if (uuid.isNullOrBlank()) {
            Logger.w(TAG, "isOtaSuccessByComparingFwVersion() >>> empty uuid")
            return false
        }
        // The stored device instance is looked up again by uuid instead of using dialog.device.
        val one = DeviceStore.findOne(uuid)
        if (one == null) {
            Logger.w(TAG, "isOtaSuccessByComparingFwVersion() >>> cannot find device instance by uuid[$uuid]")
            return false
        }
        val fw = one.getFirmware()
        // Any difference counts as an update, because the check is compareVersion != 0 rather than
        // "newer". A blank firmware string falls through to the device-info query.
        if (!fw.isNullOrBlank() && Tools.compareVersion(originFw, fw) != 0) {
            Logger.i(TAG, "isOtaSuccessByComparingFwVersion() >>> firmware version changed while burning. originFw[$originFw] currentFw[$fw]. forward next step")
            onNextStep()
            return true
        }
        // Second chance: asks the device directly, with a timeout. A null reply or blank firmware
        // leads to false.
        val deviceInfo = one.syncGetDeviceInfoWithTimeout(TAG)
        val infoFw = deviceInfo?.firmware
        if (!infoFw.isNullOrBlank() && Tools.compareVersion(originFw, infoFw) != 0) {
            Logger.i(TAG, "isOtaSuccessByComparingFwVersion() >>> firmware version changed while burning. originFw[$originFw] DeviceInfo.Fw[$infoFw]. forward next step")
            onNextStep()
            return true
        }
        Logger.w(TAG, "isOtaSuccessByComparingFwVersion() >>> firmware version didn't change while burning. originFw[$originFw] currentFw[$fw] DeviceInfo.Fw[$infoFw]")
        return false
    }

    private fun forceSwitchUIToUpToData() {
        Logger.d(TAG, "forceSwitchUIToUpToData() >>> ")
        // Both sources are detached before the value is set, so later battery or OTA status
        // updates cannot overwrite UP_TO_DATE.
        dialog.firstOtaUIStatus.removeSource(vm.batteryStatus)
        dialog.firstOtaUIStatus.removeSource(vm.otaStatus)
        dialog.firstOtaUIStatus.value = FirstOTAUIState.UP_TO_DATE
        dialog.notifyOTAUPTODate()
        (dialog as? WiFiOOBEDialog)?.let {
            Logger.d(TAG, "forceSwitchUIToUpToData:removeObservers")
            vm.otaStatus.removeObservers(it)
        }
    }


    /**
     * Timers and work are cancelled before the coroutine starts, so no timeout can fire during the
     * pause that follows.
     */
    private fun onNextStep() {
        vm.cancelBurningTimer()
        vm.cancelTimeoutCheck()
        vm.stopAllBusinesses()

        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            forceSwitchUIToUpToData()

            // Keeps the up-to-date screen visible for 3 seconds before the next decision.
            delay(3000)

            val isSoundBar = dialog.device.isSoundBar()
            val supportSelfTuning = supportSelfTuning()
            val isOneCommander = dialog.device.isOneCommander()
            val cacheFeat = vm.cacheFeatureSupport?.selfTuningCalibration?.isSupport()
            val deviceFeat = dialog.device.featSupportExt?.featSupport?.selfTuningCalibration?.isSupport()
            Logger.d(TAG, "onNextStep() >>> isSoundBar[$isSoundBar}] cacheFeatureSupport[$cacheFeat] deviceFeatureSupport[$deviceFeat] supportSelfTuning[$supportSelfTuning] isOneCommander[$isOneCommander]")
            // Self-tuning starts only for a device that is neither a One Commander nor a sound bar
            // and that supports calibration. Every other case only hides or briefly shows the
            // up-to-date icon.
            if (!isOneCommander){
                if (!isSoundBar && supportSelfTuning) {
                    Logger.d(TAG, "onNextStep() >>> start self turning")
                    vm.switch_(SelfTuningFlow::class, this@FirstOTACheckFlow)
                } else {
                    Logger.d(TAG, "onNextStep() >>> device dont support calibration or is soundbar type or already been oobe")
                    dialog.icUpToDateVisible.value = false
                }
            }else{
                Logger.d(TAG, "onNextStep() >>> one commander")
                // For a One Commander the icon flashes for 500 ms and then hides.
                dialog.icUpToDateVisible.value = true
                delay(500)
                dialog.icUpToDateVisible.value = false
            }
        }
    }

    /**
     * The flow ends here if any one of these holds: the mode is WIFI_SETUP, Google Cast is not
     * allowed, or the device is a One Commander. Otherwise portalNextFlow moves on to the Google
     * Cast flow.
     */
    private fun isTerminal(): Boolean {
        return EnumMode.WIFI_SETUP == vm.mode
                || !vm.ableEnterGoogleCastFlow(TAG)
            || dialog.device.isOneCommander()
    }

    override fun onLater() {
        portalNextFlow()
    }

    override fun onRetry() {
        vm.retryFirstOta()
    }

    override fun done() {
        portalNextFlow()
    }

    private fun portalNextFlow() {
        val terminate = isTerminal()
        Logger.d(TAG, "portalNextFlow() >>> isTerminal[$terminate]")
        if (terminate) {
            // Other devices close at once with false. A One Commander first handles group OTA
            // status, waits 300 ms, then closes with true.
            vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                val isOneCommander = dialog.device.isOneCommander()
                if (!isOneCommander){
                    dialog.dismissDialog(false)
                    return@launch
                }
                vm.handleGroupOtaStatus()
                delay(300)
                dialog.dismissDialog(true)
            }
            return
        }

        Logger.d(TAG, "portalNextFlow() >>> portal google cast flow")
        vm.switch_(GoogleCastFlow::class, this)
    }

    private fun supportSelfTuning(): Boolean {
        val cacheFeatureSupport = vm.cacheFeatureSupport
        if (cacheFeatureSupport != null) {
            // When a cached feature set exists it always decides. A cache without a
            // selfTuningCalibration entry returns false without checking the device's own
            // features.
            return cacheFeatureSupport.selfTuningCalibration?.isSupport() == true
        }
        val deviceFeatureSupport = dialog.device.featSupportExt?.featSupport
        return deviceFeatureSupport?.selfTuningCalibration?.isSupport() == true
    }
}
