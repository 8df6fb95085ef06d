/*
 * Tracks the current step of a BLE out-of-box setup dialog in LiveData and passes user actions on
 * to that step. init starts with a FoundNewProductFlow, and switch_ later replaces it with an auth
 * flow chosen by device type. onDoubleConfirmResult, onLater and onConnectBLE forward to the
 * current flow and do nothing until init has set one. The activity is held only through a
 * WeakReference, so flows can ask it for a Context without keeping it alive.
 */
package com.quavorio.oobe.ble

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.log.Logger
import com.quavorio.oobe.ble.flow.AuthFlow
import com.quavorio.oobe.ble.flow.FoundNewProductFlow
import com.quavorio.oobe.ble.flow.IOOBEFlow
import com.quavorio.oobe.ble.flow.PartyBandAuthFlow
import com.tencent.mmkv.MMKV
import java.lang.ref.WeakReference

class BLEOOBEViewModel(val weakActivity: WeakReference<Activity>) : ViewModel(),
    DefaultLifecycleObserver {

    companion object {
        private const val TAG = "BLEOOBEViewModel"
    }

    /**
     * Read once, when the view model is built, from the default MMKV store, so later writes to
     * this key do not reach this instance.
     */
    val showCloseAllFlag: Boolean = MMKV.defaultMMKV().decodeBool("SHOW_CLOSE_ALL", false)

    val currentFlow: LiveData<IOOBEFlow>
        get() = _currentFlow

    private val _currentFlow = MutableLiveData<IOOBEFlow>()

    fun init(dialog: BLEOOBEDialog) {
        Logger.i(TAG, "init() >>> device[${dialog.device.uuid}]")

        val f = FoundNewProductFlow(dialog = dialog, vm = this).apply {
            init()
        }
        _currentFlow.value = f
    }

    fun onDoubleConfirmResult(quit: Boolean) {
        _currentFlow.value?.onDoubleConfirmResult(quit)
    }

    /**
     * Only a PartyBoxDevice or a V5Device leads to a new flow; any other device returns early and
     * prev stays current. The new flow reuses prev's dialog and view model, and its init() runs
     * before observers receive it.
     */
    fun switch_(prev: IOOBEFlow, device: BaseDevice<*, *, *, *, *, *>) {
        val f = when (device) {
            is PartyBoxDevice -> {
                AuthFlow(dialog = prev.dialog, vm = prev.vm).apply {
                    init()
                }
            }

            is V5Device -> {
                PartyBandAuthFlow(dialog = prev.dialog, vm = prev.vm).apply {
                    init()
                }
            }

            else -> {
                return
            }
        }
        _currentFlow.value = f
    }

    internal fun onLater() {
        _currentFlow.value?.onLater()
    }

    internal fun onConnectBLE() {
        _currentFlow.value?.onConnectBLE()
    }
}
