/*
 * Wraps a DongleInfo under the JSON key "dongle_info"; null when that key is absent.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DongleInfoData(
    @SerializedName("dongle_info") var dongleInfo: DongleInfo? = null
) : Serializable
