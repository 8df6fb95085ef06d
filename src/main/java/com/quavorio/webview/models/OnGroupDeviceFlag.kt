/*
 * Reacts to a group-devices flag response by possibly emitting a calibration guide event and
 * possibly re-sending device info.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.GetGroupDevicesFlagRsp

suspend fun OneCommanderGroupHybridViewModel.onGroupDeviceFlag(rsp: GetGroupDevicesFlagRsp, proxy: OneCommanderGroupHybridViewModel.OneDeviceListenerProxy) {
    if(rsp.needCalibration && proxy.activity != null) {
        eventStream.tryEmit(OHVMEvent.ShowCalibrationGuideDialog)
    }
    // Device info is re-sent only when Google Cast is disabled.
    if (!rsp.googleCastEnabled){
        notifyDeviceInfo()
    }
}
