/*
 * Starts HomePagesActivity from the activity held by activityRef, and does nothing once that
 * reference yields null.
 */
package com.quavorio.webview.models

import com.quavorio.home.HomePagesActivity

fun PortableHybridViewModel.onAudioSourceStatusUpdated3() {
    val activity = activityRef.get()
    if (activity != null) {
        HomePagesActivity.start(activity)
    }
}
