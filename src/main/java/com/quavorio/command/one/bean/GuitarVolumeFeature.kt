package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * @property support true is support;false not support
 */
data class GuitarVolumeFeature(
    @SerializedName("support")
    val support: String? = null
):Serializable {

    /**
     * Compared ignoring case; null or any text other than "true" gives false.
     */
    fun isSupport():Boolean {
       return true.toString().equals(support,true)
    }
}
