/*
 * Runs the authentication step of a Wi-Fi setup dialog: it connects to the device over GATT,
 * obtains an auth result, publishes each stage through dialog.authUIStatus and, on success,
 * switches the view model to SetupWifiFlow. init sets READY, marks the device as in OOBE and picks
 * one of two paths based on isSecureBleSupport. The insecure path runs connect and auth as
 * sequential suspend calls, reporting analytics events along the way. The secure path is
 * callback-driven through secureBleGattConnect. Both success paths record the device as authed in
 * LocalCacheAdapter and call countDown.
 */
package com.quavorio.oobe.wifi.flow

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quavorio.EventUtils.Dimension.EnumAuthResult
import com.quavorio.EventUtils.Dimension.EnumConnectResult
import com.quavorio.EventUtils.Dimension.EnumDiActionType
import com.quavorio.EventUtils.Dimension.EnumOOBEActionItem
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.secureBleGattConnect
import com.quavorio.connect.syncGattAuthResultWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.oobe.wifi.WiFiOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import com.galsaza.app.WAApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AuthFlow(private val wifiOOBEDialog: WiFiOOBEDialog, vm: WiFiOOBEViewModel) :
    IOOBEFlow(wifiOOBEDialog, vm) {



    companion object {
        private const val TAG = "AuthFlow"
    }

    /**
     * isRetry only matters on the insecure path, where it suppresses the auth-started event;
     * weakActivity.get() may return null and is passed on as the context.
     */
    fun init(isRetry: Boolean) {
        Logger.d(TAG, "auth() >>> AuthUIState.READY")
        dialog.authUIStatus.value = AuthUIState.READY
        dialog.device.inOobe.set(true)
        auth(vm.weakActivity.get(), isRetry)
    }

    private fun auth(context: Context?, isRetry: Boolean) {
        Logger.d(TAG, "auth() >>> start")
        dialog.device.let {
            if (it.isSecureBleSupport()) {
                authDeviceSecureBle(context)
            } else {
                authDeviceInsecureBle(context, isRetry)
            }
        }
    }

    /**
     * If GATT is already connected, the connect attempt and its connect-result event are skipped,
     * and the code goes straight to fetching the auth result.
     */
    private fun authDeviceInsecureBle(context: Context?, isRetry: Boolean) {
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val startTimeOfConn = System.currentTimeMillis()
            var gattConnected: Boolean = dialog.device.isGattConnected()
            if (gattConnected.not()) {
                Logger.d(TAG, "auth() >>> start gatt connect")
                gattConnected =
                    dialog.device.syncInsecureGattConnectWithTimeout(context, 2)
                // The duration is measured from startTimeOfConn, taken before the connect call, so
                // it covers the whole connect wait.
                wifiOOBEDialog.reportEventActionOOBE(
                    mutableMapOf(
                        "di_action_type" to EnumDiActionType.OOBE_DEVICE_CONNECT_RESULT.value,
                        "di_connect_time_duration" to Tools.countGapSeconds(
                            startTimeOfConn
                        ),
                        "di_connect_result" to
                                if (gattConnected) {
                                    EnumConnectResult.SUCCESS.value
                                } else {
                                    EnumConnectResult.FAIL.value
                                }
                    )
                )
            }
            if (gattConnected) {
                // On a retry this event is not sent here, because onRetry reports its own event
                // with the RETRY item.
                if (isRetry.not()) {
                    wifiOOBEDialog.reportEventActionOOBE(
                        mutableMapOf(
                            "di_action_type" to EnumDiActionType.OOBE_DEVICE_AUTH.value,
                            "di_action_item" to EnumOOBEActionItem.AUTH.value
                        )
                    )
                }
                Logger.d(TAG, "auth() >>> start to get auth result")
                val startTimeOfAuth = System.currentTimeMillis()
                // TAG is passed through to the device helper, and the call suspends this coroutine
                // until the helper returns a Boolean.
                val authResult = dialog.device.syncGattAuthResultWithTimeout(TAG)
                Logger.d(TAG, "auth() >>> result: $authResult")
                wifiOOBEDialog.reportEventActionOOBE(
                    mutableMapOf(
                        "di_action_type" to EnumDiActionType.OOBE_DEVICE_AUTH_RESULT.value,
                        "di_auth_time_duration" to Tools.countGapSeconds(
                            startTimeOfAuth
                        ),
                        "di_auth_result" to
                                if (authResult) EnumAuthResult.SUCCESS.value
                                else EnumAuthResult.FAIL.value
                    )
                )

                // Launched as a separate coroutine so the cache write does not hold up the UI
                // state change below. It runs only when authResult is true.
                if (authResult) vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
                    LocalCacheAdapter.markAuthed(
                        dialog.device,
                        WAApplication.me
                    )
                }

                // On success, SUCCESS is shown at once and countDown moves to the next flow 2000
                // ms later; on failure the GATT link is dropped before AUTH_FAIL is shown.
                dialog.authUIStatus.value = if (authResult) {
                    Logger.i(TAG, "auth() >>> auth suc")
                    countDown()
                    AuthUIState.SUCCESS
                } else {
                    // 失败断开连接
                    dialog.device.disconnectGatt()
                    Logger.e(TAG, "auth() >>> auth fail.")
                    AuthUIState.AUTH_FAIL
                }
            } else {
                Logger.e(TAG, "auth() >>> fail to connect gatt.")
                // A failed connect sets CONNECT_FAIL without calling disconnectGatt, unlike the
                // auth-failure branch.
                dialog.authUIStatus.value = AuthUIState.CONNECT_FAIL
            }
        }
    }

    /**
     * With a null context this returns without touching the UI, so the state stays at READY as set
     * by init.
     */
    private fun authDeviceSecureBle(context: Context?) {
        if (context == null) return
        vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
            dialog.device.secureBleGattConnect(
                context, TAG,
                onPairing = {
                    Logger.w(TAG, "authDeviceSecureBle() >>> auth PAIRING")
                    dialog.authUIStatus.value = AuthUIState.READY
                },
                onDisconnected = {
                    this@launch.cancel()
                    dialog.device.disconnectGatt()
                    Logger.w(TAG, "authDeviceSecureBle() >>> onDisconnected")

                    vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
                        // Any UI update after the cancel runs in a new viewModelScope coroutine,
                        // because the enclosing one has just been cancelled.
                        val reason = dialog.device.bleDevice?.disconnectReason
                        // A disconnectReason equal to 5 yields INSUFFICIENT_AUTHENTICATION; any
                        // other value, including null when bleDevice is null, yields CONNECT_FAIL.
                        val uiState = if (reason == 5) {
                            AuthUIState.INSUFFICIENT_AUTHENTICATION
                        } else {
                            AuthUIState.CONNECT_FAIL
                        }

                        Logger.w(TAG, "doConnectSecureBle() >>> display network error UI reason:$reason,uiState:$uiState")
                        dialog.authUIStatus.value = uiState
                    }
                },
                onPairFailed = {
                    this@launch.cancel()
                    Logger.w(TAG, "authDeviceSecureBle() >>> auth PAIRED_FAILED")
                    dialog.hideInputMethod()
                    dialog.dismissDialog(true)
                },
                onConnected = {
                    this@launch.cancel()
                    Logger.i(TAG, "authDeviceSecureBle() >>> auth suc after PAIRED or CONNECTED")
                    vm.viewModelScope.launch(DISPATCHER_DEFAULT) {
                        LocalCacheAdapter.markAuthed(
                            dialog.device,
                            WAApplication.me
                        )
                    }
                    countDown()
                    dialog.authUIStatus.value = AuthUIState.SUCCESS
                },
                iConnectReporter = InnerConnectReporter(System.currentTimeMillis())
            )
        }
        // This logs as soon as the coroutine is launched, before the connect attempt has finished,
        // because launch does not suspend.
        Logger.i(TAG, "authDeviceSecureBle() >>> end")
    }

    /**
     * The 2000 ms delay keeps the SUCCESS state visible before the switch, and running it in
     * viewModelScope means it is cancelled if that scope is cleared first.
     */
    private fun countDown() {
        vm.viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            delay(2000)
            vm.switch_(SetupWifiFlow::class, this@AuthFlow)
        }
    }


    /**
     * Only the confirmation dialog is shown here; the actual quit happens in onDoubleConfirmResult
     * once the user answers.
     */
    override fun onExit() {
        dialog.showDoubleConfirmDialog()

        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EnumDiActionType.OOBE_DEVICE_AUTH.value,
                "di_action_item" to EnumOOBEActionItem.EXIT.value
            )
        )

    }

    /**
     * init runs first and restarts the whole connect-and-auth sequence, and the RETRY event is
     * reported afterwards.
     */
    override fun onRetry() {
        init(true)

        wifiOOBEDialog.reportEventActionOOBE(
            mutableMapOf(
                "di_action_type" to EnumDiActionType.OOBE_DEVICE_AUTH.value,
                "di_action_item" to EnumOOBEActionItem.RETRY.value
            )
        )

    }

    override fun onDoubleConfirmResult(quit: Boolean) {
        if (quit) {
            dialog.dismissDialog(true)
            // GlobalScope is not tied to the view model, so cancelAuth is not cancelled along with
            // viewModelScope.
            GlobalScope.launch(DISPATCHER_DEFAULT) {
                dialog.device.cancelAuth()
            }
        }
    }


}
