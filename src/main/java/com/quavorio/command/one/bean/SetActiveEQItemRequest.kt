/*
 * Request body naming the active EQ, its band and payload.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetActiveEQItemRequest(
    @SerializedName("active_eq_id") val activeEQID: String?,
    @SerializedName("band") val band: Int?,
    @SerializedName("eq_payload") val eqPayload: EQListPayload?,
) {
    /**
     * Only an id of exactly "0" counts as custom.
     */
    fun isCustomEQActive(): Boolean = "0" == activeEQID
}
