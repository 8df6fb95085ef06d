/*
 * Runs a BLE authentication step through the dialog: start() marks the UI READY, then a coroutine
 * on the view model's IO scope connects GATT, waits for the device to come online over BLE, caches
 * it and publishes SUCCESS or AUTH_FAIL. The dialog is the shared state, supplying the current
 * device and receiving every UI state change. Quitting sends an Exit authenticate-mode write to
 * the device.
 */
package com.quavorio.oobe.ble.flow

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quavorio.oobe.ble.BLEOOBEDialog as AuthDialog
import com.quavorio.oobe.ble.BLEOOBEViewModel as AuthViewModel
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.waitDeviceBleOnline
import com.quavorio.discover.bean.DeviceInfo2
import com.quavorio.log.Logger2
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5AuthenticateMode
import com.quavorio.thread.AppDispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LuxuryV5AuthFlow(
    dialog: AuthDialog,
    vm: AuthViewModel
) : BaseAuthFlow(dialog, vm) {

    fun start() {
        dialog.authState().setValue(AuthUIState.READY)
        // The context reference may be null; gattConnect then fails unless the device is already
        // connected.
        auth(vm.contextRef().get())
    }

    private fun auth(context: Context?) {
        Logger2.info(TAG) { "auth() >>> start" }
        vm.viewModelScope.launch(AppDispatchers.io()) {
            // Safe cast: a device that is not DeviceInfo2 leaves deviceOnline null, so the flow
            // ends in AUTH_FAIL even after a successful connect.
            val v5DeviceInfo = dialog.currentDevice() as? DeviceInfo2
            val connectSuc = gattConnect(context)
            if (!connectSuc) {
                dialog.authState().setValue(AuthUIState.AUTH_FAIL)
                Logger2.info(TAG) { "auth() >>> connect fail in auth flow." }
                return@launch
            }
            // Null means no wait happened; only true counts as online.
            var deviceOnline: Boolean? = null
            if (v5DeviceInfo != null) {
                // Wait up to 30 seconds for the device to come back online over BLE
                deviceOnline = v5DeviceInfo.waitDeviceBleOnline(30000L)
            }
            // The device is cached before SUCCESS is published.
            if (deviceOnline == true) {
                val applicationContext = dialog.getContext().applicationContext
                LocalCacheAdapter.cacheDevice(v5DeviceInfo, applicationContext)
            }
            if (deviceOnline == true) {
                Logger2.info(TAG) { "auth() >>> auth suc" }
                // The two-second loading reset runs in its own coroutine, so SUCCESS is set
                // immediately rather than after the delay.
                countDown()
                dialog.authState().setValue(AuthUIState.SUCCESS)
            } else {
                Logger2.warn(TAG) { "auth() >>> auth fail." }
                dialog.authState().setValue(AuthUIState.AUTH_FAIL)
            }
        }
    }

    override fun onStart() {
        start()
    }

    override fun onCancel() {
        dialog.cancelAuth()
    }

    override fun onQuit(quit: Boolean) {
        if (quit) {
            // On the quit path nothing in this class sets loading back to false.
            dialog.setLoading(true)
            val v5Device = dialog.currentDevice()
            if (v5Device is DeviceInfo2) {
                // A single Exit write is sent, tagged with the device's current sequence id.
                val writes = arrayOf(
                    V5AuthenticateMode(V5AuthenticateMode.Mode.Exit) as IV5Write
                )
                v5Device.sendWrites(writes, v5Device.seqId())
            }
        }
    }

    // Clears the loading state two seconds after a successful auth
    private fun countDown() {
        vm.viewModelScope.launch(AppDispatchers.io()) {
            delay(2000L)
            dialog.setLoading(false)
        }
    }

    private suspend fun gattConnect(context: Context?): Boolean {
        // An existing GATT connection skips both the context check and the reconnect.
        if (dialog.currentDevice().isGattConnected()) {
            Logger2.info(TAG) { "gattConnect() >>> already gatt connected." }
            return true
        }
        if (context == null) {
            Logger2.warn(TAG) { "gattConnect() >>> missing context" }
            return false
        }
        return dialog
            .currentDevice()
            .syncInsecureGattConnectWithTimeout(context, 2)
    }

    companion object {
        private const val TAG = "LuxuryV5AuthFlow"
    }
}
