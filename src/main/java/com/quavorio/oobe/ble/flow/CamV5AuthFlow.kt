/*
 * Runs Bluetooth authentication for a CamV5Device in the out-of-box dialog. start() resets
 * vm.authState to READY, then auth launches a coroutine on the dialog's lifecycle scope with the
 * IO dispatcher. The coroutine first makes sure a GATT link exists through gattConnect, then runs
 * authentication. On success it caches the device locally and publishes SUCCESS, otherwise
 * AUTH_FAIL. A success also clears the view model's busy flag two seconds later. onQuit(true)
 * marks the view model busy and sends an Exit authenticate-mode command. onResume reruns start.
 */
package com.quavorio.oobe.ble.flow

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.quavorio.connect.authentication
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.bean.CamV5Device
import com.quavorio.log.Logger2
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateMode
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.quavorio.oobe.ble.BLEOOBEDialog as AuthDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel as AuthViewModel

class CamV5AuthFlow(
    dialog: AuthDialog,
    vm: AuthViewModel
) : BaseAuthFlow(dialog, vm) {

    companion object {
        private const val TAG = "CamV5AuthFlow"

        /**
         * This value goes to authentication as its timeout; the GATT connect gets the separate
         * argument 2.
         */
        private const val GATT_CONNECT_TIMEOUT = 30_000L  // 30 second
    }

    private fun auth(context: Context?) {
        Logger2.info(TAG) { "auth() >>> start" }

        dialog.lifecycleScope.launch(AppDispatchers.io()) {
            // as? gives null for any other device type, so authentication is skipped and the flow
            // ends as AUTH_FAIL.
            val dev = vm.currentDevice() as? CamV5Device

            val result = gattConnect(context)

            // A failed connect ends the coroutine here, so there is no authentication, no cache
            // write and no countdown.
            if (!result) {
                vm.authState.value = AuthUIState.AUTH_FAIL
                Logger2.info(TAG) { "auth() >>> connect fail in auth flow." }
                return@launch
            }
            // 认证
            val res = dev?.authentication(GATT_CONNECT_TIMEOUT)

            // 保持本地设备列表状态
            res?.takeIf { it }?.run {
                // Runs only when res is true; null or false leaves the local cache untouched.
                LocalCacheAdapter.saveCamV5Device(dev, vm.context.applicationContext)
            }

            // Comparing with true makes a null res, from a non-CamV5Device, fail like false.
            vm.authState.value = if (res == true) {
                Logger2.info(TAG) { "auth() >>> auth suc" }
                // The countdown runs in its own coroutine, so SUCCESS is set at once and
                // setBusy(false) follows about 2000 ms later.
                startCountDown()
                AuthUIState.SUCCESS
            } else {
                Logger2.warn(TAG) { "auth() >>> auth fail." }
                AuthUIState.AUTH_FAIL
            }
        }
    }

    private fun startCountDown() {
        dialog.lifecycleScope.launch(AppDispatchers.io()) {
            delay(2000)
            vm.setBusy(false)
        }
    }

    private suspend fun gattConnect(context: Context?): Boolean {
        // An existing link returns true even when context is null; context is only checked when a
        // new connection is needed.
        val device = vm.currentDevice()

        // 已处于连接态
        if (device.isGattConnected()) {
            Logger2.info(TAG) { "gattConnect() >>> already gatt connected." }
            return true
        }

        if (context == null) {
            Logger2.warn(TAG) { "gattConnect() >>> missing context" }
            return false
        }
        return device.syncInsecureGattConnectWithTimeout(context, 2)
    }

    override fun onQuit(quit: Boolean) {
        // 主动终止
        if (quit) {
            // Busy is set before the Exit command is written, and only startCountDown clears it
            // again.
            vm.setBusy(true)
            // For a device that is not a CamV5Device, nothing is sent, but busy stays true.
            val device = vm.currentDevice() as? CamV5Device
            device?.run {
                val command =
                    V5AuthenticateMode(V5AuthenticateMode.Mode.Exit)
                writeCommands(arrayOf(command), commandSeq())
            }
        }
    }

    override fun onRetry() {
        vm.retry()
    }

    override fun onResume() {
        start()
    }

    fun start() {
        // READY is written before the coroutine starts, so observers see READY first and then the
        // result.
        vm.authState.value = AuthUIState.READY
        auth(dialog.contextRef.get())
    }
}
