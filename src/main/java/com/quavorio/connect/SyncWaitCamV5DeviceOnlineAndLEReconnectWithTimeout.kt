/*
 * Forwards the receiver string and context to syncWaitCamV5DeviceOnlineAndLEReconnect2, returning
 * its nullable CamV5Device result unchanged.
 */
package com.quavorio.connect

import android.content.Context
import com.quavorio.discover.bean.CamV5Device

private suspend fun String.syncWaitCamV5DeviceOnlineAndLEReconnectWithTimeout(context: Context): CamV5Device? {
    return syncWaitCamV5DeviceOnlineAndLEReconnect2(this, context)
}
