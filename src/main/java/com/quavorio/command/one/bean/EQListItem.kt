/*
 * Models one entry of the eq_list array in EQListResponse, filled by Gson from snake_case JSON
 * keys; any key that is absent leaves its field null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class EQListItem(
    @field:SerializedName("eq_name")
    val eqName: String? = null,
    @field:SerializedName("eq_id")
    val eqID: String? = null,
    @field:SerializedName("band")
    val band: Int? = null,
    @field:SerializedName("eq_payload")
    val eqListPayload: EQListPayload? = null
) {
    /**
     * Prints name[value] pairs, and the nested payload is rendered through EQListPayload.toString.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("eqName[$eqName] ")
            append("eqID[$eqID] ")
            append("band[$band] ")
            append("eqListPayload[$eqListPayload]")
        }.toString()
    }
}
