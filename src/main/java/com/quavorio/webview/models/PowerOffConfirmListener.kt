/*
 * Confirm-dialog listener that, on a positive click, picks a power-off path by the device's power
 * source and runs it in the view model's scope on the main dispatcher. Charging or AC-powered
 * devices go to handleChargingPowerOff and all others to handleBatteryPowerOff; the power-off and
 * cancel callbacks only defer to the interface defaults.
 */
package com.quavorio.webview.models

import com.quavorio.discover.bean.DeviceBean
import com.quavorio.log.Logger2
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.webview.CommonHybridActivity
import androidx.lifecycle.viewModelScope
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.launch

internal class PowerOffConfirmListener(
    private val device: DeviceBean,
    private val model: AbsPBProtocolHybridViewModel,
    private val activity: CommonHybridActivity,
) : PBBottomConfirmDialog.Listener {

    override fun onPowerOff(type: PBBottomConfirmDialog.DIALOG_TYPE) {
        super.onPowerOff(type)
    }

    override fun onPositiveBtnClick(type: PBBottomConfirmDialog.DIALOG_TYPE) {
        super.onPositiveBtnClick(type)
        // Either charging or AC power selects the charging path; only a device with neither takes
        // the battery path.
        if (device.isCharging() || device.isAcPowered()) {
            Logger2.debug("AbsPBHybridViewModel") { logChargingPowerOff() }
            model.viewModelScope.launch(AppDispatchers.main()) {
                model.handleChargingPowerOff(device, activity)
            }
        } else {
            Logger2.debug("AbsPBHybridViewModel") { logBatteryPowerOff() }
            model.viewModelScope.launch(AppDispatchers.main()) {
                model.handleBatteryPowerOff(device, activity)
            }
        }
    }

    override fun onCancel(type: PBBottomConfirmDialog.DIALOG_TYPE) {
        super.onCancel(type)
    }

    private fun logChargingPowerOff() = "handlePowerOff() >>> charging. power off and quit page directly."
    private fun logBatteryPowerOff() = "handlePowerOff() >>> battery mode. send power off cmd and finish page."
}
