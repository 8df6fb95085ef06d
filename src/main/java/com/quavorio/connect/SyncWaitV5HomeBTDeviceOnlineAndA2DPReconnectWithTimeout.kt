/*
 * Suspending String extension that hands its work to the A2DP reconnect wait and adds nothing of
 * its own.
 */
package com.quavorio.connect

import android.content.Context

import com.quavorio.discover.bean.HomeBTV5Device

suspend fun String.syncWaitV5HomeBTDeviceOnlineAndA2DPReconnectWithTimeout(
    context: Context
): HomeBTV5Device? {
    // The receiver string becomes the first argument, and the nullable device result is returned
    // unchanged.
    return syncWaitV5HomeBTDeviceOnlineAndA2DPReconnect(this, context)
}
