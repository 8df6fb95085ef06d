/*
 * Suspends, passing the receiver string and context to waitLuxuryV5DeviceOnlineAndLeReconnect, and
 * returns the DeviceInfo2 that call produces.
 */
package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.DeviceInfo2

suspend fun String.syncWaitLuxuryV5DeviceOnlineAndLEReconnectWithTimeout(context: Context): DeviceInfo2 {
    return waitLuxuryV5DeviceOnlineAndLeReconnect(this, context)
}
