/*
 * Runs the "found new product" step of a Wi-Fi setup dialog. It sets the dialog's UI state,
 * answers user actions (connect, later, exit, retry, open Bluetooth settings) and reports most of
 * them as analytics events. Connecting takes a secure or insecure BLE GATT path, depending on the
 * device. On success, both paths query feature support and, if OOBE encryption is supported, an
 * encryption key. They store the results on the shared view model, then switch the view model to
 * AuthFlow on the fast main dispatcher. Failures show CONNECT_FAIL or INSUFFICIENT_AUTHENTICATION,
 * or close the dialog.
 */
package com.quavorio.oobe.wifi.flow

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.lifecycle.viewModelScope

import com.quavorio.EventUtils
import com.quavorio.connect.secureBleGattConnect
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.connect.syncGetOOBEEncryptionKeyWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.wifi.WiFiOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN

import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FoundNewProductFlow(
    private val wifiOOBEDialog: WiFiOOBEDialog,
    vm: WiFiOOBEViewModel
) : IOOBEFlow(wifiOOBEDialog, vm) {

    companion object {
        private const val TAG = "FoundNewProductFlow"
    }

    /**
     * Puts the dialog into its first UI state; nothing else in this class sets FOUND_NEW_PRODUCT.
     */
    fun init() {
        Logger.d(TAG, "init() >>> ")
        dialog.foundNewProductUIStatus.value = FoundNewProductUIState.FOUND_NEW_PRODUCT
    }

    /**
     * execConnectBLE only launches coroutines and returns, so the CONNECT event is reported before
     * the connection result is known.
     */
    override fun onConnectBLE() {
        Logger.d(TAG, "onConnectBLE() >>> ")
        execConnectBLE()
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_CONNECTION.value,
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.CONNECT.value,
            )
        )
    }

    /**
     * Only asks for confirmation; the dialog is closed later, in onDoubleConfirmResult, if the
     * user confirms quitting.
     */
    override fun onLater() {
        Logger.d(TAG, "onLater() >>> ")
        dialog.showDoubleConfirmDialog()
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_CONNECTION.value,
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.LATER.value,
            )
        )
    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        // When quit is false nothing changes, so the dialog stays on its current screen.
        if (quit) {
            dialog.dismissDialog(true)
        }
    }

    override fun onExit() {
        Logger.d(TAG, "onExit() >>>")
        dialog.dismissDialog(true)
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_CONNECTION.value,
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.EXIT.value,
            )
        )
    }

    /**
     * Reruns the same connect path as onConnectBLE, resetting the UI to CONNECT first, but reports
     * RETRY instead of CONNECT.
     */
    override fun onRetry() {
        execConnectBLE()
        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_CONNECTION.value,
                "di_action_item" to EventUtils.Dimension.EnumOOBEActionItem.RETRY.value,
            )
        )
    }

    override fun onOpenUNPair() {
        super.onOpenUNPair()
        Logger.d(TAG, "onOpenUNPair")
        // The activity is held weakly; if it is gone the settings screen is not opened, but the
        // exit below is still scheduled.
        vm.weakActivity.get()?.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            Logger.d(TAG, "onOpenUNPair onExit")
            // onExit runs 150 ms after the settings intent is sent, dismissing the dialog and
            // reporting an EXIT event as well.
            delay(150)
            onExit()
        }
    }

    private fun execConnectBLE() {
        // Shown first so the UI reflects the attempt; if there is no context, connect replaces it
        // with CONNECT_FAIL straight away.
        dialog.foundNewProductUIStatus.value = FoundNewProductUIState.CONNECT
        connect(vm.weakActivity.get())
    }

    private fun connect(context: Context?) {
        if (context == null) {
            Logger.e(TAG, "connect() >>> missing context")
            dialog.foundNewProductUIStatus.value = FoundNewProductUIState.CONNECT_FAIL
            return
        }
        if (dialog.device.isSecureBleSupport()) {
            doConnectSecureBle(context)
        } else {
            doConnectInsecureBle(context)
        }
    }

    private fun doConnectSecureBle(context: Context) {
        val bleAddress = dialog.device.bleDevice?.bleAddress
        Logger.d(TAG, "doConnectSecureBle() >>> start to connect gatt with $bleAddress")
        // The callbacks passed below set READY on PAIRING, show a failure state on connect
        // failure, close the dialog when pairing fails, and go on to the feature queries once
        // paired or connected.
        vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
            // connect bleAddress
            dialog.device.secureBleGattConnect(context, TAG, {
                Logger.w(TAG, "doConnectSecureBle() >>> auth PAIRING")
                dialog.foundNewProductUIStatus.value = FoundNewProductUIState.READY
            }, {
                Logger.w(TAG, "doConnectSecureBle() >>> fail to connect gatt")
                // Cancels the coroutine that runs secureBleGattConnect; the follow-up work is
                // launched as a new coroutine on viewModelScope, so it is not cancelled with it.
                this@launch.cancel()
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    val reason = dialog.device.bleDevice?.disconnectReason
                    // disconnect reason 5 means insufficient authentication
                    val uiState = if (reason != null && 5 == reason) {
                        FoundNewProductUIState.INSUFFICIENT_AUTHENTICATION
                    } else {
                        FoundNewProductUIState.CONNECT_FAIL
                    }
                    Logger.w(TAG, "doConnectSecureBle() >>> display network error UI reason:${reason},uiState:${uiState}")
                    dialog.foundNewProductUIStatus.value = uiState
                }
            }, {
                Logger.w(TAG, "doConnectSecureBle() >>> auth PAIRED_FAILED")
                this@launch.cancel()
                // A pairing failure ends the whole setup: the keyboard is hidden and then the
                // dialog is dismissed.
                dialog.hideInputMethod()
                dialog.dismissDialog(true)
            }, {
                Logger.i(TAG, "doConnectSecureBle() >>> PAIRED or CONNECTED")
                this@launch.cancel()
                vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
                    doSecureBleDevicePaired()
                }
            }, InnerConnectReporter(System.currentTimeMillis()))
        }
        // Logged as soon as the coroutine is launched, before any connection result arrives.
        Logger.d(TAG, "doConnectSecureBle() >>> end")
    }

    /**
     * Runs off the main thread and suspends through both queries in order. The key query has a
     * 6000 ms timeout and is skipped unless isSupport is exactly true, so a null feature-support
     * result also skips it.
     */
    private suspend fun doSecureBleDevicePaired() {
        val bluetoothAddress = dialog.device.bleDevice?.bleAddress
        Logger.i(TAG, "doSecureBleDevicePaired() >>> gatt connect success with $bluetoothAddress")

        // query FeatureSupport
        vm.cacheFeatureSupport = dialog.device.syncGetFeatureSupportWithTimeout(TAG)
        Logger.i(TAG, "doSecureBleDevicePaired() >>> OOBEEncryption?.isSupport ${vm.cacheFeatureSupport?.oOBEEncryption?.isSupport}")

        // query OOBEEncryptionKey if supported
        if (vm.cacheFeatureSupport?.oOBEEncryption?.isSupport == true) {
            vm.oobeEncryptionKeyResponse = dialog.device.syncGetOOBEEncryptionKeyWithTimeout(TAG, 6000L)
            Logger.i(TAG, "doSecureBleDevicePaired() >>> vm.oobeEncryptionKeyResponse ${vm.oobeEncryptionKeyResponse}")
        }

        // The switch to AuthFlow happens even when either query returned null; the results are
        // stored on the view model as they are.
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) { vm.switch_(AuthFlow::class, this@FoundNewProductFlow) }
    }

    private fun doConnectInsecureBle(context: Context) {
        vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
            val bleAddress = dialog.device.bleDevice?.bleAddress
            Logger.d(TAG, "doConnectInsecureBle() >>> start to connect gatt with $bleAddress")
            val time = System.currentTimeMillis()
            // connect bleAddress
            val success = if (dialog.device.isGattConnected()) {
                true
            } else {
                dialog.device.syncInsecureGattConnectWithTimeout(context, 2)
            }
            // Reported before the success check, so both outcomes are recorded, with the seconds
            // elapsed since time.
            wifiOOBEDialog.reportEventActionOOBE(
                mutableMapOf(
                    "di_action_type" to EventUtils.Dimension.EnumDiActionType.OOBE_DEVICE_CONNECT_RESULT.value,
                    "di_connect_time_duration" to Tools.countGapSeconds(time),
                    "di_connect_result" to if (success) EventUtils.Dimension.EnumConnectResult.SUCCESS.value else EventUtils.Dimension.EnumConnectResult.FAIL.value,
                )
            )
            if (!success) {
                Logger.e(TAG, "doConnectInsecureBle() >>> fail to connect gatt")
                vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                    dialog.foundNewProductUIStatus.value = FoundNewProductUIState.CONNECT_FAIL
                }
                // Leaves only this launched coroutine, so feature queries and the AuthFlow switch
                // never run after a failed connect.
                return@launch
            }

            val bluetoothAddress = dialog.device.bleDevice?.bleAddress
            Logger.i(TAG, "doConnectInsecureBle() >>> gatt connect success with $bluetoothAddress")

            // query FeatureSupport
            vm.cacheFeatureSupport = dialog.device.syncGetFeatureSupportWithTimeout(TAG)
            Logger.i(TAG, "doConnectInsecureBle() >>> OOBEEncryption?.isSupport ${vm.cacheFeatureSupport?.oOBEEncryption?.isSupport}")

            // query OOBEEncryptionKey if supported
            if (vm.cacheFeatureSupport?.oOBEEncryption?.isSupport == true) {
                vm.oobeEncryptionKeyResponse = dialog.device.syncGetOOBEEncryptionKeyWithTimeout(TAG, 6000L)
                Logger.i(TAG, "doConnectInsecureBle() >>> vm.oobeEncryptionKeyResponse ${vm.oobeEncryptionKeyResponse}")
            }

            vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) { vm.switch_(AuthFlow::class, this@FoundNewProductFlow) }
        }
    }
}
