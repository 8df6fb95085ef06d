/*
 * Gson-mapped action for a group device: a nullable name plus optional string parameters.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GroupDeviceActionItem(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("param")
    var param: Map<String, String>? = null
)
