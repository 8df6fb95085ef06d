/*
 * Reads and writes a device's Google Cast state for a screen. checkGoogleCastEnable trusts a
 * cached enabled flag and asks the device only when the cache is not true. The crash-report opt-in
 * is published through crashReportsStatus. syncCrashReportsStatus fills it from the device's
 * cached value, or from a remote read when there is none. setCrashReportsStatus writes a new value
 * and reports success, but does not update the LiveData itself.
 */
package com.quavorio.streaming.google

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavorio.command.one.bean.ChromeCastOpt
import com.quavorio.connect.getChromeCastOptInWithTimeout
import com.quavorio.connect.setChromeCastOptInWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.googleCastEnabledFromCache
import com.quavorio.googleCastEnabledFromRemote
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_FAST_MAIN
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleCastViewModel(
    private val device: OneDevice
) : ViewModel() {
    companion object {
        private const val TAG = "GoogleCastViewModel"
    }
    private val _crashReportsStatus = MutableLiveData<ChromeCastOpt>()
    val crashReportsStatus: LiveData<ChromeCastOpt> get() = _crashReportsStatus

    suspend fun checkGoogleCastEnable(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            // A cached value of false or null both fall through to the remote check. Only a cached
            // true skips it.
            if (device.googleCastEnabledFromCache() == true) {
                Logger.d(TAG, "checkGoogleCastEnable() >>> enabled by cache")
                return@withContext true
            } else {
                Logger.d(TAG, "checkGoogleCastEnable() >>> check from remote")
                return@withContext device.googleCastEnabledFromRemote(TAG)
            }
        }
    }

    fun syncCrashReportsStatus() {
        // The coroutine runs on the main dispatcher so the LiveData is set on the main thread,
        // while the remote read moves to the default dispatcher. The work is cancelled when the
        // view model is cleared.
        viewModelScope.launch(DISPATCHER_FAST_MAIN) {
            val optExt = device.chromecastOptExt
            val status = if (optExt != null) {
                Logger.d(TAG, "syncCrashReportsStatus() >>> ${optExt.optIn} from device cache")
                optExt.optIn
            } else {
                withContext(DISPATCHER_DEFAULT) {
                    val optIn = device.getChromeCastOptInWithTimeout(TAG)
                    Logger.d(TAG, "syncCrashReportsStatus() >>> ${optIn} from remote")
                    optIn
                }
            }
            _crashReportsStatus.value = status
        }
    }

    /**
     * A successful write does not refresh crashReportsStatus, so callers must call
     * syncCrashReportsStatus again to see the new value.
     */
    suspend fun setCrashReportsStatus(on: Boolean): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            Logger.d(TAG, "setCrashReportsStatus() >>> ${on}")
            val value = if(on) ChromeCastOpt.ON else ChromeCastOpt.OFF
            // Any result other than true, including null, is returned as false.
            device.setChromeCastOptInWithTimeout(TAG, value) == true
        }
    }
}
