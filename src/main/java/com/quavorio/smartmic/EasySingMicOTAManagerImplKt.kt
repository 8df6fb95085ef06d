/*
 * Queues blocks on a main-looper handler so they run later on the UI thread.
 */
package com.quavorio.smartmic

import android.os.Handler
import android.os.Looper

private val handler = Handler(Looper.getMainLooper())
internal fun runOnUiThread(block: () -> Unit) {
    handler.post { block() }
}
