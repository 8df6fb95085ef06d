/*
 * Enables debug mode on a connected device and, when the device reports success, posts a
 * navigation event to the confirm screen. The launched coroutine calls a suspending helper that
 * registers a one-shot device listener, sends the command and resumes with the device's response.
 * The listener is removed when the response arrives or when the coroutine is cancelled, and
 * onDestroy triggers that cancellation.
 */
package com.quavorio.product.info

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quavorio.command.one.bean.BasicResponse
import com.quavorio.command.one.bean.DebugMode
import com.quavorio.connect.listener.IOneDeviceListener
import com.quavorio.discover.bean.OneDevice
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_FAST_MAIN

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class OnlineDiagnosisViewModel(private val device: OneDevice) : ViewModel(), DefaultLifecycleObserver {

    companion object {
        private const val TAG = "OnlineDiagnosisViewModel"
    }

    private val _viewNavigator = MutableLiveData<ViewNavigator>()
    var viewNavigator: LiveData<ViewNavigator> = _viewNavigator

    override fun onDestroy(owner: LifecycleOwner) {
        // cancelChildren stops pending requests but leaves the scope active, so setDebugMode can
        // still be launched afterwards.
        viewModelScope.coroutineContext.cancelChildren()
    }

    fun setDebugMode() {
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val response = setDebugMode(DebugMode.ENABLE)
            Logger.d(TAG, "setDebugMode() $response")
            response?.let {
                if (it.success()) {
                    _viewNavigator.postValue(ViewNavigator.ONLINE_DIAGNOSIS_COMFIRM)
                }
            }
        }
    }

    // Sends the debug-mode command and suspends until the device reports the result.
    private suspend fun setDebugMode(debugMode: DebugMode): BasicResponse {
        return suspendCancellableCoroutine { cont ->
            val listener = object : IOneDeviceListener {
                override fun onSetDebugMode(debugModeResponse: BasicResponse) {
                    // Removing the listener first stops a later callback from resuming the
                    // already-resumed continuation, which would throw.
                    device.unregisterDeviceListener(this)
                    cont.resume(debugModeResponse)
                }
            }
            // Without this, a cancelled request would leave its listener registered on the device.
            cont.invokeOnCancellation { device.unregisterDeviceListener(listener) }
            device.registerDeviceListener(listener)
            device.setDebugMode(debugMode)
        }
    }
}
