/*
 * Gson-mapped entry of a group device change: numeric role, device id and an optional response
 * payload.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GroupDevicesChangeItem(
    @SerializedName("group_role")
    val groupRole: Int? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("payload")
    val payload: ResponseSet? = null
)
