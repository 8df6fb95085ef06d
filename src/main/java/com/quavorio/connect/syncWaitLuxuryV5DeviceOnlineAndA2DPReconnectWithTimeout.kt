/*
 * Suspends, passing the receiver string and context to waitLuxuryDeviceOnlineAndA2dpReconnect, and
 * returns the DeviceInfo2 that call produces.
 */
package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.DeviceInfo2

suspend fun String.syncWaitLuxuryV5DeviceOnlineAndA2DPReconnectWithTimeout(context: Context): DeviceInfo2 {
    return waitLuxuryDeviceOnlineAndA2dpReconnect(this, context)
}
