/*
 * Holds the device the activity was opened for and runs its two timed device requests off the main
 * thread. Both methods switch to DISPATCHER_DEFAULT and map a null reply to false.
 */
package com.quavorio.va

import androidx.lifecycle.ViewModel
import com.quavorio.connect.getC4aPermissionStatusWithTimeout
import com.quavorio.connect.requestGoogleLogoutWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.withContext

class VAGoogleViewModel(private val device: OneDevice) : ViewModel() {

    companion object {
        private const val TAG = "VAGoogleViewModel"
    }

    suspend fun checkGoogleCastEnable(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            // A null status counts as not enabled, which makes the activity show the setup dialog.
            device.getC4aPermissionStatusWithTimeout(TAG) ?: false
        }
    }

    suspend fun googleLogoutWithTimeout(): Boolean {
        return withContext(DISPATCHER_DEFAULT) {
            device.requestGoogleLogoutWithTimeout(TAG) ?: false
        }
    }
}
