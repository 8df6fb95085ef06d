/*
 * Wraps the Gson-mapped "support" string; isSupport returns true for "true" in any letter case and
 * false for null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MicVolumeExFeature(@SerializedName("support")
var support: String? = null):Serializable {
    fun isSupport():Boolean {
        return "true".equals(support,true)
    }
}
