/*
 * Feeds device events from an IOneDeviceListener into WiFiOOBEViewModel state. Access point lists
 * lose their null entries, are sorted with RssiDescendingComparator and posted, and then the main
 * dispatcher clears the selection if the chosen item has gone. Direct and UPnP OTA status events
 * share one handler. UPnP events count only when they are for the target device's uuid. Device
 * info sets a firmware baseline, and a later strictly greater version starts a follow-up step on
 * the main dispatcher.
 */
package com.quavorio.oobe.wifi

import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.APItem
import com.quavorio.command.one.bean.BatteryStatusResponse
import com.quavorio.command.one.bean.Calibration
import com.quavorio.command.one.bean.EnumOtaStatus
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch

class WiFiOOBEViewModelEventsListener(val viewModel: WiFiOOBEViewModel): IOneDeviceListener {

    companion object {
        const val TAG = "WiFiOOBEViewModel"
    }

    /**
     * Set by the first device info response. If that response has no firmware, this stays null and
     * the next response sets it instead. It is volatile so a write on one thread is seen by
     * callbacks on another.
     */
    @Volatile private var lastFwVersion: String? = null

    override fun onAPList(apList: List<APItem?>?) {
        Logger.d(TAG, "onAPList() >>> ap.size[${apList?.size ?: -1}]")
        // A null list is treated as empty.
        val sortedList = (apList ?: emptyList()).filterNotNull().sortedWith(RssiDescendingComparator<APItem>())
        viewModel._apList.postValue(sortedList)
        // Selection state is touched on the main dispatcher since it uses setValue
        viewModel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            clearSelectedIfRemoved(sortedList)
        }
    }

    fun clearSelectedIfRemoved(apList: List<APItem>) {
        // An empty list leaves the selection alone, so an empty scan result does not wipe the
        // user's choice.
        if (apList.isEmpty()) {
            return
        }
        val selectedItem = viewModel._selectedAPItem.value ?: return
        // The match uses APItem equality. The manual-added flag and the password are reset
        // together with the selection.
        if (!apList.contains(selectedItem)) {
            viewModel.manualAddedFlag = false
            viewModel._selectedAPItem.value = null
            viewModel.password.value = null
        }
    }

    override fun onOtaStatus(status: OtaStatus) {
        handleOtaStatusUpdated(status)
    }

    override fun onBatteryStatus(rsp: BatteryStatusResponse) {
        viewModel._batteryStatus.postValue(rsp)
    }

    override fun onUpnpOtaStatus(uuid: String, status: OtaStatus) {
        val targetUUID = viewModel.targetDevice?.wifiDevice?.deviceItem?.uuid
        // The incoming uuid is non-null, so every event is dropped while no target device or uuid
        // is set.
        if (uuid != targetUUID) {
            return
        }
        handleOtaStatusUpdated(status)
    }

    private fun updateOtaProgress(otaStatus: OtaStatus) {
        // The status is posted only when Tools.statusGreaterOrEqual accepts the current value,
        // which may be null before the first update, against the incoming one.
        if (!Tools.statusGreaterOrEqual(viewModel._otaStatus.value, otaStatus)) {
            return
        }
        viewModel._otaStatus.postValue(otaStatus)
    }

    override fun onCalibration(calibration: Calibration) {
        Logger.d(TAG, "onCalibration() >>> $calibration")
    }

    override fun onDeviceInfo(rsp: GetDeviceInfoResponse) {
        handleDeviceInfo(rsp)
    }

    private fun handleOtaStatusUpdated(otaStatus: OtaStatus) {
        val status = otaStatus.getEnumStatus().value
        val progress = otaStatus.progress
        val currentStatus = viewModel._otaStatus.value?.getEnumStatus()?.value
        Logger.d(TAG, "handleOtaStatusUpdated() >>> [${status}] progress[$progress] current[${currentStatus}]")

        val isChecking = viewModel.isOTAChecking()
        // True only for FAIL or SUCCESS. While an OTA check runs, these results are dropped before
        // they reach the progress update.
        val mappedCurrentStatus = (EnumOtaStatus.FAIL.value == otaStatus.getEnumStatus().value || EnumOtaStatus.SUCCESS.value == otaStatus.getEnumStatus().value)
        Logger.d(TAG, "handleOtaStatusUpdated() >>> isChecking:[${isChecking}] mappedCurrentStatus:[${mappedCurrentStatus}]")
        if (isChecking && mappedCurrentStatus) {
            return
        }

        updateOtaProgress(otaStatus)

        // Only NOT_START gets extra handling. Any other status stops after the progress update.
        when (otaStatus.status) {
            EnumOtaStatus.NOT_START.value -> {
                viewModel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    handleOtaStatusUpdated(viewModel)
                }
            }
        }
    }

    private fun handleDeviceInfo(rsp: GetDeviceInfoResponse) {
        val newFwVersion = rsp.deviceInfo?.firmware
        Logger.d(TAG, "handleDeviceInfo() >>> fw[${newFwVersion}]. baseFw[$lastFwVersion]")

        if (lastFwVersion == null) {
            lastFwVersion = rsp.deviceInfo?.firmware
            Logger.d(TAG, "handleDeviceInfo() >>> mark [$lastFwVersion] as base fw version")
        } else {
            val firmware = rsp.deviceInfo?.firmware
            // Only a strictly greater version re-runs the up-to-date check. The baseline is never
            // moved forward, so each later greater response runs it again.
            if (firmware != null && true == Tools.isGreaterThan(firmware, lastFwVersion)) {
                Logger.i(TAG, "handleDeviceInfo() >>> fw version changed.")
                viewModel.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    handleDeviceInfo()
                }
            }
        }
    }

    /**
     * Returns early for UPDATE_TO_DATE, SUCCESS, BURNING_FAIL and FAIL. In any other case,
     * including no status yet, it stops polling and then sets UPDATE_TO_DATE with setValue, so it
     * must run on the main thread.
     */
    fun checkAndNotifyUpToDate() {
        val currentStatus = viewModel._otaStatus.value?.status
        Logger.i(TAG, "handleOtaStatusUpdated() >>> is up to date! currentStatus[$currentStatus]")
        if (currentStatus == EnumOtaStatus.UPDATE_TO_DATE.value ||
            currentStatus == EnumOtaStatus.SUCCESS.value) {
            return
        }
        if (currentStatus == EnumOtaStatus.BURNING_FAIL.value ||
            currentStatus == EnumOtaStatus.FAIL.value) {
            return
        }
        viewModel.stopLoopGetOtaStatus()
        viewModel._otaStatus.value = OtaStatus(status = EnumOtaStatus.UPDATE_TO_DATE.value)
    }


}
