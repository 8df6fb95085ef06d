package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @property support true is support;false not support
 */
data class DongleInfoFeature(
    @SerializedName("support")
    var support: String? = null
):Serializable {

    /**
     * Compared ignoring case, so "TRUE" or "True" count as supported; null or any other text gives
     * false.
     */
    fun isSupport(): Boolean{
        return true.toString().equals(support,true)
    }
}
