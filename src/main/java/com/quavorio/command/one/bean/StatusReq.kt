/*
 * Request body carrying one non-null status, serialized by Gson under the name status.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class StatusReq(
        @SerializedName("status")
        val status: String
)
