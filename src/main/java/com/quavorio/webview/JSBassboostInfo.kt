/*
 * Holds a bass boost on/off flag and a selected index, and maps them into two device setting
 * forms.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.v5protocol.discover.DeviceMiscInfo

data class JSBassboostInfo(
    @SerializedName("selectedIndex") val selectedIndex: Int = 0, // 0: BassBoost1, 1: BassBoost2
    @SerializedName("isOn") val isOn: Boolean = false
) {
    /**
     * Off yields 0; when on, index 0 gives 1, index 1 gives 2, and any other index falls back to
     * 1.
     */
    fun toGeneralConfig() = GeneralConfig(
        "Bass Boost EQ",
        if (!isOn) 0
        else when (selectedIndex) {
            0 -> 1
            1 -> 2
            else -> 1
        }
    )

    /**
     * Unlike toGeneralConfig, an unknown index here gives Off rather than the first boost.
     */
    fun toPartyBoxConfig() = if (!isOn) DeviceMiscInfo.BassBoost.Off
    else when (selectedIndex) {
        0 -> DeviceMiscInfo.BassBoost.BassBoost1
        1 -> DeviceMiscInfo.BassBoost.BassBoost2
        else -> DeviceMiscInfo.BassBoost.Off
    }
}
