/*
 * Mutable, serializable holder for an error code and a status string. It is a plain class that
 * keeps identity equality.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AuraCastSqModelResponse : Serializable {
    @SerializedName("error_code")
    var errorCode: String? = null

    @SerializedName("status")
    var status: String? = null
    /**
     * Only the exact lowercase "on" counts as on. "ON" and null give false.
     */
    fun isSqOn(): Boolean {
        return (status == "on")
    }

    override fun toString(): String {
        return "AuracastSQModeNotify(errorCode=" + errorCode + ", status=" + status + ")"
    }
}
