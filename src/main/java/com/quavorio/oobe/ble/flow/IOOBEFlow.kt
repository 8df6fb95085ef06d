/*
 * Sealed base for the dialog's setup flows that holds the shared dialog and view model. Every
 * user-action callback defaults to doing nothing, so each flow overrides only the events it
 * handles.
 */
package com.quavorio.oobe.ble.flow

import com.quavorio.oobe.ble.BLEOOBEDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel

sealed class IOOBEFlow(val dialog: BLEOOBEDialog, val vm: BLEOOBEViewModel) {

    companion object {
        private const val TAG = "IOOBEFlow"
    }

    open fun onConnectBLE() {}

    open fun onBackClick() {}

    open fun onNotNowClick() {}

    open fun onExit() {}

    open fun onRetry() {}

    open fun onLater() {}

    open fun onDoubleConfirmResult(quit: Boolean) {}

    open fun done() {}
}
