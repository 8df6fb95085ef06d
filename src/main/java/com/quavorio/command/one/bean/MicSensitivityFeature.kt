package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @property support true is support;false not support
 */
data class MicSensitivityFeature(
    @SerializedName("support")
    val support: String? = null
):Serializable{
    /**
     * Compared ignoring case, with the same result as true.toString(); null gives false.
     */
    fun isSupport():Boolean {
        return "true".equals(support,true)
    }
}
