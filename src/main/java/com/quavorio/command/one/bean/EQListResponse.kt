package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.util.Tools

/**
 * `eq_list` - `eq_id` of the Custom EQ entry
 * */
const val CUSTOM_EQ_ID = "0"

/**
 * error_code is parsed but not checked by success(), unlike EQResponse.
 */
data class EQListResponse(
    @field:SerializedName("error_code")
    val errorCode: String? = null,
    @field:SerializedName("active_eq_id")
    var activeEQID: String? = null,
    @field:SerializedName("eq_list")
    val eqList: List<EQListItem>? = null
) {
    /**
     * Check whether EQListResponse object contain correct data
     *
     * @return true if it contains correct values, false otherwise
     */
    fun success(): Boolean {
        // Needs a non-empty active_eq_id and at least one eq_list entry; error_code is not
        // consulted.
        return !activeEQID.isNullOrEmpty() && eqList.isNullOrEmpty().not()
    }

    fun findCustomEQ(): EQListItem? {
        // Returns the first entry with eq_id "0", or null if eq_list is absent or has no such
        // entry.
        return eqList?.find { it.eqID == CUSTOM_EQ_ID }
    }

    override fun toString(): String {
        return StringBuilder().apply {
            append("errorCode[$errorCode] ")
            append("activeEQID[$activeEQID] ")
            append("eqList[${Tools.printList(eqList)}]")
        }.toString()
    }
}
