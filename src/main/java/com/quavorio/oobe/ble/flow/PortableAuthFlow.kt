/*
 * Runs a device authentication sequence for a dialog and publishes its progress to vm.authState.
 * start() sets READY, then connects to the view model's device over BR/EDR or insecure GATT,
 * chosen by its protocol number. It then waits for an authentication result and sets SUCCESS,
 * AUTH_FAIL or CONNECT_FAIL. On success the device is cached and, two seconds later, the
 * counting-down flag is cleared. A confirmed quit sets that flag and sends a CANCEL action to the
 * device.
 */
package com.quavorio.oobe.ble.flow

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.quavorio.oobe.ble.BLEOOBEDialog as AuthDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel as AuthViewModel
import com.quavorio.command.partybox.gatt.auth.EnumAuthAction
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.syncAuthenticationWithTimeout
import com.quavorio.discover.bean.V2BaseDevice
import com.quavorio.log.Logger
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.protocolOf
import com.galsaza.app.ZentaliaApplication
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PortableAuthFlow(
    dialog: AuthDialog,
    vm: AuthViewModel
) : BaseAuthFlow(dialog, vm) {
    override fun start() {
        startAuth()
    }

    override fun stop() {
        vm.reset()
    }

    fun startAuth() {
        // READY is set before the coroutine starts. A null context from contextRef makes either
        // connect helper return false, which ends in CONNECT_FAIL.
        vm.authState.value = AuthUIState.READY
        auth(dialog.contextRef.get())
    }

    private fun auth(context: Context?) {
        Logger.i(TAG, "auth() >>> start")
        // Running in the dialog's lifecycle scope means closing the dialog cancels the pending
        // connect and the wait for a result.
        dialog.lifecycleScope.launch(AppDispatchers.main()) {
            // The cast throws if the device is not a V2BaseDevice.
            val device = vm.device as V2BaseDevice
            val protocol = device.protocolOf()
            // protocol 1 connects over BR/EDR, protocol 2 over GATT
            val connect = async {
                when (protocol) {
                    1 -> brEdrConnect(context)
                    // Any protocol other than 1 or 2 makes no connection attempt and goes straight
                    // to CONNECT_FAIL.
                    2 -> gattConnect(context)
                    else -> false
                }
            }
            val ok = connect.await()
            if (ok) {
                Logger.i(TAG, "auth() >>> start to get auth result. protocol[$protocol]")
                // Suspends until the device answers the PLAY action or the 30000 timeout passes;
                // false covers both a refusal and a timeout.
                val result = device
                    .syncAuthenticationWithTimeout(
                        30000L,
                        TAG,
                        EnumAuthAction.PLAY,
                        5,
                        protocol = protocol
                    )
                Logger.i(TAG, "auth() >>> result : [$result]")
                vm.authState.value = if (result) {
                    Logger.d(TAG, "auth() >>> auth suc")
                    // The cache write runs as a child coroutine on the IO dispatcher, so SUCCESS
                    // is published without waiting for it.
                    launch(AppDispatchers.io()) {
                        LocalCacheAdapter.saveDevice(
                            vm.device as V2BaseDevice,
                            ZentaliaApplication.me
                        )
                    }
                    // countDown only schedules the flag change, so SUCCESS is assigned at once and
                    // setCountingDown(false) follows about two seconds later.
                    countDown()
                    AuthUIState.SUCCESS
                } else {
                    Logger.w(TAG, "auth() >>> auth fail.")
                    AuthUIState.AUTH_FAIL
                }
            } else {
                Logger.w(TAG, "auth() >>> fail to connect[$protocol].")
                vm.authState.value = AuthUIState.CONNECT_FAIL
            }
        }
    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        if (quit) {
            vm.setCountingDown(true)
            // GlobalScope lets the CANCEL action still be sent after the dialog's lifecycle scope
            // has ended.
            GlobalScope.launch(AppDispatchers.io()) {
                (vm.device as V2BaseDevice).setAuthAction(
                    vm.device.protocolOf(),
                    EnumAuthAction.CANCEL,
                    0
                )
            }
        }
    }

    private suspend fun brEdrConnect(context: Context?): Boolean {
        // An existing link is reused, so no context is needed in that case.
        if (vm.device.isBrEdrConnected()) return true
        return if (context == null) {
            Logger.w(TAG, "brEdrConnect() >>> missing context")
            false
        } else {
            vm.device.syncBrEdrConnectWithTimeout(context, 2)
        }
    }

    private suspend fun gattConnect(context: Context?): Boolean {
        if (vm.device.isGattConnected()) return true
        return if (context == null) {
            Logger.w(TAG, "gattConnect() >>> missing context")
            false
        } else {
            vm.device.syncInsecureGattConnectWithTimeout(context, 2)
        }
    }

    private fun countDown() {
        dialog.lifecycleScope.launch(AppDispatchers.main()) {
            delay(2000L)
            vm.setCountingDown(false)
        }
    }

    companion object {
        private const val TAG = "PortableAuthFlow"
    }
}
