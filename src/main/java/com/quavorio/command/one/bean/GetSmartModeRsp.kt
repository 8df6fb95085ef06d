/*
 * Gson maps a smart mode reply holding an error code, an on/off status, the auto switch, the
 * manual mode and the supported manual modes. toSmartModeInfo copies every field except the error
 * code into a SmartModeInfo.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class GetSmartModeRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("auto_mode_switch")
    val autoModeSwitch: Int? = null,

    @SerializedName("manual_mode")
    val manualMode: Int? = null,

    @SerializedName("support_manual_modes")
    val supportManualModes: List<Int>? = null,
) {
    fun isOn(): Boolean {
        // The comparison is case-sensitive and tolerates null, so a status of "ON" or a missing
        // status gives false.
        return "on" == status
    }

    fun success(): Boolean {
        return errorCode != null && errorCode == 0
    }

    fun toSmartModeInfo(): SmartModeInfo {
        return SmartModeInfo(
            status = status,
            autoModeSwitch = autoModeSwitch,
            manualMode = manualMode,
            supportManualModes = supportManualModes
        )
    }
}
