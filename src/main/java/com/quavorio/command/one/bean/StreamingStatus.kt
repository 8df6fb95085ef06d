/*
 * Holds a streaming-state reply that Gson parses from snake_case keys, and turns its string flags
 * into booleans.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class StreamingStatus(

    @SerializedName("source")
    val source: String? = null,

    @SerializedName("is_streaming")
    val strIsStreaming: String? = null, // "false" / "true"

    @SerializedName("is_atmos")
    val strIsAtmos: String? = null // "false" / "true"
) {
    fun isStreaming(): Boolean {
        return "true" == strIsStreaming
    }

    /**
     * Only the exact lowercase string "true" counts, so null or "TRUE" give false.
     */
    fun isAtoms(): Boolean {
        return "true" == strIsAtmos
    }

}
