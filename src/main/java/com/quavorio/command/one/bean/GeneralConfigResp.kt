/*
 * Wraps one GeneralConfig read from the payload key of a reply.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GeneralConfigResp(
    @SerializedName("payload")
    val payload: GeneralConfig
)
