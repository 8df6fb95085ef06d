package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Lighting Effect List
 */
@Keep
data class LightingEffectInfoListData constructor(
    @SerializedName("effects")
    val effects: List<LightingEffectInfo>
) : Serializable
