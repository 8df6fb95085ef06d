/*
 * Gson-mapped holder for a reply with error_code, type and value, each a nullable string that
 * starts as null. It is Serializable, so it can be placed in Intent extras or a Bundle.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.partybox

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MicStateResponse : Serializable {
    @SerializedName("error_code")
    var errorCode: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("value")
    var value: String? = null

    override fun toString(): String {
        return "MicStateResponse(errorCode=$errorCode, type=$type, value=$value)"
    }

    companion object {
        private const val serialVersionUID = 6945886090119445811L
    }
}
