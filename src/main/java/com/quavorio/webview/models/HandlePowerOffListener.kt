/*
 * Acts on the confirmation dialog shown before turning a device off. Only the positive button does
 * work: it picks a command from the device's charging state and runs it in the view model's
 * coroutine scope. Close and negative clicks defer to the interface defaults.
 */
package com.quavorio.webview.models

import androidx.lifecycle.viewModelScope
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.log.Logger
import com.quavorio.product.list.PBBottomConfirmDialog
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.webview.CommonHybridActivity
import kotlinx.coroutines.launch

class HandlePowerOffListener(
    private val targetDevice: PartyBoxDevice,
    private val model: AbsPBProtocolHybridViewModel,
    private val activity: CommonHybridActivity
) : PBBottomConfirmDialog.IPBBottomConfirmDialogListener {
    override fun onCloseBtnClick(type: PBBottomConfirmDialog.DIALOG_TYPE) {
        super.onCloseBtnClick(type)
    }

    override fun onNegativeBtnClick(type: PBBottomConfirmDialog.DIALOG_TYPE) {
        super.onNegativeBtnClick(type)
    }

    override fun onPositiveBtnClick(type: PBBottomConfirmDialog.DIALOG_TYPE) {
        super.onPositiveBtnClick(type)
        // 正在充电，发送Standby命令并关闭页面
        if (targetDevice.isCharging) {
            Logger.d("AbsPBHybridViewModel", "handlePowerOff() >>> charging. send standby cmd and finish page.")
            // The command is launched in viewModelScope on DISPATCHER_FAST_MAIN, so the click
            // returns at once. The work is cancelled if the view model is cleared first.
            model.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                model.syncStandby(targetDevice, activity)
            }
        } else {
            // 电池供电，发送PowerOff命令并关闭页面
            Logger.d("AbsPBHybridViewModel", "handlePowerOff() >>> battery mode. send power off cmd and finish page.")
            model.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                model.syncPowerOff(targetDevice, activity)
            }
        }
    }
}
