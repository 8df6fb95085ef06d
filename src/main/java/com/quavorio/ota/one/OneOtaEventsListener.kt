/*
 * Takes device callbacks and writes their results into the OneOtaViewModel, posting battery status
 * directly and routing OTA status and device info through main-thread coroutines. updateOtaStatus
 * is the single path to the stored status: it catches a server connection failure, drops statuses
 * ranked lower than the stored one, drops a SUCCESS that firmware contradicts, and drops statuses
 * overtaken during its own suspension. The three volatile fields form a timer shared by
 * updateOtaStatus and calTransRemainingMills: NOT_START or CHECKING starts it, DOWNLOADING
 * progress reads it to estimate minutes left, and any other status clears it.
 */
package com.quavorio.ota.one

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.util.Tools
import com.quavorio.hkone.whatsnew.VersionCompareUtil
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.toMin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OneOtaEventsListener(private val viewModel: OneOtaViewModel) : IOneDeviceListener {

    /**
     * Counts DOWNLOADING estimates since the timer last started and picks which of them recompute
     * the average.
     */
    @Volatile
    private var callbackTimes = 0

    /**
     * Zero means the timer is not running, and the next estimate restarts it.
     */
    @Volatile
    private var startTsMills = 0L

    /**
     * Milliseconds per percent of progress; zero means no estimate is available yet.
     */
    @Volatile
    private var avgMillsPerGap = 0L

    /**
     * A null anywhere in the target device chain gives false, so every UPnP status is ignored
     * until a target device is set.
     */
    private fun target(uuid: String) = viewModel.targetDevice?.wifiDevice?.deviceItem?.uuid == uuid

    override fun onBatteryStatus(rsp: BatteryStatusResponse) {
        // postValue, unlike a direct value assignment, may be called from any thread.
        viewModel.batteryStatus.postValue(rsp)
    }

    override fun onOtaStatus(status: OtaStatus) {
        Logger.d(
            "OneOtaViewModel",
            "onOtaStatus() >>> [${status.getEnumStatus().desc}] progress[${status.progress}]"
        )
        // Launched on DISPATCHER_FAST_MAIN to match the @MainThread contract of updateOtaStatus.
        viewModel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            updateOtaStatus(status)
        }
    }

    override fun onUpnpOtaStatus(uuid: String, status: OtaStatus) {
        // UPnP statuses from any device other than the target are dropped before logging.
        if (!target(uuid)) return
        Logger.d(
            "OneOtaViewModel",
            "onUpnpOtaStatus() >>> [${status.getEnumStatus().desc}] progress[${status.progress}]"
        )
        viewModel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            updateOtaStatus(status)
        }
    }

    override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
        handleDeviceInfo(rsp)
    }

    private fun handleDeviceInfo(rsp: GetDeviceInfoResponse) {
        val current = rsp.deviceInfo?.firmware
        val target = viewModel.targetFirmwareVersion.value
        Logger.d(
            "OneOtaViewModel",
            "handleDeviceInfo() >>> current[${current}]. target[$target]"
        )
        // Both versions must be non-blank; firmware at or above the target counts as updated even
        // when no OTA status reported it.
        if ((!current.isNullOrBlank()) && (!target.isNullOrBlank()) && Tools.isGreaterOrEqual(current, target)) {
            Logger.i("OneOtaViewModel", "handleDeviceInfo() >>> switch to OTA success by hand")
            viewModel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                checkAndNotifyUpToDate()
            }
        }
    }

    @MainThread
    internal fun checkAndNotifyUpToDate() {
        val currentStatus = viewModel._otaStatus.value?.status
        Logger.i(
            "OneOtaViewModel",
            "checkAndNotifyUpToDate() >>> is up to date! currentStatus[$currentStatus]"
        )
        // A terminal status already stored is kept, so a FAIL stays FAIL even once firmware meets
        // the target.
        if (currentStatus == EnumOtaStatus.UPDATE_TO_DATE.value
            || currentStatus == EnumOtaStatus.SUCCESS.value
            || currentStatus == EnumOtaStatus.BURNING_FAIL.value
            || currentStatus == EnumOtaStatus.FAIL.value
        ) {
            return
        }

        viewModel._otaStatus.value = OtaStatus(status = EnumOtaStatus.UPDATE_TO_DATE.value)
    }

    @MainThread
    internal suspend fun updateOtaStatus(status: OtaStatus) {
        Logger.d("OneOtaViewModel", "updateOtaStatus() >>> ${status}")
        // A drop from CHECKING to UNKNOWN or NOT_START is handed to the view model as a server
        // failure and never stored.
        if (failConnectingToServer(viewModel._otaStatus.value, status)) {
            viewModel.onTrigFailToConnectToServer()
            return
        }
        // The new status is dropped whenever Tools.statusGreaterOrEqual rejects it against the
        // stored one.
        if (!(Tools.statusGreaterOrEqual(viewModel._otaStatus.value, status))) {
            Logger.w(
                "OneOtaViewModel",
                "updateOtaStatus() >>> block update cause new status[${status.status}]" +
                        " level is lower than prev. [${viewModel._otaStatus.value?.status}]"
            )
            return
        }

        // Snapshot taken before isIllegalOtaStatus suspends, since another launched update may
        // store a status meanwhile.
        val prevStatus = viewModel._otaStatus.value
        if (isIllegalOtaStatus(status)) {
            Logger.w(
                "OneOtaViewModel",
                "updateOtaStatus() >>> hit illegal ota status check, skip."
            )
            return
        }
        val latest = viewModel._otaStatus.value
        // Reference inequality shows that another update ran during the suspension; this status
        // then loses if it ranks lower or that one is terminal.
        if (latest !== prevStatus && (!Tools.statusGreaterOrEqual(latest, status)
                    || latest?.status == EnumOtaStatus.UPDATE_TO_DATE.value
                    || latest?.status == EnumOtaStatus.SUCCESS.value
                    || latest?.status == EnumOtaStatus.BURNING_FAIL.value
                    || latest?.status == EnumOtaStatus.FAIL.value)
        ) {
            return
        }

        viewModel._otaStatus.value = status
        when (status.status) {
            EnumOtaStatus.NOT_START.value,
            EnumOtaStatus.CHECKING.value -> {
                // The estimate timer starts when the update begins or is checked.
                startTsMills = System.currentTimeMillis()
                avgMillsPerGap = 0L
                callbackTimes = 0
                Logger.d(
                    "OneOtaViewModel",
                    "updateOtaStatus() >>> init timer. startTsMills[$startTsMills]"
                )
            }

            EnumOtaStatus.DOWNLOADING.value -> {
                val progress = status.progress
                if (progress != null) {
                    // calTransRemainingMills returns -1 when no estimate exists.
                    val millis = calTransRemainingMills(progress)
                    viewModel._transRemainingMinutes.value = millis.toMin()
                }
            }

            else -> {
                // callbackTimes is left alone here, but the next estimate sees startTsMills at
                // zero and resets it.
                startTsMills = 0L
                avgMillsPerGap = 0L
            }
        }
    }

    // A SUCCESS status is illegal while the device still runs a firmware older than the target.
    @WorkerThread
    internal suspend fun isIllegalOtaStatus(status: OtaStatus): Boolean {
        if (status.status != EnumOtaStatus.SUCCESS.value) return false

        // The suspension point of this method; the current version is computed on
        // DISPATCHER_DEFAULT.
        val current = withContext(DISPATCHER_DEFAULT) { OneOtaViewModelEventsListenerIsIllegalOtaStatusCurrentVersion(viewModel)() }
        val target = viewModel.targetFirmwareVersion.value
        Logger.d(
            "OneOtaViewModel",
            "isIllegalOtaStatus() >>> current[$current] target[$target]"
        )
        return VersionCompareUtil.compareVersion(current, target) < 0
    }

    @MainThread
    private fun failConnectingToServer(prev: OtaStatus?, cur: OtaStatus): Boolean {
        if (prev == null) return false
        if (prev.status != EnumOtaStatus.CHECKING.value) return false
        // Only a CHECKING status followed by UNKNOWN or NOT_START qualifies; a null previous
        // status never does.
        return (cur.status == EnumOtaStatus.UNKNOWN.value)
                || (cur.status == EnumOtaStatus.NOT_START.value)
    }

    @MainThread
    private fun calTransRemainingMills(current: Int): Long {
        Logger.d("OneOtaViewModel", "calTransRemainingMills() >>> current[$current]")
        // No estimate at or past 100 percent.
        if (current >= 100) return -1
        // The first DOWNLOADING call after the timer clears, or any call at 0 percent, restarts
        // the timer and gives no estimate.
        if (current <= 0 || startTsMills <= 0) {
            startTsMills = System.currentTimeMillis()
            avgMillsPerGap = 0L
            callbackTimes = 0
            Logger.d(
                "OneOtaViewModel",
                "calTransRemainingMills() >>> init timer. startTsMills[$startTsMills]"
            )
            return -1L
        }

        // Recomputes the average on the first call and then every 20th call. Example: 30% after
        // 60000 ms gives 2000 ms per percent. The counter is reset whenever the timer starts.
        if ((callbackTimes++ % 20) == 0) {
            val pastMills = System.currentTimeMillis() - startTsMills
            avgMillsPerGap = pastMills / current
            Logger.d(
                "OneOtaViewModel",
                "calTransRemainingMills() >>> update avgMillsPerGap[$avgMillsPerGap]"
            )
        }
        // Integer division gives zero when fewer milliseconds passed than the percent reached,
        // e.g. 50 ms at 60 percent.
        if (avgMillsPerGap <= 0L) return -1L

        // Continuing the example above: 70 percent left at 2000 ms each gives 140000 ms.
        val rst = ((100 - current) * avgMillsPerGap)
        Logger.d(
            "OneOtaViewModel",
            "calTransRemainingMills() >>> current[$current] avgMillsPerGap[$avgMillsPerGap] rst[$rst]"
        )
        return rst
    }
}
