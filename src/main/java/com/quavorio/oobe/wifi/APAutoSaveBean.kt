/*
 * Gson-mapped pair of an access point entry and its password; both fields default to null when
 * absent from the JSON.
 */
package com.quavorio.oobe.wifi

import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.APItem

data class APAutoSaveBean(
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("apItem")
    val apItem: APItem? = null
)
