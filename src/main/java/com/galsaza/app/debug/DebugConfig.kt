package com.galsaza.app.debug

import com.quavorio.bar.app.BuildConfig

/**
 * Whether this is a debug build.
 */
object DebugConfig {
    fun isDebug(): Boolean = BuildConfig.DEBUG
}
