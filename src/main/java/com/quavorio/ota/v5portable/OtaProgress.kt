package com.quavorio.ota.v5portable

/**
 * The running step's percent and the minutes left.
 */
data class OtaProgress(val progress: Int, val remainMinutes: Int) {
    val percent: Int?
        get() = progress
}
