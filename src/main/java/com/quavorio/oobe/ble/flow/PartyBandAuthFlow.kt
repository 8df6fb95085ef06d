/*
 * Runs the authentication step for a V5Device. init sets authUIStatus to READY, then on
 * DISPATCHER_FAST_MAIN makes sure a GATT link exists and calls device.auth(). A failed connect or
 * failed auth sets AUTH_FAIL. Success records the device in LocalCacheAdapter, sets SUCCESS and
 * closes the dialog 2000 ms later. Exit asks for double confirmation, and confirming closes the
 * dialog and sends the device an Exit authenticate mode.
 */
package com.quavorio.oobe.ble.flow

import android.content.Context
import androidx.annotation.MainThread
import androidx.lifecycle.viewModelScope
import com.quavorio.connect.auth
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.ble.BLEOOBEDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PartyBandAuthFlow constructor(dialog: BLEOOBEDialog, vm: BLEOOBEViewModel) : IOOBEFlow(dialog, vm) {

    companion object {
        private const val TAG = "PartyBandAuthFlow"
    }

    @MainThread
    fun init() {
        dialog.authUIStatus.value = AuthUIState.READY
        auth(vm.weakActivity.get())
    }

    override fun onExit() {
        dialog.showDoubleConfirmDialog()
    }

    override fun onRetry() {
        // Retry resets the status to READY and runs the whole connect-then-auth sequence again.
        init()
    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        if (quit) {
            dialog.dismissDialog(true)
            // The dialog's device must be a V5Device, or this cast throws.
            val device = dialog.device as V5Device
            // The Exit mode is sent after the dialog is dismissed, and its result is not awaited.
            device.asyncSetDevInfoFeat(V5AuthenticateMode(V5AuthenticateMode.Mode.Exit))
        }
    }

    private fun auth(context: Context?) {
        Logger.d(TAG, "auth() >>> start")
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val device = dialog.device as V5Device

            if (!gattConnect(context)) {
                dialog.authUIStatus.value = AuthUIState.AUTH_FAIL
                Logger.i(TAG, "auth() >>> connect fail in auth flow.")
                return@launch
            }

            // Runs only once a GATT link is confirmed, because a failed connect returned early
            // above.
            val authResult = device.auth()
            if (authResult) {
                // The device is marked as authed before the UI state changes, so the cache already
                // reflects success when SUCCESS is shown.
                LocalCacheAdapter.markAuthed(device)
            }
            dialog.authUIStatus.value = if (authResult) {
                Logger.i(TAG, "auth() >>> auth suc")
                // countDown launches its own coroutine, so SUCCESS is assigned at once and the
                // dismissal follows separately.
                countDown()
                AuthUIState.SUCCESS
            } else {
                Logger.e(TAG, "auth() >>> auth fail.")
                AuthUIState.AUTH_FAIL
            }
        }
    }

    private suspend fun gattConnect(context: Context?): Boolean {
        if (dialog.device.isGattConnected()) {
            return true
        }

        if (context == null) {
            Logger.e(TAG, "gattConnect() >>> missing context")
            return false
        }

        return dialog.device.syncInsecureGattConnectWithTimeout(context, 2)
    }

    private fun countDown() {
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            delay(2000)
            // This passes false, while the user-confirmed quit paths pass true.
            dialog.dismissDialog(false)
        }
    }
}
