/*
 * Generic reply holding an error code and one result string.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JBLNormalResultMode : Serializable {
    @SerializedName("error_code")
    var error_code: String? = "0"

    /**
     * Gson fills result from whichever of "result", "automatic" or "debug_mode" is present, so one
     * class serves replies that name this value differently.
     */
    @SerializedName(value = "result", alternate = ["automatic", "debug_mode"])
    var result: String? = ""
}
