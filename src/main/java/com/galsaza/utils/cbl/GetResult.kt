/*
 * Gson fills value from a value, res or error_code key, leaving it empty when none appears.
 */
package com.galsaza.utils.cbl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetResult(
    @SerializedName(
        "value",
        alternate = ["res", "error_code"])
    val value: String = "",
) : Serializable
