/*
 * Runs the authentication step for a PartyBoxDevice and writes its progress into the dialog's
 * authUIStatus. It first sets READY, then connects over BR/EDR or GATT depending on
 * getBLEProtocol, then asks the device for auth with action PLAY. It ends in CONNECT_FAIL,
 * AUTH_FAIL or SUCCESS. On success it records the device as authed in a local cache off the main
 * thread, closes the dialog two seconds later, and syncs the device time where supported. Exit
 * asks for double confirmation, a confirmed quit dismisses the dialog and sends a CANCEL auth, and
 * retry runs the whole sequence again from init.
 */
package com.quavorio.oobe.ble.flow

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.connect.isSupportTimeSyncInOobe
import com.quavorio.connect.syncAuthenticationWithTimeout
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.ble.BLEOOBEDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.app.WAApplication
import com.galsaza.view.pagesdevcenter.devicesetting.horizon3.setTimeStamp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthFlow(dialog: BLEOOBEDialog, vm: BLEOOBEViewModel) : IOOBEFlow(dialog, vm) {

    companion object {
        private const val TAG = "AuthFlow"
        /**
         * Limits how long syncAuthenticationWithTimeout waits for the device's auth answer.
         */
        private const val BLE_OOBE_TIMEOUT_MILLS = 30_000L
    }

    fun init() {
        dialog.authUIStatus.value = AuthUIState.READY
        // The activity may already be gone, giving null; the connect helpers then fail unless the
        // link is already up.
        auth(vm.weakActivity.get())
    }

    private fun auth(context: Context?) {
        Logger.d(TAG, "auth() >>> start")
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            // The cast assumes the device is a PartyBoxDevice, which is the only case where
            // switch_ builds an AuthFlow.
            val d = dialog.device as PartyBoxDevice
            val protocol = getBLEProtocol(d)
            // protocol 1 connects over BR/EDR, protocol 2 over GATT
            val isConnected = async {
                when (protocol) {
                    1 -> brEdrConnect(context)
                    2 -> gattConnect(context)
                    else -> false
                }
            }
            if (!isConnected.await()) {
                Logger.e(TAG, "auth() >>> fail to connect[$protocol].")
                dialog.authUIStatus.value = AuthUIState.CONNECT_FAIL
                return@launch
            }

            Logger.d(TAG, "auth() >>> start to get auth result. protocol[$protocol]")

            val currentResult = d.syncAuthenticationWithTimeout(
                timeoutMills = BLE_OOBE_TIMEOUT_MILLS,
                logTag = TAG,
                action = EnumAuthAction.PLAY,
                durationSeconds = 30,
                protocol = protocol
            )
            // The success branch schedules the cache write and the countdown before it yields
            // SUCCESS, so the dismiss comes 2000 ms after this state is published.
            dialog.authUIStatus.value = if (currentResult) {
                Logger.i(TAG, "auth() >>> auth suc")
                launch(DISPATCHER_DEFAULT) {
                    LocalCacheAdapter.markAuthed(dialog.device as PartyBoxDevice, WAApplication.me)
                }
                countDown()
                AuthUIState.SUCCESS
            } else {
                Logger.e(TAG, "auth() >>> auth fail.")
                AuthUIState.AUTH_FAIL
            }

            // Time sync runs only after a successful auth on a device that supports it, and only
            // after the UI state has already been set.
            if (currentResult && d.isSupportTimeSyncInOobe()){
                Logger.i(TAG, "auth() >>> auth isSupportTimeSyncInOobe")
                d.setTimeStamp()
            }
        }
    }

    private suspend fun gattConnect(context: Context?): Boolean {
        // A link that is already up skips the connect, so a retry after an auth failure does not
        // reconnect.
        if (dialog.device.isGattConnected()) {
            return true
        }
        if (context == null) {
            Logger.e(TAG, "gattConnect() >>> missing context")
            return false
        }
        return dialog.device.syncInsecureGattConnectWithTimeout(
            context,
            2
        )
    }

    private suspend fun brEdrConnect(context: Context?): Boolean {
        if (dialog.device.isBrEdrConnected()) {
            return true
        }
        if (context == null) {
            Logger.e(TAG, "brEdrConnect() >>> missing context")
            return false
        }
        return dialog.device.syncBrEdrConnectWithTimeout(
            context,
            2
        )
    }

    /**
     * Because it runs in viewModelScope, the delayed dismiss does not happen if the view model is
     * cleared before the 2000 ms have passed.
     */
    private fun countDown() {
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            delay(2000L)
            dialog.dismissDialog(false)
        }
    }

    override fun onExit() {
        dialog.showDoubleConfirmDialog()
    }

    override fun onRetry() {
        init()
    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        if (quit) {
            dialog.dismissDialog(true)
            // The CANCEL is sent in GlobalScope, so it is not cancelled along with viewModelScope
            // once the dialog closes. A false result leaves the dialog open and sends nothing.
            GlobalScope.launch(DISPATCHER_DEFAULT) {
                val d = dialog.device as PartyBoxDevice
                d.setAuth(protocol = getBLEProtocol(dialog.device), action = EnumAuthAction.CANCEL, durationSeconds = 0)
            }
        }
    }
}
