/*
 * Mutable holder for an optional reset time in seconds.
 */
package com.quavorio.webview

data class KnobResetTime(
        var timeSecond: Int? = null,
)
