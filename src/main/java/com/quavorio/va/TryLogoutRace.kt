/*
 * Sends a logout request to the device, then races two auth-status tasks in the view model's
 * scope, and finally queries the status once more to decide whether logout succeeded.
 */
package com.quavorio.va

import androidx.lifecycle.viewModelScope
import com.quavorio.connect.queryVAAuthStatus
import com.quavorio.connect.requestVALogout
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.va.refactor.VAViewModel
import kotlinx.coroutines.TimeoutCancellationException

suspend fun tryLogoutRace(device: OneDevice, logTag: String, viewModel: VAViewModel): Boolean {
    device.requestVALogout(logTag, "xapp")
    try {
        // Whichever task finishes first ends the race
        Tools.race(
            viewModel.viewModelScope,
            {
                getVAAuthStatusTask(device, logTag)
            },
            {
                awaitVAAuthStatusTask(device, logTag)
            },
        )
    } catch (e: TimeoutCancellationException) {
        // A timeout is logged and swallowed, so the final status query still runs; other
        // exceptions propagate.
        Logger2.w(logTag) { "tryLogout racing timeout" }
    } finally {
        Logger2.d(logTag) { "tryLogout racing finish" }
    }
    // The result rests on this fresh query, not on the race: a null status counts as failure.
    val status = device.queryVAAuthStatus(logTag, "xapp")
    return status != null && !status.isLoggedIn()
}
