/*
 * Gson-mapped reply carrying a numeric error code and a Calibration object, both nullable and null
 * when the JSON omits them.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetGroupCalibrationStateRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("calibration")
    val calibration: Calibration? = null
) {
    override fun toString(): String {
        return "GetGroupCalibrationStateRsp(errorCode=$errorCode, calibration=$calibration)"
    }
}
