/*
 * Gson maps a soundscape V2 config reply; the JSON key keeps its mixed case as soundscapeV2_list.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

@Suppress("ConstructorParameterNaming")
data class GetSoundscapeV2ConfigResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("soundscapeV2_list")
    val soundscapeV2List: List<SoundscapeV2Item>? = null
)
