/*
 * Forwards a connection status into the view model's connection-status flow.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.horizon3.viewmodel

import com.quavorio.connect.EnumConnectionStatus

private fun BTHorizonAlarmsViewModel.onGattStatus(status: EnumConnectionStatus) {
    _connectionStatus.tryEmit(status)
}
