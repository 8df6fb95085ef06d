/*
 * Clears the looper's view model store when the connection status becomes DISCONNECTED; other
 * statuses are ignored.
 */
package com.quavorio.partyband.looper

import com.quavorio.connect.EnumConnectionStatus

internal suspend fun handleGattStatus(status: EnumConnectionStatus) {
    if (status == EnumConnectionStatus.DISCONNECTED) {
        LooperViewModelStoreOwner.clear()
    }
}
