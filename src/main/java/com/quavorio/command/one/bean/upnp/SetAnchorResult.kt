/*
 * Holds the code from a set-anchor reply.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class SetAnchorResult constructor(
    @SerializedName("anchor_result")
    val anchorResult: Int? = null
) {
    /**
     * Only 0 means success, so null or any other code gives false.
     */
    val success get() = anchorResult == 0
}
