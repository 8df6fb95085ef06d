/*
 * Holds one device model record that Gson fills from snake_case JSON keys; every field may be
 * null, and a helper derives a shorter model name.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class Model(
    @SerializedName("model_name")
    val modelName: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("redirection_app")
    val redirectionApp: String? = null,
    @SerializedName("device_control_package")
    val deviceControlPage: String? = null,
    @SerializedName("adv_format")
    val advFormat: String? = null,
    @SerializedName("cmd_format")
    val cmdFormat: String? = null,
    @SerializedName("auth_button")
    val authButton: String? = null,
) {
    fun getShorName(): String? {
        // Drops two fixed name substrings wherever they occur, ignoring case; leftover spaces
        // stay, so a name made only of them gives a blank string. Null only when modelName is
        // null.
        return modelName?.replace("jbl", "", true)
            ?.replace("harman kardon", "", true)
    }
}
