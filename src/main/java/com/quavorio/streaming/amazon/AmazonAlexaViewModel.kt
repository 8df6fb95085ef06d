/*
 * Runs the device's Alexa LWA support check, the LWA and CBL sign-in checks and both logouts as
 * suspend calls on the default dispatcher. Each call reads a null reply from the timed device
 * helper as false, so false covers both an explicit no and no answer.
 */
package com.quavorio.streaming.amazon

import androidx.lifecycle.ViewModel
import com.quavorio.connect.alexaCblLogoutWithTimeout
import com.quavorio.connect.alexaLwaLogoutWithTimeout
import com.quavorio.connect.getAlexaCblLoggedWithTimeout
import com.quavorio.connect.getAlexaLwaLoggedWithTimeout
import com.quavorio.connect.syncGetFeatureSupportWithTimeout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.thread.DISPATCHER_DEFAULT
import kotlinx.coroutines.withContext

class AmazonAlexaViewModel(private val device: OneDevice) : ViewModel() {
    companion object {
        /**
         * Passed as the tag to every timed device call below.
         */
        private const val TAG = "AmazonAlexaViewModel"
    }

    suspend fun checkLwaSupport(): Boolean = withContext(DISPATCHER_DEFAULT) {
        // Use the cached feature support first, otherwise query the device
        val result = device.featSupportExt?.featSupport?.isLwaSupport()
        // A cached false is returned as is, with no query; only a null cache triggers the device
        // query.
        result ?: device.syncGetFeatureSupportWithTimeout(TAG)?.isLwaSupport() ?: false
    }

    suspend fun checkLwaLogin(): Boolean = withContext(DISPATCHER_DEFAULT) {
        device.getAlexaLwaLoggedWithTimeout(TAG) ?: false
    }

    suspend fun checkCblLogin(): Boolean = withContext(DISPATCHER_DEFAULT) {
        device.getAlexaCblLoggedWithTimeout(TAG) ?: false
    }

    suspend fun lwaLogout(): Boolean = withContext(DISPATCHER_DEFAULT) {
        device.alexaLwaLogoutWithTimeout(TAG) ?: false
    }

    suspend fun cblLogout(): Boolean = withContext(DISPATCHER_DEFAULT) {
        device.alexaCblLogoutWithTimeout(TAG) ?: false
    }
}
