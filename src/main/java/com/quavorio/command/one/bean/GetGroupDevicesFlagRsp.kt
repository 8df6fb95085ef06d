/*
 * Gson-mapped reply that keeps the calibration and googlecast flags as raw strings and turns them
 * into booleans on demand. Each getter compares exactly, so null or any unexpected value reads as
 * false.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetGroupDevicesFlagRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("calibration")
    val calibration: String? = null,
    @SerializedName("googlecast")
    val googleCast: String? = null
) : Serializable {
    /**
     * @return TRUE: googleCast is "1"
     * FALSE: otherwise
     */
    val needGoogleCast: Boolean
        get() = "1" == googleCast
    /**
     * True only for the exact string "0". It is not the negation of needGoogleCast: a null
     * googleCast makes both false.
     */
    val googleCastEnabled: Boolean
        get() = "0" == googleCast
    /**
     * @return TRUE: calibration is "1"
     * FALSE: otherwise
     */
    val needCalibration: Boolean
        get() = "1" == calibration

    override fun toString(): String {
        return "errorCode[$errorCode] calibration[$calibration] googleCast[$googleCast]"
    }

}
