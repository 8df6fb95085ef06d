/*
 * Wraps the Gson-mapped "support" flag for Hi-Play; isSupport accepts only the exact lowercase
 * string "true", so "True" or null gives false.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Hi-Play support status
 */
data class HiPlay(@SerializedName("support")
var support: String? = null):Serializable{
    fun isSupport(): Boolean{
        return support == "true"
    }
}
