/*
 * Drives the "found new product" step of the setup dialog by moving the dialog's
 * foundNewProductUIStatus from FOUND_NEW_PRODUCT to CONNECT, and to CONNECT_FAIL when connecting
 * fails. Connecting runs on DISPATCHER_DEFAULT and picks BR/EDR or GATT from the device's
 * BLEProtocol value. It skips the connect call when that link is already up. The result comes back
 * on DISPATCHER_FAST_MAIN and goes either to vm.switch_ with this flow and the device, or to the
 * failure state. Exit dismisses the dialog at once, while Later dismisses it only after the user
 * confirms in the double-confirm dialog.
 */
package com.quavorio.oobe.ble.flow

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.viewModelScope
import com.quavorio.BLEProtocol
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.log.Logger
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.ble.BLEOOBEDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch

class FoundNewProductFlow constructor(dialog: BLEOOBEDialog, vm: BLEOOBEViewModel) : IOOBEFlow(dialog, vm) {

    companion object {
        private const val TAG = "FoundNewProductFlow"
    }

    /**
     * Sets the entry state of this flow's UI and does nothing else; no connection is attempted
     * until onConnectBLE.
     */
    @MainThread
    fun init() {
        Logger.d(TAG, "init() >>> ")
        dialog.foundNewProductUIStatus.value = FoundNewProductUIState.FOUND_NEW_PRODUCT
    }

    override fun onConnectBLE() {
        Logger.d(TAG, "onConnectBLE() >>> ")
        dialog.foundNewProductUIStatus.value = FoundNewProductUIState.CONNECT
        // The weak reference can return null once the activity is gone, and connect turns that
        // into CONNECT_FAIL.
        connect(vm.weakActivity.get())
    }

    override fun onLater() {
        Logger.d(TAG, "onLater() >>> ")
        dialog.showDoubleConfirmDialog()
    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        // A false result leaves both the dialog and the status untouched, so the user stays on the
        // current screen.
        if (quit) {
            dialog.dismissDialog(true)
        }
    }

    override fun onExit() {
        Logger.d(TAG, "onExit() >>>")
        dialog.dismissDialog(true)
    }

    override fun onRetry() {
        // Retry replays the full connect path, so the status goes back to CONNECT before the new
        // attempt.
        onConnectBLE()
    }

    private fun connect(context: Context?) {
        // Failing here, before the coroutine is launched, means no background work starts without
        // a context.
        if (context == null) {
            Logger.e(TAG, "connect() >>> missing context")
            dialog.foundNewProductUIStatus.value = FoundNewProductUIState.CONNECT_FAIL
            return
        }

        // The connect helpers suspend until they connect or time out, so this work runs off the
        // main thread.
        vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
            // 1: BR/EDR, 2: GATT
            val conn = when (dialog.device.BLEProtocol) {
                1 -> {
                    Logger.d(TAG, "connect() >>> start to connect BR/EDR with ${dialog.device.macAddress}")
                    brEdrConnect(context)
                }

                2 -> {
                    Logger.d(TAG, "connect() >>> start to connect gatt with ${dialog.device.bleAddress}")
                    gattConnect(context)
                }

                else -> false
            }

            if (conn) {
                Logger.i(TAG, "connect() >>> gatt connect success with [${dialog.device.UUID}]")

                // Control goes back to the main dispatcher before the view model switches flows.
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    vm.switch_(this@FoundNewProductFlow, dialog.device)
                }
            } else {
                Logger.e(TAG, "connect() >>> fail to connect with [${dialog.device.UUID}]")

                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    dialog.foundNewProductUIStatus.value = FoundNewProductUIState.CONNECT_FAIL
                }
            }
        }
    }

    private suspend fun gattConnect(context: Context?): Boolean {
        // An existing link returns true without a new connect, so a retry after an earlier success
        // passes straight through.
        if (dialog.device.isGattConnected()) {
            return true
        }

        if (context == null) {
            Logger.e(TAG, "gattConnect() >>> missing context")
            return false
        }

        // The helper's Boolean is the result, and the argument 2 is passed through unchanged.
        return dialog.device.syncInsecureGattConnectWithTimeout(context, 2)
    }

    private suspend fun brEdrConnect(context: Context?): Boolean {
        // Same short-circuit as gattConnect, but it checks the BR/EDR link.
        if (dialog.device.isBrEdrConnected()) {
            return true
        }

        if (context == null) {
            Logger.e(TAG, "brEdrConnect() >>> missing context")
            return false
        }

        return dialog.device.syncBrEdrConnectWithTimeout(context, 2)
    }
}
