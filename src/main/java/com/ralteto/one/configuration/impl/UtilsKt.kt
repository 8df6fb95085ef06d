@file:JvmName("UtilsKt")

package com.ralteto.one.configuration.impl

import android.os.Handler
import android.os.Looper

// UI Thread post(no need create new looper)
private val h = Handler(Looper.getMainLooper())

/**
 * Always posts to the main looper, so block runs later even when called on the main thread.
 */
fun runOnUiThread(block: () -> Unit) {
    h.post { block() }
}

/** The same main-thread post under the names the OTA tasks use. */
fun postCallback(block: () -> Unit) = runOnUiThread(block)

object UiThreadRunner {
    fun post(block: () -> Unit) = runOnUiThread(block)
}
