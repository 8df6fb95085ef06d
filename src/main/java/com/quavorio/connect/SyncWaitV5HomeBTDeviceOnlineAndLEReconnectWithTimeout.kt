/*
 * Suspending String extension that hands its work to the LE reconnect wait and adds nothing of its
 * own.
 */
package com.quavorio.connect

import android.content.Context

import com.quavorio.discover.bean.HomeBTV5Device

suspend fun String.syncWaitV5HOmeBTDeviceOnlineAndLEReconnectWithTimeout(
    context: Context
): HomeBTV5Device? {
    // The receiver string becomes the first argument, and the nullable device result passes
    // through untouched.
    return syncWaitV5HomeBTDeviceOnlineAndLEReconnect(this, context)
}
