/*
 * Gson model carrying one nullable status code, which toString prints as status=value.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class SetAuracastStatus (
    @SerializedName("status")
    val status :Int? = null,
    ){
    override fun toString(): String {
        return "SetAuracastStatus(status=$status)"
    }
}
