/*
 * Gson bean for a calibration report: a state string mapped to an enum, feedback holding
 * comma-separated codes, and a step.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class Calibration(
    @SerializedName("state")
    val state: String? = null,
    @SerializedName("feedback")
    val feedback: String? = null,
    @SerializedName("step")
    val step: Int? = null
) {
    override fun toString() = ("state[" + state + "] feedback[" + feedback + "] step[" + step + "] ")

    fun toEnum() =
        EnumCalibrationState.fromValue(state)

    /**
     * Non-numeric parts are dropped, so " 3, x,7" gives [3, 7]; null feedback gives null.
     */
    fun getErrorCodes() =
        feedback?.split(',')?.mapNotNull { it.trim().toIntOrNull() }
}
