/*
 * Holds a sound source, a timer count and an ambient light setting, all nullable.
 */
package com.quavorio.webview

data class JsGetHorizon3SleepMode(
    var soundSource: SoundSource? = null,
    var soundTimer: Int? = null,
    var ambientLight: AmbientLight? = null
)
