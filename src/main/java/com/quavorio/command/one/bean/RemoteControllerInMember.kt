/*
 * Holds one required, non-null integer style, read from the JSON key "style".
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RemoteControllerInMember(
    @SerializedName("style")
    val style: Int
) : Serializable
