package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * FileName: Syncing
 */
@Keep
data class Syncing (
    @SerializedName("isSyncing")
    val isSyncing:Boolean
):Serializable
