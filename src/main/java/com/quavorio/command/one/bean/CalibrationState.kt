/*
 * Wraps an optional Calibration; toString delegates to it and yields an empty string when it is
 * absent.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class CalibrationState(
        @SerializedName("calibration")
        val calibration: Calibration? = null
) {
    override fun toString(): String {
        return calibration?.toString() ?: ""
    }
}
